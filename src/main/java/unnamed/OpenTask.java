package unnamed;

import com.recordingblogs.util.lang.Language;

/**
 * Reverses the current audio into a new temp file, then records an undo step. It needs no
 * settings. On failure it only closes the dialog.
 */
final class OpenTask extends ProcessTask implements Runnable
{
	public OpenTask(AutomationEditor2 inOwner)
	{
		super(inOwner);
	}

	@Override
	public final void run()
	{
		updateOutputPath();

		ReverseAudioTask reverse = new ReverseAudioTask();
		reverse.setTitle(owner.track.getCurrentAudio().getPath());
		reverse.setMessage(outputPath);
		reverse.setProgressDialog(progressDialog);
		if (!reverse.reverse())
		{
			progressDialog.dispose();
			return;
		}

		commitEdit(Language.get("Reverse"));
	}
}
