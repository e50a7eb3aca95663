/*
 * Scrolls the owner's grid up by one unit. It subtracts the vertical scroll bar's unit increment
 * from its current value, and the scroll bar clamps the result to its range.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class ScrollUpAction extends AbstractAction {
   private MidiEditorPanel owner;

   ScrollUpAction(MidiEditorPanel owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.gridScroll.getVerticalScrollBar().setValue(this.owner.gridScroll.getVerticalScrollBar().getValue() - this.owner.gridScroll.getVerticalScrollBar().getUnitIncrement());
   }
}
