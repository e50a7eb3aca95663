package unnamed;

import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The four tool-mode buttons of a view's tool bar: pointer, select, move and draw. The view sets
 * the tool and marks its button.
 */
public final class ToolPanel extends JPanel
{
	public JButton defaultButton;
	public JButton selectButton;
	public JButton moveButton;
	public JButton drawButton;

	private JButton[] buttons;
	// the marked button, null when none
	private JButton marked;

	public ToolPanel(ActionListener listener)
	{
		super(new GridLayout(1, 4, 1, 1));
		this.defaultButton = new JButton("\u2196");
		this.selectButton = new JButton("[ ]");
		this.moveButton = new JButton("\u2194");
		this.drawButton = new JButton("\u270E");
		this.buttons = new JButton[]{ this.defaultButton, this.selectButton, this.moveButton, this.drawButton };
		for (JButton button : this.buttons)
		{
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setFocusable(false);
			button.addActionListener(listener);
			this.add(button);
		}
		this.updateTooltips();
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

	private void mark(JButton tool)
	{
		this.marked = tool;
		for (JButton button : this.buttons)
			button.setBackground(button == tool ? LAF.BLUELIGHT : LAF.BACKGROUNDBUTTON3);
	}

	public final void updateTooltips()
	{
		String[] tips = { "Pointer", "Select", "Move", "Draw" };
		for (int i = 0; i < this.buttons.length; i++)
			this.buttons[i].setToolTipText(Language.get(tips[i]));
	}

	public final void applyTheme()
	{
		this.setBackground(LAF.BACKGROUNDACCENT);
		for (JButton button : this.buttons)
			button.setForeground(LAF.FOREGROUND);
		this.mark(this.marked);
	}

	/**
	 * Two rows of two instead of one row of four.
	 */
	public final void setNarrowLayout(boolean narrow)
	{
		((GridLayout)this.getLayout()).setRows(narrow ? 2 : 1);
		((GridLayout)this.getLayout()).setColumns(narrow ? 2 : 4);
		this.revalidate();
	}
}
