package unnamed;

/**
 * One label of a WAV associated-data list: the id of the cue point it names, and its text.
 */
public final class CueLabel
{
	public long id;
	public String text = "";
}
