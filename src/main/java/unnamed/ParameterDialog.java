/*
 * Shows a modal dialog where the user picks a preset from a ConversionReader table and sets a gain
 * in dB and a stereo pan, and passes the result back through public fields and the confirmed flag.
 * The constructor builds the layout, preselects the preset that matches the given kind and
 * subkind, and binds the keyboard shortcuts. Gain and pan are held in the float fields. Every edit
 * path (Enter in a field, leaving a field, moving a slider) checks the value, stores it and calls
 * refreshFields so that the field and its slider agree. OK copies the kind and subkind of the
 * selected combo index from presets and sets confirmed before disposing. A non-modal FindDialog,
 * opened by the image button or Ctrl+F, sends its events back to actionPerformed, which steps
 * around the combo entries from searchIndex.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.FindDialog;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dialog is its own listener for its buttons, text fields and sliders, and for the find
 * dialog's controls, so each handler picks its branch by comparing the event source with these
 * components.
 */
public final class ParameterDialog extends JDialog implements ActionListener, FocusListener, ChangeListener {
	/**
	 * Holds presets' entry names in the same order as presets' entries, so a combo index is also
	 * an index into presets.getEntry.
	 */
	JComboBox presetBox;
	JButton imageButton;
	/**
	 * Gain is typed in dB, while the pan field shows pan times 100, so the user works with
	 * -100..100 instead of -1..1.
	 */
	JTextField gainField;
	/**
	 * Slider positions are tenths of a dB: the range -400..0 stands for -40..0 dB.
	 */
	JSlider gainSlider;
	JTextField panField;
	JSlider panSlider;
	JButton okButton;
	JButton cancelButton;
	
	private transient FindDialog findDialog;  //the dialog for a find query
	/**
	 * Index of the last match. Each search starts one step past it in the search direction and
	 * checks it last. It starts at 0, so the first downward search tries entry 1 first and entry 0
	 * last.
	 */
	private transient int searchIndex;        //the index to start search from
	/**
	 * These hold the constructor's kind and subkind until OK replaces them with the chosen
	 * preset's values; Cancel leaves them as they were passed.
	 */
	public transient int selectedKind;        //the kind currently selected
	public transient int selectedSubkind;     //the subkind currently selected
	/**
	 * Kept at full precision; the sliders only show a stepped copy, and stateChanged keeps that
	 * copy from flowing back unless the user moves the slider.
	 */
	public transient float gain;              //the gain in dB
	public transient float pan;              //the absolute stereo pan, in [-1,1]
	private transient ConversionReader presets;  //conversion table containing presets
	/**
	 * Stays false after Cancel or closing the window. Cancel does not undo gain or pan edits, so
	 * this flag is what tells a confirmed result apart.
	 */
	public transient boolean confirmed;       //was the selection confirmed (ok) or cancelled?
	
	public ParameterDialog(final JFrame frame, final ConversionReader presets,
		                     final int kind, final int subkind, final float gain, final float pan) {
		super(frame);
		// Modal, so setVisible(true) on this dialog blocks its caller until OK, Cancel or the
		// window close disposes it.
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(frame);
		setTitle(Language.get(new ObfuscatedString(new long[]{
			-6745150385976642174L, -567169517389938003L, -2354850342415864280L, -7187720402925938591L}).toString()));
		
		// The content pane has two columns: listPanel, which stretches, and buttonPanel, which
		// keeps a fixed width. Constraint objects are reused and edited between components; this
		// works because GridBagLayout.setConstraints stores a copy.
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		getContentPane().setLayout(layout);
		
		final JPanel listPanel = new JPanel();
		final GridBagLayout listLayout = new GridBagLayout();
		final GridBagConstraints lc = new GridBagConstraints();
		listPanel.setLayout(listLayout);
		
		final JPanel listOptionsPanel = new JPanel();
		final GridBagLayout listOptionsLayout = new GridBagLayout();
		final GridBagConstraints loc = new GridBagConstraints();
		listOptionsPanel.setLayout(listOptionsLayout);
		
		final JLabel presetLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{
			-4490086776801282024L, -8117068680404678700L, -6556227529541743102L}).toString()));
		// The preset row puts the label in column 0, the combo box in column 2 and the find image
		// button in column 3, leaving column 1 empty.
		loc.gridx = 0;
		loc.gridy = 0;
		loc.weightx = 0.0;
		loc.weighty = 1.0;
		loc.fill = GridBagConstraints.HORIZONTAL;
		loc.anchor = GridBagConstraints.NORTHWEST;
		listOptionsLayout.setConstraints(presetLabel, loc);
		listOptionsPanel.add(presetLabel);
		
		// Index of the matching preset. It stays 0 when no entry matches. With duplicate matches
		// the last one wins, since the loop does not stop early.
		int selectedIndex = 0;
		final Vector<String> entryVector = new Vector<String>(0);
		//search for the entry, if available
		for (int i = 0; i < presets.entries.size(); i++) {
			//preset that matches { kind, subkind }?
			entryVector.add(presets.getEntry(i).name);
			// For example, entries (1,0), (2,0), (2,1) with kind 2 and subkind 1 give
			// selectedIndex 2.
			if ((kind == presets.getEntry(i).kind) &&
				(subkind == presets.getEntry(i).subkind)) {
				selectedIndex = i;
			}
		} //for
		presetBox = new JComboBox<String>(entryVector);
		presetBox.setToolTipText(Language.get(new ObfuscatedString(new long[]{
			6393499316992598866L, -3325758435777740144L, -1324573492582351221L, 7714686979408403729L}).toString()));
		// Needed because JComboBox.setSelectedIndex throws IllegalArgumentException for index 0 on
		// an empty model.
		if (entryVector.size() > 0) {
			presetBox.setSelectedIndex(selectedIndex);
		}
		loc.gridx = 2;
		loc.weightx = 1.0;
		loc.insets.left = 5;
		listOptionsLayout.setConstraints(presetBox, loc);
		listOptionsPanel.add(presetBox);
		imageButton = new JButton(new ImageIcon(getClass().getResource(new ObfuscatedString(new long[]{
			-3731393742377051396L, -7281603084627464144L, -7151799764062251054L,
			-5400159684034980116L, -2263448485256373188L, -1744994017215564902L}).toString())));
		imageButton.setPreferredSize(new Dimension(32, 32));
		// A click goes through actionPerformed to openFindDialog, which is the same path Ctrl+F
		// takes.
		imageButton.addActionListener(this);
		imageButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{
			7069433595392532118L, 2598653566484646041L, 5488378297263296254L, -7395408587050838420L, 7477533170656940251L}).toString()));
		imageButton.setBackground(LAF.BACKGROUNDBUTTON3);
		loc.gridx = 3;
		loc.weightx = 0.0;
		listOptionsLayout.setConstraints(imageButton, loc);
		listOptionsPanel.add(imageButton);
		
		lc.gridx = 0;
		lc.gridy = 0;
		lc.weightx = 1.0;
		lc.weighty = 0.0;
		lc.fill = GridBagConstraints.HORIZONTAL;
		lc.anchor = GridBagConstraints.NORTHWEST;
		listLayout.setConstraints(listOptionsPanel, lc);
		listPanel.add(listOptionsPanel);
		
		//the gain and pan options
		final JPanel gainPanel = new JPanel();
		final GridBagLayout gainLayout = new GridBagLayout();
		final GridBagConstraints gc = new GridBagConstraints();
		gainPanel.setLayout(gainLayout);
		
		final JLabel gainFieldLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{
			1298994242866828290L, -3430065766863830826L}).toString()));
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 0.0;
		gc.weighty = 1.0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.NONE;
		gainLayout.setConstraints(gainFieldLabel, gc);
		gainPanel.add(gainFieldLabel);
		
		gainField = new JTextField(6);
		gainField.setToolTipText(Language.get(new ObfuscatedString(new long[]{
			-1510189157064432339L, -1671023232269818798L, -706436147743900393L, -1303766759093608270L}).toString()));
		// Enter fires actionPerformed and leaving the field fires focusLost; both paths check the
		// typed text.
		gainField.addActionListener(this);
		gainField.addFocusListener(this);
		gc.gridx = 1;
		gc.insets.left = 5;
		gainLayout.setConstraints(gainField, gc);
		gainPanel.add(gainField);
		
		final Hashtable<Integer, SliderLabel> sliderTable = new Hashtable<Integer, SliderLabel>();
		int k;
		// Each key is in tenths of a dB and its label is k/10 in whole dB, for example -300 is
		// labelled -30.
		sliderTable.put(k = -400, new SliderLabel(Integer.toString(k / 10)));
		sliderTable.put(k = -300, new SliderLabel(Integer.toString(k / 10)));
		sliderTable.put(k = -200, new SliderLabel(Integer.toString(k / 10)));
		sliderTable.put(k = -100, new SliderLabel(Integer.toString(k / 10)));
		sliderTable.put(k = 0, new SliderLabel(Integer.toString(k / 10)));
		
		// The starting position of -100 (-10 dB) is overwritten by refreshFields at the end of the
		// constructor.
		gainSlider = new JSlider(SwingConstants.HORIZONTAL, -400, 0, -100);
		// Major ticks fall every 100 positions (10 dB) and minor ticks every 20 positions (2 dB).
		gainSlider.setMajorTickSpacing(100);
		gainSlider.setMinorTickSpacing(20);
		gainSlider.setPaintTicks(true);
		gainSlider.setPaintLabels(true);
		gainSlider.setLabelTable(sliderTable);
		gainSlider.setToolTipText(Language.get(new ObfuscatedString(new long[]{
			-1510189157064432339L, -1671023232269818798L, -706436147743900393L, -1303766759093608270L}).toString()));
		// The slider also fires when refreshFields calls setValue; stateChanged ignores those
		// events.
		gainSlider.addChangeListener(this);
		gc.gridx = 2;
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		gainLayout.setConstraints(gainSlider, gc);
		gainPanel.add(gainSlider);

		final JLabel panFieldLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{
			-5102705507629586394L, -2667166993630500L}).toString()));
		// Second row. gc still carries the weights and insets set for the gain slider, so the left
		// inset is reset to 0 and a top gap of 5 is added.
		gc.gridx = 0;
		gc.gridy = 1;
		gc.insets.left = 0;
		gc.insets.top = 5;
		gc.fill = GridBagConstraints.NONE;
		gainLayout.setConstraints(panFieldLabel, gc);
		gainPanel.add(panFieldLabel);
		
		panField = new JTextField(6);
		panField.setToolTipText(Language.get(new ObfuscatedString(new long[]{
			4371058021790750686L, 2071018061050116861L, -8830724521012464486L}).toString()));
		panField.addActionListener(this);
		panField.addFocusListener(this);
		gc.gridx = 1;
		gc.insets.left = 5;
		gainLayout.setConstraints(panField, gc);
		gainPanel.add(panField);
		
		final Hashtable<Integer, SliderLabel> panSliderTable = new Hashtable<Integer, SliderLabel>();
		// Label keys match pan slider positions from -100 to 100 in steps of 50.
		panSliderTable.put(-100, new SliderLabel(new ObfuscatedString(new long[]{-2880986064194657633L, 4517624969480001215L}).toString()));
		panSliderTable.put(-50, new SliderLabel(new ObfuscatedString(new long[]{-717152293495152878L, 8017842644143635164L}).toString()));
		panSliderTable.put(0, new SliderLabel(new ObfuscatedString(new long[]{-4470476516276673077L, 5555952949625345054L}).toString()));
		panSliderTable.put(50, new SliderLabel(new ObfuscatedString(new long[]{3990978203087430604L, 517570022216033175L}).toString()));
		panSliderTable.put(100, new SliderLabel(new ObfuscatedString(new long[]{-6880434743642536019L, -6099055385138105950L}).toString()));
		
		// Positions are percent of full pan: -100..100 stands for pan -1..1. Major ticks fall
		// every 50 positions and minor ticks every 10.
		panSlider = new JSlider(SwingConstants.HORIZONTAL, -100, 100, 0);
		panSlider.setMajorTickSpacing(50);
		panSlider.setMinorTickSpacing(10);
		panSlider.setPaintTicks(true);
		panSlider.setPaintLabels(true);
		panSlider.setLabelTable(panSliderTable);
		panSlider.setToolTipText(Language.get(new ObfuscatedString(new long[]{
			-722903183703695107L, -1251161124791508756L, 2929400642373025619L}).toString()));
		panSlider.addChangeListener(this);
		gc.gridx = 2;
		gc.weightx = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		gainLayout.setConstraints(panSlider, gc);
		gainPanel.add(panSlider);
		
		// The gain and pan panel sits in row 1 of listPanel with weighty 1, so it takes any extra
		// height.
		lc.gridy = 1;
		lc.weighty = 1.0;
		lc.insets.top = 5;
		listLayout.setConstraints(gainPanel, lc);
		listPanel.add(gainPanel);
		
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.insets.left = 5;
		c.insets.top = 5;
		c.insets.bottom = 5;
		layout.setConstraints(listPanel, c);
		getContentPane().add(listPanel);
		
		final JPanel buttonPanel = new JPanel();
		final GridBagLayout buttonLayout = new GridBagLayout();
		final GridBagConstraints bc = new GridBagConstraints();
		buttonPanel.setLayout(buttonLayout);
		
		okButton = new JButton(Language.get(new ObfuscatedString(new long[]{
			2214712825577019120L, -5623484639633694936L}).toString()));
		okButton.addActionListener(this);
		bc.gridx = 0;
		bc.gridy = 0;
		bc.weightx = 1.0;
		bc.weighty = 0.0;
		bc.anchor = GridBagConstraints.NORTHWEST;
		bc.fill = GridBagConstraints.BOTH;
		buttonLayout.setConstraints(okButton, bc);
		buttonPanel.add(okButton);
		
		cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{
			1954889766959634307L, 9174140295322044662L}).toString()));
		cancelButton.addActionListener(this);
		bc.gridy = 1;
		bc.insets.top = 5;
		buttonLayout.setConstraints(cancelButton, bc);
		buttonPanel.add(cancelButton);
		
		// The spacer's weighty of 1 takes the remaining height, which keeps OK and Cancel at the
		// top of their column.
		final JPanel vSpacer = new JPanel();
		bc.gridy = 2;
		bc.weighty = 1.0;
		buttonLayout.setConstraints(vSpacer, bc);
		buttonPanel.add(vSpacer);
		
		// buttonPanel goes in column 1 with weightx 0; otherwise c keeps listPanel's settings and
		// adds a right inset.
		c.gridx = 1;
		c.weightx = 0.0;
		c.insets.right = 5;
		layout.setConstraints(buttonPanel, c);
		getContentPane().add(buttonPanel);
		
		//parameters
		this.presets = presets;
		// The values are assigned only after every component exists, because refreshFields writes
		// to both fields and both sliders.
		this.selectedKind = kind;
		this.selectedSubkind = subkind;
		this.gain = gain;
		this.pan = pan;
		this.confirmed = false;
		findDialog = null;
		searchIndex = 0;
		// The setValue calls inside fire stateChanged, but neither slider has focus yet, so gain
		// and pan keep the exact values passed in.
		refreshFields();
		
		//bind key actions to the panels and fields
		final FindAction findAction = new FindAction(this);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Ctrl+F work while any component inside the
		// panel has focus. The input map and the action map use the same key string, which links
		// the keystroke to FindAction. Binding both panels covers the whole content pane.
		listPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK),
				new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L,
					6346666354372650818L}).toString());
		listPanel.getActionMap().put(
			new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString(), findAction);
		
		buttonPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK),
				new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L,
					6346666354372650818L}).toString());
		buttonPanel.getActionMap().put(
			new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString(), findAction);
		
		// Fine and coarse adjust actions, each given this dialog; the step each one applies is set
		// in its own class.
		final DecreaseDbAction decreaseDbAction = new DecreaseDbAction(this);
		final IncreaseDbAction increaseDbAction = new IncreaseDbAction(this);
		final DecreaseDbCoarseAction decreaseDbAction2 = new DecreaseDbCoarseAction(this);
		final IncreaseDbCoarseAction increaseDbAction2 = new IncreaseDbCoarseAction(this);
		final DecreaseLevelAction decreaseLevelAction = new DecreaseLevelAction(this);
		final IncreaseLevelAction increaseLevelAction = new IncreaseLevelAction(this);
		final DecreaseLevelCoarseAction decreaseLevelAction2 = new DecreaseLevelCoarseAction(this);
		final IncreaseLevelCoarseAction increaseLevelAction2 = new IncreaseLevelCoarseAction(this);
		
		//decrease dB
		gainField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
				new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L,
					4067090462614064425L}).toString());
		// The WHEN_FOCUSED bindings for Down, Up, Page Down and Page Up act only while the gain
		// field itself has focus.
		gainField.getActionMap().put(
			new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString(), decreaseDbAction);
		
		//increase dB
		gainField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
				new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L,
					-6292608821273636189L}).toString());
		gainField.getActionMap().put(
			new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L, -6292608821273636189L}).toString(), increaseDbAction);
		
		gainField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
				new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L,
					2090770551896039436L, 1592103388211422713L}).toString());
		gainField.getActionMap().put(
			new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L}).toString(),
				decreaseDbAction2);
		
		gainField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
				new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L,
					-1681099622954237788L}).toString());
		gainField.getActionMap().put(
			new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L, -1681099622954237788L}).toString(),
				increaseDbAction2);
		
		//decrease pan
		panField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
				new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L,
					4067090462614064425L}).toString());
		// The pan field reuses the gain field's key strings. Each field has its own action map, so
		// the same key runs the level actions here and the dB actions on the gain field.
		panField.getActionMap().put(
			new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString(), decreaseLevelAction);
		
		//increase pan
		panField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
				new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L,
					-6292608821273636189L}).toString());
		panField.getActionMap().put(
			new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L, -6292608821273636189L}).toString(), increaseLevelAction);
		
		panField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
				new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L,
					2090770551896039436L, 1592103388211422713L}).toString());
		panField.getActionMap().put(
			new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L}).toString(),
				decreaseLevelAction2);
		panField.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
				new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L,
					-1681099622954237788L}).toString());
		panField.getActionMap().put(
			new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L, -1681099622954237788L}).toString(),
				increaseLevelAction2);
		
		// Replaces the default focus order with one built from this dialog.
		setFocusTraversalPolicy(new ControlFocusOrder(this));
		
		// Packs last, so the preferred size counts every component and the first field texts.
		pack();
	} //ParameterDialog()
	
	@Override
	public final void actionPerformed(final ActionEvent e) {
		if (e.getSource() == gainField) {
			//gain field
			float newGain;
			// On a bad value this branch moves focus to the slider instead of reporting it. The
			// focusLost that follows on the gain field reads the same text again, shows the error
			// and gives focus back.
			try {
				// parseFloat also accepts text such as NaN, which is why the NaN check comes
				// before the range check.
				newGain = Float.parseFloat(gainField.getText());
				//gain must be between -40 and 0
				if (Float.isNaN(newGain) || (newGain < -40) ||
					(newGain > 0)) {
					//bad value
					gainSlider.grabFocus();
					return;
				} //if (needs default)
			} //try
			catch (final NumberFormatException ex) {
				//bad value
				gainSlider.grabFocus();
				return;
			} //catch (NumberFormatException)
			//set gain
			gain = newGain;
			// Rewrites the field from the stored gain and moves the slider, for example typing -12
			// puts the slider at position -120.
			refreshFields();
		} //if (gain field)
		else if (e.getSource() == panField) {
			//pan field
			float newPan;
			// The field is in percent: entering 25 stores 0.25, while 150 gives 1.5 and is
			// rejected.
			try {
				//convert to abs stereo pan
				newPan = Float.parseFloat(panField.getText()) / 100.0f;
				//pan must be between -1 and 1
				if (Float.isNaN(newPan) || (newPan < -1) ||
					(newPan > 1)) {
					//bad value
					panSlider.grabFocus();
					return;
				} //if (needs default)
			} //try
			catch (final NumberFormatException ex) {
				//bad value
				panSlider.grabFocus();
				return;
			} //catch (NumberFormatException)
			//set pan
			pan = newPan;
			refreshFields();
		} //else if (pan field)
		else if (e.getSource() == okButton) {
			// OK does nothing while no item is selected (index -1, for example with an empty
			// list), and the dialog stays open.
			final int index = presetBox.getSelectedIndex();
			//no selection
			if (index < 0) {
				return;
			} //if (no selection)
			// Relies on the constructor filling the combo in presets' entry order, so the combo
			// index picks the matching entry.
			selectedKind = presets.getEntry(index).kind;
			selectedSubkind = presets.getEntry(index).subkind;
			confirmed = true;
			// Disposing ends the modal wait in the code that showed the dialog.
			dispose();
		} //if (ok button)
		else if (e.getSource() == cancelButton) {
			confirmed = false;
			dispose();
		} //(cancel button)
		else if (e.getSource() == imageButton) {
			openFindDialog();
		} //else if (find button)
		else if (findDialog != null) {
			//find dialog?
			if (e.getSource() == findDialog.getCloseButton()) {
				// Close only disposes. The findDialog reference remains, and openFindDialog
				// replaces it because the dialog is no longer visible.
				findDialog.dispose();
			} //if (close button)
			else if (e.getSource() == findDialog.getFindNextButton()) {
				// The Find Next button and Enter in the find text field run the same search.
				findNext();
			} //else if (find next button)
			else if (e.getSource() == findDialog.getTextField()) {
				findNext();
			} //else if (find text field)
		} //else if (findDialog != null)
	} //actionPerformed()
	
	@Override
	public final void focusGained(final FocusEvent e) {
		//unused
	} //focusGained()
	
	@Override
	public final void focusLost(final FocusEvent e) {
		// The main checking path. It is also reached when actionPerformed moves focus away after a
		// bad value.
		if (e.getSource() == gainField) {
			float newGain;
			try {
				newGain = Float.parseFloat(gainField.getText());
				//gain must be between -40 and 0
				if (Float.isNaN(newGain) || (newGain < -40) ||
					(newGain > 0)) {
					//bad value
					final String error = Language.get(new ObfuscatedString(new long[]{
						257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L}).toString()) +
					" -40 " + Language.get(new ObfuscatedString(new long[]{6843002327063790989L, 2536880651470991020L}).toString()) + " 0";
					// The range message is built from translated parts plus the literal bounds -40
					// and 0.
					JOptionPane.showMessageDialog(this, error, Language.get(new ObfuscatedString(new long[]{-832321977300731423L, -5151116108266720965L}).toString()),
						JOptionPane.ERROR_MESSAGE);
					// Returns focus to the field, and refreshFields puts back the text of the last
					// valid gain, which throws away the bad input.
					gainField.grabFocus();
					refreshFields();
					return;
				} //if (needs default)				
			} //try
			catch (final NumberFormatException ex) {
				//bad value
				final String error = Language.get(new ObfuscatedString(new long[]{
					-8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L}).toString());
				JOptionPane.showMessageDialog(this, error, Language.get(new ObfuscatedString(new long[]{-832321977300731423L, -5151116108266720965L}).toString()),
					JOptionPane.ERROR_MESSAGE);
				refreshFields();
				gainField.grabFocus();
				return;
			} //catch
			gain = newGain;
			refreshFields();
		} //if (e.getSource() == gainField) 
		else if (e.getSource() == panField) {
			float newPan;
			try {
				//convert to abs stereo pan
				newPan = Float.parseFloat(panField.getText()) / 100.0f;
				//pan must be between -1 and 1
				if (Float.isNaN(newPan) || (newPan < -1) ||
					(newPan > 1)) {
					//bad value
					final String error = Language.get(new ObfuscatedString(new long[]{
						257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L}).toString()) +
					" -100 " + Language.get(new ObfuscatedString(new long[]{6843002327063790989L, 2536880651470991020L}).toString()) + " 100";
					// The bounds are given as -100 and 100 because the user types pan in percent.
					JOptionPane.showMessageDialog(this, error, Language.get(new ObfuscatedString(new long[]{-832321977300731423L, -5151116108266720965L}).toString()),
						JOptionPane.ERROR_MESSAGE);
					panField.grabFocus();
					refreshFields();
					return;
				} //if (needs default)				
			} //try
			catch (final NumberFormatException ex) {
				//bad value
				final String error = Language.get(new ObfuscatedString(new long[]{
					-8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L}).toString());
				JOptionPane.showMessageDialog(this, error, Language.get(new ObfuscatedString(new long[]{-832321977300731423L, -5151116108266720965L}).toString()),
					JOptionPane.ERROR_MESSAGE);
				refreshFields();
				panField.grabFocus();
				return;
			} //catch
			pan = newPan;
			refreshFields();
		} //else if (e.getSource() == panField)
	} //focusLost()
	
	@Override
	public final void stateChanged(final ChangeEvent e) {
		if (e.getSource() == gainSlider) {
			//can only be changed by human!
			if (gainSlider.hasFocus()) {
				// Converts tenths to dB: position -150 gives -15.0 dB.
				gain = gainSlider.getValue() / 10.0f;
				refreshFields();
			} //if (hasFocus())
		} //if (e.getSource() == gainSlider)
		else if (e.getSource() == panSlider) {
			//can only be changed by human!
			if (panSlider.hasFocus()) {
				// Converts percent to pan: position 50 gives 0.5.
				pan = panSlider.getValue() / 100.0f;
				refreshFields();
			} //if (hasFocus())
		} //if (e.getSource() == panSlider)
	} //stateChanged()
	
	//opens the find dialog for the preset list, shows an error if the list is empty
	public final void openFindDialog() {
		// Stops a second find dialog from opening while one is visible.
		if ((findDialog != null) && findDialog.isVisible()) {
			//already an active find dialog
			return;
		} //if (findDialog != null)
		// With an empty preset list an error is shown instead of a dialog, which also keeps
		// findPreset away from an empty model.
		if (presetBox.getModel().getSize() <= 0) {
			final String message1 = Language.get(new ObfuscatedString(new long[]{
				-1866561193599784389L, -6644696923914800349L, 8543687200585206805L, -7811608790023476163L, -4003111428034931983L, 6737441571626734294L}).toString());
			final String message2 = new ObfuscatedString(new long[]{-4618153574147648487L, 6762808579278960059L}).toString();
			final String message = message1 + message2 + Language.get(new ObfuscatedString(new long[]{
				502555523399500320L, 1461651515283067127L, 6932248868458179299L, 4902549908672694255L,
					2188580994586783721L, 391683594681644054L}).toString());
			OptionPane.showMessageDialog(message, Language.get(new ObfuscatedString(new long[]{
				3440168357620953620L, -1444469389856221989L}).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		} //if (presetBox.getModel().getSize() <= 0)
		// A new instance is made on each open. It is non-modal, so the preset combo stays usable
		// while it is shown.
		findDialog = new FindDialog(this);
		findDialog.setModal(false); //so user can select preset in the list again
		// Registering this dialog lets the last branch of actionPerformed handle Find Next, Close
		// and Enter in the text field.
		findDialog.getFindNextButton().addActionListener(this);
		findDialog.getCloseButton().addActionListener(this);
		findDialog.getTextField().addActionListener(this);
		findDialog.setLocationRelativeTo(this);
		findDialog.setVisible(true);
	} //openFindDialog()
	
	//finds the next matching query
	private void findNext() {
		// Without a find dialog there are no options to read, so only a debug message is printed.
		if (findDialog == null) {
			Debug.print(new ObfuscatedString(new long[]{1008642344513020635L, -3983580865650645417L,
				5570148937100428465L, 8992345411832521144L, 3876242746603482561L, -4396467143205008291L,
					-6795311237025313830L, 5729506764599515228L, 4404537714232068390L, 6512474646035205860L, -7877759904868207997L}).toString());
			return;
		} //if (findDialog == null)
		// The search options are read from the dialog on each call, so changes made between Find
		// Next presses take effect.
		final boolean alreadyFound = findPreset(findDialog.getFindValue(), findDialog.getMatchCase(),
			findDialog.getSearchDown(), findDialog.getMatchWholeWord());
		// When nothing matches, a warning is shown and both the selection and searchIndex stay as
		// they were.
		if (!alreadyFound) {
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{
					3045020699030042446L, 6069234724427081631L, 1528429487703713898L, -5828222891418750331L, 8433357031726214070L,
						-3872663511343814769L}).toString()),
					Language.get(new ObfuscatedString(new long[]{23013446167542881L, -304403378439787243L}).toString()),
					JOptionPane.WARNING_MESSAGE);
		} //if (!alreadyFound)
	} //findNext()
	
	//checks whether the preset in the combo box matches the given name
	private boolean matchesPresetAt(final int i, final String name, final boolean matchCase, final boolean matchWholeWord) {
		// Casts the model item to String and hands the query first and the entry text second to
		// FindDialog.findInString.
		return FindDialog.findInString(name, (String) presetBox.getModel().getElementAt(i), matchCase, matchWholeWord);
	} //matchesPresetAt()
	
	//finds the next entry matching the given query
	private boolean findPreset(final String name, final boolean matchCase, final boolean searchDown, final boolean matchWholeWord) {
		boolean foundPreset = false;
		boolean wrappedAround = false;
		// The first candidate is one step from searchIndex, wrapping at either end of the list.
		int index = searchIndex;
		if (searchDown) {
			if (++index >= presetBox.getModel().getSize()) {
				index = 0;
			} //if (++index >= size)
		} //if (search for next)
		else {
			if (--index < 0) {
				index = presetBox.getModel().getSize() - 1;
			} //if (--index < 0)
		} //else
		// Trace with 4 entries, searchIndex 2, searching down: it checks 3, 0, 1, then 2. If 2
		// also fails, wrappedAround is set and the loop ends with false. Every entry is checked
		// once and the current one last, so a single match is found again.
		while (!foundPreset &&
			!wrappedAround) {
			foundPreset = matchesPresetAt(index, name, matchCase, matchWholeWord);
			if (!foundPreset) {
				//already wrapped around? -> quit
				if (index == searchIndex) {
					//ran all the way around
					wrappedAround = true;
				}
				//advance search index
				if (searchDown) {
					if (++index >= presetBox.getModel().getSize()) {
						//wrap around
						index = 0;
					}
				} //if (isSearchDown)
				else //else if (direction == backward)
				{
					if (--index < 0) {
						//wrap around
						index = presetBox.getModel().getSize() - 1;
					}
				}
			} //if (!foundPreset)
		} //while (!foundPreset &&
		  //!wrappedAround)
		if (foundPreset) {
			// The match becomes the selection and the start point for the next search.
			presetBox.setSelectedIndex(index);
			searchIndex = index;
		} //if (foundPreset)
		return foundPreset;
	} //findPreset()
	
	//refreshes the text fields and sliders
	void refreshFields() {
		// The text comes from Round.round(gain, 1) through Float.toString, and the slider from
		// gain times 10.
		gainField.setText(Float.toString((float) Round.round(gain, 1)));
		gainSlider.setValue((int) Round.round(gain * 10.0f, 0));
		// Both the pan field and the pan slider show pan times 100 as an integer, for example 0.25
		// shows as 25.
		panField.setText(Integer.toString((int) Round.round(pan * 100.0f, 0)));
		panSlider.setValue((int) Round.round(pan * 100.0f, 0));
	} //refreshFields()
}
