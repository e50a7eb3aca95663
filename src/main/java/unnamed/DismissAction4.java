/*
 * Swing action that closes the gain dialog by disposing it without applying the text field's
 * value. It is bound to a key that works anywhere in the window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class DismissAction4 extends AbstractAction
{
	//	PRIVATE MEMBERS
	private GainDialog dialog;
	
	//	CONSTRUCTOR
	
	DismissAction4(GainDialog dialog)
	{
		super();
		this.dialog = Objects.requireNonNull(dialog);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.dispose();
	}
}
