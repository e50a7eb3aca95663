package unnamed;

import java.util.Timer;

/**
 * The timer that drives an open VST plug-in editor (see VSTEffect.openEditor). Its thread is a
 * daemon, so an editor left open does not keep the program alive.
 */
public final class VstTimer extends Timer
{
	public VstTimer()
	{
		super(true);
	}
}// end class VstTimer
