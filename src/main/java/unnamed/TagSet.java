package unnamed;

import java.util.Hashtable;

/**
 * The text tags of a WAV file (the sub-chunks of its INFO list), by sub-chunk id. A tag that was
 * never put reads as the empty string.
 */
public final class TagSet
{
	/**
	 * The tags the program edits: the four-character INFO id and the label the tag dialog shows.
	 */
	public static final String[][] fields = new String[][] {
		{ "INAM", "Title" },
		{ "IART", "Artist" },
		{ "IPRD", "Album" },
		{ "ITRK", "Track" },
		{ "ICRD", "Date" },
		{ "IGNR", "Genre" },
		{ "ICOP", "Copyright" },
		{ "IENG", "Engineer" },
		{ "ISFT", "Software" }
	};

	private final Hashtable<String, String> values = new Hashtable<String, String>();

	/** A null value is kept as the empty string. */
	public final void put(String id, String value)
	{
		values.put(id, value == null ? "" : value);
	}

	public final String get(String id)
	{
		String value = values.get(id);
		return value == null ? "" : value;
	}
}
