package unnamed;

import java.io.File;

/**
 * Told by a view when its message or its file changes, so the window title can show them.
 */
public interface AudioListener
{
	/**
	 * @param message the view's message, may be null
	 * @param file the view's file, null when none is open
	 */
	public void setValues(String message, File file);
}
