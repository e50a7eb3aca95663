/*
 * Holds three boolean settings, all true by default, and writes them to or reads them from a
 * stream in the fixed order one, two, three, so save and read must keep the same sequence. Both
 * methods log an IOException and return false instead of throwing.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;

public final class Options implements UndoInterface
{
	public boolean optionOne;
	public boolean optionTwo;
	public boolean optionThree;

	public Options()
	{
		this.optionOne = true;
		this.optionTwo = true;
		this.optionThree = true;
	}

	public final boolean save(final WriteInterface writeInterface)
	{
		try
		{
			writeInterface.writeBoolean(this.optionOne);
			writeInterface.writeBoolean(this.optionTwo);
			writeInterface.writeBoolean(this.optionThree);
			return true;
		}
		catch(final IOException e)
		{
			Debug.print(new ObfuscatedString(new long[]{4866707098233527472L,-7429986936225828497L,3972499928608076154L,-7672150778615327692L,-3669716606461790688L}).toString() + e);
			return false;
		}
	}
	public final boolean read(final ReadInterface readInterface)
	{
		try
		{
			// If a later read fails, the fields already read keep their new values; the object is
			// not rolled back.
			this.optionOne = readInterface.readBoolean();
			this.optionTwo = readInterface.readBoolean();
			this.optionThree = readInterface.readBoolean();
			return true;
		}
		catch(final IOException e)
		{
			Debug.print(new ObfuscatedString(new long[]{5695765016121795576L,4960353699921997100L,8643369265198979166L,-6824862116590650824L,7902008031053341579L}).toString() + e);
			return false;
		}
	}
	public final boolean close()
	{
		return true;
	}
}
