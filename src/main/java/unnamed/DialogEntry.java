package unnamed;

import javax.swing.JDialog;

/**
 * Storage for synth GUI entries
 */
public final class DialogEntry
{
	public JDialog dialog;
	/**
	 * disposeVstWindows closes the dialogs whose kind matches its argument.
	 */
	public byte kind;

	public DialogEntry(JDialog dialog, byte kind)
	{
		this.dialog = dialog;
		this.kind = kind;
	}
}// end class DialogEntry
