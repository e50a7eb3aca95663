package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs a delay after each edit on the scheduler thread. Only the last pending run does any work,
 * so a burst of keystrokes gives a single update.
 */
final class DelayedUpdateTask implements Runnable
{
	//	PRIVATE MEMBERS
	private JTextField field;
	final GainDialog dialog;
	
	//	CONSTRUCTOR
	
	DelayedUpdateTask(GainDialog owner, JTextField field)
	{
		this.field = field;
		dialog = Objects.requireNonNull(owner);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void run()
	{
		/*
		 * This method is called on a thread from the GainDialog's ScheduledExecutorService.
		 * Any GUI changes initiated by this method will therefore have to be dispatched
		 * to the EDT to avoid concurrent access to GUI objects.
		 */
		if (dialog.pendingUpdates > 1)
		{
			/*
			 * No need to run this if the text field has been changed again in the meantime.
			 */
			dialog.pendingUpdates--;
			return;
		}
		float value;
		try
		{
			value = Float.parseFloat(Round.nonnumber(field.getText()));
		}
		catch (NumberFormatException exception)
		{
			field.grabFocus();
			dialog.pendingUpdates--;
			return;
		}
		// Document events raised while this is set are not rescheduled.
		dialog.updating = true;
		/*
		 * If the text field belongs to the gain dialog, its value should be used to set the slider value.
		 * The gain dialog text field value must be in the interval [-40, 40].
		 */
		if (	(field == dialog.textField)
				&&
				!((value < -40) || (value > 40)))
		{
			/*
			 * UI-RELATED CHANGES MUST ONLY BE MADE FROM THE EVENT DISPATCH THREAD
			 */
			try
			{
				// invokeAndWait blocks until the EDT has finished the sync, so the flag and the
				// counter change only after it. An interrupt skips the sync but still clears both.
				SwingUtilities.invokeAndWait(new SliderSyncTask2(this));
			}
			catch (InvocationTargetException | InterruptedException exception) {}
		}
		dialog.updating = false;
		dialog.pendingUpdates--;
	}
}
