/*
 * Dialog that counts down from a given number of seconds and reports through the public confirmed
 * flag whether time ran out (true) or the user dismissed it with its button or key binding
 * (false). The constructor lays out a 30-point label beside a single button and sets confirmed to
 * true. The countdown starts only when windowOpened schedules a CountdownTask at a fixed
 * one-second rate with no initial delay. That task and CancelAction write the package-private
 * secondsLeft, countdownLabel and confirmed fields directly and dispose the dialog.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

public final class CountdownDialog extends JDialog implements ActionListener, WindowListener
{
	JLabel countdownLabel;
	private JButton okButton;
	int secondsLeft;
	/**
	 * Stays true if the window is closed from its title bar, because windowClosing does nothing
	 * and only the button and its key binding set it to false.
	 */
	public boolean confirmed;
	
	public CountdownDialog(final int secondsLeft, final JFrame parent)
	{
		super(parent);
		// Created first so the key binding below can refer to it.
		final CancelAction cancelAction = new CancelAction(this);
		this.setTitle(Language.get(new ObfuscatedString(new long[]{-3818551627443075955L,3732079805101370781L,1896269061410779211L}).toString()) + "...");
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.addWindowListener(this);
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints constraints = new GridBagConstraints();
		this.getContentPane().setLayout(layout);
		final Font font = new Font(new ObfuscatedString(new long[]{6294804202361551349L,-7556360165910248035L}).toString(), Font.PLAIN, 30);
		// Shows the full starting count, such as 10 followed by the localized unit word; the first
		// tick replaces it almost at once.
		this.countdownLabel = new JLabel(Integer.toString(secondsLeft) + " " + Language.get(new ObfuscatedString(new long[]{7769842710615032590L,4566400881107196496L}).toString()));
		this.countdownLabel.setFont(font);
		// The same constraints object is reused for the button, so every field set here carries
		// over unless it is changed.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets.top = 5;
		constraints.insets.left = 5;
		constraints.insets.bottom = 5;
		layout.setConstraints(this.countdownLabel, constraints);
		this.getContentPane().add(this.countdownLabel);
		this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{8466716179319468047L,-6407097661053130661L}).toString()));
		this.okButton.addActionListener(this);
		// The action name in the input map must equal the key used in the action map below, or the
		// key stroke reaches nothing; WHEN_IN_FOCUSED_WINDOW makes it fire wherever focus is in
		// the dialog.
		this.okButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{1644123922932272343L,4226827852262099076L}).toString()),new ObfuscatedString(new long[]{-2451384189834198982L,2280234430788641927L,49225163588890876L}).toString());
		this.okButton.getActionMap().put(new ObfuscatedString(new long[]{-2451384189834198982L,2280234430788641927L,49225163588890876L}).toString(),cancelAction);
		constraints.gridx = 1;
		// Zero weight keeps the button at its preferred width and gives the spare width to the
		// label.
		constraints.weightx = 0;
		constraints.insets.right = 5;
		layout.setConstraints(this.okButton, constraints);
		this.getContentPane().add(this.okButton);
		this.secondsLeft = secondsLeft;
		this.confirmed = true;
		this.pack();
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		if(e.getSource() == this.okButton)
		{
			this.confirmed = false;//they hit the button to cancel, so it's not confirmed
			this.dispose();
		}
	}

	/**
	 * Scheduling here rather than in the constructor ties the countdown to the dialog becoming
	 * visible. With a delay of 0 the first tick fires at once, so a start of 5 shows 4 immediately
	 * and reaches 0 after about 4 seconds, closing the dialog with confirmed set to true.
	 */
	@Override
	public final void windowOpened(final WindowEvent e)
	{
		(new Timer()).scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
	}

	@Override
	public final void windowClosing(final WindowEvent e){}

	@Override
	public final void windowClosed(final WindowEvent e){}

	@Override
	public final void windowIconified(final WindowEvent e){}

	@Override
	public final void windowDeiconified(final WindowEvent e){}

	@Override
	public final void windowActivated(final WindowEvent e){}

	@Override
	public final void windowDeactivated(final WindowEvent e){}
}
