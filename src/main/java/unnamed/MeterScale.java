/*
 * Draws the dB labels for a vertical meter, from 0 dB at the top to -60 dB at the bottom in 10 dB
 * steps, matching the linear 0..1 level mapping in LevelMeterPanel.update. The label positions use
 * the same 16-pixel top offset and 26-pixel height reduction that MeterLayout gives the bars, so
 * each label lines up with its bar level.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.util.Objects;

import javax.swing.JPanel;

public final class MeterScale extends JPanel
{
    private LevelMeterPanel owner;

    /**
     * Creates a new MeterScale instance.
     *
     * @param ownerIn The owning LevelMeterPanel instance.
     */
    public MeterScale(LevelMeterPanel ownerIn)
    {
        super();
        Objects.requireNonNull(ownerIn);
        owner = ownerIn;

        setPreferredSize(new Dimension(30, 30));
    }

    @Override
	public final void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Rectangle r = getBounds();

        Graphics2D g2d = (Graphics2D)g;
        Object o = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.setFont(LAF.SMALLFONT);
        Rectangle2D r2d;
        r2d = g.getFontMetrics().getStringBounds(
          new ObfuscatedString(new long[]{-663038019869745889L, 5394786648075674952L}).toString(), g);

        LineMetrics lineMetrics;
        lineMetrics = g.getFontMetrics().getLineMetrics(
          new ObfuscatedString(new long[]{-663038019869745889L, 5394786648075674952L}).toString(), g);
        // Descent is taken as line height minus ascent, and is used with the measured string
        // height to centre each label on its tick.
        float descent = (lineMetrics.getHeight() - lineMetrics.getAscent());

        g.setColor(new Color(Math.max(LAF.FOREGROUND.getRed() - 40, 0), Math.max(LAF.FOREGROUND.getGreen() - 40, 0), Math.max(LAF.FOREGROUND.getBlue() - 40, 0)));
        // Seven labels, for i from 0 to 6; only the top one carries the dB unit.
        for (int i = 0; i <= 6; i++)
        {
            String lineText;
            lineText = Integer.toString(i * (-10));
            if (i == 0)
            { lineText = lineText + " dB"; }
            // Each label's y is 16 plus i/6 of (height − 26), shifted by half the text height
            // above the descent. A height of 130 spaces the labels about 17.3 pixels apart.
            g.drawString(
              lineText,
              8,
              16 + (int)(((r.height - 26F) * i / (6F)) + (r2d.getHeight() - descent) / 2) - 1);
        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, o);
    }
}
