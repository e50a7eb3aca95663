/*
 * Undo record that puts a batch of elements back into an AutomationLane. For each element, read
 * switches the lane's state manager to that element's state, adds the element and calls isReady.
 * It then re-applies the current state, revalidates and repaints. A null array makes read a no-op.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.util.Objects;

final class ElementsUndoRecord implements UndoInterface {
   public AppController[] elements;
   private AutomationLane owner;

   public ElementsUndoRecord(AutomationLane lane) {
      this.owner = Objects.requireNonNull(lane);
      this.elements = null;
   }

   public final boolean save(WriteInterface outputStream) {
      return true;
   }

   public final boolean read(ReadInterface inputStream) {
      if(this.elements == null) {
         return true;
      } else {
         for(int i = 0; i < this.elements.length; ++i) {
            AppController element = this.elements[i];
            this.owner.stateManager.setState(element.getState());
            this.owner.addElement(element);
            element.isReady();
         }

         this.owner.stateManager.setState(this.owner.stateManager.getState());
         this.owner.revalidate();
         this.owner.repaint();
         return true;
      }
   }

   public final boolean close() {
      // The null test sits in the loop condition, so a null array ends the loop before any access.
      // close then clears each slot.
      for(int i = 0; this.elements != null && i < this.elements.length; ++i) {
         this.elements[i].isReady();
         this.elements[i] = null;
      }

      this.elements = null;
      return true;
   }
}
