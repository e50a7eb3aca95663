/*
 * Swing action that calls confirm on the LevelAnalysisDialog passed to its constructor each time
 * it fires; confirm does all the work.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class RefreshGraphAction extends AbstractAction {
    private LevelAnalysisDialog owner;

    RefreshGraphAction(LevelAnalysisDialog levelAnalysisDialog) {
        Objects.requireNonNull(levelAnalysisDialog);
        this.owner = levelAnalysisDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.confirm();
    }
}
