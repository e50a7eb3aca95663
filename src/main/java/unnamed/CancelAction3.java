package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Cancels an input dialog.
 */
final class CancelAction3 extends AbstractAction {
    /**
     * The dialog whose confirmed flag this action clears.
     */
    private TimeInputDialog dialog;     // dialog for input

    /**
     * Create a new cancel action.
     * @param theDialog dialog to cancel
     */
    CancelAction3(final TimeInputDialog theDialog) {
        // initialize variables
        super();
        // A null dialog throws NullPointerException at construction rather than on first use.
        Objects.requireNonNull(theDialog);
        this.dialog = theDialog;
    }

    /**
     * Cancels the current dialog.
     * @param event event that occurred
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        // unconfirm before closing
        this.dialog.confirmed = false;
        // confirmed is cleared before dispose, so a caller always sees false after a cancel by
        // key.
        this.dialog.dispose();
    }
}
