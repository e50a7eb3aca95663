/*
 * Holds one channel's settings: name, gain, pan, bypass/mute/solo flags and an ordered Vector of
 * EffectPairUndo items, plus a per-slot boolean mask and a routing buffer. The gain and pan
 * setters clamp their input. When asked to record undo, they hand the object to Undo.storeUndo
 * while it still holds the last committed value, which savedGain and savedPan track. save and read
 * stream name, gain, pan and the effect list in one fixed order, and read rebuilds each effect by
 * matching its stored class name against ItemHolder.items and constructing it by reflection. The
 * mask starts null, so resizeMask must run before reset, insertMask or removeMask; other classes
 * take lock around their edits of effects.
 */
package unnamed;

import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffectpack.Gain;
import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

public final class ChannelSettings2 implements UndoInterface
{
	public float gain; //< Gain, kept within -40 .. 40
	public float pan; //< Left/right pan, kept within -1 .. 1
	public Vector effects; //< Vector of EffectPairUndo items
	public String name;
	/**
	 * Copied by copyFrom but not written by save or read, like mute and solo.
	 */
	boolean bypass;
	boolean mute;
	boolean solo;
	/**
	 * getRoutes hands out this buffer's data array itself.
	 */
	transient IntSampleBuffer routing;
	transient boolean[] enabledMask = null; //< Enabled flags, all set to true on reset
	/**
	 * Last gain committed through an undo-storing setGain2 call, or set by the constructor, reset
	 * or copyFrom; setGain2 compares the requested value against it to decide whether undo is
	 * stored.
	 */
	private transient float savedGain;
	/**
	 * Pan counterpart of savedGain, used the same way by setPan.
	 */
	private transient float savedPan;
	
	// thread safety of effects
	transient ReentrantLock lock;
	
	public transient static byte formatVersion = 0;
	
	/**
	 * enabledMask stays null here; only routing, the effect list and the lock are created.
	 */
	public ChannelSettings2()
	{
		routing = new IntSampleBuffer();
		gain = 0.0f;
		pan = 0.0f;
		effects = new Vector(0);
		name = "";
		bypass = false;
		mute = false;
		solo = false;
		savedGain = gain;
		savedPan = pan;
		lock = new ReentrantLock();
	}
	
	/**
	 * Needs enabledMask to exist, so resizeMask must have run first. Resets savedGain and savedPan
	 * to zero, so the next undo-storing change compares against zero; name, flags and routing are
	 * left as they are.
	 */
	public final void reset()
	{
		for (int a = 0; a < enabledMask.length; a++)
		{
			enabledMask[a] = true; 
		}
		gain = 0.0f;
		pan = 0.0f;
		effects.removeAllElements();
		savedGain = gain;
		savedPan = pan;
	}
	
	/**
	 * Discards the previous flags; all newSize slots start enabled.
	 */
	public final void resizeMask(int newSize)
	{
		enabledMask = new boolean[newSize];
		for (int a = 0; a < newSize; a++)
		{
			enabledMask[a] = true;
		}
	}
	
	/**
	 * Returns the array itself, so a caller's writes change this channel's mask.
	 */
	public final boolean[] getEnabledMask()
	{
		return enabledMask;
	}
	
	public final int[] getRoutes()
	{
		return routing.data;
	}
	
	/**
	 * Out-of-range input is reported through Debug.print and then clamped, so 55 becomes 40. With
	 * storeUndo false, savedGain is left alone: after unrecorded steps from 0 to 3, a recorded
	 * change to 5 hands the undo store an object holding 0.
	 */
	public final void setGain2(float q, boolean storeUndo)
	{
		if (q < -40.0f || q > 40.0f)
		{
			Debug.print(new ObfuscatedString(new long[]{-6648366208579321096L, -8374885461023164453L,
					-2306062035532403242L, 8094971707631012319L, -4534808497526366194L, 3088212780832807610L,
					8606591830580091274L}).toString());
		}
		gain = Math.max(Math.min(q, 40.0f), -40.0f);
		// savedGain is compared with the unclamped q.
		if (savedGain != q && storeUndo)
		{
			// While Undo.storeUndo runs, gain holds the last committed value rather than the new
			// one; the clamped value is reapplied right after and becomes the new savedGain.
			gain = savedGain;
			Undo.storeUndo(new Object[]{this}, Language.get(new ObfuscatedString(new long[]{-6413316051724380953L,
					-5212417392455229631L, -109985430112633821L, 6209891231529641854L}).toString()), (byte) 0, 0, null);
			gain = Math.max(Math.min(q, 40.0f), -40.0f);
			savedGain = gain;
		}
	}
	
	/**
	 * Same pattern as setGain2 on the -1 .. 1 range: 1.5 is reported and kept as 1.0, and with
	 * storeUndo set the undo store receives the object while pan still holds savedPan.
	 */
	public final void setPan(float q, boolean storeUndo)
	{
		if (q < -1.0f || q > 1.0f)
		{
			Debug.print(new ObfuscatedString(new long[]{8640857861286880024L, -5706129456155218647L,
					-7434325555590790295L, -1097987500513305799L, -7444978373875622991L, 5585133416763801906L,
					-5040390358802822254L}).toString());
		}
		pan = Math.max(Math.min(q, 1.0f), -1.0f);
		if (savedPan != q && storeUndo)
		{
			pan = savedPan;
			Undo.storeUndo(new Object[]{this}, Language.get(new ObfuscatedString(new long[]{-7918425099763536703L,
					8711539616852276284L, -1726560842216008065L}).toString()), (byte) 0, 0, null);
			pan = Math.max(Math.min(q, 1.0f), -1.0f);
			savedPan = pan;
		}
	}
	
	/**
	 * Writes name, gain, pan and the effect count, then for each effect its class's lower-cased
	 * canonical name followed by the pair's own data; read expects exactly this order. On an
	 * IOException it prints the error and returns false, and the stream may be left partly
	 * written.
	 */
	public final boolean save(WriteInterface headerFileX)
	{
		try
		{
			headerFileX.writeString(name);
			headerFileX.writeFloat(gain);
			headerFileX.writeFloat(pan);
			headerFileX.writeInt(effects.size());
			for (int a = 0; a < effects.size(); a++)
			{
				// This lower-cased name is the key that read matches against ItemHolder.items.
				headerFileX.writeString(((EffectPairUndo) effects.get(a)).getCurrentEffect().getClass().getCanonicalName().toLowerCase());
				((EffectPairUndo) effects.get(a)).save(headerFileX);
			}
		} catch (IOException ioEx)
		{
			Debug.print(new ObfuscatedString(new long[]{4216841256843923157L, 4539644222127101144L,
					-5885987216730085915L, 5810237193329155740L, 7349686480502480688L}).toString() + ioEx);
			return false;
		}
		return true;
	}
	
	/**
	 * Reads in the order save writes and appends each rebuilt pair to effects without clearing it,
	 * so any existing entries stay ahead of the loaded ones. Any IO or reflection failure is
	 * printed and yields false, keeping whatever was read and appended before it.
	 */
	public final boolean read(ReadInterface headerFileX)
	{
		try
		{
			name = headerFileX.readString();
			gain = headerFileX.readFloat();
			pan = headerFileX.readFloat();
			int count = headerFileX.readInt();
			// This local shadows the field name, which already holds the channel name read above.
			String name;
			boolean found;
			for (int i = 0; i < count; i++)
			{
				name = headerFileX.readString();
				found = false;
				// Stops at the first item whose constructor's declaring class matches the stored
				// name; a name with no match adds no pair.
				for (int j = 0; j < ItemHolder.items.size() && !found; j++)
				{
					if (name.equals(((EncoderEntry) ItemHolder.items.get(j)).encoderConstructor.getDeclaringClass().getCanonicalName().toLowerCase()))
					{
						EncoderEntry itemHere = (EncoderEntry) ItemHolder.items.get(j);
						// The class is loaded through the item's own class loader, by the
						// constructor's name, which is the class name.
						Class<?> effectClass = itemHere.classLoader.loadClass(itemHere.encoderConstructor.getName());
						
						// Two separate instances from the no-argument constructor become the
						// pair's two effects, each set to the language code at
						// Language.getCurrent().
						EffectInterface enc = ((EffectInterface) effectClass.getConstructor().newInstance());
						enc.setLanguage((String) Language.getCodes().elementAt(Language.getCurrent()));
						
						EffectInterface dec = ((EffectInterface) effectClass.getConstructor().newInstance());
						dec.setLanguage((String) Language.getCodes().elementAt(Language.getCurrent()));

						EffectPairUndo loadedPair = (new EffectPairUndo(enc, dec, itemHere));
						// The pair's data is read before the check below, so the stream moves past
						// this entry whichever pair ends up in the list.
						loadedPair.read(headerFileX);

						// for this effect, the next item's effect is used instead and takes over its gain
						if (name.equals(new ObfuscatedString(new long[]{8194192963839788257L, -1322849013162923538L,
								6690567465333713716L, -2805545747719976619L, 7986574885696989295L, 6183382464713756218L})
								.toString()))
						{
							// Expects a following entry in ItemHolder.items that builds a Gain2,
							// with this entry building a Gain; the replacement pair reads no data
							// of its own.
							EncoderEntry nextItem = (EncoderEntry) ItemHolder.items.get(j + 1);
							Class<?> nextClass = nextItem.classLoader.loadClass(nextItem.encoderConstructor.getName());

							enc = ((EffectInterface) nextClass.getConstructor().newInstance());
							enc.setLanguage((String) Language.getCodes().elementAt(Language.getCurrent()));

							dec = ((EffectInterface) nextClass.getConstructor().newInstance());
							dec.setLanguage((String) Language.getCodes().elementAt(Language.getCurrent()));
														
							EffectPairUndo loadedPair2 = (new EffectPairUndo(enc, dec, nextItem));
							((Gain2) loadedPair2.getCurrentEffect()).setGain(((Gain) loadedPair.getCurrentEffect()).getGain(), false);
							effects.add(loadedPair2);
						} else
						{
							effects.add(loadedPair);
						}
						found = true;
					}
				}
			}
			
		} catch (IOException | ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException ioEx)
		{
			Debug.print(new ObfuscatedString(new long[]{5275338626733520694L, -3398802555756426933L,
					5504338359905430338L, 6142126939906293637L, -4600374924181633021L}).toString() + ioEx);
			return false;
		}
		return true;
	}

	/**
	 * Nothing is held open, so closing always reports success.
	 */
	public final boolean close()
	{
		return true;
	}

	/**
	 * Passing the object itself does nothing. Afterwards both objects refer to the same effects
	 * Vector. The mask and routing are not copied, and savedGain and savedPan take the copied
	 * values, so a later undo-storing setter compares against them.
	 */
	public final void copyFrom(ChannelSettings2 t)
	{
		if (this == t)
		{
			return;
		}
		if (t.getClass() != this.getClass())
		{
			Debug.print(new ObfuscatedString(new long[]{1137081427139111908L, -7280480839157721454L,
					-8410296757036068510L, -6566528970448838579L, -6111850441647478547L, 8256276118559273714L,
					-323982388418465492L}).toString());
			return;
		}
		gain = t.gain;
		pan = t.pan;
		effects = t.effects;
		name = t.name;
		bypass = t.bypass;
		mute = t.mute;
		solo = t.solo;
		savedGain = gain;
		savedPan = pan;
	}
	
	/**
	 * Swaps slot index with the one before it; only indexes 1 .. length-1 act, others do nothing.
	 * With [T, F, T], index 2 gives [T, T, F].
	 */
	public final void swapMaskLeft(int index)
	{
		if (enabledMask == null) return;
		if (index <= 0) return;
		if (index >= enabledMask.length) return;
		boolean swapFlag = enabledMask[index - 1];
		enabledMask[index - 1] = enabledMask[index];
		enabledMask[index] = swapFlag;
	}
	
	/**
	 * Swaps slot index with the one after it; only indexes 0 .. length-2 act. With [T, F, T],
	 * index 0 gives [F, T, T].
	 */
	public final void swapMaskRight(int index)
	{
		if (enabledMask == null) return;
		if (index < 0) return;
		if (index >= enabledMask.length - 1) return;
		boolean swapFlag = enabledMask[index + 1];
		enabledMask[index + 1] = enabledMask[index];
		enabledMask[index] = swapFlag;
	}
	
	/**
	 * Out-of-range indexes are reported, then clamped to 0 .. length. With [F, F, F], index 1
	 * gives [F, T, F, F], and index 5 appends, giving [F, F, F, T].
	 */
	public final void insertMask(int index)
	{
		if (index < 0 || index > enabledMask.length)
		{
			Debug.print(new ObfuscatedString(new long[]{-3062185271753013368L, -5001586428377686773L,
					8460212033691704593L, -7503090078773026824L, -2280123504209790985L, 7732246414818355399L,
					-5846007093881296775L, 1268067792995550244L}).toString());
		}
		index = Math.min(Math.max(index, 0), enabledMask.length);
		boolean newArray[] = new boolean[enabledMask.length + 1];
		for (int a = 0; a < index; a++)
		{
			newArray[a] = enabledMask[a];
		}
		newArray[index] = true;
		// Slots from the old index onward shift up one place.
		for (int a = index + 1; a < newArray.length; a++)
		{
			newArray[a] = enabledMask[a - 1];
		}
		enabledMask = newArray;
	}
	
	/**
	 * Out-of-range indexes are reported, then clamped to 0 .. length-1. With [T, F, F], index 0
	 * gives [F, F]. The mask must hold at least one slot: for an empty one the new size is -1 and
	 * array creation throws.
	 */
	public final void removeMask(int index)
	{
		if (index < 0 || index > enabledMask.length - 1)
		{
			Debug.print(new ObfuscatedString(new long[]{4133029104744485528L, 1910295489436486943L,
					-5516014795157882164L, -2408963478064041361L, 1377701000064869767L, -4034581782091634315L,
					-8643587436482905356L, 9210006229712799754L}).toString());
		}
		index = Math.min(Math.max(index, 0), enabledMask.length - 1);
		boolean newArray[] = new boolean[enabledMask.length - 1];
		for (int a = 0; a < index; a++)
		{	
			newArray[a] = enabledMask[a];
		}
		// Slot index itself is skipped; later slots move down one place.
		for (int a = index + 1; a < enabledMask.length; a++)
		{
			newArray[a - 1] = enabledMask[a];
		}
		enabledMask = newArray;
	}

	/**
	 * Sets end time n on each non-null automation of each effect that owns automations; other
	 * effects and null automation slots are skipped.
	 */
	public final void setAutomationTimeEnd(double n)
	{
		for (int a = 0; a < effects.size(); a++)
		{
			if (((EffectPairUndo) effects.get(a)).getCurrentEffect() instanceof AutomationOwnerInterface)
			{
				for (int b = 0; b < ((AutomationOwnerInterface) ((EffectPairUndo) effects.get(a)).getCurrentEffect()).getNumAutomations(); b++)
				{
					if (((AutomationOwnerInterface) ((EffectPairUndo) effects.get(a)).getCurrentEffect()).getAutomation(b) != null)
					{
						((AutomationOwnerInterface) ((EffectPairUndo) effects.get(a)).getCurrentEffect()).getAutomation(b).setTimeEnd(n);
					}
				}
			}
		}
	}
}
