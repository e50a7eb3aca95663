// Stand-in for a sound card (this machine has none): one Java Sound mixer with a playback line and a capture line.
package devices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

/**
 * The lines take 8-bit unsigned, 16- and 24-bit signed little-endian and 32-bit float PCM, at any
 * rate, in mono or stereo. Playback goes to the file that stub.audio.out names, capture comes
 * from the file that stub.audio.in names (see WaveOutput and WaveInput).
 */
public final class SoundCard implements Mixer
{
  static final Mixer.Info INFO=new Mixer.Info("Software Sound Card","stubs",
    "Stand-in sound card: plays to stub.audio.out, records from stub.audio.in","1.0") {};

  static final SoundCard INSTANCE=new SoundCard();

  private static final AudioFormat[] FORMATS=formats();
  private static final DataLine.Info SOURCE=new DataLine.Info(SourceDataLine.class,FORMATS,
    AudioSystem.NOT_SPECIFIED,AudioSystem.NOT_SPECIFIED);
  private static final DataLine.Info TARGET=new DataLine.Info(TargetDataLine.class,FORMATS,
    AudioSystem.NOT_SPECIFIED,AudioSystem.NOT_SPECIFIED);
  private static final AudioFormat DEFAULT_FORMAT=new AudioFormat(44100f,16,2,true,false);

  private final List<Line> sourceLines=new CopyOnWriteArrayList<>();
  private final List<Line> targetLines=new CopyOnWriteArrayList<>();
  private boolean open;

  private static AudioFormat[] formats()
  {
    List<AudioFormat> formats=new ArrayList<>();
    float any=AudioSystem.NOT_SPECIFIED;
    for (int channels=1; channels<=2; channels++)
    {
      formats.add(new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED,any,8,channels,channels,any,false));
      formats.add(new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,any,16,channels,2*channels,any,false));
      formats.add(new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,any,24,channels,3*channels,any,false));
      formats.add(new AudioFormat(AudioFormat.Encoding.PCM_FLOAT,any,32,channels,4*channels,any,false));
    }
    return(formats.toArray(new AudioFormat[0]));
  }

  void lineOpened(SoundCardLine line)
  {
    (line instanceof PlaybackLine ? this.sourceLines : this.targetLines).add(line);
  }

  void lineClosed(SoundCardLine line)
  {
    this.sourceLines.remove(line);
    this.targetLines.remove(line);
  }

  public Mixer.Info getMixerInfo()
  {
    return(INFO);
  }

  public Line.Info[] getSourceLineInfo()
  {
    return(new Line.Info[] { SOURCE });
  }

  public Line.Info[] getTargetLineInfo()
  {
    return(new Line.Info[] { TARGET });
  }

  public Line.Info[] getSourceLineInfo(Line.Info info)
  {
    return(info.matches(SOURCE) ? getSourceLineInfo() : new Line.Info[0]);
  }

  public Line.Info[] getTargetLineInfo(Line.Info info)
  {
    return(info.matches(TARGET) ? getTargetLineInfo() : new Line.Info[0]);
  }

  public boolean isLineSupported(Line.Info info)
  {
    return(info.matches(SOURCE) || info.matches(TARGET));
  }

  /**
   * A new line each time; its format is the first one that the request names fully, if any.
   */
  public Line getLine(Line.Info info)
  {
    AudioFormat format=DEFAULT_FORMAT;
    if (info instanceof DataLine.Info)
    {
      for (AudioFormat requested : ((DataLine.Info)info).getFormats())
      {
        if (requested.getSampleRate()!=AudioSystem.NOT_SPECIFIED && SOURCE.isFormatSupported(requested))
        {
          format=requested;
          break;
        }
      }
    }
    if (info.matches(SOURCE))
    {
      return(new PlaybackLine(this,SOURCE,format));
    }
    if (info.matches(TARGET))
    {
      return(new CaptureLine(this,TARGET,format));
    }
    throw new IllegalArgumentException("unsupported line: "+info);
  }

  public int getMaxLines(Line.Info info)
  {
    return(isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0);
  }

  public Line[] getSourceLines()
  {
    return(this.sourceLines.toArray(new Line[0]));
  }

  public Line[] getTargetLines()
  {
    return(this.targetLines.toArray(new Line[0]));
  }

  public void synchronize(Line[] lines, boolean maintainSync)
  {
    throw new IllegalArgumentException("synchronization is not supported");
  }

  public void unsynchronize(Line[] lines)
  {
    throw new IllegalArgumentException("synchronization is not supported");
  }

  public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync)
  {
    return(false);
  }

  public Line.Info getLineInfo()
  {
    return(new Line.Info(Mixer.class));
  }

  public synchronized void open()
  {
    this.open=true;
  }

  /** The lines are opened and closed on their own and stay as they are. */
  public synchronized void close()
  {
    this.open=false;
  }

  public synchronized boolean isOpen()
  {
    return(this.open);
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

  /**
   * Listeners are dropped here, so nobody is told when this mixer opens or closes; Java Sound's
   * Line contract has a line call each listener's update method with a LineEvent whenever its
   * status changes.
   */
  public void addLineListener(LineListener listener)
  {
  }

  public void removeLineListener(LineListener listener)
  {
  }
}
