/*
 * Key-bound Swing action of the text input dialog: it clears confirmed, then disposes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction6 extends AbstractAction {
	private TextInputDialog owner;
	CancelAction6(TextInputDialog dialog) {
		super();
		Objects.requireNonNull(dialog);
		owner = dialog;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.confirmed = false;
		owner.dispose();
	}
}
