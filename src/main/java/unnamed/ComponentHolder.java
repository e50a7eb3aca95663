package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The transport buttons of a view's tool bar. Every button sends its events to the view; the view
 * also listens for presses and releases of the forward, rewind and record buttons. The button of
 * the running transport is marked until the view stops.
 */
public final class ComponentHolder extends ButtonRow
{
	public JButton stopButton;
	public JButton playButton;
	public JButton playScrollButton;
	public JButton playSelectionButton;
	public JButton toStartButton;
	public JButton forwardButton;
	public JButton rewindButton;
	public JButton recordButton;

	public ComponentHolder(ActionListener listener)
	{
		super(listener, new String[]{ "\u25A0", "\u25B6", "\u25B7", "[\u25B6]", "|\u25C0", "\u25B6\u25B6", "\u25C0\u25C0", "\u25CF" },
				new String[]{ "Stop", "Play", "Play from the view", "Play the selection", "Go to the start", "Fast forward", "Rewind", "Record" });
		this.stopButton = this.buttons[0];
		this.playButton = this.buttons[1];
		this.playScrollButton = this.buttons[2];
		this.playSelectionButton = this.buttons[3];
		this.toStartButton = this.buttons[4];
		this.forwardButton = this.buttons[5];
		this.rewindButton = this.buttons[6];
		this.recordButton = this.buttons[7];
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

	public final void setCompact(boolean compact)
	{
		this.setNarrowLayout(compact);
	}
}
