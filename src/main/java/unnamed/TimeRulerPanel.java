/*
 * Draws a horizontal time ruler whose tick spacing follows a pixels-per-second rate chosen by
 * mode. paintComponent turns that rate into a tick spacing of 1 or 2 times a power of ten seconds.
 * It shifts the ticks by the public offset field in seconds. It draws short ticks, with a longer
 * labelled tick on every fifth one, across the clip area.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This panel displays a time ruler.
 */

public final class TimeRulerPanel extends JPanel {
    
    /**
     * The value 3 selects tertiaryRate, 1 selects secondaryRate, and anything else selects
     * primaryRate.
     */
    private byte mode;
    
    /**
     * Read only by paintComponent, which moves the ticks left by this many seconds.
     */
    public double offset;
    
    /**
     * Create a ruler.
     *
     * @param mode The type of ruler.
     */
    public TimeRulerPanel(byte mode) {
        setToolTipText(Language.get(new ObfuscatedString(new long[]{7575483594612426629L, -5276435703440798890L, -1666358891003182485L, 8876382935740804195L}).toString()));
        if (LafManager.darkThemes[LafManager.lafIndex]) {
            setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, getBackground().brighter()));
        } else {
            setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, getBackground().darker()));
        }
        this.mode = mode;
        this.offset = 0.0D;
    }
    
    /**
     * Paints the ruler graphics.
     *
     * @param g A graphics object for rendering.
     */
    @Override
    public final void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        Rectangle rect = g.getClipBounds();
        
        int hsmall = 5;
        int hlarge = 7;
        String s;
        
        g.setFont(LAF.MEDIUMFONT);
        g.setColor(LAF.FOREGROUND);
        
        Insets insets = this.getInsets();
        
        double mult = 1.0;
        // Seconds covered by 80 pixels at the selected rate; a rate of 2 gives 40.
        double val = (100 - 20) / ProfileStore.primaryRate.value;
        
        if (mode == 3) {
            val = (100 - 20) / ProfileStore.tertiaryRate.value;
        }
        
        if (mode == 1) {
            val = (100 - 20) / ProfileStore.secondaryRate.value;
        }
        
        // bring the value into the range 1 to 10, keeping the scale factor
        if (val > 1.0D) {
            // For example, 40 becomes 4 with mult 0.1, and 0.4 (a rate of 200) becomes 4 with mult
            // 10.
            int ival = (int)val;
            while (ival > 10) {
                ival /= 10;
                mult /= 10.0D;
            }
            val = ival;
        } else if (val < 1.0D) {
            while (val < 1.0D) {
                val *= 10.0D;
                mult *= 10.0D;
            }
        }
        
        int ival = (int)val;
        double mark = ival;
        
        // Rounds up to 5 or 10, so the later division by mult and by 5 gives a spacing of 1 or 2
        // times a power of ten. For instance, 4 with mult 0.1 gives mark 50 and repeat 10 seconds,
        // which is 20 pixels at rate 2.
        while (mark % 5.0D != 0.0D) {
            mark++;
        }
        
        mark /= mult;
        val = mark;
        
        double repeat = val / 5.0D;
        double off = offset;
        int step = 0;
        
        // Removes whole tick intervals from offset. step counts them, so the labels keep their
        // numbering after the shift.
        while (off > repeat) {
            off -= repeat;
            step++;
        }
        
        int num = 0;
        int x;
        
        double pixelsPerSecond = ProfileStore.primaryRate.value;
        
        if (mode == 3) {
            pixelsPerSecond = ProfileStore.tertiaryRate.value;
        } else if (mode == 1) {
            pixelsPerSecond = ProfileStore.secondaryRate.value;
        }
        
        x = (int)(pixelsPerSecond * (repeat - off));
        
        while (x < rect.x + rect.width) {
            int hl = 0;
            
            // A tick is long and labelled when num is above 0 and num + step is a multiple of 5.
            // The label is (num + step) * repeat seconds.
            if (num > 0 && (num + step) % 5 == 0) {
                hl = hlarge;
                double val2 = (num + step) * repeat;
                int mins = (int)val2 / 60;
                // For example, 75 seconds gives mins 1 and 15.0, shown as "1:15.0". 65 gives
                // "1:05.0" through the zero pad.
                val2 = Round.round((val2 - mins * 60) * mult, 0) / mult;
                
                if (mins > 0) {
                    s = Integer.toString(mins) + ":";
                    
                    if (val2 < 10.0D) {
                        s += "0";
                    }
                    
                    s = s + Double.toString(val2);
                } else {
                    s = Double.toString(val2);
                }
                
                // Appends zeros only when mult is 100 or more. With mult 100, 0.5 becomes "0.50".
                double mult2 = mult / 10.0D;
                while (mult2 > 1.0D) {
                    if ((int)(val2 * mult2) == val2 * mult2) {
                        s = s + "0";
                    }
                    
                    mult2 /= 10.0D;
                }
            } else {
                hl = hsmall;
                s = null;
            }
            
            if (hl != 0) {
                // Ticks end at y 19, just above the bottom border. Long ticks start at y 12 and
                // short ones at y 14.
                g.drawLine(x + insets.left, 20 - hl - 1, x + insets.left, 19);
                
                if (s != null) {
                    // The label is centred by assuming about 5 pixels per character.
                    g.drawString(s, x - (s.length() * 5 / 2) + insets.left, 11);
                }
            }
            
            x = (int)(pixelsPerSecond * ((num + 1) * repeat - off));
            num++;
        }
    }
}
