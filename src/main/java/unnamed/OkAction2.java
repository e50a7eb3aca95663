/*
 * Swing action that forwards the time-range dialog's OK command to
 * TimeRangeDialog2.validateAndClose. It holds a non-null reference to that dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class OkAction2 extends AbstractAction
{
	//	PRIVATE MEMBERS
	private TimeRangeDialog2 dialog;
	
	//	CONSTRUCTOR
	
	OkAction2(TimeRangeDialog2 owner)
	{
		super();
		dialog = Objects.requireNonNull(owner);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.validateAndClose();
	}
}
