package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Opens the find dialog of the owning ParameterDialog when its key binding fires.
 */
final class FindAction extends AbstractAction {
	private ParameterDialog dialog;    //the dialog to open the find dialog for
	
	FindAction(final ParameterDialog dialog) {
		super();
		// A null dialog fails here rather than on the first key press.
		Objects.requireNonNull(dialog);
		this.dialog = dialog;
	} //FindAction()
	
	@Override
	public final void actionPerformed(final ActionEvent e) {
		dialog.openFindDialog();
	} //actionPerformed()
} //final class FindAction extends AbstractAction
