// Stand-in for the maker's utility library: deleting files that the program may still hold open.
package com.recordingblogs.util.file;

import java.io.File;

/**
 * Deletes a file, trying again for files that a closing stream may still hold.
 */
public final class DeleteFile
{
 private DeleteFile()
 {
 }

 /**
  * @param retry true for files the user chose, which may still be held by playback or an editor: the
  *              delete is retried for about a second
  * @return true when the file no longer exists
  */
 public static boolean deleteFile(File file, boolean retry)
 {
  for (int i = 0; file.exists() && !file.delete() && retry && i < 10; i++)
  {
   System.gc();
   try
   {
    Thread.sleep(100);
   }
   catch (InterruptedException e)
   {
    Thread.currentThread().interrupt();
    break;
   }
  }
  return !file.exists();
 }
}
