/*
 * Supplies one fixed key string. The owner passed in is only checked for null and is never stored.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;

final class NameProvider implements NameSource
{
 NameProvider(MainFrame owner)
 {
  Objects.requireNonNull(owner);
 }

 public final String getKey()
 {
  return new ObfuscatedString(new long[]{ 5509224806114354748L, 2214421967906011091L, -1642107592228669734L }).toString();
 }
}
