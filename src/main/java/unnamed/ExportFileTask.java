package unnamed;

import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.gui.ProgressDialog;

import java.io.File;
import java.util.Objects;

/**
 * A class to render a temporary audio file to disk and open it, or delete it if the render failed
 */
final class ExportFileTask implements Runnable
{
	public String fileName;
	public ProgressDialog progress;

	private SequenceEditorFrame p;

	// package access
	public ExportFileTask(SequenceEditorFrame p)
	{
		this.p = Objects.requireNonNull(p);
		fileName = null;
		progress = null;
	}

	/**
	 * The task
	 */
	@Override
	public final void run()
	{
		// This blocks the calling thread until the render ends.
		boolean b = p.audioEngine.renderToFile(fileName, false, true, true, false, 0, false, progress, true, null);
		// Without an output writer no file was written, so there is nothing to load or delete.
		if (p.audioEngine.outputWriter == null)
			return;
		File f = new File(p.audioEngine.outputWriter.getPath());
		// On success, opening is handed to the event thread. On failure, the file is deleted here
		// on the calling thread.
		if (b)// success
			SequenceEditorFrame.openOnEventThread(f);
		else
		{ // Try to delete the file if it exists
			if (f.exists())
				DeleteFile.deleteFile(f, false);
		}
	}
}// end class ExportFileTask
