/*
 * Lets a Swing file chooser show every directory, plus only the files whose extension, compared in
 * lower case, equals one fixed string.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.util.Objects;

import javax.swing.filechooser.FileFilter;

final class ProjectFileFilter extends FileFilter
{
 ProjectFileFilter(MainFrame owner)
 {
  Objects.requireNonNull(owner);
 }

 // accept directories, and only files with the filter's extension
 // -------------------------------------------------------------------------------------------------------------------
 public final boolean accept(File f)
 {
  String extension = null;
  String s;
  int i;
  if(f.isDirectory())
   return true;
  // Takes the text after the last dot only when that dot is neither first nor last. For example,
  // "Song.ABC" gives "abc", while ".abc" and "song." give no extension and are rejected.
  if((i = (s = f.getName()).lastIndexOf('.')) > 0 && i < s.length() - 1)
   extension = s.substring(i + 1).toLowerCase();
  if(extension != null)
   return extension.equals(new ObfuscatedString(new long[]{ -7505276318849735596L, 2186853486805364568L }).toString());
  return false;
 }

 // return the description of this filter
 // -------------------------------------------------------------------------------------------------------------------
 public final String getDescription()
 {
  return new ObfuscatedString(new long[]{ -2129430862276047949L, 3866630092320476815L, -3038085911255442425L, 4682106704369521187L }).toString();
 }
}
