// Stand-in for the maker's effect pack: Echo, repeats of the signal through a delay line with feedback and high cut.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel returns its delay line at its time and feeds it back, lowpassed at the high cut,
 * with its feedback. Automations: 0 left time (ms), 1 right time (ms), 2 left feedback, 3 right
 * feedback, 4 high cut (Hz), 5 dry mix, 6 wet mix.
 */
public final class Echo extends PackEffect {
	private final Line[] lines = {new Line(), new Line()};
	private final double[] damp = new double[2];
	private final double[] time = new double[2];
	private final double[] feedback = new double[2];
	private double a;

	public Echo() {
		super(true);
		add("Time left", 1.0f, 2000.0f, 300.0f, "ms", 0);
		add("Time right", 1.0f, 2000.0f, 300.0f, "ms", 0);
		add("Feedback left", 0.0f, 0.95f, 0.5f, "", 2);
		add("Feedback right", 0.0f, 0.95f, 0.5f, "", 2);
		add("High cut", 500.0f, 20000.0f, 8000.0f, "Hz", 0);
		mix(1.0f, 0.5f);
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			lines[c].size((int)(2.0 * sampleRate) + 1);
			damp[c] = 0.0;
		}
	}

	protected void block(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			time[c] = v(c) * sampleRate / 1000.0;
			feedback[c] = v(2 + c);
		}
		a = pole(v(4), sampleRate);
	}

	protected double tick(int c, double x) {
		double y = lines[c].tap(time[c]);
		lines[c].put(x + feedback[c] * lowpass(damp, c, y, a));
		return y;
	}

	/** The editor panel of Echo. */
	public static final class Panel extends PackPanel {
		public Panel(Echo effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
