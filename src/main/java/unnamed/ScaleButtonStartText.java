package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

/** An event utility task that changes a scale panel button's text.
 *
 */
final class ScaleButtonStartText implements Runnable
{

   /** The associated playback task.
    */
   private PlaybackTask task;

   /**
    * The playback task whose dialog holds the button; must not be null.
    */
   ScaleButtonStartText(PlaybackTask parent) {
      task = Objects.requireNonNull(parent);
   }

   /**
    * Queued by PlaybackTask on the event thread when scale playback starts. It shows the
    * running-state text.
    */
   public final void run() {
      task.dialog.scalePanel.confirmButton.setText(
         Language.get(new ObfuscatedString(new long[] {
            -7925170315848347264L, 6947021383679376600L
         }).toString())
      );
   }
}
