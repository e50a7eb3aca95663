package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the ratio by 1 percent, held within 75–95 (stored divided by 100). The ratio field's other
 * keys (FourthFieldUpAction, FourthFieldPageDownAction, FourthFieldPageUpAction) are this action
 * with their own step.
 */
class FourthFieldDownAction extends AbstractAction 
{
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	private final int step;
	
	FourthFieldDownAction( final AudioSettingsDialog2 p )
	{
		this( p, -1 );
	}
	
	FourthFieldDownAction( final AudioSettingsDialog2 p, final int step )
	{
		super();
		this.panel = Objects.requireNonNull( p );
		this.step = step;
	}
	
	@Override
	public final void actionPerformed( final ActionEvent e ){
		int v = panel.ratioSlider.getValue();
		v += step;
		final int i = (int)Math.min( 95.0f, Math.max( v, 75.0f ) );
		panel.settings.setRatio( (float) Round.round(  ((float)i) / 100.0f, 2 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}
