/*
 * Passes the FrequencyFilter in settings as the parameters of a TimeStretchEffect that processes
 * startTime to endTime of the current audio. Output goes to the path from updateOutputPath, and
 * the edit is then stored for undo through commitEdit.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

final class ExportRegionTask extends ProcessTask implements Runnable
{
	public FrequencyFilter	settings	= null;
	public double					startTime	= -1.0;
	public double					endTime		= -1.0;
	private AutomationEditor2	owner;

	public ExportRegionTask(AutomationEditor2 inOwner)
	{
		super(inOwner);

		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;
	}

	@Override
	public final void run()
	{
		// Update output path.
		updateOutputPath();

		// Create processor.
		TimeStretchEffect stretch = new TimeStretchEffect();
		stretch.setMessage(outputPath);
		stretch.setTitle(owner.track.getCurrentAudio().getPath());
		stretch.setProgressDialog(progressDialog);
		stretch.parameters = this.settings;
		// On failure the progress dialog is closed and the task returns before any undo step is
		// stored.
		if (!stretch.stretch(startTime, endTime))
		{
			progressDialog.dispose();
			return;
		}

		// Commit changes.
		commitEdit(Language.get(new ObfuscatedString(new long[] { -5329540912621257264L, 5902448527690165846L, -3727739059767373611L }).toString()));
	}
}
