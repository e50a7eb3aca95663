// Stand-in for the maker's utility library: the listener of a knob or its text field.
package com.recordingblogs.util.gui;

/**
 * Told when a knob or the text field beside it changes value.
 */
public interface KnobListener
{
 void knobChanged(KnobEvent e);
}
