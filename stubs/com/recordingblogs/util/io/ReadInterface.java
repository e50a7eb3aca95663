// Stand-in for the maker's utility library: the typed reads that the program's files call.
package com.recordingblogs.util.io;

import java.io.IOException;

/**
 * A source of typed values, read in the order a WriteInterface wrote them.
 */
public interface ReadInterface
{
 boolean readBoolean() throws IOException;
 byte readByte() throws IOException;
 short readShort() throws IOException;
 int readInt() throws IOException;
 long readLong() throws IOException;
 float readFloat() throws IOException;
 double readDouble() throws IOException;
 String readString() throws IOException, ClassNotFoundException;
}
