// Stand-in for the maker's utility library: a time entry of minutes, seconds and milliseconds.
package com.recordingblogs.util.num;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Three fields, minutes : seconds . milliseconds, for one time in seconds. getTime throws
 * NumberFormatException while a field does not hold a number.
 */
public class TimeStringDialog extends JPanel
{
 private final JTextField m_minutes = new JTextField(3);
 private final JTextField m_seconds = new JTextField(2);
 private final JTextField m_milliseconds = new JTextField(3);

 public TimeStringDialog()
 {
  super(new FlowLayout(FlowLayout.LEFT, 1, 0));
  add(m_minutes);
  add(new JLabel(":"));
  add(m_seconds);
  add(new JLabel("."));
  add(m_milliseconds);
  setTime(0);
 }

 public JTextField getMinutesField()
 {
  return m_minutes;
 }

 public JTextField getSecondsField()
 {
  return m_seconds;
 }

 public JTextField getMilisecondsField()
 {
  return m_milliseconds;
 }

 /** The time in seconds. */
 public double getTime()
 {
  return Float.parseFloat(m_minutes.getText().trim()) * 60.0 + Float.parseFloat(m_seconds.getText().trim())
   + Float.parseFloat(m_milliseconds.getText().trim()) / 1000.0;
 }

 /** Shows a time in seconds; 83.25 shows 1 : 23 . 250. */
 public void setTime(double seconds)
 {
  long ms = Math.round(Math.max(0, seconds) * 1000.0);
  m_minutes.setText(Long.toString(ms / 60000));
  m_seconds.setText(String.format("%02d", ms / 1000 % 60));
  m_milliseconds.setText(String.format("%03d", ms % 1000));
 }

 @Override
 public void setEnabled(boolean enabled)
 {
  super.setEnabled(enabled);
  m_minutes.setEnabled(enabled);
  m_seconds.setEnabled(enabled);
  m_milliseconds.setEnabled(enabled);
 }

 @Override
 public void setToolTipText(String text)
 {
  super.setToolTipText(text);
  m_minutes.setToolTipText(text);
  m_seconds.setToolTipText(text);
  m_milliseconds.setToolTipText(text);
 }

 @Override
 public void grabFocus()
 {
  m_minutes.grabFocus();
 }
}
