/*
 * Records which track's solo button changed and, on read, flips that track's solo again. Save
 * writes only the track index. Read reads it back, toggles that row's solo button, copies the
 * row's new pressed state to the track list and the toolbar, then selects the track.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

/**
 * A class to represent a track channel state
 */
final class ChannelUndo implements UndoInterface
{
	/**
	 * Track row index; it is the only state that save writes and read restores.
	 */
	private int index;

	private EditorWindow p;

	// package access
	public ChannelUndo(EditorWindow p, int index)
	{
		this.p = Objects.requireNonNull(p);
		this.index = index;
	}// end constructor

	public final boolean save(WriteInterface w)
	{
		try
		{
			w.writeInt(index);
		}
		catch (IOException e)
		{
			Debug.print(new ObfuscatedString(new long[]{ -3701743242802908531L, 3133517444851910465L,
					-8191779115674076406L, -8453311424799635995L, -1993827891061345219L, 5883475998219671670L,
					1925344774247717598L }).toString() + e);
			return false;
		}
		return true;
	}// end save(WriteInterface)

	/**
	 * Returns false without touching the UI if the index cannot be read. Because solo is toggled
	 * rather than set, each replay flips it again.
	 */
	public final boolean read(ReadInterface r)
	{
		try
		{
			index = r.readInt();
		}
		catch (IOException e)
		{
			Debug.print(new ObfuscatedString(new long[]{ 779118019332011129L, 1153317225432139604L,
					-6656219967817486844L, 7448213309771882849L, 5170150577246278672L, -4762714334215103265L,
					5116699036806068335L }).toString() + e);
			return false;
		}
		// Toggle solo
		p.workspace.rowPanel.getRow(index).toggleSecondButton();
		p.workspace.trackList.setTrackSolo(index, p.workspace.rowPanel.getRow(index).secondPressed);
		p.toolBar.soloItem.setState(p.workspace.rowPanel.getRow(index).secondPressed);

		p.selectTrack(index);
		p.cancel();
		return true;
	}// end read(ReadInterface)

	public final boolean close()
	{
		return true;
	}
}// end class ChannelUndo
