/*
 * Stacks the visible rows of a TrackScroller from the top, each the inner width of the container
 * and ProfileStore.timeoutSeconds high, with a gap of ProfileStore.formatVersion between them.
 * Only the first 20 entries of host.rows are placed, read from the TrackScroller, while the
 * container's children are used only for measuring sizes. updateSizes runs on each
 * preferredLayoutSize call and on layoutContainer while needsMeasure is still true.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class StackLayout
        implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    private boolean needsMeasure;
    private TrackScroller host;

    public StackLayout(TrackScroller host) {
        Objects.requireNonNull(host);
        this.host = host;
        this.minWidth = 0;
        this.minHeight = 0;
        this.prefWidth = 0;
        // Before any measurement, the preferred height assumes 20 rows at one step each.
        this.prefHeight = (ProfileStore.timeoutSeconds + ProfileStore.formatVersion) * 20;
        this.needsMeasure = true;
    }

    public final void addLayoutComponent(String paramString,
                                         Component paramComponent) {}

    public final void removeLayoutComponent(Component paramComponent) {}

    private void updateSizes(Container host) {
        int countVisible = host.getComponentCount();

        int widthMax = 0;
        int heightMin = 0;

        this.prefWidth = 0;
        // Counts all children, visible or not, so 3 children give 3 × (timeoutSeconds +
        // formatVersion).
        this.prefHeight = (ProfileStore.timeoutSeconds + ProfileStore.formatVersion) * countVisible;

        Component child;
        for (int i = 0; i < countVisible; i = i + 1) {
            child = host.getComponent(i);
            if (child.isVisible()) {
                widthMax = child.getPreferredSize().width;
                this.prefWidth = Math.max(widthMax, this.prefWidth);
            }
        }
        this.minWidth = 0;
        this.minHeight = 0;
        for (int i = 0; i < countVisible; i = i + 1) {
            child = host.getComponent(i);
            if (child.isVisible()) {
                widthMax = child.getMinimumSize().width;
                this.minWidth = Math.max(widthMax, this.minWidth);
                heightMin = child.getMinimumSize().height;
                this.minHeight = Math.max(heightMin, this.minHeight);
            }
        }
    }

    public final Dimension preferredLayoutSize(Container container) {
        Dimension preferredSize = new Dimension(0, 0);

        updateSizes(container);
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

    /**
     * Uses whatever minWidth and minHeight the last updateSizes left, both 0 before the first
     * measurement, and clears needsMeasure without measuring.
     */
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

        Insets containerInsets = container.getInsets();

        childX = containerInsets.left;
        childY = containerInsets.top;

        childWidth = container.getSize().width - (containerInsets.left
                + containerInsets.right);
        if (this.needsMeasure) {
            updateSizes(container);
        }
        // Walks rows 0 to 19 in order, so host.rows must hold at least 20 non-null components;
        // hidden rows take no space, so the next visible row moves up.
        for (int i = 0; i < 20; i++) {
            Component child = this.host.rows[i];
            if (child.isVisible()) {
                // The nth visible row, counting from 0, sits at insets.top + n × (timeoutSeconds +
                // formatVersion).
                child.setBounds(childX, childY, childWidth,
                        ProfileStore.timeoutSeconds);
                childY = childY + ProfileStore.timeoutSeconds
                        + ProfileStore.formatVersion;
            }
        }
    }
}
