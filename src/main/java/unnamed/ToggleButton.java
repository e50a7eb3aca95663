/*
 * Lettered button in SwitchPanel whose setControlsEnabled only recolours it: highlightColor when
 * true and forwardButton's background otherwise, so forwardButton must already exist.
 */
package unnamed;

import java.util.Objects;

import javax.swing.JButton;

public final class ToggleButton extends JButton {
	private SwitchPanel panel;
	
	public ToggleButton(SwitchPanel switchPanel, String s) {
		super(s);
		Objects.requireNonNull(switchPanel);
		panel = switchPanel;
	}
	
	public final void setControlsEnabled(boolean b) {
		if (b) {
			setBackground(SwitchPanel.highlightColor);
		} else {
			setBackground(panel.forwardButton.getBackground());
		}
	}
}
