/*
 * Lets the user pick a sample rate and a bit depth for a PCM audio format, starting from a given
 * AudioFormat. The constructor builds a left panel with a sample-rate combo box and four bit-depth
 * radio buttons and a right panel with OK and Cancel buttons. It then rebuilds the input format
 * into the format field and selects the matching controls. OK and the key binding served by
 * ApplyFormatAction both reach confirm, which reads the controls, writes a new stereo format and
 * sets confirmed. Cancel and the key binding served by CancelFormatAction clear confirmed and
 * dispose the dialog, and the caller reads getFormat and isConfirmed once it closes.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.sound.sampled.AudioFormat;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public final class AudioFormatDialog extends JDialog implements ActionListener {

    /**
     * Starts as a rebuilt copy of the input format and is replaced only by confirm; callers read
     * it directly or through getFormat.
     */
    public AudioFormat format;
    private JComboBox<String> sampleRateBox;
    private JRadioButton radio8Bit;
    private JRadioButton radio16Bit;
    private JRadioButton radio24Bit;
    private JRadioButton radio32Bit;
    /**
     * Set true only by confirm; the constructor, Cancel and CancelFormatAction set it false, and
     * CancelFormatAction writes the field from outside.
     */
    public boolean confirmed;
    private JButton okButton;
    private JButton cancelButton;

    /**
     * enableSampleRateBox only enables or disables the combo; a disabled combo keeps the
     * preselected rate, which confirm still reads.
     */
    public AudioFormatDialog(AudioFormat f, boolean enableSampleRateBox, JFrame owner) {
        super(owner);
        Action cancelAction = new CancelFormatAction(this);
        Action applyAction = new ApplyFormatAction(this);
        this.setTitle(Language.get(new ObfuscatedString(new long[] {-7362396388067061374L,
                2206841043913692637L, 6686930129263757076L}).toString()));
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        final JPanel panel1 = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel1.setLayout(gridBagLayout);
        final JLabel sampleRateLabel = new JLabel(Language.get(
                new ObfuscatedString(new long[] {1039513492723911124L, -7858391023493343919L,
                        -6475807918956844979L}).toString()));
        // setConstraints stores a copy of c, so c can be changed and reused for later components
        // without moving earlier ones; column 0 holds the rate label in row 0 and the combo in row
        // 1.
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0D;
        c.weighty = 1.0D;
        c.insets.left = 5;
        c.insets.top = 5;
        gridBagLayout.setConstraints(sampleRateLabel, c);
        panel1.add(sampleRateLabel);
        sampleRateBox = new JComboBox<>(AudioConstants.SAMPLE_RATE_LABELS);
        // The prototype value fixes the combo's display width, whatever labels it holds.
        sampleRateBox.setPrototypeDisplayValue(new ObfuscatedString(new long[] {-5351006465382066059L,
                1790440470358380349L, 7651542496156806437L}).toString());
        sampleRateBox.setEnabled(enableSampleRateBox);
        sampleRateBox.setToolTipText(Language.get(new ObfuscatedString(new long[] {7569944379444576687L,
                -6040893287816047027L, -5214148299352615466L, 9070325213062472557L}).toString()));
        c.gridy = 1;
        c.insets.top = 5;
        gridBagLayout.setConstraints(sampleRateBox, c);
        panel1.add(sampleRateBox);
        // Linear search for an exact float match of the input rate; combo item i stands for
        // SAMPLE_RATES[i] here and in confirm.
        int i = 0;
        while ((i < AudioConstants.SAMPLE_RATES.length) &&
                (f.getSampleRate() != AudioConstants.SAMPLE_RATES[i])) {
            i++;
        }
        // When no rate matched, i runs to the end of the array, and if that is past the last combo
        // item, item 5 is selected and a debug message is printed.
        if (i < sampleRateBox.getItemCount()) {
            sampleRateBox.setSelectedIndex(i);
        } else {
            sampleRateBox.setSelectedIndex(5);
            Debug.print(new ObfuscatedString(new long[] {-8474612166721000872L, 4880472493729612134L,
                    1178216885171591326L, 5694177889122732698L, -5016830048076723746L,
                    3692432377986061058L, -8766026778135335686L, -3607882591057770453L,
                    7733467981973043006L, -5883875410261108140L, 2337609784081232407L,
                    5172357515853445805L}).toString());
        }
        final JLabel bitDepthLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {
                -5475488055922346776L, -6419344078793664820L, -7429582066906852169L}).toString()));
        // Column 1 holds the bit-depth label and the radio column; the 20-pixel left inset
        // separates it from the rate controls.
        c.gridx = 1;
        c.gridy = 0;
        c.insets.left = 20;
        gridBagLayout.setConstraints(bitDepthLabel, c);
        panel1.add(bitDepthLabel);
        final JPanel bitDepthPanel = new JPanel();
        // The four radios are not in a ButtonGroup; actionPerformed clears the other three on each
        // click to keep one selected at a time.
        bitDepthPanel.setLayout(new BoxLayout(bitDepthPanel, BoxLayout.Y_AXIS));
        radio8Bit = new JRadioButton(Language.get(new ObfuscatedString(new long[] {
                1566853684626210311L, 4271348149083015974L}).toString()));
        radio8Bit.addActionListener(this);
        radio8Bit.setToolTipText(Language.get(new ObfuscatedString(new long[] {-2863259712767260417L,
                -1391575061278354084L, -7638365519721271886L, 8780174233311724430L}).toString()));
        bitDepthPanel.add(radio8Bit);
        radio16Bit = new JRadioButton(Language.get(new ObfuscatedString(new long[] {
                3341692255911027776L, -3063403119908265650L}).toString()));
        radio16Bit.addActionListener(this);
        radio16Bit.setToolTipText(Language.get(new ObfuscatedString(new long[] {-2863259712767260417L,
                -1391575061278354084L, -7638365519721271886L, 8780174233311724430L}).toString()));
        bitDepthPanel.add(radio16Bit);
        radio24Bit = new JRadioButton(Language.get(new ObfuscatedString(new long[] {
                -960485612273277056L, 8297420670560233738L}).toString()));
        radio24Bit.addActionListener(this);
        radio24Bit.setToolTipText(Language.get(new ObfuscatedString(new long[] {-2863259712767260417L,
                -1391575061278354084L, -7638365519721271886L, 8780174233311724430L}).toString()));
        bitDepthPanel.add(radio24Bit);
        radio32Bit = new JRadioButton(Language.get(new ObfuscatedString(new long[] {
                -7471797773305092756L, 7690085838314271046L}).toString()));
        radio32Bit.addActionListener(this);
        radio32Bit.setToolTipText(Language.get(new ObfuscatedString(new long[] {-2863259712767260417L,
                -1391575061278354084L, -7638365519721271886L, 8780174233311724430L}).toString()));
        bitDepthPanel.add(radio32Bit);
        c.gridy = 1;
        gridBagLayout.setConstraints(bitDepthPanel, c);
        panel1.add(bitDepthPanel);
        // end upper panel
        final JPanel panel2 = new JPanel();
        // A fresh layout and constraints for the button column, so the insets and weights set for
        // panel1 do not carry over.
        gridBagLayout = new GridBagLayout();
        c = new GridBagConstraints();
        panel2.setLayout(gridBagLayout);
        okButton = new JButton(Language.get(new ObfuscatedString(new long[] {64331661693983300L,
                -6148374304128234467L}).toString()));
        okButton.addActionListener(this);
        c.gridy = 0;
        c.gridx = 0;
        c.insets.right = 5;
        c.insets.top = 5;
        c.insets.left = 5;
        c.weightx = 1.0D;
        c.weighty = 0.0D;
        c.anchor = GridBagConstraints.NORTHEAST;
        // OK and Cancel stretch to the column width; weighty 0 keeps them at their natural height.
        c.fill = GridBagConstraints.HORIZONTAL;
        gridBagLayout.setConstraints(okButton, c);
        panel2.add(okButton);
        cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {6037632945304376421L,
                6461750548986358306L}).toString()));
        cancelButton.addActionListener(this);
        // WHEN_IN_FOCUSED_WINDOW makes two key strokes work wherever focus is in the dialog: the
        // first is routed by name to cancelAction and the second to applyAction, both stored in
        // the Cancel button's action map.
        cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke
                .getKeyStroke(new ObfuscatedString(new long[] {1387660889434754301L,
                        6234898482413542564L}).toString()), new ObfuscatedString(new long[] {-269476304091164722L,
                                -1550305179437126355L, 3058668589415825800L}).toString());
        cancelButton.getActionMap().put(new ObfuscatedString(new long[] {-269476304091164722L,
                -1550305179437126355L, 3058668589415825800L}).toString(), cancelAction);
        cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke
                .getKeyStroke(new ObfuscatedString(new long[] {3056321961748962639L,
                        4771334500291951109L}).toString()), new ObfuscatedString(new long[] {-5902346023845788558L,
                                2495689099169058954L, -8213126741647803254L}).toString());
        cancelButton.getActionMap().put(new ObfuscatedString(new long[] {-5902346023845788558L,
                2495689099169058954L, -8213126741647803254L}).toString(), applyAction);
        c.gridy = 1;
        gridBagLayout.setConstraints(cancelButton, c);
        panel2.add(cancelButton);
        // An empty filler in row 2, with weighty 2 and fill BOTH, takes the spare height and keeps
        // OK and Cancel at the top.
        JPanel bottomPanel = new JPanel();
        c.gridy = 2;
        c.weighty = 2.0D;
        c.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(bottomPanel, c);
        panel2.add(bottomPanel);
        // end lower panel
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        getContentPane().add(panel1);
        getContentPane().add(panel2);
        // Picks the encoding and the frame size (the fifth AudioFormat argument, in bytes per
        // frame) by sample size: 8 bits is unsigned at one byte per channel, 16 and 24 are signed
        // at two or three, and 32 is float at four. Any other size stays signed, with a frame size
        // equal to the channel count.
        AudioFormat.Encoding enc = AudioFormat.Encoding.PCM_SIGNED;
        int bitDepth = f.getChannels();
        if (f.getSampleSizeInBits() == 8) {
            enc = AudioFormat.Encoding.PCM_UNSIGNED;
        } else if (f.getSampleSizeInBits() == 16) {
            bitDepth = 2 * f.getChannels();
        } else if (f.getSampleSizeInBits() == 24) {
            bitDepth = 3 * f.getChannels();
        } else if (f.getSampleSizeInBits() == 32) {
            enc = AudioFormat.Encoding.PCM_FLOAT;
            bitDepth = 4 * f.getChannels();
        }
        // The frame rate equals the sample rate and the byte order is little-endian; for example,
        // stereo 16-bit at 44100 Hz gives PCM_SIGNED, frame size 4, frame rate 44100.
        format = new AudioFormat(enc, f.getSampleRate(), f.getSampleSizeInBits(), f.getChannels(),
                bitDepth, f.getSampleRate(), false);
        // Selects the radio matching the sample size; sizes other than 8, 16, 24 and 32 select
        // 16-bit, the same default confirm falls back to.
        if (format.getSampleSizeInBits() == 8) {
            radio8Bit.setSelected(true);
            radio16Bit.setSelected(false);
            radio24Bit.setSelected(false);
            radio32Bit.setSelected(false);
        } else if (format.getSampleSizeInBits() == 16) {
            radio8Bit.setSelected(false);
            radio16Bit.setSelected(true);
            radio24Bit.setSelected(false);
            radio32Bit.setSelected(false);
        } else if (format.getSampleSizeInBits() == 24) {
            radio8Bit.setSelected(false);
            radio16Bit.setSelected(false);
            radio24Bit.setSelected(true);
            radio32Bit.setSelected(false);
        } else if (format.getSampleSizeInBits() == 32) {
            radio8Bit.setSelected(false);
            radio16Bit.setSelected(false);
            radio24Bit.setSelected(false);
            radio32Bit.setSelected(true);
        } else {
            radio8Bit.setSelected(false);
            radio16Bit.setSelected(true);
            radio24Bit.setSelected(false);
            radio32Bit.setSelected(false);
        }
        // A newly built dialog reports unconfirmed until confirm runs.
        confirmed = false;
        pack();
    }

    /**
     * Before confirm this returns the rebuilt input format, also after Cancel; isConfirmed tells
     * the two outcomes apart.
     */
    public final AudioFormat getFormat() {
        return format;
    }

    public final boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Package-private so ApplyFormatAction can call it; the rate is SAMPLE_RATES at the combo's
     * selected index.
     */
    void confirm() {
        float sampleRate = AudioConstants.SAMPLE_RATES[sampleRateBox.getSelectedIndex()];
        // The bit count defaults to 16 and stays there, with a debug message, when no radio is
        // selected.
        int sampleSizeInBytes = 16;
        if (radio8Bit.isSelected()) {
            sampleSizeInBytes = 8;
        } else if (radio16Bit.isSelected()) {
            sampleSizeInBytes = 16;
        } else if (radio24Bit.isSelected()) {
            sampleSizeInBytes = 24;
        } else if (radio32Bit.isSelected()) {
            sampleSizeInBytes = 32;
        } else {
            Debug.print(new ObfuscatedString(new long[] {1626494086318408179L, 1447256543774953927L,
                    -8767307487989070033L, 5121938752050770085L, 6564314653847609504L,
                    856708952338679000L, 3000770356109116279L, 7937143017318044895L,
                    -1545339183524398185L, -3525709495939161073L, -4811696581311828591L}).toString());
        }
        // Encoding and frame size for two channels: 8 bits gives unsigned with frame size 2, 16
        // signed with 4, 24 signed with 6, and anything else float with 8; for example, 24-bit at
        // a rate r gives PCM_SIGNED, frame size 6, frame rate r, little-endian.
        AudioFormat.Encoding enc = AudioFormat.Encoding.PCM_SIGNED;
        int bitDepth = 2;
        if (sampleSizeInBytes == 8) {
            enc = AudioFormat.Encoding.PCM_UNSIGNED;
        } else if (sampleSizeInBytes == 16) {
            bitDepth = 4;
        } else if (sampleSizeInBytes == 24) {
            bitDepth = 6;
        } else {
            enc = AudioFormat.Encoding.PCM_FLOAT;
            bitDepth = 8;
        }
        // The channel count here is always 2, whatever the input format had.
        format = new AudioFormat(enc, sampleRate, sampleSizeInBytes, 2, bitDepth, sampleRate, false);
        confirmed = true;
        dispose();

    }

    /**
     * Sources are compared by identity: OK confirms, Cancel closes unconfirmed, and a click on any
     * radio deselects the other three.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {

        if (evt.getSource() == okButton) {
            confirm();
        } else if (evt.getSource() == cancelButton) {
            // Same effect as CancelFormatAction: the result is marked unconfirmed and format keeps
            // its earlier value.
            confirmed = false;
            this.dispose();
        } else if (evt.getSource() == radio8Bit) {
            radio16Bit.setSelected(false);
            radio24Bit.setSelected(false);
            radio32Bit.setSelected(false);

        } else if (evt.getSource() == radio16Bit) {
            radio8Bit.setSelected(false);
            radio24Bit.setSelected(false);
            radio32Bit.setSelected(false);

        } else if (evt.getSource() == radio24Bit) {
            radio8Bit.setSelected(false);
            radio16Bit.setSelected(false);
            radio32Bit.setSelected(false);

        } else if (evt.getSource() == radio32Bit) {
            radio8Bit.setSelected(false);
            radio16Bit.setSelected(false);
            radio24Bit.setSelected(false);

        }
    }

}
