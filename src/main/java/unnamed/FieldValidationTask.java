/*
 * Checks one threshold text field of LevelAnalysisDialog and, if its number is in range, applies
 * it on the event thread through ApplyMinValueTask or ApplyLevelTask, which reach the dialog
 * through owner. It shares the dialog's pendingUpdates counter and updating flag. Each run
 * decrements the counter exactly once on every path.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

final class FieldValidationTask implements Runnable {
    final LevelAnalysisDialog owner;
    private JTextField field;

    FieldValidationTask(LevelAnalysisDialog levelAnalysisDialog, JTextField textField) {
        this.field = textField;
        Objects.requireNonNull(levelAnalysisDialog);
        this.owner = levelAnalysisDialog;
    }

    @Override
    public final void run() {
        // While further validations are pending, this run only decrements the counter; only the
        // run that finds the count at 1 or less does the work.
        if (this.owner.pendingUpdates > 1) {
            --this.owner.pendingUpdates;
        } else {
            float value;
            try {
                // On a parse failure, focus goes back to the field and nothing is applied.
                value = Float.parseFloat(Round.nonnumber(this.field.getText()));
            } catch (NumberFormatException e) {
                this.field.grabFocus();
                --this.owner.pendingUpdates;
                return;
            }

            // updating stays true while the apply task runs and is cleared afterwards on every
            // path past the parse.
            this.owner.updating = true;
            // These ranges match the clamps in the apply tasks; out-of-range numbers are ignored.
            // invokeAndWait blocks until the task ends, so run must not be called on the event
            // thread.
            if (this.field == this.owner.lowThresholdField && value >= (float)10 && value <= (float)110) {
                try {
                    SwingUtilities.invokeAndWait(new ApplyMinValueTask(this));
                } catch (InvocationTargetException e) {
                } catch (InterruptedException e) {
                }
            } else if (this.field == this.owner.highThresholdField && value >= (float)75 && value <= (float)95) {
                try {
                    SwingUtilities.invokeAndWait(new ApplyLevelTask(this));
                } catch (InvocationTargetException e) {
                } catch (InterruptedException e) {
                }
            }

            this.owner.updating = false;
            --this.owner.pendingUpdates;
        }
    }
}
