package unnamed;

/**
 * Raises the first value by 5, held within -50..0.
 */
final class FirstFieldPageUpAction extends FirstFieldDownAction {
	FirstFieldPageUpAction(SettingsDialog2 dialog) {
		super(dialog, 5);
	}
}
