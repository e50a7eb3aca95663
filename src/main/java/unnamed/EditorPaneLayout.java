package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

/**
 * Places waveform panels and the automation envelope at the top-left inset corner. Each is as wide
 * as its time in seconds times pixels per second, with a minimum of 2 pixels. Example: a tempo of
 * 3 at 50 pixels per second gives 150.
 */
public final class EditorPaneLayout implements LayoutManager
{
	private int			minWidth;
	private int			minHeight;
	private int			prefWidth;
	private int			prefHeight;
	private EditorPane	pane;

	public EditorPaneLayout(EditorPane inPane)
	{
		// Store a reference to the editor pane object.
		Objects.requireNonNull(inPane);
		this.pane = inPane;

		// Initialize fields.
		this.minWidth = 0;
		this.minHeight = 0;
		this.prefWidth = 0;
		this.prefHeight = 0;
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
	 * Component 0 is skipped. Each visible waveform panel overwrites the preferred width rather
	 * than maximizing it, so the last one wins, while preferred height stays the parent height.
	 * Example: offset 12.5 at 80 pixels per second gives 1000. The class test is exact, so
	 * subclasses are ignored.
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

			// Update dimensions for waveform panels.
			if (c.getClass() == WaveformPanel.class)
			{
				// Check that control is visible.
				if (c.isVisible())
				{
					// Update width.
					prefWidth = (int) (((WaveformPanel) c).getOffset() * ProfileStore.secondaryRate.value);
					minWidth = Math.max(c.getMinimumSize().width, minWidth);
					minHeight = Math.max(c.getMinimumSize().height, minHeight);
				}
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

		// Return dimension.
		return dim;
	}

	@Override
	public final Dimension minimumLayoutSize(Container parent)
	{
		// Create dimension object.
		Dimension dim = new Dimension(0, 0);

		// Get margins.
		Insets insets = parent.getInsets();

		// Measure components.
		measureComponents(parent);

		// Get minimum size.
		dim.width = minWidth + insets.left + insets.right;
		dim.height = minHeight + insets.top + insets.bottom;

		// Return dimension.
		return dim;
	}

	@Override
	public final void layoutContainer(Container ctrl)
	{
		// Get margins.
		Insets insets = ctrl.getInsets();

		// Get client region.
		int ctWidth = ctrl.getSize().width - (insets.left + insets.right);
		int ctHeight = ctrl.getSize().height - (insets.top + insets.bottom);
		// Component 0's x and y position act as a floor for the usable width and height.
		int maxWidth = (int) ctrl.getComponent(0).getBounds().getX();
		maxWidth = Math.max(ctWidth, maxWidth);
		int maxHeight = (int) ctrl.getComponent(0).getBounds().getY();
		maxHeight = Math.max(ctHeight, maxHeight);

		// Get layout information.
		int ncomponents = ctrl.getComponentCount();
		int xs = insets.left;
		int ys = insets.top;

		// Measure components.
		measureComponents(ctrl);

		// Position components.
		for (int c = 0; c < ncomponents; c++)
		{
			// Get component.
			Component ctl = ctrl.getComponent(c);

			// Check that component is visible.
			if (ctl.isVisible())
			{
				// Check control type.
				if (ctl.getClass() == WaveformPanel.class)
				{
					// Get waveform panel.
					WaveformPanel pane = (WaveformPanel) ctl;

					// Set control bounds.
					ctl.setBounds(xs, ys, Math.max(2, (int) (pane.getTempo() * ProfileStore.secondaryRate.value)), maxHeight);
				} else
				{
					// Check control type.
					if (ctl.getClass() == Envelope.class)
					{
						// Set bounds for automation lane.
						if (this.pane.owner.automationLane.automation != null)
						{
							// Envelope width comes from the x of its last point, in seconds. With
							// no points list, the envelope keeps its previous bounds.
							ctl.setBounds(xs, ys, Math.max(2, (int) (this.pane.owner.automationLane.automation.get(this.pane.owner.automationLane.automation.size() - 1).getX() * ProfileStore.secondaryRate.value)), maxHeight);
						}
					}
				}
			}
		}

		// Fit time scale.
		if (this.pane.owner.scale.isVisible())
		{
			// The scale is drawn as a 2-pixel-wide full-height line at its own pixel position.
			this.pane.owner.scale.setBounds(this.pane.owner.scale.getPixels(), 0, 2, maxHeight);
		}
	}
}
