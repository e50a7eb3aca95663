package unnamed;

import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

/**
 * An undo (snapshot) of an effect at a position in the chain.
 */
public class EffectUndo implements UndoInterface
{
	// Index of the effect processing item.
	public int index;
	
	// Index in the effects chain.
	public int position;
	
	// Effect itself.
	public EffectPairUndo effect;
	
	/**
	 * Constructor of the class.
	 * 
	 * @param index					Index of the effect processing item.
	 * @param position				Position in the chain.
	 * @param effect				The effect that got moved.
	 */
	public EffectUndo(int index, int position, EffectPairUndo effect)
	{
		this.index = index;
		this.position = position;
		this.effect = effect;
	}
	
	/**
	 * Record layout: index, position, lower-cased canonical class name, then the effect's own
	 * data. read consumes it in the same order.
	 */
	@Override
	public boolean save(WriteInterface wi)
	{
		// Write all required data to the disk.
		try
		{
			// Write index of the processing item and the index in the chain.
			wi.writeInt(index);
			wi.writeInt(position);
			
			// Get the class name of the effect and write it as text.
			wi.writeString(effect.getCurrentEffect().getClass().getCanonicalName().toLowerCase());
			
			// Save the effect itself.
			if (!effect.save(wi))
				return false;
			
			// Remove reference.
			effect = null;
			
			return true;
		}
		catch (IOException e)
		{
			Debug.print(new ObfuscatedString(new long[] {-9131800956446597451L, 6551930010589823557L, 7089748753917980219L, 4703787868513247398L, -6141586851322555660L, 4276737435887017311L}).toString() + e);
		}
		return false;
	}
	
	@Override
	public boolean read(ReadInterface ri)
	{
		// Read the required data.
		try
		{
			// Read index of the processing item and the position in the chain.
			index = ri.readInt();
			position = ri.readInt();
			
			// Read the class name of the effect (as string) and try to create it from the registered items.
			String className = ri.readString();
			boolean found = false;
			
			// Scans the registered items. The first one whose lower-cased class name matches is
			// used.
			for (int i = 0; i < ItemHolder.items.size() && !found; i++)
			{
				// Compare names.
				if (className.equals(((EncoderEntry)ItemHolder.items.get(i)).encoderConstructor.getDeclaringClass().getCanonicalName().toLowerCase()))
				{
					// Create two new effect instances.
					EncoderEntry e = (EncoderEntry)ItemHolder.items.get(i);
					// Passing null as the argument array calls the constructor with no arguments.
					// Two fresh instances fill the pair.
					Object a = e.encoderConstructor.newInstance(null);
					Object b = e.encoderConstructor.newInstance(null);
					effect = new EffectPairUndo((EffectInterface)a, (EffectInterface)b, e);
					found = true;
				}
			}
			
			// An unknown name fails the read, with index and position already overwritten.
			if (!found)
			{
				Debug.print(new ObfuscatedString(new long[] {-4597086197624032081L, -2215071526630844170L, 4546450505360941984L, -5908390183048224118L, 8506692727194272081L, 5047708562792187355L, 3130905142300493160L}).toString());
				return false;
			}
						
			// Read effect contents.
			if (effect.read(ri))
				return true;
		}
		catch (IOException | ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | InstantiationException e)
		{
			// Covers stream errors and any failure to construct the effect.
			Debug.print(new ObfuscatedString(new long[] {-840069567800797336L, 2914821161367084249L, 7788661560543998173L, -1609192622378572610L, 4785629968803176626L, 893225853971950692L}).toString() + e);
		}
		return false;
	}

	/**
	 * Drops the effect so it can be released.
	 */
	@Override
	public boolean close()
	{
		// Remove reference from memory.
		effect = null;
		return true;
	}
}
