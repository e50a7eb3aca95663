package unnamed;

/**
 * A pitch correction over a range: each grain's pitch is moved to the nearest note of a scale
 * tuned to frequency (Hz for A), unless it is within depth cents of it; the correction follows the
 * pitch within decay seconds, and a low-pass filter at cutoff follows. Grains are delay seconds
 * long and overlap by ratio (see EffectParameters).
 */
public final class Region extends EffectParameters {

    /** Seconds the correction takes to follow a new note, 0 .. 0.1. */
    public float decay = 0.02f;
    /** The tuning of A, 400 .. 500 Hz. */
    public float frequency = 440.0f;
    /** Hertz, 20 .. 20000. */
    public float cutoff = 20000.0f;
    /** Cents a note may be off before it is corrected, 0 .. 25. */
    public float depth = 0.0f;

    public void setDecay(float seconds) {
        decay = Math.max(0.0f, Math.min(0.1f, seconds));
    }

    public void setFrequency(float hertz) {
        frequency = Math.max(400.0f, Math.min(500.0f, hertz));
    }

    public void setCutoff(float hertz) {
        cutoff = Math.max(20.0f, Math.min(20000.0f, hertz));
    }

    public void setDepth(float cents) {
        depth = Math.max(0.0f, Math.min(25.0f, cents));
    }

    @Override
    protected float[] render(float[] x, float rate) {
        int grain = Math.max(2, (int) (delay * rate));
        int hop = Math.max(1, (int) (grain * (1.0f - ratio)));
        float[] y = new float[x.length];
        float[] weight = new float[x.length];
        double shift = 1.0;
        double follow = decay <= 0.0f ? 1.0 : Math.min(1.0, hop / (decay * rate));
        for (int o = -grain + hop; o < x.length; o += hop) {
            double f0 = pitch(x, Math.max(0, o), grain, rate);
            if (f0 > 0.0) {
                double note = 12.0 * Math.log(f0 / frequency) / Math.log(2.0);
                double off = Math.round(note) - note;
                double target = Math.abs(off) * 100.0 > depth ? Math.pow(2.0, off / 12.0) : 1.0;
                shift += (target - shift) * follow;
            }
            addGrain(x, y, weight, o, grain, shift);
        }
        double a = Math.exp(-2.0 * Math.PI * Math.min(cutoff, rate / 2.0) / rate);
        double s1 = 0.0, s2 = 0.0;
        for (int t = 0; t < y.length; t++) {
            if (weight[t] > 1E-6f)
                y[t] /= weight[t];
            s1 = (1.0 - a) * y[t] + a * s1;
            s2 = (1.0 - a) * s1 + a * s2;
            y[t] = (float) s2;
        }
        return y;
    }

    /**
     * @return the fundamental of a grain (70 .. 1000 Hz) by autocorrelation, or 0 when the grain
     *         has no clear pitch
     */
    private static double pitch(float[] x, int from, int length, float rate) {
        int to = Math.min(x.length, from + Math.min(length, 1024));
        double energy = 0.0;
        for (int i = from; i < to; i++)
            energy += x[i] * x[i];
        if (energy < 1E-8)
            return 0.0;
        int best = 0;
        double bestValue = 0.0;
        for (int lag = (int) (rate / 1000.0f); lag <= (int) (rate / 70.0f) && lag < to - from; lag++) {
            double sum = 0.0;
            for (int i = from; i + lag < to; i++)
                sum += x[i] * x[i + lag];
            if (sum > bestValue) {
                bestValue = sum;
                best = lag;
            }
        }
        return best > 0 && bestValue > 0.3 * energy ? rate / best : 0.0;
    }
}
