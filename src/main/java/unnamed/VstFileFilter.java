package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import sound.vst.VSTDialog;

/**
 * File chooser filter of the VST plug-in dialog: folders and plug-in files (the extension that
 * the dialog accepts), or every file while the dialog's show-all option (editable) is on.
 */
public final class VstFileFilter extends FileFilter
{
	private VSTDialog dialog;
	private String extension = new ObfuscatedString(new long[] { -3364304477071721430l, -1673880140204251878l }).toString();

	public VstFileFilter(VSTDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final boolean accept(File file)
	{
		if (file.isDirectory() || dialog.editable)
			return true;
		String name = file.getName();
		int lastDot = name.lastIndexOf('.');
		return lastDot > 0 && name.substring(lastDot + 1).toLowerCase().equals(extension);
	}

	@Override
	public final String getDescription()
	{
		return dialog.editable ? "*.*" : "*." + extension;
	}
}// end class VstFileFilter
