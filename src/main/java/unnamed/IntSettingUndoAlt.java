/*
 * Counterpart of the move-up record. It writes and reads the same single int, but replays it
 * through moveTrackDown on the AutomationEditor. The constructor requires a non-null owner and
 * stores the value unchanged.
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
 * Undo record holding one int. Replaying it calls moveTrackDown on the owner with that value.
 */
final class IntSettingUndoAlt implements UndoInterface {
   /**
    * Track index passed to moveTrackDown; read replaces it with the value stored in the stream.
    */
   private int value;
   private AutomationEditor owner;

   public IntSettingUndoAlt(AutomationEditor owner, int value) {
      Objects.requireNonNull(owner);
      this.owner = owner;
      this.value = value;
   }

   public final boolean save(WriteInterface out) {
      try {
         out.writeInt(this.value);
         return true;
      } catch (IOException e) {
         // Write failure: prints a fixed message followed by the exception, then returns false to
         // the undo caller.
         Debug.print((new ObfuscatedString(new long[]{-4299122112290050814L, -5575675927080992614L, -8671326240104928334L, 7897096057191927011L, -1565102637210579488L, -1286961898434187091L, -7625107255757826841L, 3486773215572213677L})).toString() + e);
         return false;
      }
   }

   public final boolean read(ReadInterface in) {
      try {
         // The move happens only after a successful readInt; an IOException returns false before
         // the owner is called.
         this.value = in.readInt();
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{-8376834489401511280L, -984573831254436146L, -6136775931458257291L, 3191430714098402752L, 8131101356694999254L, 3602979139804340644L, 1089468311297570735L, 5102948255688032290L})).toString() + e);
         return false;
      }

      this.owner.moveTrackDown(this.value);
      return true;
   }

   /**
    * Holds only an int and a reference, so close has nothing to release and returns true.
    */
   public final boolean close() {
      return true;
   }
}
