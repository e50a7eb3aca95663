/*
 * Builds a vertical strip with an editable label field on top, a level meter, a row of two
 * knob-and-field controls for gain and level, and a row of small buttons. The constructor creates
 * every widget and attaches the caller's knob, focus and action listeners, so those listeners
 * handle all user input. Gain is held on its knob in tenths, and level in hundredths of the value
 * passed in. setGain and setLevel turn one float into both a knob position and field text. Outer
 * code reaches the widgets through the public fields and the three button getters.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.KnobAndField;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.JTextField;

public final class ControlPanel3 extends JPanel {
	/**
	 * Label field at the top; setText2 replaces its text after construction.
	 */
	public JTextField textField;
	/**
	 * Level meter placed in the one row that takes all spare vertical space.
	 */
	public LevelMeterPanel envgp;
	/**
	 * Gain control; its knob counts tenths, so knob -400..400 matches the field's -40..40 shown
	 * with one decimal.
	 */
	public KnobAndField gaink;
	/**
	 * Level control; knob and field both run -100..100 in whole steps, and setLevel feeds it its
	 * value times 100.
	 */
	public KnobAndField levelk;
	/**
	 * The first two buttons take AutomationWindow colors only under look-and-feel types 1 and 4;
	 * getPrimaryButton, getSecondaryButton and getFxButton return these three.
	 */
	public ColorButton editb;
	public ColorButton ampb;
	public ColorButton effb;
	/**
	 * Added to the button row but then hidden, so it holds grid column 3 without showing; it gets
	 * action listeners but no focus listeners.
	 */
	private ColorButton modeb;
	/**
	 * Kept for the panel's lifetime; the constructor rejects null here with a
	 * NullPointerException.
	 */
	private AutomationWindow sm2;

	/**
	 * Any of the three listener arrays may be null, which only skips that wiring. chainInfo is
	 * read for its trim with no null check, so it must be non-null. Each knob listener goes on
	 * both the knob and the text field of a control, so turning the knob and typing a value report
	 * through the same listeners.
	 */
	public ControlPanel3(AutomationWindow effe, String label, EffectChain chainInfo,
			KnobListener[] kntl, FocusListener[] focl, ActionListener[] actl) {
		super();
		this.sm2 = Objects.requireNonNull(effe);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);
		// The constraint object c is reused for every row of the outer grid, so each row inherits
		// whatever insets, fill and anchor the row before it left set.
		c.insets.left = 5;
		c.insets.right = 5;
		textField = new JTextField(6);
		textField.setFont(LAF.MEDIUMFONT);
		textField
				.setText(Language.get(new ObfuscatedString(new long[] { 6360012150966696733L, 1395749960222590515L })
						.toString()));
		textField.setToolTipText(Language.get(
				new ObfuscatedString(new long[] { -7576334809831237087L, -6440709461482743084L, -6862944002940741894L,
                    2095784093790215970L, -8837340715821985182L }).toString()));
		if (focl != null)
			for (int i = 0; i < focl.length; i++)
				textField.addFocusListener(focl[i]);
		textField.setText(label);
		c.gridx = 0;
		c.gridy = 0;
		// A weightx of 1 with horizontal fill lets the field stretch across the panel width.
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(textField, c);
		add(textField);
		envgp = new LevelMeterPanel();
		c.gridy = 1;
		// Only this row has weighty 1, so the meter absorbs extra height while the rows below keep
		// their preferred height; the top inset of 5 set here stays on for the later rows.
		c.weighty = 1.0;
		c.insets.top = 5;
		c.insets.left = 30;
		c.fill = GridBagConstraints.VERTICAL;
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(envgp, c);
		add(envgp);
		JPanel volp = new JPanel();
		GridBagLayout gridbag2 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		volp.setLayout(gridbag2);
		gaink = new KnobAndField();
		gaink.setOrientation((byte) 1);
		gaink.getTextField().setFont(LAF.SMALLFONT);
		gaink.getTextField().setColumns(5);
		gaink.getTextField().setMin(-40f);
		gaink.getTextField().setMax(40f);
		gaink.getTextField().setArrowUpDown(.1f);
		gaink.getTextField().setPageUpDown(2f);
		gaink.getTextField().setDecimals(1);
		gaink.getTextField().setToolTipText(Language.get(new ObfuscatedString(
                new long[] { 4392685974215784029L, 2852769924619170393L, -5517237544504905683L, 134688284479889230L })
				.toString()));
		// The knob range is ten times the field range, with scale 10, so a knob arrow step of 1
		// equals the field's 0.1 step and a page step of 20 equals 2.0.
		gaink.getKnob().setMin(-400);
		gaink.getKnob().setMax(400);
		gaink.getKnob().setValue(0);
		gaink.getKnob().setScale(10);
		gaink.getKnob().setArrowUpDown(1);
		gaink.getKnob().setPageUpDown(20);
		if (kntl != null)
			for (int i = 0; i < kntl.length; i++) {
				gaink.getKnob().addKnobListener(kntl[i]);
				gaink.getTextField().addKnobListener(kntl[i]);
			}
		gaink.getKnob()
				.setToolTipText(Language
						.get(new ObfuscatedString(new long[] { 4392685974215784029L, 2852769924619170393L,
								-5517237544504905683L, 134688284479889230L }).toString()));
		if (focl != null)
			for (int i = 0; i < focl.length; i++) {
				gaink.getTextField().addFocusListener(focl[i]);
				gaink.getKnob().addFocusListener(focl[i]);
			}
		gaink.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 4392685974215784029L, 2852769924619170393L,
						-5517237544504905683L, 134688284479889230L }).toString()));
		// Trim is converted the same way as in setGain: a trim of 3.47 gives knob value (int) 34.7
		// = 34, while the field shows the trim rounded to one decimal by Round.round.
		gaink.getKnob().setValue((int) (chainInfo.getTrim() * 10));
		gaink.getTextField().setText(Float.toString((float) Round.round(chainInfo.getTrim(), 1)));
		// The knob becomes a square whose side is the text field's preferred width, so knob and
		// field are equally wide.
		int h = gaink.getTextField().getPreferredSize().width;
		gaink.getKnob().setPreferredSize(new Dimension(h, h));
		c2.gridx = 0;
		c2.gridy = 0;
		c2.weightx = 1.0;
		c2.weighty = 1.0;
		c.insets.left = 5;
		c2.anchor = GridBagConstraints.NORTHWEST;
		c2.fill = GridBagConstraints.NONE;
		gridbag2.setConstraints(gaink, c2);
		volp.add(gaink);
		levelk = new KnobAndField();
		levelk.setOrientation((byte) 1);
		levelk.getTextField().setFont(LAF.SMALLFONT);
		levelk.getTextField().setColumns(5);
		levelk.getTextField().setMin(-100f);
		levelk.getTextField().setMax(100f);
		levelk.getTextField().setArrowUpDown(1f);
		levelk.getTextField().setPageUpDown(10f);
		levelk.getTextField().setDecimals(0);
		levelk.getTextField()
				.setToolTipText(Language.get(new ObfuscatedString(
                        new long[] { 9034733859619381714L, -4303557412044185095L, -2380024932263688945L })
						.toString()));
		// Knob and field share the -100..100 range at scale 1, so each knob step is one unit in
		// the field.
		levelk.getKnob().setMin(-100);
		levelk.getKnob().setMax(100);
		levelk.getKnob().setValue(0);
		levelk.getKnob().setScale(1);
		levelk.getKnob().setArrowUpDown(1);
		levelk.getKnob().setPageUpDown(10);
		if (kntl != null)
			for (int i = 0; i < kntl.length; i++) {
				levelk.getKnob().addKnobListener(kntl[i]);
				levelk.getTextField().addKnobListener(kntl[i]);
			}
		levelk.getKnob().setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 9034733859619381714L, -4303557412044185095L, -2380024932263688945L }).toString()));
		if (focl != null)
			for (int i = 0; i < focl.length; i++) {
				levelk.getTextField().addFocusListener(focl[i]);
				levelk.getKnob().addFocusListener(focl[i]);
			}
		levelk.setToolTipText(Language.get(new ObfuscatedString(
                new long[] { 9034733859619381714L, -4303557412044185095L, -2380024932263688945L }).toString()));
		int ho = levelk.getTextField().getPreferredSize().width;
		levelk.getKnob().setPreferredSize(new Dimension(ho, ho));
		// Level sits to the right of gain in the same inner row, and the left inset of 5 on c2
		// separates the two.
		c2.gridx = 1;
		c2.insets.left = 5;
		gridbag2.setConstraints(levelk, c2);
		volp.add(levelk);
		// The knob row keeps its preferred size: weighty 0 and no fill, anchored top-left.
		c.gridy = 2;
		c.weighty = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(volp, c);
		add(volp);
		JPanel bp = new JPanel();
		GridBagLayout gridbag3 = new GridBagLayout();
		GridBagConstraints c3 = new GridBagConstraints();
		bp.setLayout(gridbag3);
		// All four buttons use this 18-by-18 preferred size.
		Dimension bd = new Dimension(18, 18);
		editb = new ColorButton("");
		// The AutomationWindow colors apply only for look-and-feel types 1 and 4; under any other
		// type the button keeps its default colors.
		if ((LAF.LAF_TYPE == 1) || (LAF.LAF_TYPE == 4)) {
			editb.setUnpressedBackground(AutomationWindow.editButtonColor);
			editb.setPressedBackground(AutomationWindow.editButtonPressedColor);
		}
		// Every button starts unpressed.
		editb.setPressed(false);
		editb.setToolTipText(Language.get(new ObfuscatedString(
                new long[] { 1325125358826806191L, -1854477709256673454L, -1433315954625451534L }).toString()));
		if (actl != null)
			for (int i = 0; i < actl.length; i++)
				editb.addActionListener(actl[i]);
		if (focl != null)
			for (int i = 0; i < focl.length; i++)
				editb.addFocusListener(focl[i]);
		editb.setPreferredSize(bd);
		c3.gridx = 0;
		c3.gridy = 0;
		c3.weightx = 1.0;
		c3.weighty = 1.0;
		c3.anchor = GridBagConstraints.NORTHWEST;
		c3.fill = GridBagConstraints.NONE;
		gridbag3.setConstraints(editb, c3);
		bp.add(editb);
		ampb = new ColorButton("");
		if ((LAF.LAF_TYPE == 1) || (LAF.LAF_TYPE == 4)) {
			ampb.setUnpressedBackground(AutomationWindow.ampButtonColor);
			ampb.setPressedBackground(AutomationWindow.ampButtonPressedColor);
		}
		ampb.setPressed(false);
		ampb.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { -6994759867483674237L, 5722590021805705531L, 6981587743095996153L }).toString()));
		if (actl != null)
			for (int i = 0; i < actl.length; i++)
				ampb.addActionListener(actl[i]);
		if (focl != null)
			for (int i = 0; i < focl.length; i++)
				ampb.addFocusListener(focl[i]);
		ampb.setPreferredSize(bd);
		c3.gridx = 1;
		// This left inset stays on c3, so the FX and mode buttons get the same 5-pixel gap.
		c3.insets.left = 5;
		gridbag3.setConstraints(ampb, c3);
		bp.add(ampb);
		effb = new ColorButton("FX");
		effb.setFont(LAF.SMALLFONT);
		effb.setToolTipText(Language.get(Language.get(new ObfuscatedString(
                new long[] { 8668562225486143342L, -5823697679370200664L }).toString())));
		// The FX button gets action listeners but no focus listeners, unlike the two colored
		// buttons.
		if (actl != null)
			for (int i = 0; i < actl.length; i++)
				effb.addActionListener(actl[i]);
		effb.setPreferredSize(bd);
		// The pressed and unpressed backgrounds are the same, so pressing does not change its
		// color.
		effb.setUnpressedBackground(LAF.BACKGROUNDBUTTON3);
		effb.setPressedBackground(LAF.BACKGROUNDBUTTON3);
		effb.setPressed(false);
		c3.gridx = 2;
		gridbag3.setConstraints(effb, c3);
		bp.add(effb);
		modeb = new ColorButton("A");
		modeb.setFont(LAF.SMALLFONT);
		modeb.setToolTipText(Language.get(Language.get(
                new ObfuscatedString(new long[] { 7306868149618008053L, 1268154960253891160L, 1333798326529541267L }).toString())));
		if (actl != null)
			for (int i = 0; i < actl.length; i++)
				modeb.addActionListener(actl[i]);
		modeb.setPreferredSize(bd);
		modeb.setUnpressedBackground(LAF.BACKGROUNDBUTTON3);
		modeb.setPressedBackground(LAF.BACKGROUNDBUTTON3);
		modeb.setPressed(false);
		c3.gridx = 3;
		gridbag3.setConstraints(modeb, c3);
		bp.add(modeb);
		modeb.setVisible(false);
		// The button row goes below the knob row and reuses the no-fill, top-left settings that c
		// kept from that row.
		c.gridy = 3;
		gridbag.setConstraints(bp, c);
		add(bp);
	}

	public final ColorButton getPrimaryButton() {
		return editb;
	}

	public final ColorButton getSecondaryButton() {
		return ampb;
	}

	public final ColorButton getFxButton() {
		return effb;
	}

	/**
	 * Replaces the label text, including the label given to the constructor.
	 */
	public final void setText2(String s) {
		textField.setText(s);
	}

	/**
	 * Sets knob and field from one gain value. For g = -2.56 the knob gets (int) -25.6 = -25,
	 * because the cast truncates toward zero, and the field shows g rounded to one decimal. The
	 * explicit repaint makes the new knob position visible.
	 */
	public final void setGain(float g) {
		gaink.getKnob().setValue((int) (g * 10));
		gaink.getKnob().repaint();
		gaink.getTextField().setText(Float.toString((float) Round.round(g, 1)));
	}

	/**
	 * Scales l by 100. For l = 0.457 the knob gets (int) 45.7 = 45 by truncation, while the field
	 * shows Round.round(45.7, 0) printed as an integer.
	 */
	public final void setLevel(float l) {
		levelk.getKnob().setValue((int) (l * 100));
		levelk.getKnob().repaint();
		levelk.getTextField().setText(Integer.toString((int) Round.round(l * 100f, 0)));
	}
}
