// Stand-in for the maker's effect plug-in API: a request to store an undo step.
package com.recordingblogs.oreffect;

import java.util.EventObject;

/**
 * The source is the state to store (a util.undo.UndoInterface); the message names the step.
 */
public class UndoEvent extends EventObject {
	private final String message;

	public UndoEvent(Object source, String message) {
		super(source);
		this.message = message;
	}

	public String getUndoMessage() {
		return message;
	}
}
