package unnamed;

import com.recordingblogs.util.lang.Language;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asks which channel of a two-channel file to keep when it is made mono. mode is 1 for the left
 * (first) channel and 2 for the right; confirmed is true only after OK. The dialog is modal.
 */
public final class StereoDialog extends JDialog implements ActionListener
{
	public boolean confirmed;
	public byte mode;
	private JRadioButton leftButton;
	private JRadioButton rightButton;
	private JButton okButton;
	private JButton cancelButton;

	public StereoDialog(JFrame frame)
	{
		super(frame);
		setModal(true);
		setTitle(Language.get("Stereo to mono"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		confirmed = false;
		mode = 1;
		leftButton = new JRadioButton(Language.get("Keep the left channel"), true);
		rightButton = new JRadioButton(Language.get("Keep the right channel"), false);
		ButtonGroup group = new ButtonGroup();
		group.add(leftButton);
		group.add(rightButton);
		okButton = new JButton(Language.get("OK"));
		okButton.addActionListener(this);
		cancelButton = new JButton(Language.get("Cancel"));
		cancelButton.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().setLayout(new GridLayout(3, 1, 5, 5));
		getContentPane().add(leftButton);
		getContentPane().add(rightButton);
		getContentPane().add(buttons);
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
		{
			mode = leftButton.isSelected() ? (byte) 1 : (byte) 2;
			confirmed = true;
		}
		dispose();
	}
}
