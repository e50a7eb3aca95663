package unnamed;

/**
 * Zoom button of ControlPanel2: makes the rows higher.
 */
final class ThirdButton extends FirstButton {

	ThirdButton(ControlPanel2 pwner) {
		super(pwner, "\u2195+");
	}
}
