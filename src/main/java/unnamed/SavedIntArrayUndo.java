/*
 * An undo entry that stores an int array. save writes the length followed by each element, so {2,
 * 0, 1} is written as 3, 2, 0, 1. read parses the same layout back into savedValues and, if the
 * arrangement has any lanes, passes the array to owner.reorderTracks. save and close both null
 * savedValues, so the array has to be set again before the next save.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

final class SavedIntArrayUndo implements UndoInterface {
    /**
     * Package-private so other code can fill it before save. save reads its length, so it must not
     * be null at that point.
     */
    int[] savedValues;
    private AutomationEditor owner;

    public SavedIntArrayUndo(AutomationEditor owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.savedValues = null;
    }

    public final boolean save(WriteInterface writer) {
        try {
            writer.writeInt(this.savedValues.length);

            for (int i = 0; i < this.savedValues.length; ++i) {
                writer.writeInt(this.savedValues[i]);
            }

            // The array is released after a successful write. On an IOException it is left in
            // place.
            this.savedValues = null;
            return true;
        } catch (IOException exception) {
            Debug.print(new ObfuscatedString(
                            new long[]{-3809822054352226544L, 8564967566606827460L, -6034053129997596733L,
                                    7124838602209596490L, 4432482180727771441L, 6466895143476122383L, -4682007991694035346L,
                                    2876571675400634604L, 7480452215020949344L}).toString() +
                    exception);
            return false;
        }
    }

    public final boolean read(ReadInterface reader) {
        try {
            int count = reader.readInt();
            // A negative count makes this allocation throw NegativeArraySizeException, which the
            // IOException handler does not catch.
            this.savedValues = new int[count];

            for (int i = 0; i < count; ++i) {
                this.savedValues[i] = reader.readInt();
            }
        } catch (IOException exception) {
            Debug.print(new ObfuscatedString(
                            new long[]{-712423839255010854L, -7094097317934063480L, -1825861949710284417L,
                                    -1872842404953534560L, -1638227048786073500L, -2420202147883658276L,
                                    -2948797075487999917L, -2182688390325022261L, -1113045964425198568L}).toString() +
                    exception);
            return false;
        }

        // With no lanes the values are kept but not applied. read returns true in both branches.
        if ((this.owner.arrangement).lanes.size() > 0) {
            this.owner.reorderTracks(this.savedValues);
            return true;
        } else {
            return true;
        }
    }

    /**
     * This returns false, unlike SetIntUndo.close, after dropping the stored array.
     */
    public final boolean close() {
        this.savedValues = null;
        return false;
    }
}
