package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.gui.ProgressDialog;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;

/**
 * A pitch shift over a range of a file: the pitch goes from firstPitch at the start of the range
 * to secondPitch at its end (factors, 1 = unchanged) and the length stays. It works on grains of
 * delay seconds that overlap by ratio. The audio outside the range is copied as it is.
 */
public class EffectParameters {

    public static final int[] SAMPLE_RATES = AudioConstants.SAMPLE_RATES;

    /** Bytes read at a time, a whole number of frames of any format. */
    public int bufferSize = 3072;
    protected int sampleRate = 44100;
    protected float firstPitch = 1.0f;
    protected float secondPitch = 1.0f;
    protected float delay = 0.06f;
    protected float ratio = 0.85f;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public float getFirstPitch() {
        return firstPitch;
    }

    public void setFirstPitch(float pitch) {
        firstPitch = Math.max(0.5f, Math.min(2.0f, pitch));
    }

    public float getSecondPitch() {
        return secondPitch;
    }

    public void setSecondPitch(float pitch) {
        secondPitch = Math.max(0.5f, Math.min(2.0f, pitch));
    }

    public float getDelay() {
        return delay;
    }

    public void setDelay(float seconds) {
        delay = Math.max(0.01f, Math.min(0.11f, seconds));
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = Math.max(0.75f, Math.min(0.95f, ratio));
    }

    /**
     * Processes the range start .. end of in (the whole file when a bound is negative) and writes
     * the whole result to out, which has in's format.
     *
     * @return false on an error or when the dialog was cancelled
     */
    public boolean process(AudioFile in, AudioFile out, ProgressDialog progress, double start, double end) {
        AudioFormat format = in.getFormat();
        int channels = format.getChannels();
        int frameSize = format.getFrameSize();
        int frames = (int) (in.getLength() / frameSize);
        float rate = format.getSampleRate();
        int first = start < 0 ? 0 : (int) Math.min(frames, Math.round(start * rate));
        int last = end < 0 ? frames : (int) Math.min(frames, Math.round(end * rate));
        if (last < first)
            last = first;
        try {
            float[][] x = new float[channels][frames];
            byte[] bytes = new byte[Math.max(frameSize, bufferSize - bufferSize % frameSize)];
            for (int f = 0; f < frames; ) {
                int count = in.readFrames(f, bytes.length / frameSize, bytes);
                if (count <= 0)
                    break;
                for (int i = 0; i < count; i++)
                    for (int c = 0; c < channels; c++)
                        x[c][f + i] = in.decode(bytes, i * frameSize + c * frameSize / channels) / 2147483648.0f;
                f += count;
            }
            if (progress != null)
                progress.setProgressBounds(0, channels);
            float[][] y = new float[channels][];
            for (int c = 0; c < channels; c++) {
                float[] range = java.util.Arrays.copyOfRange(x[c], first, last);
                y[c] = render(range, rate);
                if (progress != null) {
                    if (progress.getCanceled())
                        return false;
                    progress.setProgress(c + 1);
                }
            }
            int length = first + y[0].length + frames - last;
            byte[] outBytes = new byte[frameSize * 1024];
            for (int f = 0; f < length; f += 1024) {
                int count = Math.min(1024, length - f);
                for (int i = 0; i < count; i++)
                    for (int c = 0; c < channels; c++) {
                        int k = f + i;
                        float v = k < first ? x[c][k] : k < first + y[c].length ? y[c][k - first] : x[c][k - first - y[c].length + last];
                        out.encode((int) Math.max(Math.min(v * 2147483648.0, Integer.MAX_VALUE), Integer.MIN_VALUE), outBytes,
                                i * frameSize + c * frameSize / channels);
                    }
                if (!out.write(outBytes, count * frameSize))
                    return false;
            }
            return out.updateHeader();
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".process: " + e);
            return false;
        }
    }

    /**
     * @return the factor at a point of the range, 0 at its start and 1 at its end
     */
    protected final double factor(double position) {
        return firstPitch + (secondPitch - firstPitch) * Math.max(0.0, Math.min(1.0, position));
    }

    /**
     * Shifts the pitch of one channel of the range, keeping its length.
     */
    protected float[] render(float[] x, float rate) {
        int grain = Math.max(2, (int) (delay * rate));
        int hop = Math.max(1, (int) (grain * (1.0f - ratio)));
        float[] y = new float[x.length];
        float[] weight = new float[x.length];
        for (int o = -grain + hop; o < x.length; o += hop) {
            double pitch = factor((o + grain / 2.0) / Math.max(1, x.length));
            addGrain(x, y, weight, o, grain, pitch);
        }
        for (int t = 0; t < y.length; t++)
            if (weight[t] > 1E-6f)
                y[t] /= weight[t];
        return y;
    }

    /**
     * Adds the grain of x that starts at o, read at the pitch factor and Hann-windowed, to y and
     * its window weights.
     */
    protected static void addGrain(float[] x, float[] y, float[] weight, int o, int grain, double pitch) {
        for (int j = 0; j < grain; j++) {
            int t = o + j;
            if (t < 0 || t >= x.length)
                continue;
            double w = 0.5 - 0.5 * Math.cos(2.0 * Math.PI * j / grain);
            y[t] += w * sample(x, o + j * pitch);
            weight[t] += w;
        }
    }

    /**
     * @return the signal at a fractional position, linearly interpolated, 0 outside it
     */
    protected static float sample(float[] x, double position) {
        int i = (int) Math.floor(position);
        if (i < 0 || i >= x.length)
            return 0.0f;
        float a = x[i];
        float b = i + 1 < x.length ? x[i + 1] : a;
        return (float) (a + (b - a) * (position - i));
    }
}
