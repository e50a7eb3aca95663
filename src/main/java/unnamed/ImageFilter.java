package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts folders and the working copies of the 20-track editor's projects: names that end with
 * the suffix the editor gives its working files, followed by the number NextFile may add.
 */
public final class ImageFilter extends FileFilter {

	/** The suffix of the editor's working files, as EditorWindow appends it. */
	private static final String SUFFIX = new ObfuscatedString(new long[] {2569721796894553055L, -5550783628098510940L}).toString();

	@Override
	public final boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName();
		int end = name.length();
		while (end > 0 && Character.isDigit(name.charAt(end - 1))) {
			end--;
		}
		return name.substring(0, end).endsWith(SUFFIX);
	}

	@Override
	public final String getDescription() {
		return "*" + SUFFIX;
	}
}
