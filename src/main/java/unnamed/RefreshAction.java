/*
 * Triggering this action calls deleteNote on the owning MidiEditorPanel, which the constructor
 * requires to be non-null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class RefreshAction extends AbstractAction {
	private MidiEditorPanel owner;

	RefreshAction(MidiEditorPanel owner) {
		Objects.requireNonNull(owner);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.deleteNote();
	}
}
