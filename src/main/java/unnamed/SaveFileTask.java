package unnamed;

import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.gui.ProgressDialog;

import java.io.File;
import java.util.Objects;

/**
 * Renders the project to fileName, then loads the written file on success or deletes it on
 * failure. fileName and progressDialog are public and start null, so set them before running.
 */
final class SaveFileTask implements Runnable
{
	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private AutomationEditor owner;

	public String fileName;
	public ProgressDialog progressDialog;

	// Options passed on to the render call
	private boolean renderFirstOption = false;
	/**
	 * These option flags are fixed here and never changed in this class.
	 */
	private boolean renderSecondOption = true;
	private boolean deleteAfter = true;
	private boolean renderThirdOption = true;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	public SaveFileTask(AutomationEditor pw2)
	{
		// Parents
		owner = Objects.<AutomationEditor>requireNonNull(pw2);

		fileName = null;
		progressDialog = null;

	}/* SaveFileTask */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Project save task
	@Override
	public final void run()
	{
		boolean result = owner.project.renderToFile(fileName, renderFirstOption, renderSecondOption, renderThirdOption, false, 0, false, progressDialog, true, null);

		// Get output file
		AudioFile f = owner.project.outputWriter;
		// Without an output writer no file was written, so there is nothing to load or delete.
		if(f == null) return;
		// The path comes from the output writer after rendering, not from fileName.
		File targetFile = new File(f.getPath());

		// Load the written file, or delete it if the render failed
		if(deleteAfter) {
			if(result) {
				AutomationEditor.loadProjectFile(targetFile);
			} else {
				// The file is deleted only if it exists. With deleteAfter false, nothing is loaded
				// or deleted.
				if(targetFile.exists()) DeleteFile.deleteFile(targetFile, false);
			}
		}

	}/* run */

}/* SaveFileTask */
