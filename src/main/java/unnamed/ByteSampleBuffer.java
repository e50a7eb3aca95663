/*
 * Holds a byte array of samples with its length, capacity and min and max values, plus two private
 * flags that only the constructor sets.
 */
package unnamed;

public final class ByteSampleBuffer {
    public byte[] data;
    private boolean active;
    private boolean ready;
    public int capacity;
    public int length;
    public double min;
    public double max;

    public ByteSampleBuffer() {
        this.data = null;
        this.length = 0;
        this.ready = false;
        this.min = 0.0D;
        this.max = 0.0D;
        this.capacity = 0;
        this.active = false;
    }

    /**
     * Replaces any previous array with a zero-filled one of the given size and leaves min and max
     * unchanged.
     */
    public final void allocate(int size) {
        this.length = size;
        this.capacity = size;
        this.data = new byte[size];
    }
}
