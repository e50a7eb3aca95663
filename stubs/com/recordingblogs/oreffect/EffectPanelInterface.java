// Stand-in for the maker's effect plug-in API: the editor panel of an effect.
package com.recordingblogs.oreffect;

/**
 * The GUI of an effect: a JPanel with a public constructor (effect class, AudioFormat).
 */
public interface EffectPanelInterface {
	/** Shows the current values of the effect. */
	void updateData();

	void enableControls(boolean enabled);

	/** Switches the panel to another effect of the same class (A/B slots). */
	void setEffect(EffectInterface effect);
}
