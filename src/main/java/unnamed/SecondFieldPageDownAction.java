package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the second value by 5, held within -50..0.
 */
final class SecondFieldPageDownAction extends AbstractAction {
	private SettingsDialog2 owner;

	SecondFieldPageDownAction(SettingsDialog2 dialog) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.secondSlider.getValue() - 5;
		owner.secondValue = Math.min(0, Math.max(value, -50));
		owner.refreshFields();
	}
}
