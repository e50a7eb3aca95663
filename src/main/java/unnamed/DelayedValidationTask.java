/*
 * Runs on the dialog's scheduler thread some time after a text edit. If it is the latest such task
 * and the text parses to a number within the automation's bounds, it hands the slider update to
 * the event thread through SliderSyncTask3 and waits for it to finish. Each of its three exits
 * decrements the dialog's pendingCount once.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

final class DelayedValidationTask implements Runnable {

    private JTextField textField;

    final ValueDialog dialog;

    DelayedValidationTask(final ValueDialog dialog, final JTextField field) {
        super();
        this.textField = field;
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    public final void run() {
        // Only the latest task acts. Three edits within 800 ms raise the count to 3; the first two
        // tasks each just drop it by one, and the third sees 1 and validates.
        final boolean cancel = dialog.pendingCount > 1;
        if (cancel) {
            // another validation task is still queued, so leave the work to it
            dialog.pendingCount--;
        } else {
            final float newValue;
            try {
                // Round.nonnumber is applied to the text before parsing; text that still fails
                // returns focus to the field and skips the slider update.
                newValue = Float.parseFloat(Round.nonnumber(this.textField.getText()));
            } catch (final NumberFormatException e) {
                this.textField.grabFocus();
                dialog.pendingCount--;
                return;
            }
            // While updating is true, the dialog's document listeners ignore events.
            dialog.updating = true;
            if (this.textField == this.dialog.textField) {
                if (newValue>=this.dialog.automation.getMinimum() && newValue<=this.dialog.automation.getMaximum()) {
                    try {
                        // invokeAndWait blocks this thread until the event thread has moved the
                        // slider, so updating stays true for the whole sync; failures and
                        // interrupts are dropped.
                        SwingUtilities.invokeAndWait(new SliderSyncTask3(this));
                    } catch (InvocationTargetException | InterruptedException e) {}
                }
            }
            dialog.updating = false;
            dialog.pendingCount--;
        }
    }
}
