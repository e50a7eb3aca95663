/*
 * Keeps a control panel built at construction, together with a point and an integer that starts at
 * 100. write and read2 move x, y and the value as three ints in that order. Each returns false
 * after logging an IOException. update passes a time in seconds to the panel's spacing.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.awt.Point;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Timer;

/**
 * Holds a control panel, a position and an integer value, and reads and writes the position and the value.
 */

public class ControlState
{

 protected int value;
 protected ControlPanel engine;
 protected Point position;
 protected static Timer timer;

 public ControlState(ActionListener listener)
 {
  // The cast succeeds only when the runtime object implements ActionListener, as a subclass may.
  // Otherwise construction throws ClassCastException.
  this.engine = new ControlPanel((ActionListener)this, listener);
  this.engine.fourthPanel.reset();
  this.position = new Point(0, 0);
  this.value = 100;
 }

 public final void reset()
 {
  this.engine.fourthPanel.reset();
  this.position = new Point(0, 0);
 }

 public final ControlPanel getEngine()
 {
  return this.engine;
 }

 protected boolean write(WriteInterface output)
 {
   try
  {
   output.writeInt(this.position.x);
   output.writeInt(this.position.y);
   output.writeInt(this.value);
  }
  catch(IOException ioe)
  {
   Debug.print(new ObfuscatedString(new long[]{ -5170747733300639024L, 5320677715229460351L, 1461077550047712165L, -4900594931249026535L, -1912053068673461754L }).toString() + ioe);
   return false;
  }

  return true;
 }

 protected boolean read2(ReadInterface input)
 {
   try
  {
   // Fields are set as they are read, so a failure partway leaves the earlier ones updated. reset
   // never touches value.
   this.position.x = input.readInt();
   this.position.y = input.readInt();
   this.value = input.readInt();
  }
  catch(IOException ioe)
  {
   Debug.print(new ObfuscatedString(new long[]{ -1838313665982033315L, 4748244469068032265L, 4166248069202558373L, -5531993596167905025L, 3027199096222387399L }).toString() + ioe);
   return false;
  }

  return true;
 }

 public final void update(double seconds)
 {
  this.engine.setSpacing(seconds);
 }

 public final int getValue()
 {
  return this.value;
 }

 public final void setValue(int value)
 {
  this.value = value;
 }
}
