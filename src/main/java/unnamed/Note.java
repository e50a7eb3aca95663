package unnamed;

import javax.sound.sampled.AudioFormat;

/**
 * One sampled voice of a note: a sound-font sample played at the note's pitch, with the zone's
 * loop, attenuation and pan. stop() starts the release from the last time that was rendered.
 */
public final class Note
{
	/** The format this voice is played in; null until a player sets it. */
	public AudioFormat format;
	/** The preset the sample came from. */
	public SoundFontEntry source;
	/** The sample's own format: one channel at its recorded rate. */
	public NoteName noteName;
	/** Where the sample starts in the sound font's sample data. */
	public int start;

	final short[] data;
	final int sampleStart, sampleEnd, loopStart, loopEnd;
	final boolean looped;
	/** Sample frames per second of playing time, the pitch included. */
	final double step;
	final double gain;
	final double left, right;
	final double release;

	private double lastTime = 0.0;
	double stopTime = -1.0;

	Note(SoundFontEntry source, short[] data, int sampleStart, int sampleEnd, int loopStart, int loopEnd, boolean looped,
			double step, double gain, double pan, double release)
	{
		this.source = source;
		this.data = data;
		this.sampleStart = sampleStart;
		this.sampleEnd = sampleEnd;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
		this.looped = looped && loopEnd > loopStart + 1;
		this.step = step;
		this.gain = gain;
		// equal-power pan, pan in [-1, 1]
		this.left = Math.cos((pan + 1.0) * Math.PI / 4.0);
		this.right = Math.sin((pan + 1.0) * Math.PI / 4.0);
		this.release = release;
		this.start = sampleStart;
	}

	/** Releases the voice at the last rendered time. */
	public final void stop()
	{
		if (stopTime < 0) stopTime = lastTime;
	}

	final void reset()
	{
		stopTime = -1.0;
		lastTime = 0.0;
	}

	/**
	 * Adds this voice to interleaved stereo doubles for the frames from time t0 at rate; the note
	 * sounds from noteStart to noteEnd (or the stop time) and then fades over the release.
	 * Returns true when a frame was written.
	 */
	final boolean addTo(double[] mix, int frames, double t0, double rate, double noteStart, double noteEnd, double velocityGain)
	{
		boolean wrote = false;
		double end = noteEnd;
		if (stopTime >= 0 && stopTime < end) end = Math.max(noteStart, stopTime);
		double stepPerSecond = step;
		for (int i = 0; i < frames; i++)
		{
			double t = t0 + i / rate;
			if (t < noteStart || t >= end + release) continue;
			double pos = (t - noteStart) * stepPerSecond;
			double p = sampleStart + pos;
			if (looped && p >= loopStart)
				p = loopStart + (p - loopStart) % (loopEnd - loopStart);
			if (p >= sampleEnd - 1) continue;
			int k = (int) p;
			double frac = p - k;
			double s = data[k] * (1.0 - frac) + data[k + 1] * frac;
			double env = 1.0;
			double sinceStart = t - noteStart;
			if (sinceStart < 0.002) env = sinceStart / 0.002;
			if (t >= end) env *= release <= 0 ? 0.0 : 1.0 - (t - end) / release;
			double v = s * env * gain * velocityGain * 65536.0;
			mix[2 * i] += v * left;
			mix[2 * i + 1] += v * right;
			wrote = true;
		}
		lastTime = t0 + frames / rate;
		return wrote;
	}
}
