/*
 * Bundles a fixed title, the user preferences node, and the resource and name sources handed to
 * the constructor.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;
import java.util.prefs.Preferences;

final class PreferencesSettings implements SettingsSource2
{

 private NameSource nameProvider;
 private ResourceSource2 resourceSource;

 PreferencesSettings(MainFrame owner, ResourceSource resourceSource, NameProvider nameProvider)
 {
  this.resourceSource = resourceSource;
  this.nameProvider = nameProvider;
  Objects.requireNonNull(owner);
 }

 public final String getTitle()
 {
  return new ObfuscatedString(new long[]{ -2827971205942599476L, -8843556049562782416L }).toString();
 }

 public final java.util.prefs.Preferences getPreferences()
 {
  // The node follows the package of AppInfo.mainClass, which AppStarter.run assigns, so the result
  // depends on that assignment having run first.
  return Preferences.userNodeForPackage(AppInfo.mainClass);
 }

 public final ResourceSource2 getResources()
 {
  return this.resourceSource;
 }

 public final NameSource getNames()
 {
  return this.nameProvider;
 }
}
