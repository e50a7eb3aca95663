package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;

/**
 * An undo (snapshot) that gets made for the deletion of an effect from the chain.
 */
final class InsertEffectUndo extends EffectUndo
{
	// Parent container
	private EffectsPanel owner;

	/**
	 * Constructor of the class.
	 * 
	 * @param owner		The parent container.
	 * @param index		The index the effect was at before its deletion.
	 * @param effect	The effect that got deleted.
	 */
	public InsertEffectUndo(EffectsPanel owner, int index, EffectPairUndo effect)
	{
		// Call EffectUndo's method.
		super(0, index, effect);

		// Check and set parent container.
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	/**
	 * Puts the saved effect back at its stored chain position. If the base read fails, it returns
	 * false and leaves the chain untouched.
	 */
	@Override
	public final boolean read(ReadInterface ri)
	{
		// Call EffectUndo's method.
		if (!super.read(ri))
			return false;
		
		// Reinsert the effect into the chain.
		owner.effectChain.lock.lock();
		// The insert runs under the chain lock. An out-of-range position is caught and logged, and
		// the panel is still refreshed and true returned.
		try { owner.effectChain.effects.insertElementAt(effect, position); }
		catch (Exception e)
		{
			Debug.print(new ObfuscatedString(new long[] {-1903403012583044613L, 1787571825310048396L, 7856534827458672855L, 2668036893088043352L, 650742753390534284L, 4064589491120894968L, 1883589639677321753L, -1127539930499489185L}).toString() + e);
		}
		finally { owner.effectChain.lock.unlock(); }		
		
		// Refresh container and return.
		owner.setEffects(owner.effectChain.effects, position);
		return true;
	}	
}
