package unnamed;

/**
 * Raises the second value by 5, held within -50..0.
 */
final class SecondFieldPageUpAction extends SecondFieldDownAction {
	SecondFieldPageUpAction(SettingsDialog2 dialog) {
		super(dialog, 5);
	}
}
