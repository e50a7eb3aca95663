// Stand-in for the maker's utility library: free file names for new working and output files.
package com.recordingblogs.util.file;

import java.io.File;

/**
 * Finds the next file name that is not taken, counting up the number at the end of the name.
 */
public final class NextFile
{
 private NextFile()
 {
 }

 /**
  * "a.wav" gives "a.wav" when that is free, else "a1.wav", "a2.wav" ...; "take3.wav" gives
  * "take4.wav" and on.
  *
  * @param working true where callers make a working or output file, false where they look for a
  *                free name for a copy; both get the first free name
  */
 public static String getNextFile(String path, boolean working)
 {
  if (!new File(path).exists())
   return path;
  File file = new File(path);
  String name = file.getName();
  int dot = name.lastIndexOf('.');
  String ext = dot > 0 ? name.substring(dot) : "";
  String stem = dot > 0 ? name.substring(0, dot) : name;
  int digits = stem.length();
  while (digits > 0 && Character.isDigit(stem.charAt(digits - 1)))
   digits--;
  long n = digits < stem.length() && stem.length() - digits < 18 ? Long.parseLong(stem.substring(digits)) : 0;
  String base = stem.substring(0, digits);
  String next;
  do
  {
   n++;
   next = new File(file.getParentFile(), base + n + ext).getPath();
  }
  while (new File(next).exists());
  return next;
 }
}
