package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the second value by 1, held within -50..0.
 */
final class SecondFieldUpAction extends AbstractAction {
	private SettingsDialog2 owner;

	SecondFieldUpAction(SettingsDialog2 dialog) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.secondSlider.getValue() + 1;
		owner.secondValue = Math.min(0, Math.max(value, -50));
		owner.refreshFields();
	}
}
