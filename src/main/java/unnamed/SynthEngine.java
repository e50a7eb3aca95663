package unnamed;

/**
 * The synth sound thread that SynthManager.startSoundThread starts: it opens the default
 * synthesizer, whose channels the MIDI playback tasks play on.
 */
final class SynthEngine implements Runnable
{
	@Override
	public final void run()
	{
		SynthManager.openSynthesizer();
	}
}
