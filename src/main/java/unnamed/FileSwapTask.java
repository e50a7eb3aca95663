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
		// is passed to FileIndex.remove first.
		if ((indx = FileIndex.indexOf(sourceFile)) >= 0)
		{
			// Clean up files.
			if (FileIndex.get(indx).backupFile != null && !FileIndex.get(indx).file.getPath().equals(FileIndex.get(indx).backupFile.getPath()))
			{
				FileIndex.remove(FileIndex.get(indx).file);
			}

			// Set new file.
			FileIndex.get(indx).file = targetFile;
			FileIndex.get(indx).origin = targetFile;

			// Set flag.
			FileIndex.get(indx).flagged = true;
		}

		// Compare dates.
		FileIndex.controller.compareFilesByDate(sourceFile, targetFile);

		// Render target file.
		FileIndex.controller.renderFile(targetFile, targetFile, null, 0.0f, 0.0f, null, null, true, true, false, true, true, null);

		// Load markers and automations from index.
		if ((indx = FileIndex.indexOf(targetFile)) >= 0)
		{
			// Delete old tracks.
			FileIndex.get(indx).tracks = new Vector<>(0);

			// Reset old markers.
			for (int n = owner.editModel.getTrack(0).getEffects().size() - 1; n >= 0; n--)
			{
				// Removing from the end keeps the remaining indices valid while the list shrinks.
				owner.editModel.getTrack(0).getEffects().remove(n);
			}

			// Insert markers.
			owner.editModel.getTrack(0).insert(0, FileIndex.get(indx).firstMark);
			// Inserting at 0 and then 1 leaves the first mark ahead of the second in the effects
			// list.
			owner.editModel.getTrack(0).insert(1, FileIndex.get(indx).secondMark);
			owner.editModel.getTrack(0).setTrackEnd(owner.getTrackEnd());

			// Set markers.
			owner.editModel.getTrack(0).setStartPosition(FileIndex.get(indx).start, true);
			owner.editModel.getTrack(0).setEndPosition(FileIndex.get(indx).end, true);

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
			owner.track.saveTrack();

			// Trigger re-render.
			RenderState.active = true;
		}
	}
}
