package unnamed;

import java.util.Vector;

/**
 * One preset of a sound font: its name, its program (kind) and its bank (subkind, 128 holds the
 * percussion kits), and the zones that map keys and velocities to samples.
 */
public final class SoundFontEntry
{
	public String name;
	public int kind;
	public int subkind;

	/** Zones of this preset, each an int[] {keyLow, keyHigh, velLow, velHigh, sample, rootKey, loopMode, attenuation (cB), pan (0.1 %), tune (cents), release (ms)}. */
	final Vector zones = new Vector(0);

	SoundFontEntry(String name, int kind, int subkind)
	{
		this.name = name;
		this.kind = kind;
		this.subkind = subkind;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
