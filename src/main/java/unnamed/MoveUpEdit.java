/*
 * An IntPairUndo whose read, after the base read succeeds, swaps the effect at the stored index
 * with the one before it while holding the channel's lock. It then passes the list and the new
 * position to setEffects and notifies the panel's changeListener if one is set.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;
import java.util.Vector;

final class MoveUpEdit extends IntPairUndo
{
	private EffectsPanel owner;

	public MoveUpEdit(EffectsPanel owner, int index)
	{
		// The index becomes the second value of the pair; the first is 0.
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
			// Both elements are fetched before anything is set, so index 0 throws on get(-1) and
			// leaves the list unchanged; the exception is printed.
			EffectPairUndo temp = (EffectPairUndo) effectsHold.get(second);
			effectsHold.set(second, (EffectPairUndo) effectsHold.get(second - 1));
			effectsHold.set(second - 1, temp);
		} catch (Exception e)
		{
			Debug.print(new ObfuscatedString(new long[]{-2910353407387937477L, 9187543616169731314L,
					-1737741666823583278L, -3757148713055086901L, -4894662517361114144L, -6920487674343178627L,
					7425935281119260007L, 5038930696580964494L, 3584504443752491348L}).toString() + e);
		} finally
		{
			owner.effectChain.lock.unlock();
		}
		// With [A, B, C, D] and index 2, the list becomes [A, C, B, D] and position 1 is passed
		// on.
		owner.setEffects(effectsHold, second - 1);
		if (owner.changeListener != null)
		{
			owner.changeListener.setValues(false, null);
		}
		return true;
	}

}
