/*
 * Shows a stereo peak meter made of two MeterBar columns, two ColorButton clip indicators and a
 * MeterScale, arranged by MeterLayout, which reads those components straight from this panel's
 * fields. A caller invokes update repeatedly with the current time. It converts linear peak values
 * into a 0..1 bar level on a 60 dB scale, keeps a one-second peak hold on each bar and latches a
 * button pressed when its channel reaches full scale. MeterBar resets its level to 0 after each
 * paint, so the live path's levels build up only between repaints. Clicking either button, or
 * calling releaseButtons, releases both indicators.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.lang.Language;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public final class LevelMeterPanel extends JPanel implements ActionListener
{
    MeterBar leftBar;
    MeterBar rightBar;
    public ColorButton leftButton;
    public ColorButton rightButton;
    MeterScale scale;

    /**
     * These colors are static and shared by every panel. MeterBar paints its lit part with
     * peakColor and, outside LAF type 4, the unlit part with offColor, so changing one changes all
     * meters.
     */
    public static Color peakColor = new Color(200, 0, 0);
    public static Color dimColor = new Color(60, 0, 0);
    public static Color offColor = new Color(0, 0, 0);

    /**
     * Button borders are removed only when this is false; as initialised, the default borders
     * stay.
     */
    private static boolean showBorders = true;

    /**
     * When true, update stops reading peaks and zeroes both bar levels instead, leaving the held
     * peaks in place.
     */
    public boolean clearRequested;
    /**
     * MeterLayout and MeterBar read this to choose between rows laid side by side and upright
     * columns.
     */
    public boolean horizontal;

    /**
     * Multiplying a natural log by 20/ln(10) gives 20·log10, so ln(peak)·dbFactor is the peak in
     * decibels; a peak of 0.1 gives -20 dB.
     */
    private static final double dbFactor = 20 / Math.log(10d);

    /**
     * Creates a new LevelMeterPanel instance.
     */
    public LevelMeterPanel()
    {
        // MeterLayout places children through this panel's fields, not by add order, so the fields
        // must be set before any layout pass.
        setLayout(new MeterLayout(this));

        leftButton = new ColorButton(" ");
        leftButton.setPreferredSize(new Dimension(12, 12));
        leftButton.setBackground(dimColor);
        leftButton.setPressedBackground(peakColor);
        leftButton.setUnpressedBackground(dimColor);
        leftButton.setPressed(false);
        if (!showBorders)
        { leftButton.setBorder(null); }
        leftButton.addActionListener(this);
        // Both buttons get the same localized tooltip text.
        leftButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8642447538266703177L, 3005061160342679345L,
                7885755351320071592L, 542883805775728369L, -1828842894369634941L, -6027927868989314916L}).toString()));
        add(leftButton);

        rightButton = new ColorButton(" ");
        rightButton.setPreferredSize(new Dimension(12, 12));
        rightButton.setBackground(dimColor);
        rightButton.setPressedBackground(peakColor);
        rightButton.setUnpressedBackground(dimColor);
        rightButton.setPressed(false);
        if (!showBorders)
        { rightButton.setBorder(null); }
        rightButton.addActionListener(this);
        rightButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8642447538266703177L, 3005061160342679345L,
                7885755351320071592L, 542883805775728369L, -1828842894369634941L, -6027927868989314916L}).toString()));
        add(rightButton);

        leftBar = new MeterBar(this);
        add(leftBar);
        rightBar = new MeterBar(this);
        add(rightBar);

        scale = new MeterScale(this);
        add(scale);

        clearRequested = false;
        horizontal = false;
    }

    /**
     * Updates the level meter.
     *
     * @param currentSeconds The current time in seconds.
     * @param audioEngine The mixer instance.
     * @param meterIndex The meter index.
     * @param rendering True to read the peaks from the track's recorder.
     */
    public final void update(double currentSeconds, AudioEngine2 audioEngine,
      int meterIndex, boolean rendering)
    {
        // While rendering, each pending peak pair from the track's recorder file overwrites the
        // bar level, so the last pair read wins. Otherwise levels come from the engine and are
        // merged with max.
        if (rendering)
        {
            EffectChain effectChain;
            effectChain = audioEngine.getTrack(meterIndex);
            // With no recorder there is nothing to meter, so the bars keep their current state.
            if (effectChain.recorder == null)
            { return; }

            AudioFile recorderAudioFile;
            recorderAudioFile = effectChain.recorder;

            while (recorderAudioFile.hasNextPeaks())
            {
                float tempFloatLeft;
                tempFloatLeft = (float)(Math.log(recorderAudioFile.getPeakLeft()) * dbFactor);

                float levelLeft;
                // Clamps at -60 dB and maps -60..0 dB linearly onto 0..1, so -20 dB gives
                // (-20+60)/60 ≈ 0.667. A peak of 0 gives a log of -infinity, which clamps to level
                // 0. Peaks above 1 give levels above 1.
                levelLeft = (Math.max(tempFloatLeft, -60) + 60) / 60;

                leftBar.level = levelLeft;
                // Peak hold: the marker jumps up at once but falls only once more than one second
                // has passed since it was last set, and it then drops to the current level.
                if (leftBar.level > leftBar.peak ||
                  (currentSeconds > leftBar.peakTime + 1))
                {
                    leftBar.peak = leftBar.level;
                    leftBar.peakTime = currentSeconds;
                }
                leftBar.revalidate();
                leftBar.repaint();

                // A level of 0.999 on this scale is about -0.06 dB. The button stays pressed until
                // actionPerformed or releaseButtons clears it.
                if (leftBar.level > 0.999)
                {
                    leftButton.setPressed(true);
                    leftButton.repaint();
                }

                float tempFloatRight;
                tempFloatRight = (float)(Math.log(recorderAudioFile.getPeakRight()) * dbFactor);

                float levelRight;
                levelRight = (Math.max(tempFloatRight, -60) + 60) / 60;

                rightBar.level = levelRight;
                if (rightBar.level > rightBar.peak ||
                  (currentSeconds > rightBar.peakTime + 1))
                {
                    rightBar.peak = rightBar.level;
                    rightBar.peakTime = currentSeconds;
                }
                rightBar.revalidate();
                rightBar.repaint();

                if (rightBar.level > 0.999)
                {
                    rightButton.setPressed(true);
                    rightButton.repaint();
                }
            }
        }
        else
        {
            // Clearing zeroes only the levels. Unlike resetMeters, it keeps peak and peakTime.
            if (clearRequested)
            {
                leftBar.level = 0;
                rightBar.level = 0;
                leftBar.revalidate();
                leftBar.repaint();
                rightBar.revalidate();
                rightBar.repaint();
            }
            else
            {
                // Loops for as long as setTrackGain returns true, reading one left/right peak pair
                // on each pass.
                while (audioEngine.setTrackGain(currentSeconds, meterIndex))
                {
                    float transmitterTempFloatLeft;
                    transmitterTempFloatLeft = (float)(Math.log(audioEngine.getTrackPeakLeft(meterIndex)) * dbFactor);

                    float levelLeft;
                    levelLeft = (Math.max(transmitterTempFloatLeft, -60) + 60) / 60;

                    // Using max rather than plain assignment keeps the highest peak seen since
                    // MeterBar's last paint, which reset level to 0.
                    leftBar.level = Math.max(leftBar.level, levelLeft);
                    if (leftBar.level > leftBar.peak ||
                      (currentSeconds > leftBar.peakTime + 1))
                    {
                        leftBar.peak = leftBar.level;
                        leftBar.peakTime = currentSeconds;
                    }
                    leftBar.revalidate();
                    leftBar.repaint();

                    if (leftBar.level > 0.999)
                    {
                        leftButton.setPressed(true);
                        leftButton.repaint();
                    }

                    float transmitterTempFloatRight;
                    transmitterTempFloatRight = (float)(Math.log(audioEngine.getTrackPeakRight(meterIndex)) * dbFactor);

                    float levelRight;
                    levelRight = (Math.max(transmitterTempFloatRight, -60) + 60) / 60;

                    rightBar.level = Math.max(rightBar.level, levelRight);
                    if (rightBar.level > rightBar.peak ||
                      (currentSeconds > rightBar.peakTime + 1))
                    {
                        rightBar.peak = rightBar.level;
                        rightBar.peakTime = currentSeconds;
                    }
                    rightBar.revalidate();
                    rightBar.repaint();

                    if (rightBar.level > 0.999)
                    {
                        rightButton.setPressed(true);
                        rightButton.repaint();
                    }
                }
            }
        }
    }

    /**
     * Resets the level meter's bars and held peaks.
     */
    public final void resetMeters()
    {
        leftBar.level = 0;
        leftBar.peak = 0;
        // With peakTime at 0, the first update after one second replaces the held peak at once.
        leftBar.peakTime = 0;
        leftBar.revalidate();
        leftBar.repaint();
        rightBar.level = 0;
        rightBar.peak = 0;
        rightBar.peakTime = 0;
        rightBar.revalidate();
        rightBar.repaint();
    }

    @Override
	public final void actionPerformed(ActionEvent e)
    {
        // A click on either button releases both indicators, so one click acknowledges a clip on
        // either channel.
        if (e.getSource() == leftButton ||
          e.getSource() == rightButton)
        {
            leftButton.setPressed(false);
            leftButton.repaint();
            rightButton.setPressed(false);
            rightButton.repaint();
        }
    }

    /**
     * Performs the same release as a button click, for callers that have no event.
     */
    public final void releaseButtons()
    {
        leftButton.setPressed(false);
        leftButton.repaint();
        rightButton.setPressed(false);
        rightButton.repaint();
    }
}
