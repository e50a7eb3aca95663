package unnamed;

import javax.sound.sampled.AudioFormat;

/**
 * A track source of the engines that MIDI gives (MidiFile, the sequence; ControlId, a note and
 * its voices): 16-bit stereo at 44.1 kHz with a volume. The transport flags do not apply to it.
 */
abstract class MidiSource implements AudioEngine
{
	public double volume = 1.0;

	@Override
	public final void setRecording(boolean isRecording)
	{
	}

	@Override
	public final void setPlaying(boolean isPlaying)
	{
	}

	@Override
	public final void setPaused(boolean paused)
	{
	}

	@Override
	public final void setLooped(boolean looped)
	{
	}

	@Override
	public final double getVolume()
	{
		return volume;
	}

	@Override
	public final void setVolume(double volume)
	{
		this.volume = volume;
	}

	@Override
	public final AudioFormat getFormat()
	{
		return new AudioFormat(44100.0F, 16, 2, true, false);
	}

	@Override
	public final int getChannelCount()
	{
		return 2;
	}

	@Override
	public final int getBufferLength()
	{
		return 0;
	}

	@Override
	public final int getSampleRateValue()
	{
		return 44100;
	}
}
