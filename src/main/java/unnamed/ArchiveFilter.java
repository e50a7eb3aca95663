package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts folders and the project files that a loop clip (AudioClip) renders.
 */
public final class ArchiveFilter extends FileFilter {

    private static final String EXTENSION = new ObfuscatedString(new long[]{6854765881984531840L, 7171885274710541603L}).toString();

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(EXTENSION);
    }

    @Override
    public String getDescription() {
        return "*" + EXTENSION;
    }
}
