package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Decreases the gain by one step of the gain slider.
 *
 *
 */
final class DecreaseDbAction extends AbstractAction {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel this action belongs to
	 */
	DecreaseDbAction( final ParameterDialog panelIn ) {
		super( );


		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final void actionPerformed( final ActionEvent event ) {

		// The slider position, not the stored gain, is the starting point, and the new gain is
		// kept between -40.0 and 0.0.
		final float gain0 = this.panel.gainSlider.getValue( );
		final float gain1 = Math.max( gain0 - 1.0f, -400.0f );
		final float gain2 = Math.min( 0.0f, gain1 );
		// One slider unit is a tenth of gain: position -35 steps to -36 and stores -3.6.
		this.panel.gain = (float) Round.round( gain2 / 10.0f, 1 );

		this.panel.refreshFields( );

	}

}
