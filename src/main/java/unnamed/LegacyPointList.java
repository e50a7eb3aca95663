/*
 * Reads a list of CurveSegment objects from a stream laid out as an int count followed by four
 * doubles per segment, and reports success or failure as a boolean.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;

import java.io.IOException;
import java.util.Vector;

public final class LegacyPointList extends Vector<CurveSegment> {

    /**
     * A new list holds one all-zero segment, which read discards.
     */
    public LegacyPointList() {
        super(0);
        add(new CurveSegment(this));
    }

    public final boolean read(final ReadInterface in) {
        try {
            // setSize(0) drops the existing segments, including the default one. A count of zero
            // or below yields an empty list and true. A failed segment returns false and keeps the
            // segments read before it.
            setSize(0);
            final int n = in.readInt();
            for (int i=0; i<n; i++) {
                final CurveSegment p = new CurveSegment(this);
                if (p.read(in)) {
                    add(p);
                } else {
                    return false;
                }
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
}
