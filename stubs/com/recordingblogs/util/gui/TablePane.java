// Stand-in for the maker's utility library: a grid of text cells with lines between them.
package com.recordingblogs.util.gui;

import com.recordingblogs.util.laf.LAF;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A table of labels; the line colour shows through the gaps between the cells.
 */
public class TablePane extends JPanel
{
 /** The font of the cells. */
 public static Font FONT = LAF.SMALLFONT;

 private final JLabel[][] m_cells;

 public TablePane(int rows, int columns, Color cellColor, Color lineColor)
 {
  super(new GridLayout(rows, columns, 1, 1));
  setBackground(lineColor);
  m_cells = new JLabel[rows][columns];
  for (int r = 0; r < rows; r++)
   for (int c = 0; c < columns; c++)
   {
    JLabel l = new JLabel(" ");
    l.setOpaque(true);
    l.setBackground(cellColor);
    l.setForeground(Color.BLACK);
    l.setFont(FONT);
    l.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
    m_cells[r][c] = l;
    add(l);
   }
 }

 public void setData(int row, int column, String text)
 {
  m_cells[row][column].setText(text == null || text.isEmpty() ? " " : text);
 }
}
