/*
 * Draws a play-icon button: after the look-and-feel paints the normal button face, the override
 * turns antialiasing on, picks the stroke colour from the enabled state through
 * AudioPlayerPanel.setTextColor and has AudioPlayerPanel.drawPlayIcon draw the icon inside the
 * button's bounds.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.JButton;

final class AntialiasedButton
        extends JButton {
    private AudioPlayerPanel owner;

    AntialiasedButton(AudioPlayerPanel host) {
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
        AudioPlayerPanel.drawPlayIcon(graphics, paintBounds);

        // Restores the earlier hint so that later painting with the same Graphics keeps its
        // original antialiasing setting.
        graphics2D.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                previousAntialias);
    }
}
