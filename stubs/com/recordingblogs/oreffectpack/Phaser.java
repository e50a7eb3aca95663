// Stand-in for the maker's effect pack: Phaser, a chain of allpass stages swept by a sine, with feedback.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel runs its stages of first-order allpasses whose corner a sine of the rate sweeps
 * from the minimum frequency towards the maximum (by the depth), with feedback from the last
 * stage; mixed with the dry signal the phase shifts make moving notches. Automations: left rate
 * (Hz), minimum and maximum frequency (Hz), feedback, stages, depth, the same six for the right
 * channel, then 12 dry mix, 13 wet mix.
 */
public final class Phaser extends PackEffect {
	private final double[][] state = new double[2][12];
	private final double[] phase = new double[2];
	private final double[] last = new double[2];
	private final double[] step = new double[2];
	private final double[] min = new double[2];
	private final double[] max = new double[2];
	private final double[] feedback = new double[2];
	private final int[] stages = new int[2];

	public Phaser() {
		super(false);
		for(String side : new String[] {"left", "right"}) {
			add("Rate " + side, 0.05f, 5.0f, 0.5f, "Hz", 2);
			add("Minimum frequency " + side, 100.0f, 2000.0f, 300.0f, "Hz", 0);
			add("Maximum frequency " + side, 500.0f, 8000.0f, 3000.0f, "Hz", 0);
			add("Feedback " + side, -0.95f, 0.95f, 0.5f, "", 2);
			add("Stages " + side, 2.0f, 12.0f, 6.0f, "", 0);
			add("Depth " + side, 0.0f, 1.0f, 1.0f, "", 2);
		}
		mix(1.0f, 1.0f);
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			java.util.Arrays.fill(state[c], 0.0);
			phase[c] = last[c] = 0.0;
		}
	}

	protected void block(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			int s = 6 * c;
			step[c] = v(s) / sampleRate;
			min[c] = v(s + 1) / sampleRate;
			max[c] = min[c] + (Math.max(min[c], v(s + 2) / sampleRate) - min[c]) * v(s + 5);
			feedback[c] = v(s + 3);
			stages[c] = (int)Math.round(v(s + 4));
		}
	}

	protected double tick(int c, double x) {
		double corner = Math.min(0.45, min[c] + (max[c] - min[c]) * (0.5 - 0.5 * Math.cos(2.0 * Math.PI * phase[c])));
		phase[c] = (phase[c] + step[c]) % 1.0;
		double t = Math.tan(Math.PI * corner);
		double a = (t - 1.0) / (t + 1.0);
		double y = x + feedback[c] * last[c];
		for(int k = 0; k < stages[c]; k++) {
			double o = a * y + state[c][k];
			state[c][k] = y - a * o;
			y = o;
		}
		return last[c] = y;
	}

	/** The editor panel of Phaser. */
	public static final class Panel extends PackPanel {
		public Panel(Phaser effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
