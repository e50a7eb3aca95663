package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

import sound.vst.VSTDialog;

/**
 * Key action of the VST plug-in dialog: closes it like its cancel button.
 */
public final class CancelAction10 extends AbstractAction
{
	private VSTDialog dialog;

	public CancelAction10(VSTDialog owner)
	{
		super();
		dialog = Objects.requireNonNull(owner);
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		dialog.confirmed = false;
		dialog.dispose();
	}
}
