package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** The EffectFileFilter class provides a filter for files with a single
extension. */
public final class EffectFileFilter extends FileFilter {

  /** Accepts directories and files whose extension matches this filter. */
  public final boolean accept(File file) {
    // Directories are always accepted so the chooser can still navigate.
    if(file.isDirectory()) return true;
    String extension = null;
    String name = file.getName();
    int pos = name.lastIndexOf('.');

    // An extension needs a dot that is neither first nor last: "a.b" gives "b", while ".b" and
    // "a." have none.
    if((pos>0)&&(pos<name.length()-1)) {
      // Lowercasing makes the match ignore the case of the file name.
      extension = name.substring(pos+1).toLowerCase();
    }
    if(extension != null) {
      if(extension.equals(new ObfuscatedString(
        new long[] { 769195037224655977L, 2837592695193643038L,
        7670894766148942285L }).toString())) return true;
      else return false;
    } 
    return false;
  }

    //The description of this filter
    public final String getDescription() {
      return new ObfuscatedString(new long[] {
        -203231861343675715L, 3168487063041617347L, 7445142419942914399L,
        5690966980198333783L, -6377396075118789581L, -2379247349970773669L })
        .toString();
    }
}
