package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.io.FilenameFilter;

import javax.swing.filechooser.FileFilter;

/** Accepts directories and files whose extension matches a fixed, obfuscated one. */
public final class ExtensionFileFilter2 extends FileFilter implements FilenameFilter {

    /** The chooser form of the test below: a file passes as its name in its folder. */
    @Override
    public final boolean accept(File file) {
        return accept(file.getParentFile(), file.getName());
    }

    @Override
    public final String getDescription() {
        return new ObfuscatedString(new long[] { 798194109614705269L, 2898522347249643703L }).toString();
    }

    @Override
    public final boolean accept(File root, String filename) {
        File file = new File(root, filename);

        // Directories always pass, whatever their name.
        if (file.isDirectory()) {
            return true;
        }
        
        String ext = null;

        int i;
        // A dot at index 0 or at the end gives no extension, so names like ".x" or "a." are
        // rejected.
        if ((i = filename.lastIndexOf('.')) > 0 && i < filename.length() - 1) {
            ext = filename.substring(i + 1).toLowerCase();
        }
        if (ext != null) {
            return ext.equals(new ObfuscatedString(
                    new long[] { 798194109614705269L, 2898522347249643703L }).toString());
        }
        return false;
    }
}
