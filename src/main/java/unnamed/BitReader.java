package unnamed;

/**
 * Circular buffer of 32768 entries, each treated as one bit (zero or nonzero). Indices wrap with &
 * 32767, which relies on the length being a power of two.
 */
final class BitReader
{
    final int[] buffer;

    int readIndex;

    int mark;

    int position;

    /**
     * Creates a new BitReader instance.
     */
    BitReader()
    {
        buffer = new int[32768];
        mark = 0;
        position = 0;
        readIndex = 0;
    }

    /**
     * Gets the current read position of this BitReader.
     *
     * @return The current read position of this BitReader.
     */
    public final int getPosition()
    { return position; }

    /**
     * Gets an integer from reading n bits from this BitReader.
     *
     * @param n The number of bits to read.
     *
     * @return The integer read from this BitReader.
     */
    public final int readBits(int n)
    {
        // position counts every bit consumed and never wraps, unlike readIndex.
        position += n;
        int result = 0;
        int index = readIndex;
        // This is the fast path when the read cannot cross the end of the buffer.
        if (index + n < buffer.length)
        {
            // Bits are read most significant first. Reading more than 32 bits shifts the earliest
            // ones out.
            while (n-- > 0)
            { result = result << 1 | (buffer[index++] != 0 ? 1 : 0); }
        }
        else
        {
            // Wrap around the circular buffer
            while (n-- > 0)
            {
                result = result << 1 | (buffer[index] != 0 ? 1 : 0);
                index = (index + 1) & 32767;
            }
        }

        readIndex = index;
        return result;
    }

    /**
     * Gets the next integer from this BitReader.
     *
     * @return The next integer from this BitReader.
     */
    public final int readNext()
    {
        // Returns one raw entry, not reduced to a bit, and advances by one.
        ++position;

        int result;
        result = buffer[readIndex];
        readIndex = (readIndex + 1) & 32767;

        return result;
    }
}
