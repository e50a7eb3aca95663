/*
 * Closes the About dialog it was built with when the action fires. The constructor rejects a null
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CloseAction extends AbstractAction
{

 private AboutDialog dialog;
 // constructors
 // -------------------------------------------------------------------------------------------------------------------
 CloseAction(AboutDialog dialog)
 {
  this.dialog = Objects.requireNonNull(dialog);
 }

 public final void actionPerformed(ActionEvent e)
 {
  this.dialog.dispose();
 }
}
