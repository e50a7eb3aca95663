package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;

/**
 * The noise reduction: the audio of the file named by title is written to the file named by
 * message with the noise that markerSet describes taken out of it (spectral subtraction over
 * half-overlapping Hann windows), between the given times; the rest is copied as it is. name is
 * the noise recording whose profile prepare measures when markerSet has none yet.
 */
public final class MarkerExporter extends ProgressReporter
{
	public MarkerSet markerSet = null;
	public String name = null;

	/** Measures the noise profile from the file name when markerSet has none. */
	public final boolean prepare()
	{
		if (markerSet == null)
		{
			return false;
		}
		if (markerSet.hasProfile())
		{
			return true;
		}
		if (name == null)
		{
			return false;
		}
		try (AudioFile noise = new AudioFile(name, "r", false))
		{
			if (noise.getStatus() != 0 || !markerSet.analyze(noise, progressDialog))
			{
				OptionPane.showMessageDialog(Language.get("Cannot read the noise file") + " " + new File(name).getName(),
						Language.get("Noise reduction"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			return true;
		}
		catch (IOException e)
		{
			Debug.print("MarkerExporter.prepare: " + e);
			return false;
		}
	}

	/**
	 * Writes the reduced audio; start and end are seconds, -1 for the whole file. Returns false
	 * when a file cannot be read or written, or the dialog is cancelled.
	 */
	public final boolean exportMarkers(double start, double end)
	{
		try (AudioFile input = new AudioFile(title, "r", false))
		{
			if (input.getStatus() != 0)
			{
				return false;
			}
			AudioFormat format = input.getFormat();
			float[][] samples = readAll(input);
			int frames = samples.length == 0 ? 0 : samples[0].length;
			int first = start < 0.0 ? 0 : (int) Math.min(start * format.getSampleRate(), frames);
			int last = end < 0.0 ? frames : (int) Math.min(end * format.getSampleRate(), frames);
			int n = markerSet.fftSize();
			int half = n / 2;
			double[] window = hann(n);
			double norm = 0.0;
			for (int i = 0; i < n; i++)
			{
				norm += window[i];
			}
			double floor = Math.max(0.0, 1.0 - markerSet.getHighThreshold());
			double follow = 1.0 / Math.max(1, markerSet.smoothing);
			double[] re = new double[n];
			double[] im = new double[n];
			if (progressDialog != null)
			{
				progressDialog.setProgressBounds(0, Math.max(samples.length * ((last - first) / half + 1), 1));
			}
			int done = 0;
			for (int c = 0; c < samples.length; c++)
			{
				double[] noise = markerSet.noiseSpectrum(c, n, format.getSampleRate());
				double[] gains = new double[half + 1];
				double[] out = new double[last - first + n];
				// The windows start half a window before the range, so that every frame of it gets
				// two windows whose Hann weights add up to one.
				for (int block = first - half; block < last; block += half)
				{
					for (int i = 0; i < n; i++)
					{
						int frame = block + i;
						re[i] = frame >= first && frame < last ? samples[c][frame] * window[i] : 0.0;
						im[i] = 0.0;
					}
					fft(re, im, false);
					for (int k = 0; k <= half; k++)
					{
						double level = Math.hypot(re[k], im[k]) * 2.0 / norm;
						// Twice the measured noise is taken off, since a noise-only frame varies
						// around the average level.
						double gain = level <= 0.0 ? floor : Math.max(floor, 1.0 - 2.0 * noise[k] / level);
						if (level < markerSet.getLowThreshold())
						{
							gain = Math.min(gain, floor);
						}
						// A rising level is followed at once, a falling one over the smoothing
						// frames, so sounds keep their starts and the noise floor does not flutter.
						if (block == first - half || gain > gains[k])
						{
							gains[k] = gain;
						}
						else
						{
							gains[k] += (gain - gains[k]) * follow;
						}
						re[k] *= gains[k];
						im[k] *= gains[k];
						if (k > 0 && k < half)
						{
							re[n - k] *= gains[k];
							im[n - k] *= gains[k];
						}
					}
					fft(re, im, true);
					for (int i = 0; i < n; i++)
					{
						int at = block + i - first;
						if (at >= 0 && at < out.length)
						{
							out[at] += re[i];
						}
					}
					if (progressDialog != null)
					{
						progressDialog.setProgress(++done);
						if (progressDialog.getCanceled())
						{
							return false;
						}
					}
				}
				for (int frame = first; frame < last; frame++)
				{
					samples[c][frame] = (float) out[frame - first];
				}
			}
			try (AudioFile output = new AudioFile(message, "rw", true, format))
			{
				byte[] bytes = encode(samples, format);
				if (!output.write(bytes, bytes.length))
				{
					return false;
				}
				output.finish(bytes.length);
				return output.isValid();
			}
		}
		catch (IOException e)
		{
			Debug.print("MarkerExporter.exportMarkers: " + e);
			OptionPane.showMessageDialog(Language.get("Cannot write the file") + " " + new File(message).getName(),
					Language.get("Noise reduction"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/** A periodic Hann window: half-overlapping copies add up to one. */
	static double[] hann(int n)
	{
		double[] window = new double[n];
		for (int i = 0; i < n; i++)
		{
			window[i] = 0.5 - 0.5 * Math.cos(2.0 * Math.PI * i / n);
		}
		return window;
	}

	/** In-place radix-2 FFT of re + i im (length a power of two); inverse divides by the length. */
	static void fft(double[] re, double[] im, boolean inverse)
	{
		int n = re.length;
		for (int i = 1, j = 0; i < n; i++)
		{
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1)
			{
				j ^= bit;
			}
			j ^= bit;
			if (i < j)
			{
				double t = re[i];
				re[i] = re[j];
				re[j] = t;
				t = im[i];
				im[i] = im[j];
				im[j] = t;
			}
		}
		for (int length = 2; length <= n; length <<= 1)
		{
			double angle = 2.0 * Math.PI / length * (inverse ? 1 : -1);
			double wr = Math.cos(angle);
			double wi = Math.sin(angle);
			for (int i = 0; i < n; i += length)
			{
				double cr = 1.0;
				double ci = 0.0;
				for (int j = 0; j < length / 2; j++)
				{
					int a = i + j;
					int b = a + length / 2;
					double br = re[b] * cr - im[b] * ci;
					double bi = re[b] * ci + im[b] * cr;
					re[b] = re[a] - br;
					im[b] = im[a] - bi;
					re[a] += br;
					im[a] += bi;
					double next = cr * wr - ci * wi;
					ci = cr * wi + ci * wr;
					cr = next;
				}
			}
		}
		if (inverse)
		{
			for (int i = 0; i < n; i++)
			{
				re[i] /= n;
				im[i] /= n;
			}
		}
	}

	/** All the audio of a file, by channel, as values from -1 to 1. */
	static float[][] readAll(AudioFile file) throws IOException
	{
		AudioFormat format = file.getFormat();
		int bytesPerSample = format.getSampleSizeInBits() / 8;
		int channels = format.getChannels();
		byte[] bytes = new byte[(int) file.getLength()];
		file.seek(file.getPosition());
		file.readFully(bytes);
		int frames = bytes.length / (bytesPerSample * channels);
		float[][] samples = new float[channels][frames];
		for (int f = 0, at = 0; f < frames; f++)
		{
			for (int c = 0; c < channels; c++, at += bytesPerSample)
			{
				samples[c][f] = decode(bytes, at, format);
			}
		}
		return samples;
	}

	static float decode(byte[] b, int at, AudioFormat format)
	{
		switch (format.getSampleSizeInBits())
		{
		case 8:
			return ((b[at] & 0xFF) - 128) / 128.0f;
		case 16:
			return (short) ((b[at] & 0xFF) | (b[at + 1] << 8)) / 32768.0f;
		case 24:
			return ((b[at] & 0xFF) | ((b[at + 1] & 0xFF) << 8) | (b[at + 2] << 16)) / 8388608.0f;
		default:
			int bits = (b[at] & 0xFF) | ((b[at + 1] & 0xFF) << 8) | ((b[at + 2] & 0xFF) << 16) | (b[at + 3] << 24);
			return format.getEncoding() == AudioFormat.Encoding.PCM_FLOAT ? Float.intBitsToFloat(bits) : bits / 2147483648.0f;
		}
	}

	/** The samples in the file's byte layout, clipped to full scale. */
	static byte[] encode(float[][] samples, AudioFormat format)
	{
		int bytesPerSample = format.getSampleSizeInBits() / 8;
		int channels = samples.length;
		int frames = channels == 0 ? 0 : samples[0].length;
		byte[] bytes = new byte[frames * channels * bytesPerSample];
		for (int f = 0, at = 0; f < frames; f++)
		{
			for (int c = 0; c < channels; c++, at += bytesPerSample)
			{
				double v = Math.max(-1.0, Math.min(1.0, samples[c][f]));
				switch (bytesPerSample)
				{
				case 1:
					bytes[at] = (byte) (Math.round(v * 127.0) + 128);
					break;
				case 2:
					int s16 = (int) Math.round(v * 32767.0);
					bytes[at] = (byte) s16;
					bytes[at + 1] = (byte) (s16 >> 8);
					break;
				case 3:
					int s24 = (int) Math.round(v * 8388607.0);
					bytes[at] = (byte) s24;
					bytes[at + 1] = (byte) (s24 >> 8);
					bytes[at + 2] = (byte) (s24 >> 16);
					break;
				default:
					int bits = format.getEncoding() == AudioFormat.Encoding.PCM_FLOAT ? Float.floatToIntBits((float) v)
							: (int) Math.round(v * 2147483647.0);
					bytes[at] = (byte) bits;
					bytes[at + 1] = (byte) (bits >> 8);
					bytes[at + 2] = (byte) (bits >> 16);
					bytes[at + 3] = (byte) (bits >> 24);
				}
			}
		}
		return bytes;
	}
}
