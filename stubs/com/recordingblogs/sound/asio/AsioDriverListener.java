// Stand-in for the maker's ASIO host library: the callbacks a driver makes to its host.
package com.recordingblogs.sound.asio;

import java.util.Set;

public interface AsioDriverListener
{
  void sampleRateDidChange(double sampleRate);

  void resetRequest();

  void resyncRequest();

  void bufferSizeChanged(int bufferSize);

  void latenciesChanged(int inputLatency, int outputLatency);

  /**
   * Called once a buffer on the driver's own thread while it runs. Input channels in the set hold
   * the samples just captured (read them); output channels take the next block (write it).
   */
  void bufferSwitch(long systemTime, long samplePosition, Set<AsioChannel> activeChannels);
}
