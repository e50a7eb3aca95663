package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Enter anywhere in the dialog: commits the typed value as Enter in the field does. An in-range
 * value closes the dialog.
 */
final class AcceptAction
extends AbstractAction {

    private ValueDialog dialog;

    AcceptAction(final ValueDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.dialog.commitValue();
    }
}
