// Stand-in for the maker's effect pack: Distortion, a waveshaper clipping at a threshold followed by a tone filter.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Clips the signal at the threshold (hard, soft or asymmetric), applies the output gain and a
 * lowpass at the frequency. Automations: 0 threshold (dB), 1 output gain (dB), 2 dry mix,
 * 3 wet mix, 4 frequency (Hz).
 */
public final class Distortion extends PackEffect {
	private final double[] tone = new double[2];
	private double threshold;
	private double gain;
	private double a;
	private int type;

	public Distortion() {
		super(false);
		add("Threshold", -60.0f, 0.0f, -20.0f, "dB", 1);
		add("Output gain", -40.0f, 20.0f, 10.0f, "dB", 1);
		mix(0.0f, 1.0f);
		add("Frequency", 200.0f, 20000.0f, 8000.0f, "Hz", 0);
		choice("Type", 1, SHAPES);
	}

	public void setThreshold(float value, boolean storeUndo) {
		set(0, value, storeUndo);
	}

	public void setOutputGain(float value, boolean storeUndo) {
		set(1, value, storeUndo);
	}

	public void setFrequency(float value, boolean storeUndo) {
		set(4, value, storeUndo);
	}

	public void setType(float value, boolean storeUndo) {
		set(5, value, storeUndo);
	}

	protected void reset(float sampleRate) {
		tone[0] = tone[1] = 0.0;
	}

	protected void block(float sampleRate) {
		threshold = db(v(0));
		gain = db(v(1));
		a = pole(v(4), sampleRate);
		type = (int)Math.round(v(5));
	}

	protected double tick(int c, double x) {
		return lowpass(tone, c, threshold * shape(type, x / threshold) * gain, a);
	}

	/** The editor panel of Distortion. */
	public static final class Panel extends PackPanel {
		public Panel(Distortion effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
