/*
 * Runs a time-stretch over the current audio from startTime to endTime into a new path from
 * updateOutputPath, using the Region in target as the stretch parameters. On success it records
 * the edit as an undo step through commitEdit.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

final class EncodeTask extends ProcessTask implements Runnable
{
	public Region		target		= null;
	public double		startTime	= -1.0;
	public double		endTime		= -1.0;
	private AutomationEditor2	owner;

	public EncodeTask(AutomationEditor2 inOwner)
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

		// Create audio exporter.
		TimeStretchEffect writer = new TimeStretchEffect();
		writer.setMessage(outputPath);
		writer.setTitle(owner.track.getCurrentAudio().getPath());
		writer.setProgressDialog(progressDialog);
		writer.parameters = this.target;
		// A failed stretch returns before commitEdit, so no undo step is stored, and the progress
		// dialog has to be closed here.
		if (!writer.stretch(startTime, endTime))
		{
			progressDialog.dispose();
			return;
		}

		// Commit changes.
		commitEdit(Language.get(new ObfuscatedString(new long[] { 8332531940249991991L, 2024893868717396276L, 9211225587986158598L }).toString()));
	}
}
