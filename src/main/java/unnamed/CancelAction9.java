/*
 * Swing action that cancels a TimeRangeDialog2: it clears the dialog's confirmed flag and then
 * disposes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction9 extends AbstractAction
{
	//	PRIVATE MEMBERS
	private TimeRangeDialog2 dialog;
	
	//	CONSTRUCTOR
	
	CancelAction9(TimeRangeDialog2 owner)
	{
		super();
		dialog = Objects.requireNonNull(owner);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// The flag is cleared before dispose, so code that reads it once the dialog closes sees a
		// cancel.
		dialog.confirmed = false;
		dialog.dispose();
	}
}
