/*
 * A Runnable that PollTask posts to the Swing event thread once the project is no longer playing.
 * It stops playback through the owner with false. If the project's aborted flag is set, it shows
 * an error message dialog and clears the flag. Clearing the flag keeps later runs from showing the
 * same message again until another abort sets it.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;
import javax.swing.JOptionPane;

final class FinishNotifier implements Runnable {
    private PollTask task;

    FinishNotifier(PollTask task) {
        super();
        Objects.requireNonNull(task);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.stopPlayback(false);
        if (this.task.owner.project.aborted) {
            OptionPane.showMessageDialog(Language
                            .get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L,
                                    3862191970709914626L, -5800932261401935510L, -6543917091822853991L,
                                    7547387699124104416L}).toString()),
                    Language.get(new ObfuscatedString(
                            new long[]{-6246192685825754159L, 995680250535982148L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            // This reset lets the next poll report only a new abort.
            this.task.owner.project.aborted = false;
        }

    }
}
