package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

/**
 * Saves and loads track position changes.
 */
public final class TrackPositionUndo implements UndoInterface {
    /**
     * Value written by save and restored by read. It starts at 0, so the caller sets it before
     * saving.
     */
    public double position;                 // position of the track
    private TrackPanel3 track;              // track being changed

    /**
     * Initialize this undoer.
     * @param track track being edited
     */
    public TrackPositionUndo(final TrackPanel3 track) {
        // store the track
        Objects.requireNonNull(track);
        // A null track throws NullPointerException here, before any state is stored.
        this.track = track;

        // initialize the position
        this.position = 0;
    }

    /**
     * Save the track position to the output stream.
     * @param wi output stream
     * @return success
     */
    @Override
    public final boolean save(final WriteInterface wi) {
        // Writes exactly one double. read expects exactly one.
        try {
            // save the track position
            wi.writeDouble(this.position);
            return true;
        } catch (IOException ioe) {
            // problem writing
            Debug.print(new ObfuscatedString(new long[] {-2237461686450264550L, -8559707006692435402L,
            682264541213950467L, 1267873170844037414L,
            -4492275995144089899L, 7104395285315580005L,
            729244505034823441L}).toString() + ioe);
            return false;
        }
    }

    /**
     * Read the track position from the input stream.
     * @param ri input stream
     * @return success
     */
    @Override
    public final boolean read(final ReadInterface ri) {
        // The restored value goes through setPosition, so the clip also plays from there.
        try {
            // read the track position
            this.position = ri.readDouble();
        } catch (IOException ioe) {
            // problem reading
            Debug.print(new ObfuscatedString(new long[] {336595380768275659L, -7666394499969477748L,
            4025495902551184518L, -1815555556905376112L,
            -3865373811035359654L, 2442656316925146273L,
            4525528788047062832L}).toString() + ioe);
            // On a read failure the track is left unchanged.
            return false;
        }

        // assign the new position
        this.track.setPosition(this.position);

        // show the track
        this.track.revalidate();
        // Repaints so the new position shows.
        this.track.repaint();

        // read fine
        return true;
    }

    /**
     * Closes this undoer.
     * @return success
     */
    @Override
    public final boolean close() {
        // nothing to close
        return true;
    }
}
