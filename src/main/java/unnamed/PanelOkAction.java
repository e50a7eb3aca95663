package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK for AudioSettingsDialog2 that delegates to its confirm method.
 */
final class PanelOkAction extends AbstractAction {
    private AudioSettingsDialog2 dialog;

    PanelOkAction(AudioSettingsDialog2 dialog) {
        Objects.requireNonNull(dialog);

        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent ae) {
    	dialog.confirm();
    }
}
