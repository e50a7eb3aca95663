package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Decreases the gain by twenty steps of the gain slider, for coarse adjustments.
 *
 *
 */
final class DecreaseDbCoarseAction extends AbstractAction {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel this action belongs to
	 */
	DecreaseDbCoarseAction( final ParameterDialog panelIn ) {
		super( );


		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final void actionPerformed( final ActionEvent event ) {

		final float gain0 = this.panel.gainSlider.getValue( );
		// Twenty slider units are 2.0 of gain, and the result stays between -40.0 and 0.0.
		final float gain1 = Math.max( gain0 - 20.0f, -400.0f );
		final float gain2 = Math.min( 0.0f, gain1 );
		// Position -30 steps to -50 and stores -5.0; from -390 the floor stops at -400, storing
		// -40.0.
		this.panel.gain = (float) Round.round( gain2 / 10.0f, 1 );

		this.panel.refreshFields( );

	}

}
