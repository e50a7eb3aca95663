package unnamed;

import com.recordingblogs.util.gui.ProgressDialog;

import javax.sound.midi.Sequence;
import javax.sound.sampled.AudioFormat;

/**
 * Renders a MIDI item's sequence through a sound font into its wave output while its progress
 * dialog is shown. status is 0 when done, 1 when rendering or writing failed, -1 when cancelled.
 */
final class ConversionWorker implements Runnable
{
	public Sequence sequence;
	public AudioFile output;
	public AudioFormat format;
	public ConversionReader conversionReader;
	public ProgressDialog progressDialog;
	public int status;

	private MidiAudioItem owner;

	ConversionWorker(MidiAudioItem owner)
	{
		this.owner = owner;
		status = 1;
	}

	@Override
	public final void run()
	{
		status = SequenceRenderer.render(sequence, output, format, conversionReader, progressDialog);
		if (progressDialog != null) progressDialog.dispose();
	}
}
