/*
 * Moves pan ten percent right from the field's text, clamped to -100 .. 100. It updates the field
 * and slider in percent and sets the channel pan as a fraction, without storing undo.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class StepUpAction2 extends AbstractAction
{
	private EffectsPanel owner;

	StepUpAction2(EffectsPanel owner)
	{
		super();
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		try
		{
			// 95 plus 10 gives 105, clamped to 100, so pan becomes 1.0; non-integer text focuses
			// the slider.
			int newPos = (int) Math.min(100.0f, Math.max(Integer.parseInt(owner.panField.getText()) + 10, -100.0f));
			owner.panField.setText("" + newPos);
			owner.panSlider.setValue(newPos);
			owner.effectChain.setPan(newPos / 100.0f, false);
		} catch (NumberFormatException nfEx)
		{
			owner.panSlider.grabFocus();
		}
	}
}
