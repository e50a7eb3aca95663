/*
 * Raises the level by 0.1 dB from the field's text, clamped to -40 .. 40 and rounded to one
 * decimal. It then updates the field, the slider (in tenths of a dB) and the channel gain, without
 * storing undo.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class FineGainUpAction extends AbstractAction
{
	private EffectsPanel owner;

	FineGainUpAction(EffectsPanel owner)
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
			// Text that does not parse sends focus to the slider; 39.95 gives 40.05, clamped to
			// 40, so the slider gets 400.
			float validValue = Math.min(Math.max(((float) (Float.parseFloat(owner.levelField.getText()) + 0.1)), -40.0f), 40.0f);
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
