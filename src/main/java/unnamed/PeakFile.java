package unnamed;

import java.awt.Point;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;

/**
 * Reads the levels that a waveform view draws from an audio file: for each pixel column, at a zoom
 * in pixels per second, the lowest and highest sample or the mean of each channel, placed in the
 * channel's lane of a given height (channel 0 on top).
 */
public final class PeakFile extends AudioFile {

    private double pixelsPerSecond = 100.0;
    private byte[] buffer = new byte[0];

    public PeakFile(String path, String mode, boolean create) throws IOException {
        super(path, mode, create);
    }

    public PeakFile(String path, String mode, boolean create, AudioFormat format) throws IOException {
        super(path, mode, create, format);
    }

    /**
     * Sets the zoom of the columns read next.
     *
     * @param step            not used
     * @param firstColumn     the first column that will be read
     * @param pixelsPerSecond the zoom
     * @param columns         the columns read at a time
     */
    public void prepareRange(int step, int firstColumn, double pixelsPerSecond, int columns) {
        if (pixelsPerSecond > 0.0)
            this.pixelsPerSecond = pixelsPerSecond;
    }

    /**
     * Fills points[i][channel] for the columns column + i: x is the lane pixel of the highest
     * sample, y that of the lowest.
     */
    public void readPeakPoints(Point[][] points, int column, int height) {
        read(points, column, height, false);
    }

    /**
     * Fills points[i][channel].y with the lane pixel of the mean of the samples of column + i.
     */
    public void readAveragePoints(Point[][] points, int column, int height) {
        read(points, column, height, true);
    }

    private void read(Point[][] points, int column, int height, boolean mean) {
        AudioFormat format = getFormat();
        if (format == null)
            return;
        int channels = format.getChannels();
        int frameSize = format.getFrameSize();
        double lane = height / (double) channels;
        for (int i = 0; i < points.length; i++) {
            long first = (long) ((column + i) / pixelsPerSecond * format.getSampleRate());
            long last = Math.max(first + 1, (long) ((column + i + 1) / pixelsPerSecond * format.getSampleRate()));
            int count = (int) Math.min(last - first, 1 << 20);
            if (buffer.length < count * frameSize)
                buffer = new byte[count * frameSize];
            int read;
            try {
                read = first < 0 ? 0 : readFrames(first, count, buffer);
            } catch (IOException e) {
                read = 0;
            }
            for (int c = 0; c < channels && c < points[i].length; c++) {
                double low = 0.0, high = 0.0, sum = 0.0;
                for (int f = 0; f < read; f++) {
                    double v = decode(buffer, f * frameSize + c * frameSize / channels) / 2147483648.0;
                    low = f == 0 ? v : Math.min(low, v);
                    high = f == 0 ? v : Math.max(high, v);
                    sum += v;
                }
                double centre = c * lane + lane / 2.0;
                if (mean)
                    points[i][c].setLocation(points[i][c].getX(), centre - (read > 0 ? sum / read : 0.0) * lane / 2.0);
                else
                    points[i][c].setLocation(centre - high * lane / 2.0, centre - low * lane / 2.0);
            }
        }
    }
}
