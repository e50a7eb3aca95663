/*
 * Child of the spectrum graph that draws the frequency and level under the mouse at that point.
 * GraphMouseListener stores the pointer in cursorX and cursorY and repaints it.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Objects;

import javax.swing.JComponent;

final class CursorReadout extends JComponent {
    private SpectrumDialog owner;
    public int cursorX;
    public int cursorY;

    public CursorReadout(SpectrumDialog spectrumDialog) {
        this.cursorX = 0;
        this.cursorY = 0;
        Objects.requireNonNull(spectrumDialog);
        this.owner = spectrumDialog;
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Text is drawn only inside the plot area: right of the 30-pixel dB label column and at
        // least 15 pixels from the top and bottom.
        if (this.cursorX >= 30 && this.cursorX < this.getWidth()) {
            if (this.cursorY >= 15 && this.cursorY < this.getHeight() - 15) {
                g.setFont(SpectrumDialog.font);
                // x maps linearly from lowFreq at pixel 30 to highFreq at the right edge, and y
                // from 0 dB at pixel 15 to -60 dB at height minus 15. For example, width 330,
                // lowFreq 0, highFreq 3000 and cursorX 180 give 1500 Hz. The (int) cast shows the
                // level as a whole number.
                String label = (int) Math.round(this.owner.lowFreq + (this.owner.highFreq - this.owner.lowFreq) * (this.cursorX - 30) / (this.getWidth() - 30)) + " Hz, -"
                        + (float) (int) Round.round(60.0F * (this.cursorY - 15) / (this.getHeight() - 30), 1) + " dB";
                g.setColor(Color.white);
                g.drawString(label, this.cursorX, this.cursorY);
            }
        }
    }
}
