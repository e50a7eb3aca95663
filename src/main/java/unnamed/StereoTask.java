package unnamed;

import com.recordingblogs.util.lang.Language;

/**
 * Makes the current two-channel audio mono, keeping the channel that mode names (1 left, 2 right),
 * in a new temp file, then records an undo step. On failure it only closes the dialog.
 */
final class StereoTask extends ProcessTask implements Runnable
{
	public byte mode = 1;

	public StereoTask(AutomationEditor2 inOwner)
	{
		super(inOwner);
	}

	@Override
	public final void run()
	{
		updateOutputPath();

		ChannelExtractTask extract = new ChannelExtractTask();
		extract.setTitle(owner.track.getCurrentAudio().getPath());
		extract.setMessage(outputPath);
		extract.setProgressDialog(progressDialog);
		extract.channel = mode;
		if (!extract.extractChannel())
		{
			progressDialog.dispose();
			return;
		}

		commitEdit(Language.get("Stereo to mono"));
	}
}
