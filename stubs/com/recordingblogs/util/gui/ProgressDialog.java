// Stand-in for the maker's utility library: the dialog that runs a long task and shows its progress.
package com.recordingblogs.util.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Modal: when shown, runs its task on a new thread, and setVisible returns once the task has ended.
 * The task reports through setMessage, setProgressBounds and setProgress, polls getCanceled, and
 * disposes the dialog when it ends. Cancel and the close box only ask the task to stop.
 */
public class ProgressDialog extends JDialog
{
 private final JLabel m_message = new JLabel(" ");
 private final JProgressBar m_bar = new JProgressBar();
 private final JButton m_cancel = new JButton("Cancel");
 private volatile boolean m_canceled;
 private boolean m_started;

 public ProgressDialog(Runnable task, Window owner)
 {
  super(owner, ModalityType.APPLICATION_MODAL);
  setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
  m_message.setPreferredSize(new Dimension(360, m_message.getPreferredSize().height));
  m_bar.setIndeterminate(true);
  m_cancel.addActionListener(e -> cancel());
  JPanel center = new JPanel(new BorderLayout(0, 8));
  center.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
  center.add(m_message, BorderLayout.NORTH);
  center.add(m_bar, BorderLayout.CENTER);
  JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  buttons.add(m_cancel);
  getContentPane().add(center, BorderLayout.CENTER);
  getContentPane().add(buttons, BorderLayout.SOUTH);
  addWindowListener(new WindowAdapter()
  {
   @Override
   public void windowOpened(WindowEvent e)
   {
    if (!m_started)
    {
     m_started = true;
     Thread t = new Thread(task, "ProgressDialog task");
     t.setDaemon(true);
     t.start();
    }
   }

   @Override
   public void windowClosing(WindowEvent e)
   {
    cancel();
   }
  });
  pack();
 }

 private void cancel()
 {
  m_canceled = true;
  m_cancel.setEnabled(false);
 }

 /** True once the user asked the task to stop. */
 public boolean getCanceled()
 {
  return m_canceled;
 }

 public void showCancelButton(boolean show)
 {
  onEdt(() -> m_cancel.setVisible(show));
 }

 public void setMessage(String message)
 {
  onEdt(() -> m_message.setText(message));
 }

 /** Makes the bar show progress from min to max. */
 public void setProgressBounds(int min, int max)
 {
  onEdt(() ->
  {
   m_bar.setIndeterminate(false);
   m_bar.setMinimum(min);
   m_bar.setMaximum(max);
  });
 }

 public void setProgress(int value)
 {
  onEdt(() -> m_bar.setValue(value));
 }

 private static void onEdt(Runnable r)
 {
  if (SwingUtilities.isEventDispatchThread())
   r.run();
  else
   SwingUtilities.invokeLater(r);
 }
}
