package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the second value by 1, held within -50..0. The second field's other keys
 * (SecondFieldUpAction, SecondFieldPageDownAction, SecondFieldPageUpAction) are this action with their
 * own step.
 */
class SecondFieldDownAction extends AbstractAction {
	private SettingsDialog2 owner;
	private final int step;

	SecondFieldDownAction(SettingsDialog2 dialog) {
		this(dialog, -1);
	}

	SecondFieldDownAction(SettingsDialog2 dialog, int step) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
		this.step = step;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.secondSlider.getValue() + step;
		owner.secondValue = Math.min(0, Math.max(value, -50));
		owner.refreshFields();
	}
}
