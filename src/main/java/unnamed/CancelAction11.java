/*
 * Key-bound cancel for AudioFormatDialog3: clears the dialog's confirmed flag and disposes it,
 * matching the Cancel button. A null dialog is rejected when the action is built.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction11 extends AbstractAction
{
	private AudioFormatDialog3 dialog;
	
	CancelAction11(AudioFormatDialog3 holder)
	{
		super();
		Objects.requireNonNull(holder);
		dialog = holder;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		dialog.confirmed = false;
		dialog.dispose();
	}
}
