/*
 * Key-bound cancel for RadioChoiceDialog: it marks the dialog as not confirmed and then disposes
 * it, the same as the dialog's cancel button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ChoiceCancelAction extends AbstractAction {
	private RadioChoiceDialog dialog;

	ChoiceCancelAction(RadioChoiceDialog dialog) {
		Objects.requireNonNull(dialog);

		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent ae) {
		dialog.confirmed = false;

		dialog.dispose();
	}
}
