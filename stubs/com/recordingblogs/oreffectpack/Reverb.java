// Stand-in for the maker's effect pack: Reverb, a dense reverb of eight damped combs and four allpasses per channel.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel delays its input by the pre-delay, sums eight lowpass-feedback combs (feedback from
 * the room size, loop lowpass from the damping; the right channel's lines are a little longer),
 * diffuses the sum through four allpasses and removes what lies below the low cut. Automations:
 * 0 room size, 1 damping, 2 pre-delay (ms), 3 low cut (Hz), 4 dry mix, 5 wet mix.
 */
public final class Reverb extends PackEffect {
	/** Comb and allpass lengths in samples at 44.1 kHz, and the right channel's extra length. */
	private static final int[] COMBS = {1116, 1188, 1277, 1356, 1422, 1491, 1557, 1617};
	private static final int[] ALLPASSES = {556, 441, 341, 225};
	private static final int SPREAD = 23;
	private final Line[][] combs = new Line[2][8];
	private final Line[][] allpasses = new Line[2][4];
	private final Line[] pre = {new Line(), new Line()};
	private final double[][] damp = new double[2][8];
	private final int[][] combLength = new int[2][8];
	private final int[][] allpassLength = new int[2][4];
	private final double[] low = new double[2];
	private double feedback;
	private double damping;
	private double preDelay;
	private double a;

	public Reverb() {
		super(true);
		add("Room size", 0.0f, 1.0f, 0.7f, "", 2);
		add("Damping", 0.0f, 1.0f, 0.5f, "", 2);
		add("Pre-delay", 0.0f, 250.0f, 10.0f, "ms", 0);
		add("Low cut", 20.0f, 1000.0f, 100.0f, "Hz", 0);
		mix(1.0f, 0.3f);
		for(int c = 0; c < 2; c++) {
			for(int k = 0; k < 8; k++)
				combs[c][k] = new Line();
			for(int k = 0; k < 4; k++)
				allpasses[c][k] = new Line();
		}
	}

	protected void reset(float sampleRate) {
		double scale = sampleRate / 44100.0;
		for(int c = 0; c < 2; c++) {
			pre[c].size((int)(0.25 * sampleRate) + 1);
			for(int k = 0; k < 8; k++) {
				combLength[c][k] = (int)((COMBS[k] + SPREAD * c) * scale);
				combs[c][k].size(combLength[c][k]);
				damp[c][k] = 0.0;
			}
			for(int k = 0; k < 4; k++) {
				allpassLength[c][k] = (int)((ALLPASSES[k] + SPREAD * c) * scale);
				allpasses[c][k].size(allpassLength[c][k]);
			}
			low[c] = 0.0;
		}
	}

	protected void block(float sampleRate) {
		feedback = 0.7 + 0.28 * v(0);
		damping = 0.4 * v(1);
		preDelay = v(2) * sampleRate / 1000.0;
		a = pole(v(3), sampleRate);
	}

	protected double tick(int c, double x) {
		double in = (preDelay >= 1.0 ? pre[c].tap(preDelay) : x) * 0.015;
		pre[c].put(x);
		double y = 0.0;
		for(int k = 0; k < 8; k++)
			y += combs[c][k].comb(in, combLength[c][k], feedback, damp[c], k, damping);
		for(int k = 0; k < 4; k++)
			y = allpasses[c][k].allpass(y, allpassLength[c][k], 0.5);
		return 3.0 * (y - lowpass(low, c, y, a));
	}

	/** The editor panel of Reverb. */
	public static final class Panel extends PackPanel {
		public Panel(Reverb effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
