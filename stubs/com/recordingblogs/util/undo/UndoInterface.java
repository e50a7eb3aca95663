// Stand-in for the maker's utility library: an object whose state the undo store saves and restores.
package com.recordingblogs.util.undo;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

/**
 * State that the undo store writes to an undo file and reads back to restore it.
 */
public interface UndoInterface
{
 boolean save(WriteInterface out);
 boolean read(ReadInterface in);
 boolean close();
}
