package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the delay by 1 ms, held within 10–110 ms (stored in seconds). The delay field's other keys
 * (ThirdFieldUpAction2, ThirdFieldPageDownAction2, ThirdFieldPageUpAction2) are this action with
 * their own step.
 */
class ThirdFieldDownAction2 extends AbstractAction 
{
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	private final int step;
	
	ThirdFieldDownAction2( final AudioSettingsDialog2 p )
	{
		this( p, -1 );
	}
	
	ThirdFieldDownAction2( final AudioSettingsDialog2 p, final int step )
	{
		super();
		this.panel = Objects.requireNonNull( p );
		this.step = step;
	}
	
	@Override
	public final void actionPerformed( final ActionEvent e ){
		int v = panel.delaySlider.getValue();
		v += step;
		final int i = (int)Math.min( 110.0f, Math.max( v, 10.0f ) );
		panel.settings.setDelay( (float) Round.round(  ((float)i) / 1000.0f, 3 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}
