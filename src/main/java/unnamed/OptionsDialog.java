/*
 * Dialog that edits the three boolean flags of AppSettings.audioSettings through check boxes. The
 * content pane holds two nested GridBag panels: on the left a heading label above the three check
 * boxes, on the right OK above Cancel. The boxes are filled from the flags at construction. Only
 * OK writes them back, after passing the settings object to Undo.storeUndo, while the Cancel
 * button and closing the window just dispose the dialog.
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public final class OptionsDialog extends JDialog implements ActionListener
{
	/**
	 * optionTwoBox is loaded from and saved to audioSettings.optionOne, and optionOneBox to
	 * optionTwo; the pairing is the same in the constructor and in actionPerformed, so each box
	 * round-trips the same flag.
	 */
	private JCheckBox optionTwoBox;
	private JCheckBox optionOneBox;
	private JCheckBox optionThreeBox;
	private JButton okButton;
	private JButton cancelButton;

	public OptionsDialog(final JFrame parent)
	{
		super(parent);
		// Bound below to the Cancel button's key stroke through its input and action maps.
		final DisposeAction disposeAction = new DisposeAction(this);
		this.setTitle(Language.get(new ObfuscatedString(new long[]{-2788426996425212490L,396223750694766338L,-6989759371866554191L}).toString()));
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints constraints = new GridBagConstraints();
		this.getContentPane().setLayout(layout);
		final JPanel radioPanel = new JPanel();
		final GridBagLayout radioLayout = new GridBagLayout();
		// Reused for all four rows of the left panel, so insets accumulate: the heading has none,
		// the first box gets top 5 and left 15, and later boxes drop the top gap but keep the
		// 15-pixel indent. The last box also adds bottom 5.
		final GridBagConstraints radioConstraints = new GridBagConstraints();
		radioPanel.setLayout(radioLayout);
		final JLabel radioLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-8330064805901377704L,7227096509264888447L,-3095371318394731049L,-3340568610418550752L,-2307898257122131197L,-7911637443923707818L}).toString()));
		radioConstraints.gridx = 0;
		radioConstraints.gridy = 0;
		radioConstraints.weightx = 1;
		radioConstraints.weighty = 1;
		radioConstraints.fill = GridBagConstraints.HORIZONTAL;
		radioConstraints.anchor = GridBagConstraints.NORTHWEST;
		radioLayout.setConstraints(radioLabel, radioConstraints);
		radioPanel.add(radioLabel);
		this.optionOneBox = new JCheckBox(Language.get(new ObfuscatedString(new long[]{1499930127446370835L,-554523115665094736L,-8370893848440418197L,4031391817090815978L}).toString()));
		this.optionOneBox.setSelected(AppSettings.audioSettings.optionTwo);
		this.optionOneBox.setToolTipText(Language.get(new ObfuscatedString(new long[]{7445679535012496150L,636792945048305699L,-5522202367796796256L,1240106899788241921L,2795352405245624604L,-5700321882826343838L,-7622434387177424732L}).toString()));
		radioConstraints.gridy = 1;
		radioConstraints.insets.top = 5;
		radioConstraints.insets.left = 15;
		radioLayout.setConstraints(this.optionOneBox, radioConstraints);
		radioPanel.add(this.optionOneBox);
		this.optionTwoBox = new JCheckBox(Language.get(new ObfuscatedString(new long[]{-3532540842618614815L,4833895387034714869L,-5308309156258114317L,-1669407602663646983L,-130196415797320896L}).toString()));
		this.optionTwoBox.setSelected(AppSettings.audioSettings.optionOne);
		this.optionTwoBox.setToolTipText(Language.get(new ObfuscatedString(new long[]{-2779441091285320677L,3539704203868464386L,-4358295431148637173L,3543311303633194412L,4757068217383219970L,7332037498936592703L,4330644521232868777L,7113916393540226637L,4938809236949221730L}).toString()));
		radioConstraints.gridy = 2;
		// Cleared so that only the first box is set apart from the heading.
		radioConstraints.insets.top = 0;
		radioLayout.setConstraints(this.optionTwoBox, radioConstraints);
		radioPanel.add(this.optionTwoBox);
		this.optionThreeBox = new JCheckBox(Language.get(new ObfuscatedString(new long[]{-7237065655609955213L,-3352942547084712908L,-2601495890761518169L,1836946372623448061L}).toString()));
		this.optionThreeBox.setSelected(AppSettings.audioSettings.optionThree);
		this.optionThreeBox.setToolTipText(Language.get(new ObfuscatedString(new long[]{7156246778477963497L,-6611177967669971024L,4258130887672152500L,-789323591818369801L,-522797412283229387L,-641114883794814356L,-1218654779826348518L}).toString()));
		radioConstraints.gridy = 3;
		// Added only for the last box, which leaves a gap under the list.
		radioConstraints.insets.bottom = 5;
		radioLayout.setConstraints(this.optionThreeBox, radioConstraints);
		radioPanel.add(this.optionThreeBox);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.insets.left = 5;
		constraints.insets.top = 5;
		// HORIZONTAL fill with weightx 1 lets the left panel take the dialog's spare width.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		layout.setConstraints(radioPanel, constraints);
		this.getContentPane().add(radioPanel);
		final JPanel buttonPanel = new JPanel();
		final GridBagLayout buttonLayout = new GridBagLayout();
		// Separate constraints for the button column: OK goes in row 0 and Cancel in row 1 with a
		// 5-pixel top gap.
		final GridBagConstraints buttonConstraints = new GridBagConstraints();
		buttonPanel.setLayout(buttonLayout);
		this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{-5853913234531850383L,-2809621117103502607L}).toString()));
		this.okButton.addActionListener(this);
		buttonConstraints.gridx = 0;
		buttonConstraints.gridy = 0;
		buttonConstraints.weightx = 1;
		buttonConstraints.weighty = 1;
		buttonConstraints.anchor = GridBagConstraints.NORTHWEST;
		buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonLayout.setConstraints(this.okButton, buttonConstraints);
		buttonPanel.add(this.okButton);
		this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{-4440295783249544884L,-8328609004663816400L}).toString()));
		this.cancelButton.addActionListener(this);
		// The action name here must match the key used in the action map below, or the key stroke
		// reaches nothing; WHEN_IN_FOCUSED_WINDOW makes it fire from anywhere in the dialog.
		this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{-6173786613156680779L,3470571962561206056L}).toString()),new ObfuscatedString(new long[]{6978015421282992945L,-1567014697395809720L,3639392980326388208L}).toString());
		this.cancelButton.getActionMap().put(new ObfuscatedString(new long[]{6978015421282992945L,-1567014697395809720L,3639392980326388208L}).toString(),disposeAction);
		buttonConstraints.gridy = 1;
		buttonConstraints.insets.top = 5;
		buttonLayout.setConstraints(this.cancelButton, buttonConstraints);
		buttonPanel.add(this.cancelButton);
		// Still row 0 and still carrying the left and top insets set for the left panel; the right
		// inset is added, and weightx 0 keeps the button column at its preferred width.
		constraints.gridx = 1;
		constraints.weightx = 0;
		constraints.insets.right = 5;
		layout.setConstraints(buttonPanel, constraints);
		this.getContentPane().add(buttonPanel);
		this.pack();
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		if(e.getSource() == this.okButton)
		{
			// Runs before the three flags are assigned, so the settings object still holds the old
			// values when storeUndo is called.
			Undo.storeUndo(new Object[]{AppSettings.audioSettings}, Language.get(new ObfuscatedString(new long[]{-442234863191415632L,-2725608350346462974L,-7470586613304392185L,-2414872708709303923L}).toString()), (byte)-1, 0, null);
			AppSettings.audioSettings.optionOne = this.optionTwoBox.isSelected();
			AppSettings.audioSettings.optionTwo = this.optionOneBox.isSelected();
			AppSettings.audioSettings.optionThree = this.optionThreeBox.isSelected();
			this.dispose();
		}
		else if(e.getSource() == this.cancelButton)
		{
			// Leaves audioSettings unchanged; the check box states are discarded with the dialog.
			this.dispose();
		}
	}
}
