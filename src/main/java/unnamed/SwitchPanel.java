/*
 * Builds a row of two lettered toggle buttons and two transfer buttons, kept at small fixed sizes
 * to the right of a stretching spacer. The whole row is hidden unless Version.NEXT_VERSION is set,
 * but the buttons are created either way, so the fields are never null after construction.
 * setControlsEnabled enables or disables all four together.
 */
package unnamed;

import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.version.Version;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class SwitchPanel extends JPanel {
	/**
	 * Shared colour that ToggleButton uses to mark a highlighted toggle; it is static and public,
	 * so one assignment affects every toggle highlighted afterwards.
	 */
	public static Color highlightColor = new Color(0, 120, 215);
    ToggleButton firstToggle, secondToggle;
    JButton forwardButton, reverseButton;

    public SwitchPanel() {
    	final GridBagLayout utilLayout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
    	this.setLayout(utilLayout);

		JPanel spacer;
		Dimension d;
		
		spacer = new JPanel();
		// The spacer cell takes all extra width through weightx 1, which pushes the fixed-size
		// buttons to the right.
		c.gridx = 0; c.gridy = 0; c.weightx = 1.0f; c.weighty = 1.0f; c.fill = GridBagConstraints.NONE; c.anchor = GridBagConstraints.NORTHWEST;
		utilLayout.setConstraints(spacer, c);
		this.add(spacer);
		
		d = new Dimension(18, 18);
		this.firstToggle = new ToggleButton(this, "A");
		this.firstToggle.setFont(LAF.MEDIUMFONT);
		this.firstToggle.setPreferredSize(d);
		// Only the first toggle has its border removed.
		this.firstToggle.setBorder(null);
		c.gridx = 1; c.weightx = 0;
		utilLayout.setConstraints(this.firstToggle, c);
		this.add(this.firstToggle);
		
		this.secondToggle = new ToggleButton(this, "B");
		this.secondToggle.setFont(LAF.MEDIUMFONT);
		this.secondToggle.setPreferredSize(d);
		// From here on every control keeps a left gap of 5, because c is reused.
		c.gridx = 2; c.insets.left = 5;
		utilLayout.setConstraints(this.secondToggle, c);
		this.add(this.secondToggle);
		
		// Both transfer buttons share this 40x18 size.
		d = new Dimension(40, 18);
		this.forwardButton = new JButton("A -> B");
		this.forwardButton.setFont(LAF.MEDIUMFONT);
		this.forwardButton.setPreferredSize(d);
		c.gridx = 3;
		utilLayout.setConstraints(this.forwardButton, c);
		this.add(this.forwardButton);

		this.reverseButton = new JButton("B -> A");
		this.reverseButton.setFont(LAF.MEDIUMFONT);
		this.reverseButton.setPreferredSize(d);
		c.gridx = 4;
		utilLayout.setConstraints(this.reverseButton, c);
		this.add(this.reverseButton);
		
		if (!Version.NEXT_VERSION) {
			this.firstToggle.setVisible(false);
			this.secondToggle.setVisible(false);
			this.forwardButton.setVisible(false);
			this.reverseButton.setVisible(false);
		}
    }
    
    public final void setControlsEnabled(boolean enabled) {
		this.firstToggle.setEnabled(enabled);
		this.secondToggle.setEnabled(enabled);
		this.forwardButton.setEnabled(enabled);
		this.reverseButton.setEnabled(enabled);
    }
}
