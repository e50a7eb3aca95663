/*
 * File chooser filter that shows directories, plus .tmp files whose inner extension (the part
 * between the last two dots) matches one fixed string. A name such as foo.tmp, with no inner dot,
 * is judged by tmp itself.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class TempFileFilter extends FileFilter
{
	@Override
	public final boolean accept(final File file)
	{
		if (file.isDirectory()) return true;
		
		String fileName = file.getName();
		// endsWith is case-sensitive, so NAME.TMP is rejected here even though the later
		// comparison lowercases.
		fileName = fileName.endsWith(".tmp")
				? fileName
				: null;
		if (fileName != null)
		{
			int dotIndex;
			if ((dotIndex = fileName.lastIndexOf('.')) >= 0 && dotIndex < fileName.length() - 1)
			{
				String extension = fileName.substring(dotIndex + 1).toLowerCase();
				//the extension in front of ".tmp" decides
				String name = fileName.substring(0, dotIndex);
				// For take.ABC.tmp the inner extension becomes abc. A leading dot, as in .abc.tmp,
				// fails dotIndex > 0 and leaves tmp.
				if ((dotIndex = name.lastIndexOf('.')) > 0 && dotIndex < name.length() - 1) extension = name.substring(dotIndex + 1).toLowerCase();
				return extension != null
						? extension.equals(new ObfuscatedString(new long[]
						{
							8134587273775262137L, 2844377254081556590L
						}).toString())
						: false;
			}
			else return false;
		}
		else return false;
	}
	
	@Override
	public final String getDescription()
	{
		return new ObfuscatedString(new long[]
		{
			-9068296646977252603L, 9184805101899793294L, -5052169279971263823L, -1365963055704374386L, -4229829420864641231L
		}).toString();
	}
}
