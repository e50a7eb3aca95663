package unnamed;

import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The waveform render queue shared by the views. A clip that must draw its waveform again puts
 * itself in queue (WaveformPanel.saveAll); whoever asks for a redraw sets running. A daemon worker
 * runs each queued clip and clears running once the queue is empty, which is what the repaint
 * waiters (PostLoadRefresh, RepaintWaiter) wait for.
 */
public final class RenderState
{
	public static Vector queue = new Vector(0);
	public static ReentrantLock queueLock = new ReentrantLock();
	public static volatile boolean running;

	static
	{
		Thread worker = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				while (true)
				{
					Runnable next = null;
					queueLock.lock();
					try
					{
						if (queue.size() > 0)
							next = (Runnable) queue.remove(0);
					}
					finally
					{
						queueLock.unlock();
					}
					if (next != null)
					{
						next.run();
						continue;
					}
					running = false;
					try
					{
						Thread.sleep(20L);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			}
		});
		worker.setDaemon(true);
		worker.setName("RenderState");
		worker.start();
	}

	private RenderState()
	{
	}
}
