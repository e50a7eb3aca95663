package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the second pitch factor by a coarse step of 100 thousandths, held within 500–2000.
 */
final class SecondFieldPageUpAction2 extends AbstractAction 
{
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	
	SecondFieldPageUpAction2( final AudioSettingsDialog2 p )
	{
		super();
		this.panel = Objects.requireNonNull( p );
	}
	
	@Override
	public final void actionPerformed( final ActionEvent e ){
		int v = panel.secondPitchSlider.getValue();
		v += 100;
		final int i = (int)Math.min( 2000.0f, Math.max( v, 500.0f ) );
		panel.settings.setSecondPitch( (float) Round.round(  ((float)i) / 1000.0f, 3 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}
