// Stand-in for the maker's effect pack: Gain2, a volume change in decibels with a polarity switch.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * Multiplies the signal by the gain, inverted when the polarity is "-". Automation 0: gain (dB).
 */
public final class Gain2 extends PackEffect {
	private double gain;

	public Gain2() {
		super(false);
		add("Gain", -40.0f, 40.0f, 0.0f, "dB", 1);
		choice("Polarity", 0, "+", "-");
	}

	public void setGain(float value, boolean storeUndo) {
		set(0, value, storeUndo);
	}

	protected void reset(float sampleRate) {
	}

	protected void block(float sampleRate) {
		gain = db(v(0)) * (v(1) > 0.5 ? -1.0 : 1.0);
	}

	protected double tick(int c, double x) {
		return gain * x;
	}

	/** The editor panel of Gain2. */
	public static final class Panel extends PackPanel {
		public Panel(Gain2 effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
