package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK of AudioSettingsDialog (bound on its output combo): goes through accept, so an
 * invalid latency keeps the dialog open.
 */
final class OutputComboKeyAction extends AbstractAction {
    private AudioSettingsDialog dialog;

    OutputComboKeyAction(final AudioSettingsDialog dialog) {
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.accept();
    }
}
