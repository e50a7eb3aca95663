// Stand-in for a sound card's output jack: what the stand-in devices play goes to the WAV file that the system property stub.audio.out names.
package devices;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

import javax.sound.sampled.AudioFormat;

/**
 * One playback into the file named by stub.audio.out. The most recently opened output owns the
 * file: opening a new one starts the file afresh, and older outputs that are still open (the
 * synthesizer's line, for instance) then write nowhere. The header's sizes are patched on close.
 */
public final class WaveOutput
{
  private static WaveOutput current;

  private final RandomAccessFile file;
  private long dataBytes;

  private WaveOutput(RandomAccessFile file)
  {
    this.file=file;
  }

  /**
   * Starts the file for an output in this format (PCM, unsigned at 8 bits, or float), or returns
   * null when stub.audio.out is not set.
   */
  public static synchronized WaveOutput open(AudioFormat format) throws IOException
  {
    String path=System.getProperty("stub.audio.out");
    if (path==null || path.isEmpty())
    {
      return(null);
    }
    if (current!=null)
    {
      current.file.close();
    }
    RandomAccessFile file=new RandomAccessFile(path,"rw");
    file.setLength(0);
    int channels=format.getChannels();
    int bytes=(format.getSampleSizeInBits()+7)/8;
    int rate=Math.round(format.getSampleRate());
    boolean floating=format.getEncoding().equals(AudioFormat.Encoding.PCM_FLOAT);
    file.writeBytes("RIFF");
    file.writeInt(Integer.reverseBytes(36));
    file.writeBytes("WAVEfmt ");
    file.writeInt(Integer.reverseBytes(16));
    file.writeShort(Short.reverseBytes((short)(floating ? 3 : 1)));
    file.writeShort(Short.reverseBytes((short)channels));
    file.writeInt(Integer.reverseBytes(rate));
    file.writeInt(Integer.reverseBytes(rate*channels*bytes));
    file.writeShort(Short.reverseBytes((short)(channels*bytes)));
    file.writeShort(Short.reverseBytes((short)(bytes*8)));
    file.writeBytes("data");
    file.writeInt(0);
    current=new WaveOutput(file);
    return(current);
  }

  public void write(byte[] buffer, int offset, int length)
  {
    synchronized (WaveOutput.class)
    {
      if (current!=this)
      {
        return;
      }
      try
      {
        this.file.write(buffer,offset,length);
        this.dataBytes+=length;
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }
  }

  /**
   * Writes the RIFF and data sizes into the header and closes the file.
   */
  public void close()
  {
    synchronized (WaveOutput.class)
    {
      if (current!=this)
      {
        return;
      }
      current=null;
      try
      {
        this.file.seek(4);
        this.file.writeInt(Integer.reverseBytes((int)(36+this.dataBytes)));
        this.file.seek(40);
        this.file.writeInt(Integer.reverseBytes((int)this.dataBytes));
        this.file.close();
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }
  }
}
