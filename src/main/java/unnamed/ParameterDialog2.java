/*
 * Dialog that edits an effect name plus one text value per row of LocalizedStrings.entries, with
 * OK and Cancel in a side column. For each row, entries[i][0] is the key looked up in the given
 * LocalizedStrings for the starting value, entries[i][1] is the label and entries[i][2] is the
 * tooltip. OK runs accept, which sets accepted only while the name field is enabled. After
 * lockFields, the dialog still closes but reports no acceptance.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Container;
import java.awt.FocusTraversalPolicy;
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

public final class ParameterDialog2 extends JDialog implements ActionListener
{
	JButton okButton;
	JButton cancelButton;
	/**
	 * Public so callers can read the edited text after the dialog closes; valueFields[i] matches
	 * LocalizedStrings.entries[i].
	 */
	public JTextField nameField;
	public JTextField[] valueFields;
	public boolean accepted;
	
	public ParameterDialog2(String effectName, LocalizedStrings strs, JFrame parent)
	{
		super(parent);
		Action cancelAction = new CancelParameterAction(this);
		// Both receive this dialog: the action is bound to a key below and the policy becomes the
		// window's focus order.
		Action navigationAction = new NavigationAction(this);
		this.setTitle(Language.get(new ObfuscatedString(new long[] { -2294419616551119240L, 6394414434298526125L, -9023981610209761192L }).toString()));
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		accepted = false;
		final GridBagLayout gridbag = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		Container pane = this.getContentPane();
		pane.setLayout(gridbag);
		{
			final JPanel controlPanel = new JPanel();
			final GridBagLayout gridbag2 = new GridBagLayout();
			// c2 is reused for every row, so the left and top insets of 5, weighty 1, anchor and
			// fill set here apply to all labels and fields. Only gridx, gridy and weightx change
			// per cell.
			final GridBagConstraints c2 = new GridBagConstraints();
			controlPanel.setLayout(gridbag2);
			final JLabel nameLabel = new JLabel(Language.get(new ObfuscatedString(new long[] { -1249118540704747181L, 6949297932355668L, 5897603057869485852L }).toString()));
			c2.gridx = 0;
			c2.gridy = 0;
			c2.weightx = 0;
			c2.weighty = 1;
			c2.insets.left = 5;
			c2.insets.top = 5;
			c2.anchor = GridBagConstraints.NORTHWEST;
			c2.fill = GridBagConstraints.HORIZONTAL;
			gridbag2.setConstraints(nameLabel, c2);
			controlPanel.add(nameLabel);
			nameField = new JTextField(effectName);
			nameField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -7867509081464211325L, 1245140531537235529L, 8806194879396703136L, -611857807014361517L, -954084377172637900L }).toString()));
			nameField.setColumns(30);
			c2.gridx = 1;
			c2.weightx = 1;
			gridbag2.setConstraints(nameField, c2);
			controlPanel.add(nameField);
			
			// Row 0 holds the name, so entry i lands on row i + 1; with three entries the grid has
			// rows 0 to 3.
			final JLabel[] labels = new JLabel[LocalizedStrings.entries.length];
			valueFields = new JTextField[LocalizedStrings.entries.length];
			for (int i = 0; i < LocalizedStrings.entries.length; i++)
			{
				labels[i] = new JLabel(LocalizedStrings.entries[i][1]);
				c2.gridx = 0;
				c2.gridy = i + 1;
				c2.weightx = 0;
				gridbag2.setConstraints(labels[i], c2);
				controlPanel.add(labels[i]);
				valueFields[i] = new JTextField(strs.lookup(LocalizedStrings.entries[i][0]));
				valueFields[i].setToolTipText(LocalizedStrings.entries[i][2]);
				c2.gridx = 1;
				c2.weightx = 1;
				gridbag2.setConstraints(valueFields[i], c2);
				controlPanel.add(valueFields[i]);
			}
			
			// The field panel fills column 0 and takes all extra space; the button column beside
			// it gets weightx 0.
			c.gridx = 0;
			c.gridy = 0;
			c.weightx = 1;
			c.weighty = 1;
			c.insets.bottom = 5;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.BOTH;
			gridbag.setConstraints(controlPanel, c);
			pane.add(controlPanel);
		}
		{
			//button and dummy panel
			final JPanel buttonPanel = new JPanel();
			final GridBagLayout gridbag1 = new GridBagLayout();
			final GridBagConstraints c1 = new GridBagConstraints();
			buttonPanel.setLayout(gridbag1);
			{
				okButton = new JButton(Language.get(new ObfuscatedString(new long[] { -1131450859790525846L, 9071698707028312630L }).toString()));
				okButton.addActionListener(this);
				c1.gridx = 0;
				c1.gridy = 0;
				c1.weightx = 1;
				c1.insets.top = 5;
				c1.anchor = GridBagConstraints.NORTHWEST;
				c1.fill = GridBagConstraints.HORIZONTAL;
				gridbag1.setConstraints(okButton, c1);
				buttonPanel.add(okButton);
			}
			{
				cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] { 6524526917225642073L, -4684789937304453154L }).toString()));
				cancelButton.addActionListener(this);
				// Both key strokes are in the cancel button's window-wide input map, so they fire
				// from any focused component in the dialog. This one runs CancelParameterAction
				// and the next runs NavigationAction.
				cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 6374464769532522770L, -4295065298511341575L }).toString()), new ObfuscatedString(new long[] { -537046964123696556L, 9120447071397257417L, 3751694830951569381L }).toString());
				cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -537046964123696556L, 9120447071397257417L, 3751694830951569381L }).toString(), cancelAction);
				
				cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 3056321961748962639L, 4771334500291951109L }).toString()), new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString());
				cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString(), navigationAction);
				
				c1.gridy = 1;
				gridbag1.setConstraints(cancelButton, c1);
				buttonPanel.add(cancelButton);
			}
			{
				//vertical spacer
				JPanel spacerPanel = new JPanel();
				// This spacer has weighty 1 and pushes OK and Cancel to the top of the column.
				c1.gridy = 2;
				c1.weighty = 1;
				c1.fill = GridBagConstraints.BOTH;
				gridbag1.setConstraints(spacerPanel, c1);
				buttonPanel.add(spacerPanel);
			}
			// The button column keeps gridy 0, weighty 1, fill BOTH and the bottom inset of 5 from
			// the field panel's constraints.
			c.gridx = 1;
			c.weightx = 0;
			c.insets.right = 5;
			c.insets.left = 5;
			gridbag.setConstraints(buttonPanel, c);
			pane.add(buttonPanel);
		}
		
		FocusTraversalPolicy focusPolicy = new NavigationFocusPolicy(this);
		this.setFocusTraversalPolicy(focusPolicy);
		
		this.pack();
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		// Cancel leaves accepted untouched; only accept ever sets it true, and it disposes right
		// after.
		if (source == cancelButton) this.dispose();
		else if (source == okButton) accept();
	}
	
	//action for ok button
	public final void accept()
	{
		// A disabled name field means lockFields has run, so the dialog closes as not accepted.
		if (!nameField.isEnabled())
		{
			accepted = false;
			this.dispose();
		}
		else
		{
			accepted = true;
			this.dispose();
		}
	}
	
	/**
	 * Makes the dialog read-only: disables the name field and every value field, then moves focus
	 * to OK, so pressing OK closes the dialog through accept with accepted false.
	 */
	public final void lockFields()
	{
		nameField.setEnabled(false);
		for (int i = 0; i < valueFields.length; i++)
		{
			valueFields[i].setEnabled(false);
		}
		okButton.grabFocus();
	}
}
