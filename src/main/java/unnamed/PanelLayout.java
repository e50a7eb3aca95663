package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Lays out the gain and trim panel for a narrow, tall place: the gain column, the trim column and
 * the level meter side by side in the upper part; under them, one below the other, the apply
 * button, the effect list under its label with its four buttons in a row, and the automation list
 * under its label with the select button. The two lists share the height that is left. A column
 * of SCALE pixels stays free at the right edge: GainTrimPanel.paintComponent draws the dB marks of
 * the open clip's lanes there (25 pixels from the right edge), level with the waveform beside it.
 */
public final class PanelLayout implements LayoutManager {
  private static final int GAP = 5;
  private static final int ROW = 22;
  private static final int SCALE = 30;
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
        + panel.meterPanel.getPreferredSize().width + 4 * GAP + SCALE;
    int height = panel.gainRowPanel.getPreferredSize().height + 6 * ROW + 2 * 80 + 8 * GAP;
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  @Override
  public final Dimension minimumLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    return new Dimension(insets.left + insets.right + SCALE, 6 * ROW + insets.top + insets.bottom);
  }

  @Override
  public final void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int x = insets.left + GAP;
    int y = insets.top + GAP;
    int width = Math.max(parent.getWidth() - insets.left - insets.right - 2 * GAP - SCALE, 0);
    int height = Math.max(parent.getHeight() - insets.top - insets.bottom - 2 * GAP, 0);

    // The sliders take two fifths of the height.
    int sliders = height * 2 / 5;
    int meter = panel.meterPanel.getPreferredSize().width;
    int column = Math.max((width - meter - 2 * GAP) / 2, 0);
    panel.gainRowPanel.setBounds(x, y, column, sliders);
    panel.trimRowPanel.setBounds(x + column + GAP, y, column, sliders);
    panel.meterPanel.setBounds(x + 2 * column + 2 * GAP, y, meter, sliders);
    y += sliders + GAP;

    int lists = Math.max(height - sliders - 6 * ROW - 6 * GAP, 0);
    panel.applyButton.setBounds(x, y, width, ROW);
    y += ROW + GAP;
    panel.infoLabel.setBounds(x, y, width, ROW);
    y += ROW;
    panel.listScroll.setBounds(x, y, width, lists / 2);
    y += lists / 2 + GAP;
    int button = width / 4;
    panel.upButton.setBounds(x, y, button, ROW);
    panel.downButton.setBounds(x + button, y, button, ROW);
    panel.removeButton.setBounds(x + 2 * button, y, button, ROW);
    panel.editButton.setBounds(x + 3 * button, y, width - 3 * button, ROW);
    y += ROW + GAP;
    panel.listLabel.setBounds(x, y, width, ROW);
    y += ROW;
    panel.automationScroll.setBounds(x, y, width, lists - lists / 2);
    y += lists - lists / 2 + GAP;
    panel.selectButton.setBounds(x, y, width, ROW);
  }
}
