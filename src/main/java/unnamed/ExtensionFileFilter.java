/*
 * File chooser filter for the effect edit dialog: it accepts every directory, so the user can
 * browse, and any file whose name ends with the lowercased canonical class name of the dialog's
 * current effect.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.util.Objects;

import javax.swing.filechooser.FileFilter;

final class ExtensionFileFilter extends FileFilter {
	private EffectEditDialog owner;

	ExtensionFileFilter(EffectEditDialog dialog) {
		super();
		Objects.requireNonNull(dialog);
		owner = dialog;
	}

	@Override
	public final boolean accept(File f) {
		// The suffix is recomputed on each call, so it follows the current effect; the file name
		// itself is compared without lowercasing.
		String extension = owner.effect.getCurrentEffect().getClass().getCanonicalName().toLowerCase();
		if (f.isDirectory()) {
			return true;
		}
		return f.getName().endsWith(extension);
	}
	
	@Override
	public final String getDescription() {
		return Language.get(new ObfuscatedString(new long[] { 1513841518285437618L, 5298307318725011713L, 5772965611612477071L }).toString());
	}
}
