/*
 * Shows a dialog that collects a file path and three whole-number settings: two in the range -50
 * to 0 and one in the range 0 to 250, each shown as a text field paired with a slider. The stored
 * fields filePath, firstValue, secondValue and thirdValue hold the current state. The handlers
 * write to those fields first and then call refreshFields, which copies every value back into the
 * path field, the sliders and the text fields. Typed numbers are checked when Enter is pressed or
 * focus leaves the field. When Version.NEXT_VERSION is true, they are also checked after typing,
 * by an 800 ms delayed task on SynthManager.scheduler. OK, Enter in the path field and Enter in a
 * valid value field set accepted and dispose the dialog, while Cancel disposes it with accepted
 * false.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.version.Version;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The dialog is the only listener for all of its widgets, so each handler tells them apart by
 * comparing the event source, or the event's document, with the fields below by reference.
 */
public final class SettingsDialog2 extends JDialog implements ActionListener, FocusListener, ChangeListener, DocumentListener {
	private JTextField pathField;
	private JButton browseButton;
	/**
	 * Text and slider for the first setting, range -50 to 0; refreshFields keeps both equal to
	 * firstValue.
	 */
	JTextField firstField;
	JSlider firstSlider;
	/**
	 * Text and slider for the second setting, with the same -50 to 0 range as the first;
	 * refreshFields keeps both equal to secondValue.
	 */
	JTextField secondField;
	JSlider secondSlider;
	/**
	 * Text and slider for the third setting, range 0 to 250, kept equal to thirdValue.
	 */
	JTextField thirdField;
	JSlider thirdSlider;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Set true only by accept(). Cancel sets it false, and closing the window leaves it at its
	 * initial false because DISPOSE_ON_CLOSE does not touch it.
	 */
	boolean accepted;
	/**
	 * Starts empty. It is set from the file chooser and from the path field on Enter or focus
	 * loss, and every refreshFields call writes it back into the path field.
	 */
	String filePath;
	/**
	 * These hold whole numbers only, since every assignment after the constructor comes from an
	 * int: either truncated parsed text or a slider value. The constructor defaults are -30, -20
	 * and 250.
	 */
	float firstValue;
	float secondValue;
	float thirdValue;
	/**
	 * While true, insertUpdate and removeUpdate ignore every edit. The constructor sets it false,
	 * and this class never sets it true.
	 */
	boolean suppressUpdates;
	/**
	 * Counts the delayed validation tasks handed to the scheduler. scheduleValidation is the only
	 * method here that increments it, and the constructor zeroes it.
	 */
	int pendingUpdates;
	
	/**
	 * Builds the layout, installs the listeners, key bindings and defaults, and calls
	 * refreshFields last. The widgets then show the stored defaults instead of the values the
	 * sliders were built with (-30, -30 and 50).
	 */
	public SettingsDialog2(JFrame frame) {
		super(frame);
		// Both actions are bound further down on the cancel button's WHEN_IN_FOCUSED_WINDOW input
		// map.
		CancelKeyAction cancelKeyAction = new CancelKeyAction(this);
		ConfirmKeyAction confirmKeyAction = new ConfirmKeyAction(this);
		setTitle(Language.get(new ObfuscatedString(new long[] { 2806188460216144209L, -3257229860161050615L, 6857866460825640781L }).toString()));
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// The content pane is a two-column grid. panel1 holds the inputs on the left and takes the
		// spare width; panel4 holds the buttons on the right.
		GridBagLayout myGridBagLayout = new GridBagLayout();
		GridBagConstraints myGridBagConstraints = new GridBagConstraints();
		getContentPane().setLayout(myGridBagLayout);
		// panel1 stacks panel2, the path row, above panel3, the three value rows.
		JPanel panel1 = new JPanel();
		GridBagLayout myGridBagLayout2 = new GridBagLayout();
		GridBagConstraints myGridBagConstraints2 = new GridBagConstraints();
		panel1.setLayout(myGridBagLayout2);
		JPanel panel2 = new JPanel();
		GridBagLayout myGridBagLayout3 = new GridBagLayout();
		GridBagConstraints myGridBagConstraints3 = new GridBagConstraints();
		panel2.setLayout(myGridBagLayout3);
		JLabel label1 = new JLabel(Language.get(new ObfuscatedString(new long[] { -3783464659395512976L, -2904574346240855209L, 6547034609267813534L }).toString()));
		// GridBagLayout.setConstraints stores a copy, so one constraints object is reused and
		// mutated for each cell. Any field changed for one cell carries over to the next unless it
		// is reset, which is why weightx and insets are adjusted before later cells.
		myGridBagConstraints3.gridx = 0;
		myGridBagConstraints3.gridy = 0;
		myGridBagConstraints3.weightx = 0.0D;
		myGridBagConstraints3.weighty = 1.0D;
		myGridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
		myGridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		myGridBagLayout3.setConstraints(label1, myGridBagConstraints3);
		panel2.add(label1);
		// Enter in this field takes the text as the path and accepts at once. Losing focus only
		// stores the text.
		pathField = new JTextField(20);
		pathField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -8482256267456721420L, -595844779242068410L, 7943848668662626285L }).toString()));
		pathField.addActionListener(this);
		pathField.addFocusListener(this);
		myGridBagConstraints3.gridx = 1;
		myGridBagConstraints3.weightx = 1.0D;
		myGridBagConstraints3.insets.left = 5;
		myGridBagLayout3.setConstraints(pathField, myGridBagConstraints3);
		panel2.add(pathField);
		browseButton = new JButton(Language.get(new ObfuscatedString(new long[] { -2224503708920451738L, -6703591766127348233L }).toString()));
		browseButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -8482256267456721420L, -595844779242068410L, 7943848668662626285L }).toString()));
		browseButton.addActionListener(this);
		myGridBagConstraints3.gridx = 2;
		myGridBagConstraints3.weightx = 0.0D;
		myGridBagLayout3.setConstraints(browseButton, myGridBagConstraints3);
		panel2.add(browseButton);
		myGridBagConstraints2.gridx = 0;
		myGridBagConstraints2.gridy = 0;
		myGridBagConstraints2.weightx = 1.0D;
		myGridBagConstraints2.weighty = 0.0D;
		myGridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		myGridBagConstraints2.fill = GridBagConstraints.BOTH;
		myGridBagLayout2.setConstraints(panel2, myGridBagConstraints2);
		panel1.add(panel2);
		JPanel panel3 = new JPanel();
		GridBagLayout myGridBagLayout4 = new GridBagLayout();
		GridBagConstraints myGridBagConstraints4 = new GridBagConstraints();
		panel3.setLayout(myGridBagLayout4);
		JLabel label2 = new JLabel(Language.get(new ObfuscatedString(new long[] { -5868476979585208518L, 2128420892253215409L, -5700529688544253247L }).toString()));
		myGridBagConstraints4.gridx = 0;
		myGridBagConstraints4.gridy = 0;
		myGridBagConstraints4.weightx = 0.0D;
		myGridBagConstraints4.weighty = 1.0D;
		myGridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
		myGridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		myGridBagLayout4.setConstraints(label2, myGridBagConstraints4);
		panel3.add(label2);
		// Enter and focus loss validate this text against -50 to 0, and the document listener can
		// also schedule a delayed check while typing.
		firstField = new JTextField(6);
		firstField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -6827519149726139239L, 44721303170364536L, -2129020772405093057L, 5788735672916552844L }).toString()));
		firstField.addActionListener(this);
		firstField.addFocusListener(this);
		firstField.getDocument().addDocumentListener(this);
		myGridBagConstraints4.gridx = 1;
		myGridBagConstraints4.insets.left = 5;
		myGridBagLayout4.setConstraints(firstField, myGridBagConstraints4);
		panel3.add(firstField);
		// Puts a label at every multiple of ten from -50 to 0. The same table object is also given
		// to secondSlider.
		Hashtable<Integer, SliderLabel> labelTable1;
		(labelTable1 = new Hashtable<Integer, SliderLabel>()).put(-50, new SliderLabel(" -50 "));
		labelTable1.put(-40, new SliderLabel(" -40 "));
		labelTable1.put(-30, new SliderLabel(" -30 "));
		labelTable1.put(-20, new SliderLabel(" -20 "));
		labelTable1.put(-10, new SliderLabel(" -10 "));
		labelTable1.put(0, new SliderLabel(" 0 "));
		// The range -50 to 0 matches the checks in actionPerformed and focusLost. The initial -30
		// is later set again from firstValue by refreshFields.
		firstSlider = new JSlider(JSlider.HORIZONTAL, -50, 0, -30);
		firstSlider.setMajorTickSpacing(10);
		firstSlider.setMinorTickSpacing(5);
		firstSlider.setPaintTicks(true);
		firstSlider.setPaintLabels(true);
		firstSlider.setLabelTable(labelTable1);
		firstSlider.addChangeListener(this);
		firstSlider.addFocusListener(this);
		firstSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { -6827519149726139239L, 44721303170364536L, -2129020772405093057L, 5788735672916552844L }).toString()));
		myGridBagConstraints4.gridx = 2;
		myGridBagConstraints4.weightx = 1.0D;
		myGridBagLayout4.setConstraints(firstSlider, myGridBagConstraints4);
		panel3.add(firstSlider);
		JLabel label3 = new JLabel(Language.get(new ObfuscatedString(new long[] { 5675152444918453321L, 1131153307096975821L, 7703959939823865458L, 9071273794310533263L }).toString()));
		// Row 1 starts here. weightx and insets.left, left over from the slider and field cells,
		// are reset. insets.top = 5 is added and stays in force for row 2 as well.
		myGridBagConstraints4.gridx = 0;
		myGridBagConstraints4.gridy = 1;
		myGridBagConstraints4.weightx = 0.0D;
		myGridBagConstraints4.insets.left = 0;
		myGridBagConstraints4.insets.top = 5;
		myGridBagLayout4.setConstraints(label3, myGridBagConstraints4);
		panel3.add(label3);
		secondField = new JTextField(6);
		secondField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -714563748221843956L, 3355292208865489089L, -8241595409709875171L, 9091595015929361558L, 731809791571862708L, -5250237713364429988L, 5855727287943592882L, -4533004751481023488L, -8533063262212606644L }).toString()));
		secondField.addActionListener(this);
		secondField.addFocusListener(this);
		secondField.getDocument().addDocumentListener(this);
		myGridBagConstraints4.gridx = 1;
		myGridBagConstraints4.insets.left = 5;
		myGridBagLayout4.setConstraints(secondField, myGridBagConstraints4);
		panel3.add(secondField);
		// Same range and label table as firstSlider. Its initial -30 changes to -20 when the
		// constructor's final refreshFields runs.
		secondSlider = new JSlider(JSlider.HORIZONTAL, -50, 0, -30);
		secondSlider.setMajorTickSpacing(10);
		secondSlider.setMinorTickSpacing(5);
		secondSlider.setPaintTicks(true);
		secondSlider.setPaintLabels(true);
		secondSlider.setLabelTable(labelTable1);
		secondSlider.addChangeListener(this);
		secondSlider.addFocusListener(this);
		secondSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { -714563748221843956L, 3355292208865489089L, -8241595409709875171L, 9091595015929361558L, 731809791571862708L, -5250237713364429988L, 5855727287943592882L, -4533004751481023488L, -8533063262212606644L }).toString()));
		myGridBagConstraints4.gridx = 2;
		myGridBagConstraints4.weightx = 1.0D;
		myGridBagLayout4.setConstraints(secondSlider, myGridBagConstraints4);
		panel3.add(secondSlider);
		JLabel label4 = new JLabel(Language.get(new ObfuscatedString(new long[] { 1363620675635838681L, -6118538271407087808L, 2743228334746895526L }).toString()));
		myGridBagConstraints4.gridx = 0;
		myGridBagConstraints4.gridy = 2;
		myGridBagConstraints4.weightx = 0.0D;
		myGridBagConstraints4.insets.left = 0;
		myGridBagLayout4.setConstraints(label4, myGridBagConstraints4);
		panel3.add(label4);
		// Enter and focus loss validate this text against 0 to 250.
		thirdField = new JTextField(6);
		thirdField.setToolTipText(Language.get(new ObfuscatedString(new long[] { 641934990585980256L, -7147544558614747526L, -6550026753416240639L, 8140720439656524687L, 5511859860746279241L, -174718486475400534L, 5043858970631422786L, -6376972766529754767L, -1529124101738994426L }).toString()));
		thirdField.addActionListener(this);
		thirdField.addFocusListener(this);
		thirdField.getDocument().addDocumentListener(this);
		myGridBagConstraints4.gridx = 1;
		myGridBagConstraints4.insets.left = 5;
		myGridBagLayout4.setConstraints(thirdField, myGridBagConstraints4);
		panel3.add(thirdField);
		Hashtable<Integer, SliderLabel> labelTable2;
		(labelTable2 = new Hashtable<Integer, SliderLabel>()).put(0, new SliderLabel(" 0 "));
		labelTable2.put(50, new SliderLabel(" 50 "));
		labelTable2.put(100, new SliderLabel(" 100 "));
		labelTable2.put(150, new SliderLabel(" 150 "));
		labelTable2.put(200, new SliderLabel(" 200 "));
		labelTable2.put(250, new SliderLabel(" 250 "));
		// The range 0 to 250 matches the checks for thirdField. The initial 50 is replaced by
		// thirdValue, 250, in refreshFields.
		thirdSlider = new JSlider(JSlider.HORIZONTAL, 0, 250, 50);
		thirdSlider.setMajorTickSpacing(50);
		thirdSlider.setMinorTickSpacing(10);
		thirdSlider.setPaintTicks(true);
		thirdSlider.setPaintLabels(true);
		thirdSlider.setLabelTable(labelTable2);
		thirdSlider.addChangeListener(this);
		thirdSlider.addFocusListener(this);
		thirdSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { 641934990585980256L, -7147544558614747526L, -6550026753416240639L, 8140720439656524687L, 5511859860746279241L, -174718486475400534L, 5043858970631422786L, -6376972766529754767L, -1529124101738994426L }).toString()));
		myGridBagConstraints4.gridx = 2;
		myGridBagConstraints4.weightx = 1.0D;
		myGridBagLayout4.setConstraints(thirdSlider, myGridBagConstraints4);
		panel3.add(thirdSlider);
		// panel3 keeps gridx 0, weightx 1 and fill BOTH from panel2's cell, and gets weighty 1 so
		// the value rows take the spare height.
		myGridBagConstraints2.gridy = 1;
		myGridBagConstraints2.weighty = 1.0D;
		myGridBagConstraints2.insets.top = 5;
		myGridBagConstraints2.insets.bottom = 5;
		myGridBagLayout2.setConstraints(panel3, myGridBagConstraints2);
		panel1.add(panel3);
		// panel1 fills the left cell with a 5-pixel margin on the left, top and bottom. These
		// insets carry over to panel4.
		myGridBagConstraints.gridx = 0;
		myGridBagConstraints.gridy = 0;
		myGridBagConstraints.weightx = 1.0D;
		myGridBagConstraints.weighty = 1.0D;
		myGridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		myGridBagConstraints.fill = GridBagConstraints.BOTH;
		myGridBagConstraints.insets.left = 5;
		myGridBagConstraints.insets.top = 5;
		myGridBagConstraints.insets.bottom = 5;
		myGridBagLayout.setConstraints(panel1, myGridBagConstraints);
		getContentPane().add(panel1);
		JPanel panel4 = new JPanel();
		GridBagLayout myGridBagLayout5 = new GridBagLayout();
		GridBagConstraints myGridBagConstraints5 = new GridBagConstraints();
		panel4.setLayout(myGridBagLayout5);
		// OK and Cancel stretch to the column width. The empty panel5 below them has weighty 2 and
		// takes the spare height, so the buttons stay at the top.
		okButton = new JButton(Language.get(new ObfuscatedString(new long[] { 64331661693983300L, -6148374304128234467L }).toString()));
		okButton.addActionListener(this);
		myGridBagConstraints5.gridy = 0;
		myGridBagConstraints5.gridx = 0;
		myGridBagConstraints5.weightx = 1.0D;
		myGridBagConstraints5.weighty = 0.0D;
		myGridBagConstraints5.anchor = GridBagConstraints.NORTHEAST;
		myGridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		myGridBagLayout5.setConstraints(okButton, myGridBagConstraints5);
		panel4.add(okButton);
		cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] { 6037632945304376421L, 6461750548986358306L }).toString()));
		cancelButton.addActionListener(this);
		// WHEN_IN_FOCUSED_WINDOW makes these two keystrokes fire the cancel and confirm actions
		// whenever the dialog has focus, whichever component holds it.
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 1387660889434754301L, 6234898482413542564L }).toString()), new ObfuscatedString(new long[] { -269476304091164722L, -1550305179437126355L, 3058668589415825800L }).toString());
		cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -269476304091164722L, -1550305179437126355L, 3058668589415825800L }).toString(), cancelKeyAction);
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 3056321961748962639L, 4771334500291951109L }).toString()), new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString());
		cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString(), confirmKeyAction);
		myGridBagConstraints5.gridy = 1;
		myGridBagConstraints5.insets.top = 5;
		myGridBagLayout5.setConstraints(cancelButton, myGridBagConstraints5);
		panel4.add(cancelButton);
		JPanel panel5 = new JPanel();
		myGridBagConstraints5.gridy = 2;
		myGridBagConstraints5.weighty = 2.0D;
		myGridBagConstraints5.fill = GridBagConstraints.BOTH;
		myGridBagLayout5.setConstraints(panel5, myGridBagConstraints5);
		panel4.add(panel5);
		// The button column takes no spare width. It keeps panel1's left, top and bottom insets
		// and adds a 5-pixel right margin.
		myGridBagConstraints.gridx = 1;
		myGridBagConstraints.weightx = 0.0D;
		myGridBagConstraints.insets.right = 5;
		myGridBagLayout.setConstraints(panel4, myGridBagConstraints);
		getContentPane().add(panel4);
		// These defaults only reach the widgets through the refreshFields call at the end.
		filePath = "";
		firstValue = -30.0F;
		secondValue = -20.0F;
		thirdValue = 250.0F;
		accepted = false;
		// Each value field gets its own Up, Down, PageUp and PageDown actions. The action-map keys
		// are the same strings for all three fields, but each field's own ActionMap maps them to
		// that field's actions. Because the bindings use WHEN_FOCUSED, only the field holding
		// focus reacts.
		FirstFieldDownAction myFirstFieldDownAction = new FirstFieldDownAction(this);
		FirstFieldUpAction myFirstFieldUpAction = new FirstFieldUpAction(this);
		FirstFieldPageDownAction myFirstFieldPageDownAction = new FirstFieldPageDownAction(this);
		FirstFieldPageUpAction myFirstFieldPageUpAction = new FirstFieldPageUpAction(this);
		SecondFieldDownAction mySecondFieldDownAction = new SecondFieldDownAction(this);
		SecondFieldUpAction mySecondFieldUpAction = new SecondFieldUpAction(this);
		SecondFieldPageDownAction mySecondFieldPageDownAction = new SecondFieldPageDownAction(this);
		SecondFieldPageUpAction mySecondFieldPageUpAction = new SecondFieldPageUpAction(this);
		ThirdFieldDownAction myThirdFieldDownAction = new ThirdFieldDownAction(this);
		ThirdFieldUpAction myThirdFieldUpAction = new ThirdFieldUpAction(this);
		ThirdFieldPageDownAction myThirdFieldPageDownAction = new ThirdFieldPageDownAction(this);
		ThirdFieldPageUpAction myThirdFieldPageUpAction = new ThirdFieldPageUpAction(this);
		firstField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		firstField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), myFirstFieldDownAction);
		firstField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		firstField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), myFirstFieldUpAction);
		firstField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		firstField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), myFirstFieldPageDownAction);
		firstField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		firstField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), myFirstFieldPageUpAction);
		secondField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		secondField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), mySecondFieldDownAction);
		secondField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		secondField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), mySecondFieldUpAction);
		secondField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		secondField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), mySecondFieldPageDownAction);
		secondField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		secondField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), mySecondFieldPageUpAction);
		thirdField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		thirdField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), myThirdFieldDownAction);
		thirdField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		thirdField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), myThirdFieldUpAction);
		thirdField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		thirdField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), myThirdFieldPageDownAction);
		thirdField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		thirdField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), myThirdFieldPageUpAction);
		// pack sizes the dialog before the final refresh. That refresh moves the second and third
		// sliders to new values, which fires stateChanged. stateChanged stores the same values and
		// calls refreshFields again, and the nesting stops once no slider value changes. The
		// fields have no focus at this point, so the text updates schedule no validation.
		pack();
		suppressUpdates = false;
		pendingUpdates = 0;
		refreshFields();
	}

	/**
	 * Called by OK, by Enter in the path field and by Enter in a value field holding a valid
	 * number.
	 */
	public final void accept() {
		accepted = true;
		dispose();
	}

	@Override
	public final void actionPerformed(final ActionEvent e) {
		if (e.getSource() == okButton) {
			accept();
			return;
		}
		if (e.getSource() == cancelButton) {
			accepted = false;
			dispose();
			return;
		}
		if (e.getSource() == browseButton) {
			JFileChooser chosser;
			(chosser = new JFileChooser(new File(AppSettings.homeDir))).setAcceptAllFileFilterUsed(false);
			chosser.addChoosableFileFilter(new AudioFileFilter());
			// Only an approved choice changes filePath. Cancelling the chooser leaves the path and
			// the path field as they were.
			if (chosser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				filePath = chosser.getSelectedFile().getPath();
				refreshFields();
			}
			return;
		}
		if (e.getSource() == pathField) {
			// The typed text is used as-is; nothing here checks that the file exists.
			filePath = pathField.getText();
			accept();
			return;
		}
		if (e.getSource() == firstField) {
			try {
				int v;
				// The text is parsed as a float and truncated toward zero. "-12.9" gives -12,
				// "-50.7" gives -50 (accepted), "0.5" gives 0 and "1e10" saturates to
				// Integer.MAX_VALUE (rejected). An empty or non-numeric string throws
				// NumberFormatException.
				if ((v = (int) Float.parseFloat(firstField.getText())) < -50 || v > 0) {
					// Bad input moves focus to the slider instead of accepting. The field's
					// focusLost handler then runs its own check, reports the error and restores
					// the stored value.
					firstSlider.grabFocus();
					return;
				}
				// The value is stored and refreshed before accept(), so the field shows the
				// truncated number.
				firstValue = v;
				refreshFields();
			} catch (NumberFormatException q) {
				firstSlider.grabFocus();
				return;
			}
			accept();
			return;
		}
		if (e.getSource() == secondField) {
			try {
				int v;
				// Same parsing and -50 to 0 bounds as the first field.
				if ((v = (int) Float.parseFloat(secondField.getText())) < -50 || v > 0) {
					secondSlider.grabFocus();
					return;
				}
				secondValue = v;
				refreshFields();
			} catch (NumberFormatException q) {
				secondSlider.grabFocus();
				return;
			}
			accept();
			return;
		}
		if (e.getSource() == thirdField) {
			try {
				int v;
				// Same parsing as the first field, with the 0 to 250 bounds of thirdSlider.
				if ((v = (int) Float.parseFloat(thirdField.getText())) < 0 || v > 250) {
					thirdSlider.grabFocus();
					return;
				}
				thirdValue = v;
				refreshFields();
			} catch (NumberFormatException q) {
				thirdSlider.grabFocus();
				return;
			}
			accept();
			return;
		}
	}

	@Override
	public final void focusGained(final FocusEvent e) {
	}

	@Override
	public final void focusLost(final FocusEvent e) {
		if (e.getSource() == pathField) {
			filePath = pathField.getText();
			return;
		}
		if (e.getSource() == firstField) {
			try {
				int v;
				if ((v = (int) Float.parseFloat(firstField.getText())) < -50 || v > 0) {
					// The message shows the allowed range, -50 to 0 for this field, between two
					// looked-up phrases. A looked-up title and the argument 0 are passed to
					// OptionPane.
					OptionPane
							.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L }).toString()) + " -50 " + Language
									.get(new ObfuscatedString(new long[] { 6843002327063790989L, 2536880651470991020L }).toString()) + " 0", Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), 0);
					// Focus goes back to the field, and refreshFields reverts its text to the last
					// valid firstValue.
					firstField.grabFocus();
					refreshFields();
					return;
				}
				// A valid entry is stored and refreshed, which moves the slider and normalises the
				// text; for example, "-7.6" becomes -7.
				firstValue = v;
				refreshFields();
				return;
			} catch (NumberFormatException q) {
				// An unparseable entry gets a message without a range and is handled the same way
				// as an out-of-range one.
				OptionPane
						.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L }).toString()), Language.get(new ObfuscatedString(new long[] { -832321977300731423L,
								-5151116108266720965L }).toString()), 0);
				firstField.grabFocus();
				refreshFields();
				return;
			}
		}
		if (e.getSource() == secondField) {
			try {
				int v;
				if ((v = (int) Float.parseFloat(secondField.getText())) < -50 || v > 0) {
					OptionPane
							.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L }).toString()) + " -50 " + Language
									.get(new ObfuscatedString(new long[] { 6843002327063790989L, 2536880651470991020L }).toString()) + " 0", Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), 0);
					secondField.grabFocus();
					refreshFields();
					return;
				}
				secondValue = v;
				refreshFields();
				return;
			} catch (NumberFormatException q) {
				OptionPane
						.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L }).toString()), Language.get(new ObfuscatedString(new long[] { -832321977300731423L,
								-5151116108266720965L }).toString()), 0);
				secondField.grabFocus();
				refreshFields();
				return;
			}
		}
		if (e.getSource() == thirdField) {
			try {
				int v;
				if ((v = (int) Float.parseFloat(thirdField.getText())) < 0 || v > 250) {
					// The range shown for the third field is 0 to 250, matching its check.
					OptionPane
							.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L }).toString()) + " 0 " + Language
									.get(new ObfuscatedString(new long[] { 6843002327063790989L, 2536880651470991020L }).toString()) + " 250", Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), 0);
					thirdField.grabFocus();
					refreshFields();
					return;
				}
				thirdValue = v;
				refreshFields();
				return;
			} catch (NumberFormatException q) {
				OptionPane
						.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L }).toString()), Language.get(new ObfuscatedString(new long[] { -832321977300731423L,
								-5151116108266720965L }).toString()), 0);
				thirdField.grabFocus();
				refreshFields();
				return;
			}
		}
		// When a slider loses focus, its value is copied again. stateChanged already stores it on
		// every move, so the stored value normally already matches.
		if (e.getSource() == firstSlider) {
			firstValue = firstSlider.getValue();
			return;
		}
		if (e.getSource() == secondSlider) {
			secondValue = secondSlider.getValue();
			return;
		}
		if (e.getSource() == thirdSlider) {
			thirdValue = thirdSlider.getValue();
			return;
		}
	}

	@Override
	public final void stateChanged(final ChangeEvent e) {
		if (e.getSource() == firstSlider) {
			firstValue = firstSlider.getValue();
			refreshFields();
			return;
		}
		if (e.getSource() == secondSlider) {
			secondValue = secondSlider.getValue();
			refreshFields();
			return;
		}
		if (e.getSource() == thirdSlider) {
			thirdValue = thirdSlider.getValue();
			refreshFields();
			return;
		}
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		if (Version.NEXT_VERSION == false) {
			return;
		}
		if (suppressUpdates) {
			return;
		}
		// Each document is compared by reference with the field's own document to find which field
		// was edited.
		if (e.getDocument() == firstField.getDocument()) {
			if (!firstField.hasFocus()) {
				return;
			}
			scheduleValidation(firstField);
			return;
		}
		if (e.getDocument() == secondField.getDocument()) {
			if (!secondField.hasFocus()) {
				return;
			}
			scheduleValidation(secondField);
			return;
		}
		if (e.getDocument() == thirdField.getDocument()) {
			if (!thirdField.hasFocus()) {
				return;
			}
			scheduleValidation(thirdField);
			return;
		}
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		if (Version.NEXT_VERSION == false) {
			return;
		}
		if (suppressUpdates) {
			return;
		}
		if (e.getDocument() == firstField.getDocument()) {
			if (!firstField.hasFocus()) {
				return;
			}
			scheduleValidation(firstField);
			return;
		}
		if (e.getDocument() == secondField.getDocument()) {
			if (!secondField.hasFocus()) {
				return;
			}
			scheduleValidation(secondField);
			return;
		}
		if (e.getDocument() == thirdField.getDocument()) {
			if (!thirdField.hasFocus()) {
				return;
			}
			scheduleValidation(thirdField);
			return;
		}
	}

	@Override
	public final void changedUpdate(final DocumentEvent e) {
	}

	/**
	 * Runs SyncRefreshTask on the Swing event thread and blocks until it finishes, dropping any
	 * exception from the task or any interrupt. invokeAndWait throws an Error when called on the
	 * event thread itself, so callers must be on another thread.
	 */
	void runOnEventThread() {
		try {
			SwingUtilities.invokeAndWait(new SyncRefreshTask(this));
		} catch (InvocationTargetException e) {
			return;
		} catch (InterruptedException e) {
			return;
		}
	}

	/**
	 * Does nothing when SynthManager.scheduler is null. Otherwise it adds one to pendingUpdates
	 * and queues a DelayedValidationTask2 for this field to run after 800 ms. Every edit queues
	 * its own task, so typing three characters adds three.
	 */
	private void scheduleValidation(final JTextField field) {
		if (SynthManager.scheduler == null) {
			return;
		}
		pendingUpdates++;
		SynthManager.scheduler.schedule(new DelayedValidationTask2(this, field), 800L, TimeUnit.MILLISECONDS);
	}

	/**
	 * Pushes every stored value into the widgets, truncating the floats to int; for example,
	 * thirdValue 250.0 sets the slider to 250 and the text to "250". It also overwrites any
	 * unsaved text in the path field with filePath. A slider setValue that changes the value fires
	 * stateChanged, which re-enters this method with consistent values.
	 */
	void refreshFields() {
		pathField.setText(filePath);
		firstSlider.setValue((int) firstValue);
		firstField.setText(Integer.toString((int) firstValue));
		secondSlider.setValue((int) secondValue);
		secondField.setText(Integer.toString((int) secondValue));
		thirdSlider.setValue((int) thirdValue);
		thirdField.setText(Integer.toString((int) thirdValue));
	}
}
