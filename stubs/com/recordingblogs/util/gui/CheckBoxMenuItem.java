// Stand-in for the maker's utility library: the check box menu item of the program's menus.
package com.recordingblogs.util.gui;

import javax.swing.JCheckBoxMenuItem;

/**
 * A menu item with a check mark.
 */
public class CheckBoxMenuItem extends JCheckBoxMenuItem
{
 public CheckBoxMenuItem(String text)
 {
  super(text);
 }
}
