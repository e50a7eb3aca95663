// Stand-in for the maker's ASIO host library: the states a driver goes through.
package com.recordingblogs.sound.asio;

/**
 * LOADED after the driver is made, PREPARED once its buffers exist, RUNNING between start and
 * stop, UNLOADED after shutdownAndUnloadDriver.
 */
public enum AsioDriverState
{
  UNLOADED,
  LOADED,
  PREPARED,
  RUNNING
}
