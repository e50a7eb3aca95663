/*
 * Lets the user pick a mode for one EffectPairUndo in a modal dialog of radio buttons: five
 * buttons when Version.NEXT_VERSION is true, three otherwise. The constructor builds the layout,
 * binds keys to ChoiceCancelAction and ChoiceOkAction, and preselects the button that matches
 * target.getMode(). OK, by button or key, runs applySelection, which records undo only on a
 * change, sets the mode, sets confirmed and disposes. Cancel clears confirmed and disposes. The
 * buttons share no ButtonGroup, so actionPerformed keeps one selected in each set by hand.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.version.Version;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/**
 * Listens to its own OK and cancel buttons and to every radio button. The radio set not built for
 * the current flag stays null and is only ever compared by identity in actionPerformed.
 */
final public class RadioChoiceDialog extends JDialog implements ActionListener {
	/**
	 * Three-button set, created only when Version.NEXT_VERSION is false. Button n stands for mode
	 * n.
	 */
	private JRadioButton legacyRadio0;
	private JRadioButton legacyRadio1;
	private JRadioButton legacyRadio2;

	/**
	 * Five-button set, created only when Version.NEXT_VERSION is true. Button n is selected for
	 * mode n and read back as mode n.
	 */
	private JRadioButton radio0;
	private JRadioButton radio1;
	private JRadioButton radio2;
	private JRadioButton radio3;
	private JRadioButton radio4;

	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Starts false and becomes true only in applySelection. ChoiceCancelAction writes it directly,
	 * and a caller can read it after the modal dialog closes.
	 */
	public boolean confirmed;
	/**
	 * The object whose mode is shown and changed. It is also the single element of the undo
	 * payload.
	 */
	private EffectPairUndo target;
	/**
	 * Passed unchanged to Undo.storeUndo together with undoType.
	 */
	private int undoId;
	private byte undoType;

	/**
	 * main must be non-null, because target.getMode() is called on it before the constructor
	 * returns.
	 */
	public RadioChoiceDialog(EffectPairUndo main, int undoId, byte undoType, JFrame frame) {
		super(frame);

		// Both key actions are created up front and take effect only once they are bound to
		// keystrokes on the cancel button further down.
		Action cancelAction = new ChoiceCancelAction(this);

		Action okAction = new ChoiceOkAction(this);

		String title = new ObfuscatedString(new long[] { 3821562060379664107l, 3234098630375604398l, -5810463347087917087l }).toString();

		setTitle(Language.get(title));

		// Modal, so showing the dialog blocks the caller until one of the dispose paths runs.
		setModal(true);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		GridBagLayout gridBagLayout = new GridBagLayout();

		final GridBagConstraints c = new GridBagConstraints();

		getContentPane().setLayout(gridBagLayout);

		final JPanel radioPanel = new JPanel();

		final GridBagLayout gridBagLayoutRadios = new GridBagLayout();

		final GridBagConstraints cRadios = new GridBagConstraints();

		radioPanel.setLayout(gridBagLayoutRadios);

		// Only one radio set is built. Every later access to a set is guarded by the same flag,
		// apart from the identity checks in actionPerformed.
		if (Version.NEXT_VERSION) {
			String radio0Title = new ObfuscatedString(new long[] { -6454480380116586473l, -3174233975968819609l }).toString();

			radio0 = new JRadioButton(Language.get(radio0Title));

			radio0.addActionListener(this);

			String radio0Tip = new ObfuscatedString(new long[] { 6066373564033907714l, -4397856295395233085l, 4536712458514599651l }).toString();

			radio0.setToolTipText(Language.get(radio0Tip));

			// Only the first button gets a fixed preferred size of 100 by 15 pixels; the others
			// keep their natural size.
			radio0.setPreferredSize(new Dimension(100, 15));

			// cRadios is one object reused for every button. setConstraints stores a copy, so
			// later edits to gridy or insets do not move buttons already placed.
			cRadios.gridx = 0;

			cRadios.gridy = 0;

			cRadios.weightx = 1;

			cRadios.weighty = 1;

			cRadios.anchor = GridBagConstraints.NORTHWEST;

			cRadios.fill = GridBagConstraints.NONE;

			gridBagLayoutRadios.setConstraints(radio0, cRadios);

			radioPanel.add(radio0);

			String radio1Title = new ObfuscatedString(new long[] { -71165787151059202l, 3406741889452459916l }).toString();

			radio1 = new JRadioButton(Language.get(radio1Title));

			radio1.addActionListener(this);

			String radio1Tip = new ObfuscatedString(new long[] { 644939115628241265l, -3856471217383522407l, 1275254938594446822l, 7520453037154000786l, -5238183616490722008l }).toString();

			radio1.setToolTipText(Language.get(radio1Tip));

			cRadios.gridy = 1;

			// This 5-pixel top inset stays on cRadios, so the buttons at rows 2, 3 and 4 get the
			// same spacing.
			cRadios.insets.top = 5;

			gridBagLayoutRadios.setConstraints(radio1, cRadios);

			radioPanel.add(radio1);

			String radio2Title = new ObfuscatedString(new long[] { -52836954639422980l, -3629377365285354172l }).toString();

			radio2 = new JRadioButton(Language.get(radio2Title));

			radio2.addActionListener(this);

			String radio2Tip = new ObfuscatedString(new long[] { -4000592344091330567l, -377339275819286460l, -6309972570998239600l, 747004133993108681l, -5964208192403954860l }).toString();

			radio2.setToolTipText(Language.get(radio2Tip));

			cRadios.gridy = 2;

			gridBagLayoutRadios.setConstraints(radio2, cRadios);

			radioPanel.add(radio2);

			String radio3Title = new ObfuscatedString(new long[] { -8638040589471875833l, -3843586907786979417l }).toString();

			radio3 = new JRadioButton(Language.get(radio3Title));

			radio3.addActionListener(this);

			String radio3Tip = new ObfuscatedString(new long[] { -8378931272335002708l, -2512682919355388438l, 8832544341347945856l, 7437464920816371984l }).toString();

			radio3.setToolTipText(Language.get(radio3Tip));

			cRadios.gridy = 3;

			gridBagLayoutRadios.setConstraints(radio3, cRadios);

			radioPanel.add(radio3);

			String radio4Title = new ObfuscatedString(new long[] { 376751559480355852l, 7682787057706456189l }).toString();

			radio4 = new JRadioButton(Language.get(radio4Title));

			radio4.addActionListener(this);

			String radio4Tip = new ObfuscatedString(new long[] { -2091249727054014765l, -2947322781972943615l, -9050938082792792209l, -3907135399772835811l }).toString();

			radio4.setToolTipText(Language.get(radio4Tip));

			cRadios.gridy = 4;

			gridBagLayoutRadios.setConstraints(radio4, cRadios);

			radioPanel.add(radio4);
		} else {
			String legacyRadio0Title = new ObfuscatedString(new long[] { 6002376750739118538l, -1708774390106510503l }).toString();

			legacyRadio0 = new JRadioButton(Language.get(legacyRadio0Title));

			legacyRadio0.addActionListener(this);

			String legacyRadio0Tip = new ObfuscatedString(new long[] { -4283184290065040915l, 2882510974709574818l, 6294376844735207386l, 6266301715157424795l }).toString();

			legacyRadio0.setToolTipText(Language.get(legacyRadio0Tip));

			legacyRadio0.setPreferredSize(new Dimension(100, 15));

			cRadios.gridx = 0;

			cRadios.gridy = 0;

			cRadios.weightx = 1;

			cRadios.weighty = 1;

			cRadios.anchor = GridBagConstraints.NORTHWEST;

			cRadios.fill = GridBagConstraints.NONE;

			gridBagLayoutRadios.setConstraints(legacyRadio0, cRadios);

			radioPanel.add(legacyRadio0);

			String legacyRadio1Title = new ObfuscatedString(new long[] { -71165787151059202l, 3406741889452459916l }).toString();

			legacyRadio1 = new JRadioButton(Language.get(legacyRadio1Title));

			legacyRadio1.addActionListener(this);

			String legacyRadio1Tip = new ObfuscatedString(new long[] { 644939115628241265l, -3856471217383522407l, 1275254938594446822l, 7520453037154000786l, -5238183616490722008l }).toString();

			legacyRadio1.setToolTipText(Language.get(legacyRadio1Tip));

			cRadios.gridy = 1;

			cRadios.insets.top = 5;

			gridBagLayoutRadios.setConstraints(legacyRadio1, cRadios);

			radioPanel.add(legacyRadio1);

			String legacyRadio2Title = new ObfuscatedString(new long[] { -52836954639422980l, -3629377365285354172l }).toString();

			legacyRadio2 = new JRadioButton(Language.get(legacyRadio2Title));

			legacyRadio2.addActionListener(this);

			String legacyRadio2Tip = new ObfuscatedString(new long[] { -4000592344091330567l, -377339275819286460l, -6309972570998239600l, 747004133993108681l, -5964208192403954860l }).toString();

			legacyRadio2.setToolTipText(Language.get(legacyRadio2Tip));

			cRadios.gridy = 2;

			gridBagLayoutRadios.setConstraints(legacyRadio2, cRadios);

			radioPanel.add(legacyRadio2);
		}

		// The radio panel takes the left cell and all horizontal and vertical slack, with 5-pixel
		// margins on the top, left and bottom.
		c.gridx = 0;

		c.gridy = 0;

		c.weightx = 1;

		c.weighty = 1;

		c.anchor = GridBagConstraints.NORTHWEST;

		c.fill = GridBagConstraints.BOTH;

		c.insets.top = 5;

		c.insets.left = 5;

		c.insets.bottom = 5;

		gridBagLayout.setConstraints(radioPanel, c);

		getContentPane().add(radioPanel);

		// Button column: OK at row 0, cancel at row 1, and an empty filler at row 2 whose weighty
		// of 1 pushes both buttons to the top.
		final JPanel panel = new JPanel();

		final GridBagLayout gridBagLayoutPanel = new GridBagLayout();

		final GridBagConstraints cPanel = new GridBagConstraints();

		panel.setLayout(gridBagLayoutPanel);

		String okTitle = new ObfuscatedString(new long[] { -6006250167870616557l, 131258125024487571l }).toString();

		okButton = new JButton(Language.get(okTitle));

		okButton.addActionListener(this);

		cPanel.gridx = 0;

		cPanel.gridy = 0;

		cPanel.weightx = 1;

		cPanel.weighty = 0;

		cPanel.anchor = GridBagConstraints.NORTHWEST;

		cPanel.fill = GridBagConstraints.HORIZONTAL;

		gridBagLayoutPanel.setConstraints(okButton, cPanel);

		panel.add(okButton);

		String cancelTitle = new ObfuscatedString(new long[] { -1823352461708925059l, -3003056291544597919l }).toString();

		cancelButton = new JButton(Language.get(cancelTitle));

		cancelButton.addActionListener(this);

		String cancelKeyString = new ObfuscatedString(new long[] { 5450675795653878813l, -5110433111328035094l }).toString();

		// WHEN_IN_FOCUSED_WINDOW makes this keystroke fire wherever focus is inside the dialog.
		// The same string serves as input-map key and action-map key, which links the keystroke to
		// cancelAction.
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(cancelKeyString), new ObfuscatedString(new long[] { -8112903227930117771l, -9017715350354861785l, 4036492314039533187l }).toString());

		cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -8112903227930117771l, -9017715350354861785l, 4036492314039533187l }).toString(), cancelAction);

		String okKeyString = new ObfuscatedString(new long[] { 3056321961748962639l, 4771334500291951109l }).toString();

		// The OK keystroke is also registered on the cancel button's maps. With
		// WHEN_IN_FOCUSED_WINDOW the host component does not matter, and it runs okAction, that is
		// applySelection.
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(okKeyString), new ObfuscatedString(new long[] { -5902346023845788558l, 2495689099169058954l, -8213126741647803254l }).toString());

		cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558l, 2495689099169058954l, -8213126741647803254l }).toString(), okAction);

		cPanel.gridy = 1;

		cPanel.insets.top = 5;

		gridBagLayoutPanel.setConstraints(cancelButton, cPanel);

		panel.add(cancelButton);

		final JPanel empty = new JPanel();

		cPanel.gridy = 2;

		cPanel.weighty = 1;

		cPanel.fill = GridBagConstraints.BOTH;

		gridBagLayoutPanel.setConstraints(empty, cPanel);

		panel.add(empty);

		// c still holds gridy 0 and the earlier insets. Only the column, the weight and the right
		// inset change, so the button panel sits beside the radios at its natural width with a
		// 5-pixel right margin.
		c.gridx = 1;

		c.weightx = 0;

		c.insets.right = 5;

		gridBagLayout.setConstraints(panel, c);

		getContentPane().add(panel);

		confirmed = false;

		target = main;

		// Clears all five buttons, then selects the one whose index equals target.getMode(). For
		// example, mode 3 selects radio3, and any value outside 0 to 4 falls back to radio0.
		if (Version.NEXT_VERSION) {
			radio0.setSelected(false);

			radio1.setSelected(false);

			radio2.setSelected(false);

			radio3.setSelected(false);

			radio4.setSelected(false);

			if (target.getMode() == 0) {
				radio0.setSelected(true);
			} else if (target.getMode() == 1) {
				radio1.setSelected(true);
			} else if (target.getMode() == 2) {
				radio2.setSelected(true);
			} else if (target.getMode() == 3) {
				radio3.setSelected(true);
			} else if (target.getMode() == 4) {
				radio4.setSelected(true);
			} else {
				radio0.setSelected(true);
			}
		} else {
			// No fallback here: a mode outside 0 to 2 leaves all three buttons unselected, and
			// applySelection would then read mode 0.
			if (target.getMode() == 0) {
				legacyRadio0.setSelected(true);

				legacyRadio1.setSelected(false);

				legacyRadio2.setSelected(false);
			} else if (target.getMode() == 1) {
				legacyRadio0.setSelected(false);

				legacyRadio1.setSelected(true);

				legacyRadio2.setSelected(false);
			} else if (target.getMode() == 2) {
				legacyRadio0.setSelected(false);

				legacyRadio1.setSelected(false);

				legacyRadio2.setSelected(true);
			}
		}

		this.undoId = undoId;

		// the undo type is the one the caller passes
		this.undoType = undoType;

		// Sizes the dialog from the preferred sizes of both panels, so it must run after every
		// component has been added.
		pack();
	}

	/**
	 * Turns the selected radio button back into a mode number, stores an undo entry only if that
	 * number differs from target.getMode(), writes the mode, marks the dialog confirmed and closes
	 * it. Reached from the OK button and from ChoiceOkAction.
	 */
	public void applySelection() {
		// The default 0 covers radio0 in the five-button set and the case where no button is
		// selected at all.
		int mode = 0;

		if (Version.NEXT_VERSION) {
			if (radio1.isSelected()) {
				mode = 1;
			} else if (radio2.isSelected()) {
				mode = 2;
			} else if (radio3.isSelected()) {
				mode = 3;
			} else if (radio4.isSelected()) {
				mode = 4;
			}
		} else {
			if (legacyRadio0.isSelected()) {
				mode = 0;
			} else if (legacyRadio1.isSelected()) {
				mode = 1;
			} else if (legacyRadio2.isSelected()) {
				mode = 2;
			}
		}

		// An unchanged mode, for example 2 to 2, stores no undo entry. A change, for example 0 to
		// 3, stores one before setMode applies the new value.
		if (mode != target.getMode()) {
			String undoHeaderName = new ObfuscatedString(new long[] { 7828102919891843518l, 6386326485813938563l, 7596865286117148090l, 2836393575660169711l }).toString();

			String undoHeader = Language.get(undoHeaderName);

			// The undo payload is a one-element array holding target, passed with the localized
			// header, undoType and undoId.
			Object[] o = new Object[1];

			o[0] = target;

			Undo.storeUndo(o, undoHeader, undoType, undoId, null);
		}

		// Written even when the mode is unchanged. The mode is at most 4, so the byte cast keeps
		// its value.
		target.setMode((byte) mode);

		confirmed = true;

		dispose();
	}

	/**
	 * Dispatches on the event source by identity. A radio click selects that button and clears the
	 * others in its set, keeping exactly one selected in place of a ButtonGroup.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == okButton) {
			applySelection();
		} else if (ae.getSource() == cancelButton) {
			confirmed = false;

			dispose();
		} else if (ae.getSource() == legacyRadio0) {
			legacyRadio0.setSelected(true);

			legacyRadio1.setSelected(false);

			legacyRadio2.setSelected(false);
		} else if (ae.getSource() == legacyRadio1) {
			legacyRadio0.setSelected(false);

			legacyRadio1.setSelected(true);

			legacyRadio2.setSelected(false);
		} else if (ae.getSource() == legacyRadio2) {
			legacyRadio0.setSelected(false);

			legacyRadio1.setSelected(false);

			legacyRadio2.setSelected(true);
		} else if (ae.getSource() == radio0) {
			radio0.setSelected(true);

			radio1.setSelected(false);

			radio2.setSelected(false);

			radio3.setSelected(false);

			radio4.setSelected(false);
		} else if (ae.getSource() == radio1) {
			radio0.setSelected(false);

			radio1.setSelected(true);

			radio2.setSelected(false);

			radio3.setSelected(false);

			radio4.setSelected(false);
		} else if (ae.getSource() == radio2) {
			radio0.setSelected(false);

			radio1.setSelected(false);

			radio2.setSelected(true);

			radio3.setSelected(false);

			radio4.setSelected(false);
		} else if (ae.getSource() == radio3) {
			radio0.setSelected(false);

			radio1.setSelected(false);

			radio2.setSelected(false);

			radio3.setSelected(true);

			radio4.setSelected(false);
		} else if (ae.getSource() == radio4) {
			radio0.setSelected(false);

			radio1.setSelected(false);

			radio2.setSelected(false);

			radio3.setSelected(false);

			radio4.setSelected(true);
		}
	}
}
