package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Stacks the tool bar, time ruler and header panel as fixed 17-pixel rows at the top and gives the
 * scroll pane the remaining height.
 */
public final class MainLayoutManager implements LayoutManager
{
	private int							minWidth;
	private int							minHeight;
	private int							prefWidth;
	private int							prefHeight;
	private boolean					dirty;
	private AutomationEditor2	owner;

	public MainLayoutManager(AutomationEditor2 inOwner)
	{
		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;

		// Initialize fields.
		this.minWidth = 0;
		this.minHeight = 0;
		this.prefWidth = 0;
		this.prefHeight = 0;
		this.dirty = true;
	}

	@Override
	public final void addLayoutComponent(String name, Component c)
	{
	}

	@Override
	public final void removeLayoutComponent(Component c)
	{
	}

	/**
	 * Component 0 is skipped. Preferred size starts at the parent's current size and only grows to
	 * fit larger visible children. Minimum size is the largest visible child minimum.
	 */
	private void measureComponents(Container parent)
	{
		// Get number of components.
		int ncomponents = parent.getComponentCount();

		// Reset sizes.
		prefWidth = parent.getSize().width;
		prefHeight = parent.getSize().height;
		minWidth = 0;
		minHeight = 0;

		// Loop components.
		for (int i = 1; i < ncomponents; i++)
		{
			// Get the child.
			Component c = parent.getComponent(i);

			// Update dimensions for visible controls.
			if (c.isVisible())
			{
				// Update sizes.
				prefWidth = Math.max(prefWidth, c.getPreferredSize().width);
				prefHeight = Math.max(prefHeight, c.getPreferredSize().height);
				minWidth = Math.max(c.getMinimumSize().width, minWidth);
				minHeight = Math.max(c.getMinimumSize().height, minHeight);
			}
		}
	}

	@Override
	public final Dimension preferredLayoutSize(Container parent)
	{
		// Create dimension object.
		Dimension dim = new Dimension(0, 0);

		// Measure components.
		measureComponents(parent);

		// Get margins.
		Insets insets = parent.getInsets();

		// Get preferred size.
		dim.width = prefWidth + insets.left + insets.right;
		dim.height = prefHeight + insets.top + insets.bottom;

		// Reset change flag.
		dirty = false;

		// Return dimension.
		return dim;
	}

	/**
	 * Uses the sizes from the last measureComponents call without measuring again, so before any
	 * measurement it returns the insets alone.
	 */
	@Override
	public final Dimension minimumLayoutSize(Container parent)
	{
		// Create dimension object.
		Dimension dim = new Dimension(0, 0);

		// Get margins.
		Insets insets = parent.getInsets();

		// Get minimum size.
		dim.width = minWidth + insets.left + insets.right;
		dim.height = minHeight + insets.top + insets.bottom;

		// Reset change flag.
		dirty = false;

		// Return dimension.
		return dim;
	}

	@Override
	public final void layoutContainer(Container parent)
	{
		// Get margins.
		Insets insets = parent.getInsets();

		// Get client region.
		int ctWidth = parent.getSize().width - (insets.left + insets.right);
		int ctHeight = parent.getSize().height - (insets.top + insets.bottom);
		// Component 0's x and y position act as a floor for the usable width and height.
		int maxWidth = (int) parent.getComponent(0).getBounds().getX();
		maxWidth = Math.max(ctWidth, maxWidth);
		int maxHeight = (int) parent.getComponent(0).getBounds().getY();
		maxHeight = Math.max(ctHeight, maxHeight);

		// Measure components.
		if (dirty)
		{
			// Both size queries clear dirty, so this measures only when neither has run yet.
			measureComponents(parent);
		}

		// Size and position tool bar buttons.
		if (owner.toolBar.isVisible())
		{
			owner.toolBar.setBounds(0, 0, maxWidth, 17);
		}

		// Set time ruler bounds.
		if (owner.timeRuler.isVisible())
		{
			owner.timeRuler.setBounds(0, 17, maxWidth, 17);
		}

		if (owner.headerPanel.isVisible())
		{
			owner.headerPanel.setBounds(0, 17 + 17, maxWidth, 17);
		}

		// Set editor pane bounds.
		if (owner.scrollPane.isVisible())
		{
			// The row offsets stay fixed even when a bar above is hidden. Example: a 600-pixel
			// client height puts the scroll pane at y 51 with height 549.
			owner.scrollPane.setBounds(0, 17 + 17 + 17, maxWidth, maxHeight - (17 + 17 + 17));
		}
	}
}
