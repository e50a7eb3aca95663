/*
 * Highlights the key under the mouse while the button is held: a press asks the keyboard panel for
 * the key at the pointer and marks it selected, a release clears that mark, and each change
 * repaints the panel.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Objects;

final class SelectionMouseListener
        extends MouseAdapter {
    private PianoKeyboardPanel owner;

    SelectionMouseListener(PianoKeyboardPanel host) {
        super();
        Objects.requireNonNull(host);
        this.owner = host;
    }

    public final void mousePressed(MouseEvent event) {
        this.owner.statusKey = this.owner.keyAt(event.getPoint());
        // When keyAt returns null, statusKey is stored as null, so the following release does
        // nothing.
        if (this.owner.statusKey == null) {
            return;
        }
        owner.statusKey.selected = true;
        owner.repaint();
    }

    public final void mouseReleased(MouseEvent event) {
        if (this.owner.statusKey != null) {
            owner.statusKey.selected = false;
            owner.repaint();
        }
    }
}
