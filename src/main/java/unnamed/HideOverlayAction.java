/*
 * Swing action that calls nudgeSelectionEnd(false) on its TimelinePanel each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class HideOverlayAction extends AbstractAction
{
    private TimelinePanel panel;

    HideOverlayAction(final TimelinePanel trackPanel) {
        super();
        // A null panel fails here, at construction, rather than on the first firing.
        Objects.requireNonNull(trackPanel);
        this.panel = trackPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.panel.nudgeSelectionEnd(false);
    }
}
