// Stand-in for the maker's utility library: the program's version, written at the head of its files.
package com.recordingblogs.util.version;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.io.IOException;

/**
 * The version of this build. Reading a file sets VERSION_NUMBER to the version it was written with,
 * so the readers that follow know its layout.
 */
public final class Version
{
 /** The version of this build; newer than every layout the readers know. */
 private static final float CURRENT = 9.12f;

 /** The version the files being read were written with; the current one otherwise. */
 public static double VERSION_NUMBER = CURRENT;
 /** Features of the coming version (the mixer window, A/B effect slots, mid/side channel modes, typing
  * checked after a pause) are on in this build. */
 public static final boolean NEXT_VERSION = true;
 /** Glow drawing is off. */
 public static final boolean GLOW = false;

 private Version()
 {
 }

 /** Writes the current version. */
 public static boolean save(WriteInterface out)
 {
  try
  {
   out.writeFloat(CURRENT);
   return true;
  }
  catch (IOException e)
  {
   Debug.print("Version: " + e);
   return false;
  }
 }

 /** Reads a version and makes it VERSION_NUMBER. */
 public static boolean read(ReadInterface in)
 {
  try
  {
   VERSION_NUMBER = in.readFloat();
   return true;
  }
  catch (IOException e)
  {
   Debug.print("Version: " + e);
   return false;
  }
 }
}
