/*
 * Shows nine check boxes, all selected at start, beside OK and Cancel buttons, and records whether
 * the user confirmed. The caller reads the public check-box fields and confirmed after the dialog
 * closes. OK and the key binding served by ApplyOptionsAction go through confirm, while Cancel and
 * the key binding served by CancelOptionsAction set confirmed to false and dispose. The button
 * column, its two key bindings and the window title use the same construction and text keys as
 * AudioFormatDialog.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Dialog with a column of check boxes (all selected by default) and OK / Cancel buttons.
 */
public final class OptionsDialog2 extends JDialog implements ActionListener {

    /**
     * Public so the caller can read each box's state after the dialog closes; the dialog itself
     * never reads them.
     */
    public JCheckBox      optionBox1;
    public JCheckBox      optionBox2;
    public JCheckBox      optionBox3;
    public JCheckBox      optionBox4;
    public JCheckBox      optionBox5;
    public JCheckBox      optionBox6;
    public JCheckBox      optionBox7;
    public JCheckBox      optionBox8;
    public JCheckBox      optionBox9;
    private JButton       okButton;
    private JButton       cancelButton;
    /**
     * Not set in the constructor, so it starts false by Java's field default; only confirm sets it
     * true.
     */
    public boolean        confirmed;

    /**
     * @param owner
     * JFrame: Owner of dialog (parent)
     */
    public OptionsDialog2(JFrame owner) {
        super(owner);
        // Created up front; both actions go into the Cancel button's action map below, where key
        // strokes anywhere in the window can reach them.
        Action cancelAction = new CancelOptionsAction(this);
        Action applyAction = new ApplyOptionsAction(this);
        this.setTitle(Language.get(new ObfuscatedString(new long[] {-7362396388067061374L,
                2206841043913692637L, 6686930129263757076L}).toString()));
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        final JPanel panel1 = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        panel1.setLayout(gridBagLayout);
        // Column 0 holds one box per row, 0 to 8; setConstraints keeps a copy of c, so only gridy
        // and the insets change between boxes.
        optionBox1 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {-5129520850879297154L,
                -7364642868841638648L, 4237878651078600991L, -384314114528805191L}).toString()));
        // Every box starts selected, so confirming without changes leaves all nine true.
        optionBox1.setSelected(true);
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0D;
        c.weighty = 1.0D;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets.left = 5;
        c.insets.top = 5;
        gridBagLayout.setConstraints(optionBox1, c);
        panel1.add(optionBox1);
        optionBox2 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {-1970546936991339235L,
                -7770512488254356935L, 8625413550518531927L, 6898870898343298934L,
                -5394965028402646995L, 29381195152466008L}).toString()));
        optionBox2.setSelected(true);
        c.gridy = 1;
        gridBagLayout.setConstraints(optionBox2, c);
        panel1.add(optionBox2);
        optionBox3 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {5888194197643622412L,
                8939339815821350163L, 726739349840045464L}).toString()));
        optionBox3.setSelected(true);
        c.gridy = 2;
        gridBagLayout.setConstraints(optionBox3, c);
        panel1.add(optionBox3);
        optionBox4 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {7109482969290493600L,
                6506957062490645512L, -7284646358524177073L, 2051510141089775272L,
                -8696080056946014555L}).toString()));
        optionBox4.setSelected(true);
        c.gridy = 3;
        gridBagLayout.setConstraints(optionBox4, c);
        panel1.add(optionBox4);
        optionBox5 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {-4724861395023360063L,
                916958493349791390L, 4102153513034657793L, -2816689817307275881L,
                -7400829623915441800L, 8073756877894044816L}).toString()));
        optionBox5.setSelected(true);
        c.gridy = 4;
        gridBagLayout.setConstraints(optionBox5, c);
        panel1.add(optionBox5);
        optionBox6 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {1433274123851736168L,
                858677819268993183L, 3732297101830050551L, -8932215580261229520L,
                7402173428931659469L}).toString()));
        optionBox6.setSelected(true);
        c.gridy = 5;
        gridBagLayout.setConstraints(optionBox6, c);
        panel1.add(optionBox6);
        optionBox7 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {-5105943863457711356L,
                -1007428980344042019L, 3713223951913282377L}).toString()));
        optionBox7.setSelected(true);
        c.gridy = 6;
        // A 20-pixel top inset sets optionBox7 apart from the six boxes above it; the next box
        // resets the inset to 5.
        c.insets.top = 20;
        gridBagLayout.setConstraints(optionBox7, c);
        panel1.add(optionBox7);
        optionBox8 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {5512453738293753258L,
                -850433935947105491L, 2700693278250607717L, -9019835159365382813L}).toString()));
        optionBox8.setSelected(true);
        c.gridy = 7;
        c.insets.top = 5;
        gridBagLayout.setConstraints(optionBox8, c);
        panel1.add(optionBox8);
        optionBox9 = new JCheckBox(Language.get(new ObfuscatedString(new long[] {-587225085934889194L,
                8618715244462744483L, 6113616519971394555L, -4571710013858562412L,
                5485552274004353358L, 7441431202397714908L}).toString()));
        optionBox9.setSelected(true);
        c.gridy = 8;
        c.insets.top = 5;
        gridBagLayout.setConstraints(optionBox9, c);
        panel1.add(optionBox9);
        // end Panel 1
        final JPanel panel2 = new JPanel();
        // A fresh layout and constraints for the button column, so panel1's insets and weights do
        // not carry over.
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
        c.fill = GridBagConstraints.HORIZONTAL;
        gridBagLayout.setConstraints(okButton, c);
        panel2.add(okButton);
        cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {6037632945304376421L,
                6461750548986358306L}).toString()));
        cancelButton.addActionListener(this);
        // Both key strokes act while any component in the dialog has focus: the first runs
        // cancelAction and the second applyAction, matched through the action-map names.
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
        // An empty filler takes the spare height (weighty 2, fill BOTH) so the buttons stay at the
        // top.
        JPanel bottomPanel = new JPanel();
        c.gridy = 2;
        c.weighty = 2.0D;
        c.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(bottomPanel, c);
        panel2.add(bottomPanel);
        // end Panel 2
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        // Options on the left and buttons on the right, in an X-axis box.
        getContentPane().add(panel1);
        getContentPane().add(panel2);
        // pack sizes the dialog to the preferred sizes of both panels; the constructor never shows
        // it, so the caller does.
        pack();
    }

    /**
     * Marks the dialog as confirmed and closes it.
     */
    void confirm() {
        // Package-private so ApplyOptionsAction can reach it; the check-box states are left as the
        // user set them.
        confirmed = true;
        this.dispose();
    }

    /**
     * Handles the OK and Cancel buttons.
     *
     * @param evt
     *            Event: evt event to proceed
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == okButton) {
            confirm();
        } else if (evt.getSource() == cancelButton) {
            // Same outcome as CancelOptionsAction; the boxes keep any changes the user made, so
            // confirmed is what tells the caller whether to use them.
            confirmed = false;
            this.dispose();
        }
    }
}
