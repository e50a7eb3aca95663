package unnamed;

import java.util.Vector;

/**
 * A note of the sequence editor: channel, key, velocity and its start and end in ticks, with the
 * sampled voices (Note) that the sound font gave it. As a track processor of the editor's engine
 * it renders its voices into the blocks that cover its time.
 */
public final class ControlId extends MidiSource
{
	/** Seconds of one grid cell: the beat width over the pixels per second. */
	public static double pixelScale = 1.0;

	public int channel;
	public int bank;
	public int program;
	/** The engine track (0 to 15) that plays the note: its channel. */
	public int slot;
	/** The track of the MIDI file the note came from. */
	public int trackId;
	/** Brightness of the note's panel, from its velocity. */
	public int level;
	public String text = "";
	public long startTick;
	public long endTick;

	private int key;
	private int velocity;
	/** Seconds per tick. */
	private double timeBase;
	/** Length in seconds used when the note has no end tick (a key played on the keyboard). */
	private double limit;
	private final Vector voices = new Vector(0);
	private double pan = 0.0;
	private boolean idle = true;
	private double renderedTo = 0.0;
	String soundFontPath = "";

	public ControlId(double timeBase)
	{
		this.timeBase = timeBase;
		this.velocity = 100;
		this.level = 10;
		this.limit = 0.0;
	}

	public final int getKey()
	{
		return key;
	}

	public final void setKey(int key)
	{
		this.key = Math.max(0, Math.min(127, key));
	}

	public final int getVelocity()
	{
		return velocity;
	}

	public final void setVelocity(int velocity)
	{
		this.velocity = Math.max(1, Math.min(127, velocity));
		this.level = this.velocity / 10;
	}

	public final double getStartTime()
	{
		return startTick * timeBase;
	}

	public final double getEndTime()
	{
		if (endTick <= startTick && limit > 0) return getStartTime() + limit;
		return endTick * timeBase;
	}

	/** The length in ticks. */
	@Override
	public final long getLength()
	{
		return endTick - startTick;
	}

	public final int getTrackId()
	{
		return trackId;
	}

	/** The sound font the voices came from. */
	@Override
	public final String getPath()
	{
		return soundFontPath;
	}

	/** Sets the length of a note without an end, in seconds. */
	public final void setLimit(double seconds)
	{
		limit = seconds;
	}

	public final int size()
	{
		return voices.size();
	}

	public final Object get(int index)
	{
		return voices.get(index);
	}

	final void setVoices(Vector notes)
	{
		synchronized (voices)
		{
			voices.setSize(0);
			voices.addAll(notes);
		}
	}

	/** Gets the voices ready to play from the start. */
	public final void prepare()
	{
		reset();
	}

	/** True once the note and its release have been rendered to the end, or every voice is stopped. */
	public final boolean reachedEnd()
	{
		boolean stopped;
		synchronized (voices)
		{
			stopped = voices.size() > 0;
			for (int i = 0; i < voices.size(); i++) stopped &= ((Note) voices.get(i)).stopTime >= 0;
		}
		return stopped || renderedTo >= getPitch();
	}

	/** True when the last rendered block held no sound. */
	public final boolean isIdle()
	{
		return idle;
	}

	@Override
	public final int render(int[] samples, double start, double duration, float volumeRight, float pan, boolean looping)
	{
		int frames = samples.length / 2;
		for (int i = 0; i < samples.length; i++) samples[i] = 0;
		if (frames <= 0 || duration <= 0) return 0;
		double rate = frames / duration;
		if (start >= getPitch() || start + duration <= getStartTime())
		{
			renderedTo = start + duration;
			idle = true;
			return 0;
		}
		double[] mix = new double[frames * 2];
		boolean wrote = false;
		double velocityGain = velocity / 127.0 * this.volume;
		synchronized (voices)
		{
			for (int i = 0; i < voices.size(); i++)
				if (((Note) voices.get(i)).addTo(mix, frames, start, rate, getStartTime(), getEndTime(), velocityGain))
					wrote = true;
		}
		renderedTo = start + duration;
		idle = !wrote;
		if (!wrote) return 0;
		double l = Math.min(1.0, 1.0 - this.pan), r = Math.min(1.0, 1.0 + this.pan);
		for (int i = 0; i < frames; i++)
		{
			samples[2 * i] = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, mix[2 * i] * l));
			samples[2 * i + 1] = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, mix[2 * i + 1] * r));
		}
		return 1;
	}

	public final void setPan(double pan)
	{
		this.pan = pan;
	}

	/** Moves the note to start at the time, keeping its length. */
	@Override
	public final void setPosition(double seconds)
	{
		long length = endTick - startTick;
		startTick = Math.max(0, Math.round(seconds / timeBase));
		endTick = startTick + length;
	}

	/** The time the note stops sounding, its release included. */
	@Override
	public final double getPitch()
	{
		double release = 0.0;
		synchronized (voices)
		{
			for (int i = 0; i < voices.size(); i++) release = Math.max(release, ((Note) voices.get(i)).release);
		}
		return getEndTime() + release;
	}

	@Override
	public final double getTempo()
	{
		return 1.0;
	}

	/** The start in ticks. */
	@Override
	public final long getPosition()
	{
		return startTick;
	}

	@Override
	public final void reset()
	{
		synchronized (voices)
		{
			for (int i = 0; i < voices.size(); i++) ((Note) voices.get(i)).reset();
		}
		renderedTo = 0.0;
		idle = true;
	}

	@Override
	public final void close()
	{
	}
}
