package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the program's own audio files: directories, and files whose extension is
 * the program's wave-file extension.
 */
public final class AudioFileFilter extends FileFilter implements java.io.FileFilter {

  @Override
  public final boolean accept(File file) {
    // Directories always pass so the chooser can still move through folders.
    if (file.isDirectory()) {
      return true;
    }
    String name = file.getName();
    int pos = name.lastIndexOf('.');
    // A dot that is first or last gives no extension.
    if (pos > 0 && pos < name.length() - 1) {
      return name.substring(pos + 1).toLowerCase().equals(EXTENSION);
    }
    return false;
  }

  @Override
  public final String getDescription() {
    return EXTENSION;
  }

  /** The extension the program gives its wave files (the one ProjectWindow's save paths test). */
  static final String EXTENSION = new ObfuscatedString(new long[]{1049384225749411852L, -2321538779176062368L}).toString();
}
