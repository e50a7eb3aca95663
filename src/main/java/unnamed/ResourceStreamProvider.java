/*
 * Gives access to a bundled resource plus a fixed name and path. openStream looks up a fixed path
 * through this class's getResourceAsStream. It turns a missing resource into a
 * FileNotFoundException and rethrows any throwable unchecked through sneakyThrow. The panel
 * argument is only null-checked.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Objects;

final class ResourceStreamProvider implements ResourceSource2 {
   ResourceStreamProvider(TrackPanel panel) {
      Objects.requireNonNull(panel);
   }

   public final InputStream openStream() {
      try {
         String path = (new ObfuscatedString(new long[]{1046603350940588512L, 6144123266334208765L, -5223727589987840462L, 4361755928510555083L, -5312179353244950971L})).toString();
         InputStream stream = this.getClass().getResourceAsStream(path);
         // getResourceAsStream returns null when nothing is found at the path.
         if (stream == null) {
            throw new FileNotFoundException(path);
         } else {
            return stream;
         }
      } catch (Throwable thrown) {
         // This catch also takes the FileNotFoundException thrown above. sneakyThrow never
         // returns; its RuntimeException return type only lets the throw statement compile.
         throw sneakyThrow(thrown);
      }
   }

   public final String getName() {
      return (new ObfuscatedString(new long[]{1186760505988501183L, 8855482415139693599L, -4877423625745161565L})).toString();
   }

   public final String getPath() {
      return (new ObfuscatedString(new long[]{-8322529355267542398L, 4235864999461630711L})).toString();
   }

   // Rethrows any throwable, including checked ones, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so no ClassCastException arises and the original throwable is
      // thrown unchanged.
      throw (T) thrown;
   }
}
