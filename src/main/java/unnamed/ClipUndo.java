/*
 * Reapplies a track's saved clip, automation, volume, pan, mute and solo to the editor. The caller
 * fills the public fields, and save writes nothing. Read takes no data from its stream and pushes
 * those fields into the track panel, row panel, project track and toolbar.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.File;
import java.util.Objects;

/**
 * A class to represent the state of a clip
 */
public final class ClipUndo implements UndoInterface
{
	public int trackIndex;
	public File sampleFile;
	/**
	 * Each value adds one automation track on read, so this must be non-null when read runs; close
	 * sets it to null.
	 */
	public double automation[];
	public float volume, pan;
	public boolean mute, solo;
	private EditorWindow p;

	// package access
	public ClipUndo(EditorWindow p)
	{
		this.p = Objects.requireNonNull(p);
	}

	public final boolean save(WriteInterface w)
	{
		return true;
	}

	public final boolean read(ReadInterface r)
	{ // Open the sample file if one was saved
		if (sampleFile != null)
		{
			FileTreeModel fileTree = p.dragHandler.getFolderModel();
			Objects.requireNonNull(fileTree);
			AudioFileNode file = new AudioFileNode(fileTree, sampleFile);
			// Open file on the track
			p.workspace.trackList.getTrackPanel(trackIndex).openFile(file);
		}
		// Add automation tracks
		for (int i = 0; i < automation.length; i++)
			p.workspace.trackList.getTrackPanel(trackIndex).addTrack(automation[i], false);

		// Set volume
		p.workspace.rowPanel.getRow(trackIndex).onValueChanged(volume, true);

		PageRow row = p.workspace.rowPanel.getRow(trackIndex);
		// The row widget, its remembered last value and the project track each get the restored
		// volume, and the same three steps follow for pan.
		row.lastFirstValue = volume;

		p.project.getTrack(trackIndex).onValueChanged(volume, false);

		// Set panning
		p.workspace.rowPanel.getRow(trackIndex).onValueChanged2(pan, true);

		row = p.workspace.rowPanel.getRow(trackIndex);
		row.lastSecondValue = pan;

		p.project.getTrack(trackIndex).onValueChanged2(pan, false);

		// Set mute
		if (mute && !p.workspace.rowPanel.getRow(trackIndex).firstPressed)
		{
			p.workspace.rowPanel.getRow(trackIndex).toggleFirstButton();
			p.workspace.trackList.setTrackMute(trackIndex, p.workspace.rowPanel.getRow(trackIndex).firstPressed);
			p.toolBar.muteItem.setState(p.workspace.rowPanel.getRow(trackIndex).firstPressed);
		}

		// Set Solo
		if (solo && !p.workspace.rowPanel.getRow(trackIndex).secondPressed)
		{
			p.workspace.rowPanel.getRow(trackIndex).toggleSecondButton();
			p.workspace.trackList.setTrackSolo(trackIndex, p.workspace.rowPanel.getRow(trackIndex).secondPressed);
			p.toolBar.soloItem.setState(p.workspace.rowPanel.getRow(trackIndex).secondPressed);
		}
		return true;
	}// end read

	public final boolean close()
	{
		sampleFile = null;
		automation = null;
		return true;
	}
}// end class ClipUndo
