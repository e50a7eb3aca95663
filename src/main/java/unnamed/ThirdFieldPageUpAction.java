package unnamed;

/**
 * Raises the third value by 10, held within 0..250.
 */
final class ThirdFieldPageUpAction extends ThirdFieldDownAction {
	ThirdFieldPageUpAction(SettingsDialog2 dialog) {
		super(dialog, 10);
	}
}
