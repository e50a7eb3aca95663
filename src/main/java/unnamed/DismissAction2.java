/*
 * Forwards its action to the owning MidiEditorPanel by calling zoomVertical with false; the
 * constructor requires the owner to be non-null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class DismissAction2 extends AbstractAction {
   private MidiEditorPanel owner;

   DismissAction2(MidiEditorPanel owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.zoomVertical(false);
   }
}
