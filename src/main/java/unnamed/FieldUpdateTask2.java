/*
 * Applies the text of the level or pan field to the channel once typing settles. A run that finds
 * more updates queued only counts pendingUpdates down. The last run parses the text and applies it
 * on the event thread through GainFieldApply or PanFieldApply, with updatesSuppressed set
 * meanwhile.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

final class FieldUpdateTask2 implements Runnable
{
	private JTextField field;
	final EffectsPanel owner;

	FieldUpdateTask2(EffectsPanel owner, JTextField field)
	{
		this.field = field;
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// With pendingUpdates at 3, the first two runs just count down and the third applies the
		// value.
		if (owner.pendingUpdates > 1)
		{
			owner.pendingUpdates--;
			return;
		}
		float dbValue;
		try
		{
			String tmpField = Round.nonnumber(field.getText());
			dbValue = Float.parseFloat(tmpField);
		} catch (NumberFormatException nfEx)
		{
			// Unparseable text returns focus to the field and applies nothing.
			field.grabFocus();
			owner.pendingUpdates--;
			return;
		}
		owner.updatesSuppressed = true;
		// Values outside -40 .. 40 dB for level, or -100 .. 100 percent for pan, are not applied;
		// the flags are still reset below.
		if (field == owner.levelField && dbValue >= -40.0f && dbValue <= 40.0f)
		{
			try
			{
				// invokeAndWait wraps an exception thrown by the applier in
				// InvocationTargetException, which is ignored here.
				SwingUtilities.invokeAndWait(new GainFieldApply(this));
			} catch (InvocationTargetException | InterruptedException itEx)
			{
			}
		} else if (field == owner.panField && dbValue >= -100.0f && dbValue <= 100.0f)
		{
			try
			{
				SwingUtilities.invokeAndWait(new PanFieldApply(this));
			} catch (InvocationTargetException | InterruptedException itEx)
			{
			}
		}

		owner.updatesSuppressed = false;
		owner.pendingUpdates--;
	}
}
