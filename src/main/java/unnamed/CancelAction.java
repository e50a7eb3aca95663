/*
 * Swing action that closes a CountdownDialog as declined: it clears the dialog's confirmed flag,
 * then disposes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction
{
	private CountdownDialog owner;

	CancelAction(final CountdownDialog dialog)
	{
		super();
		this.owner = Objects.requireNonNull(dialog);
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		this.owner.confirmed = false;
		this.owner.dispose();
	}
}
