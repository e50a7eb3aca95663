/*
 * Runs the spinner dialog's confirm when its bound key fires, so the key acts like the OK button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class SpinnerOkAction extends AbstractAction {
    private SpinnerDialog dialog;

    SpinnerOkAction(SpinnerDialog dialog) {
        Objects.requireNonNull(dialog);

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        dialog.confirm();
    }
}
