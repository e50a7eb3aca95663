/*
 * Bound to a key of TrackListDialog, it clears confirmed before disposing, so code reading
 * confirmed after the dialog closes sees a cancel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound cancel of TrackListDialog: closes it with confirmed false.
 */
final class EscapeAction2 extends AbstractAction {
    private TrackListDialog dialog;

    EscapeAction2(final TrackListDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.confirmed = false;
        this.dialog.dispose();
    }
}
