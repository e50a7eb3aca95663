/*
 * Swing action that calls nudgePlayhead(true) on its TimelinePanel each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ShowFlagAction extends AbstractAction
{
    private TimelinePanel panel;

    ShowFlagAction(final TimelinePanel trackPanel) {
        super();
        Objects.requireNonNull(trackPanel);
        // A null panel fails at construction, in requireNonNull, rather than on the first firing.
        this.panel = trackPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.panel.nudgePlayhead(true);
    }
}
