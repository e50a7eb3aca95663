package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

import sound.vst.VSTDialog;

/**
 * The show-all check box of the VST plug-in dialog's file chooser: it starts as the dialog's
 * editable flag, sets that flag when clicked (the caller keeps it for the next time) and shows the
 * folder again through VstFileFilter.
 */
public final class FilterToggleListener implements ActionListener
{
	private VSTDialog dialog;
	private JCheckBox checkBox;
	private JFileChooser chooser;

	public FilterToggleListener(VSTDialog dialog, JCheckBox checkBox, JFileChooser chooser)
	{
		this.dialog = dialog;
		this.checkBox = checkBox;
		this.chooser = chooser;
		checkBox.setSelected(dialog.editable);
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		dialog.editable = checkBox.isSelected();
		// a new filter object makes the chooser filter and describe the folder again
		chooser.setFileFilter(new VstFileFilter(dialog));
	}
}// end class FilterToggleListener
