package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Closes the owning dialog.
 *
 */
final class OwnerCloseAction extends AbstractAction {
	private LabelColorDialog owner;
	
	/**
	 * Disposes the LabelColorDialog passed in. A null owner is rejected at construction.
	 */
	OwnerCloseAction(final LabelColorDialog inOwner) {
		super();
		
		// check assertions
		Objects.requireNonNull(inOwner);
		
		owner = inOwner;
	}
	
	/**
	 * Perform action.
	 *
	 * @param currEvent action event
	 */
	public final void actionPerformed(final ActionEvent currEvent) {
		owner.dispose();
	}
}
