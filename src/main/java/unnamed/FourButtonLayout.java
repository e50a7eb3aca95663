/*
 * Arranges ActionPanel's four buttons either as one row of 32x32 slots or as a two-by-two grid,
 * with one pixel between slots. setCompactMode picks the mode, stores it both here and in
 * ActionPanel.compactMode, and sets the preferred and minimum sizes to the same value. Both size
 * queries add the container's insets.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class FourButtonLayout
implements LayoutManager {
	private int minWidth;
	private int minHeight;
	private int prefWidth;
	private int prefHeight;
	/**
	 * Read by layoutContainer. It stays false until setCompactMode is called, which matches the
	 * one-row size set in the constructor.
	 */
	private boolean compact;
	private ActionPanel owner;

	public FourButtonLayout(ActionPanel pwner) {
		Objects.requireNonNull(pwner);
		this.owner = pwner;

		// 131 = 4 * 32 + 3 gaps.
		this.prefWidth = 131;
		this.prefHeight = 32;

		this.minWidth = this.prefWidth;
		this.minHeight = this.prefHeight;

	}

	public final void setCompactMode(boolean comp) {
		// The compact flag is also static on ActionPanel, but layoutContainer reads this
		// instance's own field, so each layout keeps its own mode.
		ActionPanel.compactMode = comp;
		this.compact = comp;

		if (comp) {

			// 65 = 2 * 32 + 1 gap in each direction for the grid.
			this.prefWidth = 65;
			this.prefHeight = 65;
			this.minWidth = this.prefWidth;
			this.minHeight = this.prefHeight;

		} else {

			this.prefWidth = 131;
			this.prefHeight = 32;
			this.minWidth = this.prefWidth;
			this.minHeight = this.prefHeight;
		}
	}

	@Override
	public final void addLayoutComponent(String string, Component component2) {}

	@Override
	public final void removeLayoutComponent(Component component) {}

	@Override
	public final Dimension preferredLayoutSize(Container container) {
		Dimension dimension = new Dimension(0, 0);
		Insets insets = container.getInsets();
		dimension.width = this.prefWidth + insets.left + insets.right;
		dimension.height = this.prefHeight + insets.top + insets.bottom;

		return dimension;
	}

	@Override
	public final Dimension minimumLayoutSize(Container container) {
		Dimension dimension = new Dimension(0, 0);
		Insets insets = container.getInsets();
		dimension.width = this.minWidth + insets.left + insets.right;
		dimension.height = this.minHeight + insets.top + insets.bottom;

		return dimension;
	}

	@Override
	public final void layoutContainer(Container container) {
		
		// The grid fills left to right, then top to bottom: the first and second buttons on top,
		// the third and fourth below at y 33.
		if (this.compact) {
			
			this.owner.firstButton.setBounds(0, 0, 32, 32);
			this.owner.secondButton.setBounds(33, 0, 32, 32);
			this.owner.thirdButton.setBounds(0, 33, 32, 32);
			this.owner.fourthButton.setBounds(33, 33, 32, 32);
			
		} else {
			
			this.owner.firstButton.setBounds(0, 0, 32, 32);
			this.owner.secondButton.setBounds(33, 0, 32, 32);
			this.owner.thirdButton.setBounds(66, 0, 32, 32);
			this.owner.fourthButton.setBounds(99, 0, 32, 32);
			
		}
	}
}
