package unnamed;

import java.io.File;
import java.util.Objects;

/**
 * The last step of a processing task, on the event thread: the task's output file becomes the
 * open clip's working file (the earlier one is kept until the program ends, for undo), the clip is
 * opened again from it with its effects, gain, trim and automations, and the progress dialog
 * closes.
 */
final class FileApplyTask implements Runnable
{
	private ProcessTask task;
	private int index;

	FileApplyTask(ProcessTask task, int index)
	{
		Objects.requireNonNull(task);
		this.task = task;
		this.index = index;
	}

	@Override
	public final void run()
	{
		AutomationEditor2 owner = task.owner;
		File file = new File(task.outputPath);
		if (index >= 0 && index < FileIndex.entries.size())
		{
			FileEntry entry = FileIndex.get(index);
			// The earlier working file goes when the program ends, unless it is the saved file.
			if (entry.savedFile == null || !entry.file.getPath().equals(entry.savedFile.getPath()))
			{
				entry.file.deleteOnExit();
			}
			entry.file = file;
			entry.outputFile = file;
			entry.modified = true;
			entry.effects = owner.editModel.getTrack(0).getEffects();
			entry.gain = owner.editModel.getTrack(0).getTrim();
			entry.trim = owner.editModel.getTrack(0).getPan();
			FileIndex.mainFrame.loadAudio(file, entry.savedFile, entry.effects, entry.gain, entry.trim,
					owner.editModel.getTrack(0).getAutomation(0), owner.editModel.getTrack(0).getAutomation(1), true, false,
					false, true, false, null);
			owner.playback.setValues(owner.mixer.getMessage2(), file);
		}
		owner.selStart = owner.selEnd = 0;
		owner.projectState.updateLengthDisplay();
		task.progressDialog.dispose();
	}
}
