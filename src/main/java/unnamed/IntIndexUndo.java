/*
 * Undo step for inserting a track. save writes the stored index as one int, and read reads it back
 * and calls insertTrack on the owning TrackPanel with it.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

final class IntIndexUndo implements UndoInterface {
   /**
    * Track position passed to insertTrack; read overwrites it with the value from the stream.
    */
   private int index;
   private TrackPanel owner;

   public IntIndexUndo(TrackPanel owner, int index) {
      Objects.requireNonNull(owner);
      this.owner = owner;
      this.index = index;
   }

   public final boolean save(WriteInterface out) {
      try {
         out.writeInt(this.index);
         return true;
      } catch (IOException e) {
         // A write failure prints a fixed message followed by the exception and returns false, so
         // the caller sees the failure.
         Debug.print((new ObfuscatedString(new long[]{9065726806289708437L, 2077765215997973621L, 8719855043693652459L, -8441564360811986588L, -6917558889802010090L, 4882594869011413984L, 5205437457591209730L, -5966618406019175897L})).toString() + e);
         return false;
      }
   }

   public final boolean read(ReadInterface in) {
      try {
         // insertTrack runs only after the int is read; a read failure returns false and leaves
         // the owner unchanged.
         this.index = in.readInt();
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{-3610392591322493407L, -801469002158222125L, 6145934595746533667L, -1999211663498443566L, 5030805240634344145L, -6252911112245690789L, 965423587259435037L, 3997191149084436453L})).toString() + e);
         return false;
      }

      this.owner.insertTrack(this.index);
      return true;
   }

   /**
    * Nothing is held that needs releasing, so close always returns true.
    */
   public final boolean close() {
      return true;
   }
}
