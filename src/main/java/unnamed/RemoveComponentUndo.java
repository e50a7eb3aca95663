/*
 * Undo record that stores a track id, slot and start time, and on read removes the matching panel
 * and its model from the editor. save writes the three values as int, int and long, and read takes
 * them back in that same order before it searches the owner's note grid.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

public final class RemoveComponentUndo
implements UndoInterface {
    private MidiEditorPanel owner;
    /**
     * Together with slot and startTime, identifies the panel to remove; all three must match.
     */
    public int trackId;
    public int slot;
    public long startTime;

    public RemoveComponentUndo(MidiEditorPanel midiEditorPanel) {
        Objects.requireNonNull(midiEditorPanel);
        this.owner = midiEditorPanel;
        this.trackId = 0;
        this.slot = 0;
        this.startTime = 0L;
    }

    @Override
    public final boolean save(WriteInterface writeInterface) {
        try {
            writeInterface.writeInt(this.trackId);
            writeInterface.writeInt(this.slot);
            writeInterface.writeLong(this.startTime);
            return true;
        }
        catch (IOException iOException) {
            // Prints a fixed message with the exception through Debug and reports failure instead
            // of throwing.
            Debug.print(new ObfuscatedString(new long[]{-2249077451320864937L, -9147036036437854463L, 6439463656135344435L, -7946215706568989359L, 2428463646374705802L, 4342283467207823581L, 5718465786457662702L, 3439114608354691743L}).toString() + iOException);
            return false;
        }
    }

    @Override
    public final boolean read(ReadInterface readInterface) {
        try {
            this.trackId = readInterface.readInt();
            this.slot = readInterface.readInt();
            this.startTime = readInterface.readLong();
        }
        catch (IOException iOException) {
            // A failed read stops before any component is touched.
            Debug.print(new ObfuscatedString(new long[]{-8159636109694422209L, 1041158641448927893L, 1001319822514661227L, 1587603605332615334L, -8087428122201947933L, -2718369249812830925L, 7167190940332992139L, 7537140966866332744L}).toString() + iOException);
            return false;
        }
        // Remove the first component matching the stored track, slot and start time
        int n = this.owner.noteGrid.getComponentCount();
        for (int i = 0; i < n; ++i) {
            if (!(this.owner.noteGrid.getComponent(i) instanceof RoundedTogglePanel)) continue;
            RoundedTogglePanel roundedTogglePanel = (RoundedTogglePanel)this.owner.noteGrid.getComponent(i);
            if (this.trackId != roundedTogglePanel.model.getTrackId() || this.slot != roundedTogglePanel.model.slot || this.startTime != roundedTogglePanel.model.startTick) continue;
            // The chain is looked up by the stored slot, and the model is removed from it before
            // its panel leaves the grid.
            EffectChain effectChain = this.owner.channelBank.getTrack(this.slot);
            effectChain.removeProcessor(roundedTogglePanel.model);
            this.owner.noteGrid.remove(roundedTogglePanel);
            // Revalidate lays the owner out again after the removal; repaint then redraws it.
            this.owner.revalidate();
            this.owner.repaint();
            return true;
        }
        // Also returns true when no panel matched, so a missing target is not reported as an
        // error.
        return true;
    }

    @Override
    public final boolean close() {
        // Holds no resources, so closing has nothing to release.
        return true;
    }
}
