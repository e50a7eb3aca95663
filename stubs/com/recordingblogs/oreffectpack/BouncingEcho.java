// Stand-in for the maker's effect pack: BouncingEcho, an echo that bounces between the left and right channels.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Each channel's delay line is fed with its input plus the other channel's echo times the
 * feedback, so each repeat comes from the other side (a mono block echoes in place). Automations:
 * 0 time (ms), 1 feedback, 2 dry mix, 3 wet mix.
 */
public final class BouncingEcho extends PackEffect {
	private final Line[] lines = {new Line(), new Line()};
	private final double[] out = new double[2];
	private double time;
	private double feedback;

	public BouncingEcho() {
		super(true);
		add("Time", 10.0f, 2000.0f, 250.0f, "ms", 0);
		add("Feedback", 0.0f, 0.95f, 0.6f, "", 2);
		mix(1.0f, 0.6f);
	}

	protected void reset(float sampleRate) {
		for(int c = 0; c < 2; c++) {
			lines[c].size((int)(2.0 * sampleRate) + 1);
			out[c] = 0.0;
		}
	}

	protected void block(float sampleRate) {
		time = v(0) * sampleRate / 1000.0;
		feedback = v(1);
	}

	protected double tick(int c, double x) {
		out[c] = lines[c].tap(time);
		lines[c].put(x + feedback * out[channels > 1 ? 1 - c : c]);
		return out[c];
	}

	/** The editor panel of BouncingEcho. */
	public static final class Panel extends PackPanel {
		public Panel(BouncingEcho effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
