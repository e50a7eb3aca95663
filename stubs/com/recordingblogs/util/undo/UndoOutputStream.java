// Stand-in for the maker's utility library: the stream the program writes project, settings and undo files with.
package com.recordingblogs.util.undo;

import com.recordingblogs.util.io.WriteInterface;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * An object stream that is also a WriteInterface. UndoInputStream reads back what it writes.
 */
public class UndoOutputStream extends ObjectOutputStream implements WriteInterface
{
 public UndoOutputStream(OutputStream out) throws IOException
 {
  super(out);
 }

 /** Strings go through writeObject, so null and long strings are kept. */
 @Override
 public void writeString(String v) throws IOException
 {
  writeObject(v);
 }
}
