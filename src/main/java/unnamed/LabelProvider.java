/*
 * Supplies a fixed key string to NameSource callers; the panel argument is only null-checked and
 * not kept.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;

final class LabelProvider implements NameSource {
   LabelProvider(TrackPanel panel) {
      Objects.requireNonNull(panel);
   }

   public final String getKey() {
      return (new ObfuscatedString(new long[]{5509224806114354748L, 2214421967906011091L, -1642107592228669734L})).toString();
   }
}
