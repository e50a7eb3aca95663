package unnamed;

import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.gui.ProgressDialog;

import java.io.File;
import java.util.Objects;

import javax.swing.SwingUtilities;

/**
 * Renders the edit model to path. It swaps the written file in for the current audio on success,
 * and deletes it on failure.
 */
final class SaveFileTask2 implements Runnable
{
	public String					path;
	public ProgressDialog			progressDialog;
	public GainTrimPanel	callback;
	private AutomationEditor2			owner;

	public SaveFileTask2(AutomationEditor2 inOwner)
	{
		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;

		// Initialize fields.
		this.path = null;
		this.progressDialog = null;
	}

	@Override
	public final void run()
	{
		// Render audio file, as long as the clip: the last block is cut where the clip ends.
		boolean ok = owner.editModel.renderToFile(path, true, true, true, true, owner.editModel.getMaxTrackLength(), false, progressDialog, true, null);

		// Check that writer is busy.
		if (owner.editModel.outputWriter == null)
		{
			// Without an output writer there is no destination file to swap in or delete.
			return;
		}

		// Get original and temporary files.
		File dstFile = new File(owner.editModel.outputWriter.getPath());
		File srcFile = new File(owner.track.getCurrentAudio().getPath());

		// Check that no error occurred.
		if (ok)
		{
			// Create background task.
			Runnable task = new FileSwapTask(owner, srcFile, dstFile, callback);

			// Run task.
			if (!SwingUtilities.isEventDispatchThread())
			{
				// FileSwapTask changes Swing components, so it is queued on the event dispatch
				// thread when called from elsewhere.
				SwingUtilities.invokeLater(task);
			} else
			{
				task.run();
			}
		} else if (dstFile.exists())
		{
			// Remove destination file.
			DeleteFile.deleteFile(dstFile, false);
		}
	}
}
