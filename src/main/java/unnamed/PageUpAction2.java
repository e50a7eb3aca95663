/*
 * Swing action that scrolls the panel's scroll pane up by the block increment the bar reports for
 * direction 1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class PageUpAction2 extends AbstractAction
{
    private TimelinePanel panel;

    PageUpAction2(final TimelinePanel trackPanel) {
        super();
        Objects.requireNonNull(trackPanel);
        this.panel = trackPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Value 400 minus increment 300 requests 100; a result below the minimum is clamped by the
        // model.
        this.panel.scrollPane.getVerticalScrollBar().setValue(this.panel.scrollPane.getVerticalScrollBar().getValue() - this.panel.scrollPane.getVerticalScrollBar().getBlockIncrement(1));
    }
}
