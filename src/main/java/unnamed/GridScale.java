package unnamed;

/**
 * A vertical zoom: the height in pixels of one row (one key of the MIDI editor).
 */
public final class GridScale
{
	public double value;
}
