package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound cancel of SettingsDialog2, SplitTimesDialog and AudioSettingsDialog: clears the
 * dialog's flag and disposes it, as its cancel button does.
 */
final class CancelKeyAction extends AbstractAction {
    private final Runnable cancel;

    CancelKeyAction(final SettingsDialog2 dialog) {
        Objects.requireNonNull(dialog);
        this.cancel = () -> { dialog.accepted = false; dialog.dispose(); };
    }

    CancelKeyAction(final SplitTimesDialog dialog) {
        Objects.requireNonNull(dialog);
        this.cancel = () -> { dialog.confirmed = false; dialog.dispose(); };
    }

    CancelKeyAction(final AudioSettingsDialog dialog) {
        Objects.requireNonNull(dialog);
        this.cancel = () -> { dialog.confirmed = false; dialog.dispose(); };
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.cancel.run();
    }
}
