// Stand-in for the maker's utility library: a label of a slider's scale.
package com.recordingblogs.util.gui;

import com.recordingblogs.util.laf.LAF;

import javax.swing.JLabel;

/**
 * A small label for a slider's label table.
 */
public class SliderLabel extends JLabel
{
 public SliderLabel(String text)
 {
  super(text);
  setFont(LAF.SMALLFONT);
  setForeground(LAF.FOREGROUND);
 }
}
