// Stand-in for the maker's utility library: the folder the program runs from.
package com.recordingblogs.util.file;

import java.io.File;

/**
 * The program's working folder: the one that holds the running jar (for classes, the folder above
 * them), with a trailing separator, so that file names can be appended to it.
 */
public final class WorkingFolder
{
 public static String m_workingFolder = find();

 private WorkingFolder()
 {
 }

 private static String find()
 {
  String folder;
  try
  {
   folder = new File(WorkingFolder.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
  }
  catch (Exception e)
  {
   folder = null;
  }
  if (folder == null)
   folder = System.getProperty("user.dir");
  return folder.endsWith(File.separator) ? folder : folder + File.separator;
 }
}
