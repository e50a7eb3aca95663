/*
 * Swing action that disposes the dialog it was built with; PracticeDialog binds it to a key as its
 * close action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class DisposeAction2 extends AbstractAction
{

   private PracticeDialog dialog;

   DisposeAction2(PracticeDialog parent) {
      dialog = Objects.requireNonNull(parent);
   }

   public final void actionPerformed(ActionEvent e) {
      dialog.dispose();
   }
}
