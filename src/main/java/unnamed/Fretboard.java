package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The chord tab's view of the scale on the chosen instrument: a fretboard of its strings from the
 * chosen fret, or one octave of keys for an instrument without strings. Scale notes are marked,
 * the key's root in another colour.
 */
public final class Fretboard extends JComponent
{
	/** Open string pitch classes, lowest string first (guitar E A D G B E; a bass takes the first four). */
	private static final int[] strings = {4, 9, 2, 7, 11, 4};

	public Fretboard(ChordPanel owner)
	{
	}

	private static boolean inScale(int pitch)
	{
		for (int i = 0; i < Settings.chordPitches.length; i++)
			if (Settings.chordPitches[i] == pitch % 12) return true;
		return false;
	}

	@Override
	public final void paintComponent(Graphics g)
	{
		int w = getWidth(), h = getHeight();
		int count = Settings.variantCounts[Settings.variantIndex];
		if (count == 0)
		{
			int kw = w / 7;
			int[] white = {0, 2, 4, 5, 7, 9, 11};
			for (int i = 0; i < 7; i++)
			{
				g.setColor(Color.white);
				g.fillRect(i * kw, 0, kw, h);
				g.setColor(Color.black);
				g.drawRect(i * kw, 0, kw, h);
				mark(g, white[i], i * kw + kw / 2, h * 3 / 4, kw / 3);
			}
			int[] black = {1, 3, -1, 6, 8, 10};
			for (int i = 0; i < 6; i++)
			{
				if (black[i] < 0) continue;
				int x = (i + 1) * kw - kw / 3;
				g.setColor(Color.black);
				g.fillRect(x, 0, kw * 2 / 3, h / 2);
				mark(g, black[i], x + kw / 3, h / 3, kw / 3);
			}
			return;
		}
		int frets = 5, first = Settings.countIndex;
		int fw = w / (frets + 1), sh = h / (count + 1);
		g.setColor(getForeground());
		for (int f = 0; f <= frets; f++) g.drawLine(fw / 2 + f * fw, sh, fw / 2 + f * fw, sh * count);
		g.drawString(Integer.toString(first), 2, h - 2);
		for (int s = 0; s < count; s++)
		{
			int y = sh * (count - s);
			g.setColor(getForeground());
			g.drawLine(fw / 2, y, fw / 2 + frets * fw, y);
			for (int f = 0; f <= frets; f++)
				mark(g, (strings[s] + first + f) % 12, fw / 2 + f * fw - (f == 0 ? 0 : fw / 2), y, Math.max(6, sh / 2));
		}
	}

	private void mark(Graphics g, int pitch, int x, int y, int d)
	{
		if (!inScale(pitch)) return;
		g.setColor(pitch == Settings.keyIndex ? Color.red : Color.orange);
		g.fillOval(x - d / 2, y - d / 2, d, d);
	}
}
