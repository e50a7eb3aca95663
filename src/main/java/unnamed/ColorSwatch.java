/*
 * A key rectangle for the piano keyboard panel that holds its own colour, index and selection
 * flag, and paints itself as a filled shape with a black outline, in blue while selected.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Objects;

public final class ColorSwatch
        extends Rectangle {
    private Color color;
    public int index;
    boolean selected = false;
    private PianoKeyboardPanel owner;

    public ColorSwatch(PianoKeyboardPanel host, int x, int rowY, int index,
                       Color color) {
        // White gives an 80-wide key a full row high; any other colour gives a 40-wide key half
        // the row height, cast to int, so a rowHeight of 15.0 gives 7. The rectangle always starts
        // at x 0.
        super(0, rowY, color.equals(Color.white)
                        ? 80
                        : 40,
                (color.equals(Color.white))
                        ? (int) PianoKeyboardPanel.rowHeight
                        : (int) (PianoKeyboardPanel.rowHeight / 2.0));
        Objects.requireNonNull(host);
        this.owner = host;
        this.color = color;
        this.index = index;
    }

    public final void paint(Graphics2D g) {
        g.setColor(
                (this.selected)
                        ? Color.blue
                        : this.color);
        g.fill(this);
        g.setColor(Color.black);
        g.draw(this);
    }
}
