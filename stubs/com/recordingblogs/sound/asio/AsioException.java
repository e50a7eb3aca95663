// Stand-in for the maker's ASIO host library: the error a driver call reports.
package com.recordingblogs.sound.asio;

/**
 * Unchecked, as the program catches it around line calls that declare no exceptions.
 */
public class AsioException extends RuntimeException
{
  public AsioException(String message)
  {
    super(message);
  }
}
