package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

/** An event utility task that changes a pattern panel button's text.
 *
 */
final class PatternButtonStartText implements Runnable
{

   /** The associated playback task. */
   private PlaybackTask task;

   /**
    * The playback task whose dialog holds the button; must not be null.
    */
   PatternButtonStartText(PlaybackTask parent) {
      task = Objects.requireNonNull(parent);
   }

   /**
    * Queued by PlaybackTask on the event thread when pattern playback starts. It uses the same
    * text as the scale button.
    */
   public final void run() {
      task.dialog.patternPanel.actionButton.setText(
         Language.get(new ObfuscatedString(new long[] {
            -7925170315848347264L, 6947021383679376600L
         }).toString())
      );
   }
}
