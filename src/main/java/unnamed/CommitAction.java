/*
 * Swing action that applies the TimelinePanel's pending edit to its selected track, then refreshes
 * the controller's length display and passes that track to SynthManager.secondaryWindow. The drag
 * bounds, controller and extra listener it uses are read from the panel afresh at each firing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CommitAction extends AbstractAction
{
    private TimelinePanel panel;

    CommitAction(final TimelinePanel trackPanel) {
        super();
        Objects.requireNonNull(trackPanel);
        this.panel = trackPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // A non-empty drag range goes through splitSelected; otherwise bounceSelected runs. The
        // controller is cleared and the commit made only when that step returns true.
        if (this.panel.dragStart != this.panel.dragEnd) {
            // The index is read before splitSelected or bounceSelected runs, so the one-element
            // array names the track that was selected before the edit.
            final int[] trackNumbersToCommit;
            (trackNumbersToCommit = new int[1])[0] = this.panel.getSelectedTrackIndex();
            if (this.panel.splitSelected(this.panel.extraListener)) {
                this.panel.controller.updateLengthDisplay();
                SynthManager.secondaryWindow.setValues(false, trackNumbersToCommit);
            }
        }
        else {
            final int[] trackNumbersToCommit2;
            (trackNumbersToCommit2 = new int[1])[0] = this.panel.getSelectedTrackIndex();
            if (this.panel.bounceSelected()) {
                this.panel.controller.updateLengthDisplay();
                SynthManager.secondaryWindow.setValues(false, trackNumbersToCommit2);
            }
        }
    }
}
