package unnamed;

import com.recordingblogs.util.lang.Language;

/**
 * Runs the range effect that settings describe over minimum to maximum (the whole file when both
 * are -1) into a new temp file, then records an undo step. On failure it only closes the dialog.
 */
final class RangeTask extends ProcessTask implements Runnable
{
	public RangeSettings settings = null;
	public double minimum = -1.0;
	public double maximum = -1.0;

	public RangeTask(AutomationEditor2 inOwner)
	{
		super(inOwner);
	}

	@Override
	public final void run()
	{
		updateOutputPath();

		TimeStretchEffect effect = new TimeStretchEffect();
		effect.setMessage(outputPath);
		effect.setTitle(owner.track.getCurrentAudio().getPath());
		effect.setProgressDialog(progressDialog);
		effect.parameters = this.settings;
		if (!effect.stretch(minimum, maximum))
		{
			progressDialog.dispose();
			return;
		}

		commitEdit(Language.get("Range effect"));
	}
}
