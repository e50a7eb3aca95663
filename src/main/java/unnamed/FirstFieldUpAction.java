package unnamed;

/**
 * Raises the first value by 1, held within -50..0.
 */
final class FirstFieldUpAction extends FirstFieldDownAction {
	FirstFieldUpAction(SettingsDialog2 dialog) {
		super(dialog, 1);
	}
}
