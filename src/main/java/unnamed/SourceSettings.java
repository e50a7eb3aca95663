package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * The play settings that old project files keep for a track's source file: its loop start and
 * end, in frames, and its speed.
 */
public final class SourceSettings {

    public final File source;
    public int loopStart;
    public int loopEnd;
    public double speed = 1.0;

    public SourceSettings(File source) {
        this.source = Objects.requireNonNull(source);
    }

    public boolean read(ReadInterface in) {
        try {
            loopStart = in.readInt();
            loopEnd = in.readInt();
            speed = in.readDouble();
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".read: " + e);
            return false;
        }
    }
}
