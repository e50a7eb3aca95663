// Stand-in for the maker's effect plug-in API: the interface every effect of a chain implements.
package com.recordingblogs.oreffect;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

/**
 * An audio effect. apply processes one block of interleaved full-scale int samples in place;
 * read consumes exactly what save wrote.
 */
public interface EffectInterface {
	boolean allowsSideChaining();

	/** Resets the state before a play or render; false cancels the start. */
	boolean startPlay();

	void stopPlay();

	/** True when the effect must also run on silent blocks (it has a tail). */
	boolean hasData();

	boolean read(ReadInterface in);

	boolean save(WriteInterface out);

	/** Copies every parameter of other, an effect of the same class. */
	void setEqual(EffectInterface other);

	void setLanguage(String language);

	/**
	 * @param samples		interleaved block, processed in place
	 * @param side			side-chain input (the same block when none)
	 * @param channels		channels interleaved in samples
	 * @param channelMode	0 all, 1 left, 2 right
	 * @param sampleRate	frames per second
	 * @param time			song time of the first frame, in seconds
	 * @param start			start of the effect's range in seconds, or negative when open
	 * @param end			end of the effect's range in seconds, or negative when open
	 * @return false to abort the playback or render
	 */
	boolean apply(int[] samples, int[] side, int channels, int channelMode, float sampleRate, double time, double start, double end);
}
