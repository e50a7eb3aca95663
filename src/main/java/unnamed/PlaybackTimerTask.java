package unnamed;

import java.util.Objects;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * I am a task for a timer to update the project playback position
 */
final class PlaybackTimerTask extends TimerTask
{
	/**
	 * This is package-visible so PlaybackWarningTask can stop this owner's playback.
	 */
	final EditorWindow owner;

	/**
	 * Creates a new timer task
	 * 
	 * @param owner
	 *        the project to update
	 */
	PlaybackTimerTask(EditorWindow owner)
	{
		this.owner = Objects.requireNonNull(owner);
	}

	/**
	 * The task
	 */
	@Override
	public final void run()
	{
		// Example: startPosition 2.0 s, 500,000 µs played and positionOffset 100,000 gives
		// (2,000,000 + 500,000 − 100,000) / 1000 = 2400 ms. The long cast comes before the integer
		// division.
		if (!owner.project.paused)
		{
			// Project reports time from start position, add start offset and subtract the position offset to get timeline position
			Runnable update = new TimeUpdateTask(owner,
					(long) ((owner.project.startPosition * 1_000_000.0) + owner.project.getMicrosPosition() - owner.project.positionOffset) / 1000);
			if (SwingUtilities.isEventDispatchThread())
				update.run();
			else
				SwingUtilities.invokeLater(update);
		}
		// This is checked even while paused. Each tick on which playing is false posts another
		// stop task.
		if (!owner.project.playing)
		{
			// End playback
			// Run on the event thread
			Runnable warning = new PlaybackWarningTask(this);
			if (SwingUtilities.isEventDispatchThread())
				warning.run();
			else
				SwingUtilities.invokeLater(warning);
		}
	}
}// end class PlaybackTimerTask
