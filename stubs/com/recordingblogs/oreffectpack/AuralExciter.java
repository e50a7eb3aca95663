// Stand-in for the maker's effect pack: AuralExciter, harmonics made from the highs and mixed into the signal.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Takes the part of the signal above the frequency, saturates it at the threshold (hard, soft or
 * asymmetric) and applies the output gain; the dry mix keeps the original. Automations:
 * 0 frequency (Hz), 1 threshold (dB), 2 output gain (dB), 3 dry mix, 4 wet mix.
 */
public final class AuralExciter extends PackEffect {
	private final double[] low = new double[2];
	private double threshold;
	private double gain;
	private double a;
	private int type;

	public AuralExciter() {
		super(false);
		add("Frequency", 1000.0f, 16000.0f, 5000.0f, "Hz", 0);
		add("Threshold", -60.0f, 0.0f, -30.0f, "dB", 1);
		add("Output gain", -40.0f, 20.0f, 0.0f, "dB", 1);
		mix(1.0f, 0.5f);
		choice("Type", 1, SHAPES);
	}

	public float getFrequency() {
		return get(0);
	}

	public float getThreshold() {
		return get(1);
	}

	public float getOutputGain() {
		return get(2);
	}

	public float getType() {
		return get(5);
	}

	protected void reset(float sampleRate) {
		low[0] = low[1] = 0.0;
	}

	protected void block(float sampleRate) {
		a = pole(v(0), sampleRate);
		threshold = db(v(1));
		gain = db(v(2));
		type = (int)Math.round(v(5));
	}

	protected double tick(int c, double x) {
		double high = x - lowpass(low, c, x, a);
		return threshold * shape(type, high / threshold) * gain;
	}

	/** The editor panel of AuralExciter. */
	public static final class Panel extends PackPanel {
		public Panel(AuralExciter effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
