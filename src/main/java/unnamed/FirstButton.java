package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Objects;

import javax.swing.JButton;

/**
 * Zoom button of ControlPanel2: zooms the time axis in.
 */
final class FirstButton extends JButton {

	private ControlPanel2 owner;

	FirstButton(ControlPanel2 pwner) {
		super();

		Objects.requireNonNull(pwner);
		this.owner = pwner;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		ControlPanel2.applyIconColor(graphics, this.isEnabled());
		final FontMetrics metrics = graphics.getFontMetrics();
		graphics.drawString("+", (this.getWidth() - metrics.stringWidth("+")) / 2, (this.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
	}
}
