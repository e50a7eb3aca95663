/*
 * Swing action that, when fired, calls confirm on the AudioFormatDialog it was built with; a null
 * dialog is rejected with NullPointerException.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyFormatAction extends AbstractAction {

    private AudioFormatDialog dialog;

    ApplyFormatAction(AudioFormatDialog dialog) {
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
