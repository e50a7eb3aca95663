package unnamed;

import java.util.prefs.Preferences;

/**
 * The parameters of a licence check: its subject, the preferences node that holds an installed
 * licence, the key store and the cipher key.
 */
public interface SettingsSource2
{
	public String getTitle();

	public Preferences getPreferences();

	public ResourceSource2 getResources();

	public NameSource getNames();
}
