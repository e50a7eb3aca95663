/*
 * Supplies a fixed key string, decoded anew on each getKey call; the NotePanel argument is only
 * checked for null and never stored.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

final class TitleProvider implements NameSource {

	TitleProvider(NotePanel notePanel_) {
		super();
		// Quá trình bắt được lỗi.
		if (notePanel_==null) {
			throw new NullPointerException();
		}
	}

	@Override
	public final String getKey() {
		return new ObfuscatedString(new long[]{5509224806114354748L, 2214421967906011091L, -1642107592228669734L})
				.toString(); //$NON-NLS-1$
	}

}
