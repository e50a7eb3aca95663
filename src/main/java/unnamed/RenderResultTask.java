package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.util.Objects;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Handles a rendered temporary audio file on the event thread: converts it if needed and loads it into the FileIndex, or deletes it if the render failed
 */
final class RenderResultTask implements Runnable
{// package access
	/**
	 * f is the rendered file and b selects the branch: true loads f, converting it first if
	 * needed, and false deletes it.
	 */
	private File f;
	private boolean b;
	private EditorWindow p;

	// package access
	RenderResultTask(EditorWindow p, File f, boolean b)
	{
		this.f = f;
		this.b = b;
		// Only p is checked here; run() also dereferences f on both branches.
		this.p = Objects.requireNonNull(p);
	}

	/**
	 * The task to execute on the event thread when the render is complete
	 */
	@Override
	public final void run()
	{
		File dest = f;
		if (b)
		{
			// Convert the file if it is not 44.1 kHz, 16 bit
			if ((p.audioFormat.getSampleRate() != 44100) || (p.audioFormat.getSampleSizeInBits() != 16))
			{
				// hideWarning is static, so once the box is ticked, no panel shows this warning
				// again.
				if (!WaveformPanel.hideWarning)
				{
					// Show warning
					JCheckBox warning = new JCheckBox(Language.get(new ObfuscatedString(new long[]{ 4044677760826010873L,
							-4735831591219758928L, -3243087220615561262L, 8919771839344493764L, -9208676466159256950L }).toString()));

					Object infoContent[] = { Language.get(new ObfuscatedString(new long[]{ 6168772669700008258L,
							6856558907927830843L, 3164781664327713166L, -819219528380793628L, -4579026119034741047L,
							-5310731813089792913L, 2216758785387175955L, -6786189328057492658L }).toString()), warning };

					OptionPane.showMessageDialog(infoContent,
							Language.get(new ObfuscatedString(new long[]{ -1554001932514164718L, 7841738181059584477L }).toString()),
							JOptionPane.WARNING_MESSAGE);

					// The checkbox state is read after the dialog call returns and becomes the new
					// setting.
					WaveformPanel.hideWarning = warning.isSelected(); // Update hide warning setting
				}
				String newPath = f.getPath();
				// Check existing extension
				int dotIndex;
				String ext = null;
				// A dot at index 0 or at the very end does not count as an extension, so "take."
				// gets the suffix appended after its trailing dot.
				if ((dotIndex = newPath.lastIndexOf('.')) > 0 && dotIndex > newPath.lastIndexOf(File.separatorChar) && dotIndex < newPath.length() - 1)
					ext = newPath.substring(dotIndex + 1).toLowerCase();
				// Reset file extension
				if (ext == null)
					newPath += new ObfuscatedString(new long[]{ 7461429946836810319L, -9212505443757136312L }).toString();
				else if (!ext.equals(new ObfuscatedString(new long[]{ 6056128815838492909L, -6268905878681533235L }).toString()))
				{
					// Replace the extension
					newPath = newPath.substring(0, dotIndex);
					newPath += new ObfuscatedString(new long[]{ 7461429946836810319L, -9212505443757136312L }).toString();
				}

				File newFile = new File(newPath);
				// The conversion never overwrites an existing file; NextFile supplies another
				// name.
				if (newFile.exists())
					newFile = new File(NextFile.getNextFile(newPath, false)); // Get next unused number

				// On success dest becomes the converted copy. This method does not delete f.
				if (AudioFileExporter.exportAudio(f, newFile, p.audioFormat))
					dest = newFile;
				else
				{ // Export failed
					Debug.print(new ObfuscatedString(new long[]{ -7584235181207685534L, 7491608306827570936L,
							-9140738830251949269L, -3556050751738927931L, 1179058689586330026L, 782610113373229299L,
							4330616906666592367L, 6481380639322885844L, -2378520068151118998L, -4040559475677485462L }).toString());
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ 3568476295917571177L,
							6328858448559902977L, 5947653363426644304L, -3735750229248771370L }).toString()) + " " + f.getName() + " " + newFile.getName(),
							Language.get(new ObfuscatedString(new long[]{ 1335185746328569990L, 2796619777720575079L }).toString()),
							JOptionPane.WARNING_MESSAGE);
					// Returning here means neither f nor the converted file is loaded.
					return;
				}
				// fall through to load dest
			} // end convert file
				// dest is f or the converted file

			FileIndex.mainFrame.loadAudio(dest, null, null, 0, 0, null, null, false, false, true, false, true, null); // Load temporary file
			// Ensure entry is marked as temporary
			int entryNum = FileIndex.indexOf(dest);
			// The entry is flagged only if loadAudio indexed it, because a negative index means it
			// was not found.
			if (entryNum >= 0)
				FileIndex.get(entryNum).isTemp = true;

			// Load again
			FileIndex.mainFrame.loadAudio(dest, null, null, 0, 0, null, null, true, true, true, false, true, null);
		}
		else
		{
			// A failed render can leave a file on disk, so it is deleted only when present.
			if (dest.exists())
				DeleteFile.deleteFile(dest, false);
		}// end Delete f if it exists
	}
}
