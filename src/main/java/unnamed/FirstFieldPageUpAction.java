package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the first value by 5, held within -50..0.
 */
final class FirstFieldPageUpAction extends AbstractAction {
	private SettingsDialog2 owner;

	FirstFieldPageUpAction(SettingsDialog2 dialog) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.firstSlider.getValue() + 5;
		owner.firstValue = Math.min(0, Math.max(value, -50));
		owner.refreshFields();
	}
}
