// Stand-in for the maker's utility library: a dialog to pick items from a list.
package com.recordingblogs.util.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Lists items with the given ones selected. After it closes, getOK tells whether OK was chosen and
 * getSelected gives the chosen indices (null when none).
 */
public class SelectDialog extends JDialog
{
 private final JList<Object> m_list;
 private boolean m_ok;

 /**
  * @param items    the items shown
  * @param selected the indices selected at first
  * @param multiple whether several items may be chosen
  */
 public SelectDialog(Vector items, int[] selected, boolean multiple, Window owner)
 {
  super(owner);
  m_list = new JList<>(new Vector<Object>(items));
  m_list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
  if (selected != null)
   m_list.setSelectedIndices(selected);
  m_list.setVisibleRowCount(Math.min(Math.max(items.size(), 4), 15));
  m_list.addMouseListener(new MouseAdapter()
  {
   @Override
   public void mouseClicked(MouseEvent e)
   {
    if (e.getClickCount() == 2 && m_list.getSelectedIndex() >= 0)
     close(true);
   }
  });
  JButton ok = new JButton("OK");
  JButton cancel = new JButton("Cancel");
  ok.addActionListener(e -> close(true));
  cancel.addActionListener(e -> close(false));
  JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  buttons.add(ok);
  buttons.add(cancel);
  JScrollPane scroll = new JScrollPane(m_list);
  scroll.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10), scroll.getBorder()));
  getContentPane().add(scroll, BorderLayout.CENTER);
  getContentPane().add(buttons, BorderLayout.SOUTH);
  getRootPane().setDefaultButton(ok);
  getRootPane().registerKeyboardAction(e -> close(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
   JComponent.WHEN_IN_FOCUSED_WINDOW);
  pack();
 }

 private void close(boolean ok)
 {
  m_ok = ok;
  dispose();
 }

 public boolean getOK()
 {
  return m_ok;
 }

 public int[] getSelected()
 {
  int[] s = m_list.getSelectedIndices();
  return s.length == 0 ? null : s;
 }
}
