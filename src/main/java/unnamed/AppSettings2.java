package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.prefs.Preferences;

final class AppSettings2 implements SettingsSource2 {

	private ResourceSource2 resourceSource;
	private NameSource nameSource2;

	AppSettings2(NotePanel notePanel_,ResourceLoader resourceLoader,TitleProvider titleProvider) {
		super();
		// Both sources are stored as given, before the null check, and may be null.
		resourceSource=resourceLoader;
		nameSource2=titleProvider;
		// Quá trình bắt được lỗi.
		if (notePanel_==null) {
			throw new NullPointerException();
		}
	}

	@Override
	// lấy tên app
	public final String getTitle() {
		return new ObfuscatedString(new long[]{-2827971205942599476L, -8843556049562782416L}).toString();
	}

	@Override
	// lấy Preferences của người dùng
	public final Preferences getPreferences() {
		// A per-user node keyed on the package of AppInfo.mainClass, so every class in that package
		// shares it.
		return Preferences.userNodeForPackage(AppInfo.mainClass);
	}

	@Override
	public final ResourceSource2 getResources() {
		return resourceSource;
	}


	@Override
	public final NameSource getNames() {
		return nameSource2;
	}
}
