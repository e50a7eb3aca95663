package unnamed;

import sound.vst.VSTEffect;

/**
 * Loads the plug-in of a VST effect that EffectChain.read found in a project or chain file. It
 * runs on the Swing thread, because a failed load shows a message. The chain sets the effect's
 * sample rate and block size before each play.
 */
final class LoadVstTask implements Runnable
{
	private VSTEffect effect;

	LoadVstTask(EffectChain chain, VSTEffect effect)
	{
		this.effect = effect;
	}

	@Override
	public final void run()
	{
		effect.loadPlugin();
	}
}// end class LoadVstTask
