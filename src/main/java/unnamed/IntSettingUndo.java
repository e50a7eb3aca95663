/*
 * Persists a single int for the undo stack as one writeInt, and read consumes exactly one readInt,
 * so a record written by save reads back the same. The owning AutomationEditor is null-checked in
 * the constructor and receives the value only on a successful read.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

/**
 * Undo record holding one int. Replaying it calls moveTrackUp on the owner with that value.
 */
final class IntSettingUndo implements UndoInterface {
   /**
    * Track index to move; set by the constructor and replaced by the value read from the stream.
    */
   private int value;
   private AutomationEditor owner;

   public IntSettingUndo(AutomationEditor owner, int value) {
      Objects.requireNonNull(owner);
      this.owner = owner;
      this.value = value;
   }

   public final boolean save(WriteInterface out) {
      try {
         out.writeInt(this.value);
         return true;
      } catch (IOException e) {
         // On an IOException, prints a fixed message plus the exception and reports failure with
         // false.
         Debug.print((new ObfuscatedString(new long[]{7364335149116631698L, -4313543832144208399L, 3823378670527606620L, 537042618476444975L, -3260580851737680766L, -5377654823341449783L, 6554216704284327599L, 366293376445145656L})).toString() + e);
         return false;
      }
   }

   public final boolean read(ReadInterface in) {
      try {
         // moveTrackUp is reached only when readInt succeeds; on failure the owner is not touched.
         this.value = in.readInt();
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{-6845658177061282828L, -9101109456571778443L, -6017731158633551747L, 7408030014236657159L, -159294743058496912L, -7361883638882391734L, 5920923067166961899L, -3151338718356959792L})).toString() + e);
         return false;
      }

      this.owner.moveTrackUp(this.value);
      return true;
   }

   /**
    * No resources to free, so close always succeeds.
    */
   public final boolean close() {
      return true;
   }
}
