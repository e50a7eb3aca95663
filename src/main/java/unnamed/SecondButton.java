package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Objects;

import javax.swing.JButton;

/**
 * Zoom button of ControlPanel2: zooms the time axis out.
 */
final class SecondButton extends JButton {

	private ControlPanel2 owner;

	SecondButton(ControlPanel2 pwner) {
		super();

		Objects.requireNonNull(pwner);
		this.owner = pwner;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		ControlPanel2.applyIconColor(graphics, this.isEnabled());
		final FontMetrics metrics = graphics.getFontMetrics();
		graphics.drawString("-", (this.getWidth() - metrics.stringWidth("-")) / 2, (this.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
	}
}
