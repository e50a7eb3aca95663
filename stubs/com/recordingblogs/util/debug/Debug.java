// Stand-in for the maker's utility library: the debug log the program writes its errors to.
package com.recordingblogs.util.debug;

/**
 * Writes debug messages to the standard error stream.
 */
public final class Debug
{
 private Debug()
 {
 }

 public static void print(String message)
 {
  System.err.println(message);
 }
}
