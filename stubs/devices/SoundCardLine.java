// Stand-in for a sound card's data line: what playback and capture lines share (format, buffer, real-time clock, state, events).
package devices;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

/**
 * A line of the stand-in sound card. Its clock counts frames at the format's rate in real time
 * while the line is started; the subclasses measure their data against it.
 */
abstract class SoundCardLine implements DataLine
{
  private final SoundCard mixer;
  private final DataLine.Info info;
  private final List<LineListener> listeners=new CopyOnWriteArrayList<>();

  AudioFormat format;
  int bufferSize;
  int frameSize;
  boolean open;
  boolean started;
  /** Bumped by flush and close, so that a blocked read or write returns. */
  int interruptions;

  private long clockBase;
  private long clockStart;

  SoundCardLine(SoundCard mixer, DataLine.Info info, AudioFormat format)
  {
    this.mixer=mixer;
    this.info=info;
    this.format=format;
    this.frameSize=format.getFrameSize();
    this.bufferSize=defaultBufferSize(format);
  }

  /** Half a second of audio. */
  private static int defaultBufferSize(AudioFormat format)
  {
    return((int)(format.getFrameRate()/2)*format.getFrameSize());
  }

  /** Opens the file behind the line. */
  abstract void openDevice() throws LineUnavailableException;

  abstract void closeDevice();

  /** Frames counted by the clock since the line was opened. */
  final synchronized long clock()
  {
    if (!this.started)
    {
      return(this.clockBase);
    }
    return(this.clockBase+(long)((System.nanoTime()-this.clockStart)*(double)this.format.getFrameRate()/1E9));
  }

  /** Sets the clock to this frame count from now on. */
  final synchronized void setClock(long frames)
  {
    this.clockBase=frames;
    this.clockStart=System.nanoTime();
  }

  /** Lets a blocked read or write wait a little for the clock. */
  final void pause()
  {
    try
    {
      Thread.sleep(2);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }

  public void open(AudioFormat format, int bufferSize) throws LineUnavailableException
  {
    if (!this.info.isFormatSupported(format))
    {
      throw new IllegalArgumentException("unsupported format: "+format);
    }
    synchronized (this)
    {
      if (this.open)
      {
        return;
      }
      this.format=format;
      this.frameSize=format.getFrameSize();
      this.bufferSize=(bufferSize>=this.frameSize ? bufferSize-bufferSize%this.frameSize : defaultBufferSize(format));
      openDevice();
      this.open=true;
      this.started=false;
      setClock(0);
    }
    this.mixer.lineOpened(this);
    fire(LineEvent.Type.OPEN);
  }

  public void open(AudioFormat format) throws LineUnavailableException
  {
    open(format,AudioSystem.NOT_SPECIFIED);
  }

  public void open() throws LineUnavailableException
  {
    open(this.format,this.bufferSize);
  }

  public void close()
  {
    synchronized (this)
    {
      if (!this.open)
      {
        return;
      }
      stop();
      this.open=false;
      this.interruptions++;
      closeDevice();
    }
    this.mixer.lineClosed(this);
    fire(LineEvent.Type.CLOSE);
  }

  public synchronized boolean isOpen()
  {
    return(this.open);
  }

  public void start()
  {
    synchronized (this)
    {
      if (!this.open || this.started)
      {
        return;
      }
      setClock(this.clockBase);
      this.started=true;
    }
    fire(LineEvent.Type.START);
  }

  public void stop()
  {
    synchronized (this)
    {
      if (!this.started)
      {
        return;
      }
      this.clockBase=clock();
      this.started=false;
    }
    fire(LineEvent.Type.STOP);
  }

  public synchronized boolean isActive()
  {
    return(this.started);
  }

  public synchronized AudioFormat getFormat()
  {
    return(this.format);
  }

  public synchronized int getBufferSize()
  {
    return(this.bufferSize);
  }

  public int getFramePosition()
  {
    return((int)getLongFramePosition());
  }

  public long getMicrosecondPosition()
  {
    return((long)(getLongFramePosition()*1E6/this.format.getFrameRate()));
  }

  public float getLevel()
  {
    return(AudioSystem.NOT_SPECIFIED);
  }

  public DataLine.Info getLineInfo()
  {
    return(this.info);
  }

  public Control[] getControls()
  {
    return(new Control[0]);
  }

  public boolean isControlSupported(Control.Type control)
  {
    return(false);
  }

  public Control getControl(Control.Type control)
  {
    throw new IllegalArgumentException("unsupported control: "+control);
  }

  public void addLineListener(LineListener listener)
  {
    this.listeners.add(listener);
  }

  public void removeLineListener(LineListener listener)
  {
    this.listeners.remove(listener);
  }

  private void fire(LineEvent.Type type)
  {
    LineEvent event=new LineEvent(this,type,getLongFramePosition());
    for (LineListener listener : this.listeners)
    {
      listener.update(event);
    }
  }
}
