/*
 * Swing action that disposes the SpectrumDialog passed to its constructor each time it fires; the
 * constructor rejects a null dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CloseAction5 extends AbstractAction {
    private SpectrumDialog owner;

    CloseAction5(SpectrumDialog spectrumDialog) {
        Objects.requireNonNull(spectrumDialog);
        this.owner = spectrumDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent _ev) {
        this.owner.dispose();
    }
}
