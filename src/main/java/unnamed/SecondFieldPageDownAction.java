package unnamed;

/**
 * Lowers the second value by 5, held within -50..0.
 */
final class SecondFieldPageDownAction extends SecondFieldDownAction {
	SecondFieldPageDownAction(SettingsDialog2 dialog) {
		super(dialog, -5);
	}
}
