package unnamed;

/**
 * Button of ControlPanel2 that is on only while the view enables it (setControlsEnabled).
 */
final class SixthButton extends FirstButton {

	SixthButton(ControlPanel2 pwner) {
		super(pwner, "[-]");
	}
}
