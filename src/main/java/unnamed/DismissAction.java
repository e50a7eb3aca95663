/*
 * Swing action that closes a DelayDialog as not accepted: it clears the dialog's accepted flag,
 * then disposes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class DismissAction extends AbstractAction
{
	private DelayDialog owner;

	DismissAction(final DelayDialog dialog)
	{
		super();
		this.owner = Objects.requireNonNull(dialog);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		this.owner.accepted = false;
		this.owner.dispose();
	}
}
