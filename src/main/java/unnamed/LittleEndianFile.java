/*
 * Adds little-endian readers and writers for 16- and 32-bit values to RandomAccessFile, plus a
 * reader that turns each byte into one char. Every method assembles or splits its value one byte
 * at a time through the inherited readByte, readUnsignedByte or writeByte, so each call moves the
 * shared file pointer by exactly the bytes it handles.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LittleEndianFile extends RandomAccessFile
{
    public LittleEndianFile(String path, String operation) throws FileNotFoundException
    { super(path, operation); }

    public final String readString(int charCount) throws IOException
    {
        String val = new String();
        for(int charBytes = 0; charBytes < charCount; charBytes++)
        { val += (char) this.readByte(); }
        return val;
    }

    // reads an unsigned four-byte little-endian value
    public final long readUnsignedIntLE() throws IOException
    {
        // Each byte is widened to long before shifting, so a top byte of 0xFF adds 4278190080
        // rather than a negative int. The bytes 01 02 00 00 read as 513.
        return this.readUnsignedByte()
            + ((long) this.readUnsignedByte() << 8)
            + ((long) this.readUnsignedByte() << 16)
            + ((long) this.readUnsignedByte() << 24);
    }

    public final void writeShortLE(int unsignedInt) throws IOException
    {
        int lowerByte = unsignedInt & 0xFF;
        int upperByte = (unsignedInt >> 8) & 0xFF;
        this.writeByte((byte) lowerByte);
        this.writeByte((byte) upperByte);
    }
    public final void writeIntLE(long unsignedInt) throws IOException
    {
        long lowestByte = unsignedInt & 0xFF;
        long lowerByte = (unsignedInt & 0xFF00) >> 8;
        long upperByte = (unsignedInt & 0xFF0000) >> 16;
        // The byte cast below keeps only the low eight bits of each shifted value, so bits above
        // 32 never reach the file.
        long highestByte = (unsignedInt & 0xFF000000) >> 24;
        this.writeByte((byte) lowestByte);
        this.writeByte((byte) lowerByte);
        this.writeByte((byte) upperByte);
        this.writeByte((byte) highestByte);
    }

    public final int readUnsignedShortLE() throws IOException
    {
        int leastByte = this.readByte() & 0xFF;
        int mostSignificantByte = this.readByte();
        // The mask keeps the result between 0 and 65535, so the bytes FF FF give 255 + 65280 =
        // 65535.
        return leastByte + ((mostSignificantByte << 8) & 0xFFFF);
    }
    public final int readShortLE() throws IOException
    {
        // The short cast sign-extends the high byte, so FF FF gives 255 - 256 = -1 and 00 80 gives
        // -32768.
        return (this.readByte() & 0xFF) + ((short) (this.readByte() << 8));
    }
}
