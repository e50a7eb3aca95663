/*
 * Builds a three-column dialog that chooses an output format with three radio buttons, a sample
 * rate with a combo box and a bit depth with four radio buttons, with OK and Cancel in the right
 * column. The radio buttons belong to no ButtonGroup; actionPerformed keeps each set exclusive by
 * hand. OK, or the key bound to ConfirmAction, runs confirm, which copies the choices into
 * sampleRate, bitDepth and settings and sets confirmed. Cancel, its key binding or closing the
 * window leaves confirmed false. DialogFocusPolicy2 reads the package-private components to fix
 * the Tab order.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/**
 * Dialog for choosing the format, sample rate and bit depth.
 */
public final class SettingsDialog
    extends JDialog
    implements ActionListener
{
  /**
   * The component fields are package-private so DialogFocusPolicy2 can compare them during focus
   * traversal.
   */
  JRadioButton wavRadio;
  
  JRadioButton aiffRadio;
  
  JRadioButton rawRadio;
  
  /**
   * Its indexes line up with AudioConstants.SAMPLE_RATES, which confirm uses to turn the selected
   * index into a rate.
   */
  JComboBox sampleRateBox;
  
  JRadioButton bits8Radio;
  
  JRadioButton bits16Radio;
  
  JRadioButton bits24Radio;
  
  JRadioButton bits32Radio;
  
  JButton okButton;
  
  JButton cancelButton;
  
  /**
   * True only after confirm has run; Cancel, the cancel key or closing the window leaves it false.
   */
  public boolean confirmed;
  
  /**
   * sampleRate and bitDepth start at 44100 and 16 in the constructor and change only in confirm.
   */
  public float sampleRate;
  
  public int bitDepth;
  
  /**
   * Built from formatIndex in the constructor; confirm sets its mode to 0, 1 or 2 for wavRadio,
   * aiffRadio and rawRadio.
   */
  public FormatSettings settings;
  
  /**
   * Creates the sample rate and bit depth configuration dialog.
   */
  public SettingsDialog(final int formatIndex, final JFrame frame)
  {
    super(frame);
    // Both actions are bound to key strokes on the cancel button below; cancelAction has the same
    // effect as Cancel and confirmAction the same as OK.
    CancelAction4 cancelAction = new CancelAction4(this);
    ConfirmAction confirmAction = new ConfirmAction(this);
    setTitle(Language.get(new ObfuscatedString(new long[]{8691086449150662859L, -1732042187411633954L,
        7521206019810544023L, -4822763465382416297L}).toString()));
    
    // Dispose of the dialog when it is closed.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
    // One GridBagLayout places three panels side by side, and the one constraints object c is
    // edited between them; this works because setConstraints stores a copy for each component.
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    
    getContentPane().setLayout(layout);
    
    // Format ButtonGroup/Panel setup.
    
    JPanel formatPanel = new JPanel();
    formatPanel.setLayout(new BoxLayout(formatPanel, BoxLayout.Y_AXIS));
    
    // This starting selection is only temporary; near the end of the constructor the format
    // buttons are selected again from settings.mode.
    wavRadio = new JRadioButton(Language.get(new ObfuscatedString(new long[]{-2014123174206566424L,
        -5543101089717800530L, 1925770689399445100L}).toString()));
    // AbstractButton.setSelected(boolean);
    // Sets the state of the button.
    // Note that this method does not trigger an ActionEvent.
    // Parameters: selected - true if the button is selected, otherwise false
    wavRadio.setSelected(true);
    // The dialog listens to every radio button itself because there is no ButtonGroup;
    // actionPerformed clears the others.
    wavRadio.addActionListener(this);
    wavRadio.setToolTipText(Language.get(new ObfuscatedString(new long[]{-7680891598298061602L,
        -1447963728827708356L, 6535513000803360083L, -176705082872899914L, 1934043184754419572L,
        -7884674918699585272L, 950350973950681188L, -181813929059987262L, 5460956701108638509L})
        .toString()));
    formatPanel.add(wavRadio);
    
    aiffRadio = new JRadioButton(Language.get(new ObfuscatedString(new long[]{-2436932308900385445L,
        -6266825790049664732L, -6356733180275622742L}).toString()));
    aiffRadio.setSelected(false);
    aiffRadio.addActionListener(this);
    aiffRadio.setToolTipText(Language.get(new ObfuscatedString(new long[]{-4312445039486530291L,
        -157064100515788438L, -8092260852810533994L, -7458631656514187054L, 59781387231451785L,
        -2770900216594575915L, 8364172152657201581L, -8340105635083093225L}).toString()));
    formatPanel.add(aiffRadio);
    
    rawRadio = new JRadioButton(Language.get(new ObfuscatedString(new long[]{-4528246129812017264L,
        8643152455755485086L, 27205608634963595L}).toString()));
    rawRadio.setSelected(false);
    rawRadio.addActionListener(this);
    rawRadio.setToolTipText(Language.get(new ObfuscatedString(new long[]{1970387533395418221L,
        4352326307651929930L, 337526452603501098L, -1645369443600651237L, 4958726976988973876L,
        -4556770498013921291L, 5654464582049642638L, 8585243028003751213L}).toString()));
    formatPanel.add(rawRadio);
    
    // Top-left cell of the grid.
    c.gridx = 0;
    c.gridy = 0;
    // How to expand a component to fill its display area.
    // BOTH - both horizontally and vertically.
    c.fill = GridBagConstraints.BOTH;
    
    // Distribute extra horizontal and vertical space to this cell.
    c.weightx = 1.0;
    c.weighty = 1.0;
    
    // Padding.
    // Allocates extra horz/vert space for individual components.
    c.insets.left = 5;
    // Left, top and bottom insets of 5 apply to the format column; the right inset stays 0.
    c.insets.top = 5;
    c.insets.bottom = 5;
    
    // When a component does not fill its display area, anchor determines
    // where the component is placed within the area.
    // NORTHWEST - aligns the component to the top left.
    c.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(formatPanel, c);
    
    getContentPane().add(formatPanel);
    
    // Bit depth and sample rate panel.
    
    JPanel options = new JPanel();
    GridBagLayout optionGLayout = new GridBagLayout();
    GridBagConstraints optionConstraints = new GridBagConstraints();
    options.setLayout(optionGLayout);
    
    // The labels are copied one by one into a new array, so the combo box holds its own array
    // rather than the constant one.
    String[] sampleRateLabels = new String[AudioConstants.SAMPLE_RATE_LABELS.length];
    for (int index = 0; index < sampleRateLabels.length; index++)
    {
      sampleRateLabels[index] = AudioConstants.SAMPLE_RATE_LABELS[index];
    }
    this.sampleRateBox = new JComboBox(sampleRateLabels);
    // Index 5 is the initial choice; it must be valid for both the label array and
    // AudioConstants.SAMPLE_RATES, or setSelectedIndex throws IllegalArgumentException.
    sampleRateBox.setSelectedIndex(5);
    // Sets the tooltip for this component.
    sampleRateBox.setToolTipText(Language.get(new ObfuscatedString(new long[]{4759529749500340136L,
        -6721152092012527735L, 1152821033537985419L, -2545223607007367883L, -8331140617462268303L,
        7220535407004124572L}).toString()));
    optionConstraints.gridx = 0;
    optionConstraints.gridy = 0;
    optionConstraints.fill = GridBagConstraints.HORIZONTAL;
    optionConstraints.weightx = 1.0;
    optionConstraints.anchor = GridBagConstraints.NORTHWEST;
    optionGLayout.setConstraints(sampleRateBox, optionConstraints);
    options.add(sampleRateBox);
    
    bits8Radio = new JRadioButton(Language.get(new ObfuscatedString(new long[]{-468937676419697427L,
        -8293097332012600386L}).toString()));
    bits8Radio.setSelected(false);
    bits8Radio.addActionListener(this);
    bits8Radio.setToolTipText(Language.get(new ObfuscatedString(new long[]{-7340143920818971861L,
        -881341458863542668L, 2468445253370859219L, 4344904244977683204L}).toString()));
    optionConstraints.gridy = 1;
    // A top inset of 10 separates the bit-depth buttons from the combo box; because
    // optionConstraints is shared, the next row sets it back to 0.
    optionConstraints.insets.top = 10;
    optionGLayout.setConstraints(bits8Radio, optionConstraints);
    options.add(bits8Radio);
    
    bits16Radio = new JRadioButton(Language.get(new ObfuscatedString(new long[]{1808547690213277015L,
        -4507365098248569695L}).toString()));
    // 16 bits is the starting choice, matching the bitDepth of 16 set later in the constructor.
    bits16Radio.setSelected(true);
    bits16Radio.addActionListener(this);
    bits16Radio.setToolTipText(Language.get(new ObfuscatedString(new long[]{-4767642123762749872L,
        6605876232075071874L, 4247725653182072086L, -7309814184790215086L}).toString()));
    optionConstraints.gridy = 2;
    optionConstraints.insets.top = 0;
    optionGLayout.setConstraints(bits16Radio, optionConstraints);
    options.add(bits16Radio);
    
    bits24Radio = new JRadioButton(Language.get(new ObfuscatedString(new long[]{2920966162598054232L,
        -5860419108045150626L}).toString()));
    bits24Radio.setSelected(false);
    bits24Radio.addActionListener(this);
    bits24Radio.setToolTipText(Language.get(new ObfuscatedString(new long[]{2982339596365315012L,
        4926529060560044506L, 6587170449164303339L, -4055802520186443377L}).toString()));
    optionConstraints.gridy = 3;
    optionConstraints.insets.top = 0;
    optionGLayout.setConstraints(bits24Radio, optionConstraints);
    options.add(bits24Radio);
    
    bits32Radio = new JRadioButton(Language.get(new ObfuscatedString(new long[]{-3993821568407373333L,
        6094526242174053449L}).toString()));
    bits32Radio.setSelected(false);
    bits32Radio.addActionListener(this);
    bits32Radio.setToolTipText(Language.get(new ObfuscatedString(new long[]{7514227546468239737L,
        6647083375509464817L, 1090876479769790717L, -1572943039464568573L}).toString()));
    // insets.top is still 0 from the 24-bit row.
    optionConstraints.gridy = 4;
    optionGLayout.setConstraints(bits32Radio, optionConstraints);
    options.add(bits32Radio);
    
    // column
    c.gridx = 1;
    // interval to space out columns
    c.insets.left = 10;
    
    // Sets constraints for the specified component in this layout.
    layout.setConstraints(options, c);
    // c still carries fill BOTH, weights of 1.0 and top and bottom insets of 5 from the format
    // column; only gridx and the left inset changed.
    getContentPane().add(options);
    
    // button panel
    JPanel buttonPanel = new JPanel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints bp = new GridBagConstraints();
    buttonPanel.setLayout(gbl);
    
    // OK button
    this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{5399222582741434859L,
        -2996531397794132023L}).toString()));
    // The dialog handles OK itself, and actionPerformed routes it to confirm.
    this.okButton.addActionListener(this);
    bp.gridx = 0;
    bp.gridy = 0;
    bp.weightx = 1.0;
    bp.weighty = 0.0;
    // how to expand the component to fill its display area (BOTH, NONE, etc.), here HORIZONTAL
    bp.fill = GridBagConstraints.HORIZONTAL;
    // anchor component to area (NORTH, EAST, etc.), here NORTH
    bp.anchor = GridBagConstraints.NORTH;
    // margins for component, here was set to 5 to the right
    // and (by default) zero to the left.
    bp.insets.right = 5;
    // store constraints in the GridBagLayout
    gbl.setConstraints(this.okButton, bp);
    // add the button to its panel
    buttonPanel.add(this.okButton);
    
    this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{7449189513501425270L,
        -6437580089703715489L}).toString()));
    this.cancelButton.addActionListener(this);
    // The WHEN_IN_FOCUSED_WINDOW map makes these key strokes work whichever component in the
    // dialog has focus, even though they are registered on cancelButton.
    cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{5587680236803359763L,
            -8757052847401781848L}).toString()),
        new ObfuscatedString(new long[]{-5477569949309760958L, -9054264641487924911L,
            -7941422307123826817L}).toString());
    // The action key given here must equal the one placed in the input map above, or the key
    // stroke finds no action and does nothing.
    cancelButton.getActionMap().put(
        new ObfuscatedString(new long[]{-5477569949309760958L, -9054264641487924911L,
            -7941422307123826817L}).toString(),
        cancelAction);
    cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L,
            4771334500291951109L}).toString()),
        new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L,
            -8213126741647803254L}).toString());
    // The second key stroke is tied to confirmAction, so the dialog can also be confirmed from the
    // keyboard through the cancel button's maps.
    cancelButton.getActionMap().put(
        new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L,
            -8213126741647803254L}).toString(),
        confirmAction);
    // Cancel button
    bp.gridy = 1;
    // bp keeps gridx 0, fill HORIZONTAL and the right inset of 5 from OK, and the new top inset of
    // 5 puts space between the two buttons.
    bp.insets.top = 5;
    gbl.setConstraints(this.cancelButton, bp);
    buttonPanel.add(this.cancelButton);
    
    // Bottom panel to force the buttons to the top of the dialog
    JPanel bottom = new JPanel();
    bp.gridy = 2;
    bp.weighty = 1.0;
    bp.fill = GridBagConstraints.BOTH;
    gbl.setConstraints(bottom, bp);
    buttonPanel.add(bottom);
    
    // Third column; c's left inset is still 10 from the options column.
    c.gridx = 2;
    // Place the component in the appropriate spot and storing the constraints in the GridBagLayout
    layout.setConstraints(buttonPanel, c);
    getContentPane().add(buttonPanel);
    // The policy gives first focus to okButton and cycles through OK, Cancel, the format buttons,
    // the sample rate box and the bit depths, then back to OK.
    setFocusTraversalPolicy(new DialogFocusPolicy2(this));
    // confirmed starts false, so closing the window, which DISPOSE_ON_CLOSE disposes, counts as a
    // cancel.
    this.confirmed = false;
    this.sampleRate = 44100;
    this.bitDepth = 16;
    
    settings = new FormatSettings();
    // The selection follows settings.mode as read back after setMode, not formatIndex itself; any
    // mode other than 0 or 1 selects rawRadio.
    settings.setMode(formatIndex);
    if (settings.mode == 0)
    {
      wavRadio.setSelected(true);
      aiffRadio.setSelected(false);
      rawRadio.setSelected(false);
    }
    else if (settings.mode == 1)
    {
      wavRadio.setSelected(false);
      aiffRadio.setSelected(true);
      rawRadio.setSelected(false);
    }
    else
    {
      wavRadio.setSelected(false);
      aiffRadio.setSelected(false);
      rawRadio.setSelected(true);
    }
    // pack runs last so the size fits all three columns.
    pack();
  }
  
  /**
   * Applies the selected settings and closes the dialog.
   */
  void confirm()
  {
    // The combo index picks the matching SAMPLE_RATES entry; index 5, for example, reads
    // SAMPLE_RATES[5].
    this.sampleRate = AudioConstants.SAMPLE_RATES[this.sampleRateBox.getSelectedIndex()];

    // actionPerformed keeps exactly one bit-depth button selected, so the final else stands for
    // bits32Radio.
    if (bits8Radio.isSelected())
    {
      this.bitDepth = 8;
    }
    else if (bits16Radio.isSelected())
    {
      this.bitDepth = 16;
    }
    else if (bits24Radio.isSelected())
    {
      this.bitDepth = 24;
    }
    else
    {
      this.bitDepth = 32;
    }
    
    // wavRadio gives mode 0, aiffRadio 1 and anything else 2, the same numbering the constructor
    // reads back.
    if (wavRadio.isSelected())
    {
      settings.setMode(0);
    }
    else if (aiffRadio.isSelected())
    {
      settings.setMode(1);
    }
    else
    {
      settings.setMode(2);
    }
    
    // confirmed is set before dispose, so it is already true once the dialog has closed.
    this.confirmed = true;
    
    // Closes and disposes of this dialog.
    dispose();
  }
  
  /*
   * SettingsDialog implements ActionListener and must declare this method.
   */
  @Override
  public final void actionPerformed(final ActionEvent actionEvent)
  {
    // Events are told apart by source identity. The combo box has no listener, so its value is
    // read only in confirm.
    if (actionEvent.getSource() == this.okButton)
    {
      confirm();
    }
    else if (actionEvent.getSource() == this.cancelButton)
    {
      // Same effect as CancelAction4.
      this.confirmed = false;
      dispose();
    }
    else if (actionEvent.getSource() == bits8Radio)
    {
      // Without a ButtonGroup, clicking an already selected radio button turns it off; setting the
      // source back to true keeps one depth selected. For example, clicking bits8Radio while
      // bits16Radio is on leaves only bits8Radio selected.
      bits8Radio.setSelected(true);
      bits16Radio.setSelected(false);
      bits24Radio.setSelected(false);
      bits32Radio.setSelected(false);
    }
    else if (actionEvent.getSource() == bits16Radio)
    {
      bits8Radio.setSelected(false);
      bits16Radio.setSelected(true);
      bits24Radio.setSelected(false);
      bits32Radio.setSelected(false);
    }
    else if (actionEvent.getSource() == bits24Radio)
    {
      bits8Radio.setSelected(false);
      bits16Radio.setSelected(false);
      bits24Radio.setSelected(true);
      bits32Radio.setSelected(false);
    }
    else if (actionEvent.getSource() == bits32Radio)
    {
      bits8Radio.setSelected(false);
      bits16Radio.setSelected(false);
      bits24Radio.setSelected(false);
      bits32Radio.setSelected(true);
    }
    else if (actionEvent.getSource() == wavRadio)
    {
      // The same exclusive-selection rule applies to the three format buttons.
      wavRadio.setSelected(true);
      aiffRadio.setSelected(false);
      rawRadio.setSelected(false);
    }
    else if (actionEvent.getSource() == aiffRadio)
    {
      wavRadio.setSelected(false);
      aiffRadio.setSelected(true);
      rawRadio.setSelected(false);
    }
    else if (actionEvent.getSource() == rawRadio)
    {
      wavRadio.setSelected(false);
      aiffRadio.setSelected(false);
      rawRadio.setSelected(true);
    }
  }
}
