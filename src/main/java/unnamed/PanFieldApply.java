package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class PanFieldApply implements Runnable
{
	private FieldUpdateTask2 owner;

	PanFieldApply(FieldUpdateTask2 owner)
	{
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// Truncated to whole percent, so "12.7" gives 12 and a pan of 0.12.
		int dbValue;
		try
		{
			dbValue = (int) (Math.min(Math.max((int) (Float.parseFloat(Round.nonnumber(owner.owner.panField.getText()))), -100.0f), 100.0f));
		}
		catch (NumberFormatException e)
		{
			// Text that is not a number keeps the current pan.
			dbValue = (int) (owner.owner.effectChain.pan * 100.0f);
		}
		// the field holds percent, the channel pan lies within -1 .. 1
		if (owner.owner.effectChain.pan != dbValue / 100.0f)
		{
			// Undo is stored only when the pan changes.
			owner.owner.effectChain.setPan(dbValue / 100.0f, true);
			if (owner.owner.changeListener != null)
			{
				owner.owner.changeListener.setValues(false, null);
			}
		}
		owner.owner.panSlider.setValue((int) (owner.owner.effectChain.pan * 100.0f));
		owner.owner.panSlider.setValue(dbValue);
	}
}
