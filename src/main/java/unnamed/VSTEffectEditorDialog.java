/*
 * Builds a dialog that lists each parameter of a VST effect as a label and a slider, and writes
 * slider moves back to the effect. The constructor stores each parameter's id in ids at the same
 * index as its slider in sliders, so stateChanged maps a slider to its id by that index. Values
 * scale by 1000: a parameter of 0.25 puts the slider at 250, and moving it to 400 sets 0.4.
 */
package unnamed;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sound.vst.VSTEffect;
import sound.vst.VSTSystem;

/**
 * Edits a VST plug-in that shows no editor of its own: one slider per parameter, from 0 to 1 in
 * thousandths (the plug-in's normalized value). Without the VST library there is nothing to edit.
 */
public final class VSTEffectEditorDialog extends JDialog implements ChangeListener
{
	private VSTEffect effect;
	private Vector sliders;
	private long[] ids;

	public VSTEffectEditorDialog(JFrame owner, VSTEffect effect)
	{
		super(owner);
		this.effect = effect;
		setTitle(effect.pluginName);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.sliders = new Vector(0);
		// With the VST library not loaded, count is 0, the effect is never queried and the dialog
		// stays empty.
		int count = VSTSystem.loaded ? effect.getNumParameters(effect.instanceId) : 0;
		this.ids = new long[count];
		JPanel panel = new JPanel(new GridLayout(Math.max(count, 1), 2, 5, 2));
		for (int i = 0; i < count; i++)
		{
			this.ids[i] = effect.getParameterID(i, effect.instanceId);
			JSlider slider = new JSlider(0, 1000, (int) Math.round(effect.getParameter(this.ids[i]) * 1000.0));
			slider.addChangeListener(this);
			this.sliders.add(slider);
			panel.add(new JLabel(effect.getParameterTitle(this.ids[i], effect.instanceId)));
			panel.add(slider);
		}
		getContentPane().add(new JScrollPane(panel));
		pack();
		setLocationRelativeTo(owner);
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		// A source that is not one of the sliders gives -1 and is ignored.
		int index = this.sliders.indexOf(e.getSource());
		if (index >= 0)
			this.effect.setParameter(this.ids[index], ((JSlider) e.getSource()).getValue() / 1000.0);
	}
}
