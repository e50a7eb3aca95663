// Stand-in for the maker's generator plug-in API: the settings panel of a generator.
package com.recordingblogs.orgenerator;

/**
 * The GUI of a generator: a JPanel with a public constructor taking the generator.
 */
public interface GeneratorPanelInterface {
	/** Shows the generator's current settings. */
	void updateData();
}
