package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Color;
import java.io.IOException;
import java.util.Vector;

/**
 * A bus: the tracks it takes (targets, ascending, each with a mute flag), its own channel settings
 * (name, gain, pan, effects) and the colour that marks its tracks.
 */
public final class ColorEntry implements UndoInterface {

    /** Track indices, as Integer, in ascending order. */
    public Vector targets = new Vector(0);
    /** Mute flag of each target, as Boolean. */
    public Vector muted = new Vector(0);
    public ChannelSettings2 settings = new ChannelSettings2();
    public Color color;
    public boolean enabled;
    /** Set for groups that a file marks as removed; nothing in this format sets it. */
    public boolean removed;

    public int getTarget(int index) {
        return ((Integer) targets.get(index)).intValue();
    }

    public boolean isMuted(int index) {
        return ((Boolean) muted.get(index)).booleanValue();
    }

    public void setMuted(int index, boolean mute) {
        muted.set(index, Boolean.valueOf(mute));
    }

    public void incrementTarget(int index) {
        targets.set(index, Integer.valueOf(getTarget(index) + 1));
    }

    public void decrementTarget(int index) {
        targets.set(index, Integer.valueOf(getTarget(index) - 1));
    }

    /**
     * Adds a target with its mute flag at a place in the list.
     */
    public void insert(int track, boolean mute, int index) {
        index = Math.max(0, Math.min(index, targets.size()));
        targets.insertElementAt(Integer.valueOf(track), index);
        muted.insertElementAt(Boolean.valueOf(mute), index);
    }

    public void remove(int index) {
        targets.remove(index);
        muted.remove(index);
    }

    /** Drops every target. */
    public void clear() {
        targets.removeAllElements();
        muted.removeAllElements();
    }

    /** Drops every target and enables the bus again. */
    public void reset() {
        clear();
        enabled = true;
    }

    /** Track index and the one above it were swapped. */
    public void onTrackMovedUp(int index) {
        swap(index, index - 1);
    }

    /** Track index and the one below it were swapped. */
    public void onTrackMovedDown(int index) {
        swap(index, index + 1);
    }

    /**
     * Exchanges two track indices among the targets, keeping them ascending.
     */
    private void swap(int a, int b) {
        Vector oldTargets = new Vector(targets);
        Vector oldMuted = new Vector(muted);
        clear();
        for (int i = 0; i < oldTargets.size(); i++) {
            int track = ((Integer) oldTargets.get(i)).intValue();
            track = track == a ? b : track == b ? a : track;
            int at = 0;
            while (at < targets.size() && getTarget(at) < track)
                at++;
            insert(track, ((Boolean) oldMuted.get(i)).booleanValue(), at);
        }
    }

    /**
     * Copies the targets, settings, colour and flag of another bus.
     */
    public void copyFrom(ColorEntry other) {
        targets = new Vector(other.targets);
        muted = new Vector(other.muted);
        settings.copyFrom(other.settings);
        settings.resizeMask(other.settings.getEnabledMask() == null ? 0 : other.settings.getEnabledMask().length);
        color = other.color;
        enabled = other.enabled;
    }

    /**
     * Layout: target count, each target and its mute flag, the enabled flag, a colour flag and the
     * colour, then the channel settings.
     */
    public boolean save(WriteInterface out) {
        try {
            out.writeInt(targets.size());
            for (int i = 0; i < targets.size(); i++) {
                out.writeInt(getTarget(i));
                out.writeBoolean(isMuted(i));
            }
            out.writeBoolean(enabled);
            out.writeBoolean(color != null);
            if (color != null)
                out.writeInt(color.getRGB());
            return settings.save(out);
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".save: " + e);
            return false;
        }
    }

    public boolean read(ReadInterface in) {
        try {
            targets.removeAllElements();
            muted.removeAllElements();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                targets.add(Integer.valueOf(in.readInt()));
                muted.add(Boolean.valueOf(in.readBoolean()));
            }
            enabled = in.readBoolean();
            color = in.readBoolean() ? new Color(in.readInt(), true) : null;
            settings.effects.removeAllElements();
            return settings.read(in);
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".read: " + e);
            return false;
        }
    }

    /** Nothing to release: the undo store keeps the bus as it was saved. */
    public boolean close() {
        return true;
    }
}
