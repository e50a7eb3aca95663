// Stand-in for the maker's utility library: a change of a knob or of the text field beside it.
package com.recordingblogs.util.gui;

import java.util.EventObject;

/**
 * A new value, in the text field's units, with the value it had when the change began. A drag or a
 * typed value sends events that are not final while it goes on and a final one when it ends.
 */
public class KnobEvent extends EventObject
{
 private final float m_value;
 private final float m_originalValue;
 private final boolean m_isFinal;

 public KnobEvent(Object source, float value, float originalValue, boolean isFinal)
 {
  super(source);
  m_value = value;
  m_originalValue = originalValue;
  m_isFinal = isFinal;
 }

 public float getValue()
 {
  return m_value;
 }

 public float getOriginalValue()
 {
  return m_originalValue;
 }

 public boolean getIsFinal()
 {
  return m_isFinal;
 }
}
