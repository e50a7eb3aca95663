// Stand-in for the sound card driver that Java Sound finds (this machine has no sound card): offers the one SoundCard mixer.
package devices;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Registered in META-INF/services/javax.sound.sampled.spi.MixerProvider.
 */
public final class SoundCardProvider extends MixerProvider
{
  public Mixer.Info[] getMixerInfo()
  {
    return(new Mixer.Info[] { SoundCard.INFO });
  }

  /** The sound card, also when asked for the default mixer (null). */
  public Mixer getMixer(Mixer.Info info)
  {
    if (info!=null && info!=SoundCard.INFO)
    {
      throw new IllegalArgumentException("no such mixer: "+info);
    }
    return(SoundCard.INSTANCE);
  }
}
