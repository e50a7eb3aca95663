/*
 * Key-bound cancel for ParameterDialog2: sets accepted to false and disposes the dialog. Building
 * it with a null dialog throws NullPointerException.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelParameterAction extends AbstractAction
{
	private ParameterDialog2 dialog;
	
	CancelParameterAction(ParameterDialog2 holder)
	{
		super();
		Objects.requireNonNull(holder);
		dialog = holder;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		dialog.accepted = false;
		dialog.dispose();
	}
}
