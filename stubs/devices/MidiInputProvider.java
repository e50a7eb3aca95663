// Stand-in for a MIDI interface's driver (this machine has none): offers the one MidiInputDevice.
package devices;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.spi.MidiDeviceProvider;

/**
 * Registered in META-INF/services/javax.sound.midi.spi.MidiDeviceProvider.
 */
public final class MidiInputProvider extends MidiDeviceProvider
{
  public MidiDevice.Info[] getDeviceInfo()
  {
    return(new MidiDevice.Info[] { MidiInputDevice.INFO });
  }

  public MidiDevice getDevice(MidiDevice.Info info)
  {
    if (info!=MidiInputDevice.INFO)
    {
      throw new IllegalArgumentException("no such device: "+info);
    }
    return(MidiInputDevice.INSTANCE);
  }
}
