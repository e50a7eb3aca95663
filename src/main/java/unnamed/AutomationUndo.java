/*
 * Undo entry for an automation's active state. save writes the held Automation, and read loads it
 * back and then flips its active flag while the editor's dirty flag is briefly cleared. The
 * automation field starts null and close sets it to null again, so a caller must assign it before
 * save or read.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.util.Objects;

final class AutomationUndo implements UndoInterface
{
	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private AutomationEditor owner;

	// Selected automation to undo
	Automation automation;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	public AutomationUndo(AutomationEditor prgui)
	{
		owner = Objects.<AutomationEditor>requireNonNull(prgui);
		automation = null;

	} /* AutomationUndo */


	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Save
	public final boolean save(WriteInterface s)
	{
		// Automation
		if(!automation.save(s)) return false;

		return true;

	}/* save */

	// Read
	public final boolean read(ReadInterface u)
	{
		// Read automation
		if(!automation.read(u)) return false;

		// dirty is false while setIsActive runs and is set to true afterwards, whatever its value
		// was before read. Two reads in a row flip the active flag back to where it started.
		owner.dirty = false;

		// Toggle the active state of the automation
		automation.setIsActive(!automation.getIsActive(), true);

		// Restore the flag
		owner.dirty = true;

		return true;

	}/* read */

	// Close
	public final boolean close()
	{
		// Drops the reference to the automation, so save and read need a new one assigned before
		// they can be used again.
		automation = null;
		return true;

	}/* close */

}/* AutomationUndo */
