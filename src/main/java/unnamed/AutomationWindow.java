package unnamed;

import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The mixer window of the multitrack editor: one ControlPanel3 row per track, side by side, with
 * the track's name, meter, gain and pan knobs and mute, solo and effects buttons. The rows send
 * their events to the listeners given to setChannels (the editor and the channel rack), which keep
 * the rows and the channel strips in step.
 */
public final class AutomationWindow extends JDialog
{
	public static Color editButtonColor = EffectPanel.BUTTON_BG_ONE;
	public static Color editButtonPressedColor = EffectPanel.BUTTON_PRESSED_ONE;
	public static Color ampButtonColor = EffectPanel.BUTTON_BG_TWO;
	public static Color ampButtonPressedColor = EffectPanel.BUTTON_PRESSED_TWO;

	/** The rows, ControlPanel3, one per track in track order. */
	public Vector controls;
	private AudioEngine2 engine;
	private JPanel rowPanel;

	public AutomationWindow(JFrame owner, AudioEngine2 engine)
	{
		super(owner);
		this.engine = engine;
		this.controls = new Vector(0);
		setTitle(Language.get("Mixer"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.rowPanel = new JPanel();
		this.rowPanel.setLayout(new BoxLayout(this.rowPanel, BoxLayout.X_AXIS));
		this.rowPanel.setBackground(LAF.BACKGROUNDACCENT);
		getContentPane().add(new JScrollPane(this.rowPanel));
		setSize(600, 400);
	}

	/**
	 * Builds one row per name, each showing the gain, pan, mute and solo of its track.
	 */
	public final void setChannels(String[] names, KnobListener[] knobListeners, FocusListener[] focusListeners, ActionListener[] actionListeners)
	{
		this.rowPanel.removeAll();
		this.controls.removeAllElements();
		for (int i = 0; i < names.length; i++)
		{
			EffectChain chain = this.engine.getTrack(i);
			ControlPanel3 row = new ControlPanel3(this, names[i], chain, knobListeners, focusListeners, actionListeners);
			row.setGain(chain.getTrim());
			row.setLevel(chain.getPan());
			row.editb.setPressed(chain.muted);
			row.ampb.setPressed(chain.soloed);
			this.controls.add(row);
			this.rowPanel.add(row);
		}
		this.rowPanel.revalidate();
		this.rowPanel.repaint();
	}

	public final ControlPanel3 getChannel(int index)
	{
		return (ControlPanel3) this.controls.get(index);
	}

	/** Marks the row of the selected track. */
	public final void selectTrack(int index)
	{
		for (int i = 0; i < this.controls.size(); i++)
			getChannel(i).setBorder((i == index) ? BorderFactory.createLineBorder(LAF.FOREGROUND) : null);
	}

	public final void setGain(int index, float gain)
	{
		if (index >= 0 && index < this.controls.size())
			getChannel(index).setGain(gain);
	}

	/**
	 * Shows the gain and pan of a track again in the open mixer window, if there is one.
	 */
	public static void updateChannel(int index)
	{
		for (int i = 0; i < SynthManager.windows.size(); i++)
		{
			if (!(SynthManager.windows.get(i).dialog instanceof AutomationWindow))
				continue;
			AutomationWindow window = (AutomationWindow) SynthManager.windows.get(i).dialog;
			if (index >= 0 && index < window.controls.size())
			{
				window.getChannel(index).setGain(window.engine.getTrack(index).getTrim());
				window.getChannel(index).setLevel(window.engine.getTrack(index).getPan());
			}
		}
	}
}
