/*
 * Undo record that keeps one element index and uses it to put that element back into an
 * AutomationLane. save writes the index as an int. read loads it, looks up the element by that
 * index, adds it, selects it and resets the shared AutomationLane cache. It then calls fill on
 * SynthManager.secondaryWindow for this lane only. An IOException prints a debug message and
 * returns false.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

final class IndexUndoRecord implements UndoInterface {
   private int index;
   private AutomationLane owner;

   public IndexUndoRecord(AutomationLane lane, int elementIndex) {
      this.owner = Objects.requireNonNull(lane);
      this.index = elementIndex;
   }

   public final boolean save(WriteInterface outputStream) {
      try {
         outputStream.writeInt(this.index);
         return true;
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{2577230962428501570L, 5780369262547874882L, -7544121368090353612L, 7124086572284633680L, -7489275067755257468L, -2913696576156435685L, -3380818331022235178L, -7932816198086934470L})).toString() + e);
         return false;
      }
   }

   public final boolean read(ReadInterface inputStream) {
      try {
         // The value read replaces the index given to the constructor, so the restore uses the
         // stream's index.
         this.index = inputStream.readInt();
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{-1496965354378773708L, 5270155391714310161L, 6665961047705991104L, -6521154346725524793L, -4801709617100245861L, 8732961936104653237L, 8134303218502791889L, -4789331368354024587L})).toString() + e);
         // Returning here leaves the lane, the selection and the cache untouched.
         return false;
      }

      AppController element = this.owner.findElement(this.index);
      this.owner.addElement(element);
      this.owner.stateManager.select(this.index);
      AutomationLane.cache.reset();
      int[] indices;
      // fill is passed false and a one-element array holding only this lane's position from
      // indexOf.
      indices = new int[1];
      indices[0] = SynthManager.secondaryWindow.indexOf(this.owner);
      SynthManager.secondaryWindow.fill(false, indices);
      return true;
   }

   public final boolean close() {
      return true;
   }
}
