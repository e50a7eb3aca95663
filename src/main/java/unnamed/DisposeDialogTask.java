package unnamed;

import java.util.Objects;

/**
 * Closes the progress dialog of the given ValidateAudioTask. It is meant to run on the event
 * dispatch thread.
 */
final class DisposeDialogTask implements Runnable
{
	private ValidateAudioTask task;

	DisposeDialogTask(ValidateAudioTask inTask)
	{
		// Store a reference to the validation task object.
		Objects.requireNonNull(inTask);
		this.task = inTask;
	}

	@Override
	public final void run()
	{
		// Dispose dialog.
		this.task.progressDialog.dispose();
	}
}
