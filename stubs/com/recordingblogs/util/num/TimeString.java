// Stand-in for the maker's utility library: times in seconds shown as text.
package com.recordingblogs.util.num;

/**
 * Formats a time in seconds as minutes, seconds and milliseconds.
 */
public final class TimeString
{
 private TimeString()
 {
 }

 /** 83.25 gives "1:23.250"; negative times get a leading minus. */
 public static String getStringFromTime(double seconds)
 {
  long ms = Math.round(Math.abs(seconds) * 1000.0);
  return String.format("%s%d:%02d.%03d", seconds < 0 && ms > 0 ? "-" : "", ms / 60000, ms / 1000 % 60, ms % 1000);
 }
}
