/*
 * Sizes and places the owner's tree component so it fills the container's inner area. Preferred
 * width is the inner tree's preferred width and preferred height is the row count times the row
 * height, both read from owner.tree, plus the insets; the minimum is the insets alone because both
 * minimum fields are always 0. The add and remove callbacks do nothing since only owner.tree is
 * ever positioned.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class TreeLayout
        implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    private boolean needsMeasure;
    private AudioPlayerPanel owner;

    public TreeLayout(AudioPlayerPanel host) {
        Objects.requireNonNull(host);
        this.owner = host;
        this.minWidth = 0;
        this.minHeight = 0;
        this.prefWidth = 0;
        this.prefHeight = 0;
        this.needsMeasure = true;
    }

    public final void addLayoutComponent(String paramString,
                                         Component paramComponent) {}

    public final void removeLayoutComponent(Component paramComponent) {}

    /**
     * For example, 12 rows of 18 pixels give a preferred height of 216 before insets.
     */
    private void updateSizes() {
        this.prefWidth = this.owner.tree.getTree().getPreferredSize().width;
        this.prefHeight = this.owner.tree.getRowCount()
                * this.owner.tree.getRowHeight();

        this.minWidth = 0;
        this.minHeight = 0;
    }

    public final Dimension preferredLayoutSize(Container container) {
        Dimension preferredSize = new Dimension(0, 0);

        updateSizes();
        Insets containerInsets = container.getInsets();
        int widthSum = this.prefWidth + containerInsets.left
                + containerInsets.right;
        int heightSum = this.prefHeight + containerInsets.top
                + containerInsets.bottom;

        preferredSize.width = widthSum;
        preferredSize.height = heightSum;

        this.needsMeasure = false;

        return preferredSize;
    }

    public final Dimension minimumLayoutSize(Container container) {
        Dimension minSize = new Dimension(0, 0);
        Insets containerInsets = container.getInsets();
        int widthSum = this.minWidth + containerInsets.left
                + containerInsets.right;
        int heightSum = this.minHeight + containerInsets.top
                + containerInsets.bottom;
        minSize.width = widthSum;
        minSize.height = heightSum;
        this.needsMeasure = false;
        return minSize;
    }

    public final void layoutContainer(Container container) {
        int childX = 0;
        int childWidth = 0;
        int childY = 0;
        int childHeight = 0;

        Insets containerInsets = container.getInsets();

        childX = containerInsets.left;
        childY = containerInsets.top;

        // A 300-by-200 container with 5-pixel insets all round gives the tree 290 by 190 at (5,
        // 5).
        childWidth = container.getSize().width - (containerInsets.left
                + containerInsets.right);
        childHeight = container.getSize().height - (containerInsets.top
                + containerInsets.bottom);

        // updateSizes only refreshes the size fields; the bounds below do not read them, so
        // placement depends only on the container size.
        if (this.needsMeasure) {
            updateSizes();
        }

        // A hidden tree keeps its old bounds.
        if (this.owner.tree.isVisible()) {
            this.owner.tree.setBounds(childX, childY, childWidth, childHeight);
        }
    }
}
