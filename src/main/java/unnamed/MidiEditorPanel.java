package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.MouseCursor;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.Undo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.Vector;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;

/**
 * The piano-roll of the sequence editor: a keyboard column on the left (header), and on the right
 * the marker strip, the time ruler, the selection strip and the scrolling note grid with the
 * playback cursor. Each note is a RoundedTogglePanel on the grid whose ControlId also plays on the
 * engine track of its channel. Tools: 0 edit (move a note, select time on the empty grid), 1
 * select, 2 move, 3 draw.
 */
public final class MidiEditorPanel extends JPanel implements MouseListener, MouseMotionListener, TrackModel
{
	public NotePanel noteGrid;
	public JScrollPane gridScroll;
	/** The playback cursor; its value is in seconds. */
	public UnitSlider zoomModel;
	public PianoKeyboardPanel keyboard;
	public JScrollPane keyboardScroll;
	public TrackPanel5 tempoView;
	public TimeRuler rulerView;
	public SelectionStrip velocityView;
	public JPanel headerPanel;
	public JPanel bottomPanel;
	public JPanel spacerPanel;
	public JLabel firstLabel, secondLabel, thirdLabel;
	public MainLayeredPane gridPane;

	public ConversionReader soundFont;
	public AudioEngine2 channelBank;
	public SearchPanel sidePanel;
	public RepaintListener refresher;
	public MouseCursor toolCursor;

	private TaskHost host;
	private Cancellable saver;
	private ActionListener listener;
	private ContextMenu2 contextMenu;
	private ControlPanel engine;
	private Vector markers = new Vector(0);

	/** The selection in seconds. */
	private double selectionStart, selectionEnd;
	private int pressX, pressY;
	private boolean dragged;
	private RoundedTogglePanel dragNote;
	private int dragKey;
	private long dragStart;

	public MidiEditorPanel(TaskHost host, Cancellable saver, AudioEngine2 channelBank, ActionListener listener, MouseListener mouseListener,
			ContextMenu2 contextMenu, ControlPanel engine, RepaintListener refresher, SearchPanel sidePanel)
	{
		this.host = host;
		this.saver = saver;
		this.channelBank = channelBank;
		this.listener = listener;
		this.contextMenu = contextMenu;
		this.engine = engine;
		this.sidePanel = sidePanel;
		this.refresher = null;
		toolCursor = new MouseCursor();

		zoomModel = new UnitSlider((byte) 3, false);
		noteGrid = new NotePanel(zoomModel, host, saver);
		noteGrid.addMouseListener(this);
		noteGrid.addMouseMotionListener(this);
		noteGrid.addMouseListener(mouseListener);
		gridPane = new MainLayeredPane(this);
		gridPane.add(noteGrid, javax.swing.JLayeredPane.DEFAULT_LAYER);
		gridScroll = new JScrollPane(gridPane);
		gridScroll.getVerticalScrollBar().setUnitIncrement(16);
		gridScroll.getHorizontalScrollBar().setUnitIncrement(16);
		gridScroll.getViewport().addChangeListener(e -> followGrid());

		keyboard = new PianoKeyboardPanel();
		keyboard.addMouseListener(mouseListener);
		keyboardScroll = new JScrollPane(keyboard, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		keyboardScroll.setBorder(null);
		keyboardScroll.setWheelScrollingEnabled(false);

		tempoView = new TrackPanel5((byte) 3, this, listener);
		rulerView = new TimeRuler((byte) 3);
		velocityView = new SelectionStrip();
		spacerPanel = new JPanel();
		firstLabel = new JLabel();
		secondLabel = new JLabel();
		thirdLabel = new JLabel();

		headerPanel = new JPanel(new PanelStackLayout(this));
		headerPanel.add(keyboardScroll);
		headerPanel.add(firstLabel);
		headerPanel.add(secondLabel);
		headerPanel.add(thirdLabel);
		headerPanel.add(spacerPanel);

		bottomPanel = new JPanel(new StripLayout(this));
		bottomPanel.add(gridScroll);
		bottomPanel.add(tempoView);
		bottomPanel.add(rulerView);
		bottomPanel.add(velocityView);

		setLayout(new SplitLayout(this));
		add(headerPanel);
		add(bottomPanel);

		bind(KeyEvent.VK_DELETE, 0, new RefreshAction(this));
		bind(KeyEvent.VK_ESCAPE, 0, new ClearAction(this));
		bind(KeyEvent.VK_PAGE_UP, 0, new PageUpAction(this));
		bind(KeyEvent.VK_PAGE_DOWN, 0, new PageDownAction(this));
		bind(KeyEvent.VK_UP, 0, new ScrollUpAction(this));
		bind(KeyEvent.VK_DOWN, 0, new ScrollDownAction(this));
		bind(KeyEvent.VK_UP, InputEvent.CTRL_DOWN_MASK, new ActivateAction(this));
		bind(KeyEvent.VK_DOWN, InputEvent.CTRL_DOWN_MASK, new DismissAction2(this));
		bind(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK, new EnableAction(this));
		bind(KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK, new DisableAction(this));

		soundFont = null;
		selectionStart = selectionEnd = 0.0;
		this.refresher = refresher;
	}

	private void bind(int key, int modifiers, javax.swing.Action action)
	{
		String name = action.getClass().getName();
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(key, modifiers), name);
		getActionMap().put(name, action);
	}

	/** Keeps the keyboard, the ruler and the marker strip in step with the grid's scrolling. */
	private void followGrid()
	{
		Rectangle r = gridScroll.getViewport().getViewRect();
		keyboardScroll.getViewport().setViewPosition(new Point(0, r.y));
		double seconds = r.x / ProfileStore.tertiaryRate.value;
		rulerView.offset = seconds;
		tempoView.offset = seconds;
		velocityView.repaint();
		rulerView.repaint();
		tempoView.revalidate();
		tempoView.repaint();
		if (refresher != null) refresher.updateVisibleTimes();
	}

	/** The start of the sequence in seconds. */
	public static double getStartTime()
	{
		return 0.0;
	}

	public final double getSelectionStart()
	{
		return selectionStart;
	}

	public final double getSelectionEnd()
	{
		return selectionEnd;
	}

	private void setSelectionTimes(double start, double end)
	{
		selectionStart = Math.max(0.0, Math.min(start, end));
		selectionEnd = Math.max(0.0, Math.max(start, end));
		double pps = ProfileStore.tertiaryRate.value;
		noteGrid.setSelection((int) (selectionStart * pps), (int) (selectionEnd * pps));
		velocityView.repaint();
	}

	/** Clears the time selection. */
	final void clearSelection()
	{
		setSelectionTimes(0.0, 0.0);
	}

	public final void scrollToStart()
	{
		Rectangle r = gridScroll.getViewport().getViewRect();
		gridScroll.getViewport().setViewPosition(new Point(0, r.y));
	}

	/** Empties the grid, the tracks and the markers before another sequence is loaded. */
	public final void reset()
	{
		removeNotes();
		noteGrid.reset();
		markers = new Vector(0);
		tempoView.replaceTracks(new Vector(0), false, false);
		clearSelection();
		zoomModel.setValue(0.0);
	}

	private void removeNotes()
	{
		for (int i = noteGrid.getComponentCount() - 1; i >= 0; i--)
		{
			if (noteGrid.getComponent(i) instanceof RoundedTogglePanel)
			{
				RoundedTogglePanel panel = (RoundedTogglePanel) noteGrid.getComponent(i);
				channelBank.getTrack(panel.model.slot).removeProcessor(panel.model);
				noteGrid.remove(i);
			}
		}
		noteGrid.selectedNote = null;
	}

	/**
	 * Loads the MIDI file into the grid and the engine. The progress dialog may be null.
	 */
	public final boolean loadMidi(String path, ProgressDialog progressDialog)
	{
		MidiFile file;
		try
		{
			file = new MidiFile(new File(path), ProfileStore.tertiaryRate, false);
		}
		catch (Exception e)
		{
			Debug.print("MIDI load: " + e);
			return false;
		}
		removeNotes();
		noteGrid.sequencer = file;
		Vector notes = SequenceRenderer.readNotes(file.getSequence(), file.getTickScale());
		for (int i = 0; i < notes.size(); i++)
		{
			ControlId note = (ControlId) notes.get(i);
			if (soundFont != null) soundFont.loadSample(note, note.program, note.getKey(), note.getVelocity(), note.bank, 1.0F);
			addNote(note);
		}
		markers = noteGrid.loadMarkers(tempoView, tempoView);
		tempoView.replaceTracks(markers, false, false);
		if (host instanceof SequenceEditorFrame) ((SequenceEditorFrame) host).readTempo();
		updateInstrumentList();
		gridPane.revalidate();
		noteGrid.revalidate();
		noteGrid.repaint();
		// the licence check gives the host its message and level before the host shows the file;
		// it finds no licence, so the engine keeps playing and rendering capped as its code sets
		noteGrid.checkVersion();
		return true;
	}

	private RoundedTogglePanel addNote(ControlId note)
	{
		RoundedTogglePanel panel = new RoundedTogglePanel(this, this);
		panel.model = note;
		noteGrid.add(panel);
		channelBank.getTrack(note.slot).addProcessor(note);
		return panel;
	}

	/**
	 * Asks for a MIDI file and opens it.
	 */
	public final boolean openMidi()
	{
		JFileChooser chooser = new JFileChooser(AppSettings.lastDir);
		MidiFileFilter filter = new MidiFileFilter();
		chooser.addChoosableFileFilter(filter);
		chooser.setFileFilter(filter);
		if (chooser.showOpenDialog(SynthManager.mainWindow) != JFileChooser.APPROVE_OPTION) return false;
		AppSettings.lastDir = chooser.getSelectedFile().getParent();
		return openMidiFile(chooser.getSelectedFile());
	}

	/**
	 * Opens a MIDI file: an open one is shown again, another one is registered with the file index
	 * (which keeps its working copy) and loaded.
	 */
	public final boolean openMidiFile(File f)
	{
		if (f == null || !f.exists())
		{
			OptionPane.showMessageDialog(String.valueOf(f), "MIDI", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		int k = indexOf(f);
		if (k < 0)
		{
			FileIndex.mainFrame.loadAudio(f, f, null, 0.0F, 0.0F, null, null, false, false, false, false, true, null);
			k = indexOf(f);
		}
		File working = k >= 0 ? FileIndex.get(k).file : f;
		if (!loadMidi(working.getPath(), null)) return false;
		AppSettings.addRecentImport(f);
		if (host instanceof SequenceEditorFrame) ((SequenceEditorFrame) host).menuBar.populateRecentFiles((SequenceEditorFrame) host);
		return true;
	}

	private static int indexOf(File f)
	{
		for (int i = 0; i < FileIndex.entries.size(); i++)
		{
			if (FileIndex.get(i) == null) continue;
			if (FileIndex.get(i).file != null && FileIndex.get(i).file.getPath().equals(f.getPath())) return i;
			if (FileIndex.get(i).savedFile != null && FileIndex.get(i).savedFile.getPath().equals(f.getPath())) return i;
		}
		return -1;
	}

	/**
	 * Closes the sequence: the grid and the engine tracks are emptied and an empty sequence takes
	 * its place.
	 */
	public final void closeMidi()
	{
		reset();
		updateInstrumentList();
		noteGrid.revalidate();
		noteGrid.repaint();
	}

	/**
	 * Saves the sequence to the file it was opened from, or asks for a name when it has none.
	 */
	public final boolean saveFile(ActionListener recentListener, MainMenuBar2 menuBar)
	{
		int k = noteGrid.sequencer == null ? -1 : indexOf(noteGrid.sequencer.getFile());
		if (k < 0 || FileIndex.get(k).savedFile == null) return saveFileAs(recentListener, menuBar);
		File target = FileIndex.get(k).savedFile;
		saver.cancel();
		if (!noteGrid.saveMidi(target, soundFont)) return false;
		FileIndex.get(k).modified = false;
		AppSettings.addRecentImport(target);
		menuBar.populateRecentFiles(recentListener);
		return true;
	}

	/**
	 * Asks for a MIDI file name (".mid" is added when there is no extension) and saves there.
	 */
	public final boolean saveFileAs(ActionListener recentListener, MainMenuBar2 menuBar)
	{
		if (noteGrid.sequencer == null) return false;
		JFileChooser chooser = new JFileChooser(AppSettings.lastDir);
		MidiFileFilter filter = new MidiFileFilter();
		chooser.addChoosableFileFilter(filter);
		chooser.setFileFilter(filter);
		if (chooser.showSaveDialog(SynthManager.mainWindow) != JFileChooser.APPROVE_OPTION) return true;
		File f = chooser.getSelectedFile();
		if (f.getName().indexOf('.') < 0) f = new File(f.getPath() + ".mid");
		if (f.exists() && JOptionPane.showConfirmDialog(SynthManager.mainWindow, f.getName() + "?", "MIDI", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
			return true;
		return saveTo(f, recentListener, menuBar);
	}

	final boolean saveTo(File f, ActionListener recentListener, MainMenuBar2 menuBar)
	{
		saver.cancel();
		if (!noteGrid.saveMidi(f, soundFont)) return false;
		int k = indexOf(noteGrid.sequencer.getFile());
		if (k >= 0)
		{
			FileIndex.get(k).savedFile = f;
			FileIndex.get(k).modified = false;
		}
		AppSettings.lastDir = f.getParent();
		AppSettings.addRecentImport(f);
		menuBar.populateRecentFiles(recentListener);
		return true;
	}

	/** Opens the scale, chord and pattern trainer. */
	public final void openFile()
	{
		PracticeDialog dialog = new PracticeDialog(SynthManager.mainWindow);
		dialog.setLocationRelativeTo(dialog.getOwner());
		dialog.setVisible(true);
	}

	public final boolean save(WriteInterface out)
	{
		if (!noteGrid.saveState(out)) return false;
		return toolCursor.save(out);
	}

	public final boolean load(ReadInterface in)
	{
		if (!noteGrid.loadState(in)) return false;
		return toolCursor.read(in);
	}

	public final void setSoundFont(ConversionReader reader)
	{
		if (soundFont != null && soundFont != reader) soundFont.close();
		soundFont = reader;
		keyboard.score = reader;
		keyboard.selectedIndex = 0;
	}

	/** Lists the sound font's presets in the side panel. */
	public final void populateInstruments()
	{
		Vector names = new Vector(0);
		if (soundFont != null)
			for (int i = 0; i < soundFont.entries.size(); i++) names.add(soundFont.getEntry(i).name);
		sidePanel.nameList.setListData(names);
		if (names.size() > 0) sidePanel.nameList.setSelectedIndex(0);
	}

	/** Selects in the side panel the preset of the selected note's channel. */
	public final void updateInstrumentList()
	{
		if (soundFont == null || noteGrid.selectedNote == null) return;
		for (int i = 0; i < soundFont.entries.size(); i++)
			if (soundFont.getEntry(i).kind == noteGrid.selectedNote.model.program && soundFont.getEntry(i).subkind == noteGrid.selectedNote.model.bank)
			{
				sidePanel.nameList.setSelectedIndex(i);
				sidePanel.nameList.ensureIndexIsVisible(i);
				return;
			}
	}

	// tools

	public final void selectNewSequenceTool()
	{
		toolCursor.setCurrent((byte) 0);
		noteGrid.setCursor(java.awt.Cursor.getDefaultCursor());
	}

	public final void selectForwardTool()
	{
		toolCursor.setCurrent((byte) 1);
		noteGrid.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.TEXT_CURSOR));
	}

	public final void selectBackwardTool()
	{
		toolCursor.setCurrent((byte) 2);
		noteGrid.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.MOVE_CURSOR));
	}

	public final void selectMoveEventsLeftTool()
	{
		toolCursor.setCurrent((byte) 3);
		noteGrid.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.CROSSHAIR_CURSOR));
	}

	/** The move tool, chosen from the note menu. */
	public final void useMoveTool()
	{
		engine.fourthPanel.markMove();
		selectBackwardTool();
	}

	// zoom

	/**
	 * Lays the grid out again after the time zoom changed by factor; mode 0 keeps the view's left
	 * time, 1 shows the selection from its start, 2 centres the selection, 3 shows it to its end.
	 */
	public final void zoom(int mode, boolean zoomIn)
	{
		double factor = zoomIn ? 1.5 : 1.0 / 1.5;
		double pps = ProfileStore.tertiaryRate.value;
		Rectangle r = gridScroll.getViewport().getViewRect();
		double left = r.x / (pps / factor);
		double width = r.width / pps;
		if (mode == 1) left = selectionStart;
		else if (mode == 2) left = (selectionStart + selectionEnd) / 2.0 - width / 2.0;
		else if (mode == 3) left = selectionEnd - width;
		ControlId.pixelScale = ProfileStore.scaledTotal / pps;
		setSelectionTimes(selectionStart, selectionEnd);
		gridPane.revalidate();
		noteGrid.revalidate();
		gridScroll.validate();
		gridScroll.getViewport().setViewPosition(new Point((int) Math.max(0, left * pps), r.y));
		rulerView.repaint();
		tempoView.revalidate();
		tempoView.repaint();
		noteGrid.repaint();
	}

	/** Lays the keyboard and the grid out again after the row height changed. */
	public final void relayoutPitch()
	{
		keyboard.updateLayout();
		keyboard.revalidate();
		keyboard.repaint();
		gridPane.revalidate();
		noteGrid.revalidate();
		noteGrid.repaint();
	}

	/** Zooms the pitch in or out as the tool bar's buttons do. */
	public final void zoomVertical(boolean zoomIn)
	{
		javax.swing.JButton b = zoomIn ? engine.secondPanel.thirdButton : engine.secondPanel.fourthButton;
		if (b.isEnabled()) b.doClick();
	}

	/** Zooms the time in or out as the tool bar's buttons do. */
	public final void zoomHorizontal(boolean zoomIn)
	{
		javax.swing.JButton b = zoomIn ? engine.secondPanel.firstButton : engine.secondPanel.secondButton;
		if (b.isEnabled()) b.doClick();
	}

	// notes

	private double snap(double seconds)
	{
		// one grid cell: the beat width in seconds, which the grid division and the zoom change
		ControlId.pixelScale = ProfileStore.scaledTotal / ProfileStore.tertiaryRate.value;
		double cell = ControlId.pixelScale;
		if (cell <= 0) return seconds;
		return Math.floor(seconds / cell) * cell;
	}

	private int keyAt(int y)
	{
		return Math.max(0, Math.min(127, 127 - (int) (y / ProfileStore.lengthSetting.value)));
	}

	private int undoId()
	{
		if (noteGrid.sequencer == null) return 0;
		int k = indexOf(noteGrid.sequencer.getFile());
		return k >= 0 ? FileIndex.get(k).undoId : 0;
	}

	private void storeUndo(Object undo, String name)
	{
		Object[] data = {undo};
		Undo.storeUndo(data, name, (byte) 3, undoId(), null);
		// the view's undo item is usable once there is something to undo
		if (host instanceof SequenceEditorFrame) ((SequenceEditorFrame) host).menuBar.undoItem.setEnabled(true);
	}

	private void select(RoundedTogglePanel panel)
	{
		if (noteGrid.selectedNote != null) noteGrid.selectedNote.setPressed(false);
		noteGrid.selectedNote = panel;
		if (panel != null)
		{
			panel.setPressed(true);
			updateInstrumentList();
		}
	}

	/**
	 * Inserts a note of one grid cell at the cursor on the selected channel with the selected
	 * preset, at middle C or at the selected note's key. Returns false when nothing was inserted.
	 */
	public final boolean insertNote()
	{
		int key = noteGrid.selectedNote != null ? noteGrid.selectedNote.model.getKey() : 60;
		return insertNoteAt(snap(zoomModel.value), key) != null;
	}

	private RoundedTogglePanel insertNoteAt(double time, int key)
	{
		if (noteGrid.sequencer == null || noteGrid.sequencer.getSequence() == null) return null;
		int channel = Math.max(0, sidePanel.selectionList.getMinSelectionIndex());
		double tickScale = noteGrid.sequencer.getTickScale();
		ControlId note = new ControlId(tickScale);
		note.channel = channel;
		note.slot = channel;
		note.setKey(key);
		note.setVelocity(100);
		note.startTick = (long) (time / tickScale);
		snap(time);
		note.endTick = note.startTick + Math.max(1, (long) (Math.max(ControlId.pixelScale, 0.05) / tickScale));
		int preset = sidePanel.nameList.getSelectedIndex();
		if (soundFont != null && preset >= 0 && preset < soundFont.entries.size())
		{
			note.program = soundFont.getEntry(preset).kind;
			note.bank = soundFont.getEntry(preset).subkind;
		}
		else
		{
			note.program = noteGrid.sequencer.getProgram(192 + channel);
			note.bank = noteGrid.sequencer.getController(176 + channel, 0, 32);
		}
		if (soundFont != null) soundFont.loadSample(note, note.program, key, note.getVelocity(), note.bank, 1.0F);
		RoundedTogglePanel panel = addNote(note);
		RemoveComponentUndo undo = new RemoveComponentUndo(this);
		undo.trackId = note.getTrackId();
		undo.slot = note.slot;
		undo.startTime = note.startTick;
		storeUndo(undo, "insert note");
		select(panel);
		noteGrid.revalidate();
		noteGrid.repaint();
		saver.cancel();
		if (refresher != null) refresher.updateLengthDisplay();
		return panel;
	}

	/** Removes the selected note; undo puts it back. */
	public final void deleteNote()
	{
		RoundedTogglePanel panel = noteGrid.selectedNote;
		if (panel == null) return;
		RestoreComponentsUndo undo = new RestoreComponentsUndo(this);
		undo.components.add(panel);
		storeUndo(undo, "delete note");
		channelBank.getTrack(panel.model.slot).removeProcessor(panel.model);
		noteGrid.remove(panel);
		noteGrid.selectedNote = null;
		noteGrid.revalidate();
		noteGrid.repaint();
		saver.cancel();
		if (refresher != null) refresher.updateLengthDisplay();
	}

	/** Moves the selected note one grid cell later. */
	public final boolean nudgeNote()
	{
		RoundedTogglePanel panel = noteGrid.selectedNote;
		if (panel == null || noteGrid.sequencer == null) return false;
		snap(0.0);
		long ticks = Math.max(1, (long) (ControlId.pixelScale / noteGrid.sequencer.getTickScale()));
		return moveNote(panel, panel.model.getKey(), panel.model.startTick + ticks);
	}

	/**
	 * Edits the selected note in the note dialog: its preset (from the sound font's list, which the
	 * dialog can search), key, velocity, and start and end times, which become ticks through the
	 * sequence's tick scale.
	 */
	public final boolean editNote()
	{
		RoundedTogglePanel panel = noteGrid.selectedNote;
		if (panel == null || noteGrid.sequencer == null) return false;
		ControlId note = panel.model;
		Vector names = new Vector(0);
		int preset = -1;
		if (soundFont != null)
			for (int i = 0; i < soundFont.entries.size(); i++)
			{
				names.add(soundFont.getEntry(i).name);
				if (preset < 0 && soundFont.getEntry(i).kind == note.program && soundFont.getEntry(i).subkind == note.bank) preset = i;
			}
		TimeRangeDialog2 dialog = new TimeRangeDialog2(SynthManager.mainWindow, names, preset, soundFont != null, note.getKey(), note.getVelocity(),
				note.getStartTime(), note.getEndTime());
		dialog.setModal(true);
		dialog.setLocationRelativeTo(dialog.getOwner());
		dialog.setVisible(true);
		if (!dialog.confirmed) return false;
		double tickScale = noteGrid.sequencer.getTickScale();
		long start = Math.round(dialog.startTime / tickScale);
		int choice = dialog.firstCombo.getSelectedIndex();
		int program = choice >= 0 ? soundFont.getEntry(choice).kind : note.program;
		int bank = choice >= 0 ? soundFont.getEntry(choice).subkind : note.bank;
		return changeNote(panel, dialog.getSecondValue(), start, Math.max(start + 1, Math.round(dialog.endTime / tickScale)), dialog.getSpinnerValue(),
				program, bank);
	}

	/** Gives the note a new key and start, keeping its length. */
	private boolean moveNote(RoundedTogglePanel panel, int key, long startTick)
	{
		long start = Math.max(0, startTick);
		ControlId note = panel.model;
		return changeNote(panel, key, start, start + note.endTick - note.startTick, note.getVelocity(), note.program, note.bank);
	}

	/**
	 * Gives the note its new values; stores the undo, voices it again and writes the working copy.
	 * Returns false when nothing changed.
	 */
	private boolean changeNote(RoundedTogglePanel panel, int key, long startTick, long endTick, int velocity, int program, int bank)
	{
		ControlId note = panel.model;
		if (key == note.getKey() && startTick == note.startTick && endTick == note.endTick && velocity == note.getVelocity() && program == note.program
				&& bank == note.bank) return false;
		EditUndoState undo = new EditUndoState(noteGrid, soundFont);
		undo.key = note.getKey();
		undo.velocity = note.getVelocity();
		undo.track = note.program;
		undo.channel = note.bank;
		undo.startTick = note.startTick;
		undo.endTick = note.endTick;
		note.startTick = startTick;
		note.endTick = endTick;
		note.setKey(key);
		note.setVelocity(velocity);
		note.program = program;
		note.bank = bank;
		undo.originalKey = note.getKey();
		undo.originalChannel = note.channel;
		undo.originalStartTick = note.startTick;
		storeUndo(undo, "edit note");
		if (soundFont != null) soundFont.loadSample(note, note.program, note.getKey(), note.getVelocity(), note.bank, 1.0F);
		noteGrid.revalidate();
		noteGrid.repaint();
		saver.cancel();
		if (refresher != null) refresher.updateLengthDisplay();
		return true;
	}

	// mouse

	@Override
	public final void mouseClicked(MouseEvent e)
	{
	}

	@Override
	public final void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public final void mouseExited(MouseEvent e)
	{
	}

	@Override
	public final void mousePressed(MouseEvent e)
	{
		grabFocus();
		dragged = false;
		if (e.isPopupTrigger())
		{
			contextMenu.show(e.getComponent(), e.getX(), e.getY());
			return;
		}
		Point p = javax.swing.SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), noteGrid);
		pressX = p.x;
		pressY = p.y;
		dragNote = null;
		if (e.getSource() instanceof RoundedTogglePanel)
		{
			RoundedTogglePanel panel = (RoundedTogglePanel) e.getSource();
			select(panel);
			byte tool = toolCursor.getCurrent();
			if (tool == 0 || tool == 2)
			{
				dragNote = panel;
				dragKey = panel.model.getKey();
				dragStart = panel.model.startTick;
			}
			return;
		}
		if (e.getSource() != noteGrid) return;
		select(null);
		double time = p.x / ProfileStore.tertiaryRate.value;
		if (toolCursor.getCurrent() == 3)
		{
			insertNoteAt(snap(time), keyAt(p.y));
			return;
		}
		if (!channelBank.playing) zoomModel.setValue(time);
		if (toolCursor.getCurrent() == 0 || toolCursor.getCurrent() == 1) setSelectionTimes(time, time);
	}

	@Override
	public final void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			contextMenu.show(e.getComponent(), e.getX(), e.getY());
			return;
		}
		if (dragNote != null && dragged && noteGrid.sequencer != null)
		{
			Point p = javax.swing.SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), noteGrid);
			double dt = (p.x - pressX) / ProfileStore.tertiaryRate.value;
			int key = keyAt(p.y) - keyAt(pressY) + dragKey;
			long start = dragStart + (long) (dt / noteGrid.sequencer.getTickScale());
			double snapped = snap(start * noteGrid.sequencer.getTickScale());
			moveNote(dragNote, key, Math.round(snapped / noteGrid.sequencer.getTickScale()));
			noteGrid.revalidate();
		}
		dragNote = null;
	}

	@Override
	public final void mouseDragged(MouseEvent e)
	{
		dragged = true;
		Point p = javax.swing.SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), noteGrid);
		if (dragNote != null)
		{
			Rectangle b = dragNote.getBounds();
			dragNote.setLocation(b.x + p.x - pressX - (b.x - (int) (dragStart * noteGrid.sequencer.getTickScale() * ProfileStore.tertiaryRate.value)),
					(int) ((127 - (keyAt(p.y) - keyAt(pressY) + dragKey)) * ProfileStore.lengthSetting.value));
			return;
		}
		if (e.getSource() == noteGrid && (toolCursor.getCurrent() == 0 || toolCursor.getCurrent() == 1))
			setSelectionTimes(pressX / ProfileStore.tertiaryRate.value, Math.max(0, p.x) / ProfileStore.tertiaryRate.value);
	}

	@Override
	public final void mouseMoved(MouseEvent e)
	{
	}

	// markers (TrackModel)

	@Override
	public final JFrame getFrame()
	{
		return SynthManager.mainWindow;
	}

	@Override
	public final Vector getTrackList()
	{
		return markers;
	}

	@Override
	public final boolean editable()
	{
		return !channelBank.playing;
	}

	@Override
	public final void setDirty(boolean dirty)
	{
		saver.cancel();
	}

	/** Adds the marker to the list and to the sequence. */
	@Override
	public final void insertTrack(TriangleIndicator marker)
	{
		if (!markers.contains(marker)) markers.add(marker);
		noteGrid.addMarker(marker);
	}

	/** Takes the marker out of the list and its event out of the sequence. */
	@Override
	public final void removeTrack(TriangleIndicator marker)
	{
		markers.remove(marker);
		if (noteGrid.sequencer == null || noteGrid.sequencer.getSequence() == null) return;
		Sequence sequence = noteGrid.sequencer.getSequence();
		long tick = (long) (marker.value / noteGrid.sequencer.getTickScale());
		for (Track track : sequence.getTracks())
			for (int i = track.size() - 1; i >= 0; i--)
			{
				MidiEvent event = track.get(i);
				if (event.getMessage() instanceof MetaMessage && ((MetaMessage) event.getMessage()).getType() == 6
						&& Math.abs(event.getTick() - tick) <= 1 && new String(((MetaMessage) event.getMessage()).getData()).equals(marker.tooltip))
				{
					track.remove(event);
					return;
				}
			}
	}

	/**
	 * The strip under the ruler: it shows the time selection, which Escape clears.
	 */
	public final class SelectionStrip extends JPanel
	{
		public final void clear()
		{
			clearSelection();
		}

		@Override
		public final void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			double pps = ProfileStore.tertiaryRate.value;
			double offset = rulerView.offset;
			if (selectionEnd > selectionStart)
			{
				g.setColor(getForeground() == null ? Color.gray : getForeground());
				int x0 = (int) ((selectionStart - offset) * pps), x1 = (int) ((selectionEnd - offset) * pps);
				g.fillRect(x0, 4, Math.max(1, x1 - x0), getHeight() - 8);
			}
		}
	}
}
