/*
 * Holds one AudioSettingsDialog2, and construction fails if it is null. Each invocation writes
 * false to the dialog's public confirmed field before disposing, so confirmed reads false
 * afterwards.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound cancel for AudioSettingsDialog2: clears confirmed and disposes the dialog.
 */
final class PanelCancelAction extends AbstractAction {
    private AudioSettingsDialog2 dialog;

    PanelCancelAction(AudioSettingsDialog2 dialog) {
        Objects.requireNonNull(dialog);

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
        dialog.confirmed = false;

        dialog.dispose();
    }
}
