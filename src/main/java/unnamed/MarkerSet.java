package unnamed;

import com.recordingblogs.util.gui.ProgressDialog;

import java.io.IOException;

/**
 * The noise profile and settings of the noise reduction: the level of a noise recording at
 * log-spaced frequencies from 20 Hz to 22 kHz (level i of n/2 lies at 20 * 1100^(i / (n/2))), for
 * the left and the right channel, measured by analyze. n is the resolution that callers read as
 * the "sample rate" (one of AudioConstants.SAMPLE_RATES); the spectra themselves are measured
 * over windows of FFT_SIZE points of the file. The low threshold is the amplitude
 * (0..1 of full scale) below which a frequency counts as noise whatever the profile says; the high
 * threshold is the largest share of a frequency's level that the reduction removes; smoothing is
 * the number of spectra over which the reduction follows a change.
 */
public final class MarkerSet
{
	static final double MIN_FREQUENCY = 20.0;
	static final double MAX_FREQUENCY = 22000.0;
	static final int FFT_SIZE = 4096;

	public int bufferSize = 6144;
	public int smoothing = 10;
	private int sampleRate = 44100;
	private float lowThreshold = 0.03f;
	private float highThreshold = 0.85f;
	private double[] leftLevels;
	private double[] rightLevels;

	public final int getSampleRate()
	{
		return sampleRate;
	}

	/** A new resolution drops the profile measured with the old one. */
	public final void setSampleRate(int rate)
	{
		if (rate != sampleRate)
		{
			leftLevels = null;
			rightLevels = null;
		}
		sampleRate = rate;
	}

	public final float getLowThreshold()
	{
		return lowThreshold;
	}

	public final void setLowThreshold(float threshold)
	{
		lowThreshold = threshold;
	}

	public final float getHighThreshold()
	{
		return highThreshold;
	}

	public final void setHighThreshold(float threshold)
	{
		highThreshold = threshold;
	}

	/** Whether a profile has been measured. */
	public final boolean hasProfile()
	{
		return leftLevels != null;
	}

	public final double getLeftLevel(int index)
	{
		return leftLevels == null || index < 0 || index >= leftLevels.length ? 0.0 : leftLevels[index];
	}

	public final double getRightLevel(int index)
	{
		return rightLevels == null || index < 0 || index >= rightLevels.length ? 0.0 : rightLevels[index];
	}

	/** The number of points of each measured spectrum. */
	final int fftSize()
	{
		return FFT_SIZE;
	}

	/**
	 * Measures the average spectrum of the whole file (Hann windows of fftSize() points, half
	 * overlapping) and keeps it at the log-spaced frequencies. A mono file gives the same level to
	 * both channels. Returns false when the file cannot be read or the dialog is cancelled.
	 */
	public final boolean analyze(AudioFile reader, ProgressDialog dialog)
	{
		float[][] samples;
		try
		{
			samples = MarkerExporter.readAll(reader);
		}
		catch (IOException e)
		{
			return false;
		}
		int n = fftSize();
		int half = n / 2;
		double[] window = MarkerExporter.hann(n);
		double norm = 0.0;
		for (int i = 0; i < n; i++)
		{
			norm += window[i];
		}
		float rate = reader.getFormat().getSampleRate();
		double[][] average = new double[samples.length][half + 1];
		int frames = samples.length == 0 ? 0 : samples[0].length;
		int blocks = 0;
		double[] re = new double[n];
		double[] im = new double[n];
		if (dialog != null)
		{
			dialog.setProgressBounds(0, Math.max(frames / half, 1));
		}
		for (int start = 0; start == 0 || start + n <= frames; start += half)
		{
			for (int c = 0; c < samples.length; c++)
			{
				for (int i = 0; i < n; i++)
				{
					re[i] = start + i < frames ? samples[c][start + i] * window[i] : 0.0;
					im[i] = 0.0;
				}
				MarkerExporter.fft(re, im, false);
				for (int k = 0; k <= half; k++)
				{
					average[c][k] += Math.hypot(re[k], im[k]) * 2.0 / norm;
				}
			}
			blocks++;
			if (dialog != null)
			{
				dialog.setProgress(blocks);
				if (dialog.getCanceled())
				{
					return false;
				}
			}
		}
		int count = Math.max(sampleRate, half + 1);
		leftLevels = new double[count];
		rightLevels = new double[count];
		for (int i = 0; i < count; i++)
		{
			double frequency = MIN_FREQUENCY * Math.pow(MAX_FREQUENCY / MIN_FREQUENCY, (double) i / (sampleRate / 2));
			leftLevels[i] = level(average[0], frequency * n / rate, blocks);
			rightLevels[i] = level(average[average.length > 1 ? 1 : 0], frequency * n / rate, blocks);
		}
		return true;
	}

	/** The averaged level at fractional FFT bin k, 0 past the last bin. */
	private static double level(double[] sums, double k, int blocks)
	{
		if (blocks == 0 || k > sums.length - 1)
		{
			return 0.0;
		}
		int low = (int) Math.floor(k);
		int high = Math.min(low + 1, sums.length - 1);
		double part = k - low;
		return (sums[low] * (1.0 - part) + sums[high] * part) / blocks;
	}

	/**
	 * The profile of a channel at the n/2 + 1 bins of an n-point spectrum of audio at the given
	 * rate, found between the log-spaced frequencies.
	 */
	final double[] noiseSpectrum(int channel, int n, float rate)
	{
		double[] levels = channel == 0 ? leftLevels : rightLevels;
		double[] result = new double[n / 2 + 1];
		int steps = sampleRate / 2;
		for (int k = 0; k < result.length; k++)
		{
			double frequency = Math.max((double) k * rate / n, MIN_FREQUENCY);
			double position = steps * Math.log(frequency / MIN_FREQUENCY) / Math.log(MAX_FREQUENCY / MIN_FREQUENCY);
			int low = (int) Math.floor(position);
			if (low >= levels.length - 1)
			{
				result[k] = levels[levels.length - 1];
			}
			else
			{
				double part = position - low;
				result[k] = levels[low] * (1.0 - part) + levels[low + 1] * part;
			}
		}
		return result;
	}
}
