/*
 * Scrolls the owner's grid down by one block. It adds the vertical scroll bar's block increment
 * for direction +1 to the current value, and the scroll bar clamps the result to its range.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class PageDownAction extends AbstractAction {
   private MidiEditorPanel owner;

   PageDownAction(MidiEditorPanel owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.gridScroll.getVerticalScrollBar().setValue(this.owner.gridScroll.getVerticalScrollBar().getValue() + this.owner.gridScroll.getVerticalScrollBar().getBlockIncrement(+1));
   }
}
