package unnamed;

import java.io.File;

/**
 * A task to load a temporary audio file and mark it as temporary
 */
final class RenderFileTask implements Runnable
{
	private File f;

	RenderFileTask(File f)
	{
		this.f = f;
	}

	/**
	 * The task to execute on the event thread when the render is complete
	 */
	@Override
	public final void run()
	{
		// Load temporary file
		FileIndex.mainFrame.loadAudio(f, f, null, 0, 0, null, null, false, false, true, false, false, null);
		// Ensure entry is marked as temporary
		int entryNum = FileIndex.indexOf(f);
		// The entry is marked temporary only when loadAudio added it to the index.
		if (entryNum >= 0)
			FileIndex.get(entryNum).isTemp = true;

		// Load again
		FileIndex.mainFrame.loadAudio(f, f, null, 0, 0, null, null, true, true, true, false, false, null);
	}
}// end class RenderFileTask
