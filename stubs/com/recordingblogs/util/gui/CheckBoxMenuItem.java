// Stand-in for the maker's utility library: the check box menu item of the program's menus.
package com.recordingblogs.util.gui;

import java.io.IOException;

import javax.swing.JCheckBoxMenuItem;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

/**
 * A menu item with a check mark, whose check state the undo store can keep (the views store the
 * item beside the track whose state it shows).
 */
public class CheckBoxMenuItem extends JCheckBoxMenuItem implements UndoInterface
{
 public CheckBoxMenuItem(String text)
 {
  super(text);
 }

 public boolean save(WriteInterface out)
 {
  try
  {
   out.writeBoolean(isSelected());
   return true;
  }
  catch(IOException e)
  {
   return false;
  }
 }

 public boolean read(ReadInterface in)
 {
  try
  {
   setSelected(in.readBoolean());
   return true;
  }
  catch(IOException e)
  {
   return false;
  }
 }

 public boolean close()
 {
  return true;
 }
}
