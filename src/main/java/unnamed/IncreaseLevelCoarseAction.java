package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Increases the pan level by ten steps of the pan slider, for coarse adjustments.
 *
 *
 */
final class IncreaseLevelCoarseAction extends AbstractAction {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel this action belongs to
	 */
	IncreaseLevelCoarseAction( final ParameterDialog panelIn ) {
		super( );


		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final void actionPerformed( final ActionEvent event ) {

		final float level0 = this.panel.panSlider.getValue( );
		final float level1 = Math.max( level0 + 10.0f, -100.0f );
		final float level2 = Math.min( 100.0f, level1 );
		// Position 95 steps to 105, is clamped to 100 and stores 1.00; position 20 steps to 30 and
		// stores 0.30.
		this.panel.pan = (float) Round.round( level2 / 100.0f, 2 );

		this.panel.refreshFields( );

	}

}
