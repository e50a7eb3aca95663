package unnamed;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * The MIDI sequence that the sequence editor works on, with the file it was read from. send(...)
 * removes or adds channel events: with the status alone it removes every event of that status,
 * with a controller number it removes that controller, and with values it adds the event.
 * Controller values are 14-bit: the MSB controller carries value / 128 and the LSB value % 128.
 */
public class MidiFile extends MidiSource
{
	/** Text events starting with this prefix hold the path of the sound font the file was saved with. */
	public static final String markerPrefix = "SoundFont: ";

	/** Kept for the engine's track list, which positions a rendered MIDI file like a clip. */
	public double position = 0.0;
	public double trim = 0.0;

	private File file;
	private Sequence sequence;

	/**
	 * Reads the file, or makes a new empty sequence when the file is null and create is set.
	 */
	public MidiFile(File file, TimeScale timeScale, boolean create) throws InvalidMidiDataException, IOException
	{
		this.file = file;
		if (file != null)
			sequence = MidiSystem.getSequence(file);
		else if (create)
			createSequence();
	}

	public final Sequence getSequence()
	{
		return sequence;
	}

	/**
	 * A new sequence of 480 ticks per quarter with one track, 120 BPM and 4/4.
	 */
	public final Sequence createSequence()
	{
		try
		{
			sequence = new Sequence(Sequence.PPQ, 480);
			Track track = sequence.createTrack();
			MetaMessage tempo = new MetaMessage();
			tempo.setMessage(81, new byte[] {7, (byte) 161, 32}, 3);
			track.add(new MidiEvent(tempo, 0));
			MetaMessage signature = new MetaMessage();
			signature.setMessage(88, new byte[] {4, 2, 24, 8}, 4);
			track.add(new MidiEvent(signature, 0));
		}
		catch (InvalidMidiDataException e)
		{
			sequence = null;
		}
		return sequence;
	}

	/**
	 * Seconds per tick from the first tempo event (120 BPM when there is none).
	 */
	public final double getTickScale()
	{
		return getTickScale(sequence);
	}

	static double getTickScale(Sequence sequence)
	{
		if (sequence == null) return 500000.0 / 1000000.0 / 480.0;
		if (sequence.getDivisionType() != Sequence.PPQ)
			return 1.0 / (sequence.getDivisionType() * sequence.getResolution());
		long micros = 500000;
		long first = Long.MAX_VALUE;
		for (Track track : sequence.getTracks())
		{
			for (int i = 0; i < track.size(); i++)
			{
				MidiMessage m = track.get(i).getMessage();
				byte[] b = m.getMessage();
				if (m.getStatus() == 255 && b.length == 6 && b[1] == 81 && track.get(i).getTick() < first)
				{
					first = track.get(i).getTick();
					micros = ((b[3] & 255) << 16) + ((b[4] & 255) << 8) + (b[5] & 255);
				}
			}
		}
		return micros / 1000000.0 / sequence.getResolution();
	}

	public final File getFile()
	{
		return file;
	}

	public final String getFilePath()
	{
		return file == null ? "" : file.getPath();
	}

	/** The file's path, as a track source of the engine. */
	@Override
	public final String getPath()
	{
		return getFilePath();
	}

	@Override
	public final void setPosition(double position)
	{
		this.position = position;
	}

	/** The end of the sequence on the time line, in seconds. */
	@Override
	public final double getPitch()
	{
		return position + getTempo();
	}

	/** The length of the sequence in seconds. */
	@Override
	public final double getTempo()
	{
		return sequence == null ? 0.0 : sequence.getMicrosecondLength() / 1000000.0;
	}

	@Override
	public final long getPosition()
	{
		return 0;
	}

	/** The length in ticks. */
	@Override
	public final long getLength()
	{
		return sequence == null ? 0 : sequence.getTickLength();
	}

	@Override
	public final void reset()
	{
	}

	// As a track source the MIDI file itself makes no sound: the engine renders it to audio first.
	@Override
	public final int render(int[] samples, double start, double duration, float gain, float pan, boolean offline)
	{
		return 0;
	}

	@Override
	public final void close() throws IOException
	{
		sequence = null;
	}

	/**
	 * The 14-bit value of a controller pair on the channel of status (0xB0 + channel): the first
	 * event in the sequence wins. Without one, the MIDI defaults: volume 100, pan centre, others 0.
	 */
	public final int getController(int status, int msb, int lsb)
	{
		int hi = -1, lo = -1;
		if (sequence != null)
			for (Track track : sequence.getTracks())
				for (int i = 0; i < track.size(); i++)
				{
					MidiMessage m = track.get(i).getMessage();
					if (m instanceof ShortMessage && m.getStatus() == status)
					{
						ShortMessage s = (ShortMessage) m;
						if (s.getData1() == msb && hi < 0) hi = s.getData2();
						else if (s.getData1() == lsb && lo < 0) lo = s.getData2();
					}
				}
		if (hi < 0)
		{
			if (msb == 7) return 100 << 7;
			if (msb == 10) return 64 << 7;
			return 0;
		}
		return (hi << 7) + Math.max(lo, 0);
	}

	/**
	 * The first program change of status (0xC0 + channel), or 0.
	 */
	public final int getProgram(int status)
	{
		if (sequence != null)
			for (Track track : sequence.getTracks())
				for (int i = 0; i < track.size(); i++)
				{
					MidiMessage m = track.get(i).getMessage();
					if (m instanceof ShortMessage && m.getStatus() == status)
						return ((ShortMessage) m).getData1();
				}
		return 0;
	}

	/**
	 * Removes every event with this status byte.
	 */
	public final void send(int status)
	{
		remove(status, -1);
	}

	/**
	 * Removes every event with this status byte and first data byte.
	 */
	public final void send(int status, int data1)
	{
		remove(status, data1);
	}

	/**
	 * Adds a short message at tick to the first track.
	 */
	public final void send(int status, int data1, int data2, long tick)
	{
		if (sequence == null) return;
		try
		{
			ShortMessage m = new ShortMessage();
			m.setMessage(status, data1 & 127, data2 & 127);
			if (sequence.getTracks().length == 0) sequence.createTrack();
			sequence.getTracks()[0].add(new MidiEvent(m, tick));
		}
		catch (InvalidMidiDataException e)
		{
		}
	}

	/**
	 * Adds a controller pair at tick: value / 128 on the MSB controller and value % 128 on the LSB.
	 */
	public final void send(int status, int msb, int lsb, int value, long tick)
	{
		send(status, msb, value >> 7, tick);
		send(status, lsb, value & 127, tick);
	}

	private void remove(int status, int data1)
	{
		if (sequence == null) return;
		for (Track track : sequence.getTracks())
			for (int i = track.size() - 1; i >= 0; i--)
			{
				MidiMessage m = track.get(i).getMessage();
				if (m.getStatus() == status && (data1 < 0 || (m instanceof ShortMessage && ((ShortMessage) m).getData1() == data1)))
					track.remove(track.get(i));
			}
	}

	/**
	 * The first text event holding the sound font marker, or null.
	 */
	public static String findMarker(Sequence sequence)
	{
		if (sequence == null) return null;
		for (Track track : sequence.getTracks())
			for (int i = 0; i < track.size(); i++)
			{
				MidiMessage m = track.get(i).getMessage();
				if (m instanceof MetaMessage && ((MetaMessage) m).getType() == 1)
				{
					String text = new String(((MetaMessage) m).getData());
					if (text.startsWith(markerPrefix)) return text;
				}
			}
		return null;
	}

	/**
	 * The sound font path stored in the marker, or null.
	 */
	public static String findSoundFont(Sequence sequence)
	{
		String marker = findMarker(sequence);
		return marker == null ? null : marker.substring(markerPrefix.length());
	}

	/**
	 * A 14-bit volume controller value as gain in dB (40 log10 of the fraction, the MIDI curve).
	 */
	public static float toVolume(int value)
	{
		if (value <= 0) return -96.0F;
		return (float) Math.max(-96.0, 40.0 * Math.log10(value / 16383.0));
	}

	public static int fromVolume(float dB)
	{
		return (int) Math.max(0, Math.min(16383, Math.round(16383.0 * Math.pow(10.0, dB / 40.0))));
	}

	/**
	 * A 14-bit pan controller value as pan in [-1, 1], centre 8192.
	 */
	public static float toPan(int value)
	{
		return (float) Math.max(-1.0, Math.min(1.0, (value - 8192) / 8191.0));
	}

	public static int fromPan(float pan)
	{
		return (int) Math.max(0, Math.min(16383, Math.round(8192 + pan * 8191.0)));
	}
}
