/*
 * Provides the multi-track timeline editor. The panel stacks a ruler, two time strips and a scroll
 * pane, and the scroll pane's layered pane holds one AutomationLane per track plus two UnitSlider
 * markers: the playhead and a snap overlay. Every lane, clip and envelope sends its mouse events
 * here, and the handlers branch on editMode, which the four set*Cursor methods keep at 0, 1, 2 or
 * 3. mousePressed sets drag fields that mouseDragged and mouseReleased then read, so that order of
 * calls matters. Times are held in seconds and turned into pixels by multiplying by
 * ProfileStore.primaryRate.value, and a clip counts as selected when its isInverted() is true.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.MouseCursor;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.version.Version;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioFormat;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * One instance is added as mouse and motion listener to every lane and clip it creates, so the
 * handlers must tell sources apart, either by identity against tracks[i], tracks[i].envelope and
 * tracks[i].getClip(j), or by exact class comparison, which a subclass of a clip or envelope type
 * would not pass.
 */
public final class TimelinePanel extends JPanel implements
MouseListener, MouseMotionListener, TrackModel {
	/**
	 * Wraps layeredPane with both scroll bars always visible; rewindPlayhead and the scrolling
	 * helpers read its viewport to find the visible area.
	 */
	public JScrollPane scrollPane;
	/**
	 * Holds the lanes on DEFAULT_LAYER and the playhead and overlay sliders on POPUP_LAYER, so the
	 * markers paint above the lanes; any code that empties it must add both sliders back, as
	 * loadState does.
	 */
	public PagePane layeredPane;
	
	/**
	 * Top strip of the panel; saveState and loadState write and read it after the edit mode, and
	 * its height feeds the popup menu's y position.
	 */
	public TrackPanel5 ruler;
	public TimeRuler statusBar;
	public TimeRulerPanel toolBar;
	
	/**
	 * Holds a reference to the master audio track.
	 */
	private AutomationLane masterTrack;
	/**
	 * One lane per song track, where tracks[i] is built from song.getTrack(i); loadState,
	 * insertTrack and removeTrack replace the whole array, and the last two null out the old one,
	 * so callers must not keep a reference to an earlier array.
	 */
	public AutomationLane[] tracks;
	/**
	 * Holds a reference to the timeline playhead marker.
	 */
	public UnitSlider playhead;
	/**
	 * Current edit mode, one of 0 to 3; change it through setDefaultCursor, setSelectCursor,
	 * setMoveCursor or setDrawCursor so the cursors on lanes, clips and envelopes stay in step
	 * with the value.
	 */
	public MouseCursor editMode;
	
	/**
	 * Index of the track treated as current: importClip renders into it, and the mouse handlers
	 * and moveTrackUp/moveTrackDown update it.
	 */
	public int selectedIndex;
	
	/**
	 * Holds a reference to the control panel.
	 */
	private transient MainMenuBar3 controlPanel;
	/**
	 * Popup menu that showPopupMenu configures by showing, hiding, enabling and disabling its
	 * items before displaying it.
	 */
	private transient ViewerPopupMenu infoPanel;
	public transient AudioEngine2 song;
	
	/**
	 * The editor passed as _dataSource; lanes created later by loadState and insertTrack receive
	 * it as their last argument, and toggleSelectedLock asks it to refresh the length display.
	 */
	transient RepaintListener controller;
	/**
	 * Snap marker: while a drag snaps, marked is true and its value is the snap time, and
	 * mouseReleased clears it again.
	 */
	transient UnitSlider overlay;
	private transient ControlPanel windowModel;
	/**
	 * List of ColorEntry objects whose targets are track indices; reorderTracks, insertTrack and
	 * removeTrack rewrite those targets so they keep pointing at the same lanes.
	 */
	public transient HistoryList lanes;
	/**
	 * Re-entrancy guard for redrawing the selection; the select-mode branch of mouseDragged and
	 * nudgeSelectionEnd return early while it is set, and applyOffsets sets it for its own run.
	 */
	public transient boolean updating;
	/**
	 * double that measures drag position start
	 */
	public transient double dragStart;
	/**
	 * double that measures drag position end
	 */
	public transient double dragEnd;
	/**
	 * True between a select-mode press (mode 1) and the following release; the release uses it to
	 * pick a clip under the pointer and to order dragStart before dragEnd.
	 */
	public transient boolean pressed;
	
	/**
	 * Snap targets, rebuilt by updateSnapPoints before each lookup and cleared after the gesture;
	 * locate takes a pixel position and returns a negative value when no target is near.
	 */
	public transient MarkerList snapper;
	/**
	 * Result of the last snapper.locate call, in seconds; a negative value means nothing snapped,
	 * and dragMode records which clip edge the value belongs to.
	 */
	public transient double snapTime;
	
	/**
	 * True while a move-mode (mode 2) press on a clip is in progress; mouseDragged only moves
	 * clips while it is set, and mouseReleased clears it.
	 */
	public transient boolean dragged;
	/**
	 * Pointer x at the press, in the source component's coordinates; mouseDragged adds the
	 * difference from the current x to the clip's bounds on each event.
	 */
	public transient int dragStartX;
	/**
	 * reference to an AppController object
	 */
	public transient AppController selectedClip;
	/**
	 * Which edge snapped during the last move drag: 0 none, 1 the clip start at snapTime, 2 the
	 * clip end at snapTime; mouseReleased reads it to place the clip and resets it to 0.
	 */
	private transient byte dragMode;
	/**
	 * reference to a currently active AutomationLane object
	 */
	public transient AutomationLane activeTrack;
	/**
	 * Undo record of a clip move, made on the first drag event that changes x and holding the
	 * clip, its getScale() at that moment and its starting track; mouseReleased fills in toIndex
	 * and stores it, or drops it when the drop is refused.
	 */
	public transient PageMoveState pendingMove;
	/**
	 * Index in tracks of activeTrack during a move drag; the cross-lane steps in mouseDragged
	 * change it by exactly one.
	 */
	public transient int activeIndex;

	/**
	 * The editor passed as _handler, given to lanes that loadState and insertTrack create later.
	 */
	transient TaskHost dataSource;
	
	/**
	 * Listener that the constructor adds to the layered pane, each lane and each envelope.
	 */
	transient MouseListener extraListener;
	
	/**
	 * Threads started by startTrackJob, read and added under threadLock; entry i pairs with
	 * threadJobs entry i, because each thread is added before its job.
	 */
	transient Vector threads;
	/**
	 * PageExportTask objects in the same order as threads; startTrackJob marks entries of older
	 * jobs so they skip tracks that a newer job covers.
	 */
	transient Vector threadJobs;
	public transient CallbackHolder history;
	
	transient ReentrantLock stateLock;
	/**
	 * Guards threads for hasRunningThreads, getFirstThread and startTrackJob.
	 */
	transient ReentrantLock threadLock;
	
	/**
	 * Static automation point that showPopupMenu found under the pointer, or null; it is shared by
	 * all instances.
	 */
	public static transient AutomationPoint selectedPoint;
	
	
	/**
	 * Builds the strips, the two sliders and one lane per track, wires every lane to this panel
	 * and _extraListener, and sets all drag state to its idle values. _handler and _dataSource are
	 * passed to each lane. Only _dataSource is kept, as controller; _handler is kept as
	 * dataSource, and _rulerListener goes to the ruler alone.
	 */
	public TimelinePanel(MainMenuBar3 _controlPanel, ViewerPopupMenu _infoPanel,
	AudioEngine2 _song, AutomationEditor _handler, AutomationEditor _dataSource,
	ControlPanel _windowModel, AutomationEditor _extraListener,
	AutomationEditor _rulerListener) {
		super();
		
		// The nine actions below get this panel so they can act on the timeline; each is reached
		// only through the focused key bindings that follow.
		ShowFlagAction _showFlag = new ShowFlagAction(this);
		HideFlagAction _hideFlag = new HideFlagAction(this);
		ShowOverlayAction _showOverlay = new ShowOverlayAction(this);
		HideOverlayAction _hideOverlay = new HideOverlayAction(this);
		ScrollDownAction2 _scrollDown = new ScrollDownAction2(this);
		ScrollUpAction2 _scrollUp = new ScrollUpAction2(this);
		PageDownAction2 _pageDown = new PageDownAction2(this);
		PageUpAction2 _pageUp = new PageUpAction2(this);
		CommitAction _commit = new CommitAction(this);
		
		// Each binding puts a key string into the focused InputMap and the same string into the
		// ActionMap, both built from identical data so they match. The bindings are: Right shows
		// the flag, Left hides it, Shift+Right and Shift+Left do the same for the overlay, Up and
		// Down scroll, Page Up and Page Down page, and Delete commits. The bindings only fire
		// while this panel has focus, which mouseReleased requests.
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0),
		new ObfuscatedString(new long[] {
		7752530876596633496L, -9086792605955252752L,
		-6458779362813341691L }).toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { 7752530876596633496L,
		-9086792605955252752L, -6458779362813341691L }).toString(),
		_showFlag);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0),
		new ObfuscatedString(new long[] {
		-3298588884279613519L, -7809398242377944630L,
		2065066166874969728L }).toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { -3298588884279613519L,
		-7809398242377944630L, 2065066166874969728L }).toString(),
		_hideFlag);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK),
		new ObfuscatedString(new long[] {
		-855047973251122099L, 2030105546393615480L,
		-4371619528571040237L, 3573099500447002397L }).toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { -855047973251122099L,
		2030105546393615480L, -4371619528571040237L,
		3573099500447002397L }).toString(), _showOverlay);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK),
		new ObfuscatedString(new long[] {
		-3854051022649583941L, -6002606569728382386L,
		-8332419322312841807L, 1505170785458416134L }).toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { -3854051022649583941L,
		-6002606569728382386L, -8332419322312841807L,
		1505170785458416134L }).toString(), _hideOverlay);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
		new ObfuscatedString(new long[] {
		-2536706265681023650L, -226430614924279848L,
		4067090462614064425L }).toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { -2536706265681023650L,
		-226430614924279848L, 4067090462614064425L }).toString(),
		_scrollDown);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
		new ObfuscatedString(new long[] {
		-275791298890896809L, -1738560464233200921L,
		-5070598148902011948L }).toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { -275791298890896809L,
		-1738560464233200921L, -5070598148902011948L }).toString(),
		_scrollUp);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
		new ObfuscatedString(new long[] {
		-1191893693476275070L, -3907271577210409489L,
		8759626006499936190L, 8159988733849358658L }).toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { -1191893693476275070L,
		-3907271577210409489L, 8759626006499936190L,
		8159988733849358658L }).toString(), _pageDown);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
		new ObfuscatedString(new long[] {
		9004577576717985088L, 596606188649921962L, 5382470062628699376L })
		.toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { 9004577576717985088L,
		596606188649921962L, 5382470062628699376L }).toString(),
		_pageUp);
		getInputMap(JComponent.WHEN_FOCUSED).put(
		KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
		new ObfuscatedString(new long[] {
		6655053594048081331L, -6164174604951129528L, 3174678696606797157L })
		.toString());
		getActionMap().put(
		new ObfuscatedString(new long[] { 6655053594048081331L,
		-6164174604951129528L, 3174678696606797157L }).toString(),
		_commit);
		// Starts on track 0, which is also the lane made active below.
		selectedIndex = 0;
		// The minimum heights only bound the BoxLayout; the strips' actual heights are added up in
		// showPopupMenu to turn event y values into panel coordinates.
		ruler = new TrackPanel5((byte) 0, this, _rulerListener);
		ruler.setMinimumSize(new Dimension(0, 18));
		toolBar = new TimeRulerPanel((byte) 0);
		toolBar.setMinimumSize(new Dimension(0, 20));
		statusBar = new TimeRuler((byte) 0);
		statusBar.setMinimumSize(new Dimension(0, 19));
		layeredPane = new PagePane(this);
		layeredPane.addMouseListener(_extraListener);
		// Both sliders go on POPUP_LAYER so they draw over the lanes; the second one, with true,
		// serves as the snap overlay.
		playhead = new UnitSlider((byte) 0, false);
		layeredPane.add(playhead, JLayeredPane.POPUP_LAYER);
		overlay = new UnitSlider((byte) 0, true);
		layeredPane.add(overlay, JLayeredPane.POPUP_LAYER);
		// The track count is taken from SynthManager.trackCount. tracks[0] is made active below,
		// so the count must be at least 1.
		tracks = new AutomationLane[SynthManager.trackCount];
		// The master lane gets the same listeners as the other lanes but is not added to the
		// layered pane and is not part of tracks.
		masterTrack = new AutomationLane(this, this,
		_song.mainChannel, _handler, _dataSource);
		masterTrack.addMouseListener(this);
		masterTrack.addMouseMotionListener(this);
		masterTrack.addMouseListener(_extraListener);
		masterTrack.envelope.addMouseListener(_extraListener);
		// Lane i pairs with song.getTrack(i), so the song must already hold
		// SynthManager.trackCount tracks.
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = new AutomationLane(this, this, _song.getTrack(i),
			_handler, _dataSource);
			layeredPane.add(tracks[i], JLayeredPane.DEFAULT_LAYER);
			tracks[i].addMouseListener(this);
			tracks[i].addMouseMotionListener(this);
			tracks[i].addMouseListener(_extraListener);
			tracks[i].envelope.addMouseListener(_extraListener);
		}
		tracks[0].setActive(true);
		// Both scroll bars are always shown, which keeps the viewport size steady when lanes are
		// added or removed.
		scrollPane = new JScrollPane(layeredPane, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		scrollPane.getHorizontalScrollBar().setUnitIncrement(15);
		scrollPane.setBackground(LAF.BACKGROUNDACCENT);
		// Stacks the components top to bottom as ruler, statusBar, toolBar, scrollPane;
		// showPopupMenu adds the three strip heights above the scroll pane, so it depends on this
		// order.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(ruler);
		add(statusBar);
		add(toolBar);
		add(scrollPane);
		// Equal dragStart and dragEnd mean no pending selection; the handlers only call
		// applyOffsets when the two differ.
		updating = false;
		dragStart = 0.0;
		dragEnd = 0.0;
		editMode = new MouseCursor();
		controlPanel = _controlPanel;
		infoPanel = _infoPanel;
		// The snapper's owner is AppSettings.audioSettings, whose optionOne, optionTwo and
		// optionThree choose the snap sources in updateSnapPoints.
		snapper = new MarkerList(AppSettings.audioSettings);
		pressed = false;
		snapTime = 0.0;
		dragged = false;
		dragStartX = 0;
		selectedClip = null;
		dragMode = 0;
		activeTrack = null;
		activeIndex = 0;
		controller = _dataSource;
		song = _song;
		pendingMove = null;
		dataSource = _handler;
		windowModel = _windowModel;
		extraListener = _extraListener;
		lanes = new HistoryList();
		threads = new Vector(0);
		threadJobs = new Vector(0);
		history = new CallbackHolder();
		stateLock = new ReentrantLock();
		threadLock = new ReentrantLock();
		// Clears the static point, which is shared by all instances.
		selectedPoint = null;
	}
	
	public final JScrollPane getScrollPane() {
		return scrollPane;
	}
	
	public final HistoryList getLanes() {
		return lanes;
	}
	
	public final TrackPanel5 getRuler() {
		return ruler;
	}
	
	public final int getSelectedIndex() {
		return selectedIndex;
	}
	
	/**
	 * Returns the lane at _index, or null after a debug message when the index is outside 0 to
	 * tracks.length - 1.
	 */
	public final AutomationLane getTrack(int _index) {
		if (_index < 0 || _index >= tracks.length) {
			Debug.print(new ObfuscatedString(new long[] {
			-6663801540402263510L, 4939117325520769215L,
			1779967173728105653L, 1325577760096019691L,
			407265383871740832L, -5158799487691779660L,
			1896717819385014753L }).toString());
			return null;
		}
		return tracks[_index];
	}
	
	/**
	 * Ignores _isDirty and always tells the secondary window false with a null track list.
	 */
	@Override
	public final void setDirty(boolean _isDirty) {
		SynthManager.secondaryWindow.setValues(false, null);
	}
	
	@Override
	public final void insertTrack(TriangleIndicator _sample) {
		
	}
	
	/**
	 * Hands back a new empty Vector on each call; clips are reached through tracks instead.
	 */
	@Override
	public final Vector getTrackList() {
		Vector _items = new Vector(0);
		return _items;
	}
	
	@Override
	public final void removeTrack(TriangleIndicator _sample) {
		
	}
	
	@Override
	public final boolean editable() {
		// Always reports the timeline as editable.
		return true;
	}
	
	@Override
	public final JFrame getFrame() {
		// Uses the application's main window as the frame for this model.
		return SynthManager.mainWindow;
	}
	
	/**
	 * Writes the track count, then each lane's data, the playhead, the edit mode and the ruler;
	 * loadState reads them back in exactly this order. It returns false at the first part that
	 * fails, leaving the stream partly written, and an IOException is logged and also gives false.
	 */
	public final boolean saveState(WriteInterface _writer, File _workDir) {
		try {
			_writer.writeInt(tracks.length);
			for (int i = 0; i < tracks.length; i++) {
				if (!tracks[i].save(_writer, _workDir)) {
					
					return false;
				}
			}
			if (!playhead.write(_writer)) {
				
				return false;
			}
			if (!editMode.save(_writer)) {
				
				return false;
			}
			if (!ruler.save(_writer)) {
				return false;
			}
		} catch (IOException e) {
			Debug.print(new ObfuscatedString(new long[] {
			480227434457223125L, 2990566997428513613L,
			-2007069506936572911L, -382958810881469180L,
			-3218801916682152844L, 6885314497903195258L }).toString()
			+ e);
			return false;
		}
		return true;
	}
	
	/**
	 * Reads the layout written by saveState and rebuilds the lanes, re-creating their clips with
	 * this panel and _handler as listeners. It then restores the playhead, the edit mode with its
	 * cursors, the ruler and the clip check boxes. Any failed read returns false at once, which
	 * can leave the lanes half loaded.
	 */
	public final boolean loadState(ReadInterface _fileInput, File _workDir,
	AutomationEditor _handler, float _globalVolume, int _readBufferSize,
	ProgressDialog _progressBar) {
		// Passed to each lane's load so the clips it re-creates report to this panel and to
		// _handler.
		MouseListener[] _handlers = {this, _handler};
		MouseMotionListener[] _motionHandlers = {this};
		try {
			int _numTracks = SynthManager.trackCount;
			// Only when Version.VERSION_NUMBER is at least 7.12 is the track count read from the
			// stream and the track list rebuilt. Otherwise the existing tracks and the count in
			// SynthManager.trackCount are used.
			if (Version.VERSION_NUMBER >= 7.12) {
				_numTracks = _fileInput.readInt();
				// removeAll also drops the playhead and overlay, so both are put back on
				// POPUP_LAYER before the new lanes.
				layeredPane.removeAll();
				layeredPane.add(playhead, JLayeredPane.POPUP_LAYER);
				layeredPane.add(overlay, JLayeredPane.POPUP_LAYER);
				// Each new lane binds to song.getTrack(i), so the song must already hold at least
				// _numTracks tracks.
				tracks = new AutomationLane[_numTracks];
				for (int i = 0; i < _numTracks; i++) {
					tracks[i] = new AutomationLane(this, this, song.getTrack(i), dataSource, controller);
					layeredPane.add(tracks[i], JLayeredPane.DEFAULT_LAYER);
					tracks[i].addMouseListener(this);
					tracks[i].addMouseMotionListener(this);
					tracks[i].addMouseListener(_handler);
					tracks[i].envelope.addMouseListener(_handler);
				}
				layeredPane.revalidate();
			}
			// When the version check fails, _numTracks is SynthManager.trackCount and must not
			// exceed tracks.length, or tracks[i] throws.
			for (int i = 0; i < _numTracks; i++) {
				if (!tracks[i].load(_fileInput, _workDir, _handlers,
				_motionHandlers, _globalVolume, _readBufferSize)) {
					return false;
				}
				// If several loaded lanes are active, the last one wins the selection.
				if (tracks[i].active) {
					selectedIndex = i;
				}
				if (_progressBar != null) {
					// Reports the zero-based lane index, so a dialog sized to the lane count stops
					// one short of its maximum.
					_progressBar.setProgress(i);
				}
			}
			if (!playhead.read(_fileInput)) {
				return false;
			}
			if (!editMode.read(_fileInput)) {
				return false;
			}
			if (!ruler.read(_fileInput)) {
				return false;
			}
			// Re-applies the restored mode through the cursor setters so the cursors match it; any
			// other value leaves the cursors unchanged.
			if (editMode.getCurrent() == 0) {
				setDefaultCursor();
			} else if (editMode.getCurrent() == 1) {
				setSelectCursor();
			} else if (editMode.getCurrent() == 2) {
				setMoveCursor();
			} else if (editMode.getCurrent() == 3) {
				setDrawCursor();
			}
			// The selection comes from the inverted flags that the lanes restored; clipMuteBox
			// follows isSolo() and clipLockBox follows isSoloFlag(), the same pairing used in
			// mouseClicked.
			AppController _selected = getSelectedClip();
			if (_selected != null) {
				controlPanel.clipMuteBox.setState(_selected.isSolo());
				controlPanel.clipLockBox.setState(_selected.isSoloFlag());
			}
			// Saves the loaded count so later loops over SynthManager.trackCount match tracks.
			SynthManager.trackCount = tracks.length;
		} catch (IOException e) {
			Debug.print(new ObfuscatedString(new long[] {
			8054368129664779655L, 5676324482602885610L,
			-2321810438700792098L, 1125180913445645061L,
			-6528155890382141245L, 5890266263199827843L }).toString()
			+ e);
			return false;
		}
		return true;
	}
	
	/**
	 * Acts only on the platform popup trigger. It finds the track, clip and automation point under
	 * the pointer, selects that track, adjusts the menu's items for what was hit and whether the
	 * song is playing, and shows the menu. Events that hit no track show nothing.
	 */
	private void showPopupMenu(MouseEvent _e) {
		if (_e.isPopupTrigger()) {
			boolean _found = false;
			int _trackIndex = -1;
			int _clipIndex = -1;
			int _pointIndex = -1;
			// Envelope events carry envelope coordinates, so e.getY() plus the envelope parent's y
			// is compared with each lane's y range to find the lane; x is compared directly with
			// the clip and lane bounds.
			if (_e.getSource().getClass() == Envelope.class) {
				for (int i = 0; i < tracks.length && _found == false; i++) {
					for (int j = 0; j < tracks[i].clips.size() && _found == false; j++) {
						if (_e.getX() >= ((Component) tracks[i].getClip(j)).getX()
						&& _e.getX() <= ((Component) tracks[i].getClip(j)).getX()
						+ ((Component) tracks[i].getClip(j)).getWidth()
						&& _e.getY()
						+ ((Component) _e.getSource()).getParent().getY() >= tracks[i]
						.getY()
						&& _e.getY()
						+ ((Component) _e.getSource()).getParent().getY() <= tracks[i]
						.getY() + tracks[i].getHeight()) {
							_trackIndex = i;
							_clipIndex = j;
							_found = true;
						}
					}
					if (_found == false
					&& _e.getX() >= tracks[i].getX()
					&& _e.getX() <= tracks[i].getX() + tracks[i].getWidth()
					&& _e.getY() + ((Component) _e.getSource()).getParent().getY() >= tracks[i]
					.getY()
					&& _e.getY() + ((Component) _e.getSource()).getParent().getY() <= tracks[i]
					.getY() + tracks[i].getHeight()) {
						_trackIndex = i;
						_found = true;
					}
					// A point is only searched for when the envelope is visible and the track is
					// not realtime, or the song is stopped.
					if (_found == true && tracks[_trackIndex].envelope.isVisible()
					&& tracks[_trackIndex].envelope != null
					&& (!song.getTrack(i).realtime || !song.playing)) {
						boolean _startDrag = false;
						Rectangle _bounds = tracks[_trackIndex].envelope
						.getBounds();
						double _y = Math
						.min(Math.max(_e.getY(), 0.0), _bounds.height);
						double yy = (_bounds.height - _y)
						* 2.0 / _bounds.height;
						Automation points = tracks[_trackIndex].envelope.automation;
						/*
						 * pick the automation point under the cursor
						 */
						for (int k = 0; k < points.size() - 1
						&& _startDrag == false; k++) {
							// Point times in seconds become pixels by multiplying by the rate, and
							// a point counts as hit within 2 px either side. For example, at 100
							// px/s a point at 1.5 s sits at x=150 and is hit for x from 148 to
							// 152.
							int ctrl0 = (int) (points
							.get(k).getX() * ProfileStore.primaryRate.value);
							int ctrlf = (int) (points
							.get(k + 1).getX() * ProfileStore.primaryRate.value);
							if (_e.getX() >= ctrl0 - 2
							&& _e.getX() <= ctrl0 + 2) {
								_pointIndex = k;
								selectedPoint = points
								.get(_pointIndex);
								_startDrag = true;
							} else if (_e.getX() >= ctrlf - 2
							&& _e.getX() <= ctrlf + 2) {
								_pointIndex = k + 1;
								selectedPoint = points
								.get(_pointIndex);
								_startDrag = true;
							}
							/*
							 * when the next point overlaps, take
							 * the one closer in height
							 */
							if (_startDrag
							&& _pointIndex < points.size() - 1) {
								int ctrlNext = (int) (points
								.get(_pointIndex + 1).getX() * ProfileStore.primaryRate.value);
								if (_e.getX() >= ctrlNext - 2
								&& _e.getX() <= ctrlNext + 2) {
									Rectangle _bounds2 = ((Envelope) _e
									.getSource())
									.getBounds();
									double _y2 = Math
									.min(
									Math
									.max(_e.getY(), 0.0),
									_bounds2.height);
									// Maps the pointer y to an automation value, with the top of
									// the envelope at +1 and the bottom at -1. For example, a
									// height of 100 and y = 25 give -1 + 75 * 2 / 100 = 0.5.
									double yy2 = -1.0
									+ (_bounds.height - _y2)
									* 2.0
									/ _bounds.height;
									// When two neighbouring points both lie within the 2 px
									// window, the one whose value is closer in squared distance to
									// the pointer value wins.
									double _dist = (yy2 - selectedPoint
									.getY())
									* (yy2 - selectedPoint
									.getY());
									double _nearby = (yy2 - points
									.get(_pointIndex + 1)
									.getY())
									* (yy2 - points
									.get(_pointIndex + 1)
									.getY());
									if (_nearby < _dist) {
										_pointIndex++;
										selectedPoint = points
										.get(_pointIndex);
									}
								}
							}
						}
					}
				}
			}
			// Catches events whose source is a lane or a clip itself, which the envelope hit test
			// above does not handle.
			for (int i = 0; i < tracks.length && _found == false; i++) {
				if (_e.getSource() == tracks[i]) {
					_trackIndex = i;
					_found = true;
				} else {
					for (int j = 0; j < tracks[i].clips.size() && _found == false; j++) {
						if (_e.getSource() == tracks[i].getClip(j)) {
							_trackIndex = i;
							_clipIndex = j;
							_found = true;
						}
					}
				}
			}
			if (_trackIndex < 0) {
				return;
			}
			PanelListener handler = (PanelListener) SynthManager.ui;
			handler.selectTrack(_trackIndex);
			// The point item is shown only when an automation point was hit.
			if (_pointIndex < 0) {
				infoPanel.twentySecondItem.setVisible(false);
				infoPanel.twentySecondItem.setVisible(false);
			} else {
				infoPanel.twentySecondItem.setVisible(true);
				infoPanel.twentySecondItem.setVisible(true);
			}
			// Clip items are hidden when no clip was hit. When one was hit, every clip on that
			// track is un-inverted and only the hit one is inverted, which makes it the selection
			// that the menu commands will read through getSelectedClip.
			if (_clipIndex < 0) {
				infoPanel.twelfthItem.setVisible(false);
				infoPanel.sixteenthItem.setVisible(false);
				infoPanel.twelfthItem.setVisible(false);
				infoPanel.thirteenthItem.setVisible(false);
				infoPanel.fourteenthItem.setVisible(false);
				infoPanel.fifteenthItem.setVisible(false);
				infoPanel.sixteenthItem.setVisible(false);
				infoPanel.nineteenthItem.setVisible(false);
				infoPanel.seventeenthItem.setVisible(false);
				infoPanel.thirteenthItem.setVisible(false);
				infoPanel.eighteenthItem.setVisible(false);
				infoPanel.twentyFirstItem.setVisible(false);
				infoPanel.fifteenthItem.setVisible(false);
				infoPanel.seventeenthItem.setVisible(false);
				infoPanel.twentiethItem.setVisible(false);
				infoPanel.fourteenthItem.setVisible(false);
			} else {
				for (int i = 0; i < tracks[_trackIndex].clips.size(); i++) {
					tracks[_trackIndex].getClip(i).setInverted(false);
				}
				tracks[_trackIndex].getClip(_clipIndex).setInverted(true);
				infoPanel.twelfthItem.setVisible(true);
				infoPanel.sixteenthItem.setVisible(true);
				infoPanel.twelfthItem.setVisible(true);
				infoPanel.thirteenthItem.setVisible(true);
				infoPanel.fourteenthItem.setVisible(true);
				infoPanel.fifteenthItem.setVisible(true);
				infoPanel.sixteenthItem.setVisible(true);
				infoPanel.nineteenthItem.setVisible(true);
				infoPanel.seventeenthItem.setVisible(true);
				infoPanel.thirteenthItem.setVisible(true);
				infoPanel.eighteenthItem.setVisible(true);
				infoPanel.twentyFirstItem.setVisible(true);
				infoPanel.fifteenthItem.setVisible(true);
				infoPanel.seventeenthItem.setVisible(true);
				infoPanel.twentiethItem.setVisible(true);
				infoPanel.fourteenthItem.setVisible(true);
			}
			// During playback the editing items are disabled; on a realtime track the clip items
			// are disabled as well, while on other tracks they stay usable.
			if (song.playing) {
				infoPanel.sixthItem.setEnabled(false);
				infoPanel.getSeventhItem().setEnabled(false);
				infoPanel.getEighthItem().setEnabled(false);
				infoPanel.twentyFirstItem.setEnabled(false);
				infoPanel.twentiethItem.setEnabled(false);
				infoPanel.nineteenthItem.setEnabled(false);
				if (song.getTrack(_trackIndex).realtime) {
					infoPanel.fourteenthItem.setEnabled(false);
					infoPanel.eighteenthItem.setEnabled(false);
					infoPanel.seventeenthItem.setEnabled(false);
					infoPanel.thirteenthItem.setEnabled(false);
					infoPanel.fifteenthItem.setEnabled(false);
				} else {
					infoPanel.fourteenthItem.setEnabled(true);
					infoPanel.eighteenthItem.setEnabled(true);
					infoPanel.seventeenthItem.setEnabled(true);
					infoPanel.thirteenthItem.setEnabled(true);
					infoPanel.fifteenthItem.setEnabled(true);
				}
			} else {
				infoPanel.sixthItem.setEnabled(true);
				infoPanel.getSeventhItem().setEnabled(true);
				infoPanel.getEighthItem().setEnabled(true);
				infoPanel.twentyFirstItem.setEnabled(true);
				infoPanel.twentiethItem.setEnabled(true);
				infoPanel.nineteenthItem.setEnabled(true);
				infoPanel.fourteenthItem.setEnabled(true);
				infoPanel.eighteenthItem.setEnabled(true);
				infoPanel.seventeenthItem.setEnabled(true);
				infoPanel.thirteenthItem.setEnabled(true);
				infoPanel.fifteenthItem.setEnabled(true);
			}
			// Turns the click into panel coordinates for the menu commands: x adds the source's
			// and the panel's x, and y also adds the heights of the ruler, statusBar and toolBar
			// above the scroll pane.
			int xx = (int) (_e.getX()
			+ ((Component) _e.getSource()).getBounds().getX() + getBounds()
			.getX());
			int yy = (int) (_e.getY()
			+ ((Component) _e.getSource()).getBounds().getY() + getBounds()
			.getY() + ruler.getBounds().getHeight() + statusBar
			.getBounds().getHeight() + toolBar.getBounds()
			.getHeight());
			infoPanel.selectedIndex = xx;
			infoPanel.lastIndex = yy;
			// The menu itself is placed at the event position relative to the source component.
			infoPanel.show((Component) _e.getSource(), _e.getX(), _e.getY());
		}
	}
	
	/**
	 * Starts a gesture for the current edit mode: mode 1 anchors a time selection, mode 3 grabs or
	 * inserts an automation point, and mode 2 prepares a clip move. The right button only opens
	 * the popup menu. A still-pending selection is first applied, and the shared render flag is
	 * set at the end of every non-popup press.
	 */
	@Override
	public final void mousePressed(MouseEvent _e) {
		if (SwingUtilities.isRightMouseButton(_e)) {
			showPopupMenu(_e);
			return;
		}
		// A pending range is applied to the lanes before a new gesture, which also resets both
		// ends to 0; during playback the range is left as it is.
		if (dragStart != dragEnd) {
			if (!song.playing) {
				applyOffsets();
			}
		}
		if (editMode.getCurrent() == 1) {
			if (!song.playing) {
				if (_e.getSource().getClass() == AutomationLane.class) {
					activeTrack = (AutomationLane) _e.getSource();
					// The anchor is stored in seconds in panel coordinates. For example, a click
					// at x=50 on a source whose x is 200, at 100 px/s, gives 2.5 s for both
					// dragStart and dragEnd.
					dragEnd = dragStart = (_e.getX() + (int) activeTrack
					.getBounds().getX())
					/ ProfileStore.primaryRate.value;
					pressed = true;
					updateSnapPoints((AppController) null);
				} else if (_e.getSource().getClass() == WaveformPanel.class
				|| _e.getSource().getClass() == AudioClip.class
				|| _e.getSource().getClass() == MidiAudioItem.class) {
					selectedClip = (AppController) _e.getSource();
					selectedClip.setInverted(true);
					// Only the pressed clip stays inverted, so it becomes the sole selection.
					for (int i = 0; i < tracks.length; i++) {
						for (int j = 0; j < tracks[i].clips.size(); j++) {
							if (selectedClip != tracks[i].getClip(j)) {
								tracks[i].getClip(j).setInverted(false);
							}
						}
					}
					dragEnd = dragStart = (_e.getX() + (int) ((Component) selectedClip)
					.getBounds().getX())
					/ ProfileStore.primaryRate.value;
					pressed = true;
					updateSnapPoints((AppController) null);
					boolean _found = false;
					// Finds the lane that owns the clip so the drag and release treat it as
					// active.
					for (int i = 0; i < tracks.length && _found == false; i++) {
						for (int j = 0; j < tracks[i].clips.size()
						&& _found == false; j++) {
							if (selectedClip == tracks[i].getClip(j)) {
								activeTrack = tracks[i];
								_found = true;
							}
						}
					}
				} else if (_e.getSource().getClass() == Envelope.class) {
					dragEnd = dragStart = (_e.getX() + (int) ((Envelope) _e
					.getSource()).getBounds().getX())
					/ ProfileStore.primaryRate.value;
					pressed = true;
					updateSnapPoints((AppController) null);
					boolean _found = false;
					for (int i = 0; i < tracks.length && _found == false; i++) {
						if (_e.getSource() == tracks[i].envelope) {
							activeTrack = tracks[i];
							_found = true;
						}
					}
				}
				// Revalidates every lane and selects the active lane's index both in the UI and in
				// selectedIndex.
				if (activeTrack != null) {
					for (int i = 0; i < tracks.length; i++) {
						tracks[i].revalidate();
						tracks[i].repaint();
						if (tracks[i] == activeTrack) {
							PanelListener handler = (PanelListener) SynthManager.ui;
							handler.selectTrack(i);
							selectedIndex = i;
						}
					}
					activeTrack.revalidate();
					activeTrack.repaint();
				}
			}
		}
		// Draw mode only acts on an envelope of a track that is not realtime, or when the song is
		// stopped. An undo entry is stored before the envelope changes. The loop stops at the
		// first matching envelope even when the track is not allowed.
		if (editMode.getCurrent() == 3) {
			AutomationLane _activeTrack = null;
			for (int i = 0; i < tracks.length; i++) {
				if (_e.getSource() == tracks[i].envelope) {
					if (!song.getTrack(i).realtime || !song.playing) {
						final AutomationLane _track = tracks[i];
						final MouseEvent _e2 = _e;
						boolean _changed = false;
						if (_track.envelope.isVisible()
						&& _track.envelope.automation != null) {
							{
								Undo.storeUndo(
								new Object[] {_track.envelope},
								Language
								.get(new ObfuscatedString(
								new long[] {
								-2589247414227155784L,
								-2472754425337501408L,
								-2723124659361053553L })
								.toString()), (byte) 0, 0,
								null);
							}
							boolean _found = false;
							Rectangle _bounds = _track.envelope.getBounds();
							double _y = Math.min(Math.max(
							_e2.getY(), 0.0), _bounds.height);
							double yy = -1.0
							+ (_bounds.height - _y)
							* 2.0 / _bounds.height;
							Automation points = _track.envelope.automation;
							/* grab a point, or insert one between two points */
							for (int k = 0; k < points.size() - 1
							&& _found == false; k++) {
								int ctrl0 = (int) (points.get(k)
								.getX() * ProfileStore.primaryRate.value);
								int ctrlf = (int) (points.get(
								k + 1).getX() * ProfileStore.primaryRate.value);
								if (_e2.getX() >= ctrl0 - 2
								&& _e2.getX() <= ctrl0 + 2) {
									// The grabbed or inserted point is stored in the static
									// AutomationLane.dragPoint, which the draw branch of
									// mouseDragged then moves.
									AutomationLane.dragPoint = points
									.get(k);
									_found = true;
								} else if (_e2.getX() >= ctrlf - 2
								&& _e2.getX() <= ctrlf + 2) {
									AutomationLane.dragPoint = points
									.get(k + 1);
									_found = true;
								} else if (_e2.getX() > ctrl0 + 2
								&& _e2.getX() < ctrlf - 2) {
									points.insertElementAt(
									new AutomationPoint(
									(float) (_e2
									.getX() /
									ProfileStore.primaryRate.value),
									(float) yy),
									k + 1);
									AutomationLane.dragPoint = points
									.get(k + 1);
									_found = true;
								}
							}
							if (_found) {
								_track.envelope.revalidate();
								_track.envelope.repaint();
								_changed = true;
							}
						}
						// Only reports the track to the secondary window when a point was grabbed
						// or inserted.
						if (_changed) {
							SynthManager.secondaryWindow.setValues(false, new int[] {i});
						}
						_activeTrack = _track;
					}
					break;
				}
			}
			if (_activeTrack != null) {
				for (int i = 0; i < tracks.length; i++) {
					tracks[i].revalidate();
					tracks[i].repaint();
					if (tracks[i] == _activeTrack) {
						PanelListener handler = (PanelListener) SynthManager.ui;
						handler.selectTrack(i);
						selectedIndex = i;
					}
				}
				_activeTrack.revalidate();
				_activeTrack.repaint();
			}
		}
		// Move mode accepts a press on a clip, or on an envelope over a clip, and sets up
		// dragStartX, dragged and the owning lane.
		if (editMode.getCurrent() == 2) {
			if (_e.getSource().getClass() == WaveformPanel.class
			|| _e.getSource().getClass() == AudioClip.class
			|| _e.getSource().getClass() == MidiAudioItem.class) {
				selectedClip = (AppController) _e.getSource();
				// Snap points are built without this clip so it cannot snap to its own edges.
				updateSnapPoints(selectedClip);
				dragStartX = _e.getX();
				dragged = true;
				boolean _found = false;
				for (int i = 0; i < tracks.length && _found == false; i++) {
					for (int j = 0; j < tracks[i].clips.size()
					&& _found == false; j++) {
						if (selectedClip == tracks[i].getClip(j)) {
							activeTrack = tracks[i];
							activeIndex = i;
							_found = true;
						}
					}
				}
			} else if (_e.getSource().getClass() == Envelope.class) {
				boolean _found = false;
				for (int i = 0; i < tracks.length && _found == false; i++) {
					if (_e.getSource() == tracks[i].envelope) {
						for (int j = 0; j < tracks[i].clips.size(); j++) {
							Rectangle _bounds = ((Component) tracks[i].getClip(j))
							.getBounds();
							// When several clips overlap at x, the one with the lower Z order
							// index, which Swing paints on top, becomes selectedClip.
							if (_e.getX() >= _bounds.x
							&& _e.getX() <= _bounds.x + _bounds.width) {
								activeIndex = i;
								activeTrack = tracks[activeIndex];
								if (selectedClip == null) {
									selectedClip = tracks[activeIndex]
									.getClip(j);
								} else {
									if (tracks[i]
									.getComponentZOrder((Component) tracks[i]
									.getClip(j)) < tracks[i]
									.getComponentZOrder((Component) selectedClip)) {
										selectedClip = tracks[activeIndex]
										.getClip(j);
									}
								}
								updateSnapPoints(selectedClip);
								dragStartX = _e.getX();
								dragged = true;
							}
						}
						_found = true;
					}
				}
			}
			if (activeTrack != null) {
				for (int i = 0; i < tracks.length; i++) {
					tracks[i].revalidate();
					tracks[i].repaint();
					if (tracks[i] == activeTrack) {
						PanelListener handler = (PanelListener) SynthManager.ui;
						handler.selectTrack(i);
						selectedIndex = i;
					}
				}
				activeTrack.revalidate();
				activeTrack.repaint();
			}
			// Other inverted clips are un-inverted and saved so that only the dragged clip stays
			// selected.
			if (selectedClip != null) {
				for (int i = 0; i < tracks.length; i++) {
					for (int j = 0; j < tracks[i].clips.size(); j++) {
						if (tracks[i].getClip(j) != selectedClip
						&& tracks[i].getClip(j).isInverted()) {
							tracks[i].getClip(j).setInverted(false);
							tracks[i].getClip(j).saveAll();
						}
					}
				}
				if (!selectedClip.isInverted()) {
					selectedClip.setInverted(true);
					selectedClip.saveAll();
				}
				RenderState.running = true;
			}
			// During playback a realtime track's clip may not be moved, so the gesture is
			// cancelled by clearing the clip and lane.
			if (song.playing && song.getTrack(activeIndex).realtime) {
				selectedClip = null;
				activeTrack = null;
			}
		}
		RenderState.running = true;
	}
	
	/**
	 * Ends the current gesture. It first requests focus so the key bindings work, then, for a move
	 * drag, places the clip, refreshes the track lengths and stores an undo record. For a
	 * selection it selects the clip under the pointer and puts the range in order. It then resets
	 * the gesture state, and when the song is stopped it places the playhead in modes 0 and 3 and
	 * reports draw-mode edits.
	 */
	@Override
	public final void mouseReleased(MouseEvent _e) {
		if (_e.getSource() == layeredPane) {
			requestFocusInWindow();
		} else {
			boolean _found = false;
			for (int i = 0; i < tracks.length && _found == false; i++) {
				if (_e.getSource() == tracks[i]
				|| _e.getSource() == tracks[i].envelope) {
					requestFocusInWindow();
					_found = true;
				}
				for (int j = 0; j < tracks[i].clips.size() && _found == false; j++) {
					if (_e.getSource() == tracks[i].getClip(j)) {
						requestFocusInWindow();
						_found = true;
					}
				}
			}
		}
		// The right button opens the menu, after focus is requested and before any gesture state
		// is reset.
		if (SwingUtilities.isRightMouseButton(_e)) {
			showPopupMenu(_e);
			return;
		}
		if (dragged && editMode.getCurrent() == 2
		&& selectedClip != null) {
			if (activeTrack != null) {
				int _temp = 0;
				// Finds the track that holds the clip after any cross-lane steps taken during the
				// drag.
				for (int i = 0; i < tracks.length; i++) {
					for (int j = 0; j < tracks[i].clips.size(); j++) {
						if (selectedClip == tracks[i].getClip(j)) {
							_temp = i;
							break;
						}
					}
				}
				EffectChain _chain = song.getTrack(_temp);
				// A clip may not be dropped on a track whose chain has a sidechain. It is moved
				// back to pendingMove.fromIndex, in the same steps as the cross-track move in
				// mouseDragged, but taken off its lane first, as that may be the same track.
				if (_chain.sidechain != null && pendingMove != null) {
					OptionPane
					.showMessageDialog(
					Language
					.get(new ObfuscatedString(
					new long[] {
					-2379797081546405661L,
					8963774026428725694L,
					-1810416158964444663L,
					-1016993104902419356L,
					9202608079400032777L,
					-4486827641225418616L,
					-7793892165489353883L })
					.toString()),
					Language
					.get(new ObfuscatedString(
					new long[] {
					-6275031527996981762L,
					-1537449072669915175L })
					.toString()),
					JOptionPane.ERROR_MESSAGE);
					/* put the clip back on the track it came from */
					int _index = pendingMove.fromIndex;
					{
						PanelListener handler = (PanelListener) SynthManager.ui;
						handler.selectTrack(_index);
					}
					tracks[_temp].removeClip(selectedClip);
					tracks[_index].addClip(selectedClip);
					selectedClip.setMonitoring(tracks[_index].chain.frozen);
					selectedClip.setLooping(tracks[_index].chain.soloed);
					selectedClip.setSolo(tracks[_index].chain.muted);
					selectedClip.setArmed(tracks[_index].chain.armed);
					selectedClip.setInverted(true);
					tracks[_index].chain
					.addProcessor((AudioEngine) selectedClip
					.getState());
					tracks[_temp].chain
					.removeProcessor(selectedClip
					.getState());
					if (tracks[_temp].expanded != tracks[_index].expanded) {
						Rectangle _bounds = ((JPanel) selectedClip)
						.getBounds();
						((JPanel) selectedClip).setBounds(_bounds.x,
						_bounds.y, _bounds.width,
						(int) tracks[_index].getBounds()
						.getHeight());
					}
					// The refused move leaves no undo step, and the next drag makes its own record.
					pendingMove = null;
					return;
				}
				// Sets the final position by shifting getScale() by the gap between getEnd() and
				// the target time. In mode 1 the target is snapTime; for example, getEnd() 3.0 and
				// snapTime 2.5 lower the scale by 0.5. In mode 2 the target is snapTime -
				// getTempo(), so the clip's far end lands on the snap. Otherwise the target is the
				// clip's pixel x divided by the rate.
				if (dragMode == 1) {
					double _offset = selectedClip.getEnd() - snapTime;
					selectedClip.setScale(selectedClip.getScale() - _offset);
				} else if (dragMode == 2) {
					double _offset = selectedClip.getEnd() - snapTime
					+ selectedClip.getTempo();
					selectedClip.setScale(selectedClip.getScale() - _offset);
				} else {
					double _offset = selectedClip.getEnd()
					- ((Component) selectedClip).getBounds().getX()
					/ ProfileStore.primaryRate.value;
					selectedClip.setScale(selectedClip.getScale() - _offset);
				}
				// The moved track's end time, the master bus end and every track's end are
				// refreshed, since the clip may now be the latest one.
				song.getTrack(_temp).updateTimeEnd(
				song.getTrack(_temp).getMaxDuration());
				dragMode = 0;
				song.masterBus
				.setAutomationTimeEnd(song.getMaxTrackLength());
				for (int i = 0; i < SynthManager.trackCount; i++) {
					song.getTrack(i).updateTimeEnd(
					song.getTrack(i).getMaxDuration());
					if (tracks[i].envelope.isVisible()) {
						tracks[i].envelope.repaint();
					}
				}
				((Component) selectedClip).repaint();
				activeTrack.revalidate();
				activeTrack.repaint();
				snapper.clear();
				snapTime = 0.0;
				// Completes the undo record: one changed index for a move within a lane, two when
				// the clip changed tracks; the same list goes to the secondary window.
				if (pendingMove != null) {
					pendingMove.toIndex = _temp;
					int[] _changed;
					if (pendingMove.fromIndex != pendingMove.toIndex) {
						_changed = new int[] {pendingMove.fromIndex, pendingMove.toIndex};
					} else {
						_changed = new int[] {_temp};
					}
					{
						Undo.storeUndo(new Object[] {pendingMove},
						Language
						.get(new ObfuscatedString(
						new long[] {
						2822318101805806448L,
						3861030859468417179L,
						4107181576096691855L })
						.toString()), (byte) 0, 0,
						_changed);
					}
					SynthManager.secondaryWindow.setValues(false, _changed);
					// A clip that crossed between lanes of different expanded state was resized
					// during the drag, so it is saved again.
					if (pendingMove.fromIndex != pendingMove.toIndex) {
						if (tracks[pendingMove.fromIndex].expanded != tracks[pendingMove.toIndex].expanded) {
							selectedClip.saveAll();
						}
					}
					pendingMove = null;
				}
				// Clears any lane's activeClip that no longer belongs to that lane, which happens
				// when the clip moved away.
				for (int i = 0; i < tracks.length; i++) {
					if (tracks[i].activeClip != null) {
						boolean _found = false;
						for (int j = 0; j < tracks[i].clips.size(); j++) {
							if (tracks[i].activeClip == tracks[i].clips
							.get(j)) {
								_found = true;
								break;
							}
						}
						if (_found == false) {
							tracks[i].activeClip = null;
						}
					}
				}
			}
		}
		// After a select-mode press, a release on the active lane or an envelope inverts the clip
		// under x and un-inverts and saves all others.
		if (pressed) {
			if (_e.getSource() == activeTrack
			|| _e.getSource().getClass() == Envelope.class) {
				for (int i = 0; i < activeTrack.clips.size(); i++) {
					if (_e.getX() >= ((Component) activeTrack.getClip(i)).getBounds()
					.getX()
					&& _e.getX() <= ((Component) activeTrack.getClip(i)).getBounds()
					.getX()
					+ ((Component) activeTrack.getClip(i)).getBounds()
					.getWidth()) {
						for (int j = 0; j < tracks.length; j++) {
							for (int k = 0; k < tracks[j].clips.size(); k++) {
								if (tracks[j].getClip(k) != activeTrack
								.getClip(i)
								&& tracks[j].getClip(k)
								.isInverted()) {
									tracks[j].getClip(k)
									.setInverted(false);
									tracks[j].getClip(k)
									.saveAll();
								}
							}
						}
						if (!activeTrack.getClip(i).isInverted()) {
							activeTrack.getClip(i).setInverted(true);
							activeTrack.getClip(i).saveAll();
						}
					}
				}
			}
			// Swaps the ends so dragStart <= dragEnd for later range operations such as
			// splitSelected.
			if (dragStart > dragEnd) {
				double _temp = dragStart;
				dragStart = dragEnd;
				dragEnd = _temp;
			}
		}
		// Resets all per-gesture state, whatever the mode.
		RenderState.running = true;
		pressed = false;
		overlay.marked = false;
		overlay.revalidate();
		overlay.repaint();
		dragged = false;
		activeTrack = null;
		activeIndex = 0;
		selectedClip = null;
		dragStartX = 0;
		// During playback the playhead is not moved and draw edits are not reported.
		if (song.playing) {
			return;
		}
		// && binds tighter than ||, so this runs in mode 0, or in mode 3 when the source is not an
		// envelope.
		if (editMode.getCurrent() == 0
		|| editMode.getCurrent() == 3
		&& _e.getSource().getClass() != Envelope.class) {
			int xx = _e.getX();
			/* clip events are relative to the clip */
			if (_e.getSource().getClass() == WaveformPanel.class
			|| _e.getSource().getClass() == AudioClip.class
			|| _e.getSource().getClass() == MidiAudioItem.class) {
				xx += ((Component) _e.getSource()).getX();
			}
			dragEnd = dragStart = xx / ProfileStore.primaryRate.value;
			updateSnapPoints((AppController) null);
			// The playhead moves only when a snap target is found near x; the selection anchor
			// then collapses onto the playhead's pixel position.
			snapTime = snapper.locate(xx);
			if (snapTime >= 0.0) {
				playhead.setValue(snapTime);
				dragEnd = dragStart = playhead.getPixels()
				/ ProfileStore.primaryRate.value;
			}
			snapper.clear();
		}
		// In draw mode the drag point is reset and, when the source is a track's envelope, that
		// track is reported as changed.
		if (editMode.getCurrent() == 3) {
			for (int i = 0; i < tracks.length; i++) {
				AutomationLane.resetDrag();
				if (tracks[i].envelope.automation != null
				&& _e.getSource() == tracks[i].envelope) {
					SynthManager.secondaryWindow.setValues(false, new int[] {i});
					return;
				}
			}
		}
	}
	
	@Override
	public final void mouseEntered(MouseEvent _e) {
		
	}
	
	@Override
	public final void mouseExited(MouseEvent _e) {
		
	}
	
	/**
	 * A double click while stopped opens the clip's audio in the main frame, either for a clip
	 * itself or for the clip under x on an envelope, and then returns. A single left click while
	 * stopped places the playhead, snapping if possible, and sets the song start, except on an
	 * envelope in draw mode. Every click then un-inverts all clips, re-selects the clicked clip or
	 * track, and syncs the check boxes.
	 */
	@Override
	public final void mouseClicked(MouseEvent _e) {
		if (_e.getClickCount() > 1 && !song.playing) {
			if (_e.getSource().getClass() == WaveformPanel.class
			|| _e.getSource().getClass() == AudioClip.class
			|| _e.getSource().getClass() == MidiAudioItem.class) {
				FileIndex.mainFrame.loadAudio(((AppController) _e
				.getSource()).getFile(), new File(
				((AppController) _e.getSource()).getState()
				.getPath()), null, 0.0F, 0.0F, null, null,
				true, true, false, false, true, null);
			}
			if (_e.getSource().getClass() == Envelope.class) {
				boolean _found = false;
				for (int i = 0; i < tracks.length && _found == false; i++) {
					if (_e.getSource() == tracks[i].envelope) {
						for (int j = 0; j < tracks[i].clips.size()
						&& _found == false; j++) {
							Rectangle _bounds = ((Component) tracks[i].getClip(j))
							.getBounds();
							if (_e.getX() >= _bounds.x
							&& _e.getX() <= _bounds.x + _bounds.width) {
								FileIndex.mainFrame.loadAudio(tracks[i]
								.getClip(j).getFile(),
								new File(tracks[i].getClip(j)
								.getState().getPath()),
								null, 0.0F, 0.0F, null,
								null, true, true, false, false,
								true, null);
								_found = true;
								break;
							}
						}
					}
				}
			}
			return;
		}
		if (SwingUtilities.isLeftMouseButton(_e) && !song.playing) {
			if (_e.getSource().getClass() != Envelope.class
			|| editMode.getCurrent() != 3) {
				int _xx = _e.getX();
				if (_e.getSource().getClass() == WaveformPanel.class
				|| _e.getSource().getClass() == AudioClip.class
				|| _e.getSource().getClass() == MidiAudioItem.class) {
					_xx += ((Component) _e.getSource()).getX();
				}
				// Places the playhead at x first, then snaps it if a target lies near; the song
				// start follows the final playhead value.
				playhead.setPixels(_xx);
				dragEnd = dragStart = _xx / ProfileStore.primaryRate.value;
				updateSnapPoints((AppController) null);
				snapTime = snapper.locate(_xx);
				if (snapTime >= 0.0) {
					playhead.setValue(snapTime);
					dragEnd = dragStart = playhead.getPixels()
					/ ProfileStore.primaryRate.value;
				}
				snapper.clear();
				song.setStartPosition(playhead.value);
			}
		}
		// Applies any remaining range, which also resets it to 0.
		if (dragStart != dragEnd) {
			if (!song.playing) {
				applyOffsets();
			}
		}
		// Clears every inversion, so the loops below leave at most the clicked clip selected.
		for (int i = 0; i < tracks.length; i++) {
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				tracks[i].getClip(j).setInverted(false);
			}
		}
		for (int i = 0; i < tracks.length; i++) {
			if (_e.getSource() == tracks[i]) {
				PanelListener handler = (PanelListener) SynthManager.ui;
				handler.selectTrack(i);
			}
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				if (_e.getSource() == tracks[i].getClip(j)) {
					PanelListener handler = (PanelListener) SynthManager.ui;
					handler.selectTrack(i);
					tracks[i].getClip(j).setInverted(true);
					// Brings the clicked clip to the front of its lane so it paints over clips it
					// overlaps.
					tracks[i].moveToFront((Component) tracks[i]
					.getClip(j));
					selectedIndex = i;
				}
			}
		}
		// A click on an envelope selects the first clip under x on that lane, in clip order, and
		// always selects the lane.
		if (_e.getSource().getClass() == Envelope.class) {
			for (int i = 0; i < tracks.length; i++) {
				if (_e.getSource() == tracks[i].envelope) {
					for (int j = 0; j < tracks[i].clips.size(); j++) {
						Rectangle _bounds = ((Component) tracks[i].getClip(j))
						.getBounds();
						if (_e.getX() >= _bounds.x
						&& _e.getX() <= _bounds.x + _bounds.width) {
							tracks[i].getClip(j).setInverted(true);
							tracks[i].moveToFront((Component) tracks[i]
							.getClip(j));
							selectedIndex = i;
							break;
						}
					}
					PanelListener handler = (PanelListener) SynthManager.ui;
					handler.selectTrack(i);
				}
			}
		}
		AppController _selected = getSelectedClip();
		if (_selected != null) {
			controlPanel.clipMuteBox.setState(_selected.isSolo());
			controlPanel.clipLockBox.setState(_selected.isSoloFlag());
		}
	}
	
	@Override
	public final void mouseMoved(MouseEvent _e) {
		
	}
	
	/**
	 * Handles drags for three modes. Mode 2 moves selectedClip with snapping and steps it one lane
	 * down or up when the pointer leaves its lane. Mode 1 extends the time selection. Mode 3 moves
	 * AutomationLane.dragPoint. The cross-lane steps return at once, so a fast vertical drag moves
	 * the clip one lane per event.
	 */
	@Override
	public final void mouseDragged(MouseEvent _e) {
		if (editMode.getCurrent() == 2 && dragged
		&& selectedClip != null) {
			// The undo record is made once, on the first event whose x differs from the press,
			// keeping the position and track from before the move.
			if (pendingMove == null && _e.getX() != dragStartX) {
				int subject = 0;
				for (int i = 0; i < tracks.length; i++) {
					for (int j = 0; j < tracks[i].clips.size(); j++) {
						if (selectedClip == tracks[i].getClip(j)) {
							subject = i;
							break;
						}
					}
				}
				pendingMove = new PageMoveState(this);
				pendingMove.page = selectedClip;
				pendingMove.position = selectedClip.getScale();
				pendingMove.fromIndex = subject;
			}
			SynthManager.secondaryWindow.setValues(false, null);
			final Rectangle _bounds = ((Component) selectedClip).getBounds();
			// Moves the clip by the pointer's travel since dragStartX; the result is clamped to x
			// >= 0 below.
			_bounds.x += _e.getX() - dragStartX;
			if (_e.getSource().getClass() != WaveformPanel.class
			&& _e.getSource().getClass() != AudioClip.class
			&& _e.getSource().getClass() != MidiAudioItem.class) {
				dragStartX = _e.getX();
			}
			_bounds.x = Math.max(_bounds.x, 0);
			dragMode = 0;
			// Tries to snap the clip's left edge first and the right edge second, and records
			// which one matched in dragMode for mouseReleased.
			snapTime = snapper.locate(_bounds.x);
			if (snapTime >= 0.0) {
				dragMode = 1;
				overlay.marked = true;
				overlay.setValue(snapTime);
				overlay.revalidate();
				overlay.repaint();
			} else {
				snapTime = snapper.locate(_bounds.x + _bounds.width);
				if (snapTime >= 0.0) {
					dragMode = 2;
					overlay.marked = true;
					overlay.setValue(snapTime);
					overlay.revalidate();
					overlay.repaint();
				} else {
					dragMode = 0;
					overlay.marked = false;
					overlay.revalidate();
					overlay.repaint();
				}
			}
			// Moves the clip's time along with its bounds so it plays from where it is drawn
			// during the drag.
			double _offset = selectedClip.getEnd()
			- _bounds.getX() / ProfileStore.primaryRate.value;
			selectedClip.setScale(selectedClip.getScale() - _offset);
			((Component) selectedClip).setBounds(_bounds);
			// The lane height used as the vertical limit; expanded lanes use 180 plus the same
			// addend.
			int _height = ProfileStore.pollSeconds
			+ ProfileStore.formatVersion;
			if (activeTrack.expanded) {
				_height = 180 + ProfileStore.formatVersion;
			}
			// For an envelope source, y is moved into lane coordinates by subtracting the lane's y
			// relative to the envelope's parent; other sources use their own y.
			if (_e.getSource() instanceof Envelope
			&& _e.getY()
			- (activeTrack.getY() - ((Envelope) _e.getSource())
			.getParent().getY()) > _height
			|| !(_e.getSource() instanceof Envelope)
			&& _e.getY() > _height) {
				/* dragged below the track: move the clip to the next track */
				boolean _shouldMove = false;
				// Moves the clip to the lane below unless it is already on the last one. It copies
				// the target chain's frozen, soloed, muted and armed flags into the clip's
				// monitoring, looping, solo and armed flags, and moves its processor between the
				// chains.
				if (activeIndex != tracks.length - 1) {
					int _target = activeIndex + 1;
					PanelListener handler = (PanelListener) SynthManager.ui;
					handler.selectTrack(_target);
					tracks[_target].addClip(selectedClip);
					tracks[activeIndex].removeClip(selectedClip);
					selectedClip.setMonitoring(tracks[_target].chain.frozen);
					selectedClip.setLooping(tracks[_target].chain.soloed);
					selectedClip.setSolo(tracks[_target].chain.muted);
					selectedClip.setArmed(tracks[_target].chain.armed);
					selectedClip.setInverted(true);
					tracks[_target].chain
					.addProcessor((AudioEngine) selectedClip.getState());
					tracks[activeIndex].chain
					.removeProcessor(selectedClip.getState());
					// Clip height follows the target lane when the two lanes differ in expanded
					// state.
					if (tracks[activeIndex].expanded != tracks[_target].expanded) {
						Rectangle _clipBounds = ((JPanel) selectedClip).getBounds();
						((JPanel) selectedClip).setBounds(_clipBounds.x,
						_clipBounds.y, _clipBounds.width,
						(int) tracks[_target].getBounds().getHeight());
					}
					_shouldMove = true;
				}
				if (_shouldMove) {
					activeIndex++;
					activeTrack = tracks[activeIndex];
				}
				return;
			}
			if (_e.getSource() instanceof Envelope
			&& _e.getY()
			- (activeTrack.getY() - ((Envelope) _e.getSource())
			.getParent().getY()) < 0
			|| !(_e.getSource() instanceof Envelope) && _e.getY() < 0) {
				/* dragged above the track: move the clip to the previous track */
				boolean _shouldMove = false;
				// Same steps as moving down, but to the lane above, and never above lane 0.
				if (activeIndex != 0) {
					int _target = activeIndex - 1;
					PanelListener handler = (PanelListener) SynthManager.ui;
					handler.selectTrack(_target);
					tracks[_target].addClip(selectedClip);
					tracks[activeIndex].removeClip(selectedClip);
					selectedClip.setMonitoring(tracks[_target].chain.frozen);
					selectedClip.setLooping(tracks[_target].chain.soloed);
					selectedClip.setSolo(tracks[_target].chain.muted);
					selectedClip.setArmed(tracks[_target].chain.armed);
					selectedClip.setInverted(true);
					tracks[_target].chain
					.addProcessor((AudioEngine) selectedClip.getState());
					tracks[activeIndex].chain
					.removeProcessor(selectedClip.getState());
					if (tracks[activeIndex].expanded != tracks[_target].expanded) {
						Rectangle _clipBounds = ((JPanel) selectedClip).getBounds();
						((JPanel) selectedClip).setBounds(_clipBounds.x,
						_clipBounds.y, _clipBounds.width,
						(int) tracks[_target].getBounds().getHeight());
					}
					_shouldMove = true;
				}
				if (_shouldMove) {
					activeIndex--;
					activeTrack = tracks[activeIndex];
				}
				return;
			}
		}
		// Select-mode drag: updating keeps a second event from running while the lanes are still
		// being redrawn.
		if (editMode.getCurrent() == 1 && pressed) {
			if (updating) {
				return;
			}
			updating = true;
			int xx = 0;
			// Clip and lane events are in local coordinates, so the source's x is added to get
			// panel coordinates.
			if (_e.getSource() == activeTrack) {
				xx = (int) activeTrack.getBounds().getX();
			} else if (_e.getSource() == selectedClip) {
				xx = (int) ((Component) selectedClip).getBounds().getX();
			}
			double temp = (_e.getX() + xx)
			/ ProfileStore.primaryRate.value;
			snapTime = snapper.locate((int) (temp * ProfileStore.primaryRate.value));
			if (snapTime >= 0.0) {
				temp = snapTime;
				overlay.marked = true;
				overlay.setValue(snapTime);
				overlay.revalidate();
				overlay.repaint();
			} else {
				overlay.marked = false;
				overlay.revalidate();
				overlay.repaint();
			}
			// Sends anchor, end and current position to each lane and clip in its own pixel
			// coordinates. For example, at 100 px/s with a clip at x=300, dragStart 2.0 s becomes
			// local pixel -100.
			for (int i = 0; i < tracks.length; i++) {
				double _offset = tracks[i].getBounds().getX();
				tracks[i].refreshLayout(
				(int) (dragStart * ProfileStore.primaryRate.value - _offset),
				(int) (dragEnd * ProfileStore.primaryRate.value - _offset),
				(int) (temp * ProfileStore.primaryRate.value - _offset));
				tracks[i].repaint();
				for (int j = 0; j < tracks[i].clips.size(); j++) {
					double _offsetC = ((Component) tracks[i].getClip(j))
					.getBounds().getX();
					tracks[i].getClip(j).setSelection(
					(int) (dragStart * ProfileStore.primaryRate.value - _offsetC),
					(int) (dragEnd * ProfileStore.primaryRate.value - _offsetC),
					(int) (temp * ProfileStore.primaryRate.value - _offsetC));
				}
			}
			// dragEnd holds the snapped time when a snap applied.
			dragEnd = temp;
			updating = false;
		}
		if (editMode.getCurrent() == 3) {
			for (int i = 0; i < tracks.length; i++) {
				if (tracks[i].envelope.automation != null
				&& _e.getSource() == tracks[i].envelope) {
					final AutomationLane _track = tracks[i];
					final MouseEvent _e2 = _e;
					// Draw-mode drag: time is clamped to 0 through the track's maximum duration,
					// and the value comes from y as in the press handler.
					double temp = _e2.getX()
					/ ProfileStore.primaryRate.value;
					/* keep the point inside the track length */
					temp = Math.max(0.0, Math.min(_track.chain.getMaxDuration(),
					temp));
					if (AutomationLane.dragPoint != null) {
						Rectangle _bounds = _track.envelope.getBounds();
						double _y = Math.min(Math.max(_e2.getY(),
						0.0), _bounds.height);
						double yy = -1.0
						+ (_bounds.height - _y)
						* 2.0 / _bounds.height;
						Automation points = _track.envelope.automation;
						/* keep the point between its neighbours */
						for (int k = 0; k < points.size(); k++) {
							if (AutomationLane.dragPoint == points.get(k)) {
								if (k < points.size() - 1
								&& temp > points.get(k + 1).getX()) {
									temp = Math.min(temp, points.get(k + 1).getX());
								}
								if (k > 0 && temp < points.get(k - 1).getX()) {
									temp = Math.max(temp, points.get(k - 1).getX());
								}
								break;
							}
						}
						/* the first and last points keep their time */
						if (AutomationLane.dragPoint == points.get(0)) {
							temp = 0.0;
						}
						if (AutomationLane.dragPoint == points.get(points.size() - 1)) {
							temp = AutomationLane.dragPoint.getX();
						}
						AutomationLane.dragPoint.setX((float) temp);
						AutomationLane.dragPoint.setY((float) yy);
						_track.envelope.revalidate();
						_track.envelope.repaint();
						return;
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Applies the pending range to every lane and clip, converting the range into each one's local
	 * pixel coordinates. For example, 1.0 to 2.0 s at 100 px/s gives 100 to 200 on a lane at x=0
	 * and 50 to 150 on a clip at x=50. Both ends are then reset to 0, so an equal pair means
	 * nothing pending.
	 */
	private void applyOffsets() {
		updating = true;
		Rectangle _bounds = new Rectangle(0, 0, 0, 0);
		for (int i = 0; i < tracks.length; i++) {
			_bounds = tracks[i].getBounds();
			tracks[i].setRange(
			(int) (dragStart * ProfileStore.primaryRate.value - _bounds
			.getX()),
			(int) (dragEnd * ProfileStore.primaryRate.value - _bounds
			.getX()));
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				_bounds = ((Component) tracks[i].getClip(j)).getBounds();
				tracks[i].getClip(j).setRange(
				(int) (dragStart * ProfileStore.primaryRate.value - _bounds
				.getX()),
				(int) (dragEnd * ProfileStore.primaryRate.value - _bounds
				.getX()));
			}
		}
		dragStart = 0.0;
		dragEnd = 0.0;
		updating = false;
	}
	
	/**
	 * Refreshes the strips and lanes and then scrolls so the chosen position is centred. _mode 0
	 * centres on the playhead, 1 on dragStart, 2 on the middle of the range, and any other value
	 * on dragEnd. For example, with mode 2, dragStart 4.0 and dragEnd 2.0, the centre is 2.0 + 1.0
	 * = 3.0 s. Unlike the mouse paths, clip cursors are offset by the clip's getScale() times the
	 * rate rather than by its bounds.
	 */
	public final void scrollToPlayhead(int _mode, boolean _offset) {
		ruler.revalidate();
		ruler.repaint();
		toolBar.revalidate();
		toolBar.repaint();
		statusBar.revalidate();
		statusBar.repaint();
		for (int i = 0; i < tracks.length; i++) {
			double _offsetref = tracks[i].getBounds().getX();
			tracks[i].setRange(
			(int) (dragStart * ProfileStore.primaryRate.value - _offsetref),
			(int) (dragEnd * ProfileStore.primaryRate.value - _offsetref));
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				double _offsetfile = tracks[i].getClip(j).getScale() *
				ProfileStore.primaryRate.value;
				tracks[i].getClip(j).setCursor(
				(int) (dragStart * ProfileStore.primaryRate.value - _offsetfile),
				(int) (dragEnd * ProfileStore.primaryRate.value - _offsetfile));
			}
			tracks[i].reloadDisplay(true, true, false);
		}
		int _cursor;
		if (_mode == 0) {
			_cursor = playhead.getPixels();
		} else if (_mode == 1) {
			_cursor = (int) (dragStart * ProfileStore.primaryRate.value);
		} else if (_mode == 2) {
			_cursor = (int) (ProfileStore.primaryRate.value * (Math
			.min(dragStart, dragEnd) + Math.abs(dragEnd - dragStart) / 2.0));
		} else {
			_cursor = (int) (dragEnd * ProfileStore.primaryRate.value);
		}
		// The target rectangle is one pixel high at the visible vertical middle and nearly the
		// view's width, placed so _cursor falls at its centre.
		Rectangle _bounds = new Rectangle(
		(int) (_cursor - layeredPane.getVisibleRect().getWidth() / 2.0 + 2.0),
		(int) (layeredPane.getVisibleRect().getY() + layeredPane
		.getVisibleRect().getHeight() / 2.0),
		(int) layeredPane.getVisibleRect().getWidth() - 2, 1);
		// Without _offset, the layered pane is first moved to x=0 and narrowed to two thirds of
		// its width before scrolling.
		if (!_offset) {
			Rectangle _scroll = layeredPane.getBounds();
			Rectangle _viewRect = new Rectangle(0, _scroll.y,
			(int) (_scroll.width / 1.5), _scroll.height);
			layeredPane.setBounds(_viewRect);
		}
		layeredPane.scrollRectToVisible(_bounds);
		RenderState.running = true;
	}
	
	/**
	 * Renders _file into the selected lane at the playhead time. On success it extends the master
	 * bus and every track end to the longest track, reports the lane as changed and returns the
	 * new panel; otherwise it returns null. The static missing-files list is emptied first.
	 */
	public final AppController importClip(AutomationEditor _handler, float _globalVolume,
	int _readBufferSize, File _file) {
		AudioClip.missingFiles.removeAllElements();
		MouseListener[] _handlers = {this, _handler};
		MouseMotionListener[] _motionHandlers = {this};
		WaveformPanel _renderResult;
		if ((_renderResult = tracks[selectedIndex].renderAt(
		playhead.value, _handlers, _motionHandlers, _globalVolume,
		_readBufferSize, _file)) != null) {
			song.masterBus
			.setAutomationTimeEnd(song.getMaxTrackLength());
			for (int i = 0; i < SynthManager.trackCount; i++) {
				song.getTrack(i).updateTimeEnd(
				song.getMaxTrackLength());
			}
			SynthManager.secondaryWindow.setValues(false, new int[] {selectedIndex});
			layeredPane.revalidate();
			layeredPane.repaint();
			return _renderResult;
		}
		return null;
	}
	
	/**
	 * Adds an audio clip to lane _index at the playhead's pixel position and registers this panel
	 * as its listener; a null result is passed back unchanged.
	 */
	public final WaveformPanel addAudioClip(final AudioFormat _format,
	int _begin, int _index, String _filename, String _artist, boolean _shift) {
		WaveformPanel _clip = tracks[_index].addAudioClip(_format, _begin,
		playhead.getPixels(), _filename, _artist, _shift);
		if (_clip != null) {
			_clip.addMouseListener(this);
			_clip.addMouseMotionListener(this);
		}
		return _clip;
	}
	
	/**
	 * Same as addAudioClip, for a MIDI clip.
	 */
	public final MidiAudioItem addMidiClip(AudioFormat _midiInput, int _index,
	String _filename, String _artist, boolean _shift) {
		MidiAudioItem _clip = tracks[_index].addMidiClip(_midiInput,
		playhead.getPixels(), _filename, _artist, _shift);
		if (_clip != null) {
			_clip.addMouseListener(this);
			_clip.addMouseMotionListener(this);
		}
		return _clip;
	}
	
	/**
	 * Moves the playhead to 0, applies any pending range, collapses the selection onto the
	 * playhead and scrolls the view back to its left edge.
	 */
	public final void rewindPlayhead() {
		playhead.setValue(0.0);
		if (dragStart != dragEnd) {
			applyOffsets();
		}
		dragEnd = dragStart = playhead.getPixels()
		/ ProfileStore.primaryRate.value;
		Rectangle _portRect = scrollPane.getViewport().getViewRect();
		_portRect.x = 0;
		layeredPane.scrollRectToVisible(_portRect);
	}
	
	/**
	 * Exports each lane and loads each resulting file into the main frame, then inverts the clip
	 * that uses that file so it becomes the selection, and sets each lane's height to 0. With
	 * _dragAndDrop, the indices of frozen lanes go to the secondary window; for example, frozen
	 * lanes 1 and 3 give {1, 3}.
	 */
	public final void reloadTracks(boolean _setEvents, boolean _dragAndDrop,
	boolean _resetCrop) {
		int _frozen = 0;
		for (int i = 0; i < tracks.length; i++) {
			if (tracks[i].chain.frozen) {
				_frozen++;
			}
			File _trackFile = tracks[i].exportTrack(_setEvents, _resetCrop);
			if (_trackFile != null) {
				FileIndex.mainFrame.loadAudio(_trackFile, _trackFile, null, 0.0F, 0.0F,
				null, null, false, false, false, false, true, null);
				for (int j = 0; j < tracks.length; j++) {
					for (int k = 0; k < tracks[j].clips.size(); k++) {
						tracks[j].getClip(k).setInverted(false);
					}
				}
				for (int k = 0; k < tracks[i].clips.size(); k++) {
					if (tracks[i].getClip(k).getFile().getPath().equals
					(_trackFile.getPath())) {
						tracks[i].getClip(k).setInverted(true);
						break;
					}
				}
			}
			tracks[i].setHeight(0);
		}
		if (_dragAndDrop) {
			int[] _tracks = new int[_frozen];
			int _j = 0;
			for (int i = 0; i < tracks.length; i++) {
				if (tracks[i].chain.frozen) {
					_tracks[_j] = i;
					_j++;
				}
			}
			SynthManager.secondaryWindow.setValues(false, _tracks);
		}
	}
		
	/**
	 * Swaps lane _index with the one above and returns true. Out of range returns false with a
	 * debug message, and index 0 returns false. Open effect dialogs that point at either index are
	 * swapped as well. selectedIndex is decremented whichever track was selected.
	 */
	public final boolean moveTrackUp(int _index) {
		if (_index < 0 || _index >= tracks.length) {
			Debug.print(new ObfuscatedString(new long[] {
			-3192020866714213478L, 19375965989482268L,
			-7332993802463438567L, 216340184172726529L,
			5414331070111757712L, -3634366579285163214L,
			-4105604017432716975L, -9206561184103463849L }).toString());
			return false;
		}
		if (_index == 0) {
			return false;
		}
		Rectangle _portRect = layeredPane.getVisibleRect();
		boolean _containsPlayhead = false;
		// Notes whether the lane started below the visible height, so it can be reloaded if the
		// swap brings it into view.
		if (tracks[_index].getBounds().getY() >= _portRect.getHeight()) {
			_containsPlayhead = true;
		}
		AutomationLane _holder = tracks[_index - 1];
		tracks[_index - 1] = tracks[_index];
		tracks[_index] = _holder;
		tracks[_index - 1].revalidate();
		tracks[_index - 1].repaint();
		tracks[_index].revalidate();
		tracks[_index].repaint();
		for (int i = 0; i < SynthManager.windows.size(); i++) {
			if (SynthManager.windows.get(i).dialog.getClass() == EffectEditDialog.class) {
				if (((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex == _index) {
					((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex = _index - 1;
				} else if (((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex == _index - 1) {
					((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex = _index;
				}
			}
		}
		selectedIndex--;
		// Lays the pane out at once so the bounds checked below are the new ones.
		layeredPane.getLayout().layoutContainer(layeredPane);
		if (_containsPlayhead) {
			if (tracks[_index - 1].getBounds().getY() < _portRect.getHeight()) {
				tracks[_index - 1].reloadDisplay(true, true, true);
			}
		}
		return true;
	}
	
	/**
	 * Mirror of moveTrackUp: swaps lane _index with the one below, refusing the last lane, and
	 * increments selectedIndex.
	 */
	public final boolean moveTrackDown(int _index) {
		if (_index < 0 || _index >= tracks.length) {
			Debug.print(new ObfuscatedString(new long[] {
			3322715254031067851L, 8452550773758707578L,
			3403913628358049602L, 7665738894980153363L,
			6246281870786865697L, -7010705035394688474L,
			-1853645347406258459L, 8626771517701465507L }).toString());
			return false;
		}
		if (_index == tracks.length - 1) {
			return false;
		}
		Rectangle _portRect = layeredPane.getVisibleRect();
		boolean _containsPlayhead = false;
		if (tracks[_index + 1].getBounds().getY() >= _portRect.getHeight()) {
			_containsPlayhead = true;
		}
		AutomationLane _holder = tracks[_index + 1];
		tracks[_index + 1] = tracks[_index];
		tracks[_index] = _holder;
		tracks[_index + 1].revalidate();
		tracks[_index + 1].repaint();
		tracks[_index].revalidate();
		tracks[_index].repaint();
		for (int i = 0; i < SynthManager.windows.size(); i++) {
			if (SynthManager.windows.get(i).dialog.getClass() == EffectEditDialog.class) {
				if (((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex == _index) {
					((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex = _index + 1;
				} else if (((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex == _index + 1) {
					((EffectEditDialog) SynthManager.windows.get(i).dialog).effectIndex = _index;
				}
			}
		}
		selectedIndex++;
		layeredPane.getLayout().layoutContainer(layeredPane);
		if (_containsPlayhead) {
			if (tracks[_index].getBounds().getY() < _portRect.getHeight()) {
				tracks[_index].reloadDisplay(true, true, true);
			}
		}
		return true;
	}
	
	/**
	 * _indices[i] is the old index of the track placed at i. For example, {2, 0, 1} puts old track
	 * 2 first. Each ColorEntry's indices are rewritten to the new positions, and indices missing
	 * from _indices are dropped.
	 */
	public final void reorderTracks(int[] _indices) {
		// Each entry's targets are taken out in reverse while their values are kept. Each old
		// index is looked up in _indices to get its new position, and positions not found are
		// dropped. The insert position is clamped to the current target range.
		for (int i = 0; i < lanes.size(); i++) {
			if (((ColorEntry) lanes.get(i)).targets.size() > 0) {
				int[] _existing = new int[((ColorEntry) lanes.get(i)).targets.size()];
				for (int j = ((ColorEntry) lanes.get(i)).targets.size() - 1; j >= 0; j--) {
					_existing[j] = ((ColorEntry) lanes.get(i)).getTarget(j);
					((ColorEntry) lanes.get(i)).remove(j);
				}
				for (int j = 0; j < _existing.length; j++) {
					int _element = 0;
					while (_element < _indices.length
					&& _indices[_element] != _existing[j]) {
						_element++;
					}
					if (_element < _indices.length) {
						int insertAt = 0;
						while (insertAt < ((ColorEntry) lanes.get(i)).targets.size()
						&& _element > ((ColorEntry) lanes.get(i)).getTarget(insertAt)) {
							insertAt++;
						}
						if (insertAt >= ((ColorEntry) lanes.get(i)).targets.size()) {
							insertAt = ((ColorEntry) lanes.get(i)).targets.
							size() - 1;
						}
						if (insertAt < 0) {
							insertAt = 0;
						}
						((ColorEntry) lanes.get(i)).insert(_element, true, insertAt);
					}
				}
			}
		}
		// Copies the old order first so each new slot reads a lane that has not yet been
		// overwritten.
		AutomationLane[] _defaultOrder = new AutomationLane[tracks.length];
		for (int i = 0; i < tracks.length; i++) {
			_defaultOrder[i] = tracks[i];
		}
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = _defaultOrder[_indices[i]];
		}
	}
	
	/**
	 * Sets lane _index's mute state; the index is not checked.
	 */
	public final void setTrackMute(int _index, boolean _state) {
		tracks[_index].setMute(_state);
	}
	
	/**
	 * Sets lane _index's solo state and recomputes dimming. A lane is dimmed when it is not soloed
	 * and some other lane is. For example, with three lanes and a solo on lane 0, lanes 1 and 2
	 * are dimmed. When lane _index is unsoloed, it is dimmed only if another lane still holds a
	 * solo.
	 */
	public final void setTrackSolo(int _index, boolean _state) {
		tracks[_index].setSolo(_state);
		if (!_state) {
			boolean _touched = false;
			for (int i = 0; i < tracks.length; i++) {
				if (i != _index) {
					if (tracks[i].chain.soloed) {
						_touched = true;
						break;
					}
				}
			}
			tracks[_index].setDimmed(_touched);
		}
		for (int i = 0; i < tracks.length; i++) {
			if (i != _index) {
				boolean _touched = false;
				for (int j = 0; j < tracks.length; j++) {
					if (j != _index && j != i) {
						if (tracks[j].chain.soloed) {
							_touched = true;
							break;
						}
					}
				}
				tracks[i].setDimmed((_touched
				|| tracks[_index].chain.soloed)
				&& !tracks[i].chain.soloed);
			}
		}
	}
	
	/**
	 * Sets lane _index's record state; the index is not checked.
	 */
	public final void setTrackRecord(int _index, boolean _state) {
		tracks[_index].setRecord(_state);
	}
	
	/**
	 * Clears lane _index, saves each of its clips, redraws it and starts a PostLoadRefresh thread
	 * for this panel, which is not added to threads.
	 */
	public final void renderTrack(int _index) {
		tracks[_index].clear();
		for (int i = 0; i < tracks[_index].clips.size(); i++) {
			tracks[_index].getClip(i).saveAll();
		}
		RenderState.running = true;
		tracks[_index].revalidate();
		tracks[_index].repaint();
		Thread thread = new Thread(new PostLoadRefresh(this));
		thread.setName(new ObfuscatedString(new long[] {
		-2180643781903491197L, 3568074000014629972L,
		3147587774153451599L }).toString());
		thread.start();
	}
	
	/**
	 * True when every lane reports ready, including when there are no lanes.
	 */
	public final boolean isAllTracksAvailable() {
		for (int i = 0; i < tracks.length; i++) {
			if (!tracks[i].isReady()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns the shortest length among lanes that hold clips, or 0.0 when none do.
	 */
	public final double getMinTrackLength() {
		int i = 0;
		while (i < tracks.length && tracks[i].clips.size() <= 0) {
			i++;
		}
		if (i >= tracks.length) {
			return 0.0;
		}
		double _minLength = tracks[i].getLength();
		for (int j = 1; j < tracks.length; j++) {
			if (tracks[j].clips.size() > 0) {
				_minLength = Math.min(_minLength,
				tracks[j].getLength());
			}
		}
		return _minLength;
	}
	
	/**
	 * Returns the longest chain duration among lanes with clips, or 0.0 when none have clips.
	 */
	public final double getMaxLength() {
		double _maxLength = 0.0;
		for (int i = 0; i < tracks.length; i++) {
			if (tracks[i].clips.size() > 0) {
				_maxLength = Math.max(_maxLength,
				tracks[i].chain.getMaxDuration());
			}
		}
		return _maxLength;
	}
	
	/**
	 * Rebuilds the snap targets from the owner's options. optionOne adds each clip's getEnd() and
	 * getStep() as targets, skipping _active. optionTwo adds a repeating grid from the status
	 * bar's tick offset and spacing, only when both are positive. optionThree adds the playhead.
	 * The static Marker.scale is set to the current rate for the lookups.
	 */
	private void updateSnapPoints(AppController _active) {
		snapper.clear();
		if (snapper.owner.optionOne) {
			for (int i = 0; i < tracks.length; i++) {
				for (int j = 0; j < tracks[i].clips.size(); j++) {
					AppController _recipient = tracks[i].getClip(j);
					if (_recipient != _active) {
						Marker _source = new Marker();
						_source.position = _recipient.getEnd();
						snapper.add(_source);
						_source = new Marker();
						_source.position = _recipient.getStep();
						snapper.add(_source);
					}
				}
			}
		}
		if (snapper.owner.optionTwo) {
			if (statusBar.tickOffset > 0.0
			&& statusBar.tickSpacing > 0.0) {
				Marker _snap = new Marker();
				_snap.position = statusBar.tickOffset;
				_snap.repeating = true;
				_snap.interval = statusBar.tickSpacing;
				snapper.add(_snap);
			}
		}
		if (snapper.owner.optionThree) {
			Marker _snap = new Marker();
			_snap.position = playhead.value;
			snapper.add(_snap);
		}
		Marker.scale = ProfileStore.primaryRate.value;
	}
	
	/**
	 * Runs process on every lane with this panel and _handler as listeners for any clips it
	 * creates.
	 */
	public final void processRangeTrackList(int _mode, float _globalVolume,
	int _index, AutomationEditor _handler) {
		MouseListener[] _handlers = {this, _handler};
		MouseMotionListener[] _motionHandlers = {this};
		for (int i = 0; i < tracks.length; i++) {
			tracks[i].process(_mode, _handlers, _motionHandlers,
			_globalVolume, _index);
		}
	}
	
	/**
	 * Sets mode 0 and gives lanes, clips and envelopes the default cursor.
	 */
	public final void setDefaultCursor() {
		for (int i = 0; i < tracks.length; i++) {
			tracks[i].setCursor(MouseCursor.m_defaultCursor);
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				((Component) tracks[i].getClip(j))
				.setCursor(MouseCursor.m_defaultCursor);
			}
			tracks[i].envelope.setCursor(MouseCursor.m_defaultCursor);
		}
		editMode.setCurrent((byte) 0);
	}
	
	public final void setSelectCursor() {
		for (int i = 0; i < tracks.length; i++) {
			tracks[i].setCursor(MouseCursor.m_selectCursor);
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				((Component) tracks[i].getClip(j))
				.setCursor(MouseCursor.m_selectCursor);
			}
			tracks[i].envelope.setCursor(MouseCursor.m_selectCursor);
		}
		editMode.setCurrent((byte) 1);
	}
	
	public final void setMoveCursor() {
		for (int i = 0; i < tracks.length; i++) {
			tracks[i].setCursor(MouseCursor.m_moveCursor);
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				((Component) tracks[i].getClip(j))
				.setCursor(MouseCursor.m_moveCursor);
			}
			tracks[i].envelope.setCursor(MouseCursor.m_moveCursor);
		}
		editMode.setCurrent((byte) 2);
	}
	
	/**
	 * Draw mode keeps the default cursor on lanes and clips and puts the draw cursor only on
	 * envelopes, where mode 3 edits happen.
	 */
	public final void setDrawCursor() {
		for (int i = 0; i < tracks.length; i++) {
			tracks[i].setCursor(MouseCursor.m_defaultCursor);
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				((Component) tracks[i].getClip(j))
				.setCursor(MouseCursor.m_defaultCursor);
			}
			tracks[i].envelope.setCursor(MouseCursor.m_drawCursor);
		}
		editMode.setCurrent((byte) 3);
	}
	
	/**
	 * Gathers every inverted clip in track and clip order.
	 */
	private Vector collectSelected() {
		Vector _holder = new Vector(0);
		for (int i = 0; i < tracks.length; i++) {
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				if (tracks[i].getClip(j).isInverted()) {
					_holder.add(tracks[i].getClip(j));
				}
			}
		}
		return _holder;
	}
	
	/**
	 * Returns the first inverted clip in track order, then clip order, or null.
	 */
	public final AppController getSelectedClip() {
		AppController _clip = null;
		boolean _found = false;
		for (int i = 0; i < tracks.length && _found == false; i++) {
			for (int j = 0; j < tracks[i].clips.size() && _found == false; j++) {
				if (tracks[i].getClip(j).isInverted()) {
					_clip = tracks[i].getClip(j);
					_found = true;
				}
			}
		}
		return _clip;
	}
	
	/**
	 * Returns the track of the first inverted clip, or 0 when none is inverted, so callers test
	 * getSelectedClip first.
	 */
	public final int getSelectedTrackIndex() {
		boolean _found = false;
		int _track = 0;
		for (int i = 0; i < tracks.length && _found == false; i++) {
			for (int j = 0; j < tracks[i].clips.size() && _found == false; j++) {
				if (tracks[i].getClip(j).isInverted()) {
					_track = i;
					_found = true;
				}
			}
		}
		return _track;
	}
	
	/**
	 * Replaces each selected clip with its rendered effect, storing an undo record per clip, and
	 * returns true. It shows an error and returns false when nothing is selected, and returns
	 * false when the user declines a confirmation; clips handled before that stay processed. Lanes
	 * are walked in reverse clip order so removing a clip does not shift the ones still to be
	 * visited.
	 */
	public final boolean bounceSelected() {
		Vector _holder = collectSelected();
		if (_holder.size() <= 0) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			9139974023939148473L, 7235547449864031976L,
			6492830239643217427L, -3377878315463717081L,
			2594483625438292750L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			-6275031527996981762L, -1537449072669915175L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		for (int i = 0; i < tracks.length; i++) {
			for (int j = tracks[i].clips.size() - 1; j >= 0; j--) {
				if (tracks[i].getClip(j).isInverted()) {
					boolean _duplicate = false;
					int _inputStream = -1;
					_inputStream = FileIndex
					.indexOf(tracks[i].getClip(j)
					.getFile());
					// _duplicate ends up true only when the file is indexed, not temporary and
					// used by no other clip; that case asks for confirmation and records the index
					// entry's file in the undo state.
					if (_inputStream >= 0
					&& !FileIndex.get(_inputStream).isTemp) {
						_duplicate = true;
						for (int m = 0; m < tracks.length && _duplicate == true; m++) {
							for (int n = tracks[m].clips.size() - 1; n >= 0
							&& _duplicate == true; n--) {
								if (tracks[m]
								.getClip(n)
								.getFile()
								.getPath()
								.equals(
								tracks[i]
								.getClip(j)
								.getFile()
								.getPath())) {
									if (tracks[m].getClip(n) != tracks[i]
									.getClip(j)) {
										_duplicate = false;
									}
								}
							}
						}
					}
					if (_duplicate) {
						Object[] options = {Language.get(
						new ObfuscatedString(
						new long[] {
						6532372001199128515L,
						-8631888292037574554L })
						.toString()), Language.get(
						new ObfuscatedString(
						new long[] {
						-418758752139280263L,
						1356599392383557378L })
						.toString())};
						int option;
						if ((option = OptionPane
						.showOptionDialog(
						Language
						.get(new ObfuscatedString(
						new long[] {
						-4536217994219109179L,
						-1797975880879745629L,
						-4800806503546253271L,
						-9210415579559439010L,
						-6048614543890186315L,
						8907327536949535400L,
						-3545080509509326627L,
						8801966091397721326L })
						.toString())
						+ ". "
						+ Language
						.get(new ObfuscatedString(
						new long[] {
						-5136699860938323948L,
						-5203005243162700135L,
						749844295989066469L,
						-8076731905561658720L })
						.toString()),
						Language.get(new ObfuscatedString(
						new long[] {
						-1855022858754940770L,
						-6030173063734104816L })
						.toString()),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null, options, options[0])) == JOptionPane.NO_OPTION) {
							return false;
						}
						if (option != JOptionPane.YES_OPTION) {
							return false;
						}
					}
					PageState pageState = null;
					pageState = new PageState(this);
					pageState.pageIndex = i;
					pageState.file = new File(tracks[i].getClip(j)
					.getFile().getPath());
					if (_duplicate == true) {
						final FileEntry source = FileIndex
						.get(_inputStream);
						pageState.file = new File(source.file.getPath());
					}
					// The undo state copies the clip's timing, flags, listeners and the lane's
					// crop so the clip can be rebuilt.
					pageState.offsetX = tracks[i].getClip(j).getScale();
					pageState.offsetY = tracks[i].getClip(j).getStart();
					pageState.zoom = tracks[i].getClip(j).getEnd();
					pageState.rotation = tracks[i].getClip(j)
					.getTempo();
					pageState.showGrid = tracks[i].getClip(j).isSoloFlag();
					pageState.showRulers = tracks[i].getClip(j).isSolo();
					pageState.dirty = tracks[i].getClip(j).isLocked();
					pageState.autoFit = tracks[i].getClip(j).isArmed();
					pageState.smoothing = tracks[i].getClip(j).isMuted();
					pageState.invert = tracks[i].getClip(j).isLooping();
					pageState.scale = song.format.getSampleRate();
					pageState.dpi = song.format.getSampleSizeInBits();
					pageState.mouseListeners = new MouseListener[((Component) tracks[i]
					.getClip(j)).getMouseListeners().length];
					for (int k = 0; k < pageState.mouseListeners.length; k++) {
						pageState.mouseListeners[k] = ((Component) tracks[i]
						.getClip(j))
						.getMouseListeners()[k];
					}
					pageState.mouseMotionListeners = new MouseMotionListener[((Component) tracks[i]
					.getClip(j)).getMouseMotionListeners().length];
					for (int k = 0; k < pageState.mouseMotionListeners.length; k++) {
						pageState.mouseMotionListeners[k] = ((Component) tracks[i]
						.getClip(j))
						.getMouseMotionListeners()[k];
					}
					pageState.cropX = tracks[i].cropX;
					pageState.cropY = tracks[i].cropY;
					{
						Undo.storeUndo(new Object[] {pageState},
						Language
						.get(new ObfuscatedString(
						new long[] {
						-725912211057874336L,
						5237606745778925456L,
						5694158054864741163L })
						.toString()), (byte) 0, 0,
						new int[] {i});
					}
					File file = tracks[i].getClip(j).getFile();
					int _track = -1;
					// Finds the clip's processor among the track's effects; setTrackChannel is
					// called with that index, and a missing one is only logged.
					for (int k = 0; k < song.getTrack(i)
					.effects.size(); k++) {
						if (song.getTrack(i).getEffect(k) == tracks[i]
						.getClip(j).getState()) {
							_track = k;
							break;
						}
					}
					if (_track >= 0) {
						song.setTrackChannel(i, _track);
					} else {
						Debug.print(new ObfuscatedString(new long[] {
						-4540022748723057378L, -1840129255512247587L,
						-7811668577965822040L, -1347169080551675866L,
						-5282992173977917715L, -3258574170717593992L,
						-7521269933228846874L, -4049329899230208339L })
						.toString());
					}
					AppController clip = tracks[i].getClip(j);
					tracks[i].removeClip(tracks[i].getClip(j));
					clip.isReady();
					if (!FileIndex.mainFrame.hasPath(file
					.getPath())) {
						FileIndex.mainFrame.release(file);
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Splits the lanes at the current range and returns true. No selected clip or an empty range
	 * shows an error and returns false. The ordered ends are copied before applyOffsets, because
	 * applyOffsets resets dragStart and dragEnd to 0.
	 */
	public final boolean splitSelected(MouseListener _handler) {
		Vector _holder = collectSelected();
		if (_holder.size() <= 0) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			9139974023939148473L, 7235547449864031976L,
			6492830239643217427L, -3377878315463717081L,
			2594483625438292750L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			-6275031527996981762L, -1537449072669915175L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		MouseListener[] _handlers = {this, _handler};
		MouseMotionListener[] _motionHandlers = {this};
		final double _start = Math.min(dragStart, dragEnd);
		final double _end = Math.max(dragStart, dragEnd);
		if (dragStart == dragEnd) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			4057411043108383487L, 1326784389872396340L,
			-3356600162174775046L, 123978501212912657L })
			.toString()),
			Language.get(new ObfuscatedString(new long[] {
			-6275031527996981762L, -1537449072669915175L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		applyOffsets();
		for (int i = 0; i < tracks.length; i++) {
			tracks[i].renderRange(_start, _end, _handlers, _motionHandlers,
			song.format.getSampleRate(), song.format.getSampleSizeInBits());
		}
		return true;
	}
	
	/**
	 * Deletes the selected clips and their files after confirmation, with the dialog defaulting to
	 * the second option. If any selected clip shares its file with another clip, a second
	 * confirmation is asked once, and agreeing removes those other clips too. Returns false when
	 * the user declines or nothing is selected.
	 */
	public final boolean deleteSelected() {
		Object[] options = {Language
		.get(new ObfuscatedString(new long[] {
		4564320826665643137L, 5098397917124675838L })
		.toString()), Language.get(new ObfuscatedString(
		new long[] {2506867547426360046L, -4725230401278315122L})
		.toString())};
		int option;
		if ((option = OptionPane
		.showOptionDialog(
		Language
		.get(new ObfuscatedString(new long[] {
		-5272915722107363547L, -1251548736457794559L,
		8266655746554237083L, 8396573936003237350L })
		.toString())
		+ new ObfuscatedString(new long[] {
		-8366071854303067803L, -3767620152252030771L })
		.toString()
		+ Language.get(new ObfuscatedString(
		new long[] {
		-4977664227054937329L, 3142236118456017599L,
		-7027550379456190943L,
		-1581614747873178692L }).toString()),
		Language.get(new ObfuscatedString(new long[] {
		-463100429484252350L, 1178943398628357035L })
		.toString()), JOptionPane.YES_NO_OPTION,
		JOptionPane.WARNING_MESSAGE, null, options,
		options[1])) == JOptionPane.NO_OPTION) {
			return false;
		}
		if (option != JOptionPane.YES_OPTION) {
			return false;
		}
		Vector _holder = collectSelected();
		if (_holder.size() <= 0) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			-2963933383987670066L, -4656008913263980602L,
			-2553516427745466741L, 7784678678020537206L,
			-4022500608390423659L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			-8167820740390788000L, 8720705580625950870L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		boolean _duplicate = false;
		for (int i = 0; i < tracks.length && _duplicate == false; i++) {
			for (int j = tracks[i].clips.size() - 1; j >= 0
			&& _duplicate == false; j--) {
				if (tracks[i].getClip(j).isInverted()) {
					for (int m = 0; m < tracks.length
					&& _duplicate == false; m++) {
						for (int n = tracks[m].clips.size() - 1; n >= 0
						&& _duplicate == false; n--) {
							if (tracks[i].getClip(j).getFile()
							.getPath().equals
							(
							tracks[m].getClip(n).getFile()
							.getPath())) {
								if (m != i || m == i
								&& n != j) {
									Object[] options2 = {Language
									.get(new ObfuscatedString(
									new long[] {
									4564320826665643137L,
									5098397917124675838L
									})
									.toString()), Language
									.get(new ObfuscatedString(
									new long[] {
									2506867547426360046L,
									-4725230401278315122L
									})
									.toString())};
									int option2;
									if ((option2 = OptionPane
									.showOptionDialog(
									Language
									.get(new ObfuscatedString(
									new long[] {
									-6912026098614062000L,
									-484708562189697605L,
									7100906811302414675L,
									-3869317112033600511L,
									8190455993518261679L })
									.toString())
									+ new ObfuscatedString(
									new long[] {
									-8366071854303067803L,
									-3767620152252030771L })
									.toString()
									+ Language
									.get(new ObfuscatedString(
									new long[] {
									-4977664227054937329L,
									3142236118456017599L,
									-7027550379456190943L,
									-1581614747873178692L })
									.toString()),
									Language.get(new ObfuscatedString(
									new long[] {
									-463100429484252350L,
									1178943398628357035L })
									.toString()),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE,
									null, options, options2[1])) == JOptionPane.NO_OPTION) {
										return false;
									}
									if (option2 != JOptionPane.YES_OPTION) {
										return false;
									}
									_duplicate = true;
								}
							}
						}
					}
				}
			}
		}
		// For each selected clip, every other clip with the same file path is closed and removed
		// first. When one sits earlier in the same lane, j is decremented so it still points at
		// the selected clip.
		for (int i = 0; i < tracks.length; i++) {
			for (int j = tracks[i].clips.size() - 1; j >= 0; j--) {
				if (tracks[i].getClip(j).isInverted()) {
					/* remove every other clip that uses the same file */
					for (int m = 0; m < tracks.length; m++) {
						for (int n = tracks[m].clips.size() - 1; n >= 0; n--) {
							if (tracks[i].getClip(j).getFile()
							.getPath().equals
							(
							tracks[m].getClip(n).getFile()
							.getPath())) {
								if (m != i || m == i
								&& n != j) {
									tracks[m].getClip(n).isReady();
									try {
										// Closes effect n for clip n, which relies on the track's
										// effect list matching the lane's clip order; a close
										// failure is logged and shown, and removal goes on.
										song.getTrack(m)
										.getEffect(n)
										.close();
									} catch (IOException e) {
										Debug.print(new ObfuscatedString(
										new long[] {
										-3702615746485502076L,
										5563380105120177562L,
										6376027246695527296L,
										-6449620426445599915L,
										-3495758045246962953L,
										4967014385680234313L })
										.toString() + e);
										OptionPane.showMessageDialog(
										Language
										.get(new ObfuscatedString(
										new long[] {
										3006824767923717812L,
										-5613367175550671175L,
										5641619304480911247L,
										9000448560831119920L })
										.toString()),
										Language.get(new ObfuscatedString(
										new long[] {
										-8167820740390788000L,
										8720705580625950870L })
										.toString()),
										JOptionPane.ERROR_MESSAGE);
									}
									tracks[m].removeClip(tracks[m].getClip(n));
									song.setTrackChannel(m, n);
									if (m == i && n < j) {
										j--;
									}
								}
							}
						}
					}
					File file = tracks[i].getClip(j).getFile();
					tracks[i].getClip(j).isReady();
					try {
						song.getTrack(i).getEffect(j)
						.close();
					} catch (IOException e) {
						Debug.print(new ObfuscatedString(new long[] {
						-3702615746485502076L, 5563380105120177562L,
						6376027246695527296L, -6449620426445599915L,
						-3495758045246962953L, 4967014385680234313L })
						.toString() + e);
						OptionPane.showMessageDialog(Language
						.get(new ObfuscatedString(
						new long[] {
						3006824767923717812L,
						-5613367175550671175L,
						5641619304480911247L,
						9000448560831119920L }).toString()),
						Language.get(new ObfuscatedString(
						new long[] {
						-8167820740390788000L,
						8720705580625950870L }).toString()),
						JOptionPane.ERROR_MESSAGE);
					}
					// The clip is removed, the file released from the main frame and then deleted
					// from disk; a failed delete only shows a message, and the track end time is
					// refreshed.
					tracks[i].removeClip(tracks[i].getClip(j));
					song.setTrackChannel(i, j);
					FileIndex.mainFrame.release(file);
					if (!DeleteFile.deleteFile(file, true)) {
						OptionPane
						.showMessageDialog(Language
						.get(new ObfuscatedString(new long[] {
						-200787348478528687L,
						-7706205345104812611L,
						-183116784857971405L,
						2359626480615739131L })
						.toString()),
						Language.get(new ObfuscatedString(
						new long[] {
						2034740999848879752L,
						-6878704311278472572L }).toString()),
						JOptionPane.ERROR_MESSAGE);
					}
					song.getTrack(i).updateTimeEnd(
					song.getTrack(i).getMaxDuration());
				}
			}
		}
		return true;
	}
	
	/**
	 * Opens a time dialog for the selected clip and applies it after an undo entry, returning true
	 * only when confirmed. With the linked option, the clip is shifted so getEnd() equals the
	 * start time. Otherwise the start is set snapped and getTempo() becomes end minus start; for
	 * example, 2.0 and 5.0 give 3.0.
	 */
	public final boolean toggleSelectedLoop() {
		AppController _recipient = getSelectedClip();
		if (_recipient == null) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			6600588770281724607L, -5647713090327403880L,
			-2842036139131149109L, -4082424073742219695L,
			5883056923970707340L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			2034740999848879752L, -6878704311278472572L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		int _track = getSelectedTrackIndex();
		final SplitTimesDialog _dialog = new SplitTimesDialog(new TimedSection(_recipient),
		SynthManager.mainWindow);
		_dialog.setLocationRelativeTo(this);
		_dialog.setModal(true);
		_dialog.setVisible(true);
		if (_dialog.confirmed) {
			DocumentStore _stateX = new DocumentStore();
			_stateX.addSample(_recipient);
			_stateX.addHandler(song.getTrack(_track));
			{
				Undo.storeUndo(new Object[] {_stateX},
				Language
				.get(new ObfuscatedString(new long[] {
				2336431337868100785L, 7935433689271860494L,
				188457348054649858L }).toString()), (byte) 0,
				0, new int[] { _track});
			}
			if (_dialog.linkedRadio.isSelected()) {
				_recipient.setScale(_recipient.getScale()
				+ _dialog.startTimeField.getTime()
				- _recipient.getEnd());
			} else {
				_recipient.setEndSnapped(_dialog.startTimeField.getTime(),
				false);
				_recipient.setTempo(_dialog.endTimeField.getTime()
				- _dialog.startTimeField.getTime());
			}
			song.getTrack(_track).updateTimeEnd(
			song.getTrack(_track).getMaxDuration());
			_recipient.saveAll();
			RenderState.running = true;
			tracks[_track].revalidate();
			tracks[_track].repaint();
			return true;
		}
		return false;
	}
	
	/**
	 * Lets the user pick a new file for the selected clip and swaps it in every lane for each clip
	 * using the old path, after storing one undo record for all of them. It then reloads the audio
	 * and starts a refresh thread. It returns false on every path, so the result does not tell
	 * whether a swap took place.
	 */
	public final boolean toggleSelectedLock() {
		AppController _recipient = getSelectedClip();
		if (_recipient == null) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			6600588770281724607L, -5647713090327403880L,
			-2842036139131149109L, -4082424073742219695L,
			5883056923970707340L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			2034740999848879752L, -6878704311278472572L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		Vector _formats = new Vector(0);
		_formats.add(new AudioFileFilter());
		_formats.add(new MidiFileFilter());
		_formats.add(new AudioFileFilter());
		final JFileChooser _dialog = new JFileChooser(
		_recipient.getFile().getParent());
		// Offers the MIDI filter as a choice and preselects the audio filter.
		_dialog.addChoosableFileFilter((FileFilter) _formats.get(1));
		_dialog.setFileFilter((FileFilter) _formats.get(0));
		boolean _confirmed = _dialog.showOpenDialog(SynthManager.mainWindow) == JFileChooser.APPROVE_OPTION;
		if (_confirmed
		&& !_recipient.getFile().getPath().equals(_dialog.getSelectedFile().getPath())) {
			boolean[] _tracks = new boolean[tracks.length];
			for (int i = 0; i < _tracks.length; i++) {
				_tracks[i] = false;
			}
			int _count = 0;
			DocumentStore _stateX = new DocumentStore();
			for (int i = 0; i < tracks.length; i++) {
				for (int j = 0; j < tracks[i].clips.size(); j++) {
					if (tracks[i].getClip(j).getFile().getPath()
					.equals(_recipient.getFile().getPath())) {
						_stateX.addHandler(song.getTrack(i));
						_stateX.addSample(tracks[i].getClip(j));
						_tracks[i] = true;
					}
				}
				if (_tracks[i]) {
					_count++;
				}
			}
			// Lists each track that held a matching clip once, in ascending order, for the undo
			// record.
			int[] _changed = new int[_count];
			int _k = 0;
			for (int i = 0; i < _tracks.length; i++) {
				if (_tracks[i]) {
					_changed[_k] = i;
					_k++;
				}
			}
			{
				Undo.storeUndo(new Object[] {_stateX},
				Language
				.get(new ObfuscatedString(new long[] {
				878703559847993427L, 7022392250290224518L,
				-5883777884816128038L, -75490848577688194L })
				.toString()), (byte) 0, 0, _changed);
			}
			final File _originalName = _dialog.getSelectedFile();
			boolean _failed = false;
			for (int i = 0; i < tracks.length; i++) {
				if (!tracks[i].replaceFile(new File(_recipient.getFile().getPath()),
				_originalName)) {
					_failed = true;
					break;
				}
			}
			if (_failed) {
				OptionPane
				.showMessageDialog(Language
				.get(new ObfuscatedString(new long[] {
				-6955535642384647372L,
				7667569969945635041L,
				-643719889593447929L,
				1479997186216500543L }).toString())
				+ " " + _originalName.getName(), Language
				.get(new ObfuscatedString(new long[] {
				-4827034038998544060L, -3372513785537809704L })
				.toString()), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			FileIndex.mainFrame.loadAudio(_recipient.getFile(), new File(
			_recipient.getState().getPath()), null, 0.0F, 0.0F,
			null, null, false, false, false, false, true,
			null);
			controller.updateLengthDisplay();
			Thread thread = new Thread(new PostLoadRefresh(this));
			thread.setName(new ObfuscatedString(new long[] {
			-2180643781903491197L, 3568074000014629972L,
			3147587774153451599L }).toString());
			thread.start();
			return false;
		}
		return false;
	}
	
	/**
	 * Stores an undo entry, then asks the selected clip to take the next free file name; returns
	 * null if that fails, with the undo entry already stored. On success it swaps the track's
	 * processor from the state captured before the rename to the clip's current state, reloads the
	 * audio and moves the work directory to the new file's folder.
	 */
	public final AppController duplicateSelected() {
		AppController _recipient = getSelectedClip();
		int _track = getSelectedTrackIndex();
		if (_recipient == null) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			6600588770281724607L, -5647713090327403880L,
			-2842036139131149109L, -4082424073742219695L,
			5883056923970707340L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			2034740999848879752L, -6878704311278472572L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		DocumentStore _stateX = new DocumentStore();
		_stateX.addHandler(song.getTrack(_track));
		_stateX.addSample(_recipient);
		int[] _changed = new int[] {_track};
		{
			Undo.storeUndo(new Object[] {_stateX},
			Language
			.get(new ObfuscatedString(new long[] {
			-4681653654002610738L, 7591305002302770958L,
			-2564318283299361159L, 760441252589157717L })
			.toString()), (byte) 0, 0, _changed);
		}
		AudioFile audio = _recipient.getState();
		String _name = NextFile.getNextFile(_recipient.getFile().getPath(),
		false);
		File _origFile = new File(_name);
		boolean _duplicate = _recipient.matchesName(_name, _origFile.getName());
		if (!_duplicate) {
			return null;
		}
		song.getTrack(_track).addProcessor((AudioEngine) _recipient
		.getState());
		song.getTrack(_track).removeProcessor(audio);
		FileIndex.mainFrame.loadAudio(new File(_recipient.getFile().getPath()),
		new File(_recipient.getState().getPath()), null, 0.0F, 0.0F,
		null, null, false, false, false, false, true,
		null);
		AppSettings.workDir = _origFile.getParent();
		SynthManager.secondaryWindow.setValues(false, _changed);
		return _recipient;
	}
	
	/**
	 * Flips the selected clip's mute using isSolo() as the current state, after an undo entry, and
	 * shows the result in clipMuteBox.
	 */
	public final boolean toggleSelectedLock2() {
		AppController _recipient = getSelectedClip();
		if (_recipient == null) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			6600588770281724607L, -5647713090327403880L,
			-2842036139131149109L, -4082424073742219695L,
			5883056923970707340L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			2034740999848879752L, -6878704311278472572L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		DocumentStore _item = new DocumentStore();
		_item.addSample(_recipient);
		{
			Undo.storeUndo(new Object[] {_item}, Language
			.get(new ObfuscatedString(new long[] {
			1416347977353842342L, 9148294095841574091L,
			-5975393325689197613L }).toString()), (byte) 0,
			0, new int[] {getSelectedTrackIndex()});
		}
		_recipient.setMuted(!_recipient.isSolo());
		controlPanel.clipMuteBox.setState(_recipient.isSolo());
		return true;
	}
	
	/**
	 * Flips the selected clip's lock using isSoloFlag() as the current state, after an undo entry,
	 * and shows the result in clipLockBox.
	 */
	public final boolean toggleSelectedLock3() {
		AppController _recipient = getSelectedClip();
		if (_recipient == null) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			6600588770281724607L, -5647713090327403880L,
			-2842036139131149109L, -4082424073742219695L,
			5883056923970707340L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			2034740999848879752L, -6878704311278472572L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		DocumentStore _item = new DocumentStore();
		_item.addSample(_recipient);
		{
			Undo.storeUndo(new Object[] {_item}, Language
			.get(new ObfuscatedString(new long[] {
			2784455096883024491L, -8051139216344302138L,
			-8007188806116348503L }).toString()), (byte) 0,
			0, new int[] {getSelectedTrackIndex()});
		}
		_recipient.setLocked(!_recipient.isSoloFlag());
		controlPanel.clipLockBox.setState(_recipient.isSoloFlag());
		return true;
	}
	
	/**
	 * Inserts a lane at _position, clamped to 0 through tracks.length after a debug message for
	 * out-of-range values. The new lane binds to song.getTrack(_index), so the song must already
	 * hold that track, and only this panel is added as its listener. ColorEntry targets at or
	 * after the index move up by one; for example, inserting at 1 turns {0, 1, 2} into {0, 2, 3}.
	 */
	public final void insertTrack(int _position) {
		if (_position < 0 || _position > tracks.length) {
			Debug.print(new ObfuscatedString(new long[] {
			-299143168904174995L, 1907001116363057470L,
			5332973384514648304L, 7460598391194441092L,
			3748697488162853247L, 4986294542151183928L,
			7294419807970696778L, -2781840627596975201L }).toString());
		}
		int _index = Math.min(Math.max(_position, 0),
		tracks.length);
		AutomationLane insertedTrack = new AutomationLane(this, this,
		song.getTrack(_index), dataSource, controller);
		layeredPane.add(insertedTrack, JLayeredPane.DEFAULT_LAYER);
		insertedTrack.addMouseListener(this);
		insertedTrack.addMouseMotionListener(this);
		AutomationLane[] _holdingArray = new AutomationLane[tracks.length + 1];
		for (int i = 0; i < _index; i++) {
			_holdingArray[i] = tracks[i];
		}
		_holdingArray[_index] = insertedTrack;
		for (int i = _index + 1; i < _holdingArray.length; i++) {
			_holdingArray[i] = tracks[i - 1];
		}
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = null;
		}
		tracks = _holdingArray;
		for (int i = 0; i < lanes.size(); i++) {
			for (int k = ((ColorEntry) lanes.get(i)).targets.size() - 1; k >= 0; k--) {
				if (((ColorEntry) lanes.get(i)).getTarget(k) >= _index) {
					((ColorEntry) lanes.get(i)).incrementTarget(k);
				}
			}
		}
	}
	
	/**
	 * Removes the lane at _pos, clamped to the valid range after a debug message, so at least one
	 * lane must exist. ColorEntry targets equal to the index are dropped and larger ones move
	 * down; for example, removing 1 turns {0, 1, 3} into {0, 2}.
	 */
	public final void removeTrack(int _pos) {
		if (_pos < 0 || _pos > tracks.length - 1) {
			Debug.print(new ObfuscatedString(new long[] {
			6783958723181630231L, 1687328466556212439L,
			-3319854969899099716L, -2549943895401157409L,
			-3427886919827825596L, -1605783933709216859L,
			-1994407650811881108L, 7130078009609404617L }).toString());
		}
		int _index = Math.min(Math.max(_pos, 0),
		tracks.length - 1);
		AutomationLane[] _holdingArray = new AutomationLane[tracks.length - 1];
		for (int i = 0; i < _index; i++) {
			_holdingArray[i] = tracks[i];
		}
		layeredPane.remove(tracks[_index]);
		for (int i = _index + 1; i < tracks.length; i++) {
			_holdingArray[i - 1] = tracks[i];
		}
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = null;
		}
		tracks = _holdingArray;
		for (int i = 0; i < lanes.size(); i++) {
			for (int k = ((ColorEntry) lanes.get(i)).targets.size() - 1; k >= 0; k--) {
				if (((ColorEntry) lanes.get(i)).getTarget(k) == _index) {
					((ColorEntry) lanes.get(i)).remove(k);
				} else if (((ColorEntry) lanes.get(i)).getTarget(k) > _index) {
					((ColorEntry) lanes.get(i)).decrementTarget(k);
				}
			}
		}
	}
	
	/**
	 * Moves the playhead one pixel at the current rate, never below 0, and updates the song start
	 * and window spacing. It scrolls when the playhead leaves the view, then applies any pending
	 * range and collapses the selection onto the playhead.
	 */
	public final void nudgePlayhead(boolean _forward) {
		double _pixels = playhead.value * ProfileStore.primaryRate.value;
		double _target;
		if (_forward) {
			_target = _pixels + 1.0;
		} else {
			_target = _pixels - 1.0;
		}
		playhead.setValue(Math.max(_target / ProfileStore.primaryRate.value, 0.0));
		song.setStartPosition(playhead.value);
		windowModel.setSpacing(playhead.value);
		int _x = playhead.getPixels();
		Rectangle visibleRect = layeredPane.getVisibleRect();
		if (_x > visibleRect.x + visibleRect.width) {
			Rectangle rectangle = new Rectangle(_x, visibleRect.y, _x + visibleRect.width - 5, visibleRect.height);
			layeredPane.scrollRectToVisible(rectangle);
		}
		if (_x < visibleRect.x) {
			Rectangle rectangle = new Rectangle(_x - visibleRect.width + 5, visibleRect.y, _x, visibleRect.height);
			layeredPane.scrollRectToVisible(rectangle);
		}
		playhead.revalidate();
		playhead.repaint();
		if (dragStart != dragEnd) {
			applyOffsets();
		}
		dragStart = dragEnd = playhead.getPixels() / ProfileStore.primaryRate.value;
	}
	
	/**
	 * Moves the playhead one pixel and extends the selection end to it, redrawing lanes and clips
	 * as a select drag does. For example, at 100 px/s a playhead at 2.0 s moving forward gives 201
	 * px and dragEnd 2.01 s. The redraw is skipped while updating is set.
	 */
	public final void nudgeSelectionEnd(boolean _forward) {
		double _pixels = playhead.value * ProfileStore.primaryRate.value;
		double _target;
		if (_forward) {
			_target = _pixels + 1.0;
		} else {
			_target = _pixels - 1.0;
		}
		playhead.setValue(Math.max(_target / ProfileStore.primaryRate.value, 0.0));
		int _x = playhead.getPixels();
		Rectangle visibleRect = layeredPane.getVisibleRect();
		if (_x > visibleRect.x + visibleRect.width) {
			Rectangle rectangle = new Rectangle(_x, visibleRect.y, _x + visibleRect.width - 5, visibleRect.height);
			layeredPane.scrollRectToVisible(rectangle);
		}
		if (_x < visibleRect.x) {
			Rectangle rectangle = new Rectangle(_x - visibleRect.width + 5, visibleRect.y, _x, visibleRect.height);
			layeredPane.scrollRectToVisible(rectangle);
		}
		playhead.revalidate();
		playhead.repaint();
		if (updating) {
			return;
		}
		updating = true;
		for (int i = 0; i < tracks.length; i++) {
			double _offset = tracks[i].getBounds().getX();
			tracks[i].refreshLayout(
			(int) (dragStart * ProfileStore.primaryRate.value - _offset),
			(int) (dragEnd * ProfileStore.primaryRate.value - _offset),
			(int) (_target - _offset));
			tracks[i].repaint();
			for (int j = 0; j < tracks[i].clips.size(); j++) {
				double _offsetC = ((Component) tracks[i].getClip(j)).getBounds().getX();
				tracks[i].getClip(j).setSelection(
				(int) (dragStart * ProfileStore.primaryRate.value - _offsetC),
				(int) (dragEnd * ProfileStore.primaryRate.value - _offsetC),
				(int) (_target - _offsetC));
			}
		}
		dragEnd = _target / ProfileStore.primaryRate.value;
		updating = false;
	}
	
	public final void showClipInfo() {
		AppController _recipient = getSelectedClip();
		if (_recipient == null) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			-9120352243781554299L, 3311182644244113549L,
			5199992540619818677L, 3618157837571883837L,
			-1893018801414659301L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			939261810037684909L, 2729022099633743314L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (_recipient.getClass() == WaveformPanel.class) {
			AudioFile _info = ((WaveformPanel) _recipient).getCurrentAudio();
			String _text = _info.getInfo(new ObfuscatedString(new long[] {
			-4074540647194552272L, 718325543023052633L }).toString(), true);
			TagSet _table = new TagSet();
			for (int i = 0; i < TagSet.fields.length; i++) {
				_table.put(TagSet.fields[i][0], _info.getInfo(TagSet.fields[i][0], true));
			}
			InfoDialog _dialog = new InfoDialog(_text, _table, SynthManager.mainWindow);
			_dialog.setLocationRelativeTo(this);
			_dialog.init();
			_dialog.setModal(true);
			_dialog.setVisible(true);
			return;
		}
		if (_recipient.getClass() == MidiAudioItem.class) {
			try {
				// Scans every MIDI track for the first meta event of that type and takes its data
				// after the status, type and length bytes; the text stays empty when none is
				// found, and read errors are logged.
				Sequence sequence = MidiSystem.getSequence(_recipient.getFile());
				String _text = "";
				boolean _found = false;
				if (sequence != null) {
					for (int i = 0; i < sequence.getTracks().length && _found == false; i++) {
						Track track = sequence.getTracks()[i];
						for (int j = 0; j < track.size() && _found == false; j++) {
							MidiEvent event = track.get(j);
							/* meta event of type 2 holds the copyright notice */
							if (event.getMessage().getStatus() == 255) {
								byte[] message = event.getMessage().getMessage();
								if (message[1] == 2) {
									byte[] _bytes = new byte[message.length - 3];
									for (int k = 0; k < _bytes.length; k++) {
										_bytes[k] = message[k + 3];
									}
									_text = new String(_bytes);
									_found = true;
								}
							}
						}
					}
				}
				TextDialog _dialog = new TextDialog(_text, SynthManager.mainWindow);
				_dialog.init();
				_dialog.setModal(true);
				_dialog.setLocationRelativeTo(this);
				_dialog.setVisible(true);
				return;
			} catch (IOException | InvalidMidiDataException e) {
				Debug.print(new ObfuscatedString(new long[] {
				-2580371068707868583L, 3761686700234324620L,
				3328506095652589609L, -6993990344548297931L,
				-6381952679672020494L, -9210427230022487134L,
				-3916521952061849524L }).toString() + e);
				return;
			}
		}
		if (_recipient.getClass() == AudioClip.class) {
			TextDialog _dialog = new TextDialog(((AudioClip) _recipient).description, SynthManager.mainWindow);
			_dialog.init();
			_dialog.setModal(true);
			_dialog.setLocationRelativeTo(this);
			_dialog.setVisible(true);
			return;
		}
		Debug.print(new ObfuscatedString(new long[] {
		-7654886812504003903L, 1503375684333784855L,
		4465416806150990205L, 9143852079847078922L,
		-4104132516025275375L, -6775391596584804161L,
		2258953120512904981L, 1625732480245342099L }).toString());
	}
	
	/**
	 * Opens a spectrum dialog for the selected clip over the pending range, or over 0.1 s from the
	 * playhead when there is none; for example, a playhead at 3.0 gives 3.0 to 3.1.
	 */
	public final void showRegionDialog() {
		AppController _recipient = getSelectedClip();
		if (_recipient == null) {
			OptionPane
			.showMessageDialog(Language
			.get(new ObfuscatedString(new long[] {
			-9120352243781554299L, 3311182644244113549L,
			5199992540619818677L, 3618157837571883837L,
			-1893018801414659301L }).toString()),
			Language.get(new ObfuscatedString(new long[] {
			939261810037684909L, 2729022099633743314L })
			.toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}
		double _start = playhead.value;
		double _end = _start + 0.1;
		if (dragStart != dragEnd) {
			_start = dragStart;
			_end = dragEnd;
		}
		SpectrumDialog _dialog = new SpectrumDialog(_recipient.getState(), _start, _end, SynthManager.mainWindow);
		_dialog.setLocationRelativeTo(this);
		_dialog.setModal(true);
		_dialog.setVisible(true);
	}
	
	/**
	 * True when any recorded thread is still alive; finished threads stay in the list.
	 */
	public final boolean hasRunningThreads() {
		threadLock.lock();
		try {
			for (int i = 0; i < threads.size(); i++) {
				if (((Thread) threads.get(i)).isAlive()) {
					return true;
				}
			}
			return false;
		} finally {
			threadLock.unlock();
		}
	}
	
	/**
	 * Returns the oldest recorded thread, or null when none was started.
	 */
	public final Thread getFirstThread() {
		threadLock.lock();
		try {
			if (threads.size() <= 0) {
				return null;
			}
			return (Thread) threads.get(0);
		} finally {
			threadLock.unlock();
		}
	}
	
	/**
	 * Starts a PageExportTask for _indices only when at least one of them is a realtime track.
	 * Older jobs are told to skip any track the new job covers; for example, an old job on {1, 2}
	 * and a new one on {2, 3} mark track 2 as skipped in the old job. The thread is recorded
	 * before the job, keeping both vectors in the same order.
	 */
	public final void startTrackJob(int[] _indices) {
		boolean _hasReal = false;
		for (int i = 0; i < _indices.length; i++) {
			if (song.getTrack(_indices[i]).realtime) {
				_hasReal = true;
				break;
			}
		}
		if (!_hasReal) {
			return;
		}
		PageExportTask _job = new PageExportTask(this);
		_job.pageIndices = _indices;
		_job.skipExport = new boolean[_indices.length];
		for (int i = 0; i < _indices.length; i++) {
			_job.skipExport[i] = false;
		}
		threadLock.lock();
		try {
			/* older jobs drop the tracks this job takes over */
			for (int i = 0; i < threads.size(); i++) {
				PageExportTask _other = (PageExportTask) threadJobs.get(i);
				for (int j = 0; j < _indices.length; j++) {
					int _track = _indices[j];
					for (int k = 0; k < _other.pageIndices.length; k++) {
						if (_track == _other.pageIndices[k]) {
							_other.skipExport[k] = true;
						}
					}
				}
			}
		} finally {
			threadLock.unlock();
		}
		Thread thread = new Thread(_job);
		thread.setName(new ObfuscatedString(new long[] {
		-6884695152088433226L, 1410139315991823844L }).toString());
		threadLock.lock();
		try {
			threads.add(thread);
		} finally {
			threadLock.unlock();
		}
		threadJobs.add(_job);
		thread.start();
	}
	
	/**
	 * Passes the enabled state to every lane.
	 */
	public final void setAllEnabled(boolean _enabled) {
		for (int i = 0; i < tracks.length; i++) {
			tracks[i].setEnabledState(_enabled);
		}
	}
}
