/*
 * Filename filter used when ItemPanel lists effect files: it keeps names whose lowercased form
 * ends with the lowercased canonical class name of the current effect.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Objects;

final class ExtensionFilenameFilter implements FilenameFilter {
	private ItemPanel itemPanel;
	ExtensionFilenameFilter(ItemPanel panel) {
		Objects.requireNonNull(panel);
		itemPanel = panel;
	}
	public final boolean accept(File dir, String name) {
		String extension = itemPanel.owner.effect.getCurrentEffect().getClass().getCanonicalName().toLowerCase();
		return name.toLowerCase().endsWith(extension);
	}
}
