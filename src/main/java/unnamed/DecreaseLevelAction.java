package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Decreases the pan level by one step of the pan slider.
 *
 *
 */
final class DecreaseLevelAction extends AbstractAction {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel this action belongs to
	 */
	DecreaseLevelAction( final ParameterDialog panelIn ) {
		super( );


		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final void actionPerformed( final ActionEvent event ) {

		final float level0 = this.panel.panSlider.getValue( );
		// One pan slider unit is a hundredth, and the stored pan stays between -1.00 and 1.00.
		final float level1 = Math.max( level0 - 1.0f, -100.0f );
		final float level2 = Math.min( 100.0f, level1 );
		// Position 45 steps to 44 and stores 0.44; at -100 the floor holds it at -1.00.
		this.panel.pan = (float) Round.round( level2 / 100.0f, 2 );

		this.panel.refreshFields( );

	}

}
