/*
 * Shows a dialog that draws a frequency spectrum for a time range of an AudioEngine source into
 * the off-screen image of a FrequencyGraphPanel. The constructor builds controls for start and end
 * time, a low and high frequency bound and a channel choice, and seeds the state fields that run
 * later reads. Pressing OK, the first showing, or a mouse release after a resize each size the
 * panel buffer and open a modal ProgressDialog that is given this dialog. The shared progress
 * field is non-null while such a computation is pending, and that blocks a second one from
 * starting. run renders at most ten seconds of samples and combines FFT magnitudes over fixed-size
 * blocks. It then draws one vertical dB line per pixel column and schedules a repaint. The
 * listener methods keep the start and end times, and the low and high frequencies, within fixed
 * distances of each other.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.TimeStringDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as its own listener for buttons, text fields, spinners, resize and mouse events, and also
 * as the Runnable that fills the spectrum image. All of these share the fields below, so a change
 * in one handler can alter what run draws.
 */
public final class SpectrumDialog extends JDialog implements ActionListener,
        ComponentListener, FocusListener, MouseListener, Runnable,
        ChangeListener {
    /**
     * Public, static and mutable, so one assignment changes the font for every reader of this
     * field.
     */
    public static Font font = new Font("Arial", Font.PLAIN, 9);

    /**
     * Panel whose off-screen image run draws into through imageGraphics. resizeBuffer must leave
     * image non-null before any computation starts, and the cancel branch sets both image and
     * imageGraphics to null.
     */
    FrequencyGraphPanel spectrumPanel;

    /**
     * Editable start of the analysed range. Its three fields report Enter to actionPerformed and
     * focus loss to focusLost, and both copy an accepted value into startSeconds.
     */
    TimeStringDialog startTime;

    /**
     * Editable end of the analysed range, wired like startTime; accepted values are copied into
     * endSeconds.
     */
    TimeStringDialog endTime;

    /**
     * Frequency bounds in Hz. stateChanged copies their values into lowFreq and highFreq and keeps
     * low at least 1 below high.
     */
    JSpinner lowFreqSpinner, highFreqSpinner;

    JButton okButton, cancelButton;

    /**
     * Buttons that set channelMode. actionPerformed keeps them mutually exclusive by hand, not
     * through a ButtonGroup, and they are hidden for mono sources.
     */
    JRadioButton bothChannelsButton, leftChannelButton, rightChannelButton;

    /**
     * Source of the path, format, tempo and sample data. The constructor dereferences the argument
     * before storing it here, so it must not be null.
     */
    private AudioEngine source;

    /**
     * Non-null only while a computation is pending or running. The three triggers create it and
     * skip their work when it already exists; run disposes it and sets it back to null.
     */
    private ProgressDialog progress;

    /**
     * Set by a resize so that the next mouse release recomputes the spectrum for the new size.
     * Cleared once that recompute starts, or when the dialog is shown.
     */
    private boolean resized;

    /**
     * Last accepted start and end in seconds. A time control whose input is rejected is reset to
     * these values, and run reads them to pick the samples.
     */
    private double startSeconds, endSeconds;

    /**
     * Frequency range in Hz that run maps across the panel width; seeded with 20 and 6000.
     */
    double lowFreq, highFreq;

    /**
     * 0 analyses both channels, 1 only the left, 2 only the right. For mono input the buttons are
     * hidden, so the value stays 0.
     */
    private int channelMode;

    /**
     * True keeps, for each bin, the largest magnitude seen across all FFT blocks. False sums the
     * magnitudes and run divides by the block count. The constructor sets it true and no method
     * here changes it.
     */
    private boolean useMax;

    /**
     * Public static colour, set to black by the static initialiser below.
     */
    public static Color defaultColor;
    static
    {
        defaultColor = Color.black;
    }

    /**
     * Owner frame passed on as the second argument of each ProgressDialog.
     */
    private JFrame owner;

    CursorReadout extra;

    /**
     * Builds three rows in the content pane: a name row with the file name and a cancel button
     * beside it, then the spectrum panel, which takes all extra height, then the control panel.
     * After that it seeds the state fields and the controls from the arguments and fixed defaults,
     * and packs the dialog.
     */
    public SpectrumDialog(AudioEngine source, double startSeconds,
            double endSeconds, JFrame owner) {
        super(owner);
        // Action bound further down to the cancel button's window-wide keystroke.
        CloseAction5 closeAction = new CloseAction5(this);
        setTitle(Language.get(new ObfuscatedString(new long[] {
                8035066676710878192L, 7175805213999990650L,
                6669894514131451204L, 8174174342672267900L }).toString()));
        // Closing through the window frame only disposes the dialog. Unlike the cancel button, it
        // leaves spectrumPanel.image in place.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Resize and show events drive recomputation through componentResized, componentShown and
        // mouseReleased.
        addComponentListener(this);
        addMouseListener(this);

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        getContentPane().setLayout(layout);

        JPanel namePanel = new JPanel();
        GridBagLayout nameLayout = new GridBagLayout();
        GridBagConstraints nameConstraints = new GridBagConstraints();
        namePanel.setLayout(nameLayout);

        JLabel nameLabelLabel = new JLabel(Language.get(new ObfuscatedString(
                new long[] { 4036128598191984547L, 240878594102022895L })
                .toString()));
        // The label column gets no extra width; the file-name column at gridx 1 takes all of it
        // through weightx 1.
        nameConstraints.gridx = 0;
        nameConstraints.gridy = 0;
        nameConstraints.weightx = 0;
        nameConstraints.weighty = 1;
        nameConstraints.anchor = GridBagConstraints.NORTHWEST;
        nameConstraints.fill = GridBagConstraints.HORIZONTAL;
        nameLayout.setConstraints(nameLabelLabel, nameConstraints);
        namePanel.add(nameLabelLabel);

        // Only the last element of source.getPath() is shown, through File.getName.
        File name = new File(source.getPath());
        JLabel nameLabel = new JLabel(name.getName());
        nameConstraints.gridx = 1;
        nameConstraints.weightx = 1;
        nameConstraints.insets.left = 5;
        nameLayout.setConstraints(nameLabel, nameConstraints);
        namePanel.add(nameLabel);

        // The same constraints object is reused for every top-level child. Each later block
        // changes only the fields that differ, and leftover values such as insets carry into the
        // next component.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets.top = 5;
        constraints.insets.left = 5;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets.right = 5;
        layout.setConstraints(namePanel, constraints);
        getContentPane().add(namePanel);

        // weighty 1 with fill BOTH makes the spectrum panel absorb all extra height when the
        // dialog grows.
        spectrumPanel = new FrequencyGraphPanel(this);
        constraints.gridy = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        layout.setConstraints(spectrumPanel, constraints);
        getContentPane().add(spectrumPanel);

        // Control grid: columns 0 and 1 hold the time rows, 2 and 3 the frequency spinners, and 4
        // the channel buttons; row 3 holds OK.
        JPanel controlPanel = new JPanel();
        GridBagLayout controlLayout = new GridBagLayout();
        GridBagConstraints controlConstraints = new GridBagConstraints();
        controlPanel.setLayout(controlLayout);

        JLabel startTimeLabel = new JLabel(Language.get(new ObfuscatedString(
                new long[] { -8385911519963770147L, 96580920228466047L,
                        8700916454242598621L }).toString())
                + new ObfuscatedString(new long[] { -7646490790738911351L,
                        -2562400378524510751L }).toString()
                + Language.get(new ObfuscatedString(new long[] {
                        -4588599373978241137L, 1357851360581320578L,
                        -2979839309761718476L }).toString()));
        controlConstraints.gridx = 0;
        controlConstraints.gridy = 0;
        controlConstraints.weightx = 0;
        controlConstraints.weighty = 1;
        controlConstraints.anchor = GridBagConstraints.NORTHWEST;
        controlConstraints.fill = GridBagConstraints.HORIZONTAL;
        controlLayout.setConstraints(startTimeLabel, controlConstraints);
        controlPanel.add(startTimeLabel);
        // Read-only time display. Every field and the control itself are disabled, and it shows
        // the value of source.getTempo() set as a time.
        TimeStringDialog samplesDialog = new TimeStringDialog();
        samplesDialog.getMinutesField().setEnabled(false);
        samplesDialog.getSecondsField().setEnabled(false);
        samplesDialog.getMilisecondsField().setEnabled(false);
        samplesDialog.setTime(source.getTempo());
        samplesDialog.setEnabled(false);
        samplesDialog
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                -3190715067283119918L, 6126436383347674722L,
                                -1570241836891892066L, -8439984018258882334L })
                                .toString()));
        controlConstraints.gridx = 1;
        controlConstraints.weightx = 1;
        controlConstraints.insets.left = 5;
        controlLayout.setConstraints(samplesDialog, controlConstraints);
        controlPanel.add(samplesDialog);

        JLabel minutesLabel = new JLabel(Language.get(new ObfuscatedString(
                new long[] { 3053416579331495661L, -3796366719552754905L })
                .toString())
                + new ObfuscatedString(new long[] { -603566554258140769L,
                        -6689326048037075766L }).toString()
                + Language.get(new ObfuscatedString(new long[] {
                        6048647923061920713L, -6728041830542826564L,
                        3596832255454640769L }).toString()));
        // insets.top of 5 set here stays in effect for the end-time row below, because
        // controlConstraints is reused.
        controlConstraints.gridx = 0;
        controlConstraints.weightx = 0;
        controlConstraints.gridy = 1;
        controlConstraints.insets.left = 0;
        controlConstraints.insets.top = 5;
        controlLayout.setConstraints(minutesLabel, controlConstraints);
        controlPanel.add(minutesLabel);
        startTime = new TimeStringDialog();
        startTime.setTime(startSeconds);
        startTime
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                -6510161010875137344L, 6826462741298082866L,
                                -6496602428817604084L, 2133567750192024234L,
                                -5951907628367284759L, 54385541615298181L })
                                .toString()));
        // Each field sends Enter to actionPerformed and focus loss to focusLost. Both methods
        // branch on which field fired.
        startTime.getMinutesField().addActionListener(this);
        startTime.getSecondsField().addActionListener(this);
        startTime.getMilisecondsField().addActionListener(this);
        startTime.getMinutesField().addFocusListener(this);
        startTime.getSecondsField().addFocusListener(this);
        startTime.getMilisecondsField().addFocusListener(this);
        controlConstraints.gridx = 1;
        controlConstraints.weightx = 1;
        controlConstraints.insets.left = 5;
        controlLayout.setConstraints(startTime, controlConstraints);
        controlPanel.add(startTime);

        JLabel secondsLabel = new JLabel(Language.get(new ObfuscatedString(
                new long[] { -8543864568903954977L, 1575403370050387323L })
                .toString())
                + new ObfuscatedString(new long[] { -603566554258140769L,
                        -6689326048037075766L }).toString()
                + Language.get(new ObfuscatedString(new long[] {
                        6048647923061920713L, -6728041830542826564L,
                        3596832255454640769L }).toString()));
        controlConstraints.gridx = 0;
        controlConstraints.gridy = 2;
        controlConstraints.weightx = 0;
        controlConstraints.insets.left = 0;
        controlLayout.setConstraints(secondsLabel, controlConstraints);
        controlPanel.add(secondsLabel);
        endTime = new TimeStringDialog();
        endTime.setTime(endSeconds);
        endTime
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                -1134053312184795178L, 1198564458926226213L,
                                2481458776075769320L, -4029630200577034979L,
                                5632540241466853549L, -2759017888490442882L })
                                .toString()));
        // Same wiring as the start fields; the handlers tell the two apart by comparing the event
        // source with each field.
        endTime.getMinutesField().addActionListener(this);
        endTime.getSecondsField().addActionListener(this);
        endTime.getMilisecondsField().addActionListener(this);
        endTime.getMinutesField().addFocusListener(this);
        endTime.getSecondsField().addFocusListener(this);
        endTime.getMilisecondsField().addFocusListener(this);
        controlConstraints.gridx = 1;
        controlConstraints.weightx = 1;
        controlConstraints.insets.left = 5;
        controlLayout.setConstraints(endTime, controlConstraints);
        controlPanel.add(endTime);

        JLabel lowFreqLabel = new JLabel(Language.get(new ObfuscatedString(
                new long[] { -5079503966627923729L, 4480791150774816868L })
                .toString())
                + new ObfuscatedString(new long[] { 1039223605917078198L,
                        -2555373805578517521L }).toString()
                + Language.get(new ObfuscatedString(new long[] {
                        8416529060116207975L, -6694979149383887562L })
                        .toString()));
        // The frequency column starts back at row 0 with its top inset reset, so it lines up with
        // the time rows beside it.
        controlConstraints.gridx = 2;
        controlConstraints.gridy = 0;
        controlConstraints.insets.top = 0;
        controlConstraints.insets.left = 10;
        controlConstraints.weightx = 0;
        controlLayout.setConstraints(lowFreqLabel, controlConstraints);
        controlPanel.add(lowFreqLabel);
        // Range 0 to half the sample rate minus 1, step 1, starting at 20; at 44100 Hz the maximum
        // is 22049. Staying one below the high spinner's maximum leaves room for high = low + 1.
        lowFreqSpinner = new JSpinner(new SpinnerNumberModel(20, 0,
                (int) (source.getFormat().getSampleRate() / 2) - 1, 1));
        lowFreqSpinner
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                3785487884455666097L, 4720323637263471610L,
                                5290743616149087585L, 5156499321947498247L,
                                8865937355759109284L, -781876164165032321L,
                                5941123041693667757L, 2338488112811062497L,
                                2860395798778979513L }).toString()));
        // focusLost compares its source only with the time fields, so focus events from this
        // editor field pass through it without effect.
        lowFreqSpinner.addChangeListener(this);
        ((JSpinner.DefaultEditor) lowFreqSpinner.getEditor()).getTextField()
                .addFocusListener(this);
        controlConstraints.gridx = 3;
        controlConstraints.weightx = 1;
        controlConstraints.insets.left = 5;
        controlLayout.setConstraints(lowFreqSpinner, controlConstraints);
        controlPanel.add(lowFreqSpinner);

        JLabel highFreqLabel = new JLabel(Language.get(new ObfuscatedString(
                new long[] { 1154817553187178642L, 8913455062879689189L })
                .toString())
                + new ObfuscatedString(new long[] { 1039223605917078198L,
                        -2555373805578517521L }).toString()
                + Language.get(new ObfuscatedString(new long[] {
                        8416529060116207975L, -6694979149383887562L })
                        .toString()));
        controlConstraints.gridx = 2;
        controlConstraints.gridy = 1;
        controlConstraints.insets.top = 5;
        controlConstraints.insets.left = 10;
        controlConstraints.weightx = 0;
        controlLayout.setConstraints(highFreqLabel, controlConstraints);
        controlPanel.add(highFreqLabel);
        // Range 20 to half the sample rate, starting at 6000. SpinnerNumberModel rejects an
        // initial value outside min..max with IllegalArgumentException, so this needs a sample
        // rate of at least 12000 Hz.
        highFreqSpinner = new JSpinner(new SpinnerNumberModel(6000, 20,
                (int) (source.getFormat().getSampleRate() / 2), 1));
        highFreqSpinner
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                2930057308073289016L, -906076002599491834L,
                                -5494447829727803158L, 6617232187236947043L,
                                -8167026951937393798L, -2063441761592838406L,
                                8292185941329631255L, -271018361337762252L,
                                3384065858869233323L }).toString()));
        highFreqSpinner.addChangeListener(this);
        ((JSpinner.DefaultEditor) highFreqSpinner.getEditor()).getTextField()
                .addFocusListener(this);
        controlConstraints.gridx = 3;
        controlConstraints.weightx = 1;
        controlConstraints.insets.left = 5;
        controlLayout.setConstraints(highFreqSpinner, controlConstraints);
        controlPanel.add(highFreqSpinner);

        // Each radio button reports to actionPerformed, which selects that button, deselects the
        // other two and sets channelMode.
        bothChannelsButton = new JRadioButton(Language
                .get(new ObfuscatedString(new long[] { -850213496224790580L,
                        -6410299342829199359L }).toString()));
        bothChannelsButton.addActionListener(this);
        bothChannelsButton
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                8906258318752301514L, -7756133925987266999L,
                                3775235506714936543L, -4267700086498606810L })
                                .toString()));
        controlConstraints.gridx = 4;
        controlConstraints.gridy = 0;
        controlConstraints.weightx = 0;
        controlConstraints.insets.left = 10;
        controlConstraints.insets.top = 0;
        controlLayout.setConstraints(bothChannelsButton, controlConstraints);
        controlPanel.add(bothChannelsButton);

        leftChannelButton = new JRadioButton(Language
                .get(new ObfuscatedString(new long[] { 1345344849565332031L,
                        2979080156234993790L }).toString()));
        leftChannelButton.addActionListener(this);
        leftChannelButton
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                -7889767289974014767L, 2160346969070315181L,
                                835717922860059909L, 2604276342795626299L,
                                4712327086321536159L }).toString()));
        controlConstraints.gridy = 1;
        controlConstraints.insets.top = 5;
        controlLayout.setConstraints(leftChannelButton, controlConstraints);
        controlPanel.add(leftChannelButton);

        rightChannelButton = new JRadioButton(Language
                .get(new ObfuscatedString(new long[] { 5909944278730056916L,
                        9212815214702143396L }).toString()));
        rightChannelButton.addActionListener(this);
        rightChannelButton
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                6490537786953222036L, -1768793241179543594L,
                                947239193368378306L, 7586872589273505263L,
                                -5804469300499618100L }).toString()));
        controlConstraints.gridy = 2;
        controlConstraints.insets.bottom = 5;
        controlLayout.setConstraints(rightChannelButton, controlConstraints);
        controlPanel.add(rightChannelButton);

        okButton = new JButton(Language.get(new ObfuscatedString(new long[] {
                9022415016545694752L, -9141527411421030681L,
                -7177609391247910363L }).toString()));
        okButton.addActionListener(this);
        okButton
                .setToolTipText(Language
                        .get(new ObfuscatedString(new long[] {
                                -5879059813153444951L, -6180834185934238620L,
                                -1684394350457987669L, -7993495252116984662L,
                                -574491078927370382L, -6818801728790214615L })
                                .toString()));
        // OK sits in column 0 under the labels. fill NONE keeps it at its preferred size instead
        // of stretching it to the column width.
        controlConstraints.gridx = 0;
        controlConstraints.gridy = 3;
        controlConstraints.weightx = 0;
        controlConstraints.insets.left = 0;
        controlConstraints.insets.top = 5;
        controlConstraints.fill = GridBagConstraints.NONE;
        controlLayout.setConstraints(okButton, controlConstraints);
        controlPanel.add(okButton);

        // The control panel is row 2 of the content pane and gets no extra height; only the
        // spectrum panel grows.
        constraints.gridy = 2;
        constraints.weighty = 0;
        constraints.insets.bottom = 5;
        layout.setConstraints(controlPanel, constraints);
        getContentPane().add(controlPanel);

        cancelButton = new JButton(Language.get(new ObfuscatedString(
                new long[] { -5405189479038242885L, 2928977649744621155L })
                .toString()));
        cancelButton.addActionListener(this);
        // A keystroke parsed from a string is mapped in the window-wide input map to an action
        // name. The next statement maps that same name to closeAction, so the key runs closeAction
        // from anywhere in this dialog. Both name strings must stay equal for the binding to work.
        cancelButton
                .getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke
                        .getKeyStroke(new ObfuscatedString(new long[] {
                                5444245326780699952L, 2505654770352537346L })
                                .toString()),
                        new ObfuscatedString(new long[] {
                                -5035305917718480875L, -8382152921325265816L,
                                -1884173719705960191L }).toString());
        cancelButton.getActionMap().put(
                new ObfuscatedString(new long[] { -5035305917718480875L,
                        -8382152921325265816L, -1884173719705960191L })
                        .toString(), closeAction);
        // Cancel goes in column 1 of row 0, beside the name row. It inherits fill, anchor and the
        // left, top and bottom insets left on constraints by the rows above.
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets.right = 5;
        layout.setConstraints(cancelButton, constraints);
        getContentPane().add(cancelButton);

        // source is stored before the spinner setValue calls below. A value change there would run
        // stateChanged, which reads source.
        this.source = source;
        progress = null;
        // resized starts true, but componentShown clears it before any mouse release can act on
        // it.
        resized = true;
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
        lowFreq = 20;
        highFreq = 6000;
        channelMode = 0;
        useMax = true;
        startTime.setTime(this.startSeconds);
        endTime.setTime(this.endSeconds);
        lowFreqSpinner.setValue((int) lowFreq);
        highFreqSpinner.setValue((int) highFreq);
        bothChannelsButton.setSelected(true);
        leftChannelButton.setSelected(false);
        rightChannelButton.setSelected(false);
        // Mono input hides all three channel buttons and leaves channelMode at 0. With one
        // channel, run then uses the left samples alone.
        if (this.source.getFormat().getChannels() == 1) {
            bothChannelsButton.setVisible(false);
            leftChannelButton.setVisible(false);
            rightChannelButton.setVisible(false);
        }
        this.owner = owner;
        // Installs a custom focus order built with this dialog; pack then sizes the window from
        // the preferred sizes of the grid.
        setFocusTraversalPolicy(new FocusOrderPolicy5(this));
        pack();
    }

    /**
     * Renders the samples, transforms them in blocks and draws the spectrum into
     * spectrumPanel.imageGraphics on whichever thread calls it. It requires progress to be
     * non-null and the panel buffer to be sized, which the three triggers arrange before opening
     * the progress dialog. On success and on a render failure alike, it disposes progress and sets
     * it to null.
     */
    public final void run() {
        // Panel size when run starts: the width sets how many columns are drawn and the height
        // sets the vertical scale.
        Rectangle view = spectrumPanel.getBounds();
        view.x = 0;
        // Holds the full sample rate, despite its name; the upper frequency limit used below is
        // half of it.
        double maxFrequency = source.getFormat().getSampleRate();
        int channels = source.getFormat().getChannels();
        // Bytes per frame, for example 2 channels of 16 bits give 4.
        int blockSize = source.getFormat().getChannels()
                * source.getFormat().getSampleSizeInBits() / 8;
        IntSampleBuffer buffer = new IntSampleBuffer();
        // buffer.min gets the start time. buffer.max gets the range length capped at 10 and at
        // source.getTempo(): start 3, end 5 and tempo 60 give 2.
        buffer.min = startSeconds;
        buffer.max = Math.min((endSeconds - startSeconds), 10);
        buffer.max = Math.min(buffer.max, source.getTempo());
        // Byte count for that many seconds of frames: 2 s at 44100 Hz, 2 channels and 16 bits give
        // 2*44100*2*2 = 352800.
        int bytes = (int) (buffer.max * maxFrequency * channels * source
                .getFormat().getSampleSizeInBits() / 8);
        // Rounds down to a whole number of frames one byte at a time: 352801 with 4-byte frames
        // becomes 352800. If nothing is left, one frame is allocated instead, so the buffer is
        // never empty.
        while (bytes > 0)
            if (bytes % blockSize != 0)
                bytes--;
            else
                break;
        if (bytes <= 0)
            bytes = blockSize;
        buffer.allocate(bytes);

        // FFT length is the largest power of two from 16384 down that fits in the frames per
        // channel, but at least 128. 20000 samples over 2 channels give 10000 frames, so 16384
        // halves once to 8192. If fewer than 128 frames exist, no block completes, count stays 0,
        // and every column falls to the -60 dB floor.
        int fftSize = 16384;
        int dataLength = buffer.data.length;
        while (fftSize > dataLength / channels)
            fftSize /= 2;
        fftSize = Math.max(fftSize, 128);
        // Interleaved complex buffers, with the real part at even and the imaginary part at odd
        // indices, one per channel. left and right collect the per-bin magnitudes.
        float[] leftData = new float[2 * fftSize];
        float[] rightData = new float[2 * fftSize];
        float[] left = new float[fftSize];
        float[] right = new float[fftSize];
        for (int i = 0; i < fftSize; i++) {
            left[i] = 0;
            right[i] = 0;
        }

        // A negative return from render aborts the run. A message goes to Debug, the progress
        // dialog closes, and nothing is drawn or repainted.
        if (source.render(buffer.data, buffer.min, buffer.max, 1, 1, false) < 0) {
            Debug
                    .print(new ObfuscatedString(new long[] {
                            110589329826234250L, -6670657151781387669L,
                            -1455216431743227236L, -1807210339299716626L,
                            -3705112624221001820L, 5693522876933190181L,
                            5136000704736939258L, 623200910752485143L })
                            .toString());
            progress.dispose();
            progress = null;
            return;
        }
        // channelIndex walks the interleaved samples frame by frame, fftIndex walks the complex
        // buffer in steps of 2, and count numbers the completed FFT blocks.
        int channelIndex = 0;
        int fftIndex = 0;
        int count = 0;
        progress.setMessage(Language.get(new ObfuscatedString(new long[] {
                2093172451210607943L, -7468814508533039429L,
                -8660733673102362508L }).toString())
                + new ObfuscatedString(new long[] { 7438852534775081983L,
                        -9079614908099277219L }).toString());
        // Progress range for the block phase. The column phase later reuses the same bar through
        // setProgress(x).
        progress.setProgressBounds(0,
                (int) ((float) buffer.data.length / fftSize));
        boolean finished = false;
        while (!finished) {
            if (channelMode == 0 || channelMode == 1) {
                // Integer samples are divided by about 2^31, which puts full-scale values near
                // -1..1. The imaginary part is zero because the input is real.
                leftData[fftIndex] = (buffer.data[channelIndex] / 2.1474836E09F);
                leftData[fftIndex + 1] = 0;
            }
            // The right sample is the next interleaved value and is read only for multichannel
            // input; with more than two channels, only the first two of each frame are used.
            if (channels > 1 && (channelMode == 0 || channelMode == 2)) {
                rightData[fftIndex] = (buffer.data[channelIndex + 1] / 2.1474836E09F);
                rightData[fftIndex + 1] = 0;
            }
            fftIndex += 2;
            channelIndex += channels;

            // A block is full. Both arrays go to Fft.transform whatever channelMode is, and the
            // loop below reads back results only for the selected channels.
            if (fftIndex >= 2 * fftSize) {
                Fft.transform(leftData, fftSize, -1);
                Fft.transform(rightData, fftSize, -1);
                count++;
                progress.setProgress(count);
                // Amplitude per bin is 2*|X|/fftSize. With this scaling, a full-scale sine centred
                // on a bin comes out near 1.0, which is 0 dB.
                for (int i = 0; i < fftSize; i++) {
                    if (channelMode == 0 || channelMode == 1) {
                        double re = leftData[2 * i];
                        double im = leftData[2 * i + 1];
                        if (useMax) {
                            left[i] = Math.max(left[i], 2
                                    * (float) Math.sqrt(re * re + im * im)
                                    / fftSize);
                        } else {
                            left[i] += 2
                                    * (float) Math.sqrt(re * re + im * im)
                                    / fftSize;
                        }
                    }
                    if (channels > 1 && (channelMode == 0 || channelMode == 2)) {
                        double re = rightData[2 * i];
                        double im = rightData[2 * i + 1];
                        if (useMax) {
                            right[i] = Math.max(right[i], 2
                                    * (float) Math.sqrt(re * re + im * im)
                                    / fftSize);
                        } else {
                            right[i] += 2
                                    * (float) Math.sqrt(re * re + im * im)
                                    / fftSize;
                        }
                    }
                }
                // The next block starts at index 0 and overwrites the transformed data. Frames
                // after the last full block never reach a transform.
                fftIndex = 0;
            }
            // Stops once the next frame would start at or past the end of the samples.
            if (channelIndex >= buffer.data.length)
                finished = true;
        }

        double low = lowFreq;
        // The upper bound for drawing is capped at half the sample rate: 30000 at 44100 Hz becomes
        // 22050.
        double high = Math.min(highFreq, maxFrequency / 2);

        // Summed magnitudes become a mean over count blocks; this is skipped when useMax keeps
        // peaks instead.
        if (!useMax) {
            for (int i = 0; i < fftSize; i++) {
                left[i] = left[i] / count;
                right[i] = right[i] / count;
            }
        }

        int width = view.width;
        double frequency;
        double leftMax;
        double rightMax;
        double level;
        int last = 0;
        int i = 0;
        boolean start = false;
        // One column per pixel. The frequency rises linearly from lowFreq at x = 0 toward high at
        // the right edge, and i advances to the first bin whose upper edge, (i+1)*rate/fftSize,
        // reaches that frequency. At 44100 Hz with fftSize 8192, bins are about 5.38 Hz wide. For
        // 20..6000 Hz over 598 pixels each column adds 10 Hz, so x = 0 at 20 Hz lands in bin 3 and
        // x = 1 at 30 Hz in bin 5.
        for (int x = 0; x < width; x++) {
            frequency = lowFreq + ((high - lowFreq) * x) / width;
            while (frequency > (((float) (i + 1) * maxFrequency) / fftSize))
                i++;
            // Keeps i inside the arrays when the frequency lies beyond the last bin.
            i = Math.min(i, fftSize - 1);
            // Stops early when a column passes high or the user cancels; the columns already drawn
            // stay in the image.
            if (frequency > high || progress.getCanceled())
                break;
            // -60 dB is the floor. log10 of a zero magnitude is negative infinity, which the max
            // and clamp steps below turn into -60.
            leftMax = -60;
            rightMax = -60;
            // The first column takes its own bin directly. Later columns take the peak over the
            // bins passed since the previous column, last + 1 through i, or bin i alone when none
            // passed. So when bins are narrower than a pixel, no peak is skipped.
            if (!start) {
                leftMax = 20 * Math.log10(left[i]);
                rightMax = 20 * Math.log10(right[i]);
                start = true;
            } else {
                // peak over all bins covered by this pixel column
                for (int j = Math.min(last + 1, i); j <= i; j++) {
                    leftMax = Math.max(leftMax, 20 * Math.log10(left[j]));
                    rightMax = Math.max(rightMax, 20 * Math.log10(right[j]));
                }
            }
            // Both levels are clamped to -60..0 dB, so magnitudes above 1.0 cannot push a line
            // past the top.
            leftMax = Math.min(Math.max(leftMax, -60), 0);
            rightMax = Math.min(Math.max(rightMax, -60), 0);
            // For both channels of stereo input, the level is the plain mean of the two dB values,
            // so -10 and -30 give -20. Otherwise the left level is used. In right-only mode the
            // left array was never filled, so its -60 floor leaves the right level.
            if (channels > 1 && channelMode == 0)
                level = Math.max(-60, (leftMax + rightMax) / 2);
            else {
                level = Math.max(-60, leftMax);
                if (channels > 1 && channelMode == 2) {
                    level = Math.max(level, rightMax);
                }
            }
            // Vertical line from height-16 up to a y that maps 0 dB to row 0 and -60 dB to
            // height-30. With height 230, -30 dB draws up to y 100.
            spectrumPanel.imageGraphics.drawLine(x, view.height - 15 - 1, x,
                    (int) (level * (view.height - 30) / -60));
            // Progress now counts columns, on the same bar whose bounds were set for blocks.
            progress.setProgress(x);
            last = i;
        }
        // The repaint runs through RepaintTask3 on the event dispatch thread: directly if run is
        // already on it, otherwise queued with invokeLater, since Swing components belong to that
        // thread.
        progress.dispose();
        Runnable doActionTask = new RepaintTask3(this);
        if (SwingUtilities.isEventDispatchThread()) {
            doActionTask.run();
        } else {
            SwingUtilities.invokeLater(doActionTask);
        }

        // Clearing progress lets the next resize, show or OK start another run.
        progress = null;
    }

    /**
     * Dispatches on the event source. Channel buttons set channelMode, and cancel disposes the
     * dialog and drops the panel image. OK starts a recompute through a modal ProgressDialog.
     * Enter in a time field either moves focus on, for bad input, or accepts the time and clamps
     * the other end.
     */
    public final void actionPerformed(ActionEvent event) {
        if (event.getSource() == bothChannelsButton) {
            bothChannelsButton.setSelected(true);
            leftChannelButton.setSelected(false);
            rightChannelButton.setSelected(false);
            channelMode = 0;
            return;
        } else if (event.getSource() == leftChannelButton) {
            bothChannelsButton.setSelected(false);
            leftChannelButton.setSelected(true);
            rightChannelButton.setSelected(false);
            channelMode = 1;
            return;
        } else if (event.getSource() == rightChannelButton) {
            bothChannelsButton.setSelected(false);
            leftChannelButton.setSelected(false);
            rightChannelButton.setSelected(true);
            channelMode = 2;
            return;
        } else if (event.getSource() == cancelButton) {
            // Image and graphics are dropped after dispose, so a later resizeBuffer must recreate
            // them before anything is drawn.
            dispose();
            spectrumPanel.image = null;
            spectrumPanel.imageGraphics = null;
            return;
        } else if (event.getSource() == okButton) {
            // Sizes the panel buffer first. A null image means there is nothing to draw into, so
            // no progress dialog opens.
            spectrumPanel.resizeBuffer();
            if (spectrumPanel.image == null)
                return;
            // The progress dialog receives this dialog, which is the Runnable, as its first
            // argument. setVisible(true) on a modal dialog blocks this handler until that dialog
            // closes.
            progress = new ProgressDialog(this, owner);
            progress.setLocationRelativeTo(this);
            progress.setModal(true);
            progress.setTitle(Language.get(new ObfuscatedString(new long[] {
                    1377334596036151337L, 5754998464931395956L,
                    -7420323787962936769L }).toString())
                    + new ObfuscatedString(new long[] {
                            7438852534775081983L, -9079614908099277219L })
                            .toString());
            progress.setMessage(Language.get(new ObfuscatedString(new long[] {
                    5265946182846195162L, 2335776003069901310L }).toString()));
            progress.setVisible(true);
            return;
        } else if (event.getSource() == startTime.getMinutesField()) {
            // Parsing goes through Float and then truncates: 1.9 becomes 1, and text that is not a
            // number throws. On bad input, focus jumps to the next field, which fires focusLost
            // for this field, and there the error is reported and the control reset. On good
            // input, the end time is clamped to the new start.
            try {
                int minutes = (int) Float.parseFloat(startTime
                        .getMinutesField().getText());
                if (minutes < 0) {
                    startTime.getSecondsField().grabFocus();
                    return;
                }
                clampEndToStart();
                return;
            } catch (NumberFormatException exception) {
                startTime.getSecondsField().grabFocus();
                return;
            }
        } else if (event.getSource() == startTime.getSecondsField()) {
            // Seconds must be 0..59. An out-of-range or unparsable value sends focus to the
            // milliseconds field.
            try {
                int seconds = (int) Float.parseFloat(startTime
                        .getSecondsField().getText());
                if (seconds < 0 || seconds > 59) {
                    startTime.getMilisecondsField().grabFocus();
                    return;
                }
                clampEndToStart();
                return;
            } catch (NumberFormatException exception) {
                startTime.getMilisecondsField().grabFocus();
                return;
            }
        } else if (event.getSource() == startTime.getMilisecondsField()) {
            // Milliseconds must be 0..999. Focus then moves to the end-time minutes, so Enter
            // chains from the start time into the end time.
            try {
                int miliseconds = (int) Float.parseFloat(startTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999) {
                    endTime.getMinutesField().grabFocus();
                    return;
                }
                clampEndToStart();
                return;
            } catch (NumberFormatException exception) {
                endTime.getMinutesField().grabFocus();
                return;
            }
        } else if (event.getSource() == endTime.getMinutesField()) {
            // The end-time fields mirror the start-time ones, but they clamp the start to the new
            // end, and the last one wraps focus back to the start minutes.
            try {
                int minutes = (int) Float.parseFloat(endTime.getMinutesField()
                        .getText());
                if (minutes < 0) {
                    endTime.getSecondsField().grabFocus();
                    return;
                }
                clampStartToEnd();
                return;
            } catch (NumberFormatException exception) {
                endTime.getSecondsField().grabFocus();
                return;
            }
        } else if (event.getSource() == endTime.getSecondsField()) {
            try {
                int seconds = (int) Float.parseFloat(endTime.getSecondsField()
                        .getText());
                if (seconds < 0 || seconds > 59) {
                    endTime.getMilisecondsField().grabFocus();
                    return;
                }
                clampStartToEnd();
                return;
            } catch (NumberFormatException exception) {
                endTime.getMilisecondsField().grabFocus();
                return;
            }
        } else if (event.getSource() == endTime.getMilisecondsField()) {
            try {
                int miliseconds = (int) Float.parseFloat(endTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999) {
                    startTime.getMinutesField().grabFocus();
                    return;
                }
                clampStartToEnd();
                return;
            } catch (NumberFormatException exception) {
                startTime.getMinutesField().grabFocus();
                return;
            }
        }
    }

    public final void focusGained(FocusEvent event) {
    }

    /**
     * Validates the time field that lost focus. It first checks the two sibling fields of the same
     * time and returns silently if either is out of range or unparsable, so only the field at
     * fault shows a message. A bad value in this field shows a message, restores the whole control
     * from the last accepted startSeconds or endSeconds, and takes focus back. A good value clamps
     * the other end.
     */
    public final void focusLost(FocusEvent event) {
        if (event.getSource() == startTime.getMinutesField()) {
            try {
                int seconds = (int) Float.parseFloat(startTime
                        .getSecondsField().getText());
                if (seconds < 0 || seconds > 59)
                    return;
                int miliseconds = (int) Float.parseFloat(startTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999)
                    return;
            } catch (NumberFormatException exception) {
                return;
            }
            try {
                int minutes = (int) Float.parseFloat(startTime
                        .getMinutesField().getText());
                if (minutes < 0) {
                    OptionPane
                            .showMessageDialog(Language.get(new ObfuscatedString(
                                            new long[] {
                                            5715840392251090073L,
                                            -4188782950312136082L,
                                            6991228328340791879L,
                                            -1836761058268491977L,
                                            8301585273615369712L,
                                            -8289828452642746119L,
                                            1980890442905066808L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            8970396212771646749L,
                                            7430060617092079360L }).toString(),
                                    Language.get(new ObfuscatedString(
                                            new long[] {
                                            -8102490193662632132L,
                                            -8284051071418094799L }).toString()),
                                    0);
                    // The reset uses the stored seconds, so all three fields revert, not only this
                    // one; grabFocus then keeps the user in the rejected field.
                    startTime.setTime(startSeconds);
                    startTime.getMinutesField().grabFocus();
                    return;
                }
                // Reached only when all three start fields parse and are in range.
                clampEndToStart();
                return;
            } catch (NumberFormatException exception) {
                // Text that does not parse as a number gets the same reset, with a different
                // message.
                OptionPane
                        .showMessageDialog(Language.get(new ObfuscatedString(
                                        new long[] {
                                        4621516217206464912L,
                                        -3789488051729803675L,
                                        -47934386318585074L,
                                        4585001010767726598L,
                                        -1944513155571396303L }).toString()),
                                Language.get(new ObfuscatedString(
                                        new long[] {
                                        -8102490193662632132L,
                                        -8284051071418094799L }).toString()),
                                0);
                startTime.setTime(startSeconds);
                startTime.getMinutesField().grabFocus();
                return;
            }
        } else if (event.getSource() == startTime.getSecondsField()) {
            // Sibling checks for the seconds field: minutes must not be negative and milliseconds
            // must lie in 0..999; this field itself must be 0..59.
            try {
                int minutes = (int) Float.parseFloat(startTime
                        .getMinutesField().getText());
                if (minutes < 0)
                    return;
                int miliseconds = (int) Float.parseFloat(startTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999)
                    return;
            } catch (NumberFormatException exception) {
                return;
            }
            try {
                int seconds = (int) Float.parseFloat(startTime
                        .getSecondsField().getText());
                if (seconds < 0 || seconds > 59) {
                    OptionPane
                            .showMessageDialog(Language.get(new ObfuscatedString(
                                            new long[] {
                                            -2891446167834165162L,
                                            -3364215805774049922L,
                                            -2368843235417076167L,
                                            1064910656560537586L,
                                            5994951973578721233L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            7002307755091714237L,
                                            -5309958298429288351L }).toString()
                                    + Language.get(new ObfuscatedString(
                                            new long[] {
                                            -6625432997839335330L,
                                            3217670878470261883L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            7641419895921495812L,
                                            -4711479287729956568L }).toString(),
                                    Language.get(new ObfuscatedString(
                                            new long[] {
                                            -7444290975036344045L,
                                            -7673050108170682923L }).toString()),
                                    0);
                    startTime.setTime(startSeconds);
                    startTime.getSecondsField().grabFocus();
                    return;
                }
                clampEndToStart();
                return;
            } catch (NumberFormatException exception) {
                OptionPane
                        .showMessageDialog(Language.get(new ObfuscatedString(
                                        new long[] {
                                        4621516217206464912L,
                                        -3789488051729803675L,
                                        -47934386318585074L,
                                        4585001010767726598L,
                                        -1944513155571396303L }).toString()),
                                Language.get(new ObfuscatedString(
                                        new long[] {
                                        -8102490193662632132L,
                                        -8284051071418094799L }).toString()),
                                0);
                startTime.setTime(startSeconds);
                startTime.getSecondsField().grabFocus();
                return;
            }
        } else if (event.getSource() == startTime.getMilisecondsField()) {
            // Sibling checks for the milliseconds field: minutes must not be negative and seconds
            // must lie in 0..59; this field itself must be 0..999.
            try {
                int minutes = (int) Float.parseFloat(startTime
                        .getMinutesField().getText());
                if (minutes < 0)
                    return;
                int seconds = (int) Float.parseFloat(startTime
                        .getSecondsField().getText());
                if (seconds < 0 || seconds > 59)
                    return;
            } catch (NumberFormatException exception) {
                return;
            }
            try {
                int miliseconds = (int) Float.parseFloat(startTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999) {
                    OptionPane
                            .showMessageDialog(Language.get(new ObfuscatedString(
                                            new long[] {
                                            9191845249254713738L,
                                            6228809604745875635L,
                                            7974273303046324971L,
                                            1907437877086153947L,
                                            -7076282120522434888L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            -5254493592831191307L,
                                            -7842766161914656123L }).toString()
                                    + Language.get(new ObfuscatedString(
                                            new long[] {
                                            -4182074232442321109L,
                                            -2726742254793132000L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            -2364235139873820192L,
                                            2617846283054026504L }).toString(),
                                    Language.get(new ObfuscatedString(
                                            new long[] {
                                            5208864747020475611L,
                                            -7542774599464620393L }).toString()),
                                    0);
                    startTime.setTime(startSeconds);
                    startTime.getMilisecondsField().grabFocus();
                    return;
                }
                clampEndToStart();
                return;
            } catch (NumberFormatException exception) {
                OptionPane
                        .showMessageDialog(Language.get(new ObfuscatedString(
                                        new long[] {
                                        4621516217206464912L,
                                        -3789488051729803675L,
                                        -47934386318585074L,
                                        4585001010767726598L,
                                        -1944513155571396303L }).toString()),
                                Language.get(new ObfuscatedString(
                                        new long[] {
                                        -8102490193662632132L,
                                        -8284051071418094799L }).toString()),
                                0);
                startTime.setTime(startSeconds);
                startTime.getMilisecondsField().grabFocus();
                return;
            }
        } else if (event.getSource() == endTime.getMinutesField()) {
            // The end-time branches repeat the start-time checks, but they restore from endSeconds
            // and clamp the start instead of the end.
            try {
                int seconds = (int) Float.parseFloat(endTime.getSecondsField()
                        .getText());
                if (seconds < 0 || seconds > 59)
                    return;
                int miliseconds = (int) Float.parseFloat(endTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999)
                    return;
            } catch (NumberFormatException exception) {
                return;
            }
            try {
                int minutes = (int) Float.parseFloat(endTime.getMinutesField()
                        .getText());
                if (minutes < 0) {
                    OptionPane
                            .showMessageDialog(Language.get(new ObfuscatedString(
                                            new long[] {
                                            5715840392251090073L,
                                            -4188782950312136082L,
                                            6991228328340791879L,
                                            -1836761058268491977L,
                                            8301585273615369712L,
                                            -8289828452642746119L,
                                            1980890442905066808L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            8970396212771646749L,
                                            7430060617092079360L }).toString(),
                                    Language.get(new ObfuscatedString(
                                            new long[] {
                                            -8102490193662632132L,
                                            -8284051071418094799L }).toString()),
                                    0);
                    endTime.setTime(endSeconds);
                    endTime.getMinutesField().grabFocus();
                    return;
                }
                clampStartToEnd();
                return;
            } catch (NumberFormatException exception) {
                OptionPane
                        .showMessageDialog(Language.get(new ObfuscatedString(
                                        new long[] {
                                        4621516217206464912L,
                                        -3789488051729803675L,
                                        -47934386318585074L,
                                        4585001010767726598L,
                                        -1944513155571396303L }).toString()),
                                Language.get(new ObfuscatedString(
                                        new long[] {
                                        -8102490193662632132L,
                                        -8284051071418094799L }).toString()),
                                0);
                endTime.setTime(endSeconds);
                endTime.getMinutesField().grabFocus();
                return;
            }
        } else if (event.getSource() == endTime.getSecondsField()) {
            try {
                int minutes = (int) Float.parseFloat(endTime.getMinutesField()
                        .getText());
                if (minutes < 0)
                    return;
                int miliseconds = (int) Float.parseFloat(endTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999)
                    return;
            } catch (NumberFormatException exception) {
                return;
            }
            try {
                int seconds = (int) Float.parseFloat(endTime.getSecondsField()
                        .getText());
                if (seconds < 0 || seconds > 59) {
                    OptionPane
                            .showMessageDialog(Language.get(new ObfuscatedString(
                                            new long[] {
                                            -2891446167834165162L,
                                            -3364215805774049922L,
                                            -2368843235417076167L,
                                            1064910656560537586L,
                                            5994951973578721233L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            7002307755091714237L,
                                            -5309958298429288351L }).toString()
                                    + Language.get(new ObfuscatedString(
                                            new long[] {
                                            -6625432997839335330L,
                                            3217670878470261883L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            7641419895921495812L,
                                            -4711479287729956568L }).toString(),
                                    Language.get(new ObfuscatedString(
                                            new long[] {
                                            -7444290975036344045L,
                                            -7673050108170682923L }).toString()),
                                    0);
                    endTime.setTime(endSeconds);
                    endTime.getSecondsField().grabFocus();
                    return;
                }
                clampStartToEnd();
                return;
            } catch (NumberFormatException exception) {
                OptionPane
                        .showMessageDialog(Language.get(new ObfuscatedString(
                                        new long[] {
                                        4621516217206464912L,
                                        -3789488051729803675L,
                                        -47934386318585074L,
                                        4585001010767726598L,
                                        -1944513155571396303L }).toString()),
                                Language.get(new ObfuscatedString(
                                        new long[] {
                                        -8102490193662632132L,
                                        -8284051071418094799L }).toString()),
                                0);
                endTime.setTime(endSeconds);
                endTime.getSecondsField().grabFocus();
                return;
            }
        } else if (event.getSource() == endTime.getMilisecondsField()) {
            try {
                int minutes = (int) Float.parseFloat(endTime.getMinutesField()
                        .getText());
                if (minutes < 0)
                    return;
                int seconds = (int) Float.parseFloat(endTime.getSecondsField()
                        .getText());
                if (seconds < 0 || seconds > 59)
                    return;
            } catch (NumberFormatException exception) {
                return;
            }
            try {
                int miliseconds = (int) Float.parseFloat(endTime
                        .getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999) {
                    OptionPane
                            .showMessageDialog(Language.get(new ObfuscatedString(
                                            new long[] {
                                            9191845249254713738L,
                                            6228809604745875635L,
                                            7974273303046324971L,
                                            1907437877086153947L,
                                            -7076282120522434888L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            -5254493592831191307L,
                                            -7842766161914656123L }).toString()
                                    + Language.get(new ObfuscatedString(
                                            new long[] {
                                            -4182074232442321109L,
                                            -2726742254793132000L }).toString())
                                    + new ObfuscatedString(new long[] {
                                            -2364235139873820192L,
                                            2617846283054026504L }).toString(),
                                    Language.get(new ObfuscatedString(
                                            new long[] {
                                            5208864747020475611L,
                                            -7542774599464620393L }).toString()),
                                    0);
                    endTime.setTime(endSeconds);
                    endTime.getMilisecondsField().grabFocus();
                    return;
                }
                clampStartToEnd();
                return;
            } catch (NumberFormatException exception) {
                OptionPane
                        .showMessageDialog(Language.get(new ObfuscatedString(
                                        new long[] {
                                        4621516217206464912L,
                                        -3789488051729803675L,
                                        -47934386318585074L,
                                        4585001010767726598L,
                                        -1944513155571396303L }).toString()),
                                Language.get(new ObfuscatedString(
                                        new long[] {
                                        -8102490193662632132L,
                                        -8284051071418094799L }).toString()),
                                0);
                endTime.setTime(endSeconds);
                endTime.getMilisecondsField().grabFocus();
                return;
            }
        }
    }

    /**
     * Copies both spinners into lowFreq and highFreq, then keeps lowFreq at least 1 Hz below
     * highFreq by moving the spinner that did not change. The setValue calls fire this method
     * again for the other spinner; by then the pair is consistent, so the nested call only reads
     * the values again.
     */
    public final void stateChanged(ChangeEvent event) {
        if (event.getSource() == lowFreqSpinner) {
            // When the spinner itself holds focus, it hands focus to its editor text field so
            // typing continues there.
            if (lowFreqSpinner.hasFocus())
                ((JSpinner.DefaultEditor) lowFreqSpinner.getEditor())
                        .getTextField().grabFocus();
            lowFreq = (Integer) lowFreqSpinner.getValue();
            highFreq = (Integer) highFreqSpinner.getValue();
            // Example: low raised to 7000 while high is 6000 gives high 7001. If that exceeds half
            // the sample rate, the pair is pinned to the top; at 44100 Hz that is high 22050 and
            // low 22049.
            if (lowFreq > highFreq - 1) {
                highFreq = lowFreq + 1;
                if (highFreq > source.getFormat().getSampleRate() / 2) {
                    highFreq = source.getFormat().getSampleRate() / 2;
                    lowFreq = highFreq - 1;
                    lowFreqSpinner.setValue((int) lowFreq);
                }
                highFreqSpinner.setValue((int) highFreq);
            }
            return;
        } else if (event.getSource() == highFreqSpinner) {
            if (highFreqSpinner.hasFocus())
                ((JSpinner.DefaultEditor) highFreqSpinner.getEditor())
                        .getTextField().grabFocus();
            lowFreq = (Integer) lowFreqSpinner.getValue();
            highFreq = (Integer) highFreqSpinner.getValue();
            // Example: high lowered to 500 while low is 800 gives low 499. If low would drop below
            // zero, the pair is pinned to 0 and 1.
            if (lowFreq > highFreq - 1) {
                lowFreq = highFreq - 1;
                if (lowFreq < 0) {
                    lowFreq = 0;
                    highFreq = 1;
                    highFreqSpinner.setValue((int) highFreq);
                }
                lowFreqSpinner.setValue((int) lowFreq);
            }
            return;
        }
    }

    /**
     * Reads the start from its control, then moves the end so the range is 0.1 to 5 seconds long.
     * Start 12 with end 11 gives end 12.1, and start 2 with end 10 gives end 7. Only endTime is
     * rewritten; startTime keeps the text as typed.
     */
    private void clampEndToStart() {
        startSeconds = startTime.getTime();
        if (startSeconds + 0.1 > endSeconds) {
            endSeconds = startSeconds + 0.1;
            endTime.setTime(endSeconds);
        }
        if (startSeconds + 5 < endSeconds) {
            endSeconds = startSeconds + 5;
            endTime.setTime(endSeconds);
        }
    }

    /**
     * Reads the end from its control, then moves the start so the range is 0.1 to 5 seconds long,
     * never below 0. End 30 with start 10 gives start 25, and end 0.05 gives start 0.
     */
    private void clampStartToEnd() {
        endSeconds = endTime.getTime();
        if (endSeconds - 0.1 < startSeconds) {
            startSeconds = Math.max(endSeconds - 0.1, 0);
            if (startSeconds < 0) {
                startSeconds = 0;
                endSeconds = 0.1;
                endTime.setTime(endSeconds);
            }
            startTime.setTime(startSeconds);
        }
        if (endSeconds - 5 > startSeconds) {
            startSeconds = Math.max(endSeconds - 5, 0);
            if (startSeconds < 0) {
                startSeconds = 0;
                endSeconds = 5;
                endTime.setTime(endSeconds);
            }
            startTime.setTime(startSeconds);
        }
    }

    public final void componentHidden(ComponentEvent event) {
    }

    public final void componentMoved(ComponentEvent event) {
    }

    /**
     * Only marks the resize; the recompute waits for mouseReleased.
     */
    public final void componentResized(ComponentEvent event) {
        resized = true;
    }

    /**
     * The first showing draws the initial spectrum. It clears resized and skips if a run is
     * already pending.
     */
    public final void componentShown(ComponentEvent event) {
        resized = false;

        if (progress != null)
            return;

        spectrumPanel.resizeBuffer();
        if (spectrumPanel.image == null)
            return;

        // Same sequence as the OK branch of actionPerformed, with different title and message
        // text.
        progress = new ProgressDialog(this, owner);
        progress.setLocationRelativeTo(this);
        progress.setModal(true);
        progress.setTitle(Language.get(new ObfuscatedString(new long[] {
                2093172451210607943L, -7468814508533039429L,
                -8660733673102362508L }).toString())
                + new ObfuscatedString(new long[] { 3641192182555067857L,
                        -827693726014931486L }).toString());
        progress.setMessage(Language.get(new ObfuscatedString(new long[] {
                3373979669057643595L, 4454380110502913873L }).toString()));
        progress.setVisible(true);
    }

    public final void mouseClicked(MouseEvent event) {
    }

    public final void mouseEntered(MouseEvent event) {
    }

    public final void mouseExited(MouseEvent event) {
    }

    public final void mousePressed(MouseEvent event) {
    }

    /**
     * Recomputes only after a resize has been seen and while no run is pending; every other mouse
     * release on the dialog is ignored.
     */
    public final void mouseReleased(MouseEvent event) {
        if (!resized)
            return;
        resized = false;

        if (progress != null)
            return;

        spectrumPanel.resizeBuffer();
        if (spectrumPanel.image == null)
            return;

        // Same start-up sequence as in componentShown.
        progress = new ProgressDialog(this, owner);
        progress.setLocationRelativeTo(this);
        progress.setModal(true);
        progress.setTitle(Language.get(new ObfuscatedString(new long[] {
                2093172451210607943L, -7468814508533039429L,
                -8660733673102362508L }).toString())
                + new ObfuscatedString(new long[] { 3641192182555067857L,
                        -827693726014931486L }).toString());
        progress.setMessage(Language.get(new ObfuscatedString(new long[] {
                3373979669057643595L, 4454380110502913873L }).toString()));
        progress.setVisible(true);
    }
}
