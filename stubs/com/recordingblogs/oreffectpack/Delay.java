// Stand-in for the maker's effect pack: Delay, one delayed copy of each channel.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel returns its signal of the time before, times its level (no feedback). Automations:
 * 0 left time (ms), 1 right time (ms), 2 left level, 3 right level, 4 dry mix, 5 wet mix.
 */
public final class Delay extends PackEffect {
	private final Line[] lines = {new Line(), new Line()};
	private final double[] time = new double[2];
	private final double[] level = new double[2];

	public Delay() {
		super(true);
		add("Time left", 1.0f, 2000.0f, 250.0f, "ms", 0);
		add("Time right", 1.0f, 2000.0f, 250.0f, "ms", 0);
		add("Level left", 0.0f, 1.0f, 1.0f, "", 2);
		add("Level right", 0.0f, 1.0f, 1.0f, "", 2);
		mix(1.0f, 0.5f);
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++)
			lines[c].size((int)(2.0 * sampleRate) + 1);
	}

	protected void block(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			time[c] = v(c) * sampleRate / 1000.0;
			level[c] = v(2 + c);
		}
	}

	protected double tick(int c, double x) {
		double y = lines[c].tap(time[c]) * level[c];
		lines[c].put(x);
		return y;
	}

	/** The editor panel of Delay. */
	public static final class Panel extends PackPanel {
		public Panel(Delay effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
