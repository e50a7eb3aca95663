// Stand-in for the maker's effect pack: Wah, a resonant bandpass swept by a sine.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel runs a state-variable bandpass whose centre a sine of the rate sweeps between the
 * minimum and the maximum frequency. Automations: left rate (Hz), minimum and maximum frequency
 * (Hz), resonance, the same four for the right channel, then 8 dry mix, 9 wet mix.
 */
public final class Wah extends PackEffect {
	private final double[] phase = new double[2];
	private final double[] low = new double[2];
	private final double[] band = new double[2];
	private final double[] step = new double[2];
	private final double[] min = new double[2];
	private final double[] max = new double[2];
	private final double[] damping = new double[2];

	public Wah() {
		super(false);
		for(String side : new String[] {"left", "right"}) {
			add("Rate " + side, 0.1f, 10.0f, 1.5f, "Hz", 2);
			add("Minimum frequency " + side, 100.0f, 2000.0f, 400.0f, "Hz", 0);
			add("Maximum frequency " + side, 500.0f, 6000.0f, 2000.0f, "Hz", 0);
			add("Resonance " + side, 0.5f, 10.0f, 4.0f, "", 1);
		}
		mix(0.0f, 1.0f);
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++)
			phase[c] = low[c] = band[c] = 0.0;
	}

	protected void block(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			step[c] = v(4 * c) / sampleRate;
			min[c] = v(4 * c + 1) / sampleRate;
			max[c] = Math.max(min[c], v(4 * c + 2) / sampleRate);
			damping[c] = 1.0 / v(4 * c + 3);
		}
	}

	protected double tick(int c, double x) {
		double centre = Math.min(1.0 / 8.0, min[c] + (max[c] - min[c]) * (0.5 - 0.5 * Math.cos(2.0 * Math.PI * phase[c])));
		phase[c] = (phase[c] + step[c]) % 1.0;
		double f = 2.0 * Math.sin(Math.PI * centre);
		low[c] += f * band[c];
		band[c] += f * (x - low[c] - damping[c] * band[c]);
		// scaled by the damping, the bandpass has unity gain at its centre
		return band[c] * damping[c];
	}

	/** The editor panel of Wah. */
	public static final class Panel extends PackPanel {
		public Panel(Wah effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
