package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Escape: puts the point's own value back into the field, as the dialog showed it first, and
 * closes the dialog, so the caller finds the value unchanged.
 */
final class RevertAction
extends AbstractAction {

    private ValueDialog dialog;

    RevertAction(final ValueDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent e) {
        // The same mapping as the dialog's constructor: y in -1..1 onto minimum..maximum.
        double value = (this.dialog.automation.getMaximum() + this.dialog.automation.getMinimum()) / 2.0F
                + this.dialog.point.getY() * (this.dialog.automation.getMaximum() - this.dialog.automation.getMinimum()) / 2.0F;
        value = Round.round(value, this.dialog.automation.getDisplayDecimals());
        if (this.dialog.automation.getDisplayDecimals() == 0) {
            this.dialog.textField.setText(Integer.toString((int)value));
        } else {
            this.dialog.textField.setText(Double.toString(value));
        }
        this.dialog.dispose();
    }
}
