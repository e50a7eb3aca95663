/*
 * Holds one input device's latency record and writes it to, or reads it back from, a stream in a
 * fixed order: the four identifying strings, then the latency, then the zero-latency flag. save
 * and read must keep that order matched. Each returns false after logging an I/O failure.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.io.IOException;

/**
 * The input latency kept for one input device, found by its description, name, vendor and
 * version.
 */
public final class SettingsEntry {

    public String description = "";
    public String name = "";
    public String vendor = "";
    public String version = "";
    /** Latency in milliseconds. */
    public int latency;
    /** True when the latency is not to be compensated. */
    public boolean zeroLatency;

    public void setLatency(int latency) {
        // A negative value is stored as 0; for example, -5 becomes 0. read sets the field
        // directly, so a negative value read from a stream stays negative.
        this.latency = Math.max(0, latency);
    }

    public boolean save(WriteInterface out) {
        try {
            out.writeString(description);
            out.writeString(name);
            out.writeString(vendor);
            out.writeString(version);
            out.writeInt(latency);
            out.writeBoolean(zeroLatency);
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".save: " + e);
            return false;
        }
    }

    public boolean read(ReadInterface in) {
        try {
            description = in.readString();
            name = in.readString();
            vendor = in.readString();
            version = in.readString();
            latency = in.readInt();
            zeroLatency = in.readBoolean();
            return true;
        } catch (IOException | ClassNotFoundException e) {
            Debug.print(getClass().getSimpleName() + ".read: " + e);
            return false;
        }
    }
}
