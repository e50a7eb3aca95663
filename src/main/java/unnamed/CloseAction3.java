package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * An action that handles (and invokes) window closing.
 */
final class CloseAction3 extends AbstractAction
{
	// Parent dialog.
	private EffectOrderDialog dialog;
	
	/**
	 * Constructor of the class.
	 * 
	 * @param dialog						The parent dialog.
	 */
	CloseAction3(EffectOrderDialog dialog)
	{
		// Super.
		super();
		
		// Check and store.
		Objects.requireNonNull(dialog);
		this.dialog = dialog;
	}

	/**
	 * Disposes the dialog without touching accepted, so the caller sees the same result as a
	 * cancel.
	 */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Close dialog.
		dialog.dispose();
	}
}
