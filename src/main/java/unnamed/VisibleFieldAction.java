/*
 * Swing action on a TimeRangeDialog2 that opens the find dialog through showFindDialog. It acts
 * only while the dialog's second combo is visible and otherwise does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class VisibleFieldAction extends AbstractAction
{
	//	PRIVATE MEMBERS
	private TimeRangeDialog2 dialog;
	
	//	CONSTRUCTOR
	
	VisibleFieldAction(TimeRangeDialog2 owner)
	{
		super();
		dialog = Objects.requireNonNull(owner);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (dialog.secondCombo.isVisible())
		{
			dialog.showFindDialog();
		}
	}
}
