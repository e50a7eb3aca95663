/*
 * Stores a curve as an ordered Vector of points. read and save use the same stream layout, an int
 * count followed by an x and a y double per point, so a saved curve reads back point for point. A
 * new or cleared curve holds two points at x 0.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.Vector;

/**
 * An individual curve
 */

public final class PointCurve extends Vector<Point2D> implements UndoInterface {

    /**
     * Both starting points share startY, so new PointCurve(0.5) holds (0, 0.5) twice.
     */
    public PointCurve(final double startY) {
        super(0);
        add(new Point2D.Double(0, startY));
        add(new Point2D.Double(0, startY));
    }

    public final boolean save(final WriteInterface out) {
        try {
            // The count is written first because read needs it to know how many x, y pairs follow.
            out.writeInt(size());
            for (int i=0; i<size(); i++) {
                out.writeDouble(get(i).getX());
                out.writeDouble(get(i).getY());
            }
            return true;
        } catch (final IOException e) {
            Debug.print(new ObfuscatedString(new long[] {
                -6119809023392195498L,
                -7480407987086353373L,
                4623181286257598825L,
                8371207382469648439L,
                -5618371425172616101L
            }).toString() + e);
            return false;
        }
    }

    public final boolean read(final ReadInterface in) {
        try {
            // Existing points are dropped first. If a read fails midway, the points read so far
            // stay and false is returned after a debug message.
            setSize(0);
            final int n = in.readInt();
            for (int i=0; i<n; i++) {
                final double x = in.readDouble();
                final double y = in.readDouble();
                add(new Point2D.Double(x, y));
            }
            return true;
        } catch (final IOException e) {
            Debug.print(new ObfuscatedString(new long[] {
                8080379638184965439L,
                2007684378625125442L,
                -7784086572250306208L,
                4099274840556091178L,
                1672935909410214438L
            }).toString() + e);
            return false;
        }
    }

    /**
     * Always reports success.
     */
    public final boolean close() {
        return true;
    }

    /**
     * Overrides Vector.clear so the curve is reset to two points at (0, 0) instead of being left
     * empty; the startY given to the constructor is not kept.
     */
    public final void clear() {
        removeAllElements();
        add(new Point2D.Double(0, 0));
        add(new Point2D.Double(0, 0));
    }
}
