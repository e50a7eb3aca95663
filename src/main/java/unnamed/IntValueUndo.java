/*
 * Undo step for removing a track. save stores the index as one int, and read restores it and
 * passes it to removeTrack on the owning TrackPanel.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

final class IntValueUndo implements UndoInterface {
   /**
    * Track index handed to removeTrack; overwritten by read before use.
    */
   private int value;
   private TrackPanel owner;

   public IntValueUndo(TrackPanel owner, int value) {
      Objects.requireNonNull(owner);
      this.owner = owner;
      this.value = value;
   }

   public final boolean save(WriteInterface out) {
      try {
         out.writeInt(this.value);
         return true;
      } catch (IOException e) {
         // If writing fails, a fixed message and the exception are printed, and false signals the
         // failure.
         Debug.print((new ObfuscatedString(new long[]{-1544016826817907885L, 7213458750605370404L, 4323992522754748728L, -8699363402898894580L, -9185436823330818234L, 4961911424056423385L, -7374163700217453014L, 5555184639946765776L})).toString() + e);
         return false;
      }
   }

   public final boolean read(ReadInterface in) {
      try {
         // removeTrack is called only after the int is read; a failed read returns false with no
         // change to the owner.
         this.value = in.readInt();
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{-1967976489898207063L, -829896737764232977L, -1085895311446660642L, 7100905403092715365L, 4786295369974384262L, 8482278943718254415L, 2761957164004816839L, 1166497299108261830L})).toString() + e);
         return false;
      }

      this.owner.removeTrack(this.value);
      return true;
   }

   /**
    * No state needs releasing, so this always returns true.
    */
   public final boolean close() {
      return true;
   }
}
