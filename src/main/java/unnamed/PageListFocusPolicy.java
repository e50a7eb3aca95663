package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Objects;
import java.util.Vector;

/**
 * Moves the focus through the rows of a PageListPanel in their order: in each row the name, the
 * two knob fields and the two buttons.
 */
public final class PageListFocusPolicy extends FocusTraversalPolicy {
	private PageListPanel owner;

	public PageListFocusPolicy(PageListPanel owner) {
		this.owner = Objects.requireNonNull(owner);
	}

	/**
	 * The controls that take the focus, in order.
	 */
	private Vector<Component> order() {
		Vector<Component> v = new Vector<Component>(0);
		for (int i = 0; i < owner.rows.length; i++) {
			PageRow row = owner.rows[i];
			v.add(row.nameField);
			v.add(row.firstKnob.getTextField());
			v.add(row.secondKnob.getTextField());
			v.add(row.firstButton);
			v.add(row.secondButton);
		}
		return v;
	}

	@Override
	public final Component getComponentAfter(Container root, Component current) {
		Vector<Component> v = order();
		return v.get((v.indexOf(current) + 1) % v.size());
	}

	@Override
	public final Component getComponentBefore(Container root, Component current) {
		Vector<Component> v = order();
		int i = v.indexOf(current);
		return v.get(i <= 0 ? v.size() - 1 : i - 1);
	}

	@Override
	public final Component getFirstComponent(Container root) {
		return order().firstElement();
	}

	@Override
	public final Component getLastComponent(Container root) {
		return order().lastElement();
	}

	@Override
	public final Component getDefaultComponent(Container root) {
		return getFirstComponent(root);
	}
}
