package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Stacks the channel strips of a ChannelRack in track order, each as high as its track lane
 * (PageLayout): ProfileStore.pollSeconds, or at least 180 while the strip shows all its controls,
 * with ProfileStore.formatVersion between them, so strips and lanes line up when scrolled
 * together.
 */
final class StripLayout2 implements LayoutManager
{
	private final ChannelRack rack;

	StripLayout2(ChannelRack rack)
	{
		this.rack = Objects.requireNonNull(rack);
	}

	@Override
	public final void addLayoutComponent(String name, Component comp)
	{
	}

	@Override
	public final void removeLayoutComponent(Component comp)
	{
	}

	private static int heightOf(EffectPanel strip)
	{
		return strip.expanded ? Math.max(ProfileStore.pollSeconds, 180) : ProfileStore.pollSeconds;
	}

	@Override
	public final Dimension preferredLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (int i = 0; i < this.rack.strips.length; i++)
		{
			width = Math.max(width, this.rack.strips[i].getPreferredSize().width);
			height += heightOf(this.rack.strips[i]) + ProfileStore.formatVersion;
		}
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	@Override
	public final Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	@Override
	public final void layoutContainer(Container parent)
	{
		Insets insets = parent.getInsets();
		int width = parent.getSize().width - (insets.left + insets.right);
		int top = insets.top;
		for (int i = 0; i < this.rack.strips.length; i++)
		{
			int height = heightOf(this.rack.strips[i]);
			this.rack.strips[i].setBounds(insets.left, top, width, height);
			top += height + ProfileStore.formatVersion;
		}
	}
}
