package unnamed;

/**
 * Raises the second value by 1, held within -50..0.
 */
final class SecondFieldUpAction extends SecondFieldDownAction {
	SecondFieldUpAction(SettingsDialog2 dialog) {
		super(dialog, 1);
	}
}
