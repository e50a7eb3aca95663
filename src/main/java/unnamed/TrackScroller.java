package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The track side of the editor: the time ruler (tracker), the marker strip (editStrip) and,
 * below them, the 20 tracks in a scroll pane. Track i plays through channel i of the engine.
 */
public final class TrackScroller extends JPanel {
	/** The tracks, top to bottom. */
	public TrackPanel2[] rows;
	/** The index of the selected track. */
	public int selectedIndex;
	public ScrollTracker tracker;
	public TrackPanel5 editStrip;
	/** The panel holding the tracks, the view of the scroll pane. */
	public JPanel view;
	public JScrollPane scrollPane;

	/**
	 * @param mixer    the engine whose channels the tracks play through
	 * @param keys     the owner of the markers
	 * @param tp       told when the tracks changed
	 * @param dp       the project
	 * @param mouse    receives the mouse events of the tracks, their clips and the ruler
	 * @param split    receives the actions of the marker strip's popup
	 */
	public TrackScroller(AudioEngine2 mixer, TrackModel keys, Cancellable tp, FileDocument dp, MouseListener mouse, ActionListener split) {
		super();
		tracker = new ScrollTracker(mouse);
		editStrip = new TrackPanel5((byte) 2, keys, split);
		view = new JPanel();
		view.setLayout(new StackLayout(this));
		rows = new TrackPanel2[20];
		for (int i = 0; i < 20; i++) {
			rows[i] = new TrackPanel2(mixer.getTrack(i), tp, dp, mouse);
			view.add(rows[i]);
		}
		rows[0].setSelected(true);
		selectedIndex = 0;
		scrollPane = new JScrollPane(view);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(tracker);
		// the marker strip starts where the ruler and the clips put time 0
		JPanel strip = new JPanel(new BorderLayout());
		strip.add(Box.createHorizontalStrut(103), BorderLayout.WEST);
		strip.add(editStrip);
		add(strip);
		add(scrollPane);
	}

	public final TrackPanel2 getTrackPanel(int i) {
		return rows[i];
	}

	public final void setTrackMute(int i, boolean muted) {
		rows[i].model.setMuted(muted);
	}

	/**
	 * While any track is soloed, the engine leaves out the others: they are armed, as the
	 * multitrack view dims them.
	 */
	public final void setTrackSolo(int i, boolean soloed) {
		rows[i].model.setSoloed(soloed);
		boolean any = false;
		for (int q = 0; q < 20; q++) {
			any |= rows[q].model.soloed;
		}
		for (int q = 0; q < 20; q++) {
			rows[q].model.setArmed(any && !rows[q].model.soloed);
		}
	}

	/**
	 * Makes the file of the node the file of track i.
	 */
	public final void setTrackFile(AudioFileNode node, int i) {
		rows[i].openFile(node);
	}

	/**
	 * Moves track i down by one place.
	 *
	 * @return false when it is the last track
	 */
	public final boolean canInsert(int i) {
		if (i < 0 || i >= 19) {
			return false;
		}
		swap(i, i + 1);
		return true;
	}

	/**
	 * Moves track i up by one place.
	 *
	 * @return false when it is the first track
	 */
	public final boolean canRemove(int i) {
		if (i <= 0 || i > 19) {
			return false;
		}
		swap(i - 1, i);
		return true;
	}

	/**
	 * Exchanges tracks i and i + 1; the selection stays with its track.
	 */
	private void swap(int i, int j) {
		TrackPanel2 t = rows[i];
		rows[i] = rows[j];
		rows[j] = t;
		rows[i].scale = i;
		rows[j].scale = j;
		if (selectedIndex == i) {
			selectedIndex = j;
		}
		else if (selectedIndex == j) {
			selectedIndex = i;
		}
		view.revalidate();
		view.repaint();
	}
}
