package unnamed;

import java.util.Objects;

/**
 * Repaints the owner's canvas. RepaintWaiter runs it on the event dispatch thread.
 */
final class RepaintTask2 implements Runnable
{
	private RepaintWaiter waiter;

	RepaintTask2(RepaintWaiter inWaiter)
	{
		// Store a reference to the repaint waiter object.
		Objects.requireNonNull(inWaiter);
		this.waiter = inWaiter;
	}

	@Override
	public final void run()
	{
		// Repaint canvas.
		waiter.owner.canvas.repaint();
	}
}
