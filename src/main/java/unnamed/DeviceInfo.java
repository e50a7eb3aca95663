/*
 * Holds an audio device's identity as four strings (description, name, vendor, version), plus a
 * channel count and a bit depth mode. It can fill that identity from, and compare it against, a
 * javax.sound Mixer.Info, an AsioDriverInfo or another DeviceInfo. save and read move all six
 * fields in one fixed order. The setters replace a bad channel count or bit depth mode with 0 and
 * print a debug message rather than throwing.
 */
package unnamed;

import com.recordingblogs.sound.asio.AsioDriverInfo;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;

import javax.sound.sampled.Mixer;

public class DeviceInfo implements UndoInterface {
	public String description = "";
	public String name = "";
	public String vendor = "";
	public String version = "";
	/**
	 * Package-private with no getter in this class; it is set through setNumChannels or read.
	 */
	int numChannels = 0;
	public int bitDepthMode = 0; // 0, 1 or 2

	public final String getDescription() {
		return description;
	}

	public final String getName() {
		return name;
	}

	public final String getVendor() {
		return vendor;
	}

	public final String getVersion() {
		return version;
	}

	/**
	 * Copies only the four identity strings, so numChannels and bitDepthMode stay unchanged. The
	 * DeviceInfo and AsioDriverInfo branches need the exact class, so a subclass of DeviceInfo
	 * reaches the debug branch, while the Mixer.Info branch accepts any subclass. For an unknown
	 * type every field keeps its old value, and a null argument throws NullPointerException from
	 * getClass.
	 */
	public final void copyFrom(Object o) {
		if (o.getClass() == DeviceInfo.class) {
			DeviceInfo lfd = (DeviceInfo) o;
			description = lfd.description;
			name = lfd.name;
			vendor = lfd.vendor;
			version = lfd.version;
		} else if (o instanceof Mixer.Info) {
			Mixer.Info lfd = (Mixer.Info) o;
			description = lfd.getDescription();
			name = lfd.getName();
			vendor = lfd.getVendor();
			version = lfd.getVersion();
		} else if (o.getClass() == AsioDriverInfo.class) {
			AsioDriverInfo lfd = (AsioDriverInfo) o;
			// The ASIO branch has no description or vendor, so both become empty, and version
			// joins the driver and ASIO versions with one space; matches rebuilds the same forms.
			description = "";
			name = lfd.getDriverName();
			vendor = "";
			version = lfd.getDriverVersion() + " " + lfd.getAsioVersion();
		} else {
			Debug.print(new ObfuscatedString(new long[] { 532453574258284881L, 8905675076779886072L, -5840742340626383063L,
                    4476192431254049969L, -742948368108457912L, 3978115059473134518L,
                    2281532301309540859L }).toString());
		}
	}

	public final void setNumChannels(int nc) {
		// A negative count is logged and stored as 0; zero and positive counts are kept as given.
		if (nc < 0) {
			Debug.print(new ObfuscatedString(new long[] { 2132433928162143758L, -3065472945311723096L, 1174119097601527938L,
                    -1286773896536107758L, -4010220416668563126L, 6059327027681584474L,
                    3929422320922971719L }).toString());
			nc = 0;
		}
		numChannels = nc;
	}

	public final void setBitDepthMode(int bdm) {
		// Any mode other than 0, 1 or 2 is logged and replaced by 0.
		if (bdm != 0 && bdm != 1 && bdm != 2) {
			Debug.print(new ObfuscatedString(new long[] { 4799533059655481779L, -5014157233664919069L, -7104500264050816131L,
                    -6037101005388370703L, -7276918562069257614L, 1236211965550105852L,
                    -10703619338337309L }).toString());
			bdm = 0;
		}
		bitDepthMode = bdm;
	}

	/**
	 * Writes four strings and then two ints, and read must use this same order. It returns false
	 * only after an IOException, which can leave a partly written record.
	 */
	public boolean save(WriteInterface saveFile) {
		try {
			saveFile.writeString(description);
			saveFile.writeString(name);
			saveFile.writeString(vendor);
			saveFile.writeString(version);
			saveFile.writeInt(numChannels);
			saveFile.writeInt(bitDepthMode);
			return true;
		} catch (IOException ex) {
			Debug.print(new ObfuscatedString(new long[] { -7227634981140040386L, -60859082811216867L, -5232536041496794448L,
                    3816846556777770871L, 2061959934802097062L }).toString()
					+ ex);
		}
		return false;
	}

	/**
	 * Reads in save's order. On failure it returns false; fields read before the error keep their
	 * new values and the rest keep their old ones.
	 */
	public boolean read(ReadInterface readFile) {
		try {
			description = readFile.readString();
			name = readFile.readString();
			vendor = readFile.readString();
			version = readFile.readString();
			numChannels = readFile.readInt();
			bitDepthMode = readFile.readInt();
			return true;
		} catch (IOException | ClassNotFoundException ex) {
			Debug.print(new ObfuscatedString(new long[] { 6034842417681946781L, 864267214121392380L, 8683149730145359770L,
                    8138734069272998413L, -6014469183333163536L }).toString()
					+ ex);
		}
		return false;
	}

	/**
	 * Holds no resource, so close always returns true.
	 */
	public boolean close() {
		return true;
	}

	/**
	 * Compares only the four identity strings, not the channel count or bit depth mode. Each
	 * branch builds the same forms as copyFrom, so an object copied from a source matches that
	 * source. Comparison uses equals, so case matters, and an unknown type is logged and gives
	 * false.
	 */
	public final boolean matches(Object o) {
		if (o.getClass() == DeviceInfo.class) {
			DeviceInfo lfd = (DeviceInfo) o;
			if (!description.equals(lfd.description))
				return false;
			if (!name.equals(lfd.name))
				return false;
			if (!vendor.equals(lfd.vendor))
				return false;
			if (!version.equals(lfd.version))
				return false;
			return true;
		} else if (o instanceof Mixer.Info) {
			Mixer.Info lfd = (Mixer.Info) o;
			if (!description.equals(lfd.getDescription()))
				return false;
			if (!name.equals(lfd.getName()))
				return false;
			if (!vendor.equals(lfd.getVendor()))
				return false;
			if (!version.equals(lfd.getVersion()))
				return false;
			return true;
		} else if (o.getClass() == AsioDriverInfo.class) {
			AsioDriverInfo lfd = (AsioDriverInfo) o;
			if (!description.equals(""))
				return false;
			if (!name.equals(lfd.getDriverName()))
				return false;
			if (!vendor.equals(""))
				return false;
			if (!version.equals(lfd.getDriverVersion() + " " + lfd.getAsioVersion()))
				return false;
			return true;
		} else
			Debug.print(new ObfuscatedString(new long[] { 9126875045806989448L, -8366525162340974327L, -5744898967545525537L,
                    -3784599976674970940L, 1456694085282909008L, 6868663118367328695L,
                    -1056386452612009056L }).toString());
		return false;
	}
}
