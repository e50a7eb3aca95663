/*
 * Swing action that disposes the LevelAnalysisDialog passed to its constructor each time it fires;
 * the constructor rejects a null dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class DismissAction5 extends AbstractAction {
    private LevelAnalysisDialog owner;

    DismissAction5(LevelAnalysisDialog levelAnalysisDialog) {
        Objects.requireNonNull(levelAnalysisDialog);
        this.owner = levelAnalysisDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.dispose();
    }
}
