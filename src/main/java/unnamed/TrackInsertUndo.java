/*
 * Undo entry that puts an effect back into a track's effect list. After the parent read succeeds,
 * it inserts the stored effect at the stored position of the track with the stored index. It then
 * refreshes that track's channel strip from the updated list.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;

final class TrackInsertUndo extends EffectUndo
{
	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private AutomationEditor owner;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	public TrackInsertUndo(AutomationEditor prgui, int index, int position, EffectPairUndo effect)
	{
		// Parents
		super(index, position, effect);
		owner = Objects.<AutomationEditor>requireNonNull(prgui);

	}/* TrackInsertUndo */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Read
	@Override
	public final boolean read(ReadInterface u)
	{
		// Reference
		if(!super.read(u)) return false;

		// Both the insertion and the strip refresh run while holding the track object's monitor,
		// so other code synchronized on that same track cannot run between the two steps.
		synchronized(owner.project.getTrack(super.index))
		{
			// Add the effect back to the list
			owner.project.getTrack(super.index).getEffects().insertElementAt(super.effect, super.position);

			// Set presets
			owner.channelPanel.getStrip(super.index).setPresets(owner.project.getTrack(super.index).getEffects(), super.position);
		}/* sync */

		// true is returned only after both steps. A failed parent read returns false before the
		// track is locked or changed.
		return true;

	}/* read */

}/* TrackInsertUndo */
