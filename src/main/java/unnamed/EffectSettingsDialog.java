/*
 * Fills the three combo boxes from the device arrays and preselects entries that match the current
 * devices. The public fields start out as those preselections. On OK, actionPerformed copies the
 * controls back into the fields and sets confirmed, and Cancel only disposes. Callers read the
 * fields once the dialog is gone and use confirmed to tell OK from cancel.
 */
package unnamed;

import com.recordingblogs.util.lang.Language;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The input of a track for recording: an audio input device with its channel mode (0 both
 * channels, 1 left, 2 right), or a MIDI input device. The choice can go to every track. After OK,
 * confirmed is set and the fields hold the choice (indices into the device arrays given).
 */
public final class EffectSettingsDialog extends JDialog implements ActionListener
{
	public boolean confirmed;
	public boolean useMidiInput;
	public boolean applyToAll;
	public int inputIndex;
	public int midiInputIndex;
	public int bitDepthMode;

	private JRadioButton audioButton;
	private JRadioButton midiButton;
	private JComboBox inputBox;
	private JComboBox modeBox;
	private JComboBox midiBox;
	private JCheckBox allBox;
	private JButton okButton;
	private JButton cancelButton;

	public EffectSettingsDialog(DeviceInfo[] inputs, DeviceInfo input, DeviceInfo[] midiInputs, DeviceInfo midiInput, int bitDepthMode, JFrame owner, boolean showApplyToAll)
	{
		super(owner);
		setTitle(Language.get("Input"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.inputBox = new JComboBox();
		for (int i = 0; i < inputs.length; i++)
		{
			this.inputBox.addItem(inputs[i].getName());
			// When several entries match, the last match wins, because each match selects its
			// entry again.
			if (input != null && input.matches(inputs[i]))
				this.inputBox.setSelectedIndex(i);
		}
		this.modeBox = new JComboBox(new String[] {Language.get("Stereo"), Language.get("Left"), Language.get("Right")});
		// An out-of-range mode is clamped before use, so 5 selects Right (2) and -3 selects Stereo
		// (0), since setSelectedIndex would reject it.
		this.modeBox.setSelectedIndex(Math.min(Math.max(bitDepthMode, 0), 2));
		this.midiBox = new JComboBox();
		// A null MIDI array counts as empty: midiBox stays empty and the MIDI button is disabled.
		int midiCount = (midiInputs != null) ? midiInputs.length : 0;
		for (int i = 0; i < midiCount; i++)
		{
			this.midiBox.addItem(midiInputs[i].getName());
			if (midiInput != null && midiInput.matches(midiInputs[i]))
				this.midiBox.setSelectedIndex(i);
		}
		// The radio choice depends only on whether a current MIDI device was passed, not on
		// whether it matched an entry in midiBox.
		this.audioButton = new JRadioButton(Language.get("Audio"), midiInput == null);
		this.midiButton = new JRadioButton(Language.get("MIDI"), midiInput != null);
		this.midiButton.setEnabled(midiCount > 0);
		ButtonGroup group = new ButtonGroup();
		group.add(this.audioButton);
		group.add(this.midiButton);
		this.allBox = new JCheckBox(Language.get("All tracks"));
		this.allBox.setVisible(showApplyToAll);
		this.okButton = new JButton(Language.get("OK"));
		this.okButton.addActionListener(this);
		this.cancelButton = new JButton(Language.get("Cancel"));
		this.cancelButton.addActionListener(this);
		// Five rows of two; the empty label pads the checkbox row so OK and Cancel share the last
		// row.
		JPanel panel = new JPanel(new GridLayout(5, 2, 5, 5));
		panel.add(this.audioButton);
		panel.add(this.inputBox);
		panel.add(new JLabel(Language.get("Channels")));
		panel.add(this.modeBox);
		panel.add(this.midiButton);
		panel.add(this.midiBox);
		panel.add(this.allBox);
		panel.add(new JLabel());
		panel.add(this.okButton);
		panel.add(this.cancelButton);
		getContentPane().add(panel);
		this.confirmed = false;
		// Adding a box's first item selects it, so these indices are -1 only when a box has no
		// items.
		this.inputIndex = this.inputBox.getSelectedIndex();
		this.midiInputIndex = this.midiBox.getSelectedIndex();
		this.bitDepthMode = this.modeBox.getSelectedIndex();
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == this.okButton)
		{
			this.useMidiInput = this.midiButton.isSelected();
			this.inputIndex = this.inputBox.getSelectedIndex();
			this.midiInputIndex = this.midiBox.getSelectedIndex();
			this.bitDepthMode = this.modeBox.getSelectedIndex();
			this.applyToAll = this.allBox.isSelected();
			// An audio input must be chosen when the audio input is used.
			if (!this.useMidiInput && this.inputIndex < 0)
				return;
			// The early return above leaves the dialog open and confirmed false, though the fields
			// already hold the new selections.
			this.confirmed = true;
		}
		// Cancel, and an accepted OK, both close the dialog; the window's close box also disposes
		// and leaves confirmed false.
		dispose();
	}
}
