/*
 * Draws the spectrum graph's axes: frequency ticks with Hz labels along the bottom, and 0, -30 and
 * -60 dB marks in a 30-pixel column on the left. Once imageReady is set, it also draws an
 * offscreen plot image at (30, 15). resizeBuffer creates that image and imageGraphics, cleared to
 * the dark background. RepaintTask3 later sets imageReady and repaints. A CursorReadout child
 * covering the panel shows the value under the mouse.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Objects;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class FrequencyGraphPanel extends JPanel { 
    final SpectrumDialog owner;
    BufferedImage image = null;
    Graphics2D imageGraphics = null;
    /**
     * Stays false until RepaintTask3 sets it, so a half-drawn image is never painted.
     */
    boolean imageReady = false;

    public FrequencyGraphPanel(SpectrumDialog spectrumDialog) {
        super();
        Objects.requireNonNull(spectrumDialog);
        this.owner = spectrumDialog;
        this.setPreferredSize(new Dimension(100, 150));
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        this.setLayout(gridbag);
        // The readout is stored in the dialog, where GraphMouseListener reaches it. With weight 1
        // and fill BOTH, it covers the whole panel.
        this.owner.extra = new CursorReadout(this.owner);
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(this.owner.extra, c);
        this.add(this.owner.extra);
        this.addMouseMotionListener(new GraphMouseListener(this));
    }

    /**
     * Sizes the image to the plot area between the label margins, then leaves the blue drawing
     * color set on imageGraphics.
     */
    public final void resizeBuffer() {
        Rectangle bounds = this.getBounds();
        int readoutWidth = 30;
        // The width loses the 30-pixel dB column and the panel's x offset; the height loses 15
        // pixels at the top and 15 at the bottom.
        bounds.width -= readoutWidth + bounds.x;
        bounds.height -= readoutWidth;
        this.image = (BufferedImage) this.createImage(bounds.width, bounds.height);
        // createImage gives null when the panel is not displayable. In that case an error dialog
        // is shown and image stays null, so paintComponent skips it.
        if (this.image == null) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-273455540500276882L, 2480216046293284253L, 8586149982351297696L, 6071022933711981078L}).toString()), Language.get(new ObfuscatedString(new long[] {-422226573780097339L, 5807407844103606013L}).toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        this.imageGraphics = (Graphics2D) this.image.getGraphics();
        this.imageGraphics.setColor(LAF.BACKGROUNDDARK);
        this.imageGraphics.fillRect(0, 0, bounds.width, bounds.height);
        this.imageGraphics.setColor(LAF.BLUELIGHT);
    }

    @Override
    public final boolean isOptimizedDrawingEnabled() {
        return false;
    }

    @Override
    public final void paintComponent(Graphics g) {
        super.paintComponent(g);
        Rectangle cb = this.getBounds();
        int i = 4;
        int label = 30;
        int graphHeightLabelMargin = 15;
        int log10HalfRange;
        int log10HzRange;
        // The tick step doubles from 1 Hz until ticks are at least 40 pixels apart. For example, a
        // 400-pixel plot over a 4000 Hz range ends at a step of 512. No doubling happens when the
        // width is 30 or less.
        for (log10HzRange = (int) (this.owner.highFreq - this.owner.lowFreq), log10HalfRange = 1; cb.width > label && (cb.width - label) / ((float) log10HzRange / log10HalfRange) < 40.0F; log10HalfRange <<= 1) {
            /* empty */
        }

        // The first tick is one step above lowFreq, not at lowFreq, and pixelsStepFreq is its
        // offset from the dB column.
        int stepFreq = (int) (this.owner.lowFreq + log10HalfRange);
        double pixelsStepFreq = (stepFreq - this.owner.lowFreq) * (cb.width - label) / log10HzRange;
        g.setFont(SpectrumDialog.font);
        g.setColor(SpectrumDialog.defaultColor);
        // A fixed sample string gives the text height, and descent is used to center the dB labels
        // vertically on their marks.
        Rectangle2D stringBounds = g.getFontMetrics().getStringBounds(new ObfuscatedString(new long[] {-5127168551052715050L, 918055907388226860L}).toString(), g);
        int height = (int) stringBounds.getHeight();
        LineMetrics lm = g.getFontMetrics().getLineMetrics(new ObfuscatedString(new long[] {-5127168551052715050L, 918055907388226860L}).toString(), g);
        int descent = (int) (lm.getHeight() - lm.getAscent());
        // The range becomes the whole number of steps, so ticks are skipped when it is smaller
        // than one step or there is no room.
        if ((log10HzRange /= log10HalfRange) > 0 && cb.width > label) {
            // pixel is the width of one step; for 512 Hz over 4000 Hz in 400 pixels, that is 51.2.
            double pixel = (double) log10HalfRange * (cb.width - label) / (this.owner.highFreq - this.owner.lowFreq);
            int freq = stepFreq;

            int x;
            // Each tick gets a 2-pixel mark below the plot and a label near the bottom, until x
            // passes the right edge.
            for (int step = 0; (x = (int) Math.round((double) label + pixelsStepFreq + (double) (step++) * pixel)) <= cb.width; freq += log10HalfRange) {
                g.drawLine(x, cb.height - graphHeightLabelMargin, x, cb.height - graphHeightLabelMargin + 2);
                String label2 = Integer.toString(freq);
                String label1 = label2 + " Hz";
                // The label is shifted left by twice its character count, but never into the dB
                // column.
                g.drawString(label1, Math.max(30, x - (label1.length() << 1)), cb.height - 3);
            }
        }

        Rectangle2D zeroDbBounds = g.getFontMetrics().getStringBounds("0 dB", g);
        // The dB marks are placed where CursorReadout maps them: 0 dB at y 15, -30 dB midway and
        // -60 dB at height minus 15, with labels right-aligned 4 pixels left of the column.
        g.drawLine(label - 2, graphHeightLabelMargin, label, graphHeightLabelMargin);
        g.drawString("0 dB", label - (int) zeroDbBounds.getWidth() - i, graphHeightLabelMargin + (height - descent) / 2);
        Rectangle2D minus30DbBounds = g.getFontMetrics().getStringBounds("-30 dB", g);
        g.drawLine(label - 2, graphHeightLabelMargin + (cb.height - (graphHeightLabelMargin << 1)) / 2, label, graphHeightLabelMargin + (cb.height - (graphHeightLabelMargin << 1)) / 2);
        g.drawString("-30 dB", label - (int) minus30DbBounds.getWidth() - i, graphHeightLabelMargin + (cb.height - (graphHeightLabelMargin << 1)) / 2 + (height - descent) / 2);
        Rectangle2D minus60DbBounds = g.getFontMetrics().getStringBounds("-60 dB", g);
        g.drawLine(label - 2, cb.height - graphHeightLabelMargin, label, cb.height - graphHeightLabelMargin);
        g.drawString("-60 dB", label - (int) minus60DbBounds.getWidth() - i, cb.height - graphHeightLabelMargin + (height - descent) / 2);
        if (this.image != null && this.imageReady) {
            g.drawImage(this.image, label, graphHeightLabelMargin, this);
        }
    }
}
