/*
 * Swing action that calls the text input dialog's confirm(), so its key binding behaves exactly
 * like pressing OK.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class OkAction extends AbstractAction {
	private TextInputDialog owner;
	OkAction(TextInputDialog dialog) {
		super();
		Objects.requireNonNull(dialog);
		owner = dialog;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.confirm();
	}
}
