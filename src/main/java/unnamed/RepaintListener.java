package unnamed;

/**
 * A view that shows its visible time range and its length in the tool bar's time fields. Callers
 * that repaint the view ask it to update the visible times.
 */
public interface RepaintListener
{
	public void updateVisibleTimes();

	public void updateLengthDisplay();
}
