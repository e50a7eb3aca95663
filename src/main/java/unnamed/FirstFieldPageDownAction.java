package unnamed;

/**
 * Lowers the first value by 5, held within -50..0.
 */
final class FirstFieldPageDownAction extends FirstFieldDownAction {
	FirstFieldPageDownAction(SettingsDialog2 dialog) {
		super(dialog, -5);
	}
}
