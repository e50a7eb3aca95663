/*
 * Raises the spinner by one, never above 50. It reads the current value, adds 1, clamps to 1..50
 * and writes it back. For example, 50 stays 50 and 7 becomes 8, and dialog.value is updated too.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class SpinnerIncrementAction extends AbstractAction {
    private SpinnerDialog dialog;

    SpinnerIncrementAction(SpinnerDialog dialog) {
        Objects.requireNonNull(dialog);

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        try {
            dialog.value = ((Integer) dialog.spinner.getValue()).intValue();

            dialog.value += 1;

            dialog.value = Math.min(50, Math.max(1, dialog.value));

            dialog.spinner.setValue(dialog.value);
        } catch (NumberFormatException e) {
            // noop
        }
    }
}
