// Stand-in for the maker's effect plug-in API: listener asked to store an undo step.
package com.recordingblogs.oreffect;

import java.util.EventListener;

/**
 * Called before an effect changes a value, so the event's source can be stored as an undo step.
 */
public interface UndoListener extends EventListener {
	void undoStorageRequired(UndoEvent event);
}
