package unnamed;

/**
 * A scale that holds the pattern tab's chord: its root, its family (pattern) and the step it
 * starts at (the mode).
 */
public final class ScalePosition
{
	public short root;
	public short pattern;
	public short start;

	/**
	 * The panel argument is not used.
	 */
	public ScalePosition(ScaleSettingsPanel outer)
	{
	}
}
