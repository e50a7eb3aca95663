package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Turns the editor's horizontal zoom on; DisableAction passes false instead.
 */
final class EnableAction extends AbstractAction {
   private MidiEditorPanel panel;

   EnableAction(MidiEditorPanel editor) {
      this.panel = Objects.requireNonNull(editor);
   }

   public final void actionPerformed(ActionEvent e) {
      this.panel.zoomHorizontal(true);
   }
}
