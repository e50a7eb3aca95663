// Stand-in for a MIDI input port (a keyboard plugged in): once opened, its transmitters send the events of the MIDI file that the system property stub.midi.in names, in real time.
package devices;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;

/**
 * An input only: no receivers, any number of transmitters. The file's meta events (tempo, end of
 * track) are not sent, as a cable does not carry them. Messages are time-stamped with the device's
 * position, the microseconds since it was opened.
 */
public final class MidiInputDevice implements MidiDevice
{
  static final MidiDevice.Info INFO=new MidiDevice.Info("Software MIDI Input","stubs",
    "Stand-in MIDI input: plays the file that stub.midi.in names","1.0") {};

  static final MidiDevice INSTANCE=new MidiInputDevice();

  private final List<Transmitter> transmitters=new CopyOnWriteArrayList<>();
  private Thread player;
  private long openTime;

  public MidiDevice.Info getDeviceInfo()
  {
    return(INFO);
  }

  /**
   * Reads the file and starts sending its events; the file's time 0 is now.
   */
  public synchronized void open() throws MidiUnavailableException
  {
    if (this.player!=null)
    {
      return;
    }
    List<MidiEvent> events=new ArrayList<>();
    Sequence sequence=null;
    String path=System.getProperty("stub.midi.in");
    if (path!=null && !path.isEmpty())
    {
      try
      {
        sequence=MidiSystem.getSequence(new File(path));
      }
      catch (IOException | InvalidMidiDataException e)
      {
        throw (MidiUnavailableException)new MidiUnavailableException("stub.midi.in: "+e.getMessage()).initCause(e);
      }
      for (Track track : sequence.getTracks())
      {
        for (int i=0; i<track.size(); i++)
        {
          events.add(track.get(i));
        }
      }
      events.sort(Comparator.comparingLong(MidiEvent::getTick));
    }
    Sequence timing=sequence;
    this.openTime=System.nanoTime();
    this.player=new Thread(() -> play(timing,events),"stub MIDI input");
    this.player.setDaemon(true);
    this.player.start();
  }

  private void play(Sequence sequence, List<MidiEvent> events)
  {
    long start=this.openTime;
    double micros=0;
    double microsPerTick=0;
    if (sequence!=null)
    {
      // 120 beats a minute until a tempo event says otherwise; SMPTE files count frames
      microsPerTick=(sequence.getDivisionType()==Sequence.PPQ ? 500000.0 : 1E6/sequence.getDivisionType())
        /sequence.getResolution();
    }
    long tick=0;
    for (MidiEvent event : events)
    {
      micros+=(event.getTick()-tick)*microsPerTick;
      tick=event.getTick();
      MidiMessage message=event.getMessage();
      if (message instanceof MetaMessage)
      {
        MetaMessage meta=(MetaMessage)message;
        if (meta.getType()==0x51 && sequence.getDivisionType()==Sequence.PPQ)
        {
          byte[] tempo=meta.getData();
          microsPerTick=(((tempo[0]&0xFF)<<16)|((tempo[1]&0xFF)<<8)|(tempo[2]&0xFF))/(double)sequence.getResolution();
        }
        continue;
      }
      long wait=start+(long)(micros*1000)-System.nanoTime();
      try
      {
        if (wait>0)
        {
          Thread.sleep(wait/1000000,(int)(wait%1000000));
        }
      }
      catch (InterruptedException e)
      {
        return;
      }
      for (Transmitter transmitter : this.transmitters)
      {
        Receiver receiver=transmitter.getReceiver();
        if (receiver!=null)
        {
          receiver.send(message,(System.nanoTime()-start)/1000);
        }
      }
    }
  }

  /** Stops sending and closes the transmitters. */
  public void close()
  {
    Thread player;
    synchronized (this)
    {
      player=this.player;
      this.player=null;
    }
    if (player!=null)
    {
      player.interrupt();
    }
    for (Transmitter transmitter : this.transmitters)
    {
      transmitter.close();
    }
  }

  public synchronized boolean isOpen()
  {
    return(this.player!=null);
  }

  public synchronized long getMicrosecondPosition()
  {
    return(this.player==null ? -1 : (System.nanoTime()-this.openTime)/1000);
  }

  public int getMaxReceivers()
  {
    return(0);
  }

  public int getMaxTransmitters()
  {
    return(-1);
  }

  public Receiver getReceiver() throws MidiUnavailableException
  {
    throw new MidiUnavailableException("an input device has no receivers");
  }

  public List<Receiver> getReceivers()
  {
    return(new ArrayList<>());
  }

  public Transmitter getTransmitter()
  {
    Transmitter transmitter=new Transmitter()
    {
      private Receiver receiver;

      public synchronized void setReceiver(Receiver receiver)
      {
        this.receiver=receiver;
      }

      public synchronized Receiver getReceiver()
      {
        return(this.receiver);
      }

      public void close()
      {
        MidiInputDevice.this.transmitters.remove(this);
      }
    };
    this.transmitters.add(transmitter);
    return(transmitter);
  }

  public List<Transmitter> getTransmitters()
  {
    return(new ArrayList<>(this.transmitters));
  }
}
