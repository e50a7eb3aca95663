package unnamed;

import java.io.File;
import java.util.Objects;
import java.util.Vector;

/**
 * Swaps the rendered target file in for the source file, then reloads the target's markers into
 * track 0 of the edit model. SaveFileTask2 starts it on the event dispatch thread.
 */
final class FileSwapTask implements Runnable
{
	private File sourceFile;
	private File targetFile;
	private GainTrimPanel callback;
	private AutomationEditor2 owner;

	FileSwapTask(AutomationEditor2 inOwner, File inSourceFile, File inTargetFile, GainTrimPanel inCallback)
	{
		// Initialize fields.
		this.sourceFile = inSourceFile;
		this.targetFile = inTargetFile;
		this.callback = inCallback;

		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;
	}

	@Override
	public final void run()
	{
		// Update file index entry of the source file.
		int indx;
		// The existing index entry is repointed at the target file, not replaced, so its other
		// fields carry over. When its backup file differs from its current file, the current file
		// is marked to be deleted when the program ends.
		if ((indx = FileIndex.indexOf(sourceFile)) >= 0)
		{
			// Clean up files.
			if (FileIndex.get(indx).savedFile != null && !FileIndex.get(indx).file.getPath().equals(FileIndex.get(indx).savedFile.getPath()))
			{
				FileIndex.get(indx).file.deleteOnExit();
			}

			// Set new file.
			FileIndex.get(indx).file = targetFile;
			FileIndex.get(indx).outputFile = targetFile;

			// Set flag.
			FileIndex.get(indx).modified = true;
		}

		// The multitrack clips that play the source play the target from now on.
		FileIndex.mainFrame.moveFile(sourceFile, targetFile);

		// Render target file.
		FileIndex.mainFrame.loadAudio(targetFile, targetFile, null, 0.0f, 0.0f, null, null, true, true, false, true, true, null);

		// Load markers and automations from index.
		if ((indx = FileIndex.indexOf(targetFile)) >= 0)
		{
			// Delete old tracks.
			FileIndex.get(indx).effects = new Vector<>(0);

			// Reset old markers.
			for (int n = owner.editModel.getTrack(0).getEffects().size() - 1; n >= 0; n--)
			{
				// Removing from the end keeps the remaining indices valid while the list shrinks.
				owner.editModel.getTrack(0).getEffects().remove(n);
			}

			// Insert markers.
			owner.editModel.getTrack(0).setAutomation(0, FileIndex.get(indx).gainAutomation);
			// Inserting at 0 and then 1 leaves the first mark ahead of the second in the effects
			// list.
			owner.editModel.getTrack(0).setAutomation(1, FileIndex.get(indx).trimAutomation);
			owner.editModel.getTrack(0).updateTimeEnd(owner.getTrackEnd());

			// Set markers.
			owner.editModel.getTrack(0).onValueChanged(FileIndex.get(indx).gain, true);
			owner.editModel.getTrack(0).onValueChanged2(FileIndex.get(indx).trim, true);

			// Hide automation lane.
			owner.automationLane.setVisible(false);

			// Reset automation track.
			callback.setTargetItems(null, 0);

			// Reset controls.
			callback.refreshAutomations(null);
		}

		// Adjust layout.
		owner.canvas.getLayout().layoutContainer(owner.canvas);

		// Mark changes.
		if (owner.track != null)
		{
			// Save marker changes.
			owner.track.saveAll();

			// Trigger re-render.
			RenderState.running = true;
		}
	}
}
