package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Writes a RIFF (WAV) file chunk by chunk: the caller copies the chunks it keeps and patches the
 * sizes; this class adds the comment, tag, label and cue chunks. Sizes are little-endian, and a
 * chunk body of odd length is followed by one zero byte.
 */
public final class ChunkWriter extends LittleEndianFile
{
	/**
	 * @param mode   the caller's open mode; the file is always opened for reading and writing
	 * @param create true starts a new file: its RIFF/WAVE header with the size left 0, for the
	 *               caller to patch
	 */
	public ChunkWriter(String path, String mode, boolean create) throws IOException
	{
		super(path, "rw");
		if (create)
		{
			setLength(0);
			writeId("RIFF");
			writeUInt32(0);
			writeId("WAVE");
		}
	}

	public final void writeUInt32(long value) throws IOException
	{
		writeIntLE(value);
	}

	private void writeId(String id) throws IOException
	{
		write(id.getBytes(StandardCharsets.US_ASCII), 0, 4);
	}

	/** A zero-terminated text sub-chunk, padded to an even length. */
	private void writeText(String id, String text) throws IOException
	{
		byte[] bytes = (text + "\0").getBytes(StandardCharsets.ISO_8859_1);
		writeId(id);
		writeUInt32(bytes.length);
		write(bytes);
		if (bytes.length % 2 != 0)
		{
			write(0);
		}
	}

	/** Patches the size of the chunk whose header starts at start, and returns to the end. */
	private void closeChunk(long start) throws IOException
	{
		long end = getFilePointer();
		seek(start + 4);
		writeUInt32(end - start - 8);
		seek(end);
	}

	/** The comment, as a chunk of its own (the tags keep the INFO list). */
	public final void writeComment(String comment) throws IOException
	{
		writeText("ICMT", comment);
	}

	/**
	 * Writes the INFO list header and one sub-chunk for each tag of TagSet.fields that has a value.
	 * The caller may append more sub-chunks and patches the list size afterwards.
	 */
	public final void writeTags(TagSet tags) throws IOException
	{
		long start = getFilePointer();
		writeId("LIST");
		writeUInt32(0);
		writeId("INFO");
		for (int i = 0; i < TagSet.fields.length; i++)
		{
			String value = tags.get(TagSet.fields[i][0]);
			if (value.length() > 0)
			{
				writeText(TagSet.fields[i][0], value);
			}
		}
		closeChunk(start);
	}

	/**
	 * Writes the associated-data list header and one label sub-chunk for each CueLabel. The caller
	 * may append more sub-chunks and patches the list size afterwards.
	 */
	public final void writeLabels(Vector labels) throws IOException
	{
		long start = getFilePointer();
		writeId("LIST");
		writeUInt32(0);
		writeId("adtl");
		for (int i = 0; i < labels.size(); i++)
		{
			CueLabel label = (CueLabel) labels.get(i);
			byte[] bytes = (label.text + "\0").getBytes(StandardCharsets.ISO_8859_1);
			writeId("labl");
			writeUInt32(4 + bytes.length);
			writeUInt32(label.id);
			write(bytes);
			if (bytes.length % 2 != 0)
			{
				write(0);
			}
		}
		closeChunk(start);
	}

	/** The cue chunk: the count, then 24 bytes for each CuePoint. */
	public final void writeCues(Vector cues) throws IOException
	{
		writeId("cue ");
		writeUInt32(4 + 24L * cues.size());
		writeUInt32(cues.size());
		for (int i = 0; i < cues.size(); i++)
		{
			CuePoint cue = (CuePoint) cues.get(i);
			writeUInt32(cue.id);
			writeUInt32(cue.position);
			writeId("data");
			writeUInt32(0);
			writeUInt32(0);
			writeUInt32(cue.position);
		}
	}
}
