package unnamed;

/**
 * Track settings that the sequence editor gives its engine: every track at the same volume.
 */
public final class EnginePresets
{
	/** The editor's start-up setting: all tracks at -8 dB. */
	public static final EnginePresets standard = new EnginePresets(-8.0F);

	private final float trackVolume;

	private EnginePresets(float trackVolume)
	{
		this.trackVolume = trackVolume;
	}

	public final void applyTo(AudioEngine2 engine)
	{
		for (int i = 0; i < engine.tracks.length; i++)
			engine.getTrack(i).onValueChanged(trackVolume, false);
	}
}
