package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Objects;

import javax.swing.JPanel;

/**
 * The narrow band at the left edge of a channel strip that shows the colours of the track groups
 * the track belongs to (EffectPanel.copyColors), one stripe each from top to bottom.
 */
public final class ColorStrip extends JPanel
{
	private final EffectPanel owner;

	public ColorStrip(EffectPanel owner)
	{
		super();
		this.owner = Objects.requireNonNull(owner);
		setPreferredSize(new Dimension(4, 10));
	}

	@Override
	public final void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Color[] colors = this.owner.copyColors;
		if (colors == null || colors.length == 0)
			return;
		int height = getHeight();
		for (int i = 0; i < colors.length; i++)
		{
			if (colors[i] == null)
				continue;
			g.setColor(colors[i]);
			int top = i * height / colors.length;
			g.fillRect(0, top, getWidth(), (i + 1) * height / colors.length - top);
		}
	}
}
