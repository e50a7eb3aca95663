// Stand-in for the maker's ASIO host library and an ASIO sound card: one software driver whose outputs go to stub.audio.out and whose inputs come from stub.audio.in.
package com.recordingblogs.sound.asio;

import devices.WaveInput;
import devices.WaveOutput;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import javax.sound.sampled.AudioFormat;

/**
 * The driver has two inputs and two outputs, takes any sample rate and works in blocks of 512
 * frames. While it runs, its own thread calls bufferSwitch on the listeners once a block, at the
 * block rate: before each call the input channels get the next block of the file that
 * stub.audio.in names (silence after it or without it), after it the output channels' blocks are
 * written, as 32-bit float, to the WAV file that stub.audio.out names.
 */
public class AsioDriver
{
  /** (sic) This host has its software driver. */
  public static boolean ASIO_AVAIABLE=true;

  private static final String DRIVER_NAME="Software ASIO Driver";
  private static final int BUFFER_SIZE=512;

  private final AsioChannel[] inputs={ new AsioChannel(true), new AsioChannel(true) };
  private final AsioChannel[] outputs={ new AsioChannel(false), new AsioChannel(false) };
  private final List<AsioDriverListener> listeners=new CopyOnWriteArrayList<>();
  /** The channels the buffers were made for: inputs, then outputs, each in index order. */
  private final Set<AsioChannel> activeChannels=new LinkedHashSet<>();
  private volatile AsioDriverState state;
  private double sampleRate=44100.0;
  private Thread clock;
  private WaveInput input;
  private WaveOutput output;

  public static List<String> getDriverNames()
  {
    List<String> names=new ArrayList<>();
    names.add(DRIVER_NAME);
    return(names);
  }

  public static AsioDriver getDriver(String name)
  {
    return(new AsioDriver(name));
  }

  /** Loads the driver of that name. */
  protected AsioDriver(String name)
  {
    if (!DRIVER_NAME.equals(name))
    {
      throw new AsioException("no ASIO driver named "+name);
    }
    this.state=AsioDriverState.LOADED;
  }

  public AsioDriverState getCurrentState()
  {
    return(this.state);
  }

  public void addAsioDriverListener(AsioDriverListener listener)
  {
    this.listeners.add(listener);
  }

  public int getNumChannelsInput()
  {
    return(this.inputs.length);
  }

  public int getNumChannelsOutput()
  {
    return(this.outputs.length);
  }

  public AsioChannel getChannelInput(int index)
  {
    return(this.inputs[index]);
  }

  public AsioChannel getChannelOutput(int index)
  {
    return(this.outputs[index]);
  }

  public boolean canSampleRate(double sampleRate)
  {
    return(sampleRate>0);
  }

  public double getSampleRate()
  {
    return(this.sampleRate);
  }

  public void setSampleRate(double sampleRate)
  {
    if (!canSampleRate(sampleRate))
    {
      throw new AsioException("unsupported sample rate "+sampleRate);
    }
    this.sampleRate=sampleRate;
  }

  public int getBufferPreferredSize()
  {
    return(BUFFER_SIZE);
  }

  /**
   * Makes the buffers for these channels of this driver and opens the files behind them.
   */
  public void createBuffers(Set<AsioChannel> channels)
  {
    if (this.state!=AsioDriverState.LOADED)
    {
      throw new AsioException("buffers can be made only once after loading, not when "+this.state);
    }
    int outputCount=0;
    for (AsioChannel channel : this.inputs)
    {
      if (channels.contains(channel))
      {
        channel.activate(BUFFER_SIZE);
        this.activeChannels.add(channel);
      }
    }
    for (AsioChannel channel : this.outputs)
    {
      if (channels.contains(channel))
      {
        channel.activate(BUFFER_SIZE);
        this.activeChannels.add(channel);
        outputCount++;
      }
    }
    try
    {
      if (this.activeChannels.size()>outputCount)
      {
        this.input=WaveInput.open(new AudioFormat(AudioFormat.Encoding.PCM_FLOAT,(float)this.sampleRate,32,
          this.inputs.length,4*this.inputs.length,(float)this.sampleRate,false));
      }
      if (outputCount>0)
      {
        this.output=WaveOutput.open(new AudioFormat(AudioFormat.Encoding.PCM_FLOAT,(float)this.sampleRate,32,
          outputCount,4*outputCount,(float)this.sampleRate,false));
      }
    }
    catch (IOException e)
    {
      throw new AsioException(e.getMessage());
    }
    this.state=AsioDriverState.PREPARED;
  }

  /** Starts calling bufferSwitch; a running driver stays as it is. */
  public void start()
  {
    if (this.state==AsioDriverState.RUNNING)
    {
      return;
    }
    if (this.state!=AsioDriverState.PREPARED)
    {
      throw new AsioException("the driver has no buffers to start with");
    }
    this.state=AsioDriverState.RUNNING;
    this.clock=new Thread(this::run,"stub ASIO driver");
    this.clock.setDaemon(true);
    this.clock.start();
  }

  public void stop()
  {
    if (this.state!=AsioDriverState.RUNNING)
    {
      return;
    }
    this.state=AsioDriverState.PREPARED;
    if (Thread.currentThread()!=this.clock)
    {
      try
      {
        this.clock.join();
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
    }
  }

  /** Stops the driver, writes out its files and releases its channels. */
  public void shutdownAndUnloadDriver()
  {
    stop();
    if (this.input!=null)
    {
      this.input.close();
    }
    if (this.output!=null)
    {
      this.output.close();
    }
    this.input=null;
    this.output=null;
    for (AsioChannel channel : this.activeChannels)
    {
      channel.deactivate();
    }
    this.activeChannels.clear();
    this.state=AsioDriverState.UNLOADED;
  }

  /** The driver's thread: one buffer switch a block, timed against the start. */
  private void run()
  {
    long period=(long)(BUFFER_SIZE*1E9/this.sampleRate);
    long next=System.nanoTime();
    long samplePosition=0;
    ByteBuffer inputBytes=ByteBuffer.allocate(BUFFER_SIZE*4*this.inputs.length).order(ByteOrder.LITTLE_ENDIAN);
    List<AsioChannel> outputChannels=new ArrayList<>();
    for (AsioChannel channel : this.outputs)
    {
      if (channel.isActive())
      {
        outputChannels.add(channel);
      }
    }
    ByteBuffer outputBytes=ByteBuffer.allocate(BUFFER_SIZE*4*outputChannels.size()).order(ByteOrder.LITTLE_ENDIAN);
    Set<AsioChannel> channels=Collections.unmodifiableSet(this.activeChannels);
    while (this.state==AsioDriverState.RUNNING)
    {
      if (this.input!=null)
      {
        this.input.read(inputBytes.array(),0,inputBytes.capacity());
        FloatBuffer samples=inputBytes.asFloatBuffer();
        for (int frame=0; frame<BUFFER_SIZE; frame++)
        {
          for (AsioChannel channel : this.inputs)
          {
            float sample=samples.get();
            if (channel.isActive())
            {
              channel.block()[frame]=sample;
            }
          }
        }
      }
      for (AsioDriverListener listener : this.listeners)
      {
        listener.bufferSwitch(System.nanoTime(),samplePosition,channels);
      }
      if (this.output!=null)
      {
        FloatBuffer samples=outputBytes.asFloatBuffer();
        for (int frame=0; frame<BUFFER_SIZE; frame++)
        {
          for (AsioChannel channel : outputChannels)
          {
            samples.put(channel.block()[frame]);
          }
        }
        this.output.write(outputBytes.array(),0,outputBytes.capacity());
      }
      // An output block that the host leaves unwritten next time plays as silence.
      for (AsioChannel channel : outputChannels)
      {
        Arrays.fill(channel.block(),0f);
      }
      samplePosition+=BUFFER_SIZE;
      next+=period;
      LockSupport.parkNanos(next-System.nanoTime());
    }
  }
}
