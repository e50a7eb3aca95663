package unnamed;

import java.util.Objects;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * I am a task for a timer to update the project playback position
 */
final class PositionTimerTask extends TimerTask
{
	/**
	 * This is package-visible so PositionWarningTask can stop this owner's playback.
	 */
	final SequenceEditorFrame owner;

	/**
	 * Creates a new timer task
	 * 
	 * @param owner
	 *        the project to update
	 */
	PositionTimerTask(SequenceEditorFrame owner)
	{
		this.owner = Objects.requireNonNull(owner);
	}

	/**
	 * The task
	 */
	@Override
	public final void run()
	{
		if (!owner.audioEngine.paused)
		{// Project reports time from start position, add start offset and subtract the position offset to get timeline position
			// Negative positions are clamped to 0. Example: startPosition 0, 50,000 µs played and
			// positionOffset 100,000 gives −50 ms, shown as 0.
			Runnable update = new PositionUpdateTask(owner,
					(long) Math.max(0, ((owner.audioEngine.startPosition * 1_000_000.0) + owner.audioEngine.getMicrosPosition()
							- owner.audioEngine.positionOffset) / 1000.0));
			if (SwingUtilities.isEventDispatchThread())
				update.run();
			else
				SwingUtilities.invokeLater(update);
		}
		// This is checked on every tick, so a stop task is posted each time playing is false.
		if (!owner.audioEngine.playing)
		{
			// End playback
			// Run on the event thread
			Runnable warning = new PositionWarningTask(this);
			if (SwingUtilities.isEventDispatchThread())
				warning.run();
			else
				SwingUtilities.invokeLater(warning);
		}// end end playback
	}
}// end class PositionTimerTask
