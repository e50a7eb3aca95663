package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

import javax.swing.JOptionPane;

/**
 * A task to stop playback and report an abort
 */
final class PositionWarningTask implements Runnable
{
	private PositionTimerTask timer;

	/**
	 * Creates a new stop playback task
	 */
	PositionWarningTask(PositionTimerTask timer)
	{
		this.timer = Objects.requireNonNull(timer);
	}

	@Override
	public final void run()
	{
		// Playback is stopped before any dialog appears.
		timer.owner.stopPlayback();

		if (timer.owner.audioEngine.aborted)
		{ // Show message if aborted
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ 5994917517678758090L,
					-2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L,
					7547387699124104416L }).toString()),
					Language.get(new ObfuscatedString(new long[]{ -6246192685825754159L, 995680250535982148L }).toString()),
					JOptionPane.ERROR_MESSAGE);
			// Clearing the flag keeps a later tick from showing the same abort again.
			timer.owner.audioEngine.aborted = false;
		}
	}
}// end class PositionWarningTask
