// Stand-in for the maker's effect plug-in API: base of effects that ask their host to store undo steps.
package com.recordingblogs.oreffect;

import java.util.Vector;

/**
 * Keeps the undo listeners of an effect and tells them before a value changes.
 */
public class Undo {
	private final transient Vector<UndoListener> undoListeners = new Vector<UndoListener>(0);

	public void addUndoListener(UndoListener listener) {
		if(!undoListeners.contains(listener))
			undoListeners.add(listener);
	}

	public void removeUndoListener(UndoListener listener) {
		undoListeners.remove(listener);
	}

	protected void fireUndoStorageRequired(UndoEvent event) {
		for(UndoListener listener : new Vector<UndoListener>(undoListeners))
			listener.undoStorageRequired(event);
	}
}
