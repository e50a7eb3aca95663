package unnamed;

/**
 * Lowers the third value by 10, held within 0..250.
 */
final class ThirdFieldPageDownAction extends ThirdFieldDownAction {
	ThirdFieldPageDownAction(SettingsDialog2 dialog) {
		super(dialog, -10);
	}
}
