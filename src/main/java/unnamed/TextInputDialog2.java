/*
 * Asks the user for one line of text, showing a label, a text field, and OK and Cancel buttons in
 * a two-by-two grid. The confirmed flag records how the dialog ended: confirm(), reached from the
 * OK button or from the field's confirm key binding through ConfirmAction2, sets it to true.
 * Cancel sets it to false, and the close action or a window close leaves it false. After the
 * dialog is disposed, a caller reads textField and confirmed.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

final class TextInputDialog2 extends JDialog implements ActionListener {
	JTextField textField;
	private JButton okButton, cancelButton;
	/**
	 * This flag is false from construction and becomes true only in confirm().
	 */
	boolean confirmed;
	private LabelColorDialog owner;
	
	public TextInputDialog2(final LabelColorDialog inOwner, final JFrame parent) {
		super(parent);
		
		final InputDialogCloseAction cancelAction;
		final ConfirmAction2 enterAction;
		GridBagLayout layout;
		GridBagConstraints gbc;
		JLabel label;
		
		// check assertions
		Objects.requireNonNull(inOwner);
		
		this.owner = inOwner;
		
		// Both actions keep a reference to this dialog and must exist before the key bindings
		// below use them.
		cancelAction = new InputDialogCloseAction(this);
		enterAction = new ConfirmAction2(this);
		
		setTitle(Language.get(new ObfuscatedString(new long[] {6747889493808259743L, 6705839040851277088L}).toString()));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		layout = new GridBagLayout();
		gbc = new GridBagConstraints();
		setLayout(layout);
		
		label = new JLabel(Language.get(new ObfuscatedString(new long[] {-706869324205242189L, 1034287401172458872L}).toString()));
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0f;
		gbc.weighty = 1.0f;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		layout.setConstraints(label, gbc);
		getContentPane().add(label);
		
		// - text field
		textField = new JTextField(20);
			// WHEN_IN_FOCUSED_WINDOW makes the keystroke work while any component in the dialog
			// has focus, including the buttons. The input map stores a name for the keystroke and
			// the action map resolves that same name, so the two strings must match.
			textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3700062194316641867L, -3815917610716496849L}).toString()), new ObfuscatedString(new long[] {-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString(), cancelAction);
			textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), enterAction);
			textField.setToolTipText(Language.get(new ObfuscatedString(new long[] {5736106770877291355L, 9119888258051366392L, 1285371897741203788L, 6381836456674097416L, 8766090418521980739L}).toString()));
		// The constraints object is reused, so only the changed fields are set here. The field
		// goes under the label in column 0, and that column takes the extra width because weightx
		// is 1.
		gbc.gridy = 1;
		gbc.insets.bottom = 5;
		layout.setConstraints(textField, gbc);
		getContentPane().add(textField);
		
		// - confirm button
		okButton = new JButton(Language.get(new ObfuscatedString(new long[] {-1509330662786547340L, 6706548934120375999L}).toString()));
			okButton.addActionListener(this);
		// The buttons sit in column 1 with weightx 0, so they keep their natural width. The bottom
		// inset is reset to 0 because the text field's row set it to 5.
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.0f;
		gbc.insets.right = 5;
		gbc.insets.bottom = 0;
		layout.setConstraints(okButton, gbc);
		getContentPane().add(okButton);
		
		// - cancel button
		cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {-7570875143011602022L, -5548744510724910209L}).toString()));
			cancelButton.addActionListener(this);
		// Cancel goes under OK, and its bottom inset of 5 matches the text field in the same row.
		gbc.gridy = 1;
		gbc.insets.bottom = 5;
		layout.setConstraints(cancelButton, gbc);
		getContentPane().add(cancelButton);
		
		confirmed = false;
		
		pack();
		textField.grabFocus();
	}
	
	/**
	 * Both buttons share this listener, and the event source decides which branch runs.
	 */
	public final void actionPerformed(final ActionEvent currEvent) {
		if (currEvent.getSource() == okButton) {
			confirm();
		} else if (currEvent.getSource() == cancelButton) {
			// The flag is reset explicitly, so a cancel always reports false, even if the dialog
			// was confirmed earlier.
			confirmed = false;
			dispose();	
		}
	}

	/**
	 * Marks the input as confirmed and closes the window.
	 *
	 */
	public final void confirm() {
		// The flag is set before dispose(), so it already reads true once the window has closed.
		confirmed = true;
		dispose();
	}
}
