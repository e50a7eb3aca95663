// Stand-in for the maker's utility library: message and choice dialogs owned by the main frame.
package com.recordingblogs.util.debug;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * JOptionPane dialogs that all use one owner, set once the main frame exists.
 */
public final class OptionPane
{
 /** The parent of every dialog shown here; null centres them on the screen. */
 public static Component m_owner = null;

 private OptionPane()
 {
 }

 public static void showMessageDialog(Object message, String title, int messageType)
 {
  JOptionPane.showMessageDialog(m_owner, message, title, messageType);
 }

 /** Returns the index of the chosen option, or -1 when the dialog is closed. */
 public static int showOptionDialog(Object message, String title, int optionType, int messageType, Icon icon,
  Object[] options, Object initialValue)
 {
  return JOptionPane.showOptionDialog(m_owner, message, title, optionType, messageType, icon, options, initialValue);
 }
}
