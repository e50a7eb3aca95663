// Stand-in for the maker's effect pack: BassChorus, a chorus of the part of the signal below a crossover frequency.
package com.recordingblogs.oreffectpack;

import javax.sound.sampled.AudioFormat;

/**
 * The chorus of Chorus applied to the lowpassed signal. Automations: those of Chorus 0 to 9, then
 * 10 crossover (Hz), 11 dry mix, 12 wet mix.
 */
public final class BassChorus extends Chorus {
	public BassChorus() {
		super(true);
	}

	public void setRateLeft(float value, boolean storeUndo) {
		set(0, value, storeUndo);
	}

	public void setVoxLeft(float value, boolean storeUndo) {
		set(1, value, storeUndo);
	}

	public void setMinLeft(float value, boolean storeUndo) {
		set(2, value, storeUndo);
	}

	public void setMaxLeft(float value, boolean storeUndo) {
		set(3, value, storeUndo);
	}

	public void setGainLeft(float value, boolean storeUndo) {
		set(4, value, storeUndo);
	}

	public void setRateRight(float value, boolean storeUndo) {
		set(5, value, storeUndo);
	}

	public void setVoxRight(float value, boolean storeUndo) {
		set(6, value, storeUndo);
	}

	public void setMinRight(float value, boolean storeUndo) {
		set(7, value, storeUndo);
	}

	public void setMaxRight(float value, boolean storeUndo) {
		set(8, value, storeUndo);
	}

	public void setGainRight(float value, boolean storeUndo) {
		set(9, value, storeUndo);
	}

	public void setPolarityLeft(float value, boolean storeUndo) {
		set(13, value, storeUndo);
	}

	public void setPolarityRight(float value, boolean storeUndo) {
		set(14, value, storeUndo);
	}

	public void setMono(float value, boolean storeUndo) {
		set(15, value, storeUndo);
	}

	/** The editor panel of BassChorus. */
	public static final class Panel extends PackPanel {
		public Panel(BassChorus effect, AudioFormat format) {
			super(effect, format);
		}
	}
}
