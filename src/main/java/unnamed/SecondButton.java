package unnamed;

/**
 * Zoom button of ControlPanel2: zooms the time axis out.
 */
final class SecondButton extends FirstButton {

	SecondButton(ControlPanel2 pwner) {
		super(pwner, "-");
	}
}
