package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK of SettingsDialog2 and SplitTimesDialog: goes through the dialog's own check, as
 * its OK button does.
 */
final class ConfirmKeyAction extends AbstractAction {
    private final Runnable confirm;

    ConfirmKeyAction(final SettingsDialog2 dialog) {
        Objects.requireNonNull(dialog);
        this.confirm = dialog::accept;
    }

    ConfirmKeyAction(final SplitTimesDialog dialog) {
        Objects.requireNonNull(dialog);
        this.confirm = dialog::confirm;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.confirm.run();
    }
}
