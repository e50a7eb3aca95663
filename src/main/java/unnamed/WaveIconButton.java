/*
 * Paints one sine band over the button face. It spans the middle three fifths of the width and the
 * full height less two pixels at top and bottom, and is drawn in ActionPanel.foreground or the
 * disabled LAF color.
 */
package unnamed;

import com.recordingblogs.util.laf.LAF;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.JButton;

final class WaveIconButton extends JButton {
	
	private ActionPanel owner;

	
	WaveIconButton(ActionPanel pwner) {
		super();
		
		Objects.requireNonNull(pwner);
		this.owner = pwner;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		double amplitude, newWaveCenterHeightA;
		double yPosition;

		super.paintComponent(graphics);
		final Graphics2D graphics2D = (Graphics2D) graphics;
		final Object hints = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		final Rectangle bounds = this.getBounds();
		ActionPanel.applyIconColor(graphics, this.isEnabled());
		final double heightSlice = bounds.height - 4.0;
		
		if (!this.isEnabled()) {
			graphics.setColor(LAF.FOREGROUNDDISABLED);
		} else {
			graphics.setColor(ActionPanel.foreground);
		}
		
		// For 32x32: heightSlice is 28, amplitude 14 and centre y 16. Each column draws a vertical
		// stroke as long as amplitude times the sine, mirrored about the centre, so a stroke
		// reaches at most 7 pixels either side.
		amplitude = heightSlice / 2.0;
		yPosition = 2.0 + heightSlice / 2.0;
		
		final double totalWidth = 4.0 * bounds.width / 5.0 - bounds.width / 5.0;
		// The period is 2 * totalWidth / 3, giving one and a half cycles across the span; this
		// shift is 2.25 periods, which starts the band a quarter period in.
		final double newWaveCenterWidth = 3.0 * totalWidth / 2.0;
		
		for (int widthPosition = (int) (bounds.width / 5.0); widthPosition < (int) (4.0 * bounds.width / 5.0); ++widthPosition) {
			newWaveCenterHeightA = amplitude * Math.sin(2.0 * Math.PI * (widthPosition - newWaveCenterWidth) * 3.0 / (totalWidth * 2.0));
			graphics.drawLine(widthPosition, (int) (yPosition + newWaveCenterHeightA / 2.0), widthPosition, (int) (yPosition - newWaveCenterHeightA / 2.0));
		}
		
		graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hints);
	}
}
