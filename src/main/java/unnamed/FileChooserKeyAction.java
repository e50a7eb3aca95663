package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound cancel of FileChooserDialog: closes it with confirmed false; path keeps its initial value.
 */
final class FileChooserKeyAction extends AbstractAction {
    private FileChooserDialog dialog;

    FileChooserKeyAction(final FileChooserDialog dialog) {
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
