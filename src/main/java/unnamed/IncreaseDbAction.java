package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Increases the gain by one step of the gain slider.
 *
 *
 */
final class IncreaseDbAction extends AbstractAction {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel this action belongs to
	 */
	IncreaseDbAction( final ParameterDialog panelIn ) {
		super( );


		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final void actionPerformed( final ActionEvent event ) {

		final float gain0 = this.panel.gainSlider.getValue( );
		// The -400 floor still applies here, so a position below -401 is lifted to -400.
		final float gain1 = Math.max( gain0 + 1, -400 );
		final float gain2 = Math.min( gain1, 0 );
		// One slider unit is a tenth of gain: position -36 steps to -35 and stores -3.5; at 0 the
		// cap keeps 0.0.
		this.panel.gain = (float) Round.round( gain2 / 10.0f, 1 );

		this.panel.refreshFields( );

	}

}
