/*
 * Undo entry that stores two track numbers through IntPairUndo and, when read back, passes them to
 * the editor's swapWithPrevious.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;

final class ClipMoveUndo extends IntPairUndo
{
	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private AutomationEditor owner;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	public ClipMoveUndo(AutomationEditor prgui, int trackA, int trackB)
	{
		// Parents
		super(trackA, trackB);
		// A null editor fails here, at construction, rather than later inside read.
		owner = Objects.<AutomationEditor>requireNonNull(prgui);

	}/* ClipMoveUndo */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Read
	@Override
	public final boolean read(ReadInterface u)
	{
		// Reference
		if(!super.read(u)) return false;

		// Swap with the previous one
		owner.swapWithPrevious(super.first, super.second);

		// true comes back only after the swap. If the parent read fails, false is returned and the
		// editor is not touched.
		return true;

	}/* read */

}/* ClipMoveUndo */
