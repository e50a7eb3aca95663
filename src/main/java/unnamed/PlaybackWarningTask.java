package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

import javax.swing.JOptionPane;

/**
 * A task to stop playback and report an abort
 */
final class PlaybackWarningTask implements Runnable
{
	private PlaybackTimerTask timer;

	/**
	 * Creates a new stop playback task
	 */
	PlaybackWarningTask(PlaybackTimerTask timer)
	{
		this.timer = Objects.requireNonNull(timer);
	}

	@Override
	public final void run()
	{
		// Playback is stopped before the dialog, so nothing is still playing while it is shown.
		timer.owner.stopPlayback();

		if (timer.owner.project.aborted)
		{ // Show message if aborted
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ 5994917517678758090L,
					-2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L,
					7547387699124104416L }).toString()),
					Language.get(new ObfuscatedString(new long[]{ -6246192685825754159L, 995680250535982148L }).toString()),
					JOptionPane.ERROR_MESSAGE);
			// The flag is cleared so that a later tick does not report the same abort again.
			timer.owner.project.aborted = false;
		}
	}
}// end class PlaybackWarningTask
