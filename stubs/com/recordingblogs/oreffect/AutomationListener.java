// Stand-in for the maker's effect plug-in API: listener of automation changes.
package com.recordingblogs.oreffect;

import java.util.EventListener;

/**
 * Told when an automation is switched on or off and when its points change.
 */
public interface AutomationListener extends EventListener {
	void automationActivated(AutomationEvent event);

	void automationRepaint(AutomationEvent event);
}
