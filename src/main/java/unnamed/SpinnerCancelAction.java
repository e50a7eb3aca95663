/*
 * Closes the spinner dialog as cancelled: confirmed is set to false before dispose, the same
 * result as its cancel button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class SpinnerCancelAction extends AbstractAction {
    private SpinnerDialog dialog;

    SpinnerCancelAction(SpinnerDialog dialog) {
        Objects.requireNonNull(dialog);

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        dialog.confirmed = false;

        dialog.dispose();
    }
}
