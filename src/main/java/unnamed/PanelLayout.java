package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Lays out the gain and trim panel in columns: the gain column, the trim column and the level
 * meter take their preferred widths and the full height; then the apply button with the effect
 * list under its label and the four effect buttons under the list; then the automation list under
 * its label with the select button under it. The two list columns share the width that is left.
 */
public final class PanelLayout implements LayoutManager {
  private static final int GAP = 5;
  private static final int ROW = 22;
  private GainTrimPanel panel;

  public PanelLayout(GainTrimPanel panel) {
    Objects.requireNonNull(panel);
    this.panel = panel;
  }

  @Override
  public final void addLayoutComponent(String name, Component comp) {}

  @Override
  public final void removeLayoutComponent(Component comp) {}

  @Override
  public final Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    int width = panel.gainRowPanel.getPreferredSize().width + panel.trimRowPanel.getPreferredSize().width
        + panel.meterPanel.getPreferredSize().width + 2 * 200 + 6 * GAP;
    int height = Math.max(panel.gainRowPanel.getPreferredSize().height, 4 * ROW + 80);
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  @Override
  public final Dimension minimumLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    return new Dimension(insets.left + insets.right, 4 * ROW + insets.top + insets.bottom);
  }

  @Override
  public final void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int x = insets.left + GAP;
    int y = insets.top + GAP;
    int height = Math.max(parent.getHeight() - insets.top - insets.bottom - 2 * GAP, 0);
    int width;

    width = panel.gainRowPanel.getPreferredSize().width;
    panel.gainRowPanel.setBounds(x, y, width, height);
    x += width + GAP;
    width = panel.trimRowPanel.getPreferredSize().width;
    panel.trimRowPanel.setBounds(x, y, width, height);
    x += width + GAP;
    width = panel.meterPanel.getPreferredSize().width;
    panel.meterPanel.setBounds(x, y, width, height);
    x += width + GAP;

    // The rest is split between the effect column and the automation column.
    int column = Math.max((parent.getWidth() - insets.right - x - 2 * GAP) / 2, 0);
    int listHeight = Math.max(height - 3 * ROW - 2 * GAP, 0);
    panel.applyButton.setBounds(x, y, column, ROW);
    panel.infoLabel.setBounds(x, y + ROW + GAP, column, ROW);
    panel.listScroll.setBounds(x, y + 2 * ROW + GAP, column, listHeight);
    int button = column / 4;
    int buttonY = y + 2 * ROW + GAP + listHeight + GAP;
    panel.upButton.setBounds(x, buttonY, button, ROW);
    panel.downButton.setBounds(x + button, buttonY, button, ROW);
    panel.removeButton.setBounds(x + 2 * button, buttonY, button, ROW);
    panel.editButton.setBounds(x + 3 * button, buttonY, column - 3 * button, ROW);
    x += column + GAP;

    panel.listLabel.setBounds(x, y + ROW + GAP, column, ROW);
    panel.automationScroll.setBounds(x, y + 2 * ROW + GAP, column, listHeight);
    panel.selectButton.setBounds(x, buttonY, column, ROW);
  }
}
