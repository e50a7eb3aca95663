package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * One of the 20 tracks of the editor: the audio file it plays (source), a label with the file's
 * name, and its clips (TrackPanel3), each of which plays the file from its position on the time
 * line. The clips are the processors of the track's channel in the engine (model). The time line
 * is the shared tempo map: ProfileStore.delaySeconds pixels for each of its steps, laid out by
 * TimelineLayout. A clip can be dragged along it.
 */
public final class TrackPanel2 extends JPanel implements UndoInterface, MouseListener, MouseMotionListener {
	/** The tempo map of all tracks. */
	static TempoModel tempoMap = new TempoModel();
	/** The start time of each step of the tempo map, in seconds. */
	static float[] positions;
	static Color backgroundColor = new Color(90, 86, 81);
	private static Color selectedColor = new Color(150, 144, 136);
	/** The clip being dragged, drawn at the origin point until it is dropped. */
	static TrackPanel3 newTrack;
	private static int originX, originY;

	/** The clips of the track. */
	public Vector<TrackPanel3> tracks;
	/** The name of the track's file. */
	public JLabel label;
	/** The file the track plays, or null. */
	public AudioFileNode source;
	/** The track's channel in the engine. */
	public EffectChain model;
	/** Told when the clips changed. */
	public Cancellable refresher;
	/** Receives the mouse events of the clips, as the track does. */
	public MouseListener parentListener;
	/** The project, whose file locates the undo list. */
	private FileDocument document;
	public boolean selected;
	/** The index of the track. */
	public int scale;

	public TrackPanel2(EffectChain model, Cancellable refresher, FileDocument document, MouseListener parentListener) {
		super();
		this.model = model;
		this.refresher = refresher;
		this.document = document;
		this.parentListener = parentListener;
		tracks = new Vector<TrackPanel3>(0);
		source = null;
		selected = false;
		setLayout(new TimelineLayout(this));
		label = new JLabel(Language.get(new ObfuscatedString(new long[] {2551687656464679296L, 5369817264302748624L}).toString()));
		add(label);
		setBackground(backgroundColor);
	}

	public static TempoModel getTimeline() {
		return tempoMap;
	}

	/**
	 * @return the length of the time line, in seconds
	 */
	public static double getLength() {
		return tempoMap.getStepCount() * tempoMap.getNoteDuration() / 1E06;
	}

	/**
	 * @return the number of steps of the time line
	 */
	public static int getSampleCount() {
		return tempoMap.getStepCount();
	}

	/**
	 * @return the pixels for a second of the time line, as TimelineLayout places the clips
	 */
	public static double getPixelsPerSecond() {
		return ProfileStore.delaySeconds * getSampleCount() / getLength();
	}

	public static int getOriginX() {
		return originX;
	}

	public static int getOriginY() {
		return originY;
	}

	/**
	 * @return the file of the track, or null
	 */
	public final File getFile() {
		return source == null ? null : source.getFile();
	}

	public final TrackPanel3 getTrack(int i) {
		return tracks.get(i);
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
		setBackground(selected ? selectedColor : backgroundColor);
		repaint();
	}

	/**
	 * Takes the settings of the given tempo map for the time line of all tracks.
	 */
	public final void setTempoMap(TempoModel map) {
		tempoMap.copyFrom(map);
		positions = new float[tempoMap.getStepCount()];
		for (int c = 0; c < positions.length; c++) {
			positions[c] = (float) tempoMap.getNoteDuration() * c / 1E06F;
		}
		revalidate();
		repaint();
	}

	/**
	 * Makes the given file the track's file. The clips keep their places and play the new file.
	 */
	public final void openFile(AudioFileNode node) {
		source = node;
		label.setText(node.getFile().getName());
		for (int i = 0; i < tracks.size(); i++) {
			TrackPanel3 clip = tracks.get(i);
			if (clip.clip != null) {
				model.removeProcessor(clip.clip);
				clip.close();
			}
			if (clip.loadFile(node)) {
				model.addProcessor(clip.clip);
			}
		}
		revalidate();
		repaint();
	}

	/**
	 * Adds a clip of the track's file at the given time, in seconds. An undo step that puts clips
	 * back passes undoable false, so that reading it stores no step of its own.
	 *
	 * @return the clip, or null when the track has no file or the file does not load
	 */
	public final TrackPanel3 addTrack(double time, boolean undoable) {
		if (source == null) {
			return null;
		}
		TrackPanel3 clip = new TrackPanel3();
		clip.setPosition(Math.max(0.0, time));
		if (!clip.loadFile(source)) {
			return null;
		}
		attach(clip);
		// Undo deletes the added clip again.
		int f = FileIndex.indexOf(document.getFile());
		if (undoable && f >= 0) {
			Undo.storeUndo(new Object[] {new DeletePageUndo(this, tracks.indexOf(clip))}, Language.get("Add clip"), (byte) 2, FileIndex.get(f).undoId, null);
		}
		refresher.cancel();
		revalidate();
		repaint();
		return clip;
	}

	/**
	 * Makes a clip part of the track: it sends its mouse events to the track and its owner, and
	 * plays in the track's channel.
	 */
	private void attach(TrackPanel3 clip) {
		clip.addMouseListener(this);
		clip.addMouseListener(parentListener);
		clip.addMouseMotionListener(this);
		if (clip.clip != null) {
			model.addProcessor(clip.clip);
		}
		tracks.add(clip);
		add(clip);
	}

	/**
	 * Deletes the selected clip of the track. Undo puts it back.
	 */
	public final void deleteClip() {
		TrackPanel3 clip = null;
		for (int i = 0; i < tracks.size() && clip == null; i++) {
			if (tracks.get(i).selected) {
				clip = tracks.get(i);
			}
		}
		if (clip == null) {
			return;
		}
		if (clip.clip != null) {
			model.removeProcessor(clip.clip);
		}
		tracks.remove(clip);
		remove(clip);
		int f = FileIndex.indexOf(document.getFile());
		if (f >= 0) {
			Undo.storeUndo(new Object[] {new AddPageUndo(this, clip)}, Language.get("Delete clip"), (byte) 2, FileIndex.get(f).undoId, null);
		}
		else {
			clip.close();
		}
		refresher.cancel();
		revalidate();
		repaint();
	}

	/**
	 * Draws the grid: a line at the start of each step of the tempo map.
	 */
	@Override
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (positions == null) {
			return;
		}
		g.setColor(getBackground().darker());
		double length = getLength();
		for (int c = 0; c < positions.length; c++) {
			int x = 103 + (int) (ProfileStore.delaySeconds * getSampleCount() * positions[c] / length);
			g.drawLine(x, 0, x, getHeight());
		}
	}

	/**
	 * Format: whether there is a file and its path, whether the track is selected, the number of
	 * clips and each clip.
	 */
	@Override
	public final boolean save(WriteInterface out) {
		try {
			out.writeBoolean(source != null);
			if (source != null) {
				out.writeString(source.getFile().getPath());
			}
			out.writeBoolean(selected);
			out.writeInt(tracks.size());
		}
		catch (IOException e) {
			Debug.print("TrackPanel2.save: " + e);
			return false;
		}
		for (int i = 0; i < tracks.size(); i++) {
			if (!tracks.get(i).save(out)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Replaces the track's file and clips with those read.
	 */
	@Override
	public final boolean read(ReadInterface in) {
		for (int i = tracks.size() - 1; i >= 0; i--) {
			TrackPanel3 clip = tracks.get(i);
			if (clip.clip != null) {
				model.removeProcessor(clip.clip);
			}
			clip.close();
			remove(clip);
		}
		tracks.removeAllElements();
		try {
			source = null;
			label.setText(Language.get(new ObfuscatedString(new long[] {2551687656464679296L, 5369817264302748624L}).toString()));
			if (in.readBoolean()) {
				File file = new File(in.readString());
				source = new AudioFileNode(SynthManager.project.dragHandler.getFolderModel(), file);
				label.setText(file.getName());
			}
			setSelected(in.readBoolean());
			int count = in.readInt();
			for (int i = 0; i < count; i++) {
				TrackPanel3 clip = new TrackPanel3();
				if (!clip.read(in)) {
					return false;
				}
				attach(clip);
			}
		}
		catch (IOException | ClassNotFoundException e) {
			Debug.print("TrackPanel2.read: " + e);
			return false;
		}
		revalidate();
		repaint();
		return true;
	}

	@Override
	public final boolean close() {
		for (int i = 0; i < tracks.size(); i++) {
			tracks.get(i).close();
		}
		return true;
	}

	/**
	 * A left press on a clip makes it the only selected clip of the track.
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || !(e.getSource() instanceof TrackPanel3)) {
			return;
		}
		for (int i = 0; i < tracks.size(); i++) {
			tracks.get(i).setSelected(tracks.get(i) == e.getSource());
		}
	}

	/**
	 * Dragging a clip moves it with the mouse.
	 */
	@Override
	public final void mouseDragged(MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton(e) || !(e.getSource() instanceof TrackPanel3)) {
			return;
		}
		TrackPanel3 clip = (TrackPanel3) e.getSource();
		newTrack = clip;
		originX = Math.max(103, clip.getX() + e.getX() - clip.getWidth() / 2);
		originY = clip.getY();
		revalidate();
		repaint();
	}

	/**
	 * Dropping a dragged clip gives it the time under it. Undo moves it back.
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		if (newTrack == null || e.getSource() != newTrack) {
			return;
		}
		TrackPanel3 clip = newTrack;
		newTrack = null;
		double time = (originX - 103) * getLength() / (ProfileStore.delaySeconds * getSampleCount());
		int f = FileIndex.indexOf(document.getFile());
		if (f >= 0) {
			TrackPositionUndo undo = new TrackPositionUndo(clip);
			undo.position = clip.position;
			Undo.storeUndo(new Object[] {undo}, Language.get("Move clip"), (byte) 2, FileIndex.get(f).undoId, null);
		}
		clip.setPosition(time);
		refresher.cancel();
		revalidate();
		repaint();
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
	}

	@Override
	public final void mouseEntered(MouseEvent e) {
	}

	@Override
	public final void mouseExited(MouseEvent e) {
	}

	@Override
	public final void mouseMoved(MouseEvent e) {
	}
}
