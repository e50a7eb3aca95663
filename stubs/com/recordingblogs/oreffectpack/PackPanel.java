// Stand-in for the maker's effect pack: the common base of its effect panels.
package com.recordingblogs.oreffectpack;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

/**
 * One row per parameter: its title, a slider (or a list for a choice), the value as text with its
 * unit, and for an automatable parameter a check box that switches its automation on or off.
 * User changes go to the effect with storeUndo set (once per slider drag).
 */
public class PackPanel extends JPanel implements EffectPanelInterface {
	private PackEffect effect;
	protected final AudioFormat format;
	private final JComponent[] controls;
	private final JTextField[] fields;
	private final JCheckBox[] automate;
	private final Vector<JComponent> all = new Vector<JComponent>();
	private boolean updating;
	private boolean stored;

	public PackPanel(PackEffect effect, AudioFormat format) {
		super(new GridBagLayout());
		this.effect = effect;
		this.format = format;
		int n = effect.count();
		controls = new JComponent[n];
		fields = new JTextField[n];
		automate = new JCheckBox[n];
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		for(int i = 0; i < n; i++) {
			final int index = i;
			PackEffect.Param p = effect.param(i);
			c.gridy = i;
			c.gridx = 0;
			add(new JLabel(p.title), c);
			c.gridx = 1;
			if(p.names != null) {
				JComboBox<String> combo = new JComboBox<String>(p.names);
				combo.addActionListener(e -> {
					if(!updating)
						this.effect.set(index, combo.getSelectedIndex(), true);
				});
				controls[i] = combo;
			}
			else {
				final double scale = Math.pow(10.0, p.decimals);
				JSlider slider = new JSlider((int)Math.round(p.min * scale), (int)Math.round(p.max * scale));
				slider.addChangeListener(e -> {
					if(updating)
						return;
					// one undo step for a whole drag: stored at its first change
					float value = (float)(slider.getValue() / scale);
					if(value != this.effect.get(index)) {
						this.effect.set(index, value, !stored);
						stored = slider.getValueIsAdjusting();
					}
					else if(!slider.getValueIsAdjusting())
						stored = false;
					show(index);
				});
				controls[i] = slider;
				JTextField field = new JTextField(7);
				field.addActionListener(e -> edit(index));
				field.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent e) {
						edit(index);
					}
				});
				fields[i] = field;
				c.gridx = 2;
				add(field, c);
				c.gridx = 3;
				add(new JLabel(p.label), c);
				all.add(field);
			}
			c.gridx = 1;
			add(controls[i], c);
			all.add(controls[i]);
			if(p.automation != null) {
				JCheckBox box = new JCheckBox("Automation");
				box.addActionListener(e -> automate(index, box.isSelected()));
				automate[i] = box;
				c.gridx = 4;
				add(box, c);
				all.add(box);
			}
		}
		setEffect(effect);
	}

	/** Takes a typed value; text that is no number puts the current value back. */
	private void edit(int index) {
		if(updating)
			return;
		try {
			effect.set(index, Float.parseFloat(fields[index].getText().trim()), true);
		} catch(NumberFormatException e) {
			// the current value is shown again below
		}
		updateData();
	}

	/**
	 * Switches the automation of a parameter; a flat automation switched on starts at the value
	 * that the parameter has.
	 */
	private void automate(int index, boolean active) {
		Automation a = effect.getAutomation(index);
		if(updating || a == null)
			return;
		if(active) {
			boolean flat = true;
			for(int i = 1; i < a.size(); i++)
				flat &= a.get(i).getY() == a.get(0).getY();
			if(flat)
				for(int i = 0; i < a.size(); i++)
					a.get(i).setY(a.toY(effect.get(index)));
		}
		a.setIsActive(active, true);
	}

	private void show(int index) {
		PackEffect.Param p = effect.param(index);
		fields[index].setText(String.format("%." + p.decimals + "f", effect.get(index)));
	}

	public void updateData() {
		updating = true;
		for(int i = 0; i < controls.length; i++) {
			PackEffect.Param p = effect.param(i);
			if(controls[i] instanceof JComboBox)
				((JComboBox<?>)controls[i]).setSelectedIndex(Math.round(effect.get(i)));
			else {
				((JSlider)controls[i]).setValue((int)Math.round(effect.get(i) * Math.pow(10.0, p.decimals)));
				show(i);
			}
			if(automate[i] != null)
				automate[i].setSelected(p.automation.getIsActive());
		}
		updating = false;
	}

	public void enableControls(boolean enabled) {
		for(JComponent c : all)
			c.setEnabled(enabled);
	}

	/** Shows another effect of the same class (the other A/B slot). */
	public void setEffect(EffectInterface effect) {
		this.effect = (PackEffect)effect;
		this.effect.panel = this;
		updateData();
	}
}
