/*
 * Places ControlPanel2's buttons in fixed 32x32 slots with a one-pixel gap, so each slot starts 33
 * pixels after the previous one, measured from the container's origin. Preferred and minimum sizes
 * are always equal. setCompactLayout recomputes them from the compact flag and from whether the
 * third button is visible, and the container's insets are added whenever Swing asks for a size.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class ControlPanelLayout
implements LayoutManager {


	private int minWidth;
	private int minHeight;
	private int prefWidth;
	private int prefHeight;
	private ControlPanel2 owner;

	
	public ControlPanelLayout(ControlPanel2 pwner) {
		Objects.requireNonNull(pwner);
		this.owner = pwner;

		// 230 = 7 * 32 + 6 gaps, the one-row width with all seven buttons.
		this.prefWidth = 230;
		this.prefHeight = 32;

		this.minWidth = this.prefWidth;
		this.minHeight = this.prefHeight;
	}

	public final void setCompactLayout(boolean comp) {
		ControlPanel2.compact = comp;

		if (ControlPanel2.compact) {

			// Uses the third button's visibility at call time; if that changes later, this must be
			// called again or the reported size stays stale. Compact widths are 4 * 32 + 3 = 131
			// or 3 * 32 + 2 = 98, and the height is 2 * 32 + 1 = 65.
			if (this.owner.thirdButton.isVisible()) {
				this.prefWidth = 131;
			} else {
				this.prefWidth = 98;
			}
			this.prefHeight = 65;
			this.minWidth = this.prefWidth;
			this.minHeight = this.prefHeight;

		} else {

			// One row is 230 wide with the third and fourth buttons, or 5 * 32 + 4 = 164 without
			// them.
			if (this.owner.thirdButton.isVisible()) {
				this.prefWidth = 230;
			} else {
				this.prefWidth = 164;
			}
			this.prefHeight = 32;
			this.minWidth = this.prefWidth;
			this.minHeight = this.prefHeight;
		}
	}

	/**
	 * No bookkeeping is needed because the buttons are reached through the owner's fields.
	 */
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
		
		// Reads the static flag rather than a field of its own, so every ControlPanelLayout
		// follows the last setCompactLayout call. In compact mode the sixth, fifth and seventh
		// buttons form a second row at y 33.
		if (ControlPanel2.compact) {
			
			this.owner.firstButton.setBounds(0, 0, 32, 32);
			this.owner.secondButton.setBounds(33, 0, 32, 32);

			if (this.owner.thirdButton.isVisible()) {
				this.owner.thirdButton.setBounds(66, 0, 32, 32);
				this.owner.fourthButton.setBounds(99, 0, 32, 32);
			}

			this.owner.sixthButton.setBounds(0, 33, 32, 32);
			this.owner.fifthButton.setBounds(33, 33, 32, 32);
			this.owner.seventhButton.setBounds(66, 33, 32, 32);

		} else {		

			this.owner.firstButton.setBounds(0, 0, 32, 32);
			this.owner.secondButton.setBounds(33, 0, 32, 32);

			if (this.owner.thirdButton.isVisible()) {
				this.owner.thirdButton.setBounds(66, 0, 32, 32);
				this.owner.fourthButton.setBounds(99, 0, 32, 32);
				this.owner.sixthButton.setBounds(132, 0, 32, 32);
				this.owner.fifthButton.setBounds(165, 0, 32, 32);
				this.owner.seventhButton.setBounds(198, 0, 32, 32);
			} else {
				// Without the third and fourth buttons, the last three move left two slots and
				// start at 66.
				this.owner.sixthButton.setBounds(66, 0, 32, 32);
				this.owner.fifthButton.setBounds(99, 0, 32, 32);
				this.owner.seventhButton.setBounds(132, 0, 32, 32);
			}

		}
	}
}
