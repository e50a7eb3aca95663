/*
 * Builds the trainer's options tab on a grid bag: three check boxes that report their changes to
 * the dialog, then a note-length spinner whose millisecond value the panel stores in seconds.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The options tab of the trainer: three options whose changes the dialog handles, and the time
 * each note sounds, in milliseconds, which this panel writes to Settings.delaySeconds.
 */
public final class OptionsPanel extends JPanel
{
	public JCheckBox optionOneBox;
	public JCheckBox optionTwoBox;
	public JCheckBox optionThreeBox;
	public JSpinner delaySpinner;

	public OptionsPanel(PracticeDialog listener)
	{
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(layout);
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets.top = 5;
		c.insets.left = 5;

		optionOneBox = new JCheckBox("Common scale names");
		optionTwoBox = new JCheckBox("Chords of the first mode");
		optionThreeBox = new JCheckBox("Keep settings");
		JCheckBox[] boxes = {optionOneBox, optionTwoBox, optionThreeBox};
		for (int i = 0; i < boxes.length; i++)
		{
			boxes[i].addItemListener(listener);
			// Each box takes its own row, 0 to 2, and spans both columns of the label and spinner
			// row.
			c.gridy = i;
			c.gridwidth = 2;
			layout.setConstraints(boxes[i], c);
			add(boxes[i]);
		}

		JLabel label = new JLabel("Note length (ms)");
		c.gridy = 3;
		// Back to one column, so the label and spinner sit side by side in row 3.
		c.gridwidth = 1;
		layout.setConstraints(label, c);
		add(label);

		// Accepts 50 to 5000 ms in 50 ms steps and starts at 500.
		delaySpinner = new JSpinner(new SpinnerNumberModel(Float.valueOf(500.0F), Float.valueOf(50.0F), Float.valueOf(5000.0F), Float.valueOf(50.0F)));
		// Divides by 1000, so 500 ms becomes 0.5 seconds; Settings is written only when the value
		// changes.
		delaySpinner.addChangeListener(e -> Settings.delaySeconds = ((Number) delaySpinner.getValue()).floatValue() / 1000.0F);
		c.gridx = 1;
		// The spinner's weights take the spare space, and the NORTHWEST anchor keeps all controls
		// top-left.
		c.weightx = 1;
		c.weighty = 1;
		layout.setConstraints(delaySpinner, c);
		add(delaySpinner);
	}
}
