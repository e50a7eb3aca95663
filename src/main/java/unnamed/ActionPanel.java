package unnamed;

import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The four buttons that switch the main frame between its views, laid out by FourButtonLayout.
 * Their events go to the main frame. They are off while a view plays or records.
 */
public final class ActionPanel extends JPanel
{
	/**
	 * Shared by every instance; FourButtonLayout writes it but lays out from its own copy.
	 */
	static boolean compactMode = false;
	static Color foreground = LAF.BLUELIGHT;
	static Color disabledFill = LAF.BACKGROUNDBUTTON2;
	static Color disabledOutline = LAF.FOREGROUNDDISABLED;

	public TripleWaveIconButton firstButton;
	public WaveIconButton secondButton;
	public AntennaIconButton thirdButton;
	public KeyboardIconButton fourthButton;

	public ActionPanel(ActionListener listener)
	{
		super();
		this.setLayout(new FourButtonLayout(this));
		this.firstButton = new TripleWaveIconButton(this);
		this.secondButton = new WaveIconButton(this);
		this.thirdButton = new AntennaIconButton(this);
		this.fourthButton = new KeyboardIconButton(this, null);
		for (JButton button : this.getButtons())
		{
			button.setBackground(LAF.BACKGROUNDBUTTON3);
			button.addActionListener(listener);
			this.add(button);
		}
		this.updateTooltips();
	}

	static void applyIconColor(Graphics g, boolean enabled)
	{
		if (enabled)
			g.setColor(LAF.FOREGROUND);
		else
			g.setColor(LAF.FOREGROUNDDISABLED);
	}

	/**
	 * The buttons in view order: multitrack, single clip, editor, MIDI.
	 */
	final JButton[] getButtons()
	{
		return new JButton[]{ this.firstButton, this.secondButton, this.thirdButton, this.fourthButton };
	}

	/**
	 * A view started playing or recording: no switching until it stops.
	 */
	public final void start()
	{
		for (JButton button : this.getButtons())
			button.setEnabled(false);
	}

	public final void stop()
	{
		for (JButton button : this.getButtons())
			button.setEnabled(true);
	}

	/**
	 * Marks the button of the view that SynthManager.instrumentKind names.
	 */
	public final void updateTooltips()
	{
		String[] tips = { "Multitrack session", "Single clip", "Project editor", "MIDI editor" };
		JButton[] buttons = this.getButtons();
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i].setToolTipText(Language.get(tips[i]));
			buttons[i].setBorder(i == SynthManager.instrumentKind ? BorderFactory.createLineBorder(LAF.BLUELIGHT, 2) : BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
		}
	}

	public final void applyTheme()
	{
		for (JButton button : this.getButtons())
			button.setBackground(LAF.BACKGROUNDBUTTON3);
		foreground = LAF.BLUELIGHT;
		disabledFill = LAF.BACKGROUNDBUTTON2;
		disabledOutline = LAF.FOREGROUNDDISABLED;
		this.setBackground(LAF.BACKGROUNDACCENT);
		this.updateTooltips();
	}

	public final void setNarrowLayout(boolean narrow)
	{
		((FourButtonLayout)this.getLayout()).setCompactMode(narrow);
		this.revalidate();
		this.repaint();
	}
}
