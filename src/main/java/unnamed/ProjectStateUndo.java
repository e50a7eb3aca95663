package unnamed;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.util.Objects;

/**
 * A class to represent saved project state for the undo manager
 */
final class ProjectStateUndo implements UndoInterface
{
	/**
	 * This holds the tempo state to restore and is null after close().
	 */
	public TempoModel state;

	private EditorWindow p;

	public ProjectStateUndo(EditorWindow project)
	{
		p = Objects.requireNonNull(project);
		state = new TempoModel();
	}// end constructor

	public final boolean save(WriteInterface w)
	{
		if (!state.save(w))
			return false;
		return true;
	}

	public final boolean read(ReadInterface r)
	{
		// If the read fails, false is returned before any track or timeline is touched.
		if (!state.read(r))
			return false;
		// Change timelines in all tracks
		for (int i = 0; i < 20; i++)
		{
			// This assumes tracks 0 to 19 exist and gives every one the same state object.
			p.getTrack(i).setTempoMap(state);
			p.getTrack(i).revalidate();
			p.getTrack(i).repaint();
		}

		TrackPanel2.getTimeline().copyFrom(state);

		TrackPanel tp = p.workspace;
		tp.trackList.tracker.setTempoMap(state);// Update the timeline on the main track panel

		// Reset timestamps
		p.resetRange();
		// Times and loop are recomputed only after all timelines hold the new state.
		p.resetMarkers();
		p.resetCursors();
		return true;
	}// end read

	public final boolean close()
	{
		// After close(), read() would throw a NullPointerException on state.
		state = null;
		return true;
	}
}// end class ProjectStateUndo
