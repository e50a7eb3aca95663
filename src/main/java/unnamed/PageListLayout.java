package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Stacks the rows of a PageListPanel top to bottom in the order of its rows array, so each row
 * stands beside the track of the same index: timeoutSeconds high with formatVersion between
 * rows, as wide as the container.
 */
public final class PageListLayout implements LayoutManager {
	private PageListPanel owner;

	public PageListLayout(PageListPanel owner) {
		this.owner = Objects.requireNonNull(owner);
	}

	@Override
	public final void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public final void removeLayoutComponent(Component comp) {
	}

	@Override
	public final Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int width = 0;
		for (int i = 0; i < owner.rows.length; i++) {
			if (owner.rows[i] != null) {
				width = Math.max(width, owner.rows[i].getPreferredSize().width);
			}
		}
		return new Dimension(width + insets.left + insets.right,
				(ProfileStore.timeoutSeconds + ProfileStore.formatVersion) * owner.rows.length + insets.top + insets.bottom);
	}

	@Override
	public final Dimension minimumLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		return new Dimension(insets.left + insets.right, insets.top + insets.bottom);
	}

	@Override
	public final void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int width = parent.getWidth() - insets.left - insets.right;
		int y = insets.top;
		for (int i = 0; i < owner.rows.length; i++) {
			if (owner.rows[i] != null) {
				owner.rows[i].setBounds(insets.left, y, width, ProfileStore.timeoutSeconds);
			}
			y += ProfileStore.timeoutSeconds + ProfileStore.formatVersion;
		}
	}
}
