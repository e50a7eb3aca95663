/*
 * Gives the label color dialog a fixed keyboard focus cycle that does not depend on where the
 * components sit on screen. The two neighbor methods walk the same ring of fourteen components of
 * the owning dialog in opposite directions, comparing components by identity. The first, last and
 * default components are set to match the ends of that ring, so forward and backward traversal
 * wrap consistently.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class FocusOrderPolicy3 extends ContainerOrderFocusTraversalPolicy {
	/**
	 * Every component returned comes from this owner's fields, so those fields must be assigned
	 * before focus traversal starts.
	 */
	private LabelColorDialog owner;
	
	FocusOrderPolicy3(final LabelColorDialog inOwner) {
		super();
		
		// check assertions
		Objects.requireNonNull(inOwner);
		
		owner = inOwner;
	}
	
	public final Component getDefaultComponent(Container root) {
		return owner.okButton;
	}
	
	/**
	 * The last component is availableList because getComponentAfter moves from availableList back
	 * to okButton, which closes the ring.
	 */
	public final Component getLastComponent(Container root) {
		return owner.availableList;
	}
	
	public final Component getFirstComponent(Container root) {
		return owner.okButton;
	}
	
	/**
	 * This is the exact reverse of getComponentAfter: for example, backward from moveUpButton goes
	 * to deleteButton, and forward from deleteButton goes to moveUpButton. A component added to
	 * one chain must be added to the other in mirrored order.
	 */
	public final Component getComponentBefore(Container root, Component c) {
		if (c == owner.availableList) {
			return owner.excludeButton;
		} else if (c == owner.excludeButton) {
			return owner.includeButton;
		} else if (c == owner.includeButton) {
			return owner.selectedList;
		} else if (c == owner.selectedList) {
			return owner.clearColorButton;
		} else if (c == owner.clearColorButton) {
			return owner.colorButton;
		} else if (c == owner.colorButton) {
			return owner.moveDownButton;
		} else if (c == owner.moveDownButton) {
			return owner.moveUpButton;
		} else if (c == owner.moveUpButton) {
			return owner.deleteButton;
		} else if (c == owner.deleteButton) {
			return owner.editButton;
		} else if (c == owner.editButton) {
			return owner.addButton;
		} else if (c == owner.addButton) {
			return owner.itemList;
		} else if (c == owner.itemList) {
			return owner.cancelButton;
		} else if (c == owner.cancelButton) {
			return owner.okButton;
		} else if (c == owner.okButton) {
			return owner.availableList;
		} else {
			return owner.okButton;
		}
	}
	
	/**
	 * The root container is ignored. The order runs okButton, cancelButton, itemList, the edit
	 * buttons, the color buttons, selectedList, include, exclude, availableList, then back to
	 * okButton.
	 */
	public final Component getComponentAfter(Container root, Component c) {
		if (c == owner.okButton) {
			return owner.cancelButton;
		} else if (c == owner.cancelButton) {
			return owner.itemList;
		} else if (c == owner.itemList) {
			return owner.addButton;
		} else if (c == owner.addButton) {
			return owner.editButton;
		} else if (c == owner.editButton) {
			return owner.deleteButton;
		} else if (c == owner.deleteButton) {
			return owner.moveUpButton;
		} else if (c == owner.moveUpButton) {
			return owner.moveDownButton;
		} else if (c == owner.moveDownButton) {
			return owner.colorButton;
		} else if (c == owner.colorButton) {
			return owner.clearColorButton;
		} else if (c == owner.clearColorButton) {
			return owner.selectedList;
		} else if (c == owner.selectedList) {
			return owner.includeButton;
		} else if (c == owner.includeButton) {
			return owner.excludeButton;
		} else if (c == owner.excludeButton) {
			return owner.availableList;
		} else if (c == owner.availableList) {
			return owner.okButton;
		} else {
			return owner.okButton;
		}
	}
}
