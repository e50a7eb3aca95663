/*
 * Lays out a GainPanel as a fixed vertical stack: three 17-pixel label rows, the controls filling
 * the middle, and a 16-pixel spacer at the bottom, all stretched to the full inner width. The size
 * queries measure the children and add the container insets.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Custom panel layout manager class for panels containing
 * components of heterogeneous heights and widths that need
 * to be sized according to the layout of those components.
 *
 */
public final class GainPanelLayout implements LayoutManager {
  // Instance variables.
  private int minimumWidth;
  private int minimumHeight;
  private int preferredWidth;
  private int preferredHeight;
  /**
   * Cleared by either size query; while it is set, layoutContainer measures the children again.
   */
  private boolean dirty;

  private GainPanel panel;

  /**
   * Constructs a <code>GainPanelLayout</code> object.
   */
  public GainPanelLayout(GainPanel panel) {
    Objects.requireNonNull(panel);
    this.panel = panel;

    minimumWidth = 0;
    minimumHeight = 0;
    preferredWidth = 0;
    preferredHeight = 0;
    dirty = true;
  }

  // Required by API stub.
  @Override
  public final void addLayoutComponent(String name, Component comp) {}

  // Required by API stub.
  @Override
  public final void removeLayoutComponent(Component comp) {}

  private void measureChildren(Container parent) {
    int n = parent.getComponentCount();

    Component comp;

    // Starts from the panel's current size, so the preferred size never reports smaller than the
    // panel already is.
    preferredWidth = parent.getSize().width;
    preferredHeight = parent.getSize().height;

    // Starts at index 1, so the component at index 0, the first one GainPanel adds, is not
    // measured.
    for (int i = 1; i < n; i++) {
      comp = parent.getComponent(i);
      if (comp.isVisible()) {
        preferredWidth = Math.max(preferredWidth, comp.getPreferredSize().width);
        preferredHeight = Math.max(preferredHeight, comp.getPreferredSize().height);
      }
    }

    // Takes the largest child minimum, not a sum, so the heights of the stacked rows are not added
    // together.
    minimumWidth = 0;
    minimumHeight = 0;

    for (int i = 1; i < n; i++) {
      comp = parent.getComponent(i);
      if (comp.isVisible()) {
        minimumWidth = Math.max(comp.getMinimumSize().width, minimumWidth);
        minimumHeight = Math.max(comp.getMinimumSize().height, minimumHeight);
      }
    }
  }

  // Required by API stub.
  @Override
  public final Dimension preferredLayoutSize(Container parent) {
    Dimension dim = new Dimension(0, 0);

    measureChildren(parent);
    Insets insets = parent.getInsets();
    dim.width = preferredWidth + insets.left + insets.right;
    dim.height = preferredHeight + insets.top + insets.bottom;

    dirty = false;
    return dim;
  }

  // Required by API stub.
  @Override
  public final Dimension minimumLayoutSize(Container parent) {
    // This measures the children again, so the values reflect the current children.
    Dimension dim = new Dimension(0, 0);

    measureChildren(parent);
    Insets insets = parent.getInsets();
    dim.width = minimumWidth + insets.left + insets.right;
    dim.height = minimumHeight + insets.top + insets.bottom;

    dirty = false;
    return dim;
  }

  // Required by API stub.
  @Override
  public final void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();

    // Inner width, but never less than the x position of component 0.
    int width =
        Math.max(
            parent.getSize().width - (insets.left + insets.right),
            (int) (parent.getComponent(0).getBounds().getX()));

    int height =
        Math.max(
            parent.getSize().height - (insets.top + insets.bottom),
            (int) (parent.getComponent(0).getBounds().getY()));

    // The measured sizes are not used for the bounds below.
    if (dirty == true) {
      measureChildren(parent);
    }

    if (panel.topLabel.isVisible()) {
      panel.topLabel.setBounds(0, 0, width, 17);
    }
    if (panel.middleLabel.isVisible()) {
      panel.middleLabel.setBounds(0, 17, width, 17);
    }
    if (panel.bottomLabel.isVisible()) {
      panel.bottomLabel.setBounds(0, 34, width, 17);
    }
    if (panel.controls.isVisible()) {
      // Controls get whatever height is left after the 51 label pixels (3 × 17) and the 16-pixel
      // spacer, so a height of 300 gives 233. These offsets stay fixed even when a label is
      // hidden.
      panel.controls.setBounds(0, 51, width, height - 51 - 16);
    }
    if (panel.spacer.isVisible()) {
      panel.spacer.setBounds(0, height - 16, width, 16);
    }
  }
}
