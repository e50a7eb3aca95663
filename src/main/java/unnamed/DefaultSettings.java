/*
 * SettingsSource2 that returns a fixed title and the user preferences node for the package of
 * AppInfo.mainClass. It also hands back the resource and name sources given to its constructor. It
 * only stores and returns these.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;
import java.util.prefs.Preferences;

final class DefaultSettings implements SettingsSource2 {
   private ResourceSource2 resourceSource;
   private NameSource nameSource;

   /**
    * The two sources are stored before the editor is null-checked. Nulls in either source are not
    * checked and would be returned as they are.
    */
   DefaultSettings(MidiEditorPanel editor, DefaultResourceSource resourceSource, DefaultNameSource nameSource) {
      this.resourceSource = resourceSource;
      this.nameSource = nameSource;
      Objects.requireNonNull(editor);
   }

   public final String getTitle() {
      return (new ObfuscatedString(new long[]{-2827971205942599476L, -8843556049562782416L})).toString();
   }

   /**
    * User preferences node for the package of the class AppInfo.mainClass.
    */
   public final Preferences getPreferences() {
      return Preferences.userNodeForPackage(AppInfo.mainClass);
   }

   public final ResourceSource2 getResources() {
      return this.resourceSource;
   }

   public final NameSource getNames() {
      return this.nameSource;
   }
}
