/*
 * Swing action mapped to a key stroke in OptionsDialog2; firing it calls the dialog's confirm, and
 * a null dialog is rejected at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyOptionsAction extends AbstractAction {

    private OptionsDialog2 dialog;

    ApplyOptionsAction(OptionsDialog2 dialog) {
        if (dialog == null) {
            throw new NullPointerException();
        }
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        dialog.confirm();
    }
}
