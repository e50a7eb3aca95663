/*
 * Swing action bound to one SettingsDialog4 that forwards each action event to the dialog's
 * confirm method; a null dialog is rejected at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ConfirmAction3 extends AbstractAction {

    private SettingsDialog4 owner;

    ConfirmAction3(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.owner.confirm();
    }
}
