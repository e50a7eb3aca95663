package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;

/**
 * Writes the current audio without the startSeconds to endSeconds range to a new temp-file path.
 * It copies the bytes before and after the range, then records an undo step.
 */
public final class ExportRangeTask extends ProcessTask implements Runnable
{
	public double					startSeconds	= 0.0;
	public double					endSeconds		= 0.0;
	private AutomationEditor2	owner;

	public ExportRangeTask(AutomationEditor2 inOwner)
	{
		super(inOwner);
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;
	}

	@Override
	public final void run()
	{
		// Update output path.
		updateOutputPath();

		// Check that file exists.
		if (!owner.track.getCurrentAudio().exists())
		{
			// File must exist.
			File src = new File(owner.track.getCurrentAudio().getPath());

			// Report error to user.
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 4689631463239719960L, -4236516280754956268L, 161597494265648380L, 5066822187727441843L }).toString()) + " " + src.getName(), Language.get(new ObfuscatedString(new long[] { 1318039847897078261L, -8149230953638883424L }).toString()), JOptionPane.ERROR_MESSAGE);

			// Close dialog.
			progressDialog.dispose();
			return;
		}

		// Check the file type.
		if (!owner.track.getCurrentAudio().hasExtension(new ObfuscatedString(new long[] { 6859199071766104376L, 3567297235884944136L }).toString()))
		{
			// File must have the expected type.
			File src = new File(owner.track.getCurrentAudio().getPath());

			// Report error to user.
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 4689631463239719960L, -4236516280754956268L, 161597494265648380L, 5066822187727441843L }).toString()) + " " + src.getName(), Language.get(new ObfuscatedString(new long[] { 1318039847897078261L, -8149230953638883424L }).toString()), JOptionPane.ERROR_MESSAGE);

			// Close dialog.
			progressDialog.dispose();
			return;
		}

		// Create audio file for writing.
		AudioFormat af = owner.track.getCurrentAudio().getFormat();
		// Bytes per frame. For example, 2 channels of 16 bits give 4.
		int framesize = af.getChannels() * af.getSampleSizeInBits() / 8;
		// The try-with-resources block closes outFile on every exit path, including IOException.
		try (AudioFile outFile = new AudioFile(outputPath, new ObfuscatedString(new long[] { -7047240108668526697L, -4744712315744409708L }).toString(), true, af))
		{
			// Create variables.
			long bytes = 0;		// Counts bytes read from the input file.
			long saved = 0;		// Used to set output file length at the end to prevent junk at file end.
			byte[] buffer = new byte[AppSettings.readBufferSize];

			// Reset the output file, and read the source from the start of its data.
			outFile.seek(outFile.getPosition());
			owner.track.getCurrentAudio().seek(owner.track.getCurrentAudio().getPosition());

			// Compute frame-aligned byte offsets of the range.
			long start = (long) (startSeconds * af.getSampleRate() * framesize);
			// Rounds up to the next frame boundary. Example: 0.00001 s at 44100 Hz with 4-byte
			// frames gives 1 byte, rounded up to 4.
			while (start % framesize != 0)
			{
				start++;
			}
			long end = (long) (endSeconds * af.getSampleRate() * framesize);
			while (end % framesize != 0)
			{
				end++;
			}

			// Set progress bounds.
			progressDialog.setProgressBounds(0, (int) (owner.track.getCurrentAudio().getLength() / 1000));

			// Write beginning of file to output file.
			int count = (int) Math.min(buffer.length, start);

			// Copy chunks.
			while (count > 0)
			{
				// Read from input file.
				owner.track.getCurrentAudio().read(buffer, 0, count);

				// Update bytes read.
				bytes += count;

				// Write chunk to output file.
				outFile.write(buffer, 0, count);
				// saved counts only written bytes. The skipped range adds to bytes but not to
				// saved.
				saved += count;

				// Get next chunk size.
				count = (int) Math.min(buffer.length, start - bytes);

				// Update progress bar.
				progressDialog.setProgress((int) (bytes / 1000));

				// Check if task was canceled.
				if (progressDialog.getCanceled())
				{
					// Cancelling here ends the task without committing an undo step.
					progressDialog.dispose();
					return;
				}
			}

			// Skip the selected range.
			count = (int) Math.min(buffer.length, end - bytes);

			// Read chunks.
			while (count > 0)
			{
				// Read from input file without writing to output.
				owner.track.getCurrentAudio().read(buffer, 0, count);

				// Update bytes read.
				bytes += count;

				// Get next chunk size.
				count = (int) Math.min(buffer.length, end - bytes);

				// Update progress bar.
				progressDialog.setProgress((int) (bytes / 1000));

				// Check if task was canceled.
				if (progressDialog.getCanceled())
				{
					// Cancelling here ends the task without committing an undo step.
					progressDialog.dispose();
					return;
				}
			}

			// Write end of file to output file.
			count = (int) Math.min(buffer.length, owner.track.getCurrentAudio().getLength() - bytes);

			// Copy chunks.
			while (count > 0)
			{
				// Read from input file.
				owner.track.getCurrentAudio().read(buffer, 0, count);

				// Update bytes read.
				bytes += count;

				// Write chunk to output file.
				outFile.write(buffer, 0, count);
				// The tail runs until bytes reaches the source length.
				saved += count;

				// Get next chunk size.
				count = (int) Math.min(buffer.length, owner.track.getCurrentAudio().getLength() - bytes);

				// Update progress bar.
				progressDialog.setProgress((int) (bytes / 1000));

				// Check if task was canceled.
				if (progressDialog.getCanceled())
				{
					// Cancelling here ends the task without committing an undo step.
					progressDialog.dispose();
					return;
				}
			}

			// Set the file size.
			outFile.finish(saved);

			// Check that output file is valid.
			if (!outFile.isValid())
			{
				// Output file must be valid.
				File dest = new File(outFile.getPath());

				// Report error to user.
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -6451378433343769076L, 8784852015670247800L, -6449667158678562758L, 6384441388869877665L }).toString()) + " " + dest.getName(), Language.get(new ObfuscatedString(new long[] { 1318039847897078261L, -8149230953638883424L }).toString()), JOptionPane.ERROR_MESSAGE);

				// Close dialog.
				progressDialog.dispose();
				// Failing validation closes the dialog and records no undo step.
				outFile.close();
				return;
			}

			// Reset selected samples.
			this.owner.selStart = this.owner.selEnd = 0;
		} catch (IOException e)
		{
			// Report error.
			Debug.print(new ObfuscatedString(new long[] { 8740506213696148387L, 4688191890650169217L, -3671179643120924446L, 4542335139618771489L, -5791861068833118843L, 3468092734139882123L, 4276409243299175321L, -6460860847842853812L }).toString() + e);

			// Get full pathnames of files.
			File dest = new File(outputPath);
			// After an IOException both file names are reported and no undo step is recorded.
			File src = new File(owner.track.getCurrentAudio().getPath());

			// Report error to user.
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 4689631463239719960L, -4236516280754956268L, 161597494265648380L, 5066822187727441843L }).toString()) + " " + src.getName() + " " + dest.getName(), Language.get(new ObfuscatedString(new long[] { 1318039847897078261L, -8149230953638883424L }).toString()), JOptionPane.ERROR_MESSAGE);

			// Close dialog.
			progressDialog.dispose();
			return;
		}

		// Commit changes.
		commitEdit(Language.get(new ObfuscatedString(new long[] { -7207061325791033360L, -5689238870875342754L, 4122305127107722594L }).toString()));
	}
}
