/*
 * Moves pan one percent left from the field's text, clamped to -100 .. 100. It updates the field
 * and slider in percent and sets the channel pan as a fraction, without storing undo.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class NudgeDownAction extends AbstractAction
{
	private EffectsPanel owner;

	NudgeDownAction(EffectsPanel owner)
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
			// Integer.parseInt takes whole numbers only, so text such as 12.5 lands in the catch;
			// -100 minus 1 clamps to -100, pan -1.0.
			int newPos = (int) Math.min(100.0f, Math.max(Integer.parseInt(owner.panField.getText()) - 1, -100.0f));
			owner.panField.setText("" + newPos);
			owner.panSlider.setValue(newPos);
			owner.effectChain.setPan(newPos / 100.0f, false);
		} catch (NumberFormatException nfEx)
		{
			owner.panSlider.grabFocus();
		}
	}
}
