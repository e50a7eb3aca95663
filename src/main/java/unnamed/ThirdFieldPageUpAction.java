package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the third value by 10, held within 0..250.
 */
final class ThirdFieldPageUpAction extends AbstractAction {
	private SettingsDialog2 owner;

	ThirdFieldPageUpAction(SettingsDialog2 dialog) {
		Objects.requireNonNull(dialog);
		this.owner = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		int value = owner.thirdSlider.getValue() + 10;
		owner.thirdValue = Math.min(250, Math.max(value, 0));
		owner.refreshFields();
	}
}
