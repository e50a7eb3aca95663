package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Lays out a channel strip (EffectPanel): the group colour band on the left edge; the name field
 * on the first row; the gain and pan knobs, the three state buttons and the arrow on the second;
 * and, while the strip is expanded, the effect row (title, effect list, edit button), the
 * automation row (label, list, show button) and the meters below.
 */
final class ControlLayout implements LayoutManager
{
	private static final int GAP = 2;
	private static final int ROW = 20;
	private static final int BUTTON = 18;
	private static final int BAND = 4;
	private final EffectPanel strip;

	ControlLayout(EffectPanel strip)
	{
		this.strip = Objects.requireNonNull(strip);
	}

	@Override
	public final void addLayoutComponent(String name, Component comp)
	{
	}

	@Override
	public final void removeLayoutComponent(Component comp)
	{
	}

	@Override
	public final Dimension preferredLayoutSize(Container parent)
	{
		int width = BAND + GAP + this.strip.gainKnob.getPreferredSize().width + this.strip.panKnob.getPreferredSize().width + 4 * (BUTTON + GAP) + 2 * GAP;
		return new Dimension(Math.max(width, 200), this.strip.expanded ? Math.max(ProfileStore.pollSeconds, 180) : ProfileStore.pollSeconds);
	}

	@Override
	public final Dimension minimumLayoutSize(Container parent)
	{
		return new Dimension(50, ProfileStore.pollSeconds);
	}

	/** Places a row of components from x, each at its preferred width, the last one filling to right. */
	private static int row(Component[] row, int x, int y, int right, int height)
	{
		for (int i = 0; i < row.length; i++)
		{
			int width = (i == row.length - 1) ? Math.max(right - x, 0) : row[i].getPreferredSize().width;
			row[i].setBounds(x, y, width, height);
			x += width + GAP;
		}
		return y + height + GAP;
	}

	@Override
	public final void layoutContainer(Container parent)
	{
		EffectPanel s = this.strip;
		int width = parent.getWidth();
		int height = parent.getHeight();
		int left = BAND + GAP;
		int right = width - GAP;
		s.copyColorStrip.setBounds(0, 0, BAND, height);
		int y = GAP;
		s.arrowButton.setBounds(right - BUTTON, y, BUTTON, BUTTON);
		s.valueField.setBounds(left, y, Math.max(right - BUTTON - GAP - left, 0), ROW);
		y += ROW + GAP;
		int knobHeight = Math.max(s.gainKnob.getPreferredSize().height, BUTTON);
		int x = left;
		s.gainKnob.setBounds(x, y, s.gainKnob.getPreferredSize().width, knobHeight);
		x += s.gainKnob.getPreferredSize().width + GAP;
		s.panKnob.setBounds(x, y, s.panKnob.getPreferredSize().width, knobHeight);
		x += s.panKnob.getPreferredSize().width + GAP;
		s.firstButton.setBounds(x, y, BUTTON, BUTTON);
		s.secondButton.setBounds(x + BUTTON + GAP, y, BUTTON, BUTTON);
		s.thirdButton.setBounds(x + 2 * (BUTTON + GAP), y, BUTTON, BUTTON);
		y += knobHeight + GAP;
		if (!s.expanded)
			return;
		y = row(new Component[] {s.titleLabel, s.presetButton, s.presetCombo}, left, y, right, ROW);
		y = row(new Component[] {s.automationLabel, s.automationButton, s.automationCombo}, left, y, right, ROW);
		s.modePanel.setBounds(left, y, Math.max(right - left, 0), Math.max(height - y - GAP, 0));
	}
}
