/*
 * Swing action that cancels an AudioFormatDialog by writing false to its public confirmed field
 * and then disposing it; a null dialog is rejected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelFormatAction extends AbstractAction {

    private AudioFormatDialog dialog;

    CancelFormatAction(AudioFormatDialog dialog) {
        if (dialog == null) {
            throw new NullPointerException();
        }
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent arg0) {
        dialog.confirmed = false;
        dialog.dispose();
    }
}
