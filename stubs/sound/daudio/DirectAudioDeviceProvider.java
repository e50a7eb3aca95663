// Stand-in for the direct-audio device layer: its device list is the list of Java Sound mixers.
package sound.daudio;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

public final class DirectAudioDeviceProvider
{
  /** The devices, as of the last init. */
  public static Mixer.Info[] infos=new Mixer.Info[0];

  public static void init()
  {
    infos=AudioSystem.getMixerInfo();
  }
}
