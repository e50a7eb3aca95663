/*
 * Scrolls the owner's grid up by one block. It subtracts the block increment reported for
 * direction +1 from the vertical scroll bar's value, and the scroll bar clamps the result to its
 * range.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class PageUpAction extends AbstractAction {
   private MidiEditorPanel owner;

   PageUpAction(MidiEditorPanel owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.gridScroll.getVerticalScrollBar().setValue(this.owner.gridScroll.getVerticalScrollBar().getValue() - this.owner.gridScroll.getVerticalScrollBar().getBlockIncrement(+1));
   }
}
