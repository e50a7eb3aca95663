package unnamed;

/**
 * A view with a selected track.
 */
public interface PanelListener
{
	public int getSelectedTrackIndex();

	public void selectTrack(int index);
}
