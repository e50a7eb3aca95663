/*
 * Lowers the spinner by one, never below 1. It reads the current value, subtracts 1, clamps to
 * 1..50 and writes it back. For example, 1 stays 1 and 7 becomes 6, and dialog.value is updated
 * too.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class SpinnerDecrementAction extends AbstractAction {
    private SpinnerDialog dialog;

    SpinnerDecrementAction(SpinnerDialog dialog) {
        Objects.requireNonNull(dialog);

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        try {
            dialog.value = ((Integer) dialog.spinner.getValue()).intValue();

            dialog.value -= 1;

            dialog.value = Math.min(50, Math.max(1, dialog.value));

            dialog.spinner.setValue(dialog.value);
        } catch (NumberFormatException e) {
            // noop
        }
    }
}
