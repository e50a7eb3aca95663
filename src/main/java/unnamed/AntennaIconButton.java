/*
 * Paints a custom icon over the normal button face: an outlined box in the upper half, two facing
 * arcs with a dot at each arc's start in the lower right, and a sine-shaped band inside the box.
 * The outlines take their color from ActionPanel.applyIconColor, and the band uses
 * ActionPanel.foreground or the disabled LAF color. Antialiasing is switched on only for this
 * drawing.
 */
package unnamed;

import com.recordingblogs.util.laf.LAF;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.JButton;

final class AntennaIconButton extends JButton {
	
	private ActionPanel owner;

	
	AntennaIconButton(ActionPanel pwner) {
		
		super();
		
		Objects.requireNonNull(pwner);
		this.owner = pwner;

	}
	
	@Override
	public final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		final Graphics2D graphics2D = (Graphics2D) graphics;
		final Object hints = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		final Rectangle bounds = this.getBounds();
		ActionPanel.applyIconColor(graphics, this.isEnabled());
		// The box spans the middle three fifths of the width and the top half less margins; for a
		// 32x32 button this is drawRect(6, 3, 19, 13).
		graphics.drawRect((int) (bounds.width / 5.0), 3, (int) (3.0 * bounds.width / 5.0), (int) (bounds.height - 6.0) / 2);
		// For 32x32: arcX = 32 - 10.67 - 2 = 19.33, arcY = 20.33, radius = (10.67 - 3) / 2 = 3.83,
		// so both arcs share the 7-pixel circle at (19, 20).
		final double arcX = bounds.width - bounds.width / 3.0 - 2.0;
		final double arcY = bounds.height - bounds.height / 3.0 - 1.0;
		final double radius = (bounds.width / 3.0 - 3.0) / 2.0;
		final int diameter = (int) (radius * 2.0);
		graphics.drawArc((int) arcX, (int) arcY, diameter, diameter, 115, 130);
		graphics.drawArc((int) arcX, (int) arcY, diameter, diameter, 295, 130);

		final double centerX = arcX + radius;
		final double centerY = arcY + radius;

		// small dots at the start of each arc (115 and -65 degrees)
		graphics.drawOval((int) (centerX + radius * Math.cos(2.007128639793479)) - 1,
				(int) (centerY - radius * Math.sin(2.007128639793479)) - 1, 2, 2);
		graphics.drawOval((int) (centerX + radius * Math.cos(-1.1344640137963142)) - 1,
				(int) (centerY - radius * Math.sin(-1.1344640137963142)) - 1, 2, 2);
		
		if (!this.isEnabled()) {
			graphics.setColor(LAF.FOREGROUNDDISABLED);
		} else {
			graphics.setColor(ActionPanel.foreground);
		}
		
		// The band is centred in the box. For 32x32 its height is 13 and its centre y is 9.5, and
		// the period 2 * 19.2 / 3 = 12.8 pixels gives one and a half cycles across the box. Each
		// column draws a vertical stroke as long as amplitude times the sine, mirrored about the
		// centre.
		final double height = (bounds.height - 6.0) / 2.0;
		final double amplitude = height / 2.0;
		final double y = 3.0 + height / 2.0;
		final double waveWidth = 4.0 * bounds.width / 5.0 - bounds.width / 5.0;
		final double phase = 3.0 * waveWidth / 2.0;
		// For 32x32, columns 8 to 22 are drawn, two pixels inside the box's sides at 6 and 25.
		for (int i = (int) (bounds.width / 5.0) + 2; i < (int) (4.0 * bounds.width / 5.0) - 2; ++i) {
			final double offset = amplitude * Math.sin(2.0 * Math.PI * (i - phase) * 3.0 / (waveWidth * 2.0));
			graphics.drawLine(i, (int) (y + offset / 2.0), i, (int) (y - offset / 2.0));
		}

		// Restores the caller's hint so that later painting with the same Graphics is not left in
		// antialiasing mode.
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hints);
	}
}
