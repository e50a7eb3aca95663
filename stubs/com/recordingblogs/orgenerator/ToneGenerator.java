// Stand-in for the maker's generator plug-ins: a sine tone of a frequency and a level.
package com.recordingblogs.orgenerator;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A sine tone of the frequency (Hz) at the level (dB below full scale), the same on every channel.
 */
public final class ToneGenerator implements GeneratorInterface {
	private float frequency = 440.0f;
	private float level = -6.0f;
	private float sampleRate = 44100.0f;
	private int bits = 16;
	private int channels = 1;
	private double phase;
	private String language;

	public ToneGenerator() {
	}

	public float getFrequency() {
		return frequency;
	}

	public void setFrequency(float frequency) {
		this.frequency = Math.max(1.0f, Math.min(frequency, 22000.0f));
	}

	public float getLevel() {
		return level;
	}

	public void setLevel(float level) {
		this.level = Math.max(-100.0f, Math.min(level, 0.0f));
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/** Also starts the tone again at phase 0. */
	public void setAudioFormat(float sampleRate, int bits, int channels) {
		this.sampleRate = sampleRate;
		this.bits = bits;
		this.channels = channels;
		phase = 0.0;
	}

	public int getData(byte[] buffer, double gain) {
		int bytes = bits / 8;
		int frames = buffer.length / (bytes * channels);
		double amplitude = Math.pow(10.0, level / 20.0) * gain;
		int k = 0;
		for(int f = 0; f < frames; f++) {
			double s = Math.max(-1.0, Math.min(1.0, amplitude * Math.sin(2.0 * Math.PI * phase)));
			phase = (phase + frequency / sampleRate) % 1.0;
			int v = bits == 32 ? Float.floatToIntBits((float)s) : bits == 8 ? (int)Math.round(s * 127.0) + 128 : (int)Math.round(s * ((1 << (bits - 1)) - 1));
			for(int c = 0; c < channels; c++)
				for(int b = 0; b < bytes; b++)
					buffer[k++] = (byte)(v >> (8 * b));
		}
		return k;
	}

	/** The settings panel of ToneGenerator. */
	public static final class Panel extends JPanel implements GeneratorPanelInterface {
		private final ToneGenerator generator;
		private final JSpinner frequency = new JSpinner(new SpinnerNumberModel(440.0, 1.0, 22000.0, 1.0));
		private final JSpinner level = new JSpinner(new SpinnerNumberModel(-6.0, -100.0, 0.0, 0.5));

		public Panel(ToneGenerator generator) {
			super(new FlowLayout(FlowLayout.LEFT));
			this.generator = generator;
			add(new JLabel("Frequency (Hz)"));
			add(frequency);
			add(new JLabel("Level (dB)"));
			add(level);
			frequency.addChangeListener(e -> generator.setFrequency(((Number)frequency.getValue()).floatValue()));
			level.addChangeListener(e -> generator.setLevel(((Number)level.getValue()).floatValue()));
		}

		public void updateData() {
			frequency.setValue((double)generator.getFrequency());
			level.setValue((double)generator.getLevel());
		}
	}
}
