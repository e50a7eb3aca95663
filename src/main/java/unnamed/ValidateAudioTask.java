/*
 * Converts the current audio to the given format at the path from updateOutputPath through
 * AudioFileExporter, and on success stores an undo step through commitEdit. On failure it shows an
 * error message and closes the progress dialog through a DisposeDialogTask, with no undo step
 * stored.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.util.Objects;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class ValidateAudioTask extends ProcessTask implements Runnable
{
	public AudioFormat		format	= null;
	private AutomationEditor2	owner;

	public ValidateAudioTask(AutomationEditor2 inOwner)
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

		// Try and convert file.
		if (!AudioFileExporter.exportAudio(new File(owner.track.getCurrentAudio().getPath()), new File(outputPath), format))
		{
			// Report to user.
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -9096704432557009540L, -3377378650906374480L, 1539925285373207186L, -7210193609498218702L, -3243387261123854100L, -8719331568237071777L, 569013315563181311L, -5588052479478353568L }).toString()), Language.get(new ObfuscatedString(new long[] { 9205046113283785776L, -326868287085730768L }).toString()), JOptionPane.ERROR_MESSAGE);

			// Create runnable object.
			Runnable task = new DisposeDialogTask(this);

			// Close dialog.
			if (SwingUtilities.isEventDispatchThread())
			{
				// The dialog is disposed directly when this is already the event dispatch thread;
				// otherwise disposal is queued there, so the Swing dialog is always closed on the
				// thread Swing uses.
				task.run();
			} else
			{
				SwingUtilities.invokeLater(task);
			}
			// Returning here skips commitEdit, so a failed conversion leaves no undo entry.
			return;
		}

		// Commit changes.
		commitEdit(Language.get(new ObfuscatedString(new long[] { 4660524710076126322L, 418318217279187660L, -2668138567192011369L, -2810161719665025363L }).toString()));
	}
}
