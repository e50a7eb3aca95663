/*
 * Draws a two-line chevron on a button for an EffectPanel and picks its direction from the owner's
 * expanded flag each time it paints; antialiasing is turned on for the lines and the previous hint
 * is restored afterwards.
 */
package unnamed;

import com.recordingblogs.util.laf.LAF;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;

public final class ArrowButton extends JButton
{
	private EffectPanel owner;
	ArrowButton(EffectPanel owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	public final void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D)g;
		Object origHint;
		origHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle bounds = this.getBounds();
		g.setColor(LAF.FOREGROUND);
		// Quarter and half of the last pixel index place the chevron: a 21 by 21 button gives y,
		// x, z of 5, 5, 10, so the expanded state joins (6,12) and (14,12) to the apex (10,7).
		int y = (int) ((bounds.height - 1) / 4.D);
		int x = (int) ((bounds.width - 1) / 4.D);
		int z = (int) ((bounds.width - 1) / 2.D);
		// arrow points up when the panel is expanded, down otherwise
		if(this.owner.expanded)
		{
			g.drawLine(x + 1, 2 * y + 2, z, y + 2);
			g.drawLine(bounds.width - 1 - x - 1, 2 * y + 2, z, y + 2);
		}
		else
		{
			g.drawLine(x + 1, y + 2, z, 2 * y + 2);
			g.drawLine(bounds.width - 1 - x - 1, y + 2, z, 2 * y + 2);
		}
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, origHint);
	}
}
