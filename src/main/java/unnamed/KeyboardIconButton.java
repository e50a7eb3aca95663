/*
 * Draws a small keyboard over the normal button face, which includes the icon given to the
 * constructor. The keyboard is a filled bar across the middle third of the height, with key lines
 * every five pixels. Enabled buttons use white keys with black lines, and disabled ones use
 * ActionPanel.disabledFill and disabledOutline.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JButton;

final class KeyboardIconButton extends JButton {
	
	private ActionPanel owner;

	
	public KeyboardIconButton(ActionPanel pwner, ImageIcon ImageIcon) {
		super(ImageIcon);
		
		Objects.requireNonNull(pwner);
		this.owner = pwner;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		int x;
		
		super.paintComponent(graphics);
		final Graphics2D graphics2D = (Graphics2D) graphics;
		final Object hints = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final Rectangle bounds = this.getBounds();
		
		if (this.isEnabled()) {
			graphics.setColor(Color.white);
		} else {
			graphics.setColor(ActionPanel.disabledFill);
		}
		
		// For 32x32 the bar is at x 6, y 10, with width 19 and height 10.
		graphics.fillRect((int) (bounds.width / 5.0), (int) (bounds.height / 3.0), (int) (3.0 * bounds.width / 5.0), (int) (1.0 * bounds.height / 3.0));
		
		if (this.isEnabled()) {
			graphics.setColor(Color.black);
		} else {
			graphics.setColor(ActionPanel.disabledOutline);
		}
		
		graphics.drawRect((int) (bounds.width / 5.0), (int) (bounds.height / 3.0), (int) (3.0 * bounds.width / 5.0), (int) (1.0 * bounds.height / 3.0));
		
		// Starts 5 pixels in and stops before the bar's right edge; for 32x32, x takes the values
		// 11, 16 and 21. Each step draws a divider from y 10 to 20 and two lines from y 10 to 15
		// either side of it.
		for (x = (int) (bounds.width / 5.0) + 5; x < (int) (bounds.width / 5.0) + (int) (3.0 * bounds.width / 5.0); x += 5) {
			graphics.drawLine(x, (int) (bounds.height / 3.0), x, (int) (bounds.height / 3.0) + (int) (bounds.height / 3.0));
			graphics.drawLine(x - 1, (int) (bounds.height / 3.0), x - 1, (int) (bounds.height / 3.0) + (int) (bounds.height / 6.0));
			graphics.drawLine(x + 1, (int) (bounds.height / 3.0), x + 1, (int) (bounds.height / 3.0) + (int) (bounds.height / 6.0));
		}
		
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hints);
	}
}
