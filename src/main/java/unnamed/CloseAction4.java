/*
 * Swing action bound to one SettingsDialog4 that disposes of that dialog when fired, without
 * calling its confirm method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CloseAction4 extends AbstractAction {

    private SettingsDialog4 owner;

    CloseAction4(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.owner.dispose();
    }
}
