/*
 * Holds an int array of samples with its length, capacity, ready flag and min and max values;
 * getLength reports the length field.
 */
package unnamed;

public final class IntSampleBuffer {
    public int[] data;
    public int length;
    public boolean ready;
    private boolean active;
    public int capacity;
    public double min;
    public double max;

    public IntSampleBuffer() {
        this.data = null;
        this.length = 0;
        this.ready = false;
        this.min = 0.0D;
        this.max = 0.0D;
        this.capacity = 0;
        this.active = false;
    }

    public final int getLength() {
        return this.length;
    }

    /**
     * Replaces any previous array with a zero-filled one of the given size and leaves min, max and
     * ready unchanged.
     */
    public final void allocate(int size) {
        this.length = size;
        this.capacity = size;
        this.data = new int[size];
    }
}
