/*
 * Swing action bound to the export dialog's cancel keystroke; when fired it sets the dialog's
 * cancelled flag and disposes it, just as the Cancel button does.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction2 extends AbstractAction {
    private ExportProgressDialog dialog;

    CancelAction2(ExportProgressDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.cancelled = true;
        this.dialog.dispose();
    }
}
