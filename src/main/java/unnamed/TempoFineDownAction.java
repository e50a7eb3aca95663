/*
 * Lowers the first pitch by one slider step. The slider works in thousandths from 500 to 2000, so
 * 1000 becomes 999 and is stored as 0.999. refreshFields is then called with updating false, and
 * updating is left true.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class TempoFineDownAction extends AbstractAction {
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	
	/**
	 * Constructor.
	 */
	TempoFineDownAction( final AudioSettingsDialog2 p )
	{
		super();
		this.panel = Objects.requireNonNull( p );
	}
	
	/**
	 * Action entry point.
	 * @param e the event
	 */
	@Override
	public final void actionPerformed( final ActionEvent e ){
		int v = panel.firstPitchSlider.getValue();
		v--;
		// The clamp holds the bottom limit, so at 500 the step still stores 0.5.
		final int i = (int)Math.min( 2000.0f, Math.max( v, 500.0f ) );
		panel.settings.setFirstPitch( (float) Round.round(  ((float)i) / 1000.0f, 3 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}
