package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Increases the gain by twenty steps of the gain slider, for coarse adjustments.
 *
 *
 */
final class IncreaseDbCoarseAction extends AbstractAction {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel this action belongs to
	 */
	IncreaseDbCoarseAction( final ParameterDialog panelIn ) {
		super( );


		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final void actionPerformed( final ActionEvent event ) {

		final float gain0 = this.panel.gainSlider.getValue( );
		final float gain1 = Math.max( gain0 + 20, -400 );
		// Twenty slider units are 2.0 of gain: position -50 steps to -30 and stores -3.0; from -10
		// the cap stops at 0, storing 0.0.
		final float gain2 = Math.min( gain1, 0 );
		this.panel.gain = (float) Round.round( gain2 / 10.0f, 1 );

		this.panel.refreshFields( );

	}

}
