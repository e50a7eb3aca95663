package unnamed;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Chooses the recording input device and its channel mode (0 stereo, 1 left, 2 right). After
 * setVisible returns, accepted tells whether OK was pressed, and selectedIndex and channelMode hold
 * the choice.
 */
public final class InputDeviceDialog extends JDialog implements ActionListener
{
	public boolean accepted;
	public int selectedIndex;
	public int channelMode;

	private JComboBox deviceBox;
	private JComboBox modeBox;
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * @param devices the input devices to choose from
	 * @param current the device now in use; it is preselected when it is in the list
	 * @param formats unused
	 * @param channels unused
	 * @param mode the channel mode now in use
	 * @param owner the frame the dialog belongs to
	 * @param modal unused: the caller sets modality
	 */
	public InputDeviceDialog(DeviceInfo[] devices, DeviceInfo current, Object formats, Object channels, int mode, JFrame owner, boolean modal)
	{
		super(owner);
		setTitle("Input");
		accepted = false;
		selectedIndex = 0;
		channelMode = Math.max(0, Math.min(2, mode));
		deviceBox = new JComboBox();
		for (int i = 0; devices != null && i < devices.length; i++)
		{
			deviceBox.addItem(devices[i].getName());
			if (current != null && current.matches(devices[i])) selectedIndex = i;
		}
		if (deviceBox.getItemCount() > 0) deviceBox.setSelectedIndex(selectedIndex);
		modeBox = new JComboBox(new String[] {"Stereo", "Left", "Right"});
		modeBox.setSelectedIndex(channelMode);
		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.add(new JLabel("Device"));
		fields.add(deviceBox);
		fields.add(new JLabel("Channels"));
		fields.add(modeBox);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		getContentPane().add(fields, "Center");
		getContentPane().add(buttons, "South");
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
		{
			accepted = deviceBox.getItemCount() > 0;
			selectedIndex = Math.max(0, deviceBox.getSelectedIndex());
			channelMode = modeBox.getSelectedIndex();
		}
		dispose();
	}
}
