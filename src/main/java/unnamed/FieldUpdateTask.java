/*
 * Applies a gain or trim field edit after a delay. Every run decrements the panel's shared
 * pendingUpdates counter. Only the last queued run parses the text. It sets panel.updating so
 * document events are ignored, then runs GainUpdateTask or PercentUpdateTask on the event dispatch
 * thread.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

final class FieldUpdateTask implements Runnable {
  private JTextField field;
  final GainPanel panel;

  FieldUpdateTask(final GainPanel panel, JTextField field) {
    Objects.requireNonNull(panel);
    this.panel = panel;
    this.field = field;
  }

  @Override
  public final void run() {
    // Only the newest queued run applies the value: three quick edits give a count of 3, the first
    // two runs drop it to 1 and return, and the third applies.
    if (panel.pendingUpdates > 1) {
      --panel.pendingUpdates;
      return;
    }
    float f;
    try {
      f = Float.parseFloat(Round.nonnumber(field.getText()));
    } catch (NumberFormatException nfe) {
      field.grabFocus();
      --panel.pendingUpdates;
      return;
    }
    panel.updating = true;
    if (field == panel.controls.gainField && f >= -40f && f <= 40f) {
      try {
        GainUpdateTask updateTask = new GainUpdateTask(this);
        SwingUtilities.invokeAndWait(updateTask);
      } catch (InvocationTargetException | InterruptedException ex) {
      }
    } else if (field == panel.controls.trimField && f >= -100f && f <= 100f) {
      try {
        PercentUpdateTask updateTask = new PercentUpdateTask(this);
        SwingUtilities.invokeAndWait(updateTask);
      } catch (InvocationTargetException | InterruptedException ex) {
      }
    }
    panel.updating = false;
    --panel.pendingUpdates;
  }
}
