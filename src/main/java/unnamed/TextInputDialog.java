/*
 * A small dialog that asks for one line of text, prefilled with the given value, with OK and
 * Cancel stacked on the right. Callers read the outcome from the public fields after disposal:
 * input holds the text, and confirmed becomes true only when OK or its key binding is used while
 * the field is editable. Cancel and the window's close button never set confirmed, and the cancel
 * key binding clears it. After lockInput makes the field read-only, confirming counts as
 * cancelling.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public final class TextInputDialog extends JDialog implements ActionListener {
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Starts false in the constructor and is set to true only in confirm().
	 */
	public boolean confirmed;
	public JTextField input;

	public TextInputDialog(final String currentValue, final JFrame parentFrame) {
		super(parentFrame);

		// Both actions are bound to keystrokes further down.
		Action cancelAction = new CancelAction6(this);
		Action okAction = new OkAction(this);

		setTitle(Language.get(new ObfuscatedString(new long[] { 2751591649395269906L, 8033828994016183508L, -1325908167889458330L, -598100333541464421L }).toString()));
		// Closing the window disposes it without touching confirmed.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		this.confirmed = false;

		final GridBagLayout mainLayout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		getContentPane().setLayout(mainLayout);

		JPanel panel;

		JPanel textPanel = new JPanel();
		GridBagLayout textLayout = new GridBagLayout();
		GridBagConstraints subc = new GridBagConstraints();
		textPanel.setLayout(textLayout);

		JLabel label = new JLabel(Language.get(new ObfuscatedString(new long[] { -5750246431081307903L, -4526496029073848908L, -5060835943400745722L }).toString()));
		subc.gridx = 0; subc.gridy = 0; subc.weightx = 0; subc.weighty = 1; subc.insets.left = 5; subc.insets.top = 5; subc.anchor = GridBagConstraints.NORTHWEST; subc.fill = GridBagConstraints.HORIZONTAL;
		textLayout.setConstraints(label, subc);
		textPanel.add(label);

		// The 30 columns set the preferred width; the text is filled in afterwards.
		this.input = new JTextField(30);
		this.input.setText(currentValue);
		this.input.setToolTipText(Language.get(new ObfuscatedString(new long[] { -2034566381825084795L, 8191765776244327722L, 905640779093091078L, 1848751906937933058L, 1567633157403903522L, -2423349681642166028L, 7470473484623244741L, -1673398379253760117L, 3379545902067208341L, 8603040533270271564L, -4634842642348018275L, 2333610570900567839L }).toString()));
		subc.gridx = 1; subc.weightx = 1;
		textLayout.setConstraints(this.input, subc);
		textPanel.add(this.input);

		// The text panel takes all spare space in both directions, while the button column to its
		// right keeps its preferred width.
		c.gridx = 0; c.gridy = 0; c.weightx = 1.0; c.weighty = 1.0; c.anchor = GridBagConstraints.NORTHWEST; c.fill = GridBagConstraints.BOTH;
		mainLayout.setConstraints(textPanel, c);
		getContentPane().add(textPanel);

		panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints buttonc = new GridBagConstraints();
		panel.setLayout(layout);

		this.okButton = new JButton(Language.get(new ObfuscatedString(new long[] { -1131450859790525846L, 9071698707028312630L }).toString()));
		this.okButton.addActionListener(this);

		buttonc.gridx = 0; buttonc.gridy = 0; buttonc.weightx = 1; buttonc.insets.top = 5; buttonc.anchor = GridBagConstraints.NORTHWEST; buttonc.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(this.okButton, buttonc);
		panel.add(this.okButton);

		this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] { 6524526917225642073L, -4684789937304453154L }).toString()));
		this.cancelButton.addActionListener(this);
		
		{
			KeyStroke s;
			
			// The keys are registered in cancelButton's WHEN_IN_FOCUSED_WINDOW map, so they fire
			// wherever focus is in this dialog. Each input-map key string must equal the
			// action-map key that follows it, or the keystroke does nothing.
			s = KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 6374464769532522770L, -4295065298511341575L }).toString());
			this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(s, new ObfuscatedString(new long[] { -537046964123696556L, 9120447071397257417L, 3751694830951569381L }).toString());
			this.cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -537046964123696556L, 9120447071397257417L, 3751694830951569381L }).toString(), cancelAction);
			// The second keystroke is bound to okAction through cancelButton's maps too; for
			// window-wide bindings, the host component does not matter.
			s = KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 3056321961748962639L, 4771334500291951109L }).toString());
			this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(s, new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString());
			this.cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString(), okAction);
		}

		buttonc.gridy = 1;
		layout.setConstraints(this.cancelButton, buttonc);
		panel.add(this.cancelButton);

		JPanel filler = new JPanel();
		// A filler with weighty 1 takes the leftover height, which keeps the two buttons at the
		// top.
		buttonc.gridy = 2; buttonc.weighty = 1; buttonc.fill = GridBagConstraints.BOTH;
		layout.setConstraints(filler, buttonc);
		panel.add(filler);

		c.gridx = 1; c.weightx = 0; c.insets.right = 5; c.insets.left = 5;
		mainLayout.setConstraints(panel, c);
		getContentPane().add(panel);

		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Cancel disposes without touching confirmed, so it keeps its value: false from
		// construction unless confirm() ran earlier.
		if (e.getSource() == this.cancelButton) {
			dispose();
		} else if (e.getSource() == this.okButton) {
			confirm();
		}
	}

	void confirm() {
		// With a locked field, OK behaves like Cancel.
		if (!this.input.isEditable()) {
			this.confirmed = false;
			dispose();
			return;
		}
		
		this.confirmed = true;
		dispose();
	}

	/**
	 * After this call, confirm() sets confirmed to false, and the text stays visible but cannot be
	 * edited.
	 */
	public final void lockInput() {
		this.input.setEditable(false);
	}
}
