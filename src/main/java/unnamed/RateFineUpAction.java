/*
 * Raises the second pitch by one slider step. The slider works in thousandths from 500 to 2000, so
 * 1000 becomes 1001 and is stored as 1.001. refreshFields is then called with updating false, and
 * updating is left true.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class RateFineUpAction extends AbstractAction {
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	
	/**
	 * Constructor.
	 */
	RateFineUpAction( final AudioSettingsDialog2 p )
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
		int v = panel.secondPitchSlider.getValue();
		v++;
		// The clamp holds the top limit, so at 2000 the step still stores 2.0.
		final int i = (int)Math.min( 2000.0f, Math.max( v, 500.0f ) );
		panel.settings.setSecondPitch( (float) Round.round(  ((float)i) / 1000.0f, 3 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}
