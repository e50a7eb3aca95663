// Stand-in for the maker's utility library: the stream the program reads project, settings and undo files with.
package com.recordingblogs.util.undo;

import com.recordingblogs.util.io.ReadInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * An object stream that is also a ReadInterface, reading what an UndoOutputStream wrote.
 */
public class UndoInputStream extends ObjectInputStream implements ReadInterface
{
 public UndoInputStream(InputStream in) throws IOException
 {
  super(in);
 }

 @Override
 public String readString() throws IOException, ClassNotFoundException
 {
  try
  {
   return (String) readObject();
  }
  catch (ClassCastException e)
  {
   throw new IOException(e);
  }
 }
}
