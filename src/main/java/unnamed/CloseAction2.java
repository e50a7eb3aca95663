/*
 * Swing action for the effect edit dialog that disposes it when triggered, with no other change to
 * the dialog's state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CloseAction2 extends AbstractAction {
	private EffectEditDialog owner;
	CloseAction2(EffectEditDialog dialog) {
		super();
		Objects.requireNonNull(dialog);
		owner = dialog;
	}
	public final void actionPerformed(ActionEvent e) {
		owner.dispose();
	}
}
