// Stand-in for the maker's effect pack: MultitapDelay, three taps of one delay line with feedback from the longest.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel sums three taps of its delay line at their times and levels, and feeds the longest
 * tap back with the feedback. Automations: time (ms) and level of taps 1, 2 and 3 (0 to 5),
 * 6 feedback, 7 dry mix, 8 wet mix.
 */
public final class MultitapDelay extends PackEffect {
	private final Line[] lines = {new Line(), new Line()};
	private final double[] time = new double[3];
	private final double[] level = new double[3];
	private double longest;
	private double feedback;

	public MultitapDelay() {
		super(true);
		for(int k = 1; k <= 3; k++) {
			add("Tap " + k + " time", 1.0f, 2000.0f, 125.0f * k, "ms", 0);
			add("Tap " + k + " level", 0.0f, 1.0f, 0.8f - 0.2f * k, "", 2);
		}
		add("Feedback", 0.0f, 0.95f, 0.3f, "", 2);
		mix(1.0f, 0.7f);
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++)
			lines[c].size((int)(2.0 * sampleRate) + 1);
	}

	protected void block(float sampleRate) {
		longest = 1.0;
		for(int k = 0; k < 3; k++) {
			time[k] = v(2 * k) * sampleRate / 1000.0;
			level[k] = v(2 * k + 1);
			longest = Math.max(longest, time[k]);
		}
		feedback = v(6);
	}

	protected double tick(int c, double x) {
		double y = 0.0;
		for(int k = 0; k < 3; k++)
			y += level[k] * lines[c].tap(time[k]);
		lines[c].put(x + feedback * lines[c].tap(longest));
		return y;
	}

	/** The editor panel of MultitapDelay. */
	public static final class Panel extends PackPanel {
		public Panel(MultitapDelay effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
