/*
 * Collects channels, sample rate, sample size, a duration in seconds and a gain in decibels in a
 * dialog that shows them above a generator panel taken from a GeneratorHolder. The constructor
 * builds three grid-bag regions, binds keyboard shortcuts and asks the generator panel to refresh
 * its data. The ok button runs readInput(), which validates the duration, builds a PCM AudioFormat
 * and disposes the dialog with confirmed set. Callers read the public confirmed, format,
 * durationSeconds and gainDb fields after disposal, and every disposal clears the holder's panel.
 */
package unnamed;

import com.recordingblogs.orgenerator.GeneratorPanelInterface;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.sound.sampled.AudioFormat;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

public final class AudioFormatDialog2 extends JDialog
  implements ActionListener, WindowListener {
  /**
   * Supplied by the owner; it must be a JPanel that also implements GeneratorPanelInterface,
   * because the constructor casts it both ways.
   */
  JPanel generatorPanel;
  
  JSpinner channelsSpinner;
  
  JComboBox sampleRateCombo;
  
  JComboBox sampleSizeCombo;
  
  JTextField durationField;
  
  JSpinner gainSpinner;
  
  JButton okButton;
  
  JButton cancelButton;
  
  /**
   * True only after readInput() accepts the input; the cancel button and CancelAction7 set it
   * false, and closing the window leaves its initial false.
   */
  public boolean confirmed;
  
  private GeneratorHolder owner;
  
  /**
   * Starts as signed 16-bit mono 44100 Hz little-endian PCM, which also seeds the controls, and is
   * replaced by readInput() on success.
   */
  public AudioFormat format;
  
  /**
   * Accepted only from 0 to 600 inclusive; the duration key actions also write their parsed value
   * here, even if the dialog is later cancelled.
   */
  public float durationSeconds;
  
  /**
   * Comes from the gain spinner, so it stays between -40 and 0 dB.
   */
  public float gainDb;
  
  /**
   * Parallel to sampleRateNames: the combo shows the names and readInput() uses the selected row
   * index to pick the rate here. Both static arrays must be filled before any dialog is built.
   */
  public static int[] sampleRates;
    
  public static String[] sampleRateNames;
  
  /**
   * Parallel to sampleSizeNames in the same way; the values 8, 16, 24 and 32 choose the encoding
   * and frame size in readInput().
   */
  public static int[] sampleSizes;
  
  public static String[] sampleSizeNames;
  
  public AudioFormatDialog2(GeneratorHolder owner, String title, JFrame frame) {
    super(frame);
    // Both actions are bound to window-wide keystrokes further down.
    Action cancelAction = new CancelAction7(this);
    Action confirmAction = new ConfirmAction8(this);
    
    this.setTitle(title);
    
    // Closing from the title bar disposes without touching confirmed, so it stays false.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
    this.confirmed = false;
    // A frame size of 2 bytes is one channel of 16-bit samples, and the frame rate equals the
    // sample rate.
    this.format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100, 16,
      1, 2, 44100, false);
    this.durationSeconds = 5;
    this.gainDb = 0;
    
    // Content pane grid: settings panel at (0,0), the generator panel below it at (0,1) taking the
    // extra height, and the button column at (1,0).
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    this.getContentPane().setLayout(gbl);
    
    JPanel mainpanel = new JPanel();
    GridBagLayout gbl2 = new GridBagLayout();
    GridBagConstraints gbc2 = new GridBagConstraints();
    mainpanel.setLayout(gbl2);
    
    JLabel channelsLabel = new JLabel(Language.get(new ObfuscatedString(
      new long[] { 2520250816385018149L, 8388963591180620010L })
      .toString()));
    // gbc2 is reused for every control, so each later block resets only the fields it changes,
    // such as insets, and inherits the rest.
    gbc2.gridx = 0;
    gbc2.gridy = 0;
    gbc2.weightx = 0;
    gbc2.weighty = 1;
    gbc2.fill = GridBagConstraints.HORIZONTAL;
    gbc2.anchor = GridBagConstraints.NORTHWEST;
    gbl2.setConstraints(channelsLabel, gbc2);
    mainpanel.add(channelsLabel);
    
    // Allows 1 to 2 channels, starting from the default format's channel count.
    SpinnerModel cSpinnerModel = new SpinnerNumberModel(format.getChannels(),
      1, 2, 1);
    channelsSpinner = new JSpinner(cSpinnerModel);
    
    channelsSpinner.setPreferredSize(new Dimension(60, 20));
    channelsSpinner
      .setToolTipText(Language.get(new ObfuscatedString(new long[] {
        6378087314954508725L, -2870925276386726880L, -6346220517300859935L,
        7076933364091717383L, 7650724831852927403L }).toString()));
    
    gbc2.gridx = 1;
    gbc2.gridy = 0;
    gbc2.insets.left = 5;
    gbl2.setConstraints(channelsSpinner, gbc2);
    mainpanel.add(channelsSpinner);
    
    JLabel samplerateLabel = new JLabel(Language.get(new ObfuscatedString(
      new long[] { 1544963277942765740L, -5463826129736150410L,
      -6853804412974420998L }).toString()));
    gbc2.gridx = 0;
    gbc2.gridy = 1;
    gbc2.insets.left = 0;
    gbc2.insets.top = 5;
    gbl2.setConstraints(samplerateLabel, gbc2);
    mainpanel.add(samplerateLabel);

    // Rows come from the static names array; the prototype value only fixes the combo's width.
    sampleRateCombo = new JComboBox(AudioFormatDialog2.sampleRateNames);
    sampleRateCombo.setPrototypeDisplayValue(new ObfuscatedString(new long[] {
    7806385227877427203L, 6937227451553086243L, 205193482682326861L })
    .toString());
    // If no rate matches, c ends at sampleRates.length and the guard keeps the combo's own default
    // row; if 44100 is the fourth entry, row 3 is selected.
    int c = 0;
    double samplerate = format.getSampleRate();
    for(; c<sampleRates.length; c++)
      if(samplerate == sampleRates[c]) break;
    if(c<sampleRateCombo.getItemCount()) sampleRateCombo.setSelectedIndex(c);
    
    sampleRateCombo
      .setToolTipText(Language.get(new ObfuscatedString(new long[] {
        -2438638423646594453L, 1814658935624087109L, -409901690017462188L,
        8542254769278121491L }).toString()));
    gbc2.gridx = 1;
    gbc2.insets.left = 5;
    gbl2.setConstraints(sampleRateCombo, gbc2);
    mainpanel.add(sampleRateCombo);
    
    JLabel sampleSizeLabel = new JLabel(Language.get(new ObfuscatedString(
      new long[] { 4253200677265649838L, 1903747569768789013L,
      4575017989486919358L }).toString()));
    gbc2.gridx = 0;
    gbc2.gridy = 2;
    gbc2.insets.left = 0;
    gbl2.setConstraints(sampleSizeLabel, gbc2);
    mainpanel.add(sampleSizeLabel);

    int sampleSizeBits = format.getSampleSizeInBits();
    sampleSizeCombo = new JComboBox(AudioFormatDialog2.sampleSizeNames);
    sampleSizeCombo.setPreferredSize(new Dimension(70, 20));
    sampleSizeCombo
      .setToolTipText(Language.get(new ObfuscatedString(new long[] {
        7443233731159623126L, -7200492211876902230L, -5175052451467613322L,
        -50980940318847241L }).toString()));
    // Same search for the default sample size; an unmatched size leaves the combo's default row.
    for(c = 0; c<sampleSizes.length; c++)
      if(sampleSizeBits == sampleSizes[c]) break;
    if(c<sampleSizeCombo.getItemCount()) sampleSizeCombo.setSelectedIndex(c);
    
    gbc2.gridx = 1;
    gbc2.insets.left = 5;
    gbl2.setConstraints(sampleSizeCombo, gbc2);
    mainpanel.add(sampleSizeCombo);

    JLabel durationLabel = new JLabel(Language.get(new ObfuscatedString(
      new long[] { -9127624023065656385L, 7337886321417495682L }).toString())
      + " (s)");
    // Duration and gain form a second label and field pair at gridx 2 and 3, and the 15-pixel left
    // inset separates them from the first pair.
    gbc2.gridx = 2;
    gbc2.gridy = 0;
    gbc2.insets.top = 0;
    gbc2.insets.left = 15;
    gbl2.setConstraints(durationLabel, gbc2);
    mainpanel.add(durationLabel);

    // Starts as "5.0", the text of the default durationSeconds.
    durationField = new JTextField(6);
    durationField
      .setToolTipText(Language.get(new ObfuscatedString(new long[] {
        -5733141080833601467L, 1808721383971580952L, 3081418982390252751L,
        -7290566174748065147L }).toString()));
    durationField.setText(Float.toString(durationSeconds));
    gbc2.gridx = 3;
    gbc2.insets.left = 5;
    gbl2.setConstraints(durationField, gbc2);
    mainpanel.add(durationField);
    
    JLabel gainLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {
      5406535052774143576L, 147445595052550400L }).toString())
      + " (dB)");
    gbc2.gridx = 2;
    gbc2.gridy = 1;
    gbc2.insets.left = 15;
    gbc2.insets.top = 5;
    gbl2.setConstraints(gainLabel, gbc2);
    mainpanel.add(gainLabel);
    
    // Ranges from -40 to 0 dB in 1 dB steps with a Double model; readInput() casts the spinner
    // value to Double.
    SpinnerModel gSpinnerModel = new SpinnerNumberModel(0.0, -40.0, 0.0, 1.0);
    gainSpinner = new JSpinner(gSpinnerModel);
    gainSpinner.setPreferredSize(new Dimension(60, 20));
    gainSpinner
      .setToolTipText(Language.get(new ObfuscatedString(new long[] {
        5965214401548089646L, 9079979102869190431L, 7689557164805972620L,
        -1723433377457030990L }).toString()));
    
    gbc2.gridx = 3;
    gbc2.insets.left = 5;
    gbl2.setConstraints(gainSpinner, gbc2);
    mainpanel.add(gainSpinner);
    
    // Empty filler at column 5 with weightx 1 takes the spare width so the controls stay packed to
    // the left.
    JPanel stopper = new JPanel();
    gbc2.gridx = 5;
    gbc2.weightx = 1;
    gbl2.setConstraints(stopper, gbc2);
    mainpanel.add(stopper);
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets.left = 5;
    gbc.insets.top = 5;
    gbl.setConstraints(mainpanel, gbc);
    this.getContentPane().add(mainpanel);
    
    // The owner must already hold a panel here; a null panel fails on the next line.
    this.generatorPanel = (JPanel)owner.getPanel();
    // Lets the generator panel apply its own traversal policy inside the dialog's policy.
    generatorPanel.setFocusTraversalPolicyProvider(true);
    gbc.gridy = 1;
    gbc.weighty = 1;
    gbc.insets.top = 10;
    gbc.insets.bottom = 5;
    gbl.setConstraints(generatorPanel, gbc);
    this.getContentPane().add(generatorPanel);
    
    JPanel buttonpanel = new JPanel();
    GridBagLayout gbl3 = new GridBagLayout();
    GridBagConstraints gbc3 = new GridBagConstraints();
    buttonpanel.setLayout(gbl3);
    
    okButton = new JButton(Language.get(new ObfuscatedString(new long[] {
      7618590185931730317L, 3160992849441801014L }).toString()));
    okButton.addActionListener(this);
    
    gbc3.gridx = 0;
    gbc3.gridy = 0;
    gbc3.weightx = 1;
    gbc3.weighty = 0;
    gbc3.fill = GridBagConstraints.HORIZONTAL;
    gbc3.anchor = GridBagConstraints.NORTHWEST;
    gbl3.setConstraints(okButton, gbc3);
    buttonpanel.add(okButton);
    
    cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {
      -3794044074043908212L, -1104647249003408928L }).toString()));
    cancelButton.addActionListener(this);
    
    // Two keystrokes are registered for the whole focused window on the cancel button: the first
    // runs cancelAction, the second confirmAction. Each input-map key string only has to match its
    // action-map key.
    cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
      KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {
      5221436855645163293L, 6072416541957051848L }).toString()),
      new ObfuscatedString(new long[] { 4566719198787105714L,
      3493709915654173763L, -2138916640037333232L }).toString());
    cancelButton.getActionMap().put(
      new ObfuscatedString(new long[] { 4566719198787105714L,
      3493709915654173763L, -2138916640037333232L }).toString(),
      cancelAction);
    cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
      KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {
      3056321961748962639L, 4771334500291951109L }).toString()),
      new ObfuscatedString(new long[] { -5902346023845788558L,
      2495689099169058954L, -8213126741647803254L }).toString());
    cancelButton.getActionMap().put(
      new ObfuscatedString(new long[] { -5902346023845788558L,
      2495689099169058954L, -8213126741647803254L }).toString(),
      confirmAction);
    
    gbc3.gridy = 1;
    gbc3.insets.top = 5;
    gbl3.setConstraints(cancelButton, gbc3);
    buttonpanel.add(cancelButton);
    
    // Filler in the button column that takes the extra height so the buttons stay at the top.
    JPanel stopper2 = new JPanel();
    gbc3.gridy = 2;
    gbc3.weighty = 1;
    gbl3.setConstraints(stopper2, gbc3);
    buttonpanel.add(stopper2);
    
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets.top = 5;
    gbc.insets.right = 5;
    gbc.insets.bottom = 0;
    gbl.setConstraints(buttonpanel, gbc);
    this.getContentPane().add(buttonpanel);
    
    // Kept so windowClosed() can clear the holder's panel.
    this.owner = owner;
    
    addWindowListener(this);
    
    // Installs a FocusPolicy built on this dialog for keyboard traversal.
    this.setFocusTraversalPolicy(new FocusPolicy(this));
    // The local action classes use parent because inside them this refers to the action itself.
    final AudioFormatDialog2 parent = this;
    // Each duration action parses the field, stores the parsed number in durationSeconds and
    // writes back the adjusted text; a field holding "5.0" becomes "6.0" while durationSeconds
    // holds 5.0.
    class BpmPlusOneAction extends AbstractAction {
      @Override
      public final void actionPerformed(ActionEvent e) {
        try {
          parent.durationSeconds = Float.parseFloat(parent.durationField
            .getText());
          parent.durationField.setText(
            Float.toString(parent.durationSeconds + 1));
        }
        catch(Exception e1) {
          // Unparsable text is left unchanged.
        }
      }
    }
    
    // The minus actions clamp at zero, so "0.5" minus one shows "0.0".
    class BpmMinusOneAction extends AbstractAction {
      @Override
      public final void actionPerformed(ActionEvent e) {
        try {
          parent.durationSeconds = Float.parseFloat(parent.durationField
            .getText());
          parent.durationField.setText(
            Float.toString(Math.max(0, parent.durationSeconds - 1)));
        }
        catch(Exception e1) {
          // Unparsable text is left unchanged.
        }
      }
    }
    
    class BpmPlusTenAction extends AbstractAction {
      @Override
      public final void actionPerformed(ActionEvent e) {
        try {
          parent.durationSeconds = Float.parseFloat(parent.durationField
            .getText());
          parent.durationField.setText(
            Float.toString(parent.durationSeconds + 10));
        }
        catch(Exception e1) {
          // Unparsable text is left unchanged.
        }
      }
    }
    
    class BpmMinusTenAction extends AbstractAction {
      @Override
      public final void actionPerformed(ActionEvent e) {
        try {
          parent.durationSeconds = Float.parseFloat(parent.durationField
            .getText());
          parent.durationField.setText(
            Float.toString(Math.max(0, parent.durationSeconds - 10)));
        }
        catch(Exception e1) {
          // Unparsable text is left unchanged.
        }
      }
    }
    
    Action bpmMinusOne = new BpmMinusOneAction();
    Action bpmPlusOne = new BpmPlusOneAction();
    Action bpmMinusTen = new BpmMinusTenAction();
    Action bpmPlusTen = new BpmPlusTenAction();
    
    // These bindings act only while the duration field has focus: down and up step by one second,
    // page down and page up by ten.
    durationField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
      new ObfuscatedString(new long[] { -2536706265681023650L,
      -226430614924279848L, 4067090462614064425L }).toString());
    durationField
      .getActionMap().put(new ObfuscatedString(new long[] {
        -2536706265681023650L, -226430614924279848L, 4067090462614064425L })
        .toString(), bpmMinusOne);
    durationField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
      new ObfuscatedString(new long[] { 231081545481810435L,
      602011281861788570L, -6292608821273636189L }).toString());
    durationField
      .getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L,
        602011281861788570L, -6292608821273636189L }).toString(), bpmPlusOne);
    durationField.getInputMap().put(
      KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
      new ObfuscatedString(new long[] { -5916961314840067566L,
      3525748384189662335L, 2090770551896039436L, 1592103388211422713L })
        .toString());
    durationField.getActionMap().put(new ObfuscatedString(new long[] {
      -5916961314840067566L, 3525748384189662335L, 2090770551896039436L,
      1592103388211422713L }).toString(), bpmMinusTen);
    durationField.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,
      0), new ObfuscatedString(new long[] { -7573659406924640919L,
      -4653243462272378346L, -1681099622954237788L }).toString());
    durationField.getActionMap().put(new ObfuscatedString(new long[] {
      -7573659406924640919L, -4653243462272378346L, -1681099622954237788L })
      .toString(), bpmPlusTen);
    
    ((GeneratorPanelInterface)generatorPanel).updateData();
    
    // Sized after the generator panel has refreshed its data, so its final content is included.
    this.pack();
  }
  
  /**
   * readInput: Parses and checks the duration, then builds the format; on failure it shows an
   * error, refocuses the duration field and leaves the dialog open with confirmed unchanged.
   */
  void readInput() {
    try {
      durationSeconds = Float.parseFloat(this.durationField.getText());
    }
    catch(NumberFormatException exception) {
      // Unparsable text; the message states the 0 and 600 bounds.
      OptionPane.showMessageDialog(
        Language.get(new ObfuscatedString(new long[] { 3857860455300568001L,
          -574932662016489959L, -5296428426153355780L, -6985943981710117159L,
          -1980019781813427550L }).toString())
          + " 0 "
          + Language.get(new ObfuscatedString(new long[] { 8005607674963014582L,
          4848454379925495751L }).toString()) + " 600", Language
        .get(new ObfuscatedString(new long[] { 1971837697465557468L,
          1916316090010442137L }).toString()), JOptionPane.ERROR_MESSAGE);
      this.durationField.grabFocus();
      return;
    }
    
    // Accepts 0 through 600 seconds inclusive.
    if(!((durationSeconds < 0) || (durationSeconds > 600))) {
      int channels = (Integer)channelsSpinner.getValue();
      // Selected combo rows index straight into the parallel static arrays.
      int samplerate = sampleRates[sampleRateCombo.getSelectedIndex()];
      int samplesizebits = sampleSizes[sampleSizeCombo.getSelectedIndex()];
      AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
      // Frame size starts at one byte per channel and is scaled by the sample width, so stereo
      // 24-bit gives 2 × 3 = 6 bytes; 8-bit keeps the channel count and switches to unsigned PCM,
      // and 32-bit uses float PCM.
      int bytespersample = channels;
      if(samplesizebits == 8) {
        encoding = AudioFormat.Encoding.PCM_UNSIGNED;
      }
      else if(samplesizebits == 16) {
        bytespersample *= 2;
      }
      else if(samplesizebits == 24) {
        bytespersample *= 3;
      }
      else if(samplesizebits == 32) {
        encoding = AudioFormat.Encoding.PCM_FLOAT;
        bytespersample *= 4;
      }
      // Set only once the duration has passed, together with the new format.
      gainDb = ((Double)gainSpinner.getValue()).floatValue();
      // Frame rate equals the sample rate and byte order is little-endian.
      format = new AudioFormat(encoding, samplerate, samplesizebits, channels,
        bytespersample, samplerate, false);
      this.confirmed = true;
      // dispose() fires windowClosed(), which clears the holder's panel.
      this.dispose();
    }
    else {
      OptionPane.showMessageDialog(Language
        .get(new ObfuscatedString(new long[] { 9154236605971932732L,
          2286231739990361308L, 6860206055730265394L, -4732140310287179196L,
          1286792495191512769L }).toString()), Language
        .get(new ObfuscatedString(new long[] { 4183666933010538902L,
          3385605752420567986L }).toString()), JOptionPane.ERROR_MESSAGE);
      this.durationField.grabFocus();
      return;
    }
    
  }
  
  @Override
  public final void actionPerformed(ActionEvent e) {
    // Both buttons report here; readInput() decides whether an ok press closes the dialog.
    if(e.getSource() == okButton) {
      readInput();
    }
    else if(e.getSource() == cancelButton) {
      this.confirmed = false;
      this.dispose();
    }
  }
  
  @Override
  public final void windowDeactivated(WindowEvent e) {}
  
  @Override
  public final void windowActivated(WindowEvent e) {}
  
  @Override
  public final void windowDeiconified(WindowEvent e) {}
  
  @Override
  public final void windowOpened(WindowEvent e) {}
  
  @Override
  public final void windowClosing(WindowEvent e) {}
  
  @Override
  public final void windowIconified(WindowEvent e) {}
  
  @Override
  public final void windowClosed(WindowEvent e) {
    // Runs on every disposal, whether by ok, cancel or the close button, so the holder needs a new
    // panel before another dialog is built.
    this.owner.setPanel(null);
  }
}
