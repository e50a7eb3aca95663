/*
 * Cancel counterpart for OptionsDialog2, mapped to a key stroke on its Cancel button: writes false
 * to the dialog's confirmed field, then disposes it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelOptionsAction extends AbstractAction {

    private OptionsDialog2 dialog;

    CancelOptionsAction(OptionsDialog2 dialog) {
        if (dialog == null) {
            throw new NullPointerException();
        }
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.confirmed = false;
        dialog.dispose();
    }
}
