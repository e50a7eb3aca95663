package unnamed;

import java.util.Objects;

/**
 * Holds a buffer of audio samples and its length.
 */

public final class AudioBuffer {
    
    public int length;
    public float[] samples;
    
    /**
     * Only rejects a null range; length stays 0 and samples stays null.
     */
    public AudioBuffer(RangeSettings range) {
        Objects.requireNonNull(range);
    }
}
