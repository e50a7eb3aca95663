package unnamed;

/**
 * A pitch shift (see EffectParameters) followed by a low-pass filter at the cutoff frequency,
 * which takes away what the shift moved above it.
 */
public final class FrequencyFilter extends EffectParameters {

    /** Hertz, 20 .. 20000. */
    public float cutoff = 20000.0f;

    public void setCutoff(float hertz) {
        cutoff = Math.max(20.0f, Math.min(20000.0f, hertz));
    }

    @Override
    protected float[] render(float[] x, float rate) {
        float[] y = super.render(x, rate);
        // two one-pole stages, 12 dB per octave
        double a = Math.exp(-2.0 * Math.PI * Math.min(cutoff, rate / 2.0) / rate);
        double s1 = 0.0, s2 = 0.0;
        for (int t = 0; t < y.length; t++) {
            s1 = (1.0 - a) * y[t] + a * s1;
            s2 = (1.0 - a) * s1 + a * s2;
            y[t] = (float) s2;
        }
        return y;
    }
}
