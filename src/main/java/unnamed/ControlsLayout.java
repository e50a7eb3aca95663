/*
 * Lays out the audio player controls at fixed pixel offsets inside the container: a spinner in the
 * top-right corner, a scroll pane filling the top, and a bottom row holding a wide refresh button
 * followed by 32-pixel play and stop buttons. Bounds are set on the owning AudioPlayerPanel's
 * fields rather than on whatever is added, so the add and remove callbacks do nothing. Preferred
 * and minimum sizes both call updateSizes; layoutContainer calls it only while needsMeasure is
 * still true, and either size query clears that flag.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class ControlsLayout
        implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    /**
     * Starts true so that a layout done before any size query still measures the children once.
     */
    private boolean needsMeasure;
    private AudioPlayerPanel owner;

    public ControlsLayout(AudioPlayerPanel host) {
        Objects.requireNonNull(host);
        this.owner = host;
        this.minWidth = 0;
        this.minHeight = 0;
        this.prefWidth = 0;
        // Gives one step of height before the first measurement, the same per-child step that
        // updateSizes uses.
        this.prefHeight = ProfileStore.timeoutSeconds
                + ProfileStore.formatVersion;
        this.needsMeasure = true;
    }

    public final void addLayoutComponent(String paramString,
                                         Component paramComponent) {}

    public final void removeLayoutComponent(Component paramComponent) {}

    /**
     * The preferred width of each visible child is merged into the existing prefWidth with
     * Math.max, which is not reset here; minimum width and height are reset to 0 and become the
     * largest visible child minimums.
     */
    private void updateSizes(Container host) {
        int countChildren = host.getComponentCount();

        int widthMax = 0;
        int heightMin = 0;

        Component child;
        for (int i = 0; i < countChildren; i = i + 1) {
            child = host.getComponent(i);
            if (child.isVisible()) {
                widthMax = child.getPreferredSize().width;
                this.prefWidth = Math.max(widthMax, this.prefWidth);
            }
        }

        // Counts hidden children too. For example, 4 children give
        // 4 × (timeoutSeconds + formatVersion).
        this.prefHeight = (ProfileStore.timeoutSeconds
                + ProfileStore.formatVersion) * countChildren;
        this.minWidth = 0;
        this.minHeight = 0;
        for (int i = 0; i < countChildren; i = i + 1) {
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

    public final Dimension minimumLayoutSize(Container container) {
        Dimension minSize = new Dimension(0, 0);
        updateSizes(container);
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
        int childWidth = 0;
        int childHeight = 0;

        Insets containerInsets = container.getInsets();

        // Space left inside the insets; every bound below is measured from this width and height,
        // with a 5-pixel margin.
        childWidth = container.getSize().width - (containerInsets.left
                + containerInsets.right);
        childHeight = container.getSize().height - (containerInsets.top
                + containerInsets.bottom);

        if (this.needsMeasure) {
            updateSizes(container);
        }

        if (this.owner.spinner.isVisible()) {
            // Pinned 65 pixels from the inner right edge, so an inner width of 400 puts the
            // 60-by-30 spinner at x 335.
            this.owner.spinner.setBounds(childWidth - 65,
                    5, 60, 30);
        }
        // Height leaves room for the 32-pixel bottom row, its 5-pixel margin and a 20-pixel gap,
        // so an inner height of 300 gives 300 - 57 = 243.
        this.owner.scrollPane.setBounds(5, 5,
                childWidth - 10, childHeight - 32 - 5
                        - 20);

        // The refresh button stretches to width - 83: with an inner width of 400 it runs from x 5
        // to 322, the play button sits at 330 and the stop button at 363, ending 5 pixels short of
        // the edge.
        this.owner.refreshButton.setBounds(5, childHeight
                - (32 + 5), childWidth - 83, 32);
        this.owner.playButton.setBounds(childWidth - 70,
                childHeight - (32 + 5), 32, 32);

        this.owner.stopButton.setBounds(childWidth - 37,
                childHeight - (32 + 5), 32, 32);
    }
}
