/*
 * An IntPairUndo whose read, after the base read succeeds, swaps the effect at the stored index
 * with the one after it while holding the channel's lock. It then passes the list and the effect's
 * new position to the panel's setEffects.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;
import java.util.Vector;

final class MoveDownEdit extends IntPairUndo
{
	private EffectsPanel owner;

	/**
	 * The index becomes the second value of the pair; the first is 0.
	 */
	public MoveDownEdit(EffectsPanel owner, int index)
	{
		super(0, index);
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public final boolean read(ReadInterface headerFileX)
	{
		if (!super.read(headerFileX))
		{
			return false;
		}
		Vector effectsHold = owner.effectChain.effects;
		owner.effectChain.lock.lock();
		try
		{
			// Both elements are fetched before anything is set, so the last index throws on get
			// and leaves the list unchanged; the exception is printed.
			EffectPairUndo temp = (EffectPairUndo) effectsHold.get(second);
			effectsHold.set(second, (EffectPairUndo) effectsHold.get(second + 1));
			effectsHold.set(second + 1, temp);
		} catch (Exception e)
		{
			Debug.print(new ObfuscatedString(new long[]{-942588144418946888L, 6507647993313245219L,
					6302977465016473489L, 7632467169452641971L, 1895085563557552716L, -6186936478160362625L,
					3551655871403017407L, -3538258115456620619L}).toString() + e);
		} finally
		{
			// Released in finally, so a failed swap still frees the lock for other edits.
			owner.effectChain.lock.unlock();
		}
		// With [A, B, C, D] and index 2, the list becomes [A, B, D, C] and position 3 is passed
		// on.
		owner.setEffects(effectsHold, second + 1);
		return true;
	}

}
