/*
 * Asks for a whole number from 1 to 50, starting at 10, through a JSpinner beside OK and cancel
 * buttons. Keystrokes on the spinner and its editor map to SpinnerCancelAction, SpinnerOkAction,
 * SpinnerDecrementAction and SpinnerIncrementAction, which read and write the spinner, value and
 * confirmed fields directly. OK, by button or key, runs confirm, which copies the spinner value
 * into value, sets confirmed and disposes. Cancel clears confirmed and disposes. A caller reads
 * value and confirmed after the dialog closes.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

final public class SpinnerDialog extends JDialog implements ActionListener {
	/**
	 * Package-private so the increment, decrement and OK helpers can read and set it directly.
	 */
	JSpinner spinner;

	public boolean confirmed;

	/**
	 * Set to 10 at construction, clamped by setValue and by the step actions, and overwritten from
	 * the spinner by confirm.
	 */
	public int value;

	private JButton okButton;

	private JButton cancelButton;

	public SpinnerDialog(JFrame frame) {
		super(frame);

		// All four key actions are created first because the bindings below refer to them.
		Action cancelAction = new SpinnerCancelAction(this);

		Action okAction = new SpinnerOkAction(this);

		Action decrementAction = new SpinnerDecrementAction(this);

		Action incrementAction = new SpinnerIncrementAction(this);

		String spinnerDialog = new ObfuscatedString(new long[] { -6250798835210677458l, -5825387086143167223l, 2318594858228005594l }).toString();

		setTitle(Language.get(spinnerDialog));

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		GridBagLayout gridBagLayout = new GridBagLayout();

		final GridBagConstraints c = new GridBagConstraints();

		getContentPane().setLayout(gridBagLayout);

		String labelName = new ObfuscatedString(new long[] { 6767995049678941690l, -4162192194468525020l }).toString();

		JLabel label = new JLabel(Language.get(labelName));

		c.gridx = 0;

		c.gridy = 0;

		c.anchor = GridBagConstraints.NORTHWEST;

		c.fill = GridBagConstraints.HORIZONTAL;

		c.insets.top = 5;

		c.insets.left = 5;

		gridBagLayout.setConstraints(label, c);

		getContentPane().add(label);

		// Starts at 10, minimum 1, maximum 50, step 1. The same 1 to 50 range is repeated in
		// setValue and in both step actions.
		SpinnerNumberModel snm = new SpinnerNumberModel(10, 1, 50, 1);

		spinner = new JSpinner(snm);

		spinner.setPreferredSize(new java.awt.Dimension(60, 20));

		String spinnerTip = new ObfuscatedString(new long[] { 8906798642267213625l, -5673710490677364969l, -7733711377105169957l, 7758862259953915012l }).toString();
		
		spinner.setToolTipText(Language.get(spinnerTip));

		String cancelKeyString = new ObfuscatedString(new long[] { 2374950221218931551l, 451000327209471508l }).toString();
		
		// Each keystroke is registered twice. On the spinner it uses WHEN_IN_FOCUSED_WINDOW, so it
		// works anywhere in the dialog. On the editor it uses WHEN_FOCUSED. The same string serves
		// as input-map and action-map key to link keystroke and action.
		spinner.getInputMap(JSpinner.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(cancelKeyString), new ObfuscatedString(new long[] { 1753925294648158595l, 4140979573256737711l, 9062585145633964363l }).toString());

		spinner.getEditor().getInputMap(JSpinner.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(cancelKeyString), new ObfuscatedString(new long[] { 1753925294648158595l, 4140979573256737711l, 9062585145633964363l }).toString());

		spinner.getActionMap().put(new ObfuscatedString(new long[] { 1753925294648158595l, 4140979573256737711l, 9062585145633964363l }).toString(), cancelAction);

		String okKeyString = new ObfuscatedString(new long[] { 3056321961748962639l, 4771334500291951109l }).toString();
		
		spinner.getInputMap(JSpinner.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(okKeyString), new ObfuscatedString(new long[] { -5902346023845788558l, 2495689099169058954l, -8213126741647803254l }).toString());

		spinner.getEditor().getInputMap(JSpinner.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(okKeyString), new ObfuscatedString(new long[] { -5902346023845788558l, 2495689099169058954l, -8213126741647803254l }).toString());

		// Action lookup uses the component's own action map, so placing okAction in the editor's
		// map lets the editor's WHEN_FOCUSED binding resolve it.
		spinner.getEditor().getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558l, 2495689099169058954l, -8213126741647803254l }).toString(), okAction);

		spinner.getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558l, 2495689099169058954l, -8213126741647803254l }).toString(), okAction);

		// The down and up arrows are taken over by the decrement and increment actions, which step
		// by 1 and clamp to 1..50 themselves.
		spinner.getInputMap(JSpinner.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650l, -226430614924279848l, 4067090462614064425l }).toString());

		spinner.getEditor().getInputMap(JSpinner.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650l, -226430614924279848l, 4067090462614064425l }).toString());

		spinner.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650l, -226430614924279848l, 4067090462614064425l }).toString(), decrementAction);

		spinner.getInputMap(JSpinner.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { -275791298890896809l, -1738560464233200921l, -5070598148902011948l }).toString());

		spinner.getEditor().getInputMap(JSpinner.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { -275791298890896809l, -1738560464233200921l, -5070598148902011948l }).toString());

		spinner.getActionMap().put(new ObfuscatedString(new long[] { -275791298890896809l, -1738560464233200921l, -5070598148902011948l }).toString(), incrementAction);

		// The spinner sits below the label in column 0, with 5 pixels of space above and below.
		c.gridy++;

		c.insets.top = 5;

		c.insets.bottom = 5;

		gridBagLayout.setConstraints(spinner, c);

		getContentPane().add(spinner);

		String okTitle = new ObfuscatedString(new long[] { 5983031694514152030l, 8763284131960017986l }).toString();

		okButton = new JButton(Language.get(okTitle));

		okButton.addActionListener(this);

		// Buttons go in column 1: OK beside the label at row 0 with a 10-pixel left gap, and
		// cancel beside the spinner at row 1.
		c.gridy = 0;

		c.gridx++;

		c.insets.left = 10;

		c.insets.right = 5;

		c.insets.bottom = 0;

		gridBagLayout.setConstraints(okButton, c);

		getContentPane().add(okButton);

		String cancelTitle = new ObfuscatedString(new long[] { -7289877261971456741l, 5463479027500831329l }).toString();

		cancelButton = new JButton(Language.get(cancelTitle));

		cancelButton.addActionListener(this);

		c.gridy++;

		c.insets.bottom = 5;

		gridBagLayout.setConstraints(cancelButton, c);

		getContentPane().add(cancelButton);

		confirmed = false;

		// Matches the model's starting value, so value is 10 until something changes it.
		value = 10;

		pack();
	}

	/**
	 * Clamps to 1..50 before storing, so 75 becomes 50 and 0 becomes 1, then pushes the clamped
	 * number into the spinner.
	 */
	public void setValue(int value) {
		this.value = value;

		this.value = Math.min(50, Math.max(1, this.value));

		if (spinner != null) {
			spinner.setValue(this.value);
		}
	}

	/**
	 * Handles only the two buttons. The same outcomes are reachable by key through SpinnerOkAction
	 * and SpinnerCancelAction.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == okButton) {
			confirm();
		} else if (ae.getSource() == cancelButton) {
			confirmed = false;

			dispose();
		}
	}

	/**
	 * Shared by the OK button and SpinnerOkAction. value ends as the spinner model's current
	 * value, which the model's bounds keep within 1..50.
	 */
	void confirm() {
		confirmed = true;

		value = ((Integer) spinner.getValue()).intValue();

		dispose();
	}
}
