/*
 * Edits a separate TempoModel through spinners, combo boxes and a numeric count field, writing
 * each change into that model and then calling refreshFields to redraw the controls from it. The
 * count field takes keyboard steps from four helper actions and is checked on Enter, on focus loss
 * and in apply, each time against the range 300000 to 3000000. Changing the rate spinner sets unit
 * to 60000000 divided by the rate, so the spinner's 20–200 bounds map exactly onto that count
 * range. apply commits the remaining control values, sets confirmed and disposes the window, while
 * the cancel paths clear confirmed. Callers then read isConfirmed and getSettings.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;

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
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as the action, focus and change listener for its own controls; each handler picks its
 * branch by comparing event.getSource() with the control fields.
 */
public final class SettingsDialog3 extends JDialog implements ActionListener, FocusListener, ChangeListener {
  JSpinner threadsSpinner;
  JComboBox tableSizeCombo;
  JComboBox pageSizeCombo;
  /**
   * Holds unit as text. Every handler that reads it parses it with Long.parseLong, so non-digit
   * text is rejected at that point rather than on entry.
   */
  JTextField countField;
  /**
   * Also the focus target when the count text is invalid: taking focus from countField fires
   * countField's focusLost, which shows the error.
   */
  JSpinner rateSpinner;
  /**
   * Display-only: disabled, and filled from settings.period by refreshFields.
   */
  private JTextField seedField;
  /**
   * Display-only mirror of settings.rate, written by refreshFields.
   */
  JTextField offsetField;
  JSpinner weightSpinner;
  JButton okButton;
  JButton cancelButton;
  /**
   * Set true only by apply after a valid count; both cancel paths set it false.
   */
  public boolean confirmed;
  /**
   * Working model the controls edit; getSettings returns this object.
   */
  public TempoModel settings;

  /**
   * showPageSize and showWeight only hide their rows. The hidden controls still exist, are
   * refreshed, and are read by apply.
   */
  public SettingsDialog3(final TempoModel source, final boolean showPageSize, final boolean showWeight, final JFrame frame) {
    super(frame);
    final CancelAction8 cancelAction = new CancelAction8(this);
    final ApplyAction2 applyAction = new ApplyAction2(this);

    this.setTitle(Language.get(new ObfuscatedString(new long[]{-5385398720610766132L, -6730822537534882966L, -4488941606969722153L,
      -6107429102674959046L}).toString()));
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Two top-level columns: the input grid on the left and the button column on the right.
    final GridBagLayout contentLayout = new GridBagLayout();
    final GridBagConstraints contentConstraints = new GridBagConstraints();
    this.getContentPane().setLayout(contentLayout);
    final JPanel inputPanel = new JPanel();
    final GridBagLayout inputLayout = new GridBagLayout();
    final GridBagConstraints inputConstraints = new GridBagConstraints();
    inputPanel.setLayout(inputLayout);
    final JLabel threadsLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{1368837554909622149L, 1901019025637865882L,
      6878025350352139536L, -8253604910126743132L}).toString()));
    // Labels sit in column 0 with no horizontal weight and controls in column 1 with weight 1, so
    // only the controls widen with the dialog. One constraints object is edited for every cell
    // because setConstraints stores a copy.
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 0;
    inputConstraints.weightx = 0.0D;
    inputConstraints.weighty = 1.0D;
    inputConstraints.insets.top = 5;
    inputConstraints.insets.left = 5;
    inputConstraints.anchor = GridBagConstraints.NORTHWEST;
    inputConstraints.fill = GridBagConstraints.HORIZONTAL;
    inputLayout.setConstraints(threadsLabel, inputConstraints);
    inputPanel.add(threadsLabel);
    // Model starts at 4 and allows 2 to 32 in steps of 1; refreshFields then replaces the start
    // value with settings.beats.
    this.threadsSpinner = new JSpinner(new SpinnerNumberModel(4, 2, 32, 1));
    this.threadsSpinner.setToolTipText(Language.get(new ObfuscatedString(new long[]{2066611100315736573L, 3415765948140737922L,
      4531465413270497459L, 1754045943563027048L, 6846733441946119083L, -5469296423497521456L}).toString()));
    this.threadsSpinner.addChangeListener(this);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.threadsSpinner, inputConstraints);
    inputPanel.add(this.threadsSpinner);
    final JLabel tableSizeLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-7604593820849381356L, 3140324909161670494L,
      -4410549426911912019L,
      -1976847630846042686L}).toString()));
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 1;
    inputConstraints.weightx = 0.0D;
    inputLayout.setConstraints(tableSizeLabel, inputConstraints);
    inputPanel.add(tableSizeLabel);
    // Item order matters: index i stands for beat type 2^i in apply and actionPerformed, so index
    // 2 means 4.
    final String[] tableSizeItems = {new ObfuscatedString(new long[]{3934108422889972563L, -8911279400682067403L}).toString(),
      new ObfuscatedString(new long[]{7183308259471238112L, -8905681658464469284L}).toString(),
      new ObfuscatedString(new long[]{42465090400837955L, 5104647772294549327L}).toString(),
      new ObfuscatedString(new long[]{-3853682014022628667L, 5177019674594849315L}).toString(),
      new ObfuscatedString(new long[]{-5205710701812614552L, -2909152324246322891L}).toString(),
      new ObfuscatedString(new long[]{9135028965155942696L, 2424025119865055227L}).toString()};
    this.tableSizeCombo = new JComboBox(tableSizeItems);
    this.tableSizeCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{-2388774792191572823L, 702273663840518122L,
      -6711462158184796827L,
      3842094960207439333L, -8797633836501559222L, 3433072078550051358L, 6371784993654877110L}).toString()));
    this.tableSizeCombo.addActionListener(this);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.tableSizeCombo, inputConstraints);
    inputPanel.add(this.tableSizeCombo);
    final JLabel pageSizeLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{5521951377283013959L, -978437865964536204L,
      -2163219161277589636L}).toString()));
    // Hidden, not removed, so the cell keeps its grid position.
    if (!showPageSize)
      pageSizeLabel.setVisible(false);
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 2;
    inputConstraints.weightx = 0.0D;
    inputLayout.setConstraints(pageSizeLabel, inputConstraints);
    inputPanel.add(pageSizeLabel);
    // Index i maps to subdivision 2^i, the same scheme as the table-size combo.
    final String[] pageSizeItems = {
      Language.get(new ObfuscatedString(new long[]{-6187140883726084366L, -1852502437373645666L}).toString()),
      new ObfuscatedString(new long[]{-6197050392757764995L, 1464407963600073926L}).toString(),
      new ObfuscatedString(new long[]{-2425972964256766385L, -6063404026070431031L}).toString(),
      new ObfuscatedString(new long[]{-3723928911039775590L, 3349217293066838023L}).toString(),
      new ObfuscatedString(new long[]{5367842135104534360L, 3289740727300099407L}).toString(),
      new ObfuscatedString(new long[]{7549917162631940998L, 7457628639521634392L}).toString()};
    this.pageSizeCombo = new JComboBox(pageSizeItems);
    this.pageSizeCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{2755413462574141810L, 1915186882403142547L,
      -7273545508885932797L, 3242122781812199259L, 3675525076461213953L}).toString()));
    this.pageSizeCombo.addActionListener(this);
    if (!showPageSize)
      this.pageSizeCombo.setVisible(false);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.pageSizeCombo, inputConstraints);
    inputPanel.add(this.pageSizeCombo);
    final JLabel countLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{1562888418157632032L, -2491183026281621765L,
      296357511400678590L,
      -3189731420410657012L}).toString()));
    inputConstraints.gridx = 0;
    // gridy jumps from 2 to 4; GridBagLayout gives the unused row no height.
    inputConstraints.gridy = 4;
    inputConstraints.weightx = 0.0D;
    inputLayout.setConstraints(countLabel, inputConstraints);
    inputPanel.add(countLabel);
    // Eight columns set its preferred width. The action listener handles Enter and the focus
    // listener runs the focus-loss check.
    this.countField = new JTextField(8);
    this.countField.setToolTipText(Language.get(new ObfuscatedString(new long[]{575673169004226463L, -5753241708632080519L,
      4174113451111296454L}).toString()));
    this.countField.addActionListener(this);
    this.countField.addFocusListener(this);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.countField, inputConstraints);
    inputPanel.add(this.countField);
    final JLabel rateLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-2722183614752554826L, 8568339651739390223L,
      -3550128892124255626L,
      991794903322640547L}).toString()));
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 5;
    inputConstraints.weightx = 0.0D;
    inputLayout.setConstraints(rateLabel, inputConstraints);
    inputPanel.add(rateLabel);
    // Bounds 20 to 200 give units 60000000/20 = 3000000 and 60000000/200 = 300000, the same range
    // the count checks use.
    this.rateSpinner = new JSpinner(new SpinnerNumberModel(80, 20, 200, 1));
    this.rateSpinner.setToolTipText(Language.get(new ObfuscatedString(new long[]{-374337616052857196L, 8507549151565904373L,
      -8714039093209168406L}).
      toString()));
    this.rateSpinner.addChangeListener(this);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.rateSpinner, inputConstraints);
    inputPanel.add(this.rateSpinner);
    final JLabel seedLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{6540339006131570485L, 4010763370240899652L,
      1384367654446868236L,
      3432321241025104584L}).toString()));
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 6;
    inputConstraints.weightx = 0.0D;
    inputLayout.setConstraints(seedLabel, inputConstraints);
    inputPanel.add(seedLabel);
    this.seedField = new JTextField();
    this.seedField.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6499306872355171304L, -6111454527584752018L,
      -2312489579659670758L,
      -2245956779960601546L, 1925894307504104336L, -8219133914301731170L}).toString()));
    // Disabled, so it only shows the value refreshFields writes.
    this.seedField.setEnabled(false);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.seedField, inputConstraints);
    inputPanel.add(this.seedField);
    final JLabel offsetLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-8821810187126488179L, 1533757738342921890L,
      -6228355233147097032L,
      -5991690506509334236L}).toString()));
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 7;
    inputConstraints.weightx = 0.0D;

    // When the weight row is hidden, the offset row is the last visible one and takes the bottom
    // inset. The reused constraints object keeps that inset for the offset field as well.
    if (!showWeight)
      inputConstraints.insets.bottom = 5;

    inputLayout.setConstraints(offsetLabel, inputConstraints);
    inputPanel.add(offsetLabel);
    this.offsetField = new JTextField();
    this.offsetField.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8853291104157503439L, 3987681098483427123L,
      8937266666280936831L,
      8224656046643103630L, 1569767222448353705L, -3082588003945439947L, -4425228019467877240L}).toString()));
    this.offsetField.setEnabled(false);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.offsetField, inputConstraints);
    inputPanel.add(this.offsetField);
    final JLabel weightLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-8161843708175166638L, -8507735936398285413L,
      1635996449392898177L,
      -1725316989170853913L}).toString()));
    if (!showWeight)
      weightLabel.setVisible(false);
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 8;
    inputConstraints.weightx = 0.0D;
    // Set here for the final row regardless of visibility, so the bottom inset is always present
    // on it.
    inputConstraints.insets.bottom = 5;
    inputLayout.setConstraints(weightLabel, inputConstraints);
    inputPanel.add(weightLabel);
    // Starts at 12 with range 1 to 50; refreshFields replaces the start value with settings.shift.
    this.weightSpinner = new JSpinner(new SpinnerNumberModel(12, 1, 50, 1));
    this.weightSpinner.setToolTipText(Language.get(new ObfuscatedString(new long[]{-4096394825411900306L, 5339754760216904221L,
      -7509934089691778124L,
      -8153070147581031887L, 7334958456766062451L, -5438259134986118637L, -8628222904131334795L}).toString()));
    this.weightSpinner.addChangeListener(this);
    if (!showWeight)
      this.weightSpinner.setVisible(false);
    inputConstraints.gridx = 1;
    inputConstraints.weightx = 1.0D;
    inputLayout.setConstraints(this.weightSpinner, inputConstraints);
    inputPanel.add(this.weightSpinner);
    // The input panel fills column 0 and takes all extra width and height.
    contentConstraints.gridx = 0;
    contentConstraints.gridy = 0;
    contentConstraints.weightx = 1.0D;
    contentConstraints.weighty = 1.0D;
    contentConstraints.anchor = GridBagConstraints.NORTHWEST;
    contentConstraints.fill = GridBagConstraints.BOTH;
    contentLayout.setConstraints(inputPanel, contentConstraints);
    this.getContentPane().add(inputPanel);
    final JPanel buttonPanel = new JPanel();
    final GridBagLayout buttonLayout = new GridBagLayout();
    final GridBagConstraints buttonConstraints = new GridBagConstraints();
    buttonPanel.setLayout(buttonLayout);
    // OK is routed through actionPerformed to apply.
    this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{3310151629584313670L, -3165877599355228438L}).toString()));
    this.okButton.addActionListener(this);
    buttonConstraints.gridx = 0;
    buttonConstraints.gridy = 0;
    buttonConstraints.weightx = 1.0D;
    buttonConstraints.weighty = 0.0D;
    buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
    buttonLayout.setConstraints(this.okButton, buttonConstraints);
    buttonPanel.add(this.okButton);
    this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{7559890513652185032L, -1531885376869972904L}).toString()));
    this.cancelButton.addActionListener(this);
    // A keystroke registered window-wide on the cancel button runs cancelAction, so it works
    // whichever control holds focus. The action-map key must equal the input-map key for the
    // binding to resolve.
    this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
      KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{745050999966047972L, -8634699301566378325L}).toString()),
      new ObfuscatedString(new long[]{-96448935361158884L, 5496829345968126208L, -8647404660512456192L}).toString());
    this.cancelButton.getActionMap().put(
      new ObfuscatedString(new long[]{-96448935361158884L, 5496829345968126208L, -8647404660512456192L}).toString(), cancelAction);
    // A second window-wide keystroke runs applyAction, the same path as OK.
    this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
      KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L, 4771334500291951109L}).toString()),
      new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
    this.cancelButton.getActionMap().put(
      new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), applyAction);
    buttonConstraints.gridy = 1;
    buttonConstraints.insets.top = 5;
    buttonLayout.setConstraints(this.cancelButton, buttonConstraints);
    buttonPanel.add(this.cancelButton);
    // The spacer takes all extra height in the button column, keeping both buttons at its top.
    final JPanel spacerPanel = new JPanel();
    buttonConstraints.gridy = 2;
    buttonConstraints.weighty = 1.0D;
    buttonLayout.setConstraints(spacerPanel, buttonConstraints);
    buttonPanel.add(spacerPanel);
    // The button column takes no extra width. Its insets are set after the input panel was added,
    // so only this cell gets them.
    contentConstraints.gridx = 1;
    contentConstraints.weightx = 0.0D;
    contentConstraints.insets.left = 5;
    contentConstraints.insets.top = 5;
    contentConstraints.insets.right = 5;
    contentLayout.setConstraints(buttonPanel, contentConstraints);
    this.getContentPane().add(buttonPanel);
    // The settings model must exist before refreshFields at the end, which reads it, and before
    // any listener fires, because every handler writes to it.
    this.confirmed = false;
    this.settings = new TempoModel();
    this.settings.copyFrom(source);
    // Four count-field bindings, active only while the field has focus: the arrow keys step by 1
    // and the page keys step by 1000.
    final StepDownAction stepDownAction = new StepDownAction(this);
    final StepUpAction stepUpAction = new StepUpAction(this);
    final CoarseStepDownAction coarseStepDownAction = new CoarseStepDownAction(this);
    final CoarseStepUpAction coarseStepUpAction = new CoarseStepUpAction(this);
    this.countField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
      new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString());
    this.countField.getActionMap().put(new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString(),
      stepDownAction);
    this.countField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
      new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L, -6292608821273636189L}).toString());
    this.countField.getActionMap().put(new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L, -6292608821273636189L}).toString(),
      stepUpAction);
    this.countField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
      new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L}).toString());
    this.countField.getActionMap().put(
      new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L}).toString(),
      coarseStepDownAction);
    this.countField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
      new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L, -1681099622954237788L}).toString());
    this.countField.getActionMap().put(
      new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L, -1681099622954237788L}).toString(), coarseStepUpAction);
    // Focus order comes from DialogFocusTraversalPolicy instead of the default.
    this.setFocusTraversalPolicy(new DialogFocusTraversalPolicy(this));
    // Loads the controls from the copied settings before pack sizes the window to the filled
    // contents.
    this.refreshFields();
    this.pack();
  }

  /**
   * Meaningful after the dialog closes: true only when apply accepted the count.
   */
  public final boolean isConfirmed() {
    return this.confirmed;
  }

  public final TempoModel getSettings() {
    return this.settings;
  }

  /**
   * Beats and beat type are written before the count is checked, so a rejected count leaves those
   * two already updated in settings while confirmed stays false. A count that fails to parse or
   * lies outside 300000–3000000 returns early and moves focus to OK, which fires countField's
   * focusLost error when that field held focus. On success, unit, subdivision and shift are
   * stored, confirmed is set and the window is disposed.
   */
  public final void apply() {
    long count;
    this.settings.setBeats(((Integer)this.threadsSpinner.getValue()).intValue());
    // Index-to-power mapping: selected index 3 gives (int) 2^3 = 8.
    this.settings.setBeatType((int)Math.pow(2.0D, this.tableSizeCombo.getSelectedIndex()));
    try {
      count = Long.parseLong(this.countField.getText());
    } catch (final NumberFormatException row) {
      this.okButton.grabFocus();
      return;
    }
    if (count <= 0L) {
      this.okButton.grabFocus();
      return;
    }
    if (count < 300000L || count > 3000000L) {
      this.okButton.grabFocus();
      return;
    }
    this.settings.setUnit(count);
    // Subdivision and shift are assigned as fields directly, unlike beats, beat type and unit,
    // which go through setters.
    this.settings.subdivision = (int)Math.pow(2.0D, this.pageSizeCombo.getSelectedIndex());
    this.settings.shift = ((Integer)this.weightSpinner.getValue()).intValue();
    this.confirmed = true;
    this.dispose();
  }

  /**
   * Dispatches on the source component; the cancel branch does the same as CancelAction8.
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    if (event.getSource() == this.okButton) {
      this.apply();
      return;
    }
    if (event.getSource() == this.cancelButton) {
      this.confirmed = false;
      this.dispose();
      return;
    }
    // Stores the beat type at once, then redraws every control from the model.
    if (event.getSource() == this.tableSizeCombo) {
      this.settings.setBeatType((int)Math.pow(2.0D, this.tableSizeCombo.getSelectedIndex()));
      this.refreshFields();
      return;
    }
    if (event.getSource() == this.pageSizeCombo) {
      this.settings.subdivision = (int)Math.pow(2.0D, this.pageSizeCombo.getSelectedIndex());
      return;
    }
    // Enter in the count field. An invalid value moves focus to the rate spinner so focusLost
    // reports it. A valid one is stored, redisplayed and then committed through apply, whose
    // identical checks pass, so the dialog closes.
    if (event.getSource() == this.countField) {
      long newCount;

      try {
        newCount = Long.parseLong(this.countField.getText());
      } catch (final NumberFormatException row) {
        this.rateSpinner.grabFocus();
        return;
      }
      if (newCount < 300000L || newCount > 3000000L) {
        this.rateSpinner.grabFocus();
        return;
      }
      this.settings.setUnit(newCount);
      this.refreshFields();
      this.apply();
    }
  }

  @Override
  public final void focusGained(final FocusEvent event) {
  }

  /**
   * Checks the count field whenever it loses focus. Bad text shows an error, refreshFields
   * rewrites the field from settings.unit (discarding the entry), and focus returns to the field.
   * A value in range is stored and redisplayed.
   */
  @Override
  public final void focusLost(final FocusEvent event) {
    if (event.getSource() == this.countField) {
      long count;
      try {
        count = Long.parseLong(this.countField.getText());
      } catch (final NumberFormatException error) {
        OptionPane.showMessageDialog(
          Language.get(new ObfuscatedString(new long[]{7292291288018124307L, 747367389154022814L, 610820378796478937L,
            -8288132080284005237L, 6144865839998519102L}).
            toString()), Language.get(new ObfuscatedString(new long[]{6906472046235823419L, 5127780730786523582L}).toString()),
          JOptionPane.ERROR_MESSAGE);
        this.refreshFields();
        this.countField.grabFocus();
        return;
      }
      // The range message is built from two localized parts around the literal bounds 300000 and
      // 3000000.
      if (count < 300000L || count > 3000000L) {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2917251477769167820L, 2163461640044344670L,
          1357935937625876522L, 1169254823262328119L, -3475113654278054495L}).
          toString()) +
          " 300000 " +
          Language.get(new ObfuscatedString(new long[]{1402314518438910218L, 1565748125403321757L}).toString()) +
          " 3000000", Language.get(new ObfuscatedString(new long[]{488476065659989158L, -7001528705809574024L}).toString()), JOptionPane.ERROR_MESSAGE);
        this.refreshFields();
        this.countField.grabFocus();
        return;
      }
      // Parses the text a second time; it already parsed successfully as count above.
      this.settings.setUnit(Long.parseLong(this.countField.getText()));
      this.refreshFields();
    }
  }

  /**
   * SpinnerNumberModel fires only when its value actually changes, so when refreshFields sets a
   * spinner to the value it already holds, this handler is not re-entered.
   */
  @Override
  public final void stateChanged(final ChangeEvent event) {
    if (event.getSource() == this.threadsSpinner) {
      // When the spinner itself holds focus, focus moves into its editor's text field. The cast
      // assumes the spinner uses a JSpinner.DefaultEditor.
      if (this.threadsSpinner.hasFocus())
        ((JSpinner.DefaultEditor)this.threadsSpinner.getEditor()).getTextField().grabFocus();
      this.settings.setBeats(((Integer)this.threadsSpinner.getValue()).intValue());
      this.refreshFields();
      return;
    }
    if (event.getSource() == this.rateSpinner) {
      if (this.rateSpinner.hasFocus())
        ((JSpinner.DefaultEditor)this.rateSpinner.getEditor()).getTextField().grabFocus();
      this.settings.tempo = ((Integer)this.rateSpinner.getValue()).intValue();
      // Integer division: rate 80 gives 60000000 / 80 = 750000, and rate 70 gives 857142 with the
      // remainder dropped. The spinner minimum of 20 keeps the divisor above zero.
      this.settings.unit = 60000000 / this.settings.tempo;
      // recalculate is called after tempo and unit are both assigned directly, bypassing setUnit.
      this.settings.recalculate();
      this.refreshFields();
      return;
    }
    if (event.getSource() == this.weightSpinner) {
      if (this.weightSpinner.hasFocus())
        ((JSpinner.DefaultEditor)this.weightSpinner.getEditor()).getTextField().grabFocus();
      // No refresh follows; only shift changes in the model.
      this.settings.shift = ((Integer)this.weightSpinner.getValue()).intValue();
    }
  }

  /**
   * Writes every control from settings, overwriting any unsaved text in the count field. Combo
   * indexes are the base-2 logarithm of beatType and subdivision, the inverse of apply's 2^index,
   * so subdivision 4 selects index 2; a value that is not a power of two truncates to the lower
   * index. These setters can fire this dialog's own listeners.
   */
  void refreshFields() {
    this.threadsSpinner.setValue(Integer.valueOf(this.settings.beats));
    this.tableSizeCombo.setSelectedIndex((int)(Math.log(this.settings.beatType) / Math.log(2.0D)));
    this.pageSizeCombo.setSelectedIndex((int)(Math.log(this.settings.subdivision) / Math.log(2.0D)));
    this.countField.setText(Long.toString(this.settings.unit));
    this.rateSpinner.setValue(Integer.valueOf(this.settings.tempo));
    this.seedField.setText(Long.toString(this.settings.period));
    this.offsetField.setText(Integer.toString(this.settings.rate));
    this.weightSpinner.setValue(Integer.valueOf(this.settings.shift));
  }
}
