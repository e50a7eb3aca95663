package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

import sound.vst.VSTDialog;

/**
 * Key action of the VST plug-in dialog: runs its confirm, exactly like pressing OK.
 */
public final class ConfirmAction4 extends AbstractAction
{
	private VSTDialog dialog;

	public ConfirmAction4(VSTDialog holder)
	{
		super();
		dialog = Objects.requireNonNull(holder);
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		dialog.confirm();
	}
}
