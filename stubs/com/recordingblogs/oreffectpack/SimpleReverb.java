// Stand-in for the maker's effect pack: SimpleReverb, a Schroeder reverb (four combs and two allpasses).
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel delays its input by the pre-delay, sums four feedback combs (lengths scaled by
 * the size, feedback set so that they decay by 60 dB in the reverb time, damped at the high cut)
 * and diffuses the sum through two allpasses. Automations: 0 reverb time (s), 1 size, 2 pre-delay
 * (ms), 3 high cut (Hz), 4 diffusion, 5 dry mix, 6 wet mix.
 */
public final class SimpleReverb extends PackEffect {
	private static final double[] COMBS = {29.7, 37.1, 41.1, 43.7};
	private static final double[] ALLPASSES = {5.0, 1.7};
	private final Line[][] combs = new Line[2][4];
	private final Line[][] allpasses = new Line[2][2];
	private final Line[] pre = {new Line(), new Line()};
	private final double[][] damp = new double[2][4];
	private final int[][] combLength = new int[2][4];
	private final int[] allpassLength = new int[2];
	private final double[] gain = new double[4];
	private double preDelay;
	private double diffusion;
	private double a;

	public SimpleReverb() {
		super(true);
		add("Reverb time", 0.1f, 10.0f, 1.5f, "s", 2);
		add("Size", 0.5f, 2.0f, 1.0f, "", 2);
		add("Pre-delay", 0.0f, 200.0f, 0.0f, "ms", 0);
		add("High cut", 1000.0f, 20000.0f, 6000.0f, "Hz", 0);
		add("Diffusion", 0.0f, 0.9f, 0.7f, "", 2);
		mix(1.0f, 0.3f);
		for(int c = 0; c < 2; c++) {
			for(int k = 0; k < 4; k++)
				combs[c][k] = new Line();
			for(int k = 0; k < 2; k++)
				allpasses[c][k] = new Line();
		}
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			pre[c].size((int)(0.2 * sampleRate) + 1);
			for(int k = 0; k < 4; k++) {
				combs[c][k].size((int)(COMBS[k] * 2.0 * sampleRate / 1000.0) + 8);
				damp[c][k] = 0.0;
			}
			for(int k = 0; k < 2; k++)
				allpasses[c][k].size((int)(ALLPASSES[k] * sampleRate / 1000.0) + 8);
		}
	}

	protected void block(float sampleRate) {
		for(int k = 0; k < 4; k++) {
			for(int c = 0; c < 2; c++)
				// the right channel's combs are a little longer, for width
				combLength[c][k] = (int)(COMBS[k] * v(1) * sampleRate / 1000.0) + 7 * c;
			gain[k] = Math.pow(10.0, -3.0 * combLength[0][k] / sampleRate / v(0));
		}
		for(int k = 0; k < 2; k++)
			allpassLength[k] = (int)(ALLPASSES[k] * sampleRate / 1000.0) + 1;
		preDelay = v(2) * sampleRate / 1000.0;
		a = pole(v(3), sampleRate);
		diffusion = v(4);
	}

	protected double tick(int c, double x) {
		double in = preDelay >= 1.0 ? pre[c].tap(preDelay) : x;
		pre[c].put(x);
		double y = 0.0;
		for(int k = 0; k < 4; k++)
			y += combs[c][k].comb(in, combLength[c][k], gain[k], damp[c], k, a);
		y *= 0.25;
		for(int k = 0; k < 2; k++)
			y = allpasses[c][k].allpass(y, allpassLength[k], diffusion);
		return y;
	}

	/** The editor panel of SimpleReverb. */
	public static final class Panel extends PackPanel {
		public Panel(SimpleReverb effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
