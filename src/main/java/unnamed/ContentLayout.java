/*
 * Sizes a container from its current size and its visible children, then stretches only its first
 * child to fill it. computeSizes looks at children from index 1 on and caches the results in four
 * fields. preferredLayoutSize recomputes those fields on every call, while minimumLayoutSize
 * returns whatever the last computation left. The dirty flag starts true and either size query
 * clears it, so layoutContainer recomputes only if it runs before any size query.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class ContentLayout
implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    private boolean dirty;

    /**
     * The editor is only checked for null; this layout keeps no reference to it.
     */
    public ContentLayout(MidiEditorPanel midiEditorPanel) {
        Objects.requireNonNull(midiEditorPanel);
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
     * Preferred size starts at the container's own size and grows to the largest preferred size of
     * any visible child after index 0, so a 300x200 container with a child preferring 400x150
     * gives 400x200. Minimum size is the largest minimum size among those same children, and stays
     * 0x0 when none is visible.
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

    /**
     * Does not recompute: it reports the cached minimum plus insets, which is 0x0 plus insets
     * until computeSizes has run.
     */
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
        // This is the width available inside the insets; it is then raised to the first child's x
        // position if that is larger. getComponent(0) throws on an empty container.
        int n = container.getSize().width - (insets.left + insets.right);
        int n2 = Math.max(n, (int)container.getComponent(0).getBounds().getX());
        n = container.getSize().height - (insets.top + insets.bottom);
        // Height is at least the first child's preferred height, so a child preferring 450 pixels
        // in a 300-pixel container gets 450 and extends below it.
        int n3 = Math.max(n, container.getComponent(0).getPreferredSize().height);
        if (this.dirty) {
            this.computeSizes(container);
        }
        Component component = container.getComponent(0);
        if (component.isVisible()) {
            // Placed at the origin, whatever the left and top insets are.
            component.setBounds(0, 0, n2, n3);
        }
    }
}
