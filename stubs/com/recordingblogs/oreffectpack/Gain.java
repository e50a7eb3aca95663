// Stand-in for the maker's effect pack: Gain, a volume change in decibels (the older gain effect; files that hold it get Gain2).
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Multiplies the signal by the gain. Automation 0: gain (dB).
 */
public final class Gain extends PackEffect {
	private double gain;

	public Gain() {
		super(false);
		add("Gain", -40.0f, 40.0f, 0.0f, "dB", 1);
	}

	public float getGain() {
		return get(0);
	}

	protected void reset(float sampleRate) {
	}

	protected void block(float sampleRate) {
		gain = db(v(0));
	}

	protected double tick(int c, double x) {
		return gain * x;
	}

	/** The editor panel of Gain. */
	public static final class Panel extends PackPanel {
		public Panel(Gain effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
