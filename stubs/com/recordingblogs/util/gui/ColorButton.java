// Stand-in for the maker's utility library: a button that shows a pressed state by its colour.
package com.recordingblogs.util.gui;

import com.recordingblogs.util.laf.LAF;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JButton;

/**
 * A button that stays pressed or unpressed as the program sets it, shown by its background colour.
 * New buttons take the class-wide colours, which the program sets from its theme at start.
 */
public class ColorButton extends JButton
{
 public static Color PRESSEDBACKGROUND = LAF.BLUELIGHT;
 public static Color UNPRESSEDBACKGROUND = LAF.BACKGROUNDBUTTON2;
 public static boolean CONTENTAREAFILLED = true;

 private Color m_pressedBackground = PRESSEDBACKGROUND;
 private Color m_unpressedBackground = UNPRESSEDBACKGROUND;
 private boolean m_pressed;

 public ColorButton(String text)
 {
  super(text);
  setContentAreaFilled(CONTENTAREAFILLED);
  setOpaque(true);
  setFocusPainted(false);
  setMargin(new Insets(0, 0, 0, 0));
  setPressed(false);
 }

 public void setPressed(boolean pressed)
 {
  m_pressed = pressed;
  setBackground(pressed ? m_pressedBackground : m_unpressedBackground);
 }

 public boolean getPressed()
 {
  return m_pressed;
 }

 public void setPressedBackground(Color c)
 {
  m_pressedBackground = c;
  setPressed(m_pressed);
 }

 public void setUnpressedBackground(Color c)
 {
  m_unpressedBackground = c;
  setPressed(m_pressed);
 }
}
