/*
 * Page-up step for the count field: the parsed field value plus 1000 becomes the unit, then the
 * dialog's fields are refreshed. Unparsable text or a value outside 300000–3000000 sends focus to
 * the rate spinner, triggering focusLost's error.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CoarseStepUpAction extends AbstractAction {
  private SettingsDialog3 dialog;

  CoarseStepUpAction(final SettingsDialog3 owner) {
    Objects.requireNonNull(owner);
    this.dialog = owner;
  }

  @Override
  public final void actionPerformed(final ActionEvent event) {
    try {
      final long currentCount = Long.parseLong(this.dialog.countField.getText());
      if ((currentCount < 300000L) || (currentCount > 3000000L)) {
        this.dialog.rateSpinner.grabFocus();
        return;
      }
      this.dialog.settings.setUnit(currentCount + 1000L);
      this.dialog.refreshFields();
    } catch (final NumberFormatException row) {
      this.dialog.rateSpinner.grabFocus();
    }
  }
}
