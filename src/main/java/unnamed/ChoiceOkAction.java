/*
 * Key-bound OK for RadioChoiceDialog: it delegates to applySelection, so the key press has the
 * same effect as the OK button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ChoiceOkAction extends AbstractAction {
	private RadioChoiceDialog dialog;

	ChoiceOkAction(RadioChoiceDialog dialog) {
		Objects.requireNonNull(dialog);

		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent ae) {
		dialog.applySelection();
	}
}
