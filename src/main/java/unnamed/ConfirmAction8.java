package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK of AudioFormatDialog2: goes through readInput, so a bad duration keeps the dialog
 * open.
 */
final class ConfirmAction8 extends AbstractAction {
  private AudioFormatDialog2 dialog;

  ConfirmAction8(AudioFormatDialog2 dialog) {
    this.dialog = Objects.requireNonNull(dialog);
  }

  public final void actionPerformed(final ActionEvent e) {
    dialog.readInput();
  }
}
