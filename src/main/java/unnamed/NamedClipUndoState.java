/*
 * Extends the track snapshot with a track name and a flag used to recreate the track. save writes
 * the effect records and then the name. read first recreates the track at trackIndex, lets the
 * superclass restore its contents, and then reads the name. The name is shown on the channel strip
 * and in every open AutomationWindow.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.io.IOException;
import java.util.Objects;

public final class NamedClipUndoState extends ClipUndoState {
   /**
    * Passed to addTrack when the track is recreated; it is not written by save.
    */
   private boolean flag;
   private String name;
   /**
    * The same editor the superclass received, kept here for addTrack and the strip label.
    */
   private AutomationEditor context;

   public NamedClipUndoState(AutomationEditor context, boolean flag, String name) {
      super(context);
      Objects.requireNonNull(context);
      this.context = context;
      this.name = name;
      this.flag = flag;
   }

   public final boolean save(WriteInterface out) {
      // The name is written after the effect records, so read must read it after super.read has
      // read them.
      if (!super.save(out)) {
         return false;
      } else {
         try {
            out.writeString(this.name);
            return true;
         } catch (IOException e) {
            Debug.print((new ObfuscatedString(new long[]{-4213990161951888737L, 3123506836881590472L, 7612176803545437442L, 1238555037850098943L, 6180956793841978264L, -4791260126901142129L, -3247727150126085410L, 7674510435569606151L})).toString() + e);
            return false;
         }
      }
   }

   public final boolean read(ReadInterface in) {
      // The track must exist before super.read adds clips and effects to it, so addTrack comes
      // first.
      this.context.addTrack(super.trackIndex, this.flag, false);
      if (!super.read(in)) {
         return false;
      } else {
         try {
            this.name = in.readString();
         } catch (IOException | ClassNotFoundException e) {
            Debug.print((new ObfuscatedString(new long[]{-1228087002117722866L, 5471285060963438060L, -5744870019731293212L, 2161413188208085115L, -6880112122158671152L, 2895339888396860954L, -1608989983662474088L, 6936340308685273344L})).toString() + e);
            return false;
         }

         // The label is set on the strip and on channel trackIndex of every open AutomationWindow.
         this.context.channelPanel.getStrip(super.trackIndex).setValueText(this.name);

         for(int i = 0; i < SynthManager.windows.size(); ++i) {
            if (SynthManager.windows.get(i).dialog instanceof AutomationWindow) {
               ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(super.trackIndex).setText2(this.name);
            }
         }

         return true;
      }
   }

   public final boolean close() {
      return super.close();
   }
}
