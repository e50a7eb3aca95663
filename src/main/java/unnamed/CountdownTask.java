/*
 * Timer task that drives a CountdownDialog: each run decrements the dialog's secondsLeft, then
 * either marks it confirmed and disposes it on reaching zero, or rewrites its label with the new
 * count.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;
import java.util.TimerTask;

/** The TimerTask used by a CountdownDialog. */
public final class CountdownTask extends TimerTask
{
	private CountdownDialog owner;
	public CountdownTask(final CountdownDialog dialog)
	{
		super();
		this.owner = Objects.requireNonNull(dialog);
	}

	@Override
	public final void run()
	{
		this.owner.secondsLeft--;
		// The test is for exactly zero, so only a positive starting count ever ends here.
		if(this.owner.secondsLeft == 0)
		{
			this.owner.confirmed = true;
			this.owner.dispose();
		}
		else
		{
			this.owner.countdownLabel.setText(Integer.toString(this.owner.secondsLeft) + " " + Language.get(new ObfuscatedString(new long[]{113759606398771270L,7799305837618856186L}).toString()));
		}
	}
}
