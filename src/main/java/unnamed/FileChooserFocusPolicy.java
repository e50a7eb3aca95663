package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

/**
 * Fixed focus cycle of FileChooserDialog: path field, Browse, OK, Cancel, then back to the field.
 * A component outside the cycle maps to the path field.
 */
final class FileChooserFocusPolicy extends ContainerOrderFocusTraversalPolicy {
    private FileChooserDialog dialog;

    FileChooserFocusPolicy(FileChooserDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    public final Component getDefaultComponent(Container focusCycleRoot) {
        return this.dialog.pathField;
    }

    public final Component getFirstComponent(Container focusCycleRoot) {
        return this.dialog.pathField;
    }

    public final Component getLastComponent(Container focusCycleRoot) {
        return this.dialog.cancelButton;
    }

    public final Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        return aComponent == this.dialog.pathField ? this.dialog.browseButton : (aComponent == this.dialog.browseButton ? this.dialog.okButton : (aComponent == this.dialog.okButton ? this.dialog.cancelButton : this.dialog.pathField));
    }

    public final Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
        return aComponent == this.dialog.cancelButton ? this.dialog.okButton : (aComponent == this.dialog.okButton ? this.dialog.browseButton : (aComponent == this.dialog.browseButton ? this.dialog.pathField : (aComponent == this.dialog.pathField ? this.dialog.cancelButton : this.dialog.pathField)));
    }
}
