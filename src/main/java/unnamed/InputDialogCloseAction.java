package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Closes the input dialog.
 *
 */
final class InputDialogCloseAction extends AbstractAction {
	private TextInputDialog2 dialog;
	
	/**
	 * Closes without setting confirmed, so it stays false. A null dialog is rejected at
	 * construction.
	 */
	InputDialogCloseAction(final TextInputDialog2 inDialog) {
		super();
		
		// check assertions
		Objects.requireNonNull(inDialog);
		
		dialog = inDialog;
	}
	
	/**
	 * Perform action.
	 * Closes the sub-dialog.
	 *
	 * @param currEvent action event
	 */
	public final void actionPerformed(final ActionEvent currEvent) {
		dialog.dispose();
	}
}
