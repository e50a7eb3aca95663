package unnamed;

import java.util.Objects;

import javax.swing.JTextField;

/**
 * Runs on the scheduler thread about 800 ms after an edit in one of SettingsDialog2's three value
 * fields. Only the last of a burst of edits does the work: a value inside the field's range is
 * stored and shown through SyncRefreshTask, anything else is left for focusLost to report.
 */
final class DelayedValidationTask2 implements Runnable {
	private SettingsDialog2 dialog;
	private JTextField field;

	DelayedValidationTask2(final SettingsDialog2 dialog, final JTextField field) {
		Objects.requireNonNull(dialog);
		this.dialog = dialog;
		this.field = field;
	}

	@Override
	public final void run() {
		if (dialog.pendingUpdates > 1) {
			dialog.pendingUpdates--;
			return;
		}
		int value;
		try {
			value = (int) Float.parseFloat(field.getText());
		} catch (NumberFormatException e) {
			dialog.pendingUpdates--;
			return;
		}
		boolean valid = true;
		if (field == dialog.firstField && value >= -50 && value <= 0)
			dialog.firstValue = value;
		else if (field == dialog.secondField && value >= -50 && value <= 0)
			dialog.secondValue = value;
		else if (field == dialog.thirdField && value >= 0 && value <= 250)
			dialog.thirdValue = value;
		else
			valid = false;
		if (valid) {
			// The refresh rewrites the fields; its document events must not queue new checks.
			dialog.suppressUpdates = true;
			dialog.runOnEventThread();
			dialog.suppressUpdates = false;
		}
		dialog.pendingUpdates--;
	}
}
