// Stand-in for a direct-audio device: the Java Sound mixer that its info names.
package sound.daudio;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;

public final class DirectAudioDevice implements Mixer
{
  private final Mixer mixer;

  public DirectAudioDevice(Mixer.Info info)
  {
    this.mixer=AudioSystem.getMixer(info);
  }

  public Mixer.Info getMixerInfo()
  {
    return(this.mixer.getMixerInfo());
  }

  public Line.Info[] getSourceLineInfo()
  {
    return(this.mixer.getSourceLineInfo());
  }

  public Line.Info[] getTargetLineInfo()
  {
    return(this.mixer.getTargetLineInfo());
  }

  public Line.Info[] getSourceLineInfo(Line.Info info)
  {
    return(this.mixer.getSourceLineInfo(info));
  }

  public Line.Info[] getTargetLineInfo(Line.Info info)
  {
    return(this.mixer.getTargetLineInfo(info));
  }

  public boolean isLineSupported(Line.Info info)
  {
    return(this.mixer.isLineSupported(info));
  }

  public Line getLine(Line.Info info) throws LineUnavailableException
  {
    return(this.mixer.getLine(info));
  }

  public int getMaxLines(Line.Info info)
  {
    return(this.mixer.getMaxLines(info));
  }

  public Line[] getSourceLines()
  {
    return(this.mixer.getSourceLines());
  }

  public Line[] getTargetLines()
  {
    return(this.mixer.getTargetLines());
  }

  public void synchronize(Line[] lines, boolean maintainSync)
  {
    this.mixer.synchronize(lines,maintainSync);
  }

  public void unsynchronize(Line[] lines)
  {
    this.mixer.unsynchronize(lines);
  }

  public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync)
  {
    return(this.mixer.isSynchronizationSupported(lines,maintainSync));
  }

  public Line.Info getLineInfo()
  {
    return(this.mixer.getLineInfo());
  }

  public void open() throws LineUnavailableException
  {
    this.mixer.open();
  }

  public void close()
  {
    this.mixer.close();
  }

  public boolean isOpen()
  {
    return(this.mixer.isOpen());
  }

  public Control[] getControls()
  {
    return(this.mixer.getControls());
  }

  public boolean isControlSupported(Control.Type control)
  {
    return(this.mixer.isControlSupported(control));
  }

  public Control getControl(Control.Type control)
  {
    return(this.mixer.getControl(control));
  }

  public void addLineListener(LineListener listener)
  {
    this.mixer.addLineListener(listener);
  }

  public void removeLineListener(LineListener listener)
  {
    this.mixer.removeLineListener(listener);
  }
}
