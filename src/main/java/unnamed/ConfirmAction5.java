/*
 * Key-bound action that runs AudioFormatDialog3.confirm, the same path as the OK button; a null
 * dialog is rejected when the action is built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ConfirmAction5 extends AbstractAction
{
	private AudioFormatDialog3 dialog;
	
	ConfirmAction5(AudioFormatDialog3 holder)
	{
		super();
		Objects.requireNonNull(holder);
		dialog = holder;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		dialog.confirm();
	}
}
