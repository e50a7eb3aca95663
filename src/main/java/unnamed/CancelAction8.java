/*
 * Swing action that clears the owning dialog's confirmed flag and disposes it, matching the
 * dialog's cancel-button branch, so callers see an unconfirmed result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction8 extends AbstractAction {
  private SettingsDialog3 dialog;

  CancelAction8(final SettingsDialog3 owner) {
    Objects.requireNonNull(owner);
    this.dialog = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent event) {
    this.dialog.confirmed = false;
    this.dialog.dispose();
  }
}
