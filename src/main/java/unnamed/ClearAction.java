/*
 * Swing action whose firing clears the editor panel's velocityView; the constructor rejects a null
 * panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ClearAction extends AbstractAction {
   private MidiEditorPanel panel;

   ClearAction(MidiEditorPanel editor) {
      this.panel = Objects.requireNonNull(editor);
   }

   public final void actionPerformed(ActionEvent e) {
      this.panel.velocityView.clear();
   }
}
