/*
 * Holds one chord-list row's root pitch and chord suffix index.
 */
package unnamed;

public final class ChordOption
{
	public short root;
	public short type;

	public ChordOption(ChordPanel outer)
	{
	}
}
