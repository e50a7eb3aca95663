package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the temporary working copies of MIDI files: a MIDI name followed by
 * ".tmp", as TempFileFilter does for audio.
 */
public final class ImageFileChecker extends FileFilter
{
	@Override
	public final boolean accept(File file)
	{
		if (file.isDirectory()) return true;
		String name = file.getName();
		if (!name.endsWith(".tmp")) return false;
		return new MidiFileFilter().accept(new File(name.substring(0, name.length() - 4)));
	}

	@Override
	public final String getDescription()
	{
		return "MIDI (*.mid.tmp)";
	}
}
