package unnamed;

import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button of ControlPanel2 with an icon, on only while the view enables it (setControlsEnabled).
 */
final class SeventhButton extends JButton {

	private ControlPanel2 owner;

	SeventhButton(ControlPanel2 pwner, ImageIcon icon) {
		super(icon);

		Objects.requireNonNull(pwner);
		this.owner = pwner;
	}
}
