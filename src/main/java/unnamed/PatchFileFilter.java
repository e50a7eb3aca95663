package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.util.Objects;

import javax.swing.filechooser.FileFilter;

/**
 * File filter that accepts directories and files with one extension.
 */
public final class PatchFileFilter extends FileFilter
{

 /**
  * Constructor.
  */

 public PatchFileFilter(MainFrame owner)
 {
  Objects.requireNonNull(owner);
 }

 // accept directories, and only files with the filter's extension

 public final boolean accept(File f)
 {
  String extension = null;
  String s;
  int i;
  if(f.isDirectory())
   return true;
  // lastIndexOf takes the final dot, so "take.v2.ABC" is compared as "abc". A leading or trailing
  // dot gives no extension.
  if((i = (s = f.getName()).lastIndexOf('.')) > 0 && i < s.length() - 1)
   extension = s.substring(i + 1).toLowerCase();
  if(extension != null)
   return extension.equals(new ObfuscatedString(new long[]{ 2564851657373739603L, 2069378909792753001L }).toString());
  return false;
 }

 // return the description of this filter

 public final String getDescription()
 {
  return new ObfuscatedString(new long[]{ -2774999375217107541L, -6601440357832805317L, -5527638712463095283L, -3776877274533387767L }).toString();
 }
}
