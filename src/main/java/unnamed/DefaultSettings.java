package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;
import java.util.prefs.Preferences;

/**
 * Bundles a key, a preferences node and the two sources. Only the editor is null-checked; the
 * sources are stored as given.
 */
final class DefaultSettings implements SettingsSource2 {
   private ResourceSource2 resourceSource;
   private NameSource nameSource;

   DefaultSettings(MidiEditorPanel editor, DefaultResourceSource resourceSource, DefaultNameSource nameSource) {
      this.resourceSource = resourceSource;
      this.nameSource = nameSource;
      Objects.requireNonNull(editor);
   }

   public final String getKey() {
      return (new ObfuscatedString(new long[]{-2827971205942599476L, -8843556049562782416L})).toString();
   }

   /**
    * User preferences node for the package of the class AppInfo.packageName.
    */
   public final Preferences getPreferences() {
      return Preferences.userNodeForPackage(AppInfo.packageName);
   }

   public final ResourceSource2 getResourceSource() {
      return this.resourceSource;
   }

   public final NameSource getNameSource() {
      return this.nameSource;
   }
}
