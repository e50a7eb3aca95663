/*
 * Lets a Swing file chooser show directories, for browsing, and files ending in .mid or .midi.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and MIDI files (.mid, .midi).
 */
public final class MidiFileFilter extends FileFilter
{
	@Override
	public final boolean accept(File file)
	{
		if (file.isDirectory()) return true;
		// Lower-casing first lets .MID or .Midi match too.
		String name = file.getName().toLowerCase();
		return name.endsWith(".mid") || name.endsWith(".midi");
	}

	@Override
	public final String getDescription()
	{
		return "MIDI (*.mid, *.midi)";
	}
}
