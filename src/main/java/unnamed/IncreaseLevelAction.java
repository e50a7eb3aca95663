package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Increases the pan level by one step of the pan slider.
 *
 *
 */
final class IncreaseLevelAction extends AbstractAction {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel this action belongs to
	 */
	IncreaseLevelAction( final ParameterDialog panelIn ) {
		super( );


		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final void actionPerformed( final ActionEvent event ) {

		final float level0 = this.panel.panSlider.getValue( );
		final float level1 = Math.max( level0 + 1.0f, -100.0f );
		final float level2 = Math.min( 100.0f, level1 );
		// Position 44 steps to 45 and stores 0.45; at 100 the cap holds it at 1.00, and the stored
		// pan stays between -1.00 and 1.00.
		this.panel.pan = (float) Round.round( level2 / 100.0f, 2 );

		this.panel.refreshFields( );

	}

}
