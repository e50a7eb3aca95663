package unnamed;

import java.util.TimerTask;

import sound.vst.VSTEffect;
import sound.vst.VSTSystem;

/**
 * Runs every 50 ms while the native editor of a VST effect is open and lets the plug-in handle its
 * messages. Once the plug-in reports that its editor is gone, the task stops its timer and takes
 * it off VSTSystem's list.
 */
public final class EffectEditorTask extends TimerTask
{
	private VSTEffect effect;
	private VstTimer timer;

	public EffectEditorTask(VSTEffect effect)
	{
		this.effect = effect;
		// openEditor sets the effect's timer before it creates this task
		this.timer = effect.timer;
	}

	@Override
	public final void run()
	{
		if (VSTSystem.loaded && effect.checkMessage(effect.instanceId))
			return;
		cancel();
		if (timer != null)
		{
			timer.cancel();
			VSTSystem.removeTimer(timer);
		}
	}
}// end class EffectEditorTask
