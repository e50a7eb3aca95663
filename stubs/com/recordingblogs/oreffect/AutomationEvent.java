// Stand-in for the maker's effect plug-in API: the event an automation sends to its listeners.
package com.recordingblogs.oreffect;

import java.util.EventObject;

/**
 * An event whose source is the Automation that fired it.
 */
public class AutomationEvent extends EventObject {
	public AutomationEvent(Automation source) {
		super(source);
	}
}
