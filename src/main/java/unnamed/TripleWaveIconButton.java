/*
 * Paints three stacked sine bands over the button face, separated by two horizontal lines drawn in
 * the ActionPanel.applyIconColor color. The bands use ActionPanel.foreground or the disabled LAF
 * color. All three share one amplitude and period and differ only in phase.
 */
package unnamed;

import com.recordingblogs.util.laf.LAF;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.JButton;

final class TripleWaveIconButton extends JButton {
	
	private ActionPanel owner;

	TripleWaveIconButton(ActionPanel pwner) {
		
		super();
		
		Objects.requireNonNull(pwner);
		this.owner = pwner;

	}

	@Override
	public final void paintComponent(Graphics graphics) {
		
		double t, p;
		double y;

		super.paintComponent(graphics);
		final Graphics2D graphics2D = (Graphics2D) graphics;
		final Object hints = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		final Rectangle bounds = this.getBounds();
		ActionPanel.applyIconColor(graphics, this.isEnabled());
		
		// t is one third of the height less a two-pixel margin at each end; for 32x32, t = 9.33
		// and the dividers fall at y 11 and 20.
		t = (bounds.height - 4.0) / 3;
		graphics.drawLine((int) (bounds.width / 5.0), (int) (2.0 + t), (int) (4.0 * bounds.width / 5.0), (int) (2.0 + t));
		graphics.drawLine((int) (bounds.width / 5.0), (int) (2.0 + 2.0 * t), (int) (4.0 * bounds.width / 5.0), (int) (2.0 + 2.0 * t));

		if (!this.isEnabled()) {
			graphics.setColor(LAF.FOREGROUNDDISABLED);
		} else {
			graphics.setColor(ActionPanel.foreground);
		}

		// p works out to height / 6 - 2, which is 3.33 for 32x32, and the band centres are 6.67,
		// 16 and 25.33.
		p = (2.0 * bounds.height / 3.0 - bounds.height / 3.0) / 2.0 - 2.0;
		y = 2.0 + t / 2.0;
		
		final double waveWidth = 4.0 * bounds.width / 5.0 - bounds.width / 5.0;
		// The period is 2 * waveWidth / 3, so at any width this shift is 2.25 periods, a
		// quarter-period offset; the third band's half shift is 1.125 periods.
		final double phase = 3.0 * waveWidth / 2.0;
		
		for (int i = (int) (bounds.width / 5.0); i < (int) (4.0 * bounds.width / 5.0); ++i) {
			final double offset = p * Math.sin(2.0 * Math.PI * (i - phase) * 3.0 / (waveWidth * 2.0));
			graphics.drawLine(i, (int) (y + offset / 2.0), i, (int) (y - offset / 2.0));
		}

		y = 2.0 + t / 2.0 + t;
		
		// The middle band uses the column index with no shift.
		for (int i = (int) (bounds.width / 5.0); i < (int) (4.0 * bounds.width / 5.0); ++i) {
			final double offset = p * Math.sin(2.0 * Math.PI * i * 3.0 / (waveWidth * 2.0));
			graphics.drawLine(i, (int) (y + offset / 2.0), i, (int) (y - offset / 2.0));
		}

		y = 2.0 + t / 2.0 + 2.0 * t;
		
		for (int i = (int) (bounds.width / 5.0); i < (int) (4.0 * bounds.width / 5.0); ++i) {
			final double offset = p * Math.sin(2.0 * Math.PI * (i - phase / 2.0) * 3.0 / (waveWidth * 2.0));
			graphics.drawLine(i, (int) (y + offset / 2.0), i, (int) (y - offset / 2.0));
		}

		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hints);
	}
}
