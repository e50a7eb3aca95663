/*
 * Undo record for one element of an AutomationLane that does its work in read and ignores the
 * stream. When added is set, read takes the element out of the lane. Otherwise read puts the
 * element back at savedPosition with savedSize. The public fields must be filled before read. save
 * writes nothing, and close drops the element.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Component;
import java.awt.Insets;
import java.util.Objects;

public final class ElementUndoRecord implements UndoInterface {
   public AppController element;
   public boolean added;
   public double savedPosition;
   public double savedSize;
   private AutomationLane owner;

   public ElementUndoRecord(AutomationLane lane) {
      this.owner = Objects.requireNonNull(lane);
   }

   public final boolean save(WriteInterface outputStream) {
      return true;
   }

   public final boolean read(ReadInterface inputStream) {
      if(this.added) {
         this.owner.elements.remove(this.element);
         this.owner.remove((Component)this.element);
         // After the removal, the lane's state manager switches to the state the removed element
         // belonged to.
         this.owner.stateManager.setState(this.element.getState());
      } else {
         Insets insets = this.owner.getInsets();
         int top = insets.top;
         this.element.setEndSnapped(this.savedPosition, false);
         this.element.setTempo(this.savedSize);
         ((Component)this.element).setBounds(this.element.getEnd() * ProfileStore.primaryRate.scale, top, Math.max(2, this.element.getTempo() * ProfileStore.primaryRate.scale), ProfileStore.pollSeconds - insets.top - insets.bottom);
         this.element.saveAll();
         RenderState.needsRender = true;
      }

      this.owner.stateManager.setState(this.owner.stateManager.getState());
      this.owner.revalidate();
      this.owner.repaint();
      return true;
   }

   public final boolean close() {
      // isReady is called only for an element that read removed. The reference is cleared in both
      // cases.
      if(this.added) {
         this.element.isReady();
      }

      this.element = null;
      return true;
   }
}
