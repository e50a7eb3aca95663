package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.io.IOException;

/**
 * How a project renders its tracks: 0 mixes them over the project's range, 1 renders them over
 * the range without the mixes, 2 renders them whole.
 */
public final class FormatSettings {

    public int mode = 0;

    public void setMode(int mode) {
        if (mode < 0 || mode > 2) {
            Debug.print(getClass().getSimpleName() + ".setMode: " + mode);
            mode = 0;
        }
        this.mode = mode;
    }

    public boolean save(WriteInterface out) {
        try {
            out.writeInt(mode);
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".save: " + e);
            return false;
        }
    }

    public boolean read(ReadInterface in) {
        try {
            setMode(in.readInt());
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".read: " + e);
            return false;
        }
    }
}
