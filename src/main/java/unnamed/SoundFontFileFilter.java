/*
 * Lets directories through so the user can browse folders, and shows only files ending in .sf2, in
 * any letter case.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and SoundFont 2 files (.sf2).
 */
public final class SoundFontFileFilter extends FileFilter
{
	@Override
	public final boolean accept(File file)
	{
		if (file.isDirectory()) return true;
		return file.getName().toLowerCase().endsWith(".sf2");
	}

	@Override
	public final String getDescription()
	{
		return "SoundFont 2 (*.sf2)";
	}
}
