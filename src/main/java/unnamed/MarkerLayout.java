package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Custom layout for the marker panel.
 *
 */
public final class MarkerLayout implements LayoutManager {
	/**
	 * measure always resets these to 0, so the minimum size is just the insets.
	 */
	private int measuredWidth, measuredHeight; // minimum size
	private int contentWidth, contentHeight; // inner width and height
	private boolean needsMeasure;
	byte mode; // marker layer laid out by this manager
	
	/**
	 * trackPanel is only checked for null. The container laid out must itself be a TrackPanel5
	 * whose visible children are all TriangleIndicator, or layout throws ClassCastException.
	 */
	public MarkerLayout(final TrackPanel5 trackPanel, final byte inMode) {
		// check assertions
		Objects.requireNonNull(trackPanel);
		
		measuredWidth = 0;
		measuredHeight = 0;
		contentWidth = 0;
		contentHeight = 0;
		needsMeasure = true;
		mode = inMode;
	}
	
	public final void addLayoutComponent(final String name, final Component comp) {
	}
	
	public final void removeLayoutComponent(final Component comp) {
	}
	
	/**
	 * Measure the inner size of the container laid out
	 * by this layout manager.
	 * <p>
	 * The width follows the container and the height is fixed.
	 *
	 * @param parent container using this layout manager
	 */
	private void measure(final Container parent) {
		Insets insets;
		
		insets = parent.getInsets();
		contentWidth = parent.getWidth() - (insets.left + insets.right);
		// Total height is fixed at 18 pixels. With insets of 2 at top and bottom, 14 remain
		// inside.
		contentHeight = 18 - (insets.top + insets.bottom);
		measuredWidth = 0;
		measuredHeight = 0;
	}
	
	public final Dimension preferredLayoutSize(final Container parent) {
		Dimension dim;
		
		dim = new Dimension(0, 0);
		measure(parent);
		Insets insets = parent.getInsets();
		
			// Preferred width follows the container's current width, so the panel never asks to be
			// wider than it is.
			dim.width = contentWidth + insets.left + insets.right;
			dim.height = contentHeight + insets.top + insets.bottom;
		needsMeasure = false;
		
		return dim;
	}
	
	public final Dimension minimumLayoutSize(final Container parent) {
		Dimension dim;
		
		dim = new Dimension(0, 0);
		
		Insets insets = parent.getInsets();
		dim.width = measuredWidth + insets.left + insets.right;
		dim.height = measuredHeight + insets.top + insets.bottom;
		needsMeasure = false;
		
		return dim;
	}
	
	/**
	 * Lays out the container in the specified panel.
	 * <p>
	 * Each visible marker is placed horizontally from its value relative
	 * to the panel's offset, scaled according to the layout mode.
	 *
	 * @param parent the component that needs layout
	 */
	public final void layoutContainer(final Container parent) {
		Component comp;
		Insets insets;
		int count, rightPosition;
		
		insets = parent.getInsets();
		count = parent.getComponentCount();
		// Uses the top inset, so each 12x12 marker sits at the top of the inner area.
		rightPosition = insets.top;
		
		if (needsMeasure) {
			measure(parent);
		}
		
		if (mode == 3) {
			for (int i = 0; i < count; i++) {
				comp = parent.getComponent(i);
				
				if (comp.isVisible()) {
					// Markers are centred on their value by subtracting half the 12-pixel width.
					// With value 10, offset 4 and scale 2.0, x = (10-4)*2-6 = 6.
					comp.setBounds((int) ((((TriangleIndicator) comp).value - ((TrackPanel5) parent).offset) * ProfileStore.tertiaryRate.value) - 6, rightPosition, 12, 12);
				}
			}
		} else if (mode == 1) {
			for (int i = 0; i < count; i++) {
				comp = parent.getComponent(i);
				
				if (comp.isVisible()) {
					comp.setBounds((int) ((((TriangleIndicator) comp).value - ((TrackPanel5) parent).offset) * ProfileStore.secondaryRate.value) - 6, rightPosition, 12, 12);
				}
			}
		} else if (mode == 2) {
			for (int i = 0; i < count; i++) {
				comp = parent.getComponent(i);
				
				if (comp.isVisible()) {
					// Mode 2 uses the scale of the 20-track editor's time line; any mode other
					// than 1, 2 or 3 uses primaryRate.
					comp.setBounds((int) ((((TriangleIndicator) comp).value - ((TrackPanel5) parent).offset) * TrackPanel2.getPixelsPerSecond()) - 6, rightPosition, 12, 12);
				}
			}
		}
		else {
			for (int i = 0; i < count; i++) {
				comp = parent.getComponent(i);
				
				if (comp.isVisible()) {
					comp.setBounds((int) ((((TriangleIndicator) comp).value - ((TrackPanel5) parent).offset) * ProfileStore.primaryRate.value) - 6, rightPosition, 12, 12);
				}
			}
		}
	}
}
