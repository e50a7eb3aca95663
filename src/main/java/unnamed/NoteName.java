package unnamed;

/**
 * The format a note's sampled voice was recorded in: its channel type (2 and 4 are the stereo
 * ones) and its sample rate.
 */
public final class NoteName {
	public int channelType;
	public float sampleRate;
}
