package unnamed;

/**
 * A time zoom: pixels per second of one view. ProfileStore keeps one for each zoomable view.
 */
public final class TimeScale
{
	public double value;
}
