/*
 * Places the owner's tempo, ruler and velocity views as full-width strips at the top of one
 * container and gives the grid scroll pane all the height below them. Size queries share the
 * scheme of the other layouts here. computeSizes caches the container's size widened by its
 * visible children after index 0, preferredLayoutSize refreshes the cache, and minimumLayoutSize
 * returns it unchanged. The placed components come from the owner's fields, not from the
 * container's child list.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class StripLayout
implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    private boolean dirty;
    /**
     * Supplies the four components positioned in layoutContainer.
     */
    private MidiEditorPanel owner;

    public StripLayout(MidiEditorPanel midiEditorPanel) {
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
     * For a 500x300 container with one visible child after index 0 preferring 600x200, preferred
     * becomes 600x300, and minimum is that child's minimum size.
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
        // Cleared by both size queries and set only at construction.
        this.dirty = false;
        return dimension;
    }

    @Override
    public final Dimension minimumLayoutSize(Container container) {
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
        // Usable width and height inside the insets, each raised to the first child's x or y
        // position when that is larger.
        int n2 = Math.max(n, (int)container.getComponent(0).getBounds().getX());
        n = container.getSize().height - (insets.top + insets.bottom);
        int n3 = Math.max(n, (int)container.getComponent(0).getBounds().getY());
        if (this.dirty) {
            this.computeSizes(container);
        }
        // Three 17-pixel strips stacked on top, the grid takes the rest
        if (this.owner.tempoView.isVisible()) {
            this.owner.tempoView.setBounds(0, 0, n2, 17);
        }
        if (this.owner.rulerView.isVisible()) {
            this.owner.rulerView.setBounds(0, 17, n2, 17);
        }
        if (this.owner.velocityView.isVisible()) {
            this.owner.velocityView.setBounds(0, 34, n2, 17);
        }
        if (this.owner.gridScroll.isVisible()) {
            // For an inner height of 500 the grid spans y 51 to 500, a height of 449. All
            // components sit at x 0, and their y offsets do not include the top or left insets.
            this.owner.gridScroll.setBounds(0, 51, n2, n3 - 51);
        }
    }
}
