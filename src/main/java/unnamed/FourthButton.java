package unnamed;

/**
 * Zoom button of ControlPanel2: makes the rows lower.
 */
final class FourthButton extends FirstButton {

	FourthButton(ControlPanel2 pwner) {
		super(pwner, "\u2195-");
	}
}
