package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Objects;

import javax.swing.JButton;

/**
 * Button of ControlPanel2 that is on only while the view enables it (setControlsEnabled).
 */
final class FifthButton extends JButton {

	private ControlPanel2 owner;

	FifthButton(ControlPanel2 pwner) {
		super();

		Objects.requireNonNull(pwner);
		this.owner = pwner;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		ControlPanel2.applyIconColor(graphics, this.isEnabled());
		final FontMetrics metrics = graphics.getFontMetrics();
		graphics.drawString("[+]", (this.getWidth() - metrics.stringWidth("[+]")) / 2, (this.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
	}
}
