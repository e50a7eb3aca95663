package unnamed;

import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The transport buttons of a view's tool bar. Every button sends its events to the view; the view
 * also listens for presses and releases of the forward, rewind and record buttons. The button of
 * the running transport is marked until the view stops.
 */
public final class ComponentHolder extends JPanel
{
	public JButton stopButton;
	public JButton playButton;
	public JButton playScrollButton;
	public JButton playSelectionButton;
	public JButton toStartButton;
	public JButton forwardButton;
	public JButton rewindButton;
	public JButton recordButton;

	private JButton[] buttons;
	// the marked button, null when none
	private JButton marked;

	public ComponentHolder(ActionListener listener)
	{
		super(new GridLayout(1, 8, 1, 1));
		this.stopButton = new JButton("\u25A0");
		this.playButton = new JButton("\u25B6");
		this.playScrollButton = new JButton("\u25B7");
		this.playSelectionButton = new JButton("[\u25B6]");
		this.toStartButton = new JButton("|\u25C0");
		this.forwardButton = new JButton("\u25B6\u25B6");
		this.rewindButton = new JButton("\u25C0\u25C0");
		this.recordButton = new JButton("\u25CF");
		this.buttons = new JButton[]{ this.stopButton, this.playButton, this.playScrollButton, this.playSelectionButton,
				this.toStartButton, this.forwardButton, this.rewindButton, this.recordButton };
		for (JButton button : this.buttons)
		{
			button.setMargin(new Insets(0, 0, 0, 0));
			button.setFocusable(false);
			button.addActionListener(listener);
			this.add(button);
		}
		this.updateTooltips();
	}

	/**
	 * Marks the play button that started: the selection, the visible part or the start.
	 */
	public final void setPlaying(boolean selection, boolean fromView)
	{
		this.mark(selection ? this.playSelectionButton : (fromView ? this.playScrollButton : this.playButton));
	}

	public final void startRecording()
	{
		this.mark(this.recordButton);
	}

	public final void setStopped()
	{
		this.mark(null);
	}

	private void mark(JButton running)
	{
		this.marked = running;
		for (JButton button : this.buttons)
			button.setBackground(button == running ? LAF.BLUELIGHT : LAF.BACKGROUNDBUTTON3);
	}

	public final void updateTooltips()
	{
		String[] tips = { "Stop", "Play", "Play from the view", "Play the selection", "Go to the start", "Fast forward", "Rewind", "Record" };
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
	 * Two rows of four instead of one row of eight.
	 */
	public final void setNarrowLayout(boolean narrow)
	{
		((GridLayout)this.getLayout()).setRows(narrow ? 2 : 1);
		((GridLayout)this.getLayout()).setColumns(narrow ? 4 : 8);
		this.revalidate();
	}

	public final void setCompact(boolean compact)
	{
		this.setNarrowLayout(compact);
	}
}
