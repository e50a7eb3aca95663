package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The window of the master bus's effects: an EffectsPanel on the engine's master channel. Closing
 * it lets its owner keep the VST folder and options the panel used (effectsPanel.vstPath,
 * effectsPanel.showVstGui).
 */
public final class AutomationTool extends JDialog
{
	public EffectsPanel effectsPanel;

	public AutomationTool(ChannelSettings2 bus, String title, AudioFormat format, double length, IndexListener changeListener, String lastDirectory, String vstPath, boolean showVstGui, boolean editorOnly, JFrame owner)
	{
		super(owner);
		setTitle(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.effectsPanel = new EffectsPanel(bus, format, length, changeListener, lastDirectory, vstPath, showVstGui, editorOnly, owner);
		getContentPane().add(this.effectsPanel);
		pack();
	}
}
