package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

/**
 * Reads a SoundFont 2 file (RIFF "sfbk"): its presets, their instruments' zones and the 16-bit
 * samples, and voices notes from them. A file that is not a sound font leaves the reader not
 * valid; a file that cannot be read throws IOException.
 */
public final class ConversionReader implements AutoCloseable
{
	/** The presets, sorted by bank and program; each is a SoundFontEntry. */
	public Vector entries = new Vector(0);

	private String path;
	private boolean valid;
	private short[] samples;
	/** Per sample: start, end, loop start, loop end, rate, original key, pitch correction (cents). */
	private int[][] sampleHeaders;

	/**
	 * @param path the sound font file, or null for the last one used
	 * @param mode the access mode (only reading is done)
	 * @param create unused: a sound font is never created here
	 */
	public ConversionReader(String path, String mode, boolean create) throws IOException
	{
		this.path = path != null ? path : AppSettings.comment;
		valid = false;
		if (this.path == null) throw new IOException("no sound font");
		byte[] bytes;
		try (RandomAccessFile file = new RandomAccessFile(new File(this.path), "r"))
		{
			if (file.length() > Integer.MAX_VALUE) throw new IOException("file too large");
			bytes = new byte[(int) file.length()];
			file.readFully(bytes);
		}
		parse(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
	}

	public final boolean isValid()
	{
		return valid;
	}

	public final boolean isReady()
	{
		return valid;
	}

	/** The path of the sound font when it was read, otherwise null. */
	public final String getResult()
	{
		return valid ? path : null;
	}

	/** The full path: it is what a saved MIDI file remembers. */
	public final String getName()
	{
		return path;
	}

	public final String getFileName()
	{
		return new File(path).getName();
	}

	public final SoundFontEntry getEntry(int index)
	{
		return (SoundFontEntry) entries.get(index);
	}

	@Override
	public final void close()
	{
		samples = null;
		sampleHeaders = null;
		valid = false;
	}

	/**
	 * Gives the note the voices of the preset (bank, program) that cover key and velocity. Returns
	 * false, leaving the note without voices, when the preset or a zone for the key is missing.
	 */
	public final boolean loadSample(ControlId note, int program, int key, int velocity, int bank, float gain)
	{
		Vector voices = new Vector(0);
		note.setVoices(voices);
		if (!valid || key < 0 || key > 127) return false;
		SoundFontEntry entry = null;
		for (int i = 0; i < entries.size() && entry == null; i++)
			if (getEntry(i).kind == program && getEntry(i).subkind == bank) entry = getEntry(i);
		if (entry == null) return false;
		for (int i = 0; i < entry.zones.size(); i++)
		{
			int[] z = (int[]) entry.zones.get(i);
			if (key < z[0] || key > z[1] || velocity < z[2] || velocity > z[3]) continue;
			int[] h = sampleHeaders[z[4]];
			int root = z[5] >= 0 ? z[5] : h[5];
			double cents = (key - root) * 100.0 + z[9] + h[6];
			double step = h[4] * Math.pow(2.0, cents / 1200.0);
			double level = Math.pow(10.0, -z[7] / 200.0) * gain;
			Note voice = new Note(entry, samples, h[0], Math.min(h[1], samples.length), h[2], h[3], z[6] == 1 || z[6] == 3,
					step, level, Math.max(-1.0, Math.min(1.0, z[8] / 500.0)), Math.max(0.01, z[10] / 1000.0));
			voice.noteName = new NoteName();
			voice.noteName.channelType = 1;
			voice.noteName.sampleRate = h[4];
			voices.add(voice);
		}
		note.setVoices(voices);
		note.soundFontPath = path;
		note.text = entry.name;
		return voices.size() > 0;
	}

	private void parse(ByteBuffer b)
	{
		if (b.limit() < 12 || !tag(b, 0).equals("RIFF") || !tag(b, 8).equals("sfbk")) return;
		ByteBuffer phdr = null, pbag = null, pgen = null, inst = null, ibag = null, igen = null, shdr = null;
		int end = Math.min(b.limit(), 8 + b.getInt(4));
		int pos = 12;
		while (pos + 8 <= end)
		{
			String id = tag(b, pos);
			int size = b.getInt(pos + 4);
			if (size < 0 || pos + 8 + size > end) return;
			if (id.equals("LIST"))
			{
				int sub = pos + 12;
				while (sub + 8 <= pos + 8 + size)
				{
					String sid = tag(b, sub);
					int ssize = b.getInt(sub + 4);
					if (ssize < 0 || sub + 8 + ssize > pos + 8 + size) return;
					ByteBuffer chunk = slice(b, sub + 8, ssize);
					if (sid.equals("smpl"))
					{
						samples = new short[ssize / 2];
						chunk.asShortBuffer().get(samples);
					}
					else if (sid.equals("phdr")) phdr = chunk;
					else if (sid.equals("pbag")) pbag = chunk;
					else if (sid.equals("pgen")) pgen = chunk;
					else if (sid.equals("inst")) inst = chunk;
					else if (sid.equals("ibag")) ibag = chunk;
					else if (sid.equals("igen")) igen = chunk;
					else if (sid.equals("shdr")) shdr = chunk;
					sub += 8 + ssize + (ssize & 1);
				}
			}
			pos += 8 + size + (size & 1);
		}
		if (samples == null || phdr == null || pbag == null || pgen == null || inst == null || ibag == null || igen == null || shdr == null) return;

		int sampleCount = shdr.limit() / 46 - 1;
		sampleHeaders = new int[Math.max(sampleCount, 0)][];
		for (int i = 0; i < sampleCount; i++)
		{
			int o = i * 46 + 20;
			sampleHeaders[i] = new int[] {shdr.getInt(o), shdr.getInt(o + 4), shdr.getInt(o + 8), shdr.getInt(o + 12), shdr.getInt(o + 16),
					shdr.get(o + 20) & 255, shdr.get(o + 21)};
		}

		int presets = phdr.limit() / 38 - 1;
		for (int p = 0; p < presets; p++)
		{
			int o = p * 38;
			SoundFontEntry entry = new SoundFontEntry(name(phdr, o), phdr.getShort(o + 20) & 0xFFFF, phdr.getShort(o + 22) & 0xFFFF);
			int bagFrom = phdr.getShort(o + 24) & 0xFFFF, bagTo = phdr.getShort(o + 38 + 24) & 0xFFFF;
			int[] global = null;
			for (int bag = bagFrom; bag < bagTo; bag++)
			{
				int[] zone = zone(pbag, pgen, bag, 41, null);
				if (zone == null) continue;
				if (zone[4] < 0)
				{
					if (bag == bagFrom) global = zone;
					continue;
				}
				addInstrument(entry, inst, ibag, igen, zone[4], global == null ? zone : merge(global, zone, false));
			}
			if (entry.zones.size() > 0) insertSorted(entry);
		}
		valid = entries.size() > 0;
	}

	private void addInstrument(SoundFontEntry entry, ByteBuffer inst, ByteBuffer ibag, ByteBuffer igen, int index, int[] presetZone)
	{
		if (index < 0 || (index + 1) * 22 + 22 > inst.limit()) return;
		int bagFrom = inst.getShort(index * 22 + 20) & 0xFFFF, bagTo = inst.getShort(index * 22 + 42) & 0xFFFF;
		int[] global = null;
		for (int bag = bagFrom; bag < bagTo; bag++)
		{
			int[] zone = zone(ibag, igen, bag, 53, global);
			if (zone == null) continue;
			if (zone[4] < 0)
			{
				if (bag == bagFrom) global = zone;
				continue;
			}
			if (zone[4] >= sampleHeaders.length) continue;
			int[] z = merge(presetZone, zone, true);
			if (z[0] <= z[1] && z[2] <= z[3]) entry.zones.add(z);
		}
	}

	/**
	 * Reads the generators of one zone into {keyLow, keyHigh, velLow, velHigh, terminal index (-1
	 * when none), rootKey, loopMode, attenuation, pan, tune, release, coarse tune, fine tune}; a
	 * zone's own coarse or fine tune replaces the one it inherits.
	 */
	private static int[] zone(ByteBuffer bags, ByteBuffer gens, int bag, int terminal, int[] defaults)
	{
		if ((bag + 1) * 4 + 4 > bags.limit()) return null;
		int from = bags.getShort(bag * 4) & 0xFFFF, to = bags.getShort(bag * 4 + 4) & 0xFFFF;
		int[] z = defaults != null ? defaults.clone() : new int[] {0, 127, 0, 127, -1, -1, 0, 0, 0, 0, -1, 0, 0};
		z[4] = -1;
		for (int g = from; g < to && g * 4 + 4 <= gens.limit(); g++)
		{
			int op = gens.getShort(g * 4) & 0xFFFF;
			short amount = gens.getShort(g * 4 + 2);
			int lo = gens.get(g * 4 + 2) & 255, hi = gens.get(g * 4 + 3) & 255;
			switch (op)
			{
				case 43: z[0] = lo; z[1] = hi; break;
				case 44: z[2] = lo; z[3] = hi; break;
				case 58: z[5] = amount; break;
				case 54: z[6] = amount & 3; break;
				case 48: z[7] = amount; break;
				case 17: z[8] = amount; break;
				case 51: z[11] = amount; z[9] = z[11] * 100 + z[12]; break;
				case 52: z[12] = amount; z[9] = z[11] * 100 + z[12]; break;
				case 38: z[10] = (int) Math.round(1000.0 * Math.pow(2.0, amount / 1200.0)); break;
				default:
					if (op == terminal) z[4] = amount & 0xFFFF;
			}
		}
		return z;
	}

	/**
	 * Joins a preset level zone with an instrument level one: the ranges intersect and the
	 * attenuation, pan and tuning add up; the rest comes from the second zone.
	 */
	private static int[] merge(int[] outer, int[] inner, boolean additive)
	{
		int[] z = inner.clone();
		z[0] = Math.max(outer[0], inner[0]);
		z[1] = Math.min(outer[1], inner[1]);
		z[2] = Math.max(outer[2], inner[2]);
		z[3] = Math.min(outer[3], inner[3]);
		if (additive)
		{
			z[7] = outer[7] + inner[7];
			z[8] = outer[8] + inner[8];
			z[9] = outer[9] + inner[9];
			if (z[10] < 0) z[10] = outer[10];
		}
		else z[4] = inner[4];
		if (z[5] < 0 && outer[5] >= 0) z[5] = outer[5];
		if (z[10] < 0) z[10] = 10;
		return z;
	}

	private void insertSorted(SoundFontEntry entry)
	{
		int i = 0;
		while (i < entries.size() && (getEntry(i).subkind < entry.subkind
				|| (getEntry(i).subkind == entry.subkind && getEntry(i).kind <= entry.kind))) i++;
		entries.add(i, entry);
	}

	private static String tag(ByteBuffer b, int pos)
	{
		char[] c = new char[4];
		for (int i = 0; i < 4; i++) c[i] = (char) (b.get(pos + i) & 255);
		return new String(c);
	}

	private static String name(ByteBuffer b, int pos)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 20 && b.get(pos + i) != 0; i++) s.append((char) (b.get(pos + i) & 255));
		return s.toString().trim();
	}

	private static ByteBuffer slice(ByteBuffer b, int pos, int size)
	{
		ByteBuffer d = b.duplicate();
		d.position(pos);
		d.limit(pos + size);
		return d.slice().order(ByteOrder.LITTLE_ENDIAN);
	}
}
