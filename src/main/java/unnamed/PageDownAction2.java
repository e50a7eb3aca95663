/*
 * Swing action that scrolls the panel's scroll pane down by one vertical block increment.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class PageDownAction2 extends AbstractAction
{
    private TimelinePanel panel;

    PageDownAction2(final TimelinePanel trackPanel) {
        super();
        Objects.requireNonNull(trackPanel);
        this.panel = trackPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Value 100 plus increment 300 requests 400; the bar's model clamps any value beyond its
        // range.
        this.panel.scrollPane.getVerticalScrollBar().setValue(this.panel.scrollPane.getVerticalScrollBar().getValue() + this.panel.scrollPane.getVerticalScrollBar().getBlockIncrement(1));
    }
}
