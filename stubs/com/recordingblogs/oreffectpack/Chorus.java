// Stand-in for the maker's effect pack: Chorus, voices of the signal under delays swept by a sine.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel sums its voices, each read from a delay line at a delay that a sine of the rate
 * (phase-shifted per voice) sweeps between the minimum and the maximum delay, times the gain and
 * the polarity. With mono on, the right channel uses the left settings. Automations: left rate
 * (Hz), voices, minimum and maximum delay (ms), gain (dB), the same five for the right channel,
 * then the dry and wet mix.
 */
public class Chorus extends PackEffect {
	private final Line[] lines = {new Line(), new Line()};
	private final double[] phase = new double[2];
	private final double[] low = new double[2];
	private final double[] step = new double[2];
	private final double[] min = new double[2];
	private final double[] max = new double[2];
	private final double[] gain = new double[2];
	private final int[] voices = new int[2];
	/** Index of the crossover below which a bass chorus works, or -1. */
	private final int crossover;
	private final int polarity;
	private final int mono;
	private double a;

	public Chorus() {
		this(false);
	}

	Chorus(boolean bass) {
		super(false);
		for(String side : new String[] {"left", "right"}) {
			add("Rate " + side, 0.05f, 5.0f, 0.5f, "Hz", 2);
			add("Voices " + side, 1.0f, 4.0f, 2.0f, "", 0);
			add("Minimum delay " + side, 1.0f, 30.0f, 5.0f, "ms", 1);
			add("Maximum delay " + side, 1.0f, 50.0f, 15.0f, "ms", 1);
			add("Gain " + side, -40.0f, 6.0f, 0.0f, "dB", 1);
		}
		crossover = bass ? add("Crossover", 50.0f, 1000.0f, 200.0f, "Hz", 0) : -1;
		mix(1.0f, 1.0f);
		polarity = choice("Polarity left", 0, "+", "-");
		choice("Polarity right", 0, "+", "-");
		mono = choice("Mono", 0, "Off", "On");
	}

	public float getRateLeft() {
		return get(0);
	}

	public float getVoxLeft() {
		return get(1);
	}

	public float getMinLeft() {
		return get(2);
	}

	public float getMaxLeft() {
		return get(3);
	}

	public float getGainLeft() {
		return get(4);
	}

	public float getRateRight() {
		return get(5);
	}

	public float getVoxRight() {
		return get(6);
	}

	public float getMinRight() {
		return get(7);
	}

	public float getMaxRight() {
		return get(8);
	}

	public float getGainRight() {
		return get(9);
	}

	public float getPolarityLeft() {
		return get(polarity);
	}

	public float getPolarityRight() {
		return get(polarity + 1);
	}

	public float getMono() {
		return get(mono);
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			lines[c].size((int)(0.06 * sampleRate));
			phase[c] = low[c] = 0.0;
		}
	}

	protected void block(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			int s = v(mono) > 0.5 ? 0 : c;
			step[c] = v(5 * s) / sampleRate;
			voices[c] = (int)Math.round(v(5 * s + 1));
			min[c] = v(5 * s + 2) * sampleRate / 1000.0;
			max[c] = Math.max(min[c], v(5 * s + 3) * sampleRate / 1000.0);
			gain[c] = db(v(5 * s + 4)) * (v(polarity + s) > 0.5 ? -1.0 : 1.0);
		}
		a = crossover >= 0 ? pole(v(crossover), sampleRate) : 0.0;
	}

	protected double tick(int c, double x) {
		lines[c].put(crossover >= 0 ? lowpass(low, c, x, a) : x);
		double sum = 0.0;
		for(int k = 0; k < voices[c]; k++)
			sum += lines[c].tap(min[c] + (max[c] - min[c]) * (0.5 + 0.5 * Math.sin(2.0 * Math.PI * (phase[c] + k / (double)voices[c]))));
		phase[c] = (phase[c] + step[c]) % 1.0;
		return sum / voices[c] * gain[c];
	}

	/** The editor panel of Chorus. */
	public static final class Panel extends PackPanel {
		public Panel(Chorus effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
