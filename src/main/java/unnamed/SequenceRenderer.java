/*
 * Turns a MIDI sequence into note objects (ControlId) and mixes them through a sound font into an
 * audio output. render first calls readNotes and then loads each note's sample. It then sets each
 * note's channel volume and pan and calls prepare. Only after that are the notes mixed, block by
 * block, into stereo doubles, converted to the output's sample format and written.
 */
package unnamed;

import com.recordingblogs.util.gui.ProgressDialog;

import java.util.Vector;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioFormat;

/**
 * Renders a MIDI sequence through a sound font into an audio output, and reads the notes of a
 * sequence for the editor.
 */
public final class SequenceRenderer
{
	private SequenceRenderer()
	{
	}

	/**
	 * The notes of the sequence, each with its channel, key, velocity, ticks, source track and the
	 * bank and program in force on its channel when it starts. A note-on without a note-off ends at
	 * the sequence's last tick.
	 */
	public static Vector readNotes(Sequence sequence, double tickScale)
	{
		Vector notes = new Vector(0);
		// A null sequence gives an empty list.
		if (sequence == null) return notes;
		// program and bank changes of all tracks, per channel, in tick order
		Vector changes = new Vector(0);
		// Program changes and bank selects (controllers 0 and 32) are gathered from every track,
		// so a change on any track sets the bank and program for that channel's notes on all
		// tracks.
		for (Track track : sequence.getTracks())
			for (int i = 0; i < track.size(); i++)
			{
				MidiMessage m = track.get(i).getMessage();
				if (m instanceof ShortMessage)
				{
					ShortMessage s = (ShortMessage) m;
					if (s.getCommand() == ShortMessage.PROGRAM_CHANGE || (s.getCommand() == ShortMessage.CONTROL_CHANGE && (s.getData1() == 0 || s.getData1() == 32)))
						changes.add(track.get(i));
				}
			}
		// Sorting by tick lets bankProgram stop at the first later change. The sort is stable, so
		// changes at the same tick keep their track order.
		changes.sort((a, b) -> Long.compare(((MidiEvent) a).getTick(), ((MidiEvent) b).getTick()));
		Track[] tracks = sequence.getTracks();
		for (int t = 0; t < tracks.length; t++)
		{
			// Open notes are kept per track, so a note-off only ends a note started on the same
			// track, channel and key.
			ControlId[][] open = new ControlId[16][128];
			for (int i = 0; i < tracks[t].size(); i++)
			{
				MidiEvent event = tracks[t].get(i);
				if (!(event.getMessage() instanceof ShortMessage)) continue;
				ShortMessage s = (ShortMessage) event.getMessage();
				int channel = s.getChannel(), key = s.getData1();
				boolean on = s.getCommand() == ShortMessage.NOTE_ON && s.getData2() > 0;
				boolean off = s.getCommand() == ShortMessage.NOTE_OFF || (s.getCommand() == ShortMessage.NOTE_ON && s.getData2() == 0);
				// A note-off, or another note-on for a key that is still sounding, ends the open
				// note at this tick before any new note starts.
				if ((on || off) && open[channel][key] != null)
				{
					open[channel][key].endTick = event.getTick();
					open[channel][key] = null;
				}
				if (on)
				{
					ControlId note = new ControlId(tickScale);
					note.channel = channel;
					note.slot = channel;
					note.trackId = t;
					note.setKey(key);
					note.setVelocity(s.getData2());
					note.startTick = event.getTick();
					int[] bankProgram = bankProgram(changes, channel, event.getTick());
					note.bank = bankProgram[0];
					note.program = bankProgram[1];
					open[channel][key] = note;
					notes.add(note);
				}
			}
			for (int c = 0; c < 16; c++)
				for (int k = 0; k < 128; k++)
					if (open[c][k] != null) open[c][k].endTick = Math.max(open[c][k].startTick + 1, sequence.getTickLength());
		}
		return notes;
	}

	/**
	 * Changes up to and including the tick apply, and the last one of each kind wins. The bank is
	 * MSB times 128 plus LSB, so MSB 1 and LSB 2 give bank 130.
	 */
	private static int[] bankProgram(Vector changes, int channel, long tick)
	{
		int msb = 0, lsb = 0, program = 0;
		for (int i = 0; i < changes.size(); i++)
		{
			MidiEvent e = (MidiEvent) changes.get(i);
			if (e.getTick() > tick) break;
			ShortMessage s = (ShortMessage) e.getMessage();
			if (s.getChannel() != channel) continue;
			if (s.getCommand() == ShortMessage.PROGRAM_CHANGE) program = s.getData1();
			else if (s.getData1() == 0) msb = s.getData2();
			else lsb = s.getData2();
		}
		return new int[] {(msb << 7) + lsb, program};
	}

	/**
	 * Voices every note through the sound font and writes the mix to the output in its format.
	 * Channel volume (controller 7) and pan (controller 10) apply.
	 *
	 * @return 0 when done, 1 when the output could not be written, -1 when cancelled
	 */
	public static int render(Sequence sequence, AudioFile output, AudioFormat format, ConversionReader soundFont, ProgressDialog progressDialog)
	{
		// An output that is not ready fails before any work is done.
		if (!output.isReady()) return 1;
		Vector notes = readNotes(sequence, MidiFile.getTickScale(sequence));
		double end = 0.0;
		for (int i = 0; i < notes.size(); i++)
		{
			ControlId note = (ControlId) notes.get(i);
			soundFont.loadSample(note, note.program, note.getKey(), note.getVelocity(), note.bank, 1.0F);
			// The largest getPitch() among the notes sets the length of the render in seconds.
			end = Math.max(end, note.getPitch());
		}
		float[] channelGain = new float[16];
		float[] channelPan = new float[16];
		for (int c = 0; c < 16; c++)
		{
			// Status 176 + c is a control change on channel c. The value is shifted left by 7, and
			// the result of toVolume is used as decibels.
			channelGain[c] = (float) Math.pow(10.0, MidiFile.toVolume(controller(sequence, 176 + c, 7, 100 << 7)) / 20.0);
			channelPan[c] = MidiFile.toPan(controller(sequence, 176 + c, 10, 64 << 7));
		}
		for (int i = 0; i < notes.size(); i++)
		{
			ControlId note = (ControlId) notes.get(i);
			note.setVolume(channelGain[note.channel]);
			note.setPan(channelPan[note.channel]);
			note.prepare();
		}
		float rate = format.getSampleRate();
		int bytesPerSample = format.getSampleSizeInBits() / 8;
		int channels = format.getChannels();
		int block = 4096;
		// For example, 2.5 seconds at 44100 Hz gives 110250 frames: 26 full blocks of 4096 and a
		// last block of 3754 frames.
		long totalFrames = (long) Math.ceil(end * rate);
		int[] part = new int[block * 2];
		double[] mix = new double[block * 2];
		byte[] bytes = new byte[block * channels * bytesPerSample];
		long written = 0;
		try
		{
			for (long frame = 0; frame < totalFrames; frame += block)
			{
				// Cancelling returns -1 without calling finish on the output.
				if (progressDialog != null && progressDialog.getCanceled()) return -1;
				int frames = (int) Math.min(block, totalFrames - frame);
				double start = frame / (double) rate, duration = frames / (double) rate;
				java.util.Arrays.fill(mix, 0.0);
				for (int i = 0; i < notes.size(); i++)
				{
					ControlId note = (ControlId) notes.get(i);
					if (note.getStartTime() >= start + duration || note.getPitch() <= start) continue;
					// Full blocks reuse part. A shorter last block gets a buffer of its exact
					// stereo length.
					int[] buffer = frames == block ? part : new int[frames * 2];
					if (note.render(buffer, start, duration, 1.0F, 1.0F, true) > 0)
						for (int k = 0; k < frames * 2; k++) mix[k] += buffer[k];
				}
				int length = toBytes(mix, frames, format, bytes);
				// A failed write returns 1 at once, and finish is not called.
				if (!output.write(bytes, length)) return 1;
				written += length;
				if (progressDialog != null && totalFrames > 0) progressDialog.setProgress((int) (100 * (frame + frames) / totalFrames));
			}
			output.finish(written);
		}
		catch (Exception e)
		{
			// Any exception while mixing or writing also gives 1.
			return 1;
		}
		// After finish, the output must still report ready for the render to count as done.
		return output.isReady() ? 0 : 1;
	}

	/**
	 * The first matching message in track order is used, whatever its tick. If there is none, the
	 * given default applies.
	 */
	private static int controller(Sequence sequence, int status, int number, int missing)
	{
		for (Track track : sequence.getTracks())
			for (int i = 0; i < track.size(); i++)
			{
				MidiMessage m = track.get(i).getMessage();
				if (m instanceof ShortMessage && m.getStatus() == status && ((ShortMessage) m).getData1() == number)
					return ((ShortMessage) m).getData2() << 7;
			}
		return missing;
	}

	/**
	 * Converts full-scale stereo samples to the output format: 8-bit unsigned, 16 or 24-bit signed
	 * little-endian or 32-bit float; one channel gets the average of the two.
	 */
	private static int toBytes(double[] mix, int frames, AudioFormat format, byte[] out)
	{
		int bytes = format.getSampleSizeInBits() / 8;
		int channels = format.getChannels();
		int l = 0;
		for (int i = 0; i < frames; i++)
		{
			for (int c = 0; c < channels; c++)
			{
				// For one channel, left and right are averaged. Every channel after the first
				// takes the right sample.
				double v = channels == 1 ? (mix[2 * i] + mix[2 * i + 1]) / 2.0 : mix[2 * i + Math.min(c, 1)];
				// Sums are scaled by 2^31 and clamped, so a sum of 1073741824 becomes 0.5, which
				// is 16383 in 16-bit.
				double x = Math.max(-1.0, Math.min(1.0, v / 2147483648.0));
				// 8-bit samples are unsigned, so silence is 128.
				if (bytes == 1) out[l++] = (byte) ((int) (x * 127.0) + 128);
				else if (bytes == 2)
				{
					int s = (int) (x * 32767.0);
					out[l++] = (byte) s;
					out[l++] = (byte) (s >> 8);
				}
				else if (bytes == 3)
				{
					int s = (int) (x * 8388607.0);
					out[l++] = (byte) s;
					out[l++] = (byte) (s >> 8);
					out[l++] = (byte) (s >> 16);
				}
				else
				{
					int s = Float.floatToIntBits((float) x);
					out[l++] = (byte) s;
					out[l++] = (byte) (s >> 8);
					out[l++] = (byte) (s >> 16);
					out[l++] = (byte) (s >> 24);
				}
			}
		}
		// The count is frames times channels times bytes per sample.
		return l;
	}
}
