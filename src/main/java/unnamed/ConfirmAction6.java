/*
 * Key-bound action for SplitDialog that goes through accept, so an empty list selection keeps the
 * dialog open.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ConfirmAction6 extends AbstractAction {
   private SplitDialog dialog;

   ConfirmAction6(SplitDialog dialog) {
      super();
      Objects.requireNonNull(dialog);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.dialog.accept();
   }
}
