package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;

/**
 * Exports the sounds of the current audio that silences separate, each to a file of its own named
 * after label (label, then label with a number). A sound starts where the level (the largest
 * sample in 10 ms) rises above upperBound dB and ends where it stays below lowerBound dB for
 * stepSize seconds. The clip itself does not change, so no undo step is recorded.
 */
final class ExportTask extends ProcessTask implements Runnable
{
	public String label = null;
	public float lowerBound = -30.0F;
	public float upperBound = -20.0F;
	public float stepSize = 0.25F;
	private AutomationEditor2 owner;

	public ExportTask(AutomationEditor2 inOwner)
	{
		super(inOwner);
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;
	}

	@Override
	public final void run()
	{
		try (AudioFile input = new AudioFile(owner.track.getCurrentAudio().getPath(), "r", false))
		{
			AudioFormat format = input.getFormat();
			float[][] samples = MarkerExporter.readAll(input);
			int frames = samples.length == 0 ? 0 : samples[0].length;
			int step = Math.max(1, (int) (format.getSampleRate() / 100));
			double open = Math.pow(10.0, upperBound / 20.0);
			double close = Math.pow(10.0, lowerBound / 20.0);
			int hold = (int) (stepSize * format.getSampleRate());
			progressDialog.setProgressBounds(0, Math.max(frames / step, 1));
			int soundStart = -1;
			int quietSince = -1;
			int exported = 0;
			for (int at = 0; at < frames; at += step)
			{
				double level = 0.0;
				for (int c = 0; c < samples.length; c++)
				{
					for (int f = at; f < Math.min(at + step, frames); f++)
					{
						level = Math.max(level, Math.abs(samples[c][f]));
					}
				}
				if (soundStart < 0)
				{
					if (level > open)
					{
						soundStart = at;
						quietSince = -1;
					}
				}
				else if (level < close)
				{
					if (quietSince < 0)
					{
						quietSince = at;
					}
					if (at + step - quietSince >= hold)
					{
						exported += write(samples, format, soundStart, quietSince) ? 1 : 0;
						soundStart = -1;
					}
				}
				else
				{
					quietSince = -1;
				}
				progressDialog.setProgress(at / step);
				if (progressDialog.getCanceled())
				{
					break;
				}
			}
			if (soundStart >= 0)
			{
				exported += write(samples, format, soundStart, frames) ? 1 : 0;
			}
			Debug.print("ExportTask: " + exported + " files");
		}
		catch (IOException e)
		{
			Debug.print("ExportTask: " + e);
			OptionPane.showMessageDialog(Language.get("Cannot export to") + " " + new File(label).getName(),
					Language.get("Export"), JOptionPane.ERROR_MESSAGE);
		}
		progressDialog.dispose();
	}

	/** Writes frames first to last (not included) to the next free name after label. */
	private boolean write(float[][] samples, AudioFormat format, int first, int last) throws IOException
	{
		float[][] part = new float[samples.length][last - first];
		for (int c = 0; c < samples.length; c++)
		{
			System.arraycopy(samples[c], first, part[c], 0, last - first);
		}
		try (AudioFile output = new AudioFile(NextFile.getNextFile(label, false), "rw", true, format))
		{
			byte[] bytes = MarkerExporter.encode(part, format);
			return output.write(bytes, bytes.length) && output.finish(bytes.length);
		}
	}
}
