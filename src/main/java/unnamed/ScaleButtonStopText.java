package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

/** An event utility task that changes a scale panel button's text.
 *
 */
final class ScaleButtonStopText implements Runnable
{

   /** The associated playback task.
    */
   private PlaybackTask task;

   /**
    * The playback task whose dialog holds the button; must not be null.
    */
   ScaleButtonStopText(PlaybackTask parent) {
      task = Objects.requireNonNull(parent);
   }

   /**
    * Queued by PlaybackTask on the event thread when scale playback ends. It restores the idle
    * text.
    */
   public final void run() {
      task.dialog.scalePanel.confirmButton.setText(
         Language.get(new ObfuscatedString(new long[] {
            -6748445321844672812L, 7454922600929383006L
         }).toString())
      );
   }
}
