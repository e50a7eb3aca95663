/*
 * Swing action that, when fired, runs the owning dialog's apply, the same validation and commit
 * path as its OK button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ApplyAction2 extends AbstractAction {
  private SettingsDialog3 dialog;

  ApplyAction2(final SettingsDialog3 owner) {
    Objects.requireNonNull(owner);
    this.dialog = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent event) {
    this.dialog.apply();
  }
}
