package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The four tool-mode buttons of a view's tool bar: pointer, select, move and draw. The view sets
 * the tool and marks its button.
 */
public final class ToolPanel extends ButtonRow
{
	public JButton defaultButton;
	public JButton selectButton;
	public JButton moveButton;
	public JButton drawButton;

	public ToolPanel(ActionListener listener)
	{
		super(listener, new String[]{ "\u2196", "[ ]", "\u2194", "\u270E" }, new String[]{ "Pointer", "Select", "Move", "Draw" });
		this.defaultButton = this.buttons[0];
		this.selectButton = this.buttons[1];
		this.moveButton = this.buttons[2];
		this.drawButton = this.buttons[3];
	}

	public final void markDefault()
	{
		this.mark(this.defaultButton);
	}

	public final void markSelect()
	{
		this.mark(this.selectButton);
	}

	public final void markMove()
	{
		this.mark(this.moveButton);
	}

	public final void markDraw()
	{
		this.mark(this.drawButton);
	}

	public final void reset()
	{
		this.markDefault();
	}
}
