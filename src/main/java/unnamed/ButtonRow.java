package unnamed;

import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A row of tool-bar buttons of a view (ComponentHolder, ToolPanel): every button sends its events
 * to the view, and one of them at a time can be marked.
 */
class ButtonRow extends JPanel
{
	final JButton[] buttons;
	private final String[] tips;
	// the marked button, null when none
	private JButton marked;

	ButtonRow(ActionListener listener, String[] labels, String[] tips)
	{
		super(new GridLayout(1, labels.length, 1, 1));
		this.buttons = new JButton[labels.length];
		this.tips = tips;
		for (int i = 0; i < labels.length; i++)
		{
			this.buttons[i] = new JButton(labels[i]);
			this.buttons[i].setMargin(new Insets(0, 0, 0, 0));
			this.buttons[i].setFocusable(false);
			this.buttons[i].addActionListener(listener);
			this.add(this.buttons[i]);
		}
		this.updateTooltips();
	}

	final void mark(JButton button)
	{
		this.marked = button;
		for (JButton b : this.buttons)
			b.setBackground(b == button ? LAF.BLUELIGHT : LAF.BACKGROUNDBUTTON3);
	}

	public final void updateTooltips()
	{
		for (int i = 0; i < this.buttons.length; i++)
			this.buttons[i].setToolTipText(Language.get(this.tips[i]));
	}

	public final void applyTheme()
	{
		this.setBackground(LAF.BACKGROUNDACCENT);
		for (JButton button : this.buttons)
			button.setForeground(LAF.FOREGROUND);
		this.mark(this.marked);
	}

	/**
	 * Two rows of half the buttons instead of one row of all.
	 */
	public final void setNarrowLayout(boolean narrow)
	{
		((GridLayout)this.getLayout()).setRows(narrow ? 2 : 1);
		((GridLayout)this.getLayout()).setColumns(narrow ? this.buttons.length / 2 : this.buttons.length);
		this.revalidate();
	}
}
