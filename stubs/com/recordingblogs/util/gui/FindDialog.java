// Stand-in for the maker's utility library: a find dialog, and the text match it uses.
package com.recordingblogs.util.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Asks what to find, how to match it and in which direction. The owner listens to the find-next
 * button, the close button and the text field, and reads the choices through the getters.
 */
public class FindDialog extends JDialog
{
 private final JTextField m_text = new JTextField(20);
 private final JButton m_findNext = new JButton("Find next");
 private final JButton m_close = new JButton("Close");
 private final JCheckBox m_matchCase = new JCheckBox("Match case");
 private final JCheckBox m_wholeWord = new JCheckBox("Whole word");
 private final JRadioButton m_up = new JRadioButton("Up");
 private final JRadioButton m_down = new JRadioButton("Down", true);

 public FindDialog(Window owner)
 {
  super(owner, "Find");
  ButtonGroup direction = new ButtonGroup();
  direction.add(m_up);
  direction.add(m_down);
  JPanel top = new JPanel(new BorderLayout(5, 0));
  top.add(new JLabel("Find:"), BorderLayout.WEST);
  top.add(m_text, BorderLayout.CENTER);
  JPanel options = new JPanel(new GridLayout(2, 2));
  options.add(m_matchCase);
  options.add(m_up);
  options.add(m_wholeWord);
  options.add(m_down);
  JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  buttons.add(m_findNext);
  buttons.add(m_close);
  JPanel all = new JPanel(new BorderLayout(0, 5));
  all.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
  all.add(top, BorderLayout.NORTH);
  all.add(options, BorderLayout.CENTER);
  all.add(buttons, BorderLayout.SOUTH);
  setContentPane(all);
  pack();
 }

 public JTextField getTextField()
 {
  return m_text;
 }

 public JButton getFindNextButton()
 {
  return m_findNext;
 }

 public JButton getCloseButton()
 {
  return m_close;
 }

 public String getFindValue()
 {
  return m_text.getText();
 }

 public boolean getMatchCase()
 {
  return m_matchCase.isSelected();
 }

 public boolean getMatchWholeWord()
 {
  return m_wholeWord.isSelected();
 }

 public boolean getSearchDown()
 {
  return m_down.isSelected();
 }

 /**
  * Whether find occurs in text; as a whole word, the letters and digits next to it must not continue
  * the word.
  */
 public static boolean findInString(String find, String text, boolean matchCase, boolean wholeWord)
 {
  if (find == null || text == null || find.isEmpty())
   return false;
  String f = matchCase ? find : find.toLowerCase();
  String t = matchCase ? text : text.toLowerCase();
  for (int i = t.indexOf(f); i >= 0; i = t.indexOf(f, i + 1))
  {
   int end = i + f.length();
   if (!wholeWord || ((i == 0 || !Character.isLetterOrDigit(t.charAt(i - 1)))
    && (end == t.length() || !Character.isLetterOrDigit(t.charAt(end)))))
    return true;
  }
  return false;
 }
}
