/*
 * Stacks the editor's three labels, keyboard scroll pane and spacer panel vertically in one
 * container, each at full width. Its size queries follow the same scheme as the other layouts
 * here. computeSizes folds the container's current size and the visible children after index 0
 * into cached fields, preferredLayoutSize refreshes those fields, and minimumLayoutSize only reads
 * them. The five placed components are reached through the owner's fields rather than through the
 * container, so those fields must already be set when the first layout runs.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class PanelStackLayout
implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    private boolean dirty;
    /**
     * Source of the five components placed by layoutContainer.
     */
    private MidiEditorPanel owner;

    public PanelStackLayout(MidiEditorPanel midiEditorPanel) {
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
     * Preferred size is the container's size enlarged to the biggest visible child preference
     * after index 0. Minimum size is the biggest visible child minimum, or 0x0 if there is none.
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
        // Cleared here and in minimumLayoutSize and set only by the constructor, so
        // layoutContainer recomputes at most before the first size query.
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
        // Width and height inside the insets, each raised to the first child's x or y position
        // respectively; getComponent(0) throws on an empty container.
        int n2 = Math.max(n, (int)container.getComponent(0).getBounds().getX());
        n = container.getSize().height - (insets.top + insets.bottom);
        int n3 = Math.max(n, (int)container.getComponent(0).getBounds().getY());
        if (this.dirty) {
            this.computeSizes(container);
        }
        // Three 17-pixel rows on top, a 16-pixel row at the bottom, the scroll pane in between
        if (this.owner.firstLabel.isVisible()) {
            this.owner.firstLabel.setBounds(0, 0, n2, 17);
        }
        if (this.owner.secondLabel.isVisible()) {
            this.owner.secondLabel.setBounds(0, 17, n2, 17);
        }
        if (this.owner.thirdLabel.isVisible()) {
            this.owner.thirdLabel.setBounds(0, 34, n2, 17);
        }
        if (this.owner.keyboardScroll.isVisible()) {
            // The scroll pane fills what the three top rows and the bottom row leave. For an inner
            // height of 400 it spans y 51 to 384, a height of 333, and the spacer then sits at 384
            // with height 16.
            this.owner.keyboardScroll.setBounds(0, 51, n2, n3 - 51 - 16);
        }
        if (this.owner.spacerPanel.isVisible()) {
            this.owner.spacerPanel.setBounds(0, n3 - 16, n2, 16);
        }
    }
}
