package unnamed;

import java.awt.event.ComponentListener;
import java.awt.event.MouseListener;
import java.util.Objects;

import javax.swing.JLayeredPane;

/**
 * The scale is added on the palette layer, so it draws above default-layer children.
 */
public final class EditorPane extends JLayeredPane
{
	final AutomationEditor2 owner;

	public EditorPane(AutomationEditor2 inOwner, ComponentListener cl, MouseListener ml)
	{
		super();

		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;

		// Specify layout manager.
		setLayout(new EditorPaneLayout(this));

		// Add listeners.
		addMouseListener(this.owner);

		// Insert components.
		add(owner.scale, JLayeredPane.PALETTE_LAYER);
		addComponentListener(cl);
		addMouseListener(ml);
	}

	@Override
	public final void repaint()
	{
		// Repaint pane and children.
		super.repaint();

		// Update status indicator.
		if (owner.projectState != null)
		{
			owner.projectState.updateVisibleTimes();
		}
	}
}
