/*
 * Keeps an undo step for one Automation object that the caller assigns to the automation field,
 * since the constructor leaves it null. save writes that object. read loads it back and then
 * inverts its active flag once.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.util.Objects;

final class AutomationUndo2 implements UndoInterface {
   Automation automation;
   private ProjectWindow owner;

   public AutomationUndo2(ProjectWindow owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
      this.automation = null;
   }

   public final boolean save(WriteInterface out) {
      return this.automation.save(out);
   }

   public final boolean read(ReadInterface in) {
      if (!this.automation.read(in)) {
         return false;
      } else {
         // owner.ready is false only while the active flag is inverted and is set back to true
         // afterwards. A failed automation.read returns before ready is touched.
         this.owner.ready = false;
         this.automation.setIsActive(!this.automation.getIsActive(), true);
         this.owner.ready = true;
         return true;
      }
   }

   public final boolean close() {
      // After close, save or read need a new automation assigned first.
      this.automation = null;
      return true;
   }
}
