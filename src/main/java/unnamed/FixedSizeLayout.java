/*
 * Layout manager for a WaveformPanel that only places the panel's label at (4, 2) at its preferred
 * size and ignores added or removed components. Its preferred size is zero wide and as tall as the
 * container already is, plus insets. Its minimum size is the insets alone.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class FixedSizeLayout implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    /**
     * Set at construction and cleared by either size query; layoutContainer measures again only
     * while it is still set.
     */
    private boolean dirty;
    private WaveformPanel panel;

    public FixedSizeLayout(WaveformPanel waveformPanel) {
        Objects.requireNonNull(waveformPanel);
        this.panel = waveformPanel;
        this.minWidth = 0;
        this.minHeight = 0;
        this.prefWidth = 0;
        this.prefHeight = 0;
        this.dirty = true;
    }

    @Override
    public final void addLayoutComponent(String name, Component component) {
    }

    @Override
    public final void removeLayoutComponent(Component component) {
    }

    /**
     * Resets the cached sizes; only the preferred height depends on the container.
     */
    private void measureContainer(Container container) {
        this.prefWidth = 0;
        this.prefHeight = container.getHeight();
        this.minWidth = 0;
        this.minHeight = 0;
    }

    @Override
    public final Dimension preferredLayoutSize(Container container) {
        Dimension dimension = new Dimension(0, 0);
        this.measureContainer(container);
        Insets insets = container.getInsets();
        dimension.width = this.prefWidth + insets.left + insets.right;
        dimension.height = this.prefHeight + insets.top + insets.bottom;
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
        if (this.dirty) {
            this.measureContainer(container);
        }

        // No other child of the container gets bounds from this layout.
        Dimension preferredSize = this.panel.label.getPreferredSize();
        this.panel.label.setBounds(4, 2, preferredSize.width, preferredSize.height);
    }
}
