/*
 * Mouse-motion listener on the frequency graph that copies each pointer position into the dialog's
 * CursorReadout and repaints only that readout, so its Hz and dB text follows the mouse.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Objects;

final class GraphMouseListener extends MouseMotionAdapter {
    private FrequencyGraphPanel panel;

    GraphMouseListener(FrequencyGraphPanel frequencyGraphPanel) {
        Objects.requireNonNull(frequencyGraphPanel);
        this.panel = frequencyGraphPanel;
    }

    @Override
    public final void mouseMoved(MouseEvent e) {
        this.panel.owner.extra.cursorX = e.getX();
        this.panel.owner.extra.cursorY = e.getY();
        this.panel.owner.extra.repaint();
    }
}
