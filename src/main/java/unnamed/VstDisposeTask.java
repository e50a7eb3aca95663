package unnamed;

import sound.vst.VSTSystem;

/**
 * A task to dispose of VST plugin windows
 */
final class VstDisposeTask implements Runnable
{
	private byte kind;

	VstDisposeTask(byte kind)
	{
		this.kind = kind;
	}

	@Override
	public final void run()
	{
		// Disposed dialogs are not removed from windows.
		for (int i = SynthManager.windows.size() - 1; i >= 0; i--)
		{
			if (SynthManager.windows.get(i).kind == kind)
				SynthManager.windows.get(i).dialog.dispose();
		}// end for each plugin dialog

		// This runs for every kind, not only the one matched above.
		VSTSystem.closeAllApps();
	}
}// end class VstDisposeTask
