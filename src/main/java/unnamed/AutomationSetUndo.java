package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;

/**
 * Undo step holding a track index in first, an effect index in second, and the automation to put
 * back.
 */
final class AutomationSetUndo extends IntPairUndo
{
	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private Automation automation;

	private AutomationEditor owner;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	public AutomationSetUndo(AutomationEditor prgui, int track, int effect, Automation a)
	{
		// Parents
		super(track, effect);
		owner = Objects.<AutomationEditor>requireNonNull(prgui);

		automation = a;

	}/* AutomationSetUndo */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Read
	@Override
	public final boolean read(ReadInterface u)
	{
		// Reference
		if(!super.read(u)) return false;

		// VST windows are closed before the effect is removed from the track.
		SynthManager.disposeVstWindows((byte) 0);

		// Locks the track object while its effect list changes.
		synchronized(owner.project.getTrack(super.first))
		{
			// Remove the effect
			owner.project.getTrack(super.first).getEffects().remove(super.second);

			// Update the strip of the changed track
			owner.channelPanel.getStrip(super.first).setPresets(owner.project.getTrack(super.first).getEffects(), super.second);

			// Restore the automation of the changed track's envelope
			AutomationLane ltd = owner.getTrackData(super.first);
			// The strip and envelope refreshed are those of track first, whichever track is
			// selected. The envelope gets the automation given at construction.
			ltd.envelope.automation = automation;
		}/* sync */

		return true;

	}/* read */

}/* AutomationSetUndo */
