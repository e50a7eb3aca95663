package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.util.Objects;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Focus order of the gain and trim panel: gain field, gain slider, trim field, trim slider, the
 * apply button, the effect list and its four buttons, then the automation list and its button.
 * Components that cannot take the focus now (disabled or hidden) are passed over.
 */
final class FocusOrderPolicy2 extends LayoutFocusTraversalPolicy {

	private GainTrimPanel panel;

	FocusOrderPolicy2(final GainTrimPanel panelIn) {
		super();
		this.panel = Objects.requireNonNull(panelIn);
	}

	private Component[] order() {
		return new Component[] { panel.gainField, panel.gainSlider, panel.trimField, panel.trimSlider, panel.applyButton,
				panel.targetList, panel.upButton, panel.downButton, panel.removeButton, panel.editButton,
				panel.automationList, panel.selectButton };
	}

	private static boolean takesFocus(final Component c) {
		return c.isEnabled() && c.isVisible() && c.isFocusable();
	}

	private Component step(final Component from, final int direction) {
		final Component[] order = order();
		int start = -1;
		for (int i = 0; i < order.length; i++) {
			if (order[i] == from) {
				start = i;
			}
		}
		// A component outside the list starts the walk from the ends.
		if (start < 0) {
			start = direction > 0 ? -1 : order.length;
		}
		for (int n = 1; n <= order.length; n++) {
			final Component c = order[Math.floorMod(start + direction * n, order.length)];
			if (takesFocus(c)) {
				return c;
			}
		}
		return panel.gainField;
	}

	@Override
	public final Component getComponentAfter(final Container container, final Component component) {
		return step(component, 1);
	}

	@Override
	public final Component getComponentBefore(final Container container, final Component component) {
		return step(component, -1);
	}

	@Override
	public final Component getFirstComponent(final Container container) {
		return panel.gainField;
	}

	@Override
	public final Component getLastComponent(final Container container) {
		return step(panel.gainField, -1);
	}

	@Override
	public final Component getDefaultComponent(final Container container) {
		return panel.gainField;
	}
}
