package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound OK of TimestampDialog: goes through confirm, so invalid time fields keep it open.
 */
final class ConfirmAction7 extends AbstractAction {
   private TimestampDialog dialog;

   ConfirmAction7(TimestampDialog dialog) {
      super();
      Objects.requireNonNull(dialog);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.dialog.confirm();
   }
}
