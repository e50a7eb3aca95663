/*
 * Undo step that toggles one strip's second button. read takes the track index, flips the button,
 * and pushes the button's new state to the arrangement solo and the control panel solo box. It
 * then selects the track and resets the secondary window.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

final class ToggleUndo implements UndoInterface {
   /**
    * Index of the track whose strip button is flipped.
    */
   private int value;
   private AutomationEditor owner;

   public ToggleUndo(AutomationEditor owner, int value) {
      Objects.requireNonNull(owner);
      this.owner = owner;
      this.value = value;
   }

   public final boolean save(WriteInterface out) {
      try {
         out.writeInt(this.value);
         return true;
      } catch (IOException e) {
         // A write failure prints a fixed message and the exception, then returns false.
         Debug.print((new ObfuscatedString(new long[]{6756608545962058852L, -4190784622519666405L, 5294013209824990379L, -4293477039969826089L, 2020772119492063847L, -6851036010342630580L, 8654764055412370095L})).toString() + e);
         return false;
      }
   }

   public final boolean read(ReadInterface in) {
      try {
         this.value = in.readInt();
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{2166148321097411422L, -2127344246836574823L, 3316363124512239634L, -8705363560139505249L, -3525589783754469839L, 8025803999794104285L, -4381566546108489655L})).toString() + e);
         return false;
      }

      // This toggles rather than sets, so the result depends on the button's current state, and
      // running it twice returns the button to its start.
      this.owner.channelPanel.getStrip(this.value).toggleSecond();
      // Both the arrangement and the solo box read secondPressed after the toggle, so they match
      // the button.
      this.owner.arrangement.setTrackSolo(this.value, this.owner.channelPanel.getStrip(this.value).secondPressed);
      this.owner.controlPanel.soloBox.setState(this.owner.channelPanel.getStrip(this.value).secondPressed);
      this.owner.selectTrack(this.value);
      SynthManager.secondaryWindow.setValues(false, null);
      return true;
   }

   /**
    * No resources are held, so close returns true.
    */
   public final boolean close() {
      return true;
   }
}
