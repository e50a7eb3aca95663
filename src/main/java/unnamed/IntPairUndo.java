package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;

/**
 * A pair of two integers that can be saved and read.
 */
public class IntPairUndo implements UndoInterface
{
	public int first;
	public int second;
	
	/**
	 * Constructor of the class.
	 * 
	 * @param first				First integer.
	 * @param second			Second integer.
	 */
	public IntPairUndo(int first, int second)
	{
		this.first = first;
		this.second = second;
	}

	/**
	 * Writes first, then second. read must consume them in the same order. An IOException is
	 * logged and returns false.
	 */
	@Override
	public boolean save(WriteInterface wi)
	{
		// Write both variables to the disk.
		try
		{
			wi.writeInt(first);
			wi.writeInt(second);
			return true;
		}
		catch (IOException e)
		{
			Debug.print(new ObfuscatedString(new long[] {4327526403357066731L, -7015381485229557610L, -6612333627272670593L, -2412441358129081532L, -6291325356332510193L, 4717723713217343723L}).toString() + e);
		}
		return false;
	}

	@Override
	public boolean read(ReadInterface ri)
	{
		// Read both variables from the disk.
		try
		{
			// If the second read fails, first is already overwritten and false is returned.
			first = ri.readInt();
			second = ri.readInt();
			return true;
		}
		catch (IOException e)
		{
			Debug.print(new ObfuscatedString(new long[] {-3251528291507801809L, 161913705510442006L, -7712210067911925135L, -3714239818836956723L, 2279932665295345695L, -7102169852030109135L}).toString() + e);
		}
		return false;
	}

	/**
	 * Holds only primitives, so there is nothing to release.
	 */
	@Override
	public boolean close()
	{
		return true;
	}
}
