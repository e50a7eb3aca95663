/*
 * An IntPairUndo whose read, after the base read succeeds, calls the panel's disposeEffectDialogs
 * and removes the effect at the stored index while holding the channel's lock. It then hands the
 * list and that same index to setEffects.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;

final class RemoveItemEdit extends IntPairUndo
{
	private EffectsPanel owner;

	public RemoveItemEdit(EffectsPanel owner, int index)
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
		// Runs before the list changes and before the lock is taken.
		owner.disposeEffectDialogs();
		owner.effectChain.lock.lock();
		try
		{
			// Any exception from the removal is printed, and finally still releases the lock.
			owner.effectChain.effects.remove(second);
		} catch (Exception e)
		{
			Debug.print(new ObfuscatedString(new long[]{7156467430936650991L, 6765922925332235890L,
					6647995628853073282L, -6906352463212597951L, 2029891345710271424L, 5629741164941688093L,
					-3730196263327736205L, -3078484123099443551L}).toString() + e);
		} finally
		{
			owner.effectChain.lock.unlock();
		}
		// With [A, B, C] and index 1, the list becomes [A, C], and index 1 now points at C.
		owner.setEffects(owner.effectChain.effects, second);
		return true;
	}

}
