package unnamed;

/**
 * Raises the third value by 1, held within 0..250.
 */
final class ThirdFieldUpAction extends ThirdFieldDownAction {
	ThirdFieldUpAction(SettingsDialog2 dialog) {
		super(dialog, 1);
	}
}
