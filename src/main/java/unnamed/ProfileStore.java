/*
 * Keeps profile values in static fields and writes or reads them as a fixed sequence of ints and
 * doubles. The constructor resets the shared fields to defaults, so creating any instance
 * overwrites the current values. The constructor is also the only place lengthSetting gets an
 * object, and save and load dereference it, so a ProfileStore must be constructed before either is
 * called. Both methods log an IOException and return false.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.version.Version;

import java.io.IOException;

public final class ProfileStore
{
	public static int pollSeconds = 60;
	public static int formatVersion = 2;
	public static TimeScale primaryRate = new TimeScale();
	public static TimeScale secondaryRate = new TimeScale();
	public static TimeScale tertiaryRate = new TimeScale();
	public static double scaledTotal;
	public static GridScale lengthSetting;
	public static int retryCount = 4;
	public static int timeoutSeconds = 45;
	public static int delaySeconds = 25;

	public ProfileStore()
	{
		ProfileStore.pollSeconds = 60;
		ProfileStore.timeoutSeconds = 45;
		ProfileStore.primaryRate.value = 30;
		ProfileStore.secondaryRate.value = 30;
		ProfileStore.tertiaryRate.value = 30;
		ProfileStore.lengthSetting = new GridScale();
		ProfileStore.lengthSetting.value = 14;
		// Derived from the tertiary rate: 30*750000.0/1E06 gives 22.5.
		ProfileStore.scaledTotal = ProfileStore.tertiaryRate.value*750000.0/1E06;
	}

	/**
	 * Writes pollSeconds, formatVersion, the three rates, scaledTotal, lengthSetting and
	 * retryCount in that order, and load must read the same sequence; timeoutSeconds and
	 * delaySeconds are not part of the stream.
	 */
	public static boolean save(final WriteInterface writeInterface)
	{
		try
		{
			writeInterface.writeInt(ProfileStore.pollSeconds);
			writeInterface.writeInt(ProfileStore.formatVersion);
			writeInterface.writeDouble(ProfileStore.primaryRate.value);
			writeInterface.writeDouble(ProfileStore.secondaryRate.value);
			writeInterface.writeDouble(ProfileStore.tertiaryRate.value);
			writeInterface.writeDouble(ProfileStore.scaledTotal);
			writeInterface.writeDouble(ProfileStore.lengthSetting.value);
			writeInterface.writeInt(ProfileStore.retryCount);
		}
		catch(final IOException e)
		{
			Debug.print(new ObfuscatedString(new long[]{8534982888070425989L,-6648679935533029852L,-8299488520323059241L,-7746866845524974034L,6275852164703247292L}).toString() + e);
			return false;
		}
		return true;
	}
	public static boolean load(final ReadInterface readInterface)
	{
		try
		{
			readInterface.readInt();//the stored pollSeconds is read and ignored
			ProfileStore.formatVersion = readInterface.readInt();
			ProfileStore.primaryRate.value = readInterface.readDouble();
			// Decided by the running Version.VERSION_NUMBER, not by the formatVersion just read:
			// below 3, secondaryRate keeps its value and the next double goes to tertiaryRate.
			if(Version.VERSION_NUMBER >= 3)
			{
				ProfileStore.secondaryRate.value = readInterface.readDouble();
			}
			ProfileStore.tertiaryRate.value = readInterface.readDouble();
			ProfileStore.scaledTotal = readInterface.readDouble();
			ProfileStore.lengthSetting.value = readInterface.readDouble();
			ProfileStore.retryCount = readInterface.readInt();
		}
		catch(final IOException e)
		{
			// Fields assigned before the failing read keep their new values.
			Debug.print(new ObfuscatedString(new long[]{9176005049332071197L,626249297593597641L,5901866330243253905L,4882757009595438321L,5367151347628004825L}).toString() + e);
			return false;
		}
		return true;
	}
}
