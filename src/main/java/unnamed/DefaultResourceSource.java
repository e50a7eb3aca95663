/*
 * ResourceSource2 that opens one fixed resource through Class.getResourceAsStream and reports
 * fixed name and path strings. The editor argument is null-checked and then dropped.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

final class DefaultResourceSource implements ResourceSource2 {
   DefaultResourceSource(MidiEditorPanel editor) {
      Objects.requireNonNull(editor);
   }

   public final InputStream openStream() {
      try {
         String path;
         InputStream stream;
         // A missing resource comes back as null and is turned into FileNotFoundException carrying
         // the path. The catch rethrows it unchecked, so openStream never returns null, but
         // callers can get a checked exception that is not declared.
         if((stream = this.getClass().getResourceAsStream(path = (new ObfuscatedString(new long[]{1046603350940588512L, 6144123266334208765L, -5223727589987840462L, 4361755928510555083L, -5312179353244950971L})).toString())) == null) {
            throw new FileNotFoundException(path);
         } else {
            return stream;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final String getName() {
      return (new ObfuscatedString(new long[]{1186760505988501183L, 8855482415139693599L, -4877423625745161565L})).toString();
   }

   public final String getPath() {
      return (new ObfuscatedString(new long[]{-8322529355267542398L, 4235864999461630711L})).toString();
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
