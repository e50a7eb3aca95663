package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;
import java.util.prefs.Preferences;

/**
 * The parameters of the engine's licence check: its subject, the preferences node, the key store
 * and the cipher key. The engine is only checked for null.
 */
final class InstallerHandler implements SettingsSource2 {

    private final ResourceSource2 resources;
    private final NameSource names;

    InstallerHandler(AudioEngine2 engine, InstallerListener resources, InstallerNotifier names) {
        this.resources = resources;
        this.names = names;
        Objects.requireNonNull(engine);
    }

    @Override
    public String getTitle() {
        return new ObfuscatedString(new long[]{-2827971205942599476L, -8843556049562782416L}).toString();
    }

    @Override
    public Preferences getPreferences() {
        return Preferences.userNodeForPackage(AppInfo.mainClass);
    }

    @Override
    public ResourceSource2 getResources() {
        return resources;
    }

    @Override
    public NameSource getNames() {
        return names;
    }
}
