package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Confirms the input dialog.
 *
 */
final class ConfirmAction2 extends AbstractAction {
	private TextInputDialog2 dialog;
	
	/**
	 * Delegates to confirm(), so the key binding sets the same flag as the OK button. A null
	 * dialog is rejected here.
	 */
	ConfirmAction2(final TextInputDialog2 inDialog) {
		super();
		
		// check assertions
		Objects.requireNonNull(inDialog);
		
		dialog = inDialog;
	}
	
	/**
	 * Perform action.
	 * Confirms the input and closes the dialog.
	 *
	 * @param currEvent action event
	 */
	public final void actionPerformed(final ActionEvent currEvent) {
		dialog.confirm();
	}
}
