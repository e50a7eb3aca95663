/*
 * Hosts seven buttons that share one ActionListener and are placed by ControlPanelLayout, which
 * reads the public button fields rather than the child list. The constructor gives each button the
 * LAF button background and a localized tooltip, hides the third and fourth buttons and disables
 * the fifth to seventh. updateEnabledState then decides which buttons are usable from
 * SynthManager.instrumentKind and the current ProfileStore values, and setControlsEnabled toggles
 * only the last three. applyTheme refreshes colors and borders after a LAF change, and setCompact
 * swaps between the one-row and two-row arrangements.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class ControlPanel2
extends JPanel {
	
	/**
	 * Static, so it is shared by every ControlPanel2. ControlPanelLayout.setCompactLayout writes
	 * it, and layoutContainer and setCompact read it, so the mode set for one panel is seen by all
	 * of them.
	 */
	static boolean compact = false;
	/**
	 * Public so that ControlPanelLayout can position each button by field; every one must be
	 * assigned before the panel is first laid out.
	 */
	public FirstButton firstButton;
	public SecondButton secondButton;
	public ThirdButton thirdButton;
	public FourthButton fourthButton;
	public FifthButton fifthButton;
	public SixthButton sixthButton;
	public SeventhButton seventhButton;

	
	public ControlPanel2(ActionListener actionListener) {
		// The layout is installed first, but it places the buttons through the fields assigned
		// below, not by the order in which they are added.
		this.setLayout(new ControlPanelLayout(this));
		this.firstButton = new FirstButton(this);
		this.firstButton.setBackground(LAF.BACKGROUNDBUTTON3);
		// Each tooltip is Language.get applied to a key decoded at run time, so the text is fixed
		// in whatever language is active when the panel is built.
		this.firstButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{4562785800539054080L, 3234339187163949313L, -6095200042404946826L, -1487744236357699751L, -5484048939758068043L}).toString()));
		this.firstButton.addActionListener(actionListener);
		this.add(this.firstButton);
		this.secondButton = new SecondButton(this);
		this.secondButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.secondButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{3615572954489542101L, 5677947260280797332L, -1395283069271679392L, 8941260338121154106L, 961844993511038721L}).toString()));
		this.secondButton.addActionListener(actionListener);
		this.add(this.secondButton);
		this.thirdButton = new ThirdButton(this);
		this.thirdButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.thirdButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{3558799459919283271L, 8154302751377718906L, -4128435638208370304L, 6423960080122335628L, 2434467245877634552L}).toString()));
		this.thirdButton.addActionListener(actionListener);
		// Starts hidden. ControlPanelLayout checks only this button's visibility, both to choose
		// its widths and to decide whether to place the third and fourth buttons, so the fourth is
		// shown and hidden together with it.
		this.thirdButton.setVisible(false);
		this.add(this.thirdButton);
		this.fourthButton = new FourthButton(this);
		this.fourthButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.fourthButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{5206521125135003882L, -8394094107753837565L, 4960783558849959844L, -6162068251459476858L, 1465411343510021897L}).toString()));
		this.fourthButton.addActionListener(actionListener);
		this.fourthButton.setVisible(false);
		this.add(this.fourthButton);
		// The sixth button is added before the fifth, but the layout still puts the sixth to the
		// left of the fifth.
		this.sixthButton = new SixthButton(this);
		this.sixthButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.sixthButton.setEnabled(false);
		this.sixthButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3303329957814687855L, -8848079063115157761L, 8313408335003322837L, -5419486920297370417L, 2544825267707718686L, 223274697431764894L, 5745176356011231096L, 6459292980627480888L, -6233622169887959997L}).toString()));
		this.sixthButton.addActionListener(actionListener);
		this.add(this.sixthButton);
		this.fifthButton = new FifthButton(this);
		this.fifthButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.fifthButton.setEnabled(false);
		this.fifthButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{6212748231276704406L, 4141077954602199729L, -6624433533223068461L, -6366650215587564987L, 2442341991747051292L, 6828401218260752376L, -7093326172381081289L}).toString()));
		this.fifthButton.addActionListener(actionListener);
		this.add(this.fifthButton);
		// The icon path is resolved by Class.getResource relative to this class.
		this.seventhButton = new SeventhButton(this, new ImageIcon(this.getClass().getResource(new ObfuscatedString(new long[]{-1196974710003710096L, 3673867541470610094L, 7930595182119852446L, -5430275455443971132L, -3293474785738939192L, 3671495108400151241L}).toString())));
		this.seventhButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.seventhButton.setEnabled(false);
		this.seventhButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-503070413726665037L, -2070881362636747061L, -6629756536519745191L, -1760514002768327618L, 4509180172250586933L, -807990792658417582L, -7566713328286413405L, -7012267537036985457L, 155771523017555136L}).toString()));
		this.seventhButton.addActionListener(actionListener);
		this.add(this.seventhButton);
		((ControlPanelLayout) this.getLayout()).setCompactLayout(false);

		
	}
	
	/**
	 * Icon painters use this to pick the stroke color from the enabled flag. It changes the
	 * Graphics color, so a caller that wants another color must set it afterwards.
	 */
	static void applyIconColor(Graphics g, boolean enabled) {
		if (enabled) {
			g.setColor(LAF.FOREGROUND);
		} else {
			g.setColor(LAF.FOREGROUNDDISABLED);
		}
	}

	/**
	 * @return the firstButton
	 */
	public final JButton getFirstButton() {
		return this.firstButton;
	}

	/**
	 * @return the secondButton
	 */
	public final JButton getSecondButton() {
		return this.secondButton;
	}

	/**
	 * @return the thirdButton
	 */
	public final JButton getThirdButton() {
		return this.thirdButton;
	}

	/**
	 * @return the fourthButton
	 */
	public final JButton getFourthButton() {
		return this.fourthButton;
	}

	/**
	 * @return the fifthButton
	 */
	public final JButton getFifthButton() {
		return this.fifthButton;
	}

	/**
	 * @return the sixthButton
	 */
	public final JButton getSixthButton() {
		return this.sixthButton;
	}

	/**
	 * @return the seventhButton
	 */
	public final JButton getSeventhButton() {
		return this.seventhButton;
	}

	/**
	 * Sets enabled state per SynthManager.instrumentKind. Kinds 0, 1 and 3 show the panel, enable
	 * a base set of buttons and then disable some of them when a ProfileStore value reaches a
	 * bound. Kind 2 disables every button without touching visibility, and any other kind changes
	 * nothing. The fifth to seventh buttons end up disabled in every branch, so
	 * setControlsEnabled(true) has to be called after this method, not before.
	 */
	public final void updateEnabledState() {

		if (SynthManager.instrumentKind == 0) {
			super.setVisible(true);
			this.firstButton.setEnabled(true);
			this.secondButton.setEnabled(true);
			this.thirdButton.setEnabled(true);
			this.fourthButton.setEnabled(true);
			this.fifthButton.setEnabled(false);
			this.sixthButton.setEnabled(false);
			this.seventhButton.setEnabled(false);
			// Example: a primaryRate.value of 500000 or more disables the first button, and 1.0 or
			// less disables the second. A pollSeconds of 1000 or more disables the third, and 30
			// or less disables the fourth.
			if (ProfileStore.primaryRate.value >= 500000.0) {
				this.firstButton.setEnabled(false);
			}
			if (ProfileStore.primaryRate.value <= 1.0) {
				this.secondButton.setEnabled(false);
			}
			if (ProfileStore.pollSeconds >= 1000) {
				this.thirdButton.setEnabled(false);
			}
			if (ProfileStore.pollSeconds <= 30) {
				this.fourthButton.setEnabled(false);
			}
			// Every branch returns, so only one instrumentKind branch runs per call.
			return;
		}
		
		if (SynthManager.instrumentKind == 1) {
			super.setVisible(true);
			this.firstButton.setEnabled(true);
			this.secondButton.setEnabled(true);
			// Kind 1 never enables the third and fourth buttons; only secondaryRate limits the
			// first two.
			this.thirdButton.setEnabled(false);
			this.fourthButton.setEnabled(false);
			this.fifthButton.setEnabled(false);
			this.sixthButton.setEnabled(false);
			this.seventhButton.setEnabled(false);
			if (ProfileStore.secondaryRate.value >= 500000.0) {
				this.firstButton.setEnabled(false);
			}
			if (ProfileStore.secondaryRate.value <= 1.0) {
				this.secondButton.setEnabled(false);
			}
			return;
		}
		
		if (SynthManager.instrumentKind == 3) {
			super.setVisible(true);
			this.firstButton.setEnabled(true);
			this.secondButton.setEnabled(true);
			this.thirdButton.setEnabled(true);
			this.fourthButton.setEnabled(true);
			this.fifthButton.setEnabled(false);
			this.sixthButton.setEnabled(false);
			this.seventhButton.setEnabled(false);
			// Kind 3 uses tertiaryRate with its own bounds of 30000 and 0.25, and leaves the third
			// and fourth buttons enabled whatever pollSeconds is.
			if (ProfileStore.tertiaryRate.value >= 30000.0) {
				this.firstButton.setEnabled(false);
			}
			if (ProfileStore.tertiaryRate.value <= 0.25) {
				this.secondButton.setEnabled(false);
			}
			return;
		}
		
		// Kind 2 does not call setVisible, so the panel keeps whatever visibility it already had.
		if (SynthManager.instrumentKind == 2) {
			this.firstButton.setEnabled(false);
			this.secondButton.setEnabled(false);
			this.thirdButton.setEnabled(false);
			this.fourthButton.setEnabled(false);
			this.fifthButton.setEnabled(false);
			this.sixthButton.setEnabled(false);
			this.seventhButton.setEnabled(false);
		}
	}

	/**
	 * Touches only the fifth to seventh buttons; the first four keep the state updateEnabledState
	 * gave them.
	 */
	public final void setControlsEnabled(boolean b) {
		this.fifthButton.setEnabled(b);
		this.sixthButton.setEnabled(b);
		this.seventhButton.setEnabled(b);
	}
	
	/**
	 * Unlike updateEnabledState, this disables every button whatever the instrument kind.
	 */
	public final void disableAllControls() {
		this.firstButton.setEnabled(false);
		this.secondButton.setEnabled(false);
		this.thirdButton.setEnabled(false);
		this.fourthButton.setEnabled(false);
		this.fifthButton.setEnabled(false);
		this.sixthButton.setEnabled(false);
		this.seventhButton.setEnabled(false);
	}

	/**
	 * Re-reads the LAF colors, so it must be called after the LAF values change. LAF_TYPE 0 gets a
	 * one-pixel matte border in LAF.BORDERCOLOR, and every other type has its border removed.
	 */
	public final void applyTheme() {
		super.setBackground(LAF.BACKGROUNDACCENT);
		
		if (LAF.LAF_TYPE == 0) {
			this.firstButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
			this.secondButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
			this.thirdButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
			this.sixthButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
			this.fifthButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
			this.seventhButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
			this.fourthButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
		} else {
			this.firstButton.setBorder(null);
			this.secondButton.setBorder(null);
			this.thirdButton.setBorder(null);
			this.sixthButton.setBorder(null);
			this.fifthButton.setBorder(null);
			this.seventhButton.setBorder(null);
			this.fourthButton.setBorder(null);
		}
		
		this.firstButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.secondButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.thirdButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.sixthButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.fifthButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.seventhButton.setBackground(LAF.BACKGROUNDBUTTON3);
		this.fourthButton.setBackground(LAF.BACKGROUNDBUTTON3);
	}
	
	/**
	 * Compares against the shared static flag, so if another panel has already switched the mode,
	 * this call does nothing. Otherwise the layout updates the flag and its sizes, and revalidate
	 * makes Swing ask for the new preferred size before the repaint.
	 */
	public final void setCompact(boolean comp) {
		if (comp != compact) {
			((ControlPanelLayout) this.getLayout()).setCompactLayout(comp);
			this.revalidate();
			this.repaint();
		}
	}
}
