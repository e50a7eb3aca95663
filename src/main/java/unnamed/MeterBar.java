/*
 * Paints one channel of the level meter as a bar filled in proportion to level, where 0 is empty
 * and 1 is full. The bar grows rightward when the owner is horizontal and upward otherwise.
 * LevelMeterPanel.update writes level, peak and peakTime, and paintComponent draws them and then
 * resets level to 0, so each update must set it again before the next repaint. The LAF type 4
 * style draws a thin line inside a 4-pixel track, while other styles fill the whole width. A
 * peak-hold marker is drawn in vertical mode when Version.NEXT_VERSION is set.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.version.Version;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.JPanel;

final class MeterBar extends JPanel
{
    private LevelMeterPanel owner;

    /**
     * Expected in 0..1 but can exceed 1 for peaks above full scale. It is reset to 0 after every
     * paint.
     */
    public float level;
    public float peak;
    /**
     * The time in seconds, as passed to update, at which peak was last set; it drives the
     * one-second hold.
     */
    public double peakTime;

    /**
     * Creates a new MeterBar instance.
     *
     * @param ownerIn The owning LevelMeterPanel instance.
     */
    public MeterBar(LevelMeterPanel ownerIn)
    {
        super();
        Objects.requireNonNull(ownerIn);
        owner = ownerIn;

        setToolTipText(Language.get(new ObfuscatedString(new long[]{2011705373423894433L, -6292289621787463252L})
                .toString()));

        level = 0;
    }

    @Override
	public final void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        Rectangle r;
        r = getBounds();

        g.setColor(LAF.BACKGROUNDACCENT);
        g.fillRect(0, 0, r.width, r.height);

        Graphics2D g2d;
        g2d = (Graphics2D)g;

        // The previous anti-aliasing hint is saved here and restored at the end, so later painting
        // with this Graphics keeps its own setting.
        Object o;
        o = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        if (LAF.LAF_TYPE == 4)
        {
            g.setColor(LAF.BACKGROUNDTEXTFIELD);

            if (owner.horizontal)
            { g.fillRect(0, (r.height - 4) / 2, r.width, 4); }
            else
            { g.fillRect((r.width - 4) / 2, 0, 4, r.height); }

            g.setColor(LevelMeterPanel.peakColor);

            if (owner.horizontal)
            { g.fillRect(0, (r.height - 2) / 2, (int)(r.width * level), 2); }
            else
            {
                // The fill starts at height·(1−level) and runs past the bottom edge. With height
                // 100 and level 0.667 it starts at y = 33.
                g.fillRect((r.width - 2) / 2, (int)(r.height * (1 - level)), 2, r.height);

                if (Version.NEXT_VERSION)
                {
                    // The 2-pixel peak block sits one pixel below the peak's y. When peak is 0 or
                    // less, y equals the height and a line is drawn instead of the block.
                    if ((int)(r.height * (1 - peak)) < r.height)
                    { g.fillRect((r.width - 2) / 2, (int)(r.height * (1 - peak)) + 1, 2, 2); }
                    else
                    { g.drawLine((r.width - 2) / 2, (int)(r.height * (1 - peak)), (r.width - 2) / 2 + 2, (int)(r.height * (1 - peak))); }
                }
            }

            // The track edges use the text field background darkened by 8 in each channel, clamped
            // at 0.
            g.setColor(new Color(Math.max(LAF.BACKGROUNDTEXTFIELD.getRed() - 8, 0), Math.max(LAF.BACKGROUNDTEXTFIELD.getGreen() - 8, 0), Math.max(LAF.BACKGROUNDTEXTFIELD.getBlue() - 8, 0)));

            if (owner.horizontal)
            {
                g.drawLine(0, (r.height - 4) / 2, r.width, (r.height - 4) / 2);
                g.drawLine(0, 4 + (r.height - 4) / 2, r.width, 4 + (r.height - 4) / 2);
            }
            else
            {
                g.drawLine((r.width - 4) / 2, 0, (r.width - 4) / 2, r.height);
                g.drawLine(4 + (r.width - 4) / 2, 0, 4 + (r.width - 4) / 2, r.height);
            }

            // Clearing level here lets update's max merge start fresh for the next frame.
            level = 0;
        }
        else
        {
            g.setColor(LevelMeterPanel.offColor);

            // The unlit part is painted first with offColor, then the lit part with peakColor.
            if (owner.horizontal)
            { g.fillRect((int)(r.width * level), 0, r.width, r.height); }
            else
            { g.fillRect(0, 0, r.width, (int)(r.height * (1 - level))); }

            g.setColor(LevelMeterPanel.peakColor);

            if (owner.horizontal)
            { g.fillRect(0, 0, (int)(r.width * level), r.height); }
            else
            {
                g.fillRect(0, (int)(r.height * (1 - level)), r.width, r.height);

                if (Version.NEXT_VERSION)
                {
                    if ((int)(r.height * (1 - peak)) < r.height)
                    { g.fillRect(2, (int)(r.height * (1 - peak)) + 1, r.width - 4, 2); }
                    else
                    { g.drawLine(2, (int)(r.height * (1 - peak)), r.width - 2, (int)(r.height * (1 - peak))); }
                }
            }

            level = 0;
        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, o);
    }
}
