/*
 * Draws the twelve notes of the pattern tab's chord as dots around a circle, reading the root and
 * the chord notes from Settings on each paint, so a change shows after the next repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import com.recordingblogs.util.lang.Language;

/**
 * The pattern tab's circle of the twelve notes: the notes of the chord are filled, its root in
 * another colour.
 */
public final class ScaleWheel extends JComponent
{
	/**
	 * The owner argument is not used.
	 */
	public ScaleWheel(ScaleSettingsPanel owner)
	{
	}

	@Override
	public final void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int size = Math.min(getWidth(), getHeight());
		// The circle sits 20 pixels inside the smaller side, and a dot is a tenth of that side but
		// at least 8 pixels; a 200 by 200 component gives a radius of 80 and dots of 20.
		int r = size / 2 - 20, cx = getWidth() / 2, cy = getHeight() / 2, dot = Math.max(8, size / 10);
		g.setColor(getForeground());
		g.drawOval(cx - r, cy - r, 2 * r, 2 * r);
		for (int n = 0; n < 12; n++)
		{
			// Note 0 (C) sits at the top, and notes go clockwise, 30 degrees apart, because screen
			// y grows downward.
			double a = Math.PI * 2 * n / 12 - Math.PI / 2;
			int x = cx + (int) (r * Math.cos(a)), y = cy + (int) (r * Math.sin(a));
			boolean in = false;
			for (int i = 0; i < Settings.scaleNotes.length; i++) in |= Settings.scaleNotes[i] == n;
			// The root takes red even when it is also in scaleNotes. Other chord notes are orange,
			// and the rest are filled with the background.
			g.setColor(n == Settings.rootIndex ? Color.red : in ? Color.orange : getBackground());
			g.fillOval(x - dot / 2, y - dot / 2, dot, dot);
			g.setColor(getForeground());
			g.drawOval(x - dot / 2, y - dot / 2, dot, dot);
			g.drawString(Language.get(Settings.noteNames[n]), x + dot / 2 + 2, y);
		}
	}
}
