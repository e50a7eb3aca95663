/*
 * Runs on the event thread for FieldUpdateTask2: it re-reads the level field and clamps it to -40
 * .. 40. Only a value that differs from the current gain becomes an undoable gain change and
 * notifies changeListener; the slider is then set to the value in tenths of a dB.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class GainFieldApply implements Runnable
{
	private FieldUpdateTask2 owner;

	GainFieldApply(FieldUpdateTask2 owner)
	{
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		float dbValue = Math.min(Math.max(Float.parseFloat(Round.nonnumber(owner.owner.levelField.getText())), -40.0f), 40.0f);
		if (owner.owner.effectChain.gain != dbValue)
		{
			owner.owner.effectChain.setGain2(dbValue, true);
			if (owner.owner.changeListener != null)
			{
				owner.owner.changeListener.setValues(false, null);
			}
		}
		// Runs even when the gain is unchanged, so the slider matches the field.
		owner.owner.levelSlider.setValue((int) (dbValue * 10.0f));
	}
}
