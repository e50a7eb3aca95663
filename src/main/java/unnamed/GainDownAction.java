/*
 * Lowers the level by 1 dB from the field's text, clamped to -40 .. 40 and rounded to one decimal.
 * It then updates the field, the slider (in tenths of a dB) and the channel gain, without storing
 * undo.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class GainDownAction extends AbstractAction
{
	private EffectsPanel owner;

	GainDownAction(EffectsPanel owner)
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
			// 3.5 gives 2.5 and slider value 25; -39.5 clamps to -40; unparseable text focuses the
			// slider.
			float validValue = Math.min(Math.max((Float.parseFloat(owner.levelField.getText()) - 1.0f), -40.0f), 40.0f);
			float validValueRounded = (float) (Round.round(validValue, 1));
			owner.levelField.setText("" + validValueRounded);
			owner.levelSlider.setValue((int) (validValueRounded * 10));
			owner.effectChain.setGain2(validValueRounded, false);
		} catch (NumberFormatException nfEx)
		{
			owner.levelSlider.grabFocus();
		}
	}
}
