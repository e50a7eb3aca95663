package unnamed;

import com.recordingblogs.util.gui.ProgressDialog;

import java.io.File;
import java.util.Objects;

import javax.swing.SwingUtilities;

/**
 * A class to render a temporary audio file to disk in another thread and load it to the temporary file list
 */
final class ProjectRenderTask implements Runnable
{// package access
	/**
	 * The caller sets these fields before run(); the defaults are null, false and 0.
	 */
	public String fileName;
	public ProgressDialog progress;
	boolean normalize;
	double gain;
	boolean trim;

	private EditorWindow p;

	// package access
	public ProjectRenderTask(EditorWindow p)
	{
		this.p = Objects.requireNonNull(p);
		fileName = null;
		progress = null;
		normalize = false;
		gain = 0;
		trim = false;
	}// end constructor

	/**
	 * Renders the project, then handles the result on the event thread
	 */
	@Override
	public final void run()
	{
		// This blocks the calling thread until rendering ends.
		boolean b = p.project.renderToFile(fileName, false, true, true, normalize, gain, trim, progress, true, null);
		// Without an output writer no file was written, so there is nothing to load or delete.
		if (p.project.outputWriter == null)
			return;
		File f = new File(p.project.outputWriter.getPath());

		// Run final processing on the event thread
		Runnable update = new RenderResultTask(p, f, b);
		// The result handling shows dialogs and loads files, so it runs inline on the event thread
		// and is queued otherwise.
		if (SwingUtilities.isEventDispatchThread())
			update.run();
		else
			SwingUtilities.invokeLater(update);
	}// end run
}// end class ProjectRenderTask
