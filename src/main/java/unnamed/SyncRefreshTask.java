package unnamed;

import java.util.Objects;

/**
 * Runs on the event thread for SettingsDialog2.runOnEventThread: shows the dialog's stored values
 * in its fields and sliders.
 */
final class SyncRefreshTask implements Runnable {
	private SettingsDialog2 dialog;

	SyncRefreshTask(final SettingsDialog2 dialog) {
		Objects.requireNonNull(dialog);
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.refreshFields();
	}
}
