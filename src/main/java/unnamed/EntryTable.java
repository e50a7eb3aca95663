/*
 * Holds an optional array of Slot entries and offers a size and index lookup that both accept a
 * missing array.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

public final class EntryTable
{
  private int version=1;
  Slot[] entries = null;

  public final int size()
  {
    // A null array counts as empty, so callers can loop from 0 to size() without a null check.
    if(entries == null)
    {
      return 0;
    }
    else
    {
      return entries.length;
    }
  }

  /**
   * Returns null and prints a debug message when the array is null or the index is outside 0 to
   * length-1; for example, get(3) on three entries returns null.
   */
  public final Slot get(int index)
  {
    if(entries == null)
    {
      Debug.print(new ObfuscatedString(new long[]{1629378734559267328L,-7874295017162776737L,-3684876622586385677L,-6894144882028770914L,8086196111901165427L,-8299948578928496474L,-8266643652301705913L,6920578162566404647L,1834482762990864959L,-2835480795765292991L}).toString());
      return null;
    }
    if(index >= 0 && index < entries.length)
    {
      return entries[index];
    }
    Debug.print(new ObfuscatedString(new long[]{-1444021700479822499L,-2963033372601861022L,167933095166933972L,-8488607166043459712L,-7139576243472219357L,5782605028730473668L,-7221393540682148176L,8575047624264126331L}).toString());
    return null;
  }
}
