// Stand-in for the maker's utility library: file paths stored relative to a project or program file.
package com.recordingblogs.util.file;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.io.File;
import java.io.IOException;

/**
 * Makes paths relative to the folder of a base file, and stores them with '/' as separator so that a
 * file written on one system reads on another.
 */
public final class RelativePath
{
 private RelativePath()
 {
 }

 /**
  * The path relative to the folder that holds base, with '..' steps where it lies outside that
  * folder; the path unchanged where no relative one exists.
  */
 public static String getRelativePath(String path, String base)
 {
  File folder = new File(base).getAbsoluteFile().getParentFile();
  if (folder == null)
   return path;
  try
  {
   java.nio.file.Path p = new File(path).getAbsoluteFile().toPath().normalize();
   java.nio.file.Path f = folder.toPath().normalize();
   return !p.equals(f) ? f.relativize(p).toString() : path;
  }
  catch (IllegalArgumentException e)
  {
   return path;
  }
 }

 public static void save(WriteInterface out, String path) throws IOException
 {
  out.writeString(path == null ? null : path.replace(File.separatorChar, '/'));
 }

 public static String read(ReadInterface in) throws IOException, ClassNotFoundException
 {
  String path = in.readString();
  return path == null ? null : path.replace('/', File.separatorChar);
 }
}
