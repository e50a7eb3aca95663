package unnamed;

/**
 * A tempo change over a range that keeps the pitch: the range plays firstPitch times as fast at
 * its start and secondPitch times as fast at its end, so its length changes. It works on grains
 * of delay seconds that overlap by ratio.
 */
public final class RangeSettings extends EffectParameters {

    @Override
    protected float[] render(float[] x, float rate) {
        int grain = Math.max(2, (int) (delay * rate));
        int hop = Math.max(1, (int) (grain * (1.0f - ratio)));
        int length = 0;
        for (double a = 0.0; a < x.length; a += hop * factor(a / x.length))
            length += hop;
        float[] y = new float[length];
        float[] weight = new float[length];
        double a = -grain + hop;
        for (int s = -grain + hop; s < length; s += hop) {
            for (int j = 0; j < grain; j++) {
                int t = s + j;
                if (t < 0 || t >= length)
                    continue;
                double w = 0.5 - 0.5 * Math.cos(2.0 * Math.PI * j / grain);
                y[t] += w * sample(x, a + j);
                weight[t] += w;
            }
            a += hop * factor(Math.max(0.0, a) / x.length);
        }
        for (int t = 0; t < length; t++)
            if (weight[t] > 1E-6f)
                y[t] /= weight[t];
        return y;
    }
}
