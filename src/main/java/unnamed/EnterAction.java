package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK of TrackListDialog: confirms it, as its OK button does.
 */
final class EnterAction extends AbstractAction {
    private TrackListDialog dialog;

    EnterAction(final TrackListDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.confirm();
    }
}
