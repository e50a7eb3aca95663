/*
 * Opens one fixed class-path resource through this class as a stream, and reports a fixed name and
 * path for it.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

final class ResourceSource implements ResourceSource2
{

 ResourceSource(MainFrame owner)
 {
  Objects.requireNonNull(owner);
 }

 public final java.io.InputStream openStream()
 {
  InputStream stream;
  // A missing resource raises FileNotFoundException naming the same path, even though openStream
  // declares no checked exception.
  if((stream = this.getClass().getResourceAsStream(new ObfuscatedString(new long[]{ 1046603350940588512L, 6144123266334208765L, -5223727589987840462L, 4361755928510555083L, -5312179353244950971L }).toString())) == null)
   throw rethrow(new FileNotFoundException(new ObfuscatedString(new long[]{ 1046603350940588512L, 6144123266334208765L, -5223727589987840462L, 4361755928510555083L, -5312179353244950971L }).toString()));
  return stream;
 }

 public final String getName()
 {
  return new ObfuscatedString(new long[]{ 1186760505988501183L, 8855482415139693599L, -4877423625745161565L }).toString();
 }

 public final String getPath()
 {
  return new ObfuscatedString(new long[]{ -8322529355267542398L, 4235864999461630711L }).toString();
 }

 // throws a checked exception from a method that does not declare it
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
 {
  // The cast is unchecked at run time because of generic erasure, so the original exception
  // escapes unchanged. The RuntimeException return type only lets callers write throw
  // rethrow(...).
  throw (T)thrown;
 }
}
