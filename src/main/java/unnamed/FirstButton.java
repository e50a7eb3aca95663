package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Objects;

import javax.swing.JButton;

/**
 * Zoom button of ControlPanel2: zooms the time axis in. The second to sixth buttons are this
 * button with their own label.
 */
class FirstButton extends JButton {

	private ControlPanel2 owner;
	private final String label;

	FirstButton(ControlPanel2 pwner) {
		this(pwner, "+");
	}

	FirstButton(ControlPanel2 pwner, String label) {
		super();

		Objects.requireNonNull(pwner);
		this.owner = pwner;
		this.label = label;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		ControlPanel2.applyIconColor(graphics, this.isEnabled());
		final FontMetrics metrics = graphics.getFontMetrics();
		graphics.drawString(this.label, (this.getWidth() - metrics.stringWidth(this.label)) / 2, (this.getHeight() + metrics.getAscent() - metrics.getDescent()) / 2);
	}
}
