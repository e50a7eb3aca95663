/*
 * Runs a dialog for picking a time range. The range is a start time and an end time, each edited
 * through a TimeStringDialog with minute, second and millisecond fields. The dialog also offers a
 * choice from a caller-given list, a 128-entry combo whose index maps to a value 0..127, and a
 * 0..127 spinner. The dialog listens to all six time fields, so focusLost checks each field as it
 * is left, resets it from the last accepted time on bad input, and keeps startTime and endTime
 * current. OK, or Enter in a time field, goes through validateAndClose, which re-checks all six
 * texts and sets confirmed before disposing; Cancel disposes with confirmed false. When find is
 * enabled, a non-modal FindDialog sends its controls back to actionPerformed, and findInList walks
 * the list with wrap-around from searchIndex.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.FindDialog;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.TimeStringDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

/**
 * Acts as its own ActionListener and FocusListener and tells events apart by comparing the event
 * source with its buttons, the six time fields and the current FindDialog's controls, so any new
 * control that registers this listener needs its own branch in actionPerformed or focusLost.
 */
public final class TimeRangeDialog2 extends JDialog implements ActionListener, FocusListener {

	JButton okButton;
	JButton cancelButton;
	/**
	 * Start and end editors; each editor's three fields are wired to this dialog in the
	 * constructor, and an editor's getTime result is copied into startTime or endTime only after
	 * the edited field passes its range check.
	 */
	TimeStringDialog startDialog;
	TimeStringDialog endDialog;
	
	/**
	 * Holds the caller's items, whose elements must be Strings because matchEntry casts them;
	 * editable only when find is enabled, and a successful search moves its selection.
	 */
	public JComboBox firstCombo;
	/**
	 * Has exactly 128 entries built in the constructor; entry index i stands for the value 127 -
	 * i, see getSecondValue.
	 */
	JComboBox secondCombo;
	
	/**
	 * Bounded to 0..127 in steps of 1 by its SpinnerNumberModel.
	 */
	JSpinner spinner;
	private JLabel spinnerLabel;
	
	JButton findButton;

	/**
	 * Starts false, is set true only by validateAndClose after all six time fields pass, and is
	 * set false by Cancel; closing the window from its frame disposes it without touching this
	 * flag.
	 */
	public boolean confirmed;
	
	/**
	 * Last accepted start and end times: first taken from the constructor, then replaced whenever
	 * a time field loses focus or fires Enter with an in-range value; focusLost also resets an
	 * editor from these after bad input.
	 */
	public double startTime, endTime;
	
	/**
	 * The current find window, or null until showFindDialog first opens one; transient, so it is
	 * skipped when the dialog is serialized.
	 */
	private transient FindDialog findDialog;
	/**
	 * Index of the last search match in firstCombo; it starts at 0 and changes only when
	 * findInList finds a match, not when the user picks an entry by hand, so each search continues
	 * from the last hit.
	 */
	private transient int searchIndex;
	
	/**
	 * firstValue must be a valid index into items and secondValue must lie in 0..127, because both
	 * end up in JComboBox.setSelectedIndex, which rejects indexes past the list. findEnabled
	 * decides whether firstCombo can be changed and whether the find button and its panel are
	 * shown.
	 */
	public TimeRangeDialog2(final JFrame parent, final Vector items, final int firstValue, final boolean findEnabled,
							final int secondValue, final int spinnerValue, final double startTime, final double endTime) {
		super(parent);
		
		// Both actions take this dialog and are built first so the keystroke bindings on
		// cancelButton further down can refer to them.
		final CancelAction9 cancelAction = new CancelAction9(this);
		final OkAction2 okAction = new OkAction2(this);
		
		// The title and the other visible texts come from Language.get lookups.
		this.setTitle(Language.get(new ObfuscatedString(new long[]{6650378808418858266L, -7587208790978271986L}).toString()));
		
		// Closing from the window frame only disposes, so confirmed keeps its false default unless
		// validateAndClose ran first.
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		//create main panel and add stuff
		final GridBagLayout mainLayout = new GridBagLayout();
		final GridBagConstraints mainConstraints = new GridBagConstraints();
		// The content pane is one GridBag row of up to three panels: inputs at gridx 0, the find
		// panel at gridx 1 when enabled, and OK/Cancel at gridx 2.
		this.getContentPane().setLayout(mainLayout);
		
		//the left panel with the list and the time fields
		final JPanel trackSetPanel = new JPanel();
		final GridBagLayout trackSetLayout = new GridBagLayout();
		final GridBagConstraints trackSetConstraints = new GridBagConstraints();
		trackSetPanel.setLayout(trackSetLayout);
		
		firstCombo = new JComboBox(items);
		firstCombo.setSelectedIndex(firstValue);
		firstCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{1162016329273297027L, -8133250446715514473L, -1248519093929599555L, 3603186538252325409L, -7519881522866844577L}).toString()));
		// With find disabled the list is shown but cannot be changed, so the caller's firstValue
		// stays selected.
		firstCombo.setEnabled(findEnabled);
		
		trackSetConstraints.gridx = 0;
		trackSetConstraints.gridy = 0;
		trackSetConstraints.weightx = 1.0;
		trackSetConstraints.weighty = 0.0;
		trackSetConstraints.anchor = GridBagConstraints.NORTHWEST;
		trackSetConstraints.fill = GridBagConstraints.HORIZONTAL;
		
		trackSetLayout.setConstraints(firstCombo, trackSetConstraints);
		trackSetPanel.add(firstCombo);
		
		// A nested grid of two rows and four columns: row 0 holds the start label, start editor,
		// calibrationLabel and secondCombo; row 1 holds the end label, end editor, spinnerLabel
		// and spinner.
		final JPanel startAndEndPanel = new JPanel();
		final GridBagLayout startAndEndLayout = new GridBagLayout();
		final GridBagConstraints startAndEndConstraints = new GridBagConstraints();
		startAndEndPanel.setLayout(startAndEndLayout);
		
			final JLabel startLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{8451459278315027272L, -3043828792467246287L}).toString()));
			// startAndEndConstraints is reused for every cell, so each cell inherits the previous
			// weights and insets unless they are set again; insets.top, set to 5 for the end row,
			// is put back to 0 before calibrationLabel.
			startAndEndConstraints.gridx = 0;
			startAndEndConstraints.gridy = 0;
			startAndEndConstraints.weightx = 0.0;
			startAndEndConstraints.weighty = 1.0;
			startAndEndConstraints.anchor = GridBagConstraints.NORTHWEST;
			startAndEndConstraints.fill = GridBagConstraints.HORIZONTAL;
			startAndEndLayout.setConstraints(startLabel, startAndEndConstraints);
			startAndEndPanel.add(startLabel);
			
			startDialog = new TimeStringDialog();
			// Listening on each field for both actions and focus loss lets Enter try to close the
			// dialog and lets leaving a field check it at once.
			startDialog.getMinutesField().addActionListener(this);
			startDialog.getSecondsField().addActionListener(this);
			startDialog.getMilisecondsField().addActionListener(this);
			startDialog.getMinutesField().addFocusListener(this);
			startDialog.getSecondsField().addFocusListener(this);
			startDialog.getMilisecondsField().addFocusListener(this);
			startDialog.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5836468979014555943L, 8555728697201886812L, -2729707886142092348L, 8828130679179659021L, 714438479050512871L}).toString()));
			// Shows the caller's start time; the same value is stored into this.startTime near the
			// end of the constructor, and focusLost resets the editor from that field.
			startDialog.setTime(startTime);
			startAndEndConstraints.gridx = 1;
			startAndEndConstraints.weightx = 1.0;
			startAndEndConstraints.insets.left = 5;
			startAndEndLayout.setConstraints(startDialog, startAndEndConstraints);
			startAndEndPanel.add(startDialog);
		
			final JLabel endLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-3110401438689943831L, 4286031744443757929L}).toString()));
			startAndEndConstraints.gridx = 0;
			startAndEndConstraints.gridy = 1;
			startAndEndConstraints.weightx = 0.0;
			// Top inset 5 separates the end row from the start row; it stays in force until reset
			// for calibrationLabel.
			startAndEndConstraints.insets.top = 5;
			startAndEndConstraints.insets.left = 0;
			startAndEndLayout.setConstraints(endLabel, startAndEndConstraints);
			startAndEndPanel.add(endLabel);
			
			endDialog = new TimeStringDialog();
			endDialog.getMinutesField().addActionListener(this);
			endDialog.getSecondsField().addActionListener(this);
			endDialog.getMilisecondsField().addActionListener(this);
			endDialog.getMinutesField().addFocusListener(this);
			endDialog.getSecondsField().addFocusListener(this);
			endDialog.getMilisecondsField().addFocusListener(this);
			endDialog.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5836468979014555943L, 8555728697201886812L, -2729707886142092348L, 8828130679179659021L, 714438479050512871L}).toString()));
			// The editor and endTime start equal, so an editor reset after bad input goes back to
			// the caller's end time until a valid edit is accepted.
			endDialog.setTime(endTime);
			startAndEndConstraints.gridx = 1;
			startAndEndConstraints.weightx = 1.0;
			startAndEndConstraints.insets.left = 5;
			startAndEndLayout.setConstraints(endDialog, startAndEndConstraints);
			startAndEndPanel.add(endDialog);
			
			final JLabel calibrationLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{6088378285780712946L, -7178007582130134841L}).toString()));
			startAndEndConstraints.gridx = 2;
			startAndEndConstraints.gridy = 0;
			startAndEndConstraints.weightx = 0.0;
			startAndEndConstraints.insets.left = 10;
			startAndEndConstraints.insets.top = 0;
			startAndEndLayout.setConstraints(calibrationLabel, startAndEndConstraints);
			startAndEndPanel.add(calibrationLabel);
			
			// Builds the entries for secondCombo for t from 11 down to 1. For t = 11 only the last
			// eight of the twelve suffix lines run; every t from 10 to 1 adds all twelve, giving 8
			// + 10 * 12 = 128 entries, indexes 0..127. Each entry is the number t, a separator and
			// a localized suffix, in the fixed order of the lines below.
			final Vector calibrationItems = new Vector(0);
			// Counting down puts the first t = 11 entry at index 0, which getSecondValue maps to
			// 127, and the last t = 1 entry at index 127, which maps to 0.
			for(int t = 11; t > 0; t--) {
				if( t < 11) {
					calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{6150653477361773190L, -7111727287952529051L}).toString()));
					calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{2076039247393715330L, -302693374087081741L}).toString()));
					calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{3959378379412265400L, -4665921707873296339L}).toString()));
					calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{1735472611776190054L, -8040109551119047221L}).toString()));
				}
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{5679094836554951956L, 7287457030152755122L}).toString()));
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{4923771287844029182L, 2696879309244501061L}).toString()));
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{193676170084106822L, 5489201087054107054L}).toString()));
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-8570319689688338091L, -724461934270657500L}).toString()));
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-5020794392251139157L, -1890465290232521869L}).toString()));
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-7082059236325121095L, -7881893303787576646L}).toString()));
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-6829479166690040542L, 4464670009826090241L}).toString()));
				calibrationItems.add(Integer.toString(t) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{259290733896193512L, 1888691959447619131L}).toString()));
			}
			
			secondCombo = new JComboBox(calibrationItems);
			// Turns the caller's value into an index by the same 127 - x rule as getSecondValue:
			// secondValue 127 selects index 0 and secondValue 0 selects index 127, so the value
			// must stay in 0..127.
			secondCombo.setSelectedIndex(127 - secondValue);
			secondCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{-4446104547183731312L, 1534209247242121624L, 414582000836198513L}).toString()));
			startAndEndConstraints.gridx = 3;
			startAndEndConstraints.weightx = 1.0;
			startAndEndConstraints.insets.left = 5;
			startAndEndConstraints.insets.right = 5;
			startAndEndLayout.setConstraints(secondCombo, startAndEndConstraints);
			startAndEndPanel.add(secondCombo);
			
			// spinnerLabel sits in row 1 beside the end editor; insets.bottom 5, set here, also
			// carries over to the spinner cell.
			spinnerLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{4721420097486818344L, 3994955939362652677L}).toString()));
			startAndEndConstraints.gridx = 2;
			startAndEndConstraints.gridy = 1;
			startAndEndConstraints.insets.left = 10;
			startAndEndConstraints.insets.bottom = 5;
			startAndEndConstraints.insets.right = 0;
			startAndEndLayout.setConstraints(spinnerLabel, startAndEndConstraints);
			startAndEndPanel.add(spinnerLabel);
			
			// The model starts at 0 with bounds 0..127 and step 1, then setValue puts in the
			// caller's int, boxed to Integer, which getSpinnerValue casts back.
			spinner = new JSpinner(new SpinnerNumberModel(0, 0, 127, 1));
			spinner.setValue(spinnerValue);
			spinner.setToolTipText(new ObfuscatedString(new long[]{-7208114188477222117L, 426190292309110852L, 736388456161367823L, -2432680494183427727L, -3014187424692526570L}).toString());
			startAndEndConstraints.gridx = 3;
			startAndEndConstraints.weightx = 1.0;
			startAndEndConstraints.insets.left = 5;
			startAndEndConstraints.insets.right = 5;
			startAndEndLayout.setConstraints(spinner, startAndEndConstraints);
			startAndEndPanel.add(spinner);
			
		// The nested grid takes row 1 of the left panel under firstCombo, and weighty 1 gives it
		// all the spare height there.
		trackSetConstraints.gridy = 1;
		trackSetConstraints.weighty = 1.0;
		trackSetConstraints.insets.top = 5;
		trackSetLayout.setConstraints(startAndEndPanel, trackSetConstraints);
		trackSetPanel.add(startAndEndPanel);
		
		mainConstraints.gridx = 0;
		mainConstraints.gridy = 0;
		mainConstraints.weightx = 1.0;
		mainConstraints.weighty = 1.0;
		mainConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Only the left panel has weightx 1 in the main grid, so extra width goes to the inputs
		// while the find and OK/Cancel columns keep their preferred widths.
		mainConstraints.fill = GridBagConstraints.BOTH;
		mainConstraints.insets.left = 5;
		mainConstraints.insets.top = 5;
		mainLayout.setConstraints(trackSetPanel, mainConstraints);
		this.getContentPane().add(trackSetPanel);
		
		//the middle panel with the find button
		final JPanel findPanel = new JPanel();
		final GridBagLayout findLayout = new GridBagLayout();
		final GridBagConstraints findConstraints = new GridBagConstraints();
		findPanel.setLayout(findLayout);
		
		// The icon is loaded as a class-path resource found relative to this class.
		findButton = new JButton(new ImageIcon(this.getClass().getResource(new ObfuscatedString(new long[]{-3731393742377051396L, -7281603084627464144L, -7151799764062251054L, -5400159684034980116L, -2263448485256373188L, -1744994017215564902L}).toString())));
		// A fixed 32 by 32 preferred size keeps the icon button square.
		findButton.setPreferredSize(new Dimension(32, 32));
		findButton.addActionListener(this);
		findButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{7069433595392532118L, 2598653566484646041L, 5488378297263296254L, -7395408587050838420L, 7477533170656940251L}).toString()));
		findButton.setBackground(LAF.BACKGROUNDBUTTON3);
		findButton.setVisible(findEnabled);
		
		findConstraints.gridx = 0;
		findConstraints.gridy = 0;
		findConstraints.weightx = 1.0;
		findConstraints.weighty = 0.0;
		findConstraints.anchor = GridBagConstraints.NORTHWEST;
		findConstraints.fill = GridBagConstraints.BOTH;
		findLayout.setConstraints(findButton, findConstraints);
		findPanel.add(findButton);
		
		// A filler with weighty 1 under the button takes the spare height so the button stays at
		// the top of its column; filler2 does the same under Cancel.
		final JPanel filler1 = new JPanel();
		findConstraints.gridy = 1;
		findConstraints.weighty = 1.0;
		findLayout.setConstraints(filler1, findConstraints);
		findPanel.add(filler1);
		
		mainConstraints.gridx = 1;
		mainConstraints.weightx = 0.0;
		mainLayout.setConstraints(findPanel, mainConstraints);
		// The find column is added only when find is enabled; its constraints are set either way,
		// so mainConstraints carries the same values on to the OK/Cancel panel.
		if(findEnabled) {
			this.getContentPane().add(findPanel);
		}
		
		//the right panel with ok/cancel
		final JPanel okCancelPanel = new JPanel();
		final GridBagLayout okCancelLayout = new GridBagLayout();
		final GridBagConstraints okCancelConstraints = new GridBagConstraints();
		okCancelPanel.setLayout(okCancelLayout);
		
		okButton = new JButton(Language.get(new ObfuscatedString(new long[]{2214712825577019120L, -5623484639633694936L}).toString()));
		// OK and Cancel both report to actionPerformed, which closes through validateAndClose or
		// disposes at once.
		okButton.addActionListener(this);
		
		okCancelConstraints.gridx = 0;
		okCancelConstraints.gridy = 0;
		okCancelConstraints.weightx = 1.0;
		okCancelConstraints.weighty = 0.0;
		okCancelConstraints.anchor = GridBagConstraints.NORTHWEST;
		okCancelConstraints.fill = GridBagConstraints.BOTH;
		okCancelLayout.setConstraints(okButton, okCancelConstraints);
		okCancelPanel.add(okButton);
		
		cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{1954889766959634307L, 9174140295322044662L}).toString()));
		cancelButton.addActionListener(this);
		
		// Bindings in cancelButton's WHEN_IN_FOCUSED_WINDOW map fire whichever component of the
		// dialog has focus. Two keystrokes, parsed from strings by KeyStroke.getKeyStroke, each
		// get an action key: the first key leads to cancelAction and the second to okAction, so
		// each input-map key must equal the matching action-map key.
		final InputMap cancelButtonInputMap = cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW); 
		cancelButtonInputMap.put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{-5695628970962762888L, -938429040653476046L}).toString()), new ObfuscatedString(new long[]{-3463056549209521544L, 1337483621909750351L, -3786649483403610795L}).toString());
		cancelButton.getActionMap().put(new ObfuscatedString(new long[]{-3463056549209521544L, 1337483621909750351L, -3786649483403610795L}).toString(), cancelAction);
		cancelButtonInputMap.put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
		cancelButton.getActionMap().put(new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), okAction);
		
		okCancelConstraints.gridy = 1;
		okCancelConstraints.insets.top = 5;
		okCancelLayout.setConstraints(cancelButton, okCancelConstraints);
		okCancelPanel.add(cancelButton);
		
		final JPanel filler2 = new JPanel();
		okCancelConstraints.gridy = 2;
		okCancelConstraints.weighty = 1.0;
		okCancelLayout.setConstraints(filler2, okCancelConstraints);
		okCancelPanel.add(filler2);
		
		mainConstraints.gridx = 2;
		// The right inset is added only for the last column; the left and top insets set for the
		// first panel still apply here.
		mainConstraints.insets.right = 5;
		mainLayout.setConstraints(okCancelPanel, mainConstraints);
		this.getContentPane().add(okCancelPanel);
		
		// The fields start with the same times the editors show, so a reset in focusLost brings
		// these values back until a valid edit replaces them.
		this.startTime = startTime;
		this.endTime = endTime;
		
		//Ctrl+F shortcuts
		final VisibleFieldAction visibleFieldAction = new VisibleFieldAction(this);
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT only fires while focus is inside that panel, so
		// Ctrl+F is bound under the same key on each of the three panels to reach
		// visibleFieldAction from anywhere in the dialog.
		trackSetPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK), new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString());
		trackSetPanel.getActionMap().put(new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString(), visibleFieldAction);
		findPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK), new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString());
		findPanel.getActionMap().put(new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString(), visibleFieldAction);
		okCancelPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK), new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString());
		okCancelPanel.getActionMap().put(new ObfuscatedString(new long[]{-4893171745354894186L, 6380718104233727173L, 6346666354372650818L}).toString(), visibleFieldAction);
		
		// Tab order is left to TimeFocusTraversalPolicy, which is handed this dialog.
		this.setFocusTraversalPolicy(new TimeFocusTraversalPolicy(this));
		
		// pack sizes the dialog to its panels' preferred sizes and runs last, so every component
		// is already in place.
		this.pack();
	}
	
	//the entries are listed from 127 down to 0
	public final int getSecondValue() {
		// Example: index 0 gives 127, index 67 gives 60, and index 127 gives 0.
		return 127 - secondCombo.getSelectedIndex();
	}
	
	/**
	 * The cast holds because a SpinnerNumberModel built from int values keeps Integer values.
	 */
	public final int getSpinnerValue() {
		return ((Integer) spinner.getValue()).intValue();
	}
	
	/**
	 * Checks the text of all six time fields in order (start minutes, seconds and milliseconds,
	 * then the same for end) and closes with confirmed true only if every one passes. Each text is
	 * parsed with Float.parseFloat and truncated by the int cast, so "59.7" counts as 59 and
	 * passes while "60" fails the seconds range. It reads only the texts and never updates
	 * startTime or endTime; the listeners keep those current.
	 */
	void validateAndClose() {
		//make sure they are all valid values
		int value;
		try {
			// On a failure, focus moves to the next field of the same editor, wrapping from
			// milliseconds back to minutes, and the method returns without closing. If the failing
			// field holds focus, losing it runs focusLost for that field, which shows the error
			// and takes focus back.
			value = (int)Float.parseFloat(startDialog.getMinutesField().getText());
			// Minutes have only a lower bound of 0.
			if(value < 0) {
				startDialog.getSecondsField().grabFocus();
				return;
			}
		} catch(NumberFormatException nfe) {
			startDialog.getSecondsField().grabFocus();
			return;
		}
		try {
			value = (int)Float.parseFloat(startDialog.getSecondsField().getText());
			// Seconds must truncate to 0..59.
			if(value < 0 || value > 59) {
				startDialog.getMilisecondsField().grabFocus();
				return;
			}
		} catch(NumberFormatException nfe) {
			startDialog.getMilisecondsField().grabFocus();
			return;
		}
		try {
			value = (int)Float.parseFloat(startDialog.getMilisecondsField().getText());
			// Milliseconds must truncate to 0..999.
			if(value < 0 || value > 999) {
				startDialog.getMinutesField().grabFocus();
				return;
			}
		} catch(NumberFormatException nfe) {
			startDialog.getMinutesField().grabFocus();
			return;
		}
		
		// The end editor gets the same three checks with the same focus moves.
		try {
			value = (int)Float.parseFloat(endDialog.getMinutesField().getText());
			if(value < 0) {
				endDialog.getSecondsField().grabFocus();
				return;
			}
		} catch(NumberFormatException nfe) {
			endDialog.getSecondsField().grabFocus();
			return;
		}
		try {
			value = (int)Float.parseFloat(endDialog.getSecondsField().getText());
			if(value < 0 || value > 59) {
				endDialog.getMilisecondsField().grabFocus();
				return;
			}
		} catch(NumberFormatException nfe) {
			endDialog.getMilisecondsField().grabFocus();
			return;
		}
		try {
			value = (int)Float.parseFloat(endDialog.getMilisecondsField().getText());
			if(value < 0 || value > 999) {
				endDialog.getMinutesField().grabFocus();
				return;
			}
		} catch(NumberFormatException nfe) {
			endDialog.getMinutesField().grabFocus();
			return;
		}
		
		// Reached only when all six checks pass.
		confirmed = true;
		this.dispose();
	}
	
	/**
	 * Routes each registered action by its source. OK goes to validateAndClose and Cancel disposes
	 * with confirmed false. Enter in a time field checks that field, stores the editor's time when
	 * the field is in range and then tries to close. The find button opens the find window, and
	 * the find window's controls close it or search. Branches are tried in order, so the find
	 * window's controls are compared only after every control of this dialog is ruled out, and
	 * only while findDialog is not null.
	 */
	@Override
	public final void actionPerformed(final ActionEvent ae) {
		if(ae.getSource() == okButton) {
			validateAndClose();
		} else if(ae.getSource() == cancelButton) {
			confirmed = false;
			
			this.dispose();
		} else if(ae.getSource() == startDialog.getMinutesField()) {
			// Same range check as focusLost but without a message. An out-of-range value moves
			// focus on and returns without trying to close. A parse failure also moves focus but
			// falls through to validateAndClose, which stops at this field or an earlier bad one.
			try {
				final int value = (int)Float.parseFloat(startDialog.getMinutesField().getText());
				if(value < 0) {
					startDialog.getSecondsField().grabFocus();
					return;
				}
				// The editor's time is copied only after this field passes its range check.
				startTime = startDialog.getTime();
			} catch(NumberFormatException nfe) {
				startDialog.getSecondsField().grabFocus();
			}
			validateAndClose();
		} else if(ae.getSource() == startDialog.getSecondsField()) {
			// Seconds branch: range 0..59, and failures send focus to the milliseconds field.
			try {
				final int value = (int)Float.parseFloat(startDialog.getSecondsField().getText());
				if(value < 0 || value > 59) {
					startDialog.getMilisecondsField().grabFocus();
					return;
				}
				startTime = startDialog.getTime();
			} catch(NumberFormatException nfe) {
				startDialog.getMilisecondsField().grabFocus();
			}
			validateAndClose();
		} else if(ae.getSource() == startDialog.getMilisecondsField()) {
			// Milliseconds branch: range 0..999, and failures send focus back to the minutes
			// field.
			try {
				final int value = (int)Float.parseFloat(startDialog.getMilisecondsField().getText());
				if(value < 0 || value > 999) {
					startDialog.getMinutesField().grabFocus();
					return;
				}
				startTime = startDialog.getTime();
			} catch(NumberFormatException nfe) {
				startDialog.getMinutesField().grabFocus();
			}
			validateAndClose();
		} else if(ae.getSource() == endDialog.getMinutesField()) {
			// The end editor's branches mirror the start ones but store into endTime.
			try {
				final int value = (int)Float.parseFloat(endDialog.getMinutesField().getText());
				if(value < 0) {
					endDialog.getSecondsField().grabFocus();
					return;
				}
				endTime = endDialog.getTime();
			} catch(NumberFormatException nfe) {
				endDialog.getSecondsField().grabFocus();
			}
			validateAndClose();
		} else if(ae.getSource() == endDialog.getSecondsField()) {
			try {
				final int value = (int)Float.parseFloat(endDialog.getSecondsField().getText());
				if(value < 0 || value > 59) {
					endDialog.getMilisecondsField().grabFocus();
					return;
				}
				endTime = endDialog.getTime();
			} catch(NumberFormatException nfe) {
				endDialog.getMilisecondsField().grabFocus();
			}
			validateAndClose();
		} else if(ae.getSource() == endDialog.getMilisecondsField()) {
			try {
				final int value = (int)Float.parseFloat(endDialog.getMilisecondsField().getText());
				if(value < 0 || value > 999) {
					endDialog.getMinutesField().grabFocus();
					return;
				}
				endTime = endDialog.getTime();
			} catch(NumberFormatException nfe) {
				endDialog.getMinutesField().grabFocus();
			}
			validateAndClose();

		} else if(ae.getSource() == findButton) {
			// Does nothing while a find window is already visible; see showFindDialog.
			showFindDialog();
		} else if(findDialog != null) {
			if(ae.getSource() == findDialog.getCloseButton()) {
				findDialog.dispose();
			} else if(ae.getSource() == findDialog.getFindNextButton()) {
				findNext();
			} else if(ae.getSource() == findDialog.getTextField()) {
				findNext();
			}
		}
	}

	/**
	 * Checks a time field as soon as it loses focus. On bad input it shows a localized error,
	 * resets the whole editor to the last accepted startTime or endTime through setTime, and takes
	 * focus back to the same field, so a rejected value never stays in an editor. On good input it
	 * stores the editor's time. Events from other components match no branch and are ignored.
	 */
	@Override
	public final void focusLost(final FocusEvent fe) {
		if(fe.getSource() == startDialog.getMinutesField()) {
			try {
				final int value = (int)Float.parseFloat(startDialog.getMinutesField().getText());
				if(value < 0) {
					// A minutes value below 0 after truncation gets a range message, different
					// from the parse-failure message below.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5715840392251090073L, -4188782950312136082L, 6991228328340791879L, -1836761058268491977L, 8301585273615369712L, -8289828452642746119L, 1980890442905066808L}).toString()) + new ObfuscatedString(new long[]{4030052503469109363L, -818358718051542919L}).toString(), Language.get(new ObfuscatedString(new long[]{8557184323001070744L, -8628076098619975561L}).toString()), JOptionPane.ERROR_MESSAGE);
					// The reset comes before grabFocus so the field shows the last accepted value,
					// not the rejected text, when focus returns.
					startDialog.setTime(startTime);
					startDialog.getMinutesField().grabFocus();
					return;
				}
				startTime = startDialog.getTime();
			} catch(NumberFormatException nfe) {
				// Text that Float.parseFloat rejects, such as letters, gets a separate parse-error
				// message and the same reset.
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3687800786282780110L, -7572750040272854073L, 5204582561048598097L, -7761439133703106343L, -9171107101518682733L}).toString()), Language.get(new ObfuscatedString(new long[]{-9133192640860916215L, -5258244384996272660L}).toString()), JOptionPane.ERROR_MESSAGE);
				startDialog.setTime(startTime);
				startDialog.getMinutesField().grabFocus();
				return;
			}
		} else if(fe.getSource() == startDialog.getSecondsField()) {
			// Seconds branch: values outside 0..59 after truncation get a range message and the
			// same reset.
			try {
				final int value = (int)Float.parseFloat(startDialog.getSecondsField().getText());
				if(value < 0 || value > 59) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5514380232396227054L, 7899709093592219637L, 7167391672113457782L, 3407697309522545443L, 831247718239116854L}).toString())+new ObfuscatedString(new long[]{3714440777722003483L, -4218537336927580340L}).toString()+Language.get(new ObfuscatedString(new long[]{-6484325373170706056L, -3434481900328524570L}).toString())+new ObfuscatedString(new long[]{8630219900755523071L, 1993664122611450110L}).toString(), Language.get(new ObfuscatedString(new long[]{8557184323001070744L, -8628076098619975561L}).toString()), JOptionPane.ERROR_MESSAGE);
					startDialog.setTime(startTime);
					startDialog.getSecondsField().grabFocus();
					return;
				}
				startTime = startDialog.getTime();
			} catch(NumberFormatException nfe) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3687800786282780110L, -7572750040272854073L, 5204582561048598097L, -7761439133703106343L, -9171107101518682733L}).toString()), Language.get(new ObfuscatedString(new long[]{-9133192640860916215L, -5258244384996272660L}).toString()), JOptionPane.ERROR_MESSAGE);
				startDialog.setTime(startTime);
				startDialog.getSecondsField().grabFocus();
				return;
			}
		} else if(fe.getSource() == startDialog.getMilisecondsField()) {
			// Milliseconds branch: values outside 0..999 after truncation get a range message and
			// the same reset.
			try {
				final int value = (int)Float.parseFloat(startDialog.getMilisecondsField().getText());
				if(value < 0 || value > 999) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5514380232396227054L, 7899709093592219637L, 7167391672113457782L, 3407697309522545443L, 831247718239116854L}).toString())+new ObfuscatedString(new long[]{3714440777722003483L, -4218537336927580340L}).toString()+Language.get(new ObfuscatedString(new long[]{-6484325373170706056L, -3434481900328524570L}).toString())+new ObfuscatedString(new long[]{7861484157564964355L, -5078869370282673160L}).toString(), Language.get(new ObfuscatedString(new long[]{8557184323001070744L, -8628076098619975561L}).toString()), JOptionPane.ERROR_MESSAGE);
					startDialog.setTime(startTime);
					startDialog.getMilisecondsField().grabFocus();
					return;
				}
				startTime = startDialog.getTime();
			} catch(NumberFormatException nfe) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3687800786282780110L, -7572750040272854073L, 5204582561048598097L, -7761439133703106343L, -9171107101518682733L}).toString()), Language.get(new ObfuscatedString(new long[]{-9133192640860916215L, -5258244384996272660L}).toString()), JOptionPane.ERROR_MESSAGE);
				startDialog.setTime(startTime);
				startDialog.getMilisecondsField().grabFocus();
				return;
			}
		} else if(fe.getSource() == endDialog.getMinutesField()) {
			// The end editor's branches repeat the start ones, resetting from endTime instead.
			try {
				final int value = (int)Float.parseFloat(endDialog.getMinutesField().getText());
				if(value < 0) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5715840392251090073L, -4188782950312136082L, 6991228328340791879L, -1836761058268491977L, 8301585273615369712L, -8289828452642746119L, 1980890442905066808L}).toString()) + new ObfuscatedString(new long[]{4030052503469109363L, -818358718051542919L}).toString(), Language.get(new ObfuscatedString(new long[]{8557184323001070744L, -8628076098619975561L}).toString()), JOptionPane.ERROR_MESSAGE);
					endDialog.setTime(endTime);
					endDialog.getMinutesField().grabFocus();
					return;
				}
				endTime = endDialog.getTime();
			} catch(NumberFormatException nfe) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3687800786282780110L, -7572750040272854073L, 5204582561048598097L, -7761439133703106343L, -9171107101518682733L}).toString()), Language.get(new ObfuscatedString(new long[]{-9133192640860916215L, -5258244384996272660L}).toString()), JOptionPane.ERROR_MESSAGE);
				endDialog.setTime(endTime);
				endDialog.getMinutesField().grabFocus();
				return;
			}
		} else if(fe.getSource() == endDialog.getSecondsField()) {
			try {
				final int value = (int)Float.parseFloat(endDialog.getSecondsField().getText());
				if(value < 0 || value > 59) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5514380232396227054L, 7899709093592219637L, 7167391672113457782L, 3407697309522545443L, 831247718239116854L}).toString())+new ObfuscatedString(new long[]{3714440777722003483L, -4218537336927580340L}).toString()+Language.get(new ObfuscatedString(new long[]{-6484325373170706056L, -3434481900328524570L}).toString())+new ObfuscatedString(new long[]{8630219900755523071L, 1993664122611450110L}).toString(), Language.get(new ObfuscatedString(new long[]{8557184323001070744L, -8628076098619975561L}).toString()), JOptionPane.ERROR_MESSAGE);
					endDialog.setTime(endTime);
					endDialog.getSecondsField().grabFocus();
					return;
				}
				endTime = endDialog.getTime();
			} catch(NumberFormatException nfe) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3687800786282780110L, -7572750040272854073L, 5204582561048598097L, -7761439133703106343L, -9171107101518682733L}).toString()), Language.get(new ObfuscatedString(new long[]{-9133192640860916215L, -5258244384996272660L}).toString()), JOptionPane.ERROR_MESSAGE);
				endDialog.setTime(endTime);
				endDialog.getSecondsField().grabFocus();
				return;
			}
		} else if(fe.getSource() == endDialog.getMilisecondsField()) {
			try {
				final int value = (int)Float.parseFloat(endDialog.getMilisecondsField().getText());
				if(value < 0 || value > 999) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5514380232396227054L, 7899709093592219637L, 7167391672113457782L, 3407697309522545443L, 831247718239116854L}).toString())+new ObfuscatedString(new long[]{3714440777722003483L, -4218537336927580340L}).toString()+Language.get(new ObfuscatedString(new long[]{-6484325373170706056L, -3434481900328524570L}).toString())+new ObfuscatedString(new long[]{7861484157564964355L, -5078869370282673160L}).toString(), Language.get(new ObfuscatedString(new long[]{8557184323001070744L, -8628076098619975561L}).toString()), JOptionPane.ERROR_MESSAGE);
					endDialog.setTime(endTime);
					endDialog.getMilisecondsField().grabFocus();
					return;
				}
				endTime = endDialog.getTime();
			} catch(NumberFormatException nfe) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3687800786282780110L, -7572750040272854073L, 5204582561048598097L, -7761439133703106343L, -9171107101518682733L}).toString()), Language.get(new ObfuscatedString(new long[]{-9133192640860916215L, -5258244384996272660L}).toString()), JOptionPane.ERROR_MESSAGE);
				endDialog.setTime(endTime);
				endDialog.getMilisecondsField().grabFocus();
				return;
			}
		}
	}
	
	/**
	 * Nothing happens on focus gain; checks run only when a field is left.
	 */
	@Override
	public final void focusGained(final FocusEvent fe) {
		
	}
	
	/**
	 * Opens a non-modal FindDialog over this dialog, so the user can keep working here while
	 * searching. It refuses with an error message when firstCombo is empty, so a search window
	 * only opens for a non-empty list. A new FindDialog is made on each call once the previous one
	 * is hidden, and this dialog listens to its find-next button, close button and text field.
	 */
	public final void showFindDialog() {
		// A visible find window is left as it is rather than stacking a second one.
		if(findDialog != null && findDialog.isVisible()) {
			return;
		}
		final int size = firstCombo.getModel().getSize();
		if(size <= 0) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1866561193599784389L, -6644696923914800349L, 8543687200585206805L, -7811608790023476163L, -4003111428034931983L, 6737441571626734294L}).toString()) + new ObfuscatedString(new long[]{-4618153574147648487L, 6762808579278960059L}).toString() + Language.get(new ObfuscatedString(new long[]{502555523399500320L, 1461651515283067127L, 6932248868458179299L, 4902549908672694255L, 2188580994586783721L, 391683594681644054L}).toString()), Language.get(new ObfuscatedString(new long[]{3440168357620953620L, -1444469389856221989L}).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// searchIndex is not reset here, so a new find window continues from the last match.
		findDialog = new FindDialog(this);
		findDialog.setModal(false);
		findDialog.getFindNextButton().addActionListener(this);
		findDialog.getCloseButton().addActionListener(this);
		findDialog.getTextField().addActionListener(this);
		
		findDialog.setLocationRelativeTo(this);
		findDialog.setVisible(true);
	}
	
	/**
	 * Reads the search text and the three options from the find window and runs findInList,
	 * showing a localized warning if nothing matches. Without a find window it only writes a debug
	 * message.
	 */
	private void findNext() {
		if(findDialog == null) {
			Debug.print(new ObfuscatedString(new long[]{1008642344513020635L, -3983580865650645417L, 5570148937100428465L, 8992345411832521144L, 3876242746603482561L, -4396467143205008291L, -6795311237025313830L, 5729506764599515228L, 4404537714232068390L, 6512474646035205860L, -7877759904868207997L}).toString());
			return;
		}
		final String value = findDialog.getFindValue();
		final boolean matchCase = findDialog.getMatchCase();
		final boolean searchDown = findDialog.getSearchDown();
		final boolean matchWholeWord = findDialog.getMatchWholeWord();
		final boolean result = findInList(value, matchCase, searchDown, matchWholeWord);
		if(result == false) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3045020699030042446L, 6069234724427081631L, 1528429487703713898L, -5828222891418750331L, 8433357031726214070L, -3872663511343814769L}).toString()), Language.get(new ObfuscatedString(new long[]{23013446167542881L, -304403378439787243L}).toString()), JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Casts the list entry to String, so items must hold Strings, and leaves the text comparison
	 * to FindDialog.findInString with the case and whole-word options.
	 */
	private boolean matchEntry(final int index, final String find, final boolean matchCase, final boolean matchWholeWord) {
		final String entry = (String)firstCombo.getModel().getElementAt(index);
		return FindDialog.findInString(find, entry, matchCase, matchWholeWord);
	}
	
	/**
	 * The search starts one step past searchIndex in the chosen direction, wraps at both ends, and
	 * stops once it has checked searchIndex itself. Example: with size 5, searchIndex 3 and
	 * searching down, it checks 4, 0, 1, 2, 3. A list of size 1 checks only index 0.
	 */
	private boolean findInList(final String find, final boolean matchCase, final boolean searchDown, final boolean matchWholeWord) {
		// The first step is taken before the loop, so the entry at searchIndex itself is checked
		// only at the end of a full lap.
		int i = searchIndex;
		if(searchDown == true) {
			i++;
			if(i >= firstCombo.getModel().getSize()) {
				// Stepping past the last index wraps to 0; searching up wraps from -1 to size - 1
				// below.
				i = 0;
			}
		} else {
			i--;
			if(i < 0) {
				i = firstCombo.getModel().getSize() - 1;
			}
		}
		
		boolean match = false;
		boolean passed = false;
		while(match == false && passed == false) {
			match = matchEntry(i, find, matchCase, matchWholeWord);
			if(match == false) {
				// The start entry is checked last, so the loop ends within size checks, even when
				// nothing matches.
				if(i == searchIndex) {
					passed = true;
				}
				if(searchDown == true) {
					i++;
					if(i >= firstCombo.getModel().getSize()) {
						i = 0;
					}
				} else {
					i--;
					if(i < 0) {
						i = firstCombo.getModel().getSize() - 1;
					}
				}
			}
		}
		// On a match, the combo selection moves to the hit and searchIndex remembers it, so the
		// next search starts one step beyond. Example: with size 5 and searchIndex 3, a down
		// search that matches only index 1 checks 4, 0, 1, selects 1 and sets searchIndex to 1.
		if(match == true) {
			firstCombo.setSelectedIndex(i);
			searchIndex = i;
		}
		return match;
	}
}
