/*
 * Holds four doubles read in sequence from a ReadInterface, one entry of a LegacyPointList stream;
 * the list passed to the constructor is only checked for null and is not kept.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;

import java.io.IOException;
import java.util.Objects;

public final class CurveSegment {

    public double firstValue;
    public double secondValue;
    public double thirdValue;
    public double fourthValue;

    public CurveSegment(final LegacyPointList list) {
        super();
        Objects.requireNonNull(list);
        this.firstValue = 0;
        this.secondValue = 0;
        this.thirdValue = 0;
        this.fourthValue = 0;
    }

    /**
     * Returns true after four successful reads. On an IOException it prints a debug message
     * followed by the exception and returns false; fields read before the failure keep their new
     * values, and later fields keep their old ones.
     */
    public final boolean read(final ReadInterface in) {
        try {
            this.firstValue = in.readDouble();
            this.secondValue = in.readDouble();
            this.thirdValue = in.readDouble();
            this.fourthValue = in.readDouble();
            return true;
        } catch (final IOException e) {
            Debug.print(new ObfuscatedString(new long[] {
                -7652263400008724722L,
                3966263747758450484L,
                5591506913206316874L,
                -2412233260894579222L,
                -1192725984437262819L,
                7107838420066541733L
            }).toString() + e);
            return false;
        }
    }
}
