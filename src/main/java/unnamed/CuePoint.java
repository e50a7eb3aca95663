package unnamed;

/**
 * One point of a WAV cue list: its id and its position, in bytes from the start of the audio
 * data.
 */
public final class CuePoint
{
	public long id;
	public int position;
}
