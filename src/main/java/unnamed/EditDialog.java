package unnamed;

import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.TimeStringDialog;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The time of a clip on the time line: where it starts and where it ends. With confirm ticked the
 * clip moves to the new start and keeps its length; otherwise its start and end are cut to the two
 * times. accepted tells whether OK closed it with valid times.
 */
public final class EditDialog extends JDialog implements ActionListener
{
	public TimeStringDialog startField;
	public TimeStringDialog endField;
	public JCheckBox confirm;
	public boolean accepted;
	private JButton okButton;
	private JButton cancelButton;

	public EditDialog(AppController clip, JFrame owner)
	{
		super(owner);
		setTitle(Language.get("Clip"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.startField = new TimeStringDialog();
		this.startField.setTime(clip.getEnd());
		this.endField = new TimeStringDialog();
		this.endField.setTime(clip.getStep());
		this.confirm = new JCheckBox(Language.get("Move"));
		this.okButton = new JButton(Language.get("OK"));
		this.okButton.addActionListener(this);
		this.cancelButton = new JButton(Language.get("Cancel"));
		this.cancelButton.addActionListener(this);
		JPanel panel = new JPanel(new GridLayout(4, 2, 5, 5));
		panel.add(new JLabel(Language.get("Start")));
		panel.add(this.startField);
		panel.add(new JLabel(Language.get("End")));
		panel.add(this.endField);
		panel.add(this.confirm);
		panel.add(new JLabel());
		panel.add(this.okButton);
		panel.add(this.cancelButton);
		getContentPane().add(panel);
		this.accepted = false;
		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == this.okButton)
		{
			try
			{
				// The end must lie after the start unless the clip only moves.
				if (this.startField.getTime() < 0.0 || (!this.confirm.isSelected() && this.endField.getTime() <= this.startField.getTime()))
					return;
			}
			catch (NumberFormatException ex)
			{
				return;
			}
			this.accepted = true;
		}
		dispose();
	}
}
