// Stand-in for the maker's ASIO host library: one input or output channel of a driver, with its current block of float samples.
package com.recordingblogs.sound.asio;

public final class AsioChannel
{
  private final boolean input;
  private float[] block;

  AsioChannel(boolean input)
  {
    this.input=input;
  }

  /** Gives the channel a block once the driver's buffers are made with it. */
  void activate(int bufferSize)
  {
    this.block=new float[bufferSize];
  }

  void deactivate()
  {
    this.block=null;
  }

  float[] block()
  {
    return(this.block);
  }

  /** True when the channel is among those the driver's buffers were made for. */
  public boolean isActive()
  {
    return(this.block!=null);
  }

  public boolean isInput()
  {
    return(this.input);
  }

  /** Copies the block captured last into the array (input channels). */
  public void read(float[] samples)
  {
    System.arraycopy(this.block,0,samples,0,Math.min(samples.length,this.block.length));
  }

  /** Copies the array into the block to be played next (output channels). */
  public void write(float[] samples)
  {
    System.arraycopy(samples,0,this.block,0,Math.min(samples.length,this.block.length));
  }
}
