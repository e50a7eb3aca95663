package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the third value by 1, held within 0..250.
 */
final class ThirdFieldUpAction extends AbstractAction {
	private SettingsDialog2 owner;

	ThirdFieldUpAction(SettingsDialog2 dialog) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.thirdSlider.getValue() + 1;
		owner.thirdValue = Math.min(250, Math.max(value, 0));
		owner.refreshFields();
	}
}
