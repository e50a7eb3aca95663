package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the delay by 10 ms, held within 10–110 ms (stored in seconds).
 */
final class ThirdFieldPageUpAction2 extends AbstractAction 
{
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	
	ThirdFieldPageUpAction2( final AudioSettingsDialog2 p )
	{
		super();
		this.panel = Objects.requireNonNull( p );
	}
	
	@Override
	public final void actionPerformed( final ActionEvent e ){
		int v = panel.delaySlider.getValue();
		v += 10;
		final int i = (int)Math.min( 110.0f, Math.max( v, 10.0f ) );
		panel.settings.setDelay( (float) Round.round(  ((float)i) / 1000.0f, 3 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}
