// Stand-in for the maker's effect plug-in API: an object whose parameters are automations.
package com.recordingblogs.oreffect;

/**
 * Owner of automations; getAutomation may return null for an index it does not use.
 */
public interface AutomationOwnerInterface {
	int getNumAutomations();

	Automation getAutomation(int index);
}
