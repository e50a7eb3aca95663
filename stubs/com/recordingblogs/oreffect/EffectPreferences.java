// Stand-in for the maker's effect plug-in API: preferences shared by the host with its effects.
package com.recordingblogs.oreffect;

import java.util.Hashtable;

/**
 * The host's String to String settings table, set by the host at start.
 */
public class EffectPreferences {
	public static Hashtable PREFERENCES = new Hashtable();
}
