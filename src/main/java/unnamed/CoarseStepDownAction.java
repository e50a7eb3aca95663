package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Page-down step: unit becomes the field value minus 1000, not below 300000. An unparsable or
 * out-of-range value sends focus to the rate spinner, triggering focusLost's error.
 */
final class CoarseStepDownAction extends AbstractAction {
  private SettingsDialog3 dialog;

  CoarseStepDownAction(final SettingsDialog3 owner) {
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
      this.dialog.settings.setUnit(Math.max(300000L, currentCount - 1000L));
      this.dialog.refreshFields();
    } catch (final NumberFormatException row) {
      this.dialog.rateSpinner.grabFocus();
    }
  }
}
