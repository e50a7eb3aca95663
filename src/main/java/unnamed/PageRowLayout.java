/*
 * Lays out a PageRow by placing its name field, two knob editors and two buttons at fixed pixel
 * bounds. The preferred size is a fixed width of 185 and a height from ProfileStore, both padded
 * by the container insets; the minimum size is the largest minimum width and height among visible
 * children. computeSizes fills the cached sizes, preferredLayoutSize always refreshes them, and
 * layoutContainer refreshes them only while no size query has yet cleared needsMeasure.
 */
package unnamed;

import java.util.Objects;

/**
 * Implements a layout manager for a PageRow object.
 * <p>
 */
public final class PageRowLayout
implements java.awt.LayoutManager {
	private int minWidth;
	private int minHeight;
	private int width;
	private int height;
	private boolean needsMeasure;
	/**
	 * Row whose fields are positioned; the container argument is used only for its insets and
	 * children's sizes.
	 */
	private PageRow row;



	/**
	 * Constructs a PageRowLayout
	 */
	public PageRowLayout(PageRow row) {
		super();
		Objects.requireNonNull(row);
		this.row = row;
		minWidth = 0;
		minHeight = 0;
		width = 0;
		height = 0;
		needsMeasure = true;
	}



	@Override
	public final void addLayoutComponent(String nm, java.awt.Component comp) { }

	@Override
	public final void removeLayoutComponent(java.awt.Component comp) { }



	private void computeSizes(java.awt.Container nt) {
		int i, count;
		java.awt.Component cp;

		count = nt.getComponentCount();
		// Fixed width; the rightmost element placed here ends at x 154 (button at 142, 12 wide).
		width = 185;
		height = ProfileStore.timeoutSeconds + ProfileStore.formatVersion;
		minWidth = 0;
		minHeight = 0;

		// Width and height maxima are taken separately: visible children with minimum sizes 50x50
		// and 120x18 give 120x50.
		for(i = 0 ; i < count ; i++) {
			cp = nt.getComponent(i);
			if(cp.isVisible()) {
				minWidth = Math.max(cp.getMinimumSize().width, minWidth);
				minHeight = Math.max(cp.getMinimumSize().height, minHeight);
			}
		}
	}



	@Override
	public final java.awt.Dimension preferredLayoutSize(java.awt.Container nt) {
		java.awt.Dimension dim = new java.awt.Dimension(0, 0);
		java.awt.Insets insets;

		computeSizes(nt);
		insets = nt.getInsets(); 
		dim.width = width + insets.left + insets.right;
		dim.height = height + insets.top + insets.bottom;
		needsMeasure = false;
		return dim;
	}



	@Override
	public final java.awt.Dimension minimumLayoutSize(java.awt.Container nt) {
		java.awt.Dimension dim = new java.awt.Dimension(0, 0);
		java.awt.Insets insets;

		// Uses the cached minimum sizes without recomputing, so before any preferred-size or
		// layout pass it returns only the insets.
		insets = nt.getInsets(); 
		dim.width = minWidth + insets.left + insets.right;
		dim.height = minHeight + insets.top + insets.bottom;
		needsMeasure = false;
		return dim;
	}



	/** 
	 * Positions components in page.
	 */
	@Override
	public final void layoutContainer(java.awt.Container nt) {
		if(needsMeasure) {
			computeSizes(nt);
		}		
        row.nameField.setBounds(5, 5, 135, 18);
	    row.firstKnob.setBounds(8, 26, 65, 18);
        row.secondKnob.setBounds(75, 26, 65, 18);
        row.firstButton.setBounds(142, 7, 12, 12);
        row.secondButton.setBounds(142, 28, 12, 12);
	}
}
