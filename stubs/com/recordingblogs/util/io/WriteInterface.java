// Stand-in for the maker's utility library: the typed writes that the program's files call.
package com.recordingblogs.util.io;

import java.io.IOException;

/**
 * A sink of typed values that a ReadInterface reads back in the same order.
 */
public interface WriteInterface
{
 void writeBoolean(boolean v) throws IOException;
 void writeByte(int v) throws IOException;
 void writeShort(int v) throws IOException;
 void writeInt(int v) throws IOException;
 void writeLong(long v) throws IOException;
 void writeFloat(float v) throws IOException;
 void writeDouble(double v) throws IOException;
 void writeString(String v) throws IOException;
}
