/*
 * Paints a button whose face carries a rounded rectangle in the middle third of its bounds,
 * stroked in the colour AudioPlayerPanel picks for the enabled state, with antialiasing switched
 * on only for this drawing and then restored.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.JButton;

final class RoundedIndicatorButton
        extends JButton {
    private AudioPlayerPanel owner;

    RoundedIndicatorButton(AudioPlayerPanel host) {
        super();
        Objects.requireNonNull(host);
        this.owner = host;
    }

    public final void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        Graphics2D graphics2D = (Graphics2D) graphics;

        Object previousAntialias = graphics2D.getRenderingHint(
                RenderingHints.KEY_ANTIALIASING);
        graphics2D.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        Rectangle paintBounds = getBounds();

        AudioPlayerPanel.setTextColor(graphics,
                isEnabled());

        // Each side is a third of the button: a 32-by-32 button gives offset (10, 10) and size 10
        // by 10, since 32 / 3.0 and 32 - 21.33 both truncate to 10.
        int indicatorX = (int) (paintBounds.width / 3.0);
        int indicatorY = (int) (paintBounds.height / 3.0);
        int indicatorWidth = (int) (paintBounds.width
                - 2.0 * paintBounds.width / 3.0);
        int indicatorHeight = (int) (paintBounds.height
                - 2.0 * paintBounds.height / 3.0);
        graphics.drawRoundRect(indicatorX, indicatorY, indicatorWidth,
                indicatorHeight, 4, 4);

        graphics2D.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                previousAntialias);
    }
}
