package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK of TimeInputDialog: goes through confirm, so an invalid time keeps it open.
 */
final class AcceptAction3 extends AbstractAction {
    private TimeInputDialog dialog;

    AcceptAction3(final TimeInputDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.confirm();
    }
}
