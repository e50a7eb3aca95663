/*
 * Key-bound cancel of a SplitDialog: it sets the dialog's confirmed flag to false, then disposes
 * the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction12 extends AbstractAction {
   private SplitDialog dialog;

   CancelAction12(SplitDialog dialog) {
      super();
      // A null dialog throws NullPointerException here, at construction, rather than later when
      // the key is pressed.
      Objects.requireNonNull(dialog);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e) {
      this.dialog.confirmed = false;
      this.dialog.dispose();
   }
}
