package unnamed;

import java.awt.Component;

/**
 * Fixed focus cycle of FileChooserDialog: path field, Browse, OK, Cancel, then back to the field.
 * A component outside the cycle maps to the path field.
 */
final class FileChooserFocusPolicy extends FocusOrderPolicy4 {

    FileChooserFocusPolicy(FileChooserDialog dialog) {
        super(dialog, () -> new Component[] { dialog.pathField, dialog.browseButton, dialog.okButton, dialog.cancelButton });
    }
}
