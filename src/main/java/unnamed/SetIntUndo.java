/*
 * An undo entry holding one int. save writes it. read reads an int back and passes it to
 * owner.removeTrack with false, returning true only when both steps complete. close has nothing to
 * release and returns true.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

final class SetIntUndo implements UndoInterface {
    /**
     * Set by the constructor and replaced by each read. save writes whichever value is current.
     */
    private int value;
    private AutomationEditor owner;

    public SetIntUndo(AutomationEditor owner, int value) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.value = value;
    }

    public final boolean save(WriteInterface writer) {
        try {
            writer.writeInt(this.value);
            return true;
        } catch (IOException exception) {
            Debug.print(new ObfuscatedString(
                            new long[]{-2621447752520610806L, 6572756436075490887L, 3649032107563829425L,
                                    -8657820299854636765L, 6037899066981956625L, -3982795722006621698L, -4975814599380409916L})
                            .toString() +
                    exception);
            return false;
        }
    }

    /**
     * Any exception from reading or from removing the track is printed, and read then
     * returns false.
     */
    public final boolean read(ReadInterface reader) {
        try {
            this.value = reader.readInt();
            // The value just read is used directly as removeTrack's first argument, with no range
            // check here.
            this.owner.removeTrack(this.value, false);
        } catch (Exception exception) {
            Debug.print(new ObfuscatedString(
                            new long[]{-8204024513624544600L, -2724173712485165912L, 6126290425794554591L, 934294044210061423L,
                                    -6648339172437846545L, 2407025861274900516L, 4267382101030063658L}).toString() +
                    exception);
            return false;
        }

        // Reached only on the success path.
        return true;
    }

    public final boolean close() {
        return true;
    }
}
