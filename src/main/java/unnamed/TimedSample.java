package unnamed;

/**
 * The left and right peak of a block, due when the block is heard (time in seconds).
 */
public final class TimedSample {

    public double time;
    /** Left peak, 0 .. 1 of full scale. */
    public float value;
    /** Right peak, 0 .. 1 of full scale. */
    public float pollValue;

    public TimedSample(double time, float value, float pollValue) {
        this.time = time;
        this.value = value;
        this.pollValue = pollValue;
    }
}
