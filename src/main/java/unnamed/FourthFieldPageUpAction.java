package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the ratio by 5 percent, held within 75–95 (stored divided by 100).
 */
final class FourthFieldPageUpAction extends AbstractAction 
{
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	
	FourthFieldPageUpAction( final AudioSettingsDialog2 p )
	{
		super();
		this.panel = Objects.requireNonNull( p );
	}
	
	@Override
	public final void actionPerformed( final ActionEvent e ){
		int v = panel.ratioSlider.getValue();
		v += 5;
		final int i = (int)Math.min( 95.0f, Math.max( v, 75.0f ) );
		panel.settings.setRatio( (float) Round.round(  ((float)i) / 100.0f, 2 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}
