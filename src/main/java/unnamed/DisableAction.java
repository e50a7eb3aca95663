/*
 * Swing action whose firing calls zoomHorizontal(false) on the editor panel, which the constructor
 * rejects if null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class DisableAction extends AbstractAction {
   private MidiEditorPanel panel;

   DisableAction(MidiEditorPanel editor) {
      this.panel = Objects.requireNonNull(editor);
   }

   public final void actionPerformed(ActionEvent e) {
      this.panel.zoomHorizontal(false);
   }
}
