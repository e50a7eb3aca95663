/*
 * Swing action whose firing calls zoomVertical(true) on the editor panel, which the constructor
 * rejects if null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ActivateAction extends AbstractAction {
   private MidiEditorPanel panel;

   ActivateAction(MidiEditorPanel editor) {
      this.panel = Objects.requireNonNull(editor);
   }

   public final void actionPerformed(ActionEvent e) {
      this.panel.zoomVertical(true);
   }
}
