/*
 * A fixed 50-by-14 white box at x 80 on a keyboard row that paints an outlined text label,
 * choosing the font size from the shared length setting.
 */
package unnamed;

import com.recordingblogs.util.laf.LAF;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Objects;

final class LabelBox
        extends Rectangle {
    String text;
    private PianoKeyboardPanel owner;

    public LabelBox(PianoKeyboardPanel host, int x, int rowY, String text) {
        super(80, rowY, 50, 14);
        Objects.requireNonNull(host);
        this.owner = host;
        this.text = text;
    }

    public final void paint(Graphics2D g) {
        g.setColor(Color.white);
        g.fill(this);
        g.setColor(Color.black);
        g.draw(this);
        GridScale divisions = ProfileStore.lengthSetting;

        // Values of 12 or less use the smaller font with a baseline 8 pixels down; larger values
        // use the small font 10 pixels down.
        if (divisions.value <= 12.0) {
            g.setFont(LAF.SMALLERFONT);
            g.drawString(this.text, x + 2, y + 8);
        } else {
            g.setFont(LAF.SMALLFONT);
            g.drawString(this.text, x + 2, y + 10);
        }
    }
}
