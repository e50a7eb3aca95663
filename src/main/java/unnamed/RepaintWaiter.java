package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;

import javax.swing.SwingUtilities;

/**
 * Polls RenderState.running every 100 ms. It then repaints the canvas on the event dispatch thread
 * once rendering ends or the wait times out.
 */
public final class RepaintWaiter implements Runnable
{
	final AutomationEditor2 owner;

	public RepaintWaiter(AutomationEditor2 inOwner)
	{
		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;
	}

	@Override
	public final void run()
	{
		// Create repaint task.
		final Runnable task = new RepaintTask2(this);

		// Wait for rendering to complete.
		int elapsed = 0;
		while (RenderState.running)
		{
			// Sleep.
			try
			{
				// Only completed sleeps count, so the limit of 1000 is about 100 seconds. An
				// interrupted sleep does not count toward it.
				Thread.sleep(100);

				// Update elapsed time.
				elapsed++;
			} catch (InterruptedException e)
			{
				Debug.print(new ObfuscatedString(new long[] { 6122342360362028386L, 925856791518737925L, -1896396429625362276L, 2517137023560976865L, 806020621498042092L, -2864252297309530937L, 4246677393603671107L, -3042357644034542016L }).toString() + e);
			}

			// Check duration.
			if (elapsed > 1000)
			{
				// Report timeout.
				Debug.print(new ObfuscatedString(new long[] { 8579879790293997517L, 1005593241464351337L, -7136588819993127396L, -2310825909300919464L, 1812162978178540167L, -6346041073522786329L, 8473703445391816316L, 7894816868917508733L, 3086760509788734075L }).toString());

				// Break out of loop.
				break;
			}
		}

		// Check that we are on the event dispatch thread.
		if (SwingUtilities.isEventDispatchThread())
		{
			task.run();
		} else
		{
			SwingUtilities.invokeLater(task);
		}
	}
}
