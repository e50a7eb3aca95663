package unnamed;

import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The time ruler of the 20-track editor: one cell (TrackCell) for each step of the tempo map,
 * ProfileStore.delaySeconds pixels wide and lined up with the tracks' grid, moved left by the
 * horizontal scroll of the tracks (offset). Playback starts at the cell chosen when it is
 * prepared.
 */
public final class ScrollTracker extends JPanel {
	/** The cells, one per step of the tempo map. */
	public Vector cells;
	/** The tempo map the cells follow. */
	public TempoModel clock;
	/** The number of cells. */
	public int count;
	/** The index of the selected cell, and the cell. */
	public int index;
	public TrackCell current;
	/** The cell at which the last playback started. */
	public int startMarker;
	/** The horizontal scroll of the tracks, in pixels. */
	public int offset;
	/** Receives the mouse events of the cells made after construction. */
	MouseListener listener;

	/**
	 * Builds the cells of a default tempo map. The cells made later send their mouse events to
	 * listener; the first ones get theirs from the owner.
	 */
	public ScrollTracker(MouseListener listener) {
		super();
		setLayout(null);
		cells = new Vector(0);
		clock = new TempoModel();
		offset = 0;
		setTempoMap(clock);
		startMarker = 0;
		this.listener = listener;
	}

	public final TrackCell getMarker(int i) {
		return (TrackCell) cells.get(i);
	}

	public final TrackCell getSelectedMarker() {
		return current;
	}

	/**
	 * Makes cell i the only selected cell.
	 */
	public final void select(int i) {
		if (current != null) {
			current.selected = false;
			current.repaint();
		}
		index = i;
		current = getMarker(i);
		current.selected = true;
		current.repaint();
	}

	/**
	 * Playback starts from the selected cell.
	 */
	public final void prepare() {
		startMarker = index;
	}

	/**
	 * @return the time of the cell where playback starts, in seconds
	 */
	public final double getStartTime() {
		return startMarker * clock.getNoteDuration() / 1E06;
	}

	/**
	 * Takes the settings of the given tempo map and makes one cell for each of its steps; the
	 * first cell is selected.
	 */
	public final void setTempoMap(TempoModel map) {
		clock.copyFrom(map);
		removeAll();
		cells.setSize(0);
		count = clock.getStepCount();
		double interval = clock.getNoteDuration() / 1E06;
		for (int q = 0; q < count; q++) {
			TrackCell cell = new TrackCell(this);
			cell.setOpaque(false);
			cell.setTime(q * interval);
			cells.add(cell);
			add(cell);
		}
		current = null;
		if (count > 0) {
			select(0);
		}
		revalidate();
		repaint();
	}

	/**
	 * Cell q starts where grid cell q of the tracks starts: 103 pixels in, delaySeconds pixels per
	 * cell, less the scroll.
	 */
	@Override
	public final void doLayout() {
		for (int q = 0; q < cells.size(); q++) {
			getMarker(q).setBounds(103 + q * ProfileStore.delaySeconds - offset, 0, ProfileStore.delaySeconds, getHeight());
		}
	}

	@Override
	public final Dimension getPreferredSize() {
		return new Dimension(120 + ProfileStore.delaySeconds * count + 20, 30);
	}

	@Override
	public final Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE, 30);
	}
}
