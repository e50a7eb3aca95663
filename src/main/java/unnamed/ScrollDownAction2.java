/*
 * Swing action that scrolls the panel's scroll pane down by one unit increment of the vertical
 * bar.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ScrollDownAction2 extends AbstractAction
{
    private TimelinePanel panel;

    ScrollDownAction2(final TimelinePanel trackPanel) {
        super();
        Objects.requireNonNull(trackPanel);
        this.panel = trackPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Value 100 plus unit increment 16 requests 116; the bar's model clamps values outside its
        // range.
        this.panel.scrollPane.getVerticalScrollBar().setValue(this.panel.scrollPane.getVerticalScrollBar().getValue() + this.panel.scrollPane.getVerticalScrollBar().getUnitIncrement());
    }
}
