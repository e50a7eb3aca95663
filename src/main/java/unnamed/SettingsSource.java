/*
 * Bundles what a SettingsSource2 caller needs: a fixed title, a user preferences node, and the
 * resource and name providers given to the constructor. Those providers are returned as stored,
 * and the panel argument is only null-checked.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;
import java.util.prefs.Preferences;

final class SettingsSource implements SettingsSource2 {
   /**
    * Stored as given with no null check, so the getters can return null.
    */
   private ResourceSource2 resources;
   private NameSource labels;

   SettingsSource(TrackPanel panel, ResourceStreamProvider resources, LabelProvider labels) {
      this.resources = resources;
      this.labels = labels;
      Objects.requireNonNull(panel);
   }

   public final String getTitle() {
      return (new ObfuscatedString(new long[]{-2827971205942599476L, -8843556049562782416L})).toString();
   }

   /**
    * Gives the user preferences node for AppInfo.mainClass's package, which is the same node on
    * every call.
    */
   public final Preferences getPreferences() {
      return Preferences.userNodeForPackage(AppInfo.mainClass);
   }

   public final ResourceSource2 getResources() {
      return this.resources;
   }

   public final NameSource getNames() {
      return this.labels;
   }
}
