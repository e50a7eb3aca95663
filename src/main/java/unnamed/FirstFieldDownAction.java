package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the first value by 1, held within -50..0. The first field's other keys
 * (FirstFieldUpAction, FirstFieldPageDownAction, FirstFieldPageUpAction) are this action with their
 * own step.
 */
class FirstFieldDownAction extends AbstractAction {
	private SettingsDialog2 owner;
	private final int step;

	FirstFieldDownAction(SettingsDialog2 dialog) {
		this(dialog, -1);
	}

	FirstFieldDownAction(SettingsDialog2 dialog, int step) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
		this.step = step;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.firstSlider.getValue() + step;
		owner.firstValue = Math.min(0, Math.max(value, -50));
		owner.refreshFields();
	}
}
