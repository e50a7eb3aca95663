// Stand-in for a sound card's playback line: takes bytes at the real-time rate of its format and writes them to stub.audio.out.
package devices;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * The buffer holds what was written and not yet played; the clock plays it while the line is
 * started, and write blocks while the buffer is full. When the buffer runs empty the clock waits
 * for new data, as a device does after an underrun.
 */
final class PlaybackLine extends SoundCardLine implements SourceDataLine
{
  private WaveOutput output;
  /** Frames written since open. */
  private long written;

  PlaybackLine(SoundCard mixer, DataLine.Info info, AudioFormat format)
  {
    super(mixer,info,format);
  }

  void openDevice() throws LineUnavailableException
  {
    this.written=0;
    try
    {
      this.output=WaveOutput.open(this.format);
    }
    catch (IOException e)
    {
      throw (LineUnavailableException)new LineUnavailableException("stub.audio.out: "+e.getMessage()).initCause(e);
    }
  }

  void closeDevice()
  {
    if (this.output!=null)
    {
      this.output.close();
    }
  }

  /** Frames played so far: the clock, held back to what was written. */
  private synchronized long played()
  {
    long clock=clock();
    if (clock>this.written)
    {
      setClock(this.written);
      return(this.written);
    }
    return(clock);
  }

  public int write(byte[] buffer, int offset, int length)
  {
    if (length%this.frameSize!=0)
    {
      throw new IllegalArgumentException("not a whole number of frames: "+length);
    }
    int done=0;
    int interruptions=this.interruptions;
    while (done<length && !Thread.currentThread().isInterrupted())
    {
      synchronized (this)
      {
        if (!this.open || this.interruptions!=interruptions)
        {
          break;
        }
        int count=Math.min(available(),length-done);
        if (count>0)
        {
          if (this.output!=null)
          {
            this.output.write(buffer,offset+done,count);
          }
          this.written+=count/this.frameSize;
          done+=count;
          continue;
        }
      }
      pause();
    }
    return(done);
  }

  public synchronized int available()
  {
    return(this.bufferSize-(int)(this.written-played())*this.frameSize);
  }

  /** Waits until all that was written has been played; a stopped line does not wait. */
  public void drain()
  {
    while (!Thread.currentThread().isInterrupted())
    {
      synchronized (this)
      {
        if (!this.open || !this.started || played()>=this.written)
        {
          return;
        }
      }
      pause();
    }
  }

  /** Drops what was not yet played. */
  public synchronized void flush()
  {
    this.written=played();
    this.interruptions++;
  }

  public synchronized boolean isRunning()
  {
    return(this.started && played()<this.written);
  }

  public long getLongFramePosition()
  {
    return(played());
  }
}
