/*
 * Scrolls the owner's grid down by one unit. It adds the vertical scroll bar's unit increment to
 * its current value, and the scroll bar clamps the result to its range.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class ScrollDownAction extends AbstractAction {
   private MidiEditorPanel owner;

   ScrollDownAction(MidiEditorPanel owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.gridScroll.getVerticalScrollBar().setValue(this.owner.gridScroll.getVerticalScrollBar().getValue() + this.owner.gridScroll.getVerticalScrollBar().getUnitIncrement());
   }
}
