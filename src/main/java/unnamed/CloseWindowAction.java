package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Key-bound cancel of TimestampDialog: closes it with accepted false, as its cancel button does.
 */
final class CloseWindowAction extends AbstractAction {
   private TimestampDialog dialog;

   CloseWindowAction(TimestampDialog dialog) {
      super();
      Objects.requireNonNull(dialog);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.dialog.accepted = false;
      this.dialog.dispose();
   }
}
