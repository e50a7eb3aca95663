package unnamed;

/**
 * The times that SplitTimesDialog edits for a clip on the time line: where the clip starts and
 * ends, and its range, the stretch of the time line that the clip's file covers (the clip cannot
 * be trimmed beyond it). A range answers getStart() and getLength().
 */
public final class TimedSection
{
	private final double startTime, endTime;
	private final TimedSection range;

	private TimedSection(double startTime, double endTime, TimedSection range)
	{
		this.startTime = startTime;
		this.endTime = endTime;
		this.range = range;
	}

	/**
	 * The clip's left edge (getEnd), its right edge (getStep), and as range the file placed at
	 * getScale with its length getStart.
	 */
	public TimedSection(AppController clip)
	{
		this(clip.getEnd(), clip.getStep(), new TimedSection(clip.getScale(), clip.getScale() + clip.getStart(), null));
	}

	public double getStartTime()
	{
		return this.startTime;
	}

	public double getEndTime()
	{
		return this.endTime;
	}

	public TimedSection getRange()
	{
		return this.range;
	}

	public double getStart()
	{
		return this.startTime;
	}

	public double getLength()
	{
		return this.endTime - this.startTime;
	}
}
