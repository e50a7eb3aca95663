/*
 * Dialog for picking a delay from 0 to 120 in steps of 15, stored through AppSettings' cursor
 * position. The constructor preselects a choice from the current value, places a label above the
 * combo box with OK above Cancel to their right, and installs DialogFocusPolicy for the tab order.
 * OK records an undo entry, writes the chosen index times 15 and sets accepted. Cancel, its key
 * binding through DismissAction, and closing the window all leave accepted false.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

public final class DelayDialog extends JDialog implements ActionListener
{
	/**
	 * DialogFocusPolicy reads these directly to cycle focus through OK, Cancel and then the combo
	 * box.
	 */
	JButton okButton;
	JButton cancelButton;
	JComboBox delayChoice;
	/**
	 * DismissAction writes this as well as actionPerformed; it starts false, so closing the window
	 * counts as not accepted.
	 */
	boolean accepted;

	public DelayDialog(final JFrame frame)
	{
		super(frame);
		final DismissAction dismissAction = new DismissAction(this);
		this.setTitle(Language.get(new ObfuscatedString(new long[]{-4181981353544655566L,315520354805910486L,-5530266409277345570L}).toString()));
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints constraints = new GridBagConstraints();
		this.getContentPane().setLayout(layout);
		final JLabel delayLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{1579663225858250593L,6552368031764299527L,8888578267100829513L,-811695608122330627L}).toString()) + new ObfuscatedString(new long[]{-7461472187532887317L,-2574360100065690250L}).toString());
		// The constraints object is reused for every component below, so insets set for one carry
		// over to the next unless reset.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets.left = 5;
		constraints.insets.top = 5;
		layout.setConstraints(delayLabel, constraints);
		this.getContentPane().add(delayLabel);
		// Index i stands for i*15, the mapping the OK handler uses when it writes the value back.
		final String[] delayChoices = {"0", "15", "30", "45", "60", "75", "90", "105", "120"};
		this.delayChoice = new JComboBox(delayChoices);
		// For example, 50/15 = 3 selects 45; 200/15 = 13 clamps to 8, which is 120; -10/15 = 0 in
		// integer division and selects 0.
		final int select = Math.max(Math.min(AppSettings.getCursorPos()/15, 8),0);//steps of 15, clamped to the range of the choices
		this.delayChoice.setSelectedIndex(select);
		this.delayChoice.setToolTipText(Language.get(new ObfuscatedString(new long[]{6963379950086448216L,6472029188357812857L,-3999721045545418932L,1590855888025035579L,2715196214197647126L}).toString()));
		constraints.gridy = 1;
		constraints.insets.bottom = 5;
		layout.setConstraints(this.delayChoice, constraints);
		this.getContentPane().add(this.delayChoice);
		this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{-7926485019865957331L,-4303246372532118393L}).toString()));
		this.okButton.addActionListener(this);
		constraints.gridx = 1;
		constraints.gridy = 0;
		// Reset so the OK button in row 0 does not inherit the combo box's bottom gap; the Cancel
		// button below sets it again.
		constraints.insets.bottom = 0;
		constraints.insets.right = 5;
		layout.setConstraints(this.okButton, constraints);
		this.getContentPane().add(this.okButton);
		this.cancelButton = new JButton(new ObfuscatedString(new long[]{-5573362510930750965L,-6332118299511083034L}).toString());
		this.cancelButton.addActionListener(this);
		// The action name here and in the action map below must match for the key stroke to reach
		// dismissAction, and it fires wherever focus is in the window.
		this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{2742987041676597687L,-4225496679598931178L}).toString()),new ObfuscatedString(new long[]{4601616933816399737L,5202658776455506052L,7050021551818845745L}).toString());
		this.cancelButton.getActionMap().put(new ObfuscatedString(new long[]{4601616933816399737L,5202658776455506052L,7050021551818845745L}).toString(),dismissAction);
		constraints.gridy = 1;
		constraints.insets.bottom = 5;
		layout.setConstraints(this.cancelButton, constraints);
		this.getContentPane().add(this.cancelButton);
		this.setFocusTraversalPolicy(new DialogFocusPolicy(this));
		this.accepted = false;
		this.pack();
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		if(e.getSource() == this.okButton)
		{
			this.accepted = true;
			// Called before setCursorPos, so the new AppSettings instance passed here is built
			// while the old value is still in place.
			Undo.storeUndo(new Object[]{new AppSettings()}, Language.get(new ObfuscatedString(new long[]{-710645895831148751L,-8228875250456619666L,1100295286373387156L,-2213269079067520479L}).toString()), (byte)-1, 0, null);
			// Selected index 3 becomes 45, so this dialog only ever writes multiples of 15 from 0
			// to 120.
			AppSettings.setCursorPos(this.delayChoice.getSelectedIndex()*15);
			this.dispose();
		}
		else if(e.getSource() == this.cancelButton)
		{
			this.accepted = false;
			this.dispose();
		}
	}
}
