package unnamed;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * The owner of a marker strip (TrackPanel5): it keeps the markers of its file in step with the
 * strip, says whether markers may be edited now, and gives the frame that marker dialogs belong
 * to.
 */
public interface TrackModel
{
	/** The frame that owns the marker dialogs. */
	public JFrame getFrame();

	/** The markers (TriangleIndicator) the owner keeps, in their order. */
	public Vector getTrackList();

	/** Whether markers can be added now. */
	public boolean editable();

	/** Tells the owner that the markers changed. */
	public void setDirty(boolean dirty);

	/** Adds a marker to the owner's markers. */
	public void insertTrack(TriangleIndicator marker);

	/** Takes a marker out of the owner's markers. */
	public void removeTrack(TriangleIndicator marker);
}
