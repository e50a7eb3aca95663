/*
 * Custom Tab order for the effect edit dialog that joins the owner's fixed controls and switch
 * buttons to the focus policy of its effect panel. Forward order runs valueField, fileCombo when
 * enabled, the two icon buttons, extraCombo when present, actionButton and optionCheckBox. When
 * Version.NEXT_VERSION is set, it continues through firstToggle, secondToggle, forwardButton and
 * reverseButton. It then enters the effect panel, whose last component leads back to valueField.
 * getComponentBefore walks the same chain backwards, and every call reads the owner's components
 * live, so enabled state and the panel's current policy apply at once.
 */
package unnamed;

import com.recordingblogs.util.version.Version;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class DialogFocusPolicy3 extends ContainerOrderFocusTraversalPolicy {
	private EffectEditDialog owner;
	DialogFocusPolicy3(EffectEditDialog dialog) {
		super();
		Objects.requireNonNull(dialog);
		owner = dialog;
	}

	/**
	 * Focus starts at valueField, which is also reported as the first component.
	 */
	public final Component getDefaultComponent(final Container container) {
		return this.owner.controls.valueField;
	}

	/**
	 * Without the switch row, optionCheckBox is reported as last; the effect panel's components
	 * are never reported as last, even though traversal passes through them.
	 */
	public final Component getLastComponent(final Container container) {
		if (Version.NEXT_VERSION) {
			return this.owner.automationControls.reverseButton;
		} else {
			return this.owner.controls.optionCheckBox;
		}
	}

	public final Component getFirstComponent(final Container container) {
		return this.owner.controls.valueField;
	}

	public final Component getComponentBefore(final Container container, Component component) {
		if (component == this.owner.controls.valueField) {
			// When the effect panel's policy reports no last component, Shift+Tab from valueField
			// goes to the last fixed control; otherwise it goes to the panel's last component.
			if (this.owner.effectPanel.getFocusTraversalPolicy().getLastComponent(this.owner) == null) {
				if (Version.NEXT_VERSION) {
					return this.owner.automationControls.reverseButton;
				} else {
					return this.owner.controls.optionCheckBox;
				}
			} else {
				return this.owner.effectPanel.getFocusTraversalPolicy().getLastComponent(this.owner);
			}
		} else if (component == this.owner.automationControls.reverseButton) {
			return this.owner.automationControls.forwardButton;
		} else if (component == this.owner.automationControls.forwardButton) {
			return this.owner.automationControls.secondToggle;
		} else if (component == this.owner.automationControls.secondToggle) {
			return this.owner.automationControls.firstToggle;
		} else if (component == this.owner.automationControls.firstToggle) {
			return this.owner.controls.optionCheckBox;
		} else if (component == this.owner.controls.optionCheckBox) {
			return this.owner.controls.actionButton;
		} else if (component == this.owner.controls.actionButton) {
			// extraCombo is null when ItemPanel got no effect list, so the backward step skips it.
			if (this.owner.controls.extraCombo != null) {
				return this.owner.controls.extraCombo;
			} else {
				return this.owner.controls.secondIconButton;
			}
		} else if (component == this.owner.controls.extraCombo) {
			return this.owner.controls.secondIconButton;
		} else if (component == this.owner.controls.secondIconButton) {
			return this.owner.controls.firstIconButton;
		} else if (component == this.owner.controls.firstIconButton) {
			// ItemPanel disables fileCombo when no effect files were found; in that case Shift+Tab
			// from firstIconButton skips the combo and goes to valueField.
			if (this.owner.controls.fileCombo.isEnabled()) {
				return this.owner.controls.fileCombo;
			} else {
				return this.owner.controls.valueField;
			}
		} else if (component == this.owner.controls.fileCombo) {
			return this.owner.controls.valueField;
		}

		// Any component not matched above is treated as part of the effect panel; if that panel
		// reports no first component, focus falls back to the end of the fixed chain.
		if (this.owner.effectPanel.getFocusTraversalPolicy().getFirstComponent(this.owner) == null) {
			if (Version.NEXT_VERSION) {
				return this.owner.automationControls.reverseButton;
			} else {
				return this.owner.controls.optionCheckBox;
			}
		}

		// Shift+Tab from the panel's first component leaves the panel for the last fixed control.
		if (component == this.owner.effectPanel.getFocusTraversalPolicy().getFirstComponent(this.owner)) {
			if (Version.NEXT_VERSION) {
				return this.owner.automationControls.reverseButton;
			} else {
				return this.owner.controls.optionCheckBox;
			}
		}

		// Inside the panel its own policy decides, asked with the owner as the root container.
		return this.owner.effectPanel.getFocusTraversalPolicy().getComponentBefore(this.owner, component);
	}

	/**
	 * Example: with NEXT_VERSION off, fileCombo disabled and extraCombo null, Tab runs valueField,
	 * firstIconButton, secondIconButton, actionButton, optionCheckBox, then into the effect panel.
	 */
	public final Component getComponentAfter(final Container container, final Component component) {
		if (component == this.owner.controls.valueField) {
			if (this.owner.controls.fileCombo.isEnabled()) {
				return this.owner.controls.fileCombo;
			} else {
				return this.owner.controls.firstIconButton;
			}
		} else if (component == this.owner.controls.fileCombo) {
			return this.owner.controls.firstIconButton;
		} else if (component == this.owner.controls.firstIconButton) {
			return this.owner.controls.secondIconButton;
		} else if (component == this.owner.controls.secondIconButton) {
			if (this.owner.controls.extraCombo != null) {
				return this.owner.controls.extraCombo;
			} else {
				return this.owner.controls.actionButton;
			}
		} else if (component == this.owner.controls.extraCombo) {
			return this.owner.controls.actionButton;
		} else if (component == this.owner.controls.actionButton) {
			return this.owner.controls.optionCheckBox;
		} else if (component == this.owner.controls.optionCheckBox) {
			// Without the switch row, Tab from optionCheckBox enters the effect panel at its first
			// component, or goes to valueField when the panel reports no last component.
			if (Version.NEXT_VERSION) {
				return this.owner.automationControls.firstToggle;
			} else {
				if (this.owner.effectPanel.getFocusTraversalPolicy().getLastComponent(this.owner) == null) {
					return this.owner.controls.valueField;
				} else {
					return this.owner.effectPanel.getFocusTraversalPolicy().getFirstComponent(this.owner);
				}
			}
		} else if (component == this.owner.automationControls.firstToggle) {
			return this.owner.automationControls.secondToggle;
		} else if (component == this.owner.automationControls.secondToggle) {
			return this.owner.automationControls.forwardButton;
		} else if (component == this.owner.automationControls.forwardButton) {
			return this.owner.automationControls.reverseButton;
		} else if (component == this.owner.automationControls.reverseButton) {
			// The same hand-off applies after reverseButton: into the panel's first component, or
			// back to valueField.
			if (this.owner.effectPanel.getFocusTraversalPolicy().getLastComponent(this.owner) == null) {
				return this.owner.controls.valueField;
			} else {
				return this.owner.effectPanel.getFocusTraversalPolicy().getFirstComponent(this.owner);
			}
		}

		// Tab from the panel's last component goes to valueField, which closes the cycle.
		if (component == this.owner.effectPanel.getFocusTraversalPolicy().getLastComponent(this.owner)) {
			return this.owner.controls.valueField;
		}

		return this.owner.effectPanel.getFocusTraversalPolicy().getComponentAfter(this.owner, component);
	}
}
