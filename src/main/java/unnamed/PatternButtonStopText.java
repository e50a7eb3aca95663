package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

/** An event utility task that changes a pattern panel button's text.
 *
 */
final class PatternButtonStopText implements Runnable
{

   /** The associated playback task. */
   private PlaybackTask task;

   /**
    * The playback task whose dialog holds the button; must not be null.
    */
   PatternButtonStopText(PlaybackTask parent) {
      task = Objects.requireNonNull(parent);
   }

   /**
    * Queued by PlaybackTask on the event thread when pattern playback ends. It uses the same idle
    * text as the scale button.
    */
   public final void run() {
      task.dialog.patternPanel.actionButton.setText(
         Language.get(new ObfuscatedString(new long[] {
            -6748445321844672812L, 7454922600929383006L
         }).toString())
      );
   }
}
