package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK of FileChooserDialog: goes through confirm, so only an existing folder is taken.
 */
final class FileChooserOtherKeyAction extends AbstractAction {
    private FileChooserDialog dialog;

    FileChooserOtherKeyAction(final FileChooserDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.confirm();
    }
}
