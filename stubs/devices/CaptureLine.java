// Stand-in for a sound card's capture line: delivers the samples of stub.audio.in (then silence) at the real-time rate of its format.
package devices;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

/**
 * The clock captures frames while the line is started; read hands them on in order and blocks
 * until enough have been captured. The buffer holds at most bufferSize bytes of captured frames
 * that were not read yet.
 */
final class CaptureLine extends SoundCardLine implements TargetDataLine
{
  private WaveInput input;
  /** Frames handed on by read (or dropped by flush) since open. */
  private long consumed;

  CaptureLine(SoundCard mixer, DataLine.Info info, AudioFormat format)
  {
    super(mixer,info,format);
  }

  void openDevice() throws LineUnavailableException
  {
    this.consumed=0;
    try
    {
      this.input=WaveInput.open(this.format);
    }
    catch (IOException e)
    {
      throw (LineUnavailableException)new LineUnavailableException("stub.audio.in: "+e.getMessage()).initCause(e);
    }
  }

  void closeDevice()
  {
    this.input.close();
  }

  public int read(byte[] buffer, int offset, int length)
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
          this.input.read(buffer,offset+done,count);
          this.consumed+=count/this.frameSize;
          done+=count;
          continue;
        }
        if (!this.started)
        {
          break;
        }
      }
      pause();
    }
    return(done);
  }

  public synchronized int available()
  {
    return((int)Math.min(clock()-this.consumed,this.bufferSize/this.frameSize)*this.frameSize);
  }

  /** A capture line has nothing to play out. */
  public void drain()
  {
  }

  /** Drops what was captured and not yet read. */
  public synchronized void flush()
  {
    byte[] dropped=new byte[available()];
    this.input.read(dropped,0,dropped.length);
    this.consumed+=dropped.length/this.frameSize;
    this.interruptions++;
  }

  public boolean isRunning()
  {
    return(isActive());
  }

  public long getLongFramePosition()
  {
    synchronized (this)
    {
      return(this.consumed+available()/this.frameSize);
    }
  }
}
