// Stand-in for a sound card's input jack: the stand-in devices capture the WAV file that the system property stub.audio.in names.
package devices;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * The samples of the file named by stub.audio.in, converted to a device's format, followed by
 * silence. Without the property it gives silence only.
 */
public final class WaveInput
{
  private final AudioInputStream stream;
  private final byte silence;

  private WaveInput(AudioInputStream stream, AudioFormat format)
  {
    this.stream=stream;
    this.silence=(byte)(format.getEncoding().equals(AudioFormat.Encoding.PCM_UNSIGNED) ? 0x80 : 0);
  }

  public static WaveInput open(AudioFormat format) throws IOException
  {
    String path=System.getProperty("stub.audio.in");
    if (path==null || path.isEmpty())
    {
      return(new WaveInput(null,format));
    }
    try
    {
      AudioInputStream stream=AudioSystem.getAudioInputStream(new File(path));
      if (!stream.getFormat().matches(format))
      {
        stream=AudioSystem.getAudioInputStream(format,stream);
      }
      return(new WaveInput(stream,format));
    }
    catch (UnsupportedAudioFileException | IllegalArgumentException e)
    {
      throw new IOException(path+": "+e.getMessage(),e);
    }
  }

  /**
   * Fills the range with the next samples, and with silence once the file has ended.
   */
  public void read(byte[] buffer, int offset, int length)
  {
    int done=0;
    try
    {
      while (this.stream!=null && done<length)
      {
        int count=this.stream.read(buffer,offset+done,length-done);
        if (count<0)
        {
          break;
        }
        done+=count;
      }
    }
    catch (IOException e)
    {
      System.err.println("stub.audio.in: "+e);
    }
    Arrays.fill(buffer,offset+done,offset+length,this.silence);
  }

  public void close()
  {
    try
    {
      if (this.stream!=null)
      {
        this.stream.close();
      }
    }
    catch (IOException e)
    {
    }
  }
}
