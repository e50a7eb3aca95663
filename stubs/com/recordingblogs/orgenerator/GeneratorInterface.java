// Stand-in for the maker's generator plug-in API: a source of new audio.
package com.recordingblogs.orgenerator;

/**
 * Makes audio in the format set by setAudioFormat. A generator has a public no-argument
 * constructor; its panel has a public constructor taking the generator's exact class.
 */
public interface GeneratorInterface {
	void setLanguage(String language);

	/** PCM at the rate, 8 (unsigned), 16, 24 (signed little-endian) or 32 bits (float), 1 or 2 channels. */
	void setAudioFormat(float sampleRate, int bits, int channels);

	/** Fills the buffer with whole frames, scaled by gain, and returns their byte count (0 or less ends the audio). */
	int getData(byte[] buffer, double gain);
}
