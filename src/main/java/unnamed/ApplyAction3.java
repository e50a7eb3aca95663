/*
 * Swing action bound to a window-wide key in the gain dialog. Firing it hands the typed text to
 * GainDialog.applyText, which checks it, applies it and closes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ApplyAction3 extends AbstractAction
{
	//	PRIVATE MEMBERS
	private GainDialog dialog;
	
	//	CONSTRUCTOR
	
	ApplyAction3(GainDialog dialog)
	{
		super();
		this.dialog = Objects.requireNonNull(dialog);
	}
	
	//	IMPLEMENTATION

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.applyText();
	}
}
