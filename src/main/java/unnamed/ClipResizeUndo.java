/*
 * Undo entry that keeps a track number and an old width as an integer pair. When read back, it
 * passes the pair to the editor's swapWithNext, so oldWidth reaches that method as its second
 * argument.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;

final class ClipResizeUndo extends IntPairUndo
{
	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private AutomationEditor owner;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	public ClipResizeUndo(AutomationEditor prgui, int track, int oldWidth)
	{
		// Parents
		super(track, oldWidth);
		// A null editor fails here, at construction, rather than later inside read.
		owner = Objects.<AutomationEditor>requireNonNull(prgui);

	}/* ClipResizeUndo */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Read
	@Override
	public final boolean read(ReadInterface u)
	{
		// Reference
		if(!super.read(u)) return false;

		// Swap with the next one
		owner.swapWithNext(super.first, super.second);

		// true comes back only after swapWithNext. A failed parent read returns false before the
		// editor is touched.
		return true;

	}/* read */

}/* ClipResizeUndo */
