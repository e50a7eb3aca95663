package unnamed;

/**
 * Button of ControlPanel2 that is on only while the view enables it (setControlsEnabled).
 */
final class FifthButton extends FirstButton {

	FifthButton(ControlPanel2 pwner) {
		super(pwner, "[+]");
	}
}
