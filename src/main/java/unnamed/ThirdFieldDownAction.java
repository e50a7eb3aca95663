package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the third value by 1, held within 0..250. The third field's other keys
 * (ThirdFieldUpAction, ThirdFieldPageDownAction, ThirdFieldPageUpAction) are this action with their
 * own step.
 */
class ThirdFieldDownAction extends AbstractAction {
	private SettingsDialog2 owner;
	private final int step;

	ThirdFieldDownAction(SettingsDialog2 dialog) {
		this(dialog, -1);
	}

	ThirdFieldDownAction(SettingsDialog2 dialog, int step) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
		this.step = step;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.thirdSlider.getValue() + step;
		owner.thirdValue = Math.min(250, Math.max(value, 0));
		owner.refreshFields();
	}
}
