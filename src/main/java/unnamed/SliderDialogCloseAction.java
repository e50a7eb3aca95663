package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Disposes the slider dialog.
 *
 */
final class SliderDialogCloseAction extends AbstractAction {
	private SliderInputDialog dialog;
	
	/**
	 * Closes the given dialog. A null dialog is rejected here rather than when the key is pressed.
	 */
	SliderDialogCloseAction(final SliderInputDialog inDialog) {
		super();
		
		// check assertions
		Objects.requireNonNull(inDialog);
		
		dialog = inDialog;
	}
	
	/**
	 * Perform action.
	 * Closes the dialog.
	 *
	 * @param currEvent action event
	 */
	public final void actionPerformed(final ActionEvent currEvent) {
		dialog.dispose();
	}
}
