/*
 * Splits one container into a fixed-width left column for the owner's header panel and a right
 * area for its bottom panel, both at full height. Preferred and minimum sizes come from the same
 * cached computation as the other layouts here: the container's current size, widened to fit its
 * visible children after index 0. preferredLayoutSize refreshes that computation and
 * minimumLayoutSize only reads it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class SplitLayout
implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    private boolean dirty;
    private MidiEditorPanel owner;

    public SplitLayout(MidiEditorPanel midiEditorPanel) {
        Objects.requireNonNull(midiEditorPanel);
        this.owner = midiEditorPanel;
        this.minWidth = 0;
        this.minHeight = 0;
        this.prefWidth = 0;
        this.prefHeight = 0;
        this.dirty = true;
    }

    @Override
    public final void addLayoutComponent(String string, Component component) {
    }

    @Override
    public final void removeLayoutComponent(Component component) {
    }

    /**
     * Preferred size starts at the container's size, and each visible child after index 0 may
     * raise either dimension. Minimum size starts at 0x0 and grows to the largest child minimums.
     */
    private void computeSizes(Container container) {
        int n = container.getComponentCount();
        this.prefWidth = container.getSize().width;
        this.prefHeight = container.getSize().height;
        for (int i = 1; i < n; ++i) {
            Component component = container.getComponent(i);
            if (!component.isVisible()) continue;
            this.prefWidth = Math.max(this.prefWidth, component.getPreferredSize().width);
            this.prefHeight = Math.max(this.prefHeight, component.getPreferredSize().height);
        }
        this.minWidth = 0;
        this.minHeight = 0;
        for (int i = 1; i < n; ++i) {
            Component component = container.getComponent(i);
            if (!component.isVisible()) continue;
            this.minWidth = Math.max(component.getMinimumSize().width, this.minWidth);
            this.minHeight = Math.max(component.getMinimumSize().height, this.minHeight);
        }
    }

    @Override
    public final Dimension preferredLayoutSize(Container container) {
        Dimension dimension = new Dimension(0, 0);
        this.computeSizes(container);
        Insets insets = container.getInsets();
        dimension.width = this.prefWidth + insets.left + insets.right;
        dimension.height = this.prefHeight + insets.top + insets.bottom;
        this.dirty = false;
        return dimension;
    }

    @Override
    public final Dimension minimumLayoutSize(Container container) {
        // Reports the cached minimum without recomputing, so it reflects the last
        // preferredLayoutSize call or the last layout that recomputed.
        Dimension dimension = new Dimension(0, 0);
        Insets insets = container.getInsets();
        dimension.width = this.minWidth + insets.left + insets.right;
        dimension.height = this.minHeight + insets.top + insets.bottom;
        this.dirty = false;
        return dimension;
    }

    @Override
    public final void layoutContainer(Container container) {
        Insets insets = container.getInsets();
        int n = container.getSize().width - (insets.left + insets.right);
        // n2 is the inner width, or the first child's x position if that is larger; n3 likewise
        // uses the first child's y. getComponent(0) throws if the container is empty.
        int n2 = Math.max(n, (int)container.getComponent(0).getBounds().getX());
        n = container.getSize().height - (insets.top + insets.bottom);
        int n3 = Math.max(n, (int)container.getComponent(0).getBounds().getY());
        if (this.dirty) {
            this.computeSizes(container);
        }
        // Fixed 132-pixel column on the left, the rest to the right
        if (this.owner.headerPanel.isVisible()) {
            this.owner.headerPanel.setBounds(0, 0, 132, n3);
        }
        if (this.owner.bottomPanel.isVisible()) {
            // For an inner width of 800 the right panel starts at x 132 with width 668. This 132
            // must match the header's width so the two neither overlap nor leave a gap.
            this.owner.bottomPanel.setBounds(132, 0, n2 - 132, n3);
        }
    }
}
