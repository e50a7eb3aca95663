// Stand-in for the maker's utility library: the edit mode of a view and the mouse cursor for each mode.
package com.recordingblogs.util.gui;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.awt.Cursor;
import java.io.IOException;

/**
 * The current edit mode (0 default, 1 select, 2 move, 3 draw), saved with the view.
 */
public class MouseCursor
{
 public static final Cursor m_defaultCursor = Cursor.getDefaultCursor();
 public static final Cursor m_selectCursor = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
 public static final Cursor m_moveCursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
 public static final Cursor m_drawCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);

 private byte m_current = 0;

 /** Back to the default mode. */
 public void initialize()
 {
  m_current = 0;
 }

 public byte getCurrent()
 {
  return m_current;
 }

 public void setCurrent(byte mode)
 {
  m_current = mode;
 }

 public boolean save(WriteInterface out)
 {
  try
  {
   out.writeByte(m_current);
   return true;
  }
  catch (IOException e)
  {
   return false;
  }
 }

 public boolean read(ReadInterface in)
 {
  try
  {
   m_current = in.readByte();
   return true;
  }
  catch (IOException e)
  {
   return false;
  }
 }
}
