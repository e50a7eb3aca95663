/*
 * Edits a MIDI sequence in a frame built on ControlState. The constructor wires the menu bar,
 * context menu, side panel and MidiEditorPanel to this object as their listener, then creates a
 * fresh sequence file and loads it. actionPerformed, the mouse methods and valueChanged route user
 * input to file, zoom, transport, recording and channel-setting actions, and most of these end by
 * refreshing the time displays on engine and passing the current file to audioListener. Playback
 * runs through audioEngine plus a shared Timer that exists from a start method until stopPlayback.
 * write and read2 store and restore the engine, the base state and the editor in the same order.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.CheckBoxMenuItem;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.gui.SelectDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.version.Version;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.sampled.AudioFormat;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SequenceEditorFrame extends ControlState implements TaskHost, Cancellable, ActionListener, MouseListener, ListSelectionListener, RepaintListener {
	  /**
	   * Wraps the file in a RenderFileTask and runs it on the Swing event thread. If the caller is
	   * already on that thread, the task runs at once. Otherwise it is queued with invokeLater and
	   * the caller returns before it runs.
	   */
	  public static void openOnEventThread(File f) {
		    Runnable r = new RenderFileTask(f);

		    if (SwingUtilities.isEventDispatchThread()) {
		      r.run();
		    } else {
		      SwingUtilities.invokeLater(r);
		    }
		  }
	/**
	 * Holds the channel list, the instrument name list and the panel buttons. Its toggle button,
	 * stop button and channel list report back to this frame through the listeners added in the
	 * constructor.
	 */
	SearchPanel sidePanel;
	MidiEditorPanel editorPanel;
	MainMenuBar2 menuBar;
	private ContextMenu2 contextMenu;
	/**
	 * Built for 16 tracks with this frame as its host. The same count appears in resetTracks(16),
	 * in the constructor's per-track loop and in updateMarkers, so these must change together.
	 */
	AudioEngine2 audioEngine = new AudioEngine2(16, this, false);
	/**
	 * Capture format for recording. It starts as 44.1 kHz, 16-bit signed, stereo, little-endian,
	 * and the input-device and recording-format menu items rebuild it.
	 */
	private AudioFormat outputFormat;
	/**
	 * The waveform currently being recorded into. The record item sets it, and stopPlayback
	 * releases and clears it; it is null when nothing is being recorded.
	 */
	private WaveformPanel take;
	/**
	 * Text and progress reported by tasks through setMessage and setProgress. The message is also
	 * handed to audioListener each time the current file changes.
	 */
	transient String message;
	transient int progress;
	/**
	 * Receives the message and the current sequence file after new, open, save, close and the
	 * write in cancel. It is assigned from the constructor's second argument.
	 */
	private AudioListener audioListener;
	/**
	 * The build order matters. The menu bar, context menu and side panel are created first because
	 * editorPanel takes them as arguments, and editorPanel must exist before loadFromPath and the
	 * sequence write further down use it.
	 */
	public SequenceEditorFrame(MainFrame mainFrame, MainFrame fileListener) {
		super(mainFrame);
		// Buffers are sized from AppSettings before any track is touched, so the per-track calls
		// that follow find them in place.
		audioEngine.setupBuffersFor(AppSettings.channelCount, AppSettings.readBufferSize, AppSettings.writeBufferSize);
		// Each of the 16 tracks is given a starting value of -8.0 through onValueChanged, with
		// false as the second argument.
		for (int i1 = 0; i1 < 16; i1++) {
			audioEngine.getTrack(i1).onValueChanged(-8.0F, false);
		}

		menuBar = new MainMenuBar2(this, mainFrame);
		menuBar.populateRecentFiles(this);

		contextMenu = new ContextMenu2(this);

		sidePanel = new SearchPanel(this, this, this);
		sidePanel.toggleButton.addActionListener(this);
		sidePanel.stopButton.addActionListener(this);
		sidePanel.selectionList.addListSelectionListener(this);

		editorPanel = new MidiEditorPanel(this, this, audioEngine, this, this, contextMenu, engine, this, sidePanel);

		engine.firstPanel.rewindButton.addMouseListener(this);
		engine.firstPanel.forwardButton.addMouseListener(this);
		engine.setLabel(Language.get(new ObfuscatedString(new long[]{-6260063654793217329L, -7535387412223772199L}).toString()));

		// value is the field inherited from ControlState. progress starts at 3 and keeps that
		// value until a task reports otherwise through setProgress.
		value = 200;
		// 44100 samples per second, 16 bits, 2 channels, a 4-byte frame (2 bytes times 2 channels)
		// and 44100 frames per second, stored little-endian.
		outputFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100f, 16, 2, 4, 44100f, false);

		message = null;
		progress = 3;

		audioListener = fileListener;

		// Reloads the sound font path kept in AppSettings.comment, which the find button handler
		// writes. The load happens only when the path is non-empty and the file exists, so a
		// missing file is skipped at startup with no message.
		String s = AppSettings.comment;
		File f1 = new File(s);
		if (f1.getPath() != null && f1.getPath().length() != 0) {
			if (f1.exists())
				loadFromPath(f1.getPath());
		}

		// Appends a system property value to the project directory unless the directory already
		// ends with it. A fixed folder part is then added, and NextFile derives the new file's
		// name from that base.
		String s1 = AppSettings.getProjectPath();
		if (!s1.endsWith(System.getProperty(new ObfuscatedString(new long[]{-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString(), "")))
			s1 = s1 + System.getProperty(new ObfuscatedString(new long[]{-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString());

		String s3 = s1 + new ObfuscatedString(new long[]{-4740962700389847603L, 124583055953004554L, 4188279908385357997L}).toString();

		String s2 = NextFile.getNextFile(s3 + new ObfuscatedString(new long[]{2569721796894553055L, -5550783628098510940L}).toString(), true);
		// Writes the sequencer's current sequence to the new file using the first MIDI file type
		// MidiSystem reports for it. The editor then loads that file and it is registered with the
		// main frame. An IOException is only printed, and the frame keeps whatever sequence it
		// already had.
		try {
			int types[] = MidiSystem.getMidiFileTypes(editorPanel.noteGrid.sequencer.getSequence());
			MidiSystem.write(editorPanel.noteGrid.sequencer.getSequence(), types[0], new File(s2));
		 	editorPanel.loadMidi(s2, null);
		 	File audioFile = new File(s2);
		 	FileIndex.mainFrame.loadAudio(audioFile, null, null, 0.0F, 0.0F, null, null, false, false, true, false, true, null);
		} catch (IOException ex1) {
			Debug.print(new ObfuscatedString(new long[]{5009416047608318029L, 7174080517875057194L, 3743161358159510592L, 1864554354605535826L, 2341220868594111237L, -3528493597012488471L}).toString() + ex1);
		}

		// pixelScale is the ratio of scaledTotal to the time zoom rate. The time zoom methods
		// multiply or divide both by the same 1.5, so this ratio stays the same after each zoom
		// step.
		ControlId.pixelScale = ProfileStore.scaledTotal / ProfileStore.tertiaryRate.value;

		// Restores the saved grid division. Any scaleMode other than 1, 2, 4, 8, 16 or 32 leaves
		// the current division, scaledTotal and the menu ticks as they are.
		if (AppSettings.scaleMode == 1)
			setZoomFactor(1, menuBar.gridDivision1Item);
		if (AppSettings.scaleMode == 2)
			setZoomFactor(2, menuBar.gridDivision2Item);
		if (AppSettings.scaleMode == 4)
			setZoomFactor(4, menuBar.gridDivision4Item);
		if (AppSettings.scaleMode == 8)
			setZoomFactor(8, menuBar.gridDivision8Item);
		if (AppSettings.scaleMode == 16)
			setZoomFactor(16, menuBar.gridDivision16Item);
		if (AppSettings.scaleMode == 32)
			setZoomFactor(32, menuBar.gridDivision32Item);
	}

	private void reloadSequence() {
		// Resets the base state, the 16 tracks, the editor and the side panel before a new file is
		// written and loaded; loading it reads its tempo and time signature.
		super.reset();

		// Clears back to 16 tracks, the count the engine was built with. The selected-channels
		// menu tick is cleared to match sidePanel.active being reset a few lines below.
		audioEngine.resetTracks(16);
		menuBar.showSelectedChannelsItem.setState(false);

		editorPanel.reset();

		sidePanel.active = false;

		// Uses the same path building, write, load and registration as the constructor, but with a
		// different name part. This gives each new document a file name derived separately from
		// the one created at startup.
		String s1 = AppSettings.getProjectPath();
		if (!s1.endsWith(System.getProperty(new ObfuscatedString(new long[]{-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString(), "")))
			s1 = s1 + System.getProperty(new ObfuscatedString(new long[]{-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString());

		String s3 = s1 + new ObfuscatedString(new long[]{-4740962700389847603L, 124583055953004554L, 4188279908385357997L}).toString();

		String s2 = NextFile.getNextFile(s3 + new ObfuscatedString(new long[]{1777248877007304930L, 8116361559301612801L}).toString(), true);
		try {
			int types[] = MidiSystem.getMidiFileTypes(editorPanel.noteGrid.sequencer.getSequence());
			MidiSystem.write(editorPanel.noteGrid.sequencer.getSequence(), types[0], new File(s2));
		 	editorPanel.loadMidi(s2, null);
		 	File audioFile = new File(s2);
		 	FileIndex.mainFrame.loadAudio(audioFile, null, null, 0.0F, 0.0F, null, null, false, false, true, false, true, null);
		} catch (IOException ex1) {
			Debug.print(new ObfuscatedString(new long[]{5009416047608318029L, 7174080517875057194L, 3743161358159510592L, 1864554354605535826L, 2341220868594111237L, -3528493597012488471L}).toString() + ex1);
		}
	}

	/**
	 * Reads tempo and time signature from the loaded sequence into the ruler and the beat width.
	 */
	final void readTempo() {
		if (editorPanel.noteGrid.sequencer != null) {
			if (editorPanel.noteGrid.sequencer.getSequence() != null) {
				double microseconds = 0;

				Sequence s = editorPanel.noteGrid.sequencer.getSequence();
				// Each track is scanned from its last event to its first, and a later match
				// overwrites an earlier one. The tempo kept is therefore the earliest tempo event
				// of the last track that has one.
				for (int trackNumber = 0; trackNumber < s.getTracks().length; trackNumber++) {
					for (int i = s.getTracks()[trackNumber].size() - 1; i >= 0; i--) {
						MidiEvent event = s.getTracks()[trackNumber].get(i);
						// Status 255 (0xFF) marks a meta event in a standard MIDI file. Byte 1
						// holds the meta type and byte 2 the data length.
						if (event.getMessage().getStatus() == 255) {
							MidiMessage ms = event.getMessage();

							// set tempo meta event: microseconds per quarter note
							if (ms.getMessage()[1] == 81 && ms.getMessage()[2] == 3 && ms.getMessage().length == 6) {
								// Type 81 (0x51) with length 3 holds a 24-bit big-endian count of
								// microseconds per quarter note. For example, bytes 0x07 0xA1 0x20
								// give 7×65536 + 161×256 + 32 = 500000, which is 120 quarter notes
								// per minute. Each byte is masked with 255 because Java bytes are
								// signed.
								microseconds = ((ms.getMessage()[3] & 255) << 16) + ((ms.getMessage()[4] & 255) << 8) + (ms.getMessage()[5] & 255);
							}
						}
					}
				}

				// With no tempo event, microseconds stays 0, and both the ruler unit and
				// scaledTotal keep their previous values.
				if (microseconds > 0) {
					editorPanel.rulerView.timeline.setUnit((long) microseconds);
					// scaledTotal is four quarter notes in seconds, divided by the grid division
					// and scaled by the time zoom rate. For 500000 µs, retryCount 4 and rate 100,
					// it is 4 × 0.5 / 4 × 100 = 50, the same form setZoomFactor rescales.
					ProfileStore.scaledTotal = 4d * ((microseconds / 1000000d)) / ProfileStore.retryCount * ProfileStore.tertiaryRate.value;
				}

				// Four beats of a quarter note are used when the sequence has no time signature
				// event.
				byte div = 4;
				int noteValue = 4;
				for (int trackNumber = 0; trackNumber < s.getTracks().length; trackNumber++) {
					for (int i = s.getTracks()[trackNumber].size() - 1; i >= 0; i--) {
						MidiEvent event = s.getTracks()[trackNumber].get(i);
						if (event.getMessage().getStatus() == 255) {
							MidiMessage ms = event.getMessage();

							// time signature meta event
							if (ms.getMessage()[1] == 88 && ms.getMessage()[2] == 4 && ms.getMessage().length == 7) {
								div = ms.getMessage()[3];
								noteValue = (int) Math.pow(2, ms.getMessage()[4]);
							} 
						}
					}
				}
				// The ruler is given the beats and beat type, then revalidated and repainted so
				// the new bar lines are laid out and drawn.
				editorPanel.rulerView.timeline.setBeats(div);
				editorPanel.rulerView.timeline.setBeatType(noteValue);
				editorPanel.rulerView.revalidate();
				editorPanel.rulerView.repaint();
			}
		}
	}

	/**
	 * Writes the open sequence to disk and keeps FileIndex, the main frame and the editor pointing
	 * at the written file. It returns early without writing when the sequencer's file has no
	 * FileIndex entry.
	 */
	@Override
	public final void cancel() {
		File f = new File(editorPanel.noteGrid.sequencer.getFilePath());

		int k = FileIndex.indexOf(f);
		if (k < 0) return;

		String s = f.getPath();
		// When the entry is marked saved and has a saved copy, the write goes to a new name from
		// NextFile, so the saved copy is not written over. The entry's file is redirected first so
		// the lookup after the write finds it.
		if (FileIndex.get(k).isSaved() && (FileIndex.get(k).savedFile != null)) {
			s = NextFile.getNextFile(f.getPath(), true);
			FileIndex.get(k).file = new File(s);
		}

		// A null sequence is only reported to the debug log, and nothing is written.
		if (editorPanel.noteGrid.sequencer.getSequence() == null) {
			Debug.print(new ObfuscatedString(new long[]{7197993358885657906L, 5584285570021360279L, -6347676991324831427L, -7797834145233815113L, 1629614069544193398L, 5230786445761101749L, 7259621393290323767L}).toString());
			return;
		}
		File target = new File(s);

		// On a failed write the user gets an error dialog, while the index entry, the main frame
		// and the listener stay as they were. The entry's file may already have been redirected
		// above.
		if (!editorPanel.noteGrid.saveMidi(target, editorPanel.soundFont)) {
			Debug.print(new ObfuscatedString(new long[]{3136428597320533935L, 2339201598027265350L, 1322770907210551148L, -7502002608926088517L, -2947482196111700526L, -4956604605596188508L, -2009494190203551671L, -6701045674542856032L, 8371864477280937613L}).toString());
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{457679954903899594L, 2219908739701782625L, -2570071374825733537L, 5095739024595949475L, -6952356430156975858L, 581474363207227947L}).toString()),
					Language.get(new ObfuscatedString(new long[]{5668199104695741414L, -8468489737958358839L}).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The index is looked up again after the write, under the name the entry now has, and the
		// method stops if the entry is no longer there.
		k = FileIndex.indexOf(target);
		if (k < 0) return;

		// The entry is flagged modified after each successful write, so saveAllDirty and
		// confirmSave will later offer to save it.
		FileIndex.get(k).modified = true;

		// If the write went to a new name, the main frame's reference moves to that file and the
		// editor reloads from it. This keeps the sequencer's file in step with the index entry.
		if (!editorPanel.noteGrid.sequencer.getFile().getPath().equals(s)) {
			FileIndex.mainFrame.moveFile(editorPanel.noteGrid.sequencer.getFile(), new File(s));
			editorPanel.loadMidi(s, null);
		}

		if (editorPanel.noteGrid.sequencer != null) {
			audioListener.setValues(message, new File(editorPanel.noteGrid.sequencer.getFilePath()));
		} else {
			audioListener.setValues(message, null);
		}

		// Focus returns to the editor panel after any dialog shown above.
		editorPanel.grabFocus();
	}

	/**
	 * Dispatches by comparing the event source against each known menu item, context menu item and
	 * button by identity. The first match wins, and any source not listed falls through to the
	 * recent-file check at the end.
	 */
	@Override
	public final void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == menuBar.newItem) {
			createNewDocument();
		} else if (ae.getSource() == menuBar.openItem) {
			reopenDocument();
		} else if (ae.getSource() == menuBar.saveItem) {
			saveDocument();
		} else if (ae.getSource() == menuBar.saveAsItem) {
			saveDocumentAs();
		} else if (ae.getSource() == menuBar.closeItem) {
			confirmSave(true);
		} else if (ae.getSource() == menuBar.zoomInTimeItem) {
			zoomInTime();
		} else if (ae.getSource() == menuBar.zoomOutTimeItem) {
			zoomOutTime();
		} else if (ae.getSource() == menuBar.zoomInPitchItem) {
			zoomInPitch();
		} else if (ae.getSource() == menuBar.zoomOutPitchItem) {
			zoomOutPitch();
		} else if (ae.getSource() == menuBar.zoomToSelectionStartItem) {
			zoomInFull();
		} else if (ae.getSource() == menuBar.zoomToSelectionCentreItem) {
			zoomInWide();
		} else if (ae.getSource() == menuBar.zoomToSelectionEndItem) {
			zoomInHalf();
		} else if (ae.getSource() == menuBar.markerListItem) {
			editorPanel.tempoView.reorderTracks();
		} else if (ae.getSource() == menuBar.gridDivision1Item) {
			setZoomFactor(1, menuBar.gridDivision1Item);
		} else if (ae.getSource() == menuBar.gridDivision2Item) {
			setZoomFactor(2, menuBar.gridDivision2Item);
		} else if (ae.getSource() == menuBar.gridDivision4Item) {
			setZoomFactor(4, menuBar.gridDivision4Item);
		} else if (ae.getSource() == menuBar.gridDivision8Item) {
			setZoomFactor(8, menuBar.gridDivision8Item);
		} else if (ae.getSource() == menuBar.gridDivision16Item) {
			setZoomFactor(16, menuBar.gridDivision16Item);
		} else if (ae.getSource() == menuBar.gridDivision32Item) {
			setZoomFactor(32, menuBar.gridDivision32Item);
		} else if (ae.getSource() == menuBar.undoItem) {
			// Undo is read for the current file's undo id, or for id 0 when the sequencer's file
			// is not indexed. cancel then writes the restored sequence to disk, and the length
			// display is refreshed.
			int mode = 0;
			if (editorPanel.noteGrid.sequencer != null) {
				if (FileIndex.contains(editorPanel.noteGrid.sequencer.getFile())) {
					int k = FileIndex.indexOf(editorPanel.noteGrid.sequencer.getFile());
					if (k >= 0) mode = FileIndex.get(k).undoId;
				}
			}
			Undo.readUndo(mode);
			cancel();
			updateLengthDisplay();
		} else if (ae.getSource() == menuBar.openLoadedFileItem) {
			// Lists each indexed entry that either filter accepts. It shows the saved copy's name
			// when there is one and the working file's name otherwise, and names ending in a fixed
			// suffix lose their last four characters.
			MidiFileFilter fd = new MidiFileFilter();
			ImageFileChecker ff = new ImageFileChecker();
			Vector v = new Vector(0);
			String name;

			for (int i = 0; i < FileIndex.entries.size(); i++) {
				if (FileIndex.get(i) != null) {
					if (FileIndex.get(i).savedFile != null) {
						if (fd.accept(FileIndex.get(i).savedFile) || ff.accept(FileIndex.get(i).savedFile)) {
							if (FileIndex.get(i).savedFile.getName().endsWith(new ObfuscatedString(new long[]{-1568961771942404334L, 5347034338955043960L}).toString()))
								name = FileIndex.get(i).savedFile.getName().substring(0, FileIndex.get(i).savedFile.getName().length() - 4);
							else
								name = FileIndex.get(i).savedFile.getName();
							v.addElement(name);
						}
					} else {
						if (fd.accept(FileIndex.get(i).file) || ff.accept(FileIndex.get(i).file)) {
							if (FileIndex.get(i).file.getName().endsWith(new ObfuscatedString(new long[]{-1568961771942404334L, 5347034338955043960L}).toString()))
								name = FileIndex.get(i).file.getName().substring(0, FileIndex.get(i).file.getName().length() - 4);
							else
								name = FileIndex.get(i).file.getName();
							v.addElement(name);
						}
					}
				}
			}

			// The dialog returns the chosen list position through getSelected. The initial
			// selection is position 0.
			int[] arrayOfInt = new int[1];
			arrayOfInt[0] = 0;
			SelectDialog dialog = new SelectDialog(v, arrayOfInt, false, SynthManager.mainWindow);
			dialog.setLocationRelativeTo(dialog.getOwner());
			dialog.setModal(true);
			dialog.setVisible(true);
			if (dialog.getOK()) {
				int nameIndex = -1;
				boolean found = false;
				int index = -1;
				// Maps the chosen list position back to an index entry by repeating the same
				// filter tests in the same order and counting the accepted entries. For entries A
				// (accepted), B (rejected) and C (accepted) with position 1, nameIndex runs 0, 0,
				// 1, so index is 2. These tests must match the list-building loop, or a different
				// file opens.
				for (int k = 0; k < FileIndex.entries.size() && !found; k++) {
					if (FileIndex.get(k) != null) {
						if (FileIndex.get(k).savedFile != null) {
							if (fd.accept(FileIndex.get(k).savedFile) || ff.accept(FileIndex.get(k).savedFile)) {
								nameIndex++;
							}
						} else {
							if (fd.accept(FileIndex.get(k).file) || ff.accept(FileIndex.get(k).file)) {
								nameIndex++;
							}
						}
						if (nameIndex == dialog.getSelected()[0]) {
							index = k;
							found = true;
						}
					}
				}

				if (index < 0 || index > FileIndex.entries.size()) {
					Debug.print(new ObfuscatedString(new long[]{-868200489865186722L, 8406327448211907618L, -2141706391966670072L, -1568385583699743578L, 6624928752149230822L, 2168634957151878527L, 8870620097582277893L, -1285632085346102349L}).toString());
					return;
				}

				// The working file is opened even when the list showed the saved copy's name.
				loadFile(FileIndex.get(index).file);
			}
		} else if (ae.getSource() == menuBar.stopPlaybackItem) {
			stopPlayback();
		} else if (ae.getSource() == menuBar.startPlaybackItem) {
			startPlayback();
		} else if (ae.getSource() == menuBar.playVisibleItem) {
			startScrolling();
		} else if (ae.getSource() == menuBar.playSelectionItem) {
			followCursor();
		} else if (ae.getSource() == menuBar.toStartItem) {
			resetView();
		} else if (ae.getSource() == menuBar.showSelectedChannelsItem) {
			// Flips the side-panel channel filter, keeps the menu tick in step with it and
			// reapplies the visible channels.
			sidePanel.setActive(!sidePanel.active);
			menuBar.showSelectedChannelsItem.setState(sidePanel.active);
			updateMarkers();
		} else if (ae.getSource() == menuBar.stereoItem) {
			// Both radio items are set by hand so that exactly one is selected, and the engine's
			// stereo flag follows the choice.
			menuBar.stereoItem.setSelected(true);
			menuBar.monoItem.setSelected(false);
			audioEngine.stereoOutput = true;
		} else if (ae.getSource() == menuBar.monoItem) {
			menuBar.stereoItem.setSelected(false);
			menuBar.monoItem.setSelected(true);
			audioEngine.stereoOutput = false;
		} else if (ae.getSource() == menuBar.outputDeviceItem) {
			// The device dialog appears only when at least one output device exists and one is
			// currently selected. Each other case shows its own error message.
			if (audioEngine.getOutputDeviceCount() > 0) {
				if (audioEngine.selectedOutput != null) {
					SplitDialog dialog = new SplitDialog(audioEngine.outputDevices, audioEngine.selectedOutput, false, SynthManager.mainWindow);
					dialog.setLocationRelativeTo(dialog.getOwner());
					dialog.setModal(true);
					dialog.setVisible(true);

					if (dialog.confirmed) {
						// The chosen device's settings are copied into the selected output, and
						// the chosen index is stored through setNumChannels. read2 recomputes that
						// index by matching when a project is loaded.
						audioEngine.selectedOutput.copyFrom(audioEngine.getOutputDevice(dialog.selectedIndex));
						audioEngine.selectedOutput.setNumChannels(dialog.selectedIndex);
					}
				} else {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{4917876469748112214L, 7237732563303643963L, -3136124682853603871L, 509064329439629408L, -4792149714774979120L}).toString()),
							Language.get(new ObfuscatedString(new long[]{5405747642347309280L, -5725915629300382326L}).toString()), JOptionPane.ERROR_MESSAGE);
				}
			} else {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{2914946278990124753L, 4590573685775355224L, -5577191394127312122L, -941379689814541531L, 8625482542724123704L}).toString()),
						Language.get(new ObfuscatedString(new long[]{5405747642347309280L, -5725915629300382326L}).toString()), JOptionPane.ERROR_MESSAGE);
			}
		} else if (ae.getSource() == menuBar.editMarkerItem || ae.getSource() == editorPanel.tempoView.popupMenu.editItem) {
			editorPanel.tempoView.editSelectedTrack();
		} else if (ae.getSource() == menuBar.addMarkerItem) {
			editorPanel.tempoView.addTrack();
		} else if (ae.getSource() == menuBar.removeMarkerItem || ae.getSource() == editorPanel.tempoView.popupMenu.deleteItem) {
			editorPanel.tempoView.removeSelectedTrack();
		} else if (ae.getSource() == menuBar.practiceItem) {
			editorPanel.openFile();
		} else if (ae.getSource() == menuBar.renderItem) {
			// Rendering uses the main frame file's folder when one is open, and the work directory
			// otherwise. The engine's length is set from the longest track before the modal
			// progress dialog runs the export task.
			String fileName = AppSettings.workDir;
			if (FileIndex.mainFrame.getFile() != null)
				fileName = FileIndex.mainFrame.getFile().getParent();

			audioEngine.lengthSeconds = editorPanel.channelBank.getMaxTrackLength();
			ExportFileTask exportTask = new ExportFileTask(this);
			exportTask.fileName = fileName;
			ProgressDialog dialog = new ProgressDialog(exportTask, SynthManager.mainWindow);
			// The task and the dialog each hold the other: the dialog runs the task, and the task
			// reports its progress into the dialog.
			exportTask.progress = dialog;
			dialog.setLocationRelativeTo(dialog.getOwner());
			dialog.setModal(true);
			dialog.setTitle(Language.get(new ObfuscatedString(new long[]{3575072164881774957L, 4898058666758647608L}).toString()) + new ObfuscatedString(new long[]{-233512007861820743L, -9097653815282410137L}).toString());
			dialog.setMessage(Language.get(new ObfuscatedString(new long[]{6258156569689174872L, -222363376729564335L}).toString()));
			dialog.setVisible(true);
		} else if (ae.getSource() == menuBar.inputDeviceItem) {
			if (audioEngine.inputDevices.length > 0) {
				InputDeviceDialog dialog = new InputDeviceDialog(audioEngine.inputDevices, audioEngine.getTrack(0).settings, null, null, audioEngine.getTrack(0).settings.bitDepthMode, SynthManager.mainWindow, false);
				dialog.setLocationRelativeTo(dialog.getOwner());
				dialog.setModal(true);
				dialog.setVisible(true);

				if (dialog.accepted) {
					audioEngine.getTrack(0).settings.copyFrom(audioEngine.inputDevices[dialog.selectedIndex]);
					audioEngine.getTrack(0).settings.setNumChannels(dialog.selectedIndex);
					audioEngine.getTrack(0).settings.setBitDepthMode(dialog.channelMode);

					// bitDepthMode 0 selects two channels, and any other mode selects one.
					int channels = 1;
					if (audioEngine.getTrack(0).settings.bitDepthMode == 0) {
						channels = 2;
					}
					// Frame size follows the current sample size: 8-bit unsigned uses 1 byte per
					// channel, 16-bit uses 2, 24-bit uses 3 and 32-bit float uses 4. For example,
					// 24-bit with two channels gives 6. The sample rate and sample size are kept,
					// and only the encoding, channel count and frame size change.
					AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
					int frameSize = channels;
					if (outputFormat.getSampleSizeInBits() == 8) {
						encoding = AudioFormat.Encoding.PCM_UNSIGNED;
					} else if (outputFormat.getSampleSizeInBits() == 16) {
						frameSize = 2 * channels;
					} else if (outputFormat.getSampleSizeInBits() == 24) {
						frameSize = 3 * channels;
					} else if (outputFormat.getSampleSizeInBits() == 32) {
						encoding = AudioFormat.Encoding.PCM_FLOAT;
						frameSize = 4 * channels;
					}
					outputFormat = new AudioFormat(encoding, outputFormat.getSampleRate(), outputFormat.getSampleSizeInBits(), channels, frameSize, outputFormat.getSampleRate(), false);
				}
			} else {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{587696545996777043L, 5266559603131885294L, 2935441125192955933L, -4134764316439783784L, 1011666341334419914L}).toString()),
						Language.get(new ObfuscatedString(new long[]{-1178390540102318856L, 4547237138516489726L}).toString()), JOptionPane.ERROR_MESSAGE);
			}
		} else if (ae.getSource() == menuBar.recordingFormatItem) {
			AudioFormatDialog3 dialog = new AudioFormatDialog3(editorPanel.noteGrid.sequencer.getFilePath(), outputFormat, SynthManager.mainWindow);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(dialog.getOwner());
			dialog.setVisible(true);
			if (dialog.confirmed) {
				AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
				// Frame size is taken from the dialog's sample size and the
				// dialog's channel count. 8-bit uses unsigned PCM and 32-bit uses float.
				int sampleSize = dialog.format.getChannels();
				if (dialog.format.getSampleSizeInBits() == 8) {
					encoding = AudioFormat.Encoding.PCM_UNSIGNED;
				} else if (dialog.format.getSampleSizeInBits() == 16) {
					sampleSize = 2 * dialog.format.getChannels();
				} else if (dialog.format.getSampleSizeInBits() == 24) {
					sampleSize = 3 * dialog.format.getChannels();
				} else if (dialog.format.getSampleSizeInBits() == 32) {
					encoding = AudioFormat.Encoding.PCM_FLOAT;
					sampleSize = 4 * dialog.format.getChannels();
				}

				// Builds the format with frame rate equal to the sample rate and little-endian
				// order. For example, 16-bit stereo at 48000 Hz gives a 4-byte frame.
				outputFormat = new AudioFormat(encoding, dialog.format.getSampleRate(), dialog.format.getSampleSizeInBits(), dialog.format.getChannels(), sampleSize, dialog.format.getSampleRate(), false);
			}
		} else if (ae.getSource() == menuBar.recordItem) {
			// The chooser starts in the work directory. A name with no extension, or with a
			// different one, gets a separator and a fixed extension appended, so both "take" and
			// "take.x" are extended.
			JFileChooser fileChooser = new JFileChooser(new File(AppSettings.workDir));
			fileChooser.addChoosableFileFilter(new AudioFileFilter());
			int returnVal = fileChooser.showSaveDialog(null);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				String fileName = fileChooser.getSelectedFile().getPath();
				String ext = null;
				int i = fileName.lastIndexOf('.');
				// A dot at position 0 or as the last character does not count as an extension.
				if (i > 0 && i < fileName.length() - 1) {
					ext = fileName.substring(i + 1).toLowerCase();
				}

				String standardName = fileName;
				if (ext == null) {
					standardName = standardName + new ObfuscatedString(new long[]{-4667540221623908661L, 3403539031630307706L}).toString() + new ObfuscatedString(new long[]{7683618006338607055L, 1455985709376342572L}).toString();
				} else if (!ext.equals(new ObfuscatedString(new long[]{7683618006338607055L, 1455985709376342572L}).toString())) {
					standardName = standardName + new ObfuscatedString(new long[]{-4667540221623908661L, 3403539031630307706L}).toString() + new ObfuscatedString(new long[]{7683618006338607055L, 1455985709376342572L}).toString();
				}

				File f1 = new File(standardName);
				// An existing file is replaced only when the first option (index 0) is chosen. The
				// second option, or closing the prompt, returns without recording.
				if (f1.exists()) {
					Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{-1253834975041771666L, -1332720756685240213L}).toString()),
							Language.get(new ObfuscatedString(new long[]{-2786479940566930504L, 7575964499819096803L}).toString()) };
					int k = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{4609759904480479522L, -3486955049076538945L, 7495011219253647651L, -6108707530585553382L, 6656042986029238839L, 2734217394579972552L, -5891026377915449091L, -650786431948815642L}).toString()),
									Language.get(new ObfuscatedString(new long[]{5241859113204464866L, -3550221807864653332L}).toString()),
									0, 2, null, arrayOfObjects, arrayOfObjects[1]);
					if (k == 1) return;
					if (k != 0) return;
				}
				// The chosen folder becomes the new work directory before the file is created, so
				// it is kept even if creation fails below.
				AppSettings.workDir = f1.getParent();
				WaveformPanel audioFile = new WaveformPanel(ProfileStore.tertiaryRate, new BooleanFlag());

				// If the file cannot be created in outputFormat, an error naming the file is shown
				// and recording does not start.
				if (!audioFile.createNew(f1, outputFormat, 0)) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6326150389955460857L, -1720837945515227641L, 2011405310116798079L, -4721648873808694179L, -86820806572411640L, 222019634005847104L}).toString()) + " " + f1.getName(),
							Language.get(new ObfuscatedString(new long[]{-5002558480543591244L, -3880288591393294318L}).toString()), JOptionPane.ERROR_MESSAGE);
					return;
				}

				// The new file is indexed with itself as both the working file and the saved file,
				// and with this panel as its editor. The panel is then placed at time 0 and armed.
				FileIndex.addEntry(f1, f1).editor = audioFile;
				audioFile.setStart(0.0);
				audioFile.setArmed(true);
				AudioFile r = audioFile.audio;

				// The newly written file becomes the source for track 0, and the engine captures in
				// its format. Recording is enabled before playback starts; stopping finishes the take.
				take = audioFile;
				audioEngine.setFormat(outputFormat);
				audioEngine.setTrackWriter(r, 0);
				audioEngine.recordEnabled = true;
				startPlayback();
			}
		} else if (ae.getSource() == menuBar.editNoteItem) {
			editorPanel.editNote();
		} else if (ae.getSource() == menuBar.insertNoteItem) {
			editorPanel.insertNote();
		} else if (ae.getSource() == menuBar.deleteNoteItem) {
			editorPanel.deleteNote();
		} else if (ae.getSource() == menuBar.nudgeNoteItem) {
			editorPanel.nudgeNote();
		} else if (ae.getSource() == menuBar.moveToolItem) {
			editorPanel.useMoveTool();
		} else if (ae.getSource() == contextMenu.firstItem) {
			createNewDocument();
		} else if (ae.getSource() == contextMenu.secondItem) {
			reopenDocument();
		} else if (ae.getSource() == contextMenu.fourthItem) {
			saveDocument();
		} else if (ae.getSource() == contextMenu.fifthItem) {
			saveDocumentAs();
		} else if (ae.getSource() == contextMenu.thirdItem) {
			confirmSave(true);
		} else if (ae.getSource() == contextMenu.pairedItem1) {
			setZoomFactor(1, menuBar.gridDivision1Item);
		} else if (ae.getSource() == contextMenu.pairedItem2) {
			setZoomFactor(2, menuBar.gridDivision2Item);
		} else if (ae.getSource() == contextMenu.pairedItem3) {
			setZoomFactor(4, menuBar.gridDivision4Item);
		} else if (ae.getSource() == contextMenu.pairedItem4) {
			setZoomFactor(8, menuBar.gridDivision8Item);
		} else if (ae.getSource() == contextMenu.pairedItem5) {
			setZoomFactor(16, menuBar.gridDivision16Item);
		} else if (ae.getSource() == contextMenu.pairedItem6) {
			setZoomFactor(32, menuBar.gridDivision32Item);
		} else if (ae.getSource() == contextMenu.extraItem1) {
			// For the context menu's edit, insert and nudge items, the sequence is written through
			// cancel and the length display refreshed only when the editor reports a change.
			if (editorPanel.editNote()) {
				cancel();
				updateLengthDisplay();
			}
		} else if (ae.getSource() == contextMenu.extraItem2) {
			if (editorPanel.insertNote()) {
				cancel();
				updateLengthDisplay();
			}
		} else if (ae.getSource() == contextMenu.extraItem3) {
			editorPanel.deleteNote();
		} else if (ae.getSource() == contextMenu.extraItem4) {
			if (editorPanel.nudgeNote()) {
				cancel();
				updateLengthDisplay();
			}
		} else if (ae.getSource() == sidePanel.findButton) {
			// The chooser offers only the sound font filter, with the all-files option turned off,
			// and starts at the last stored path.
			SoundFontFileFilter filter = new SoundFontFileFilter();
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.addChoosableFileFilter(filter);
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.setSelectedFile(new File(AppSettings.comment));
			int returnVal = fileChooser.showOpenDialog(SynthManager.mainWindow);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// The path is stored after loading so that the constructor reloads it at the next
				// start. loadFromPath reports its own errors, but the path is still stored and
				// cancel still runs afterwards.
				loadFromPath(fileChooser.getSelectedFile().getPath());
				AppSettings.comment = fileChooser.getSelectedFile().getPath();
				cancel();
			}
		} else if (ae.getSource() == engine.secondPanel.firstButton) {
			zoomInTime();
		} else if (ae.getSource() == engine.secondPanel.secondButton) {
			zoomOutTime();
		} else if (ae.getSource() == engine.secondPanel.thirdButton) {
			zoomInPitch();
		} else if (ae.getSource() == engine.secondPanel.fourthButton) {
			zoomOutPitch();
		} else if (ae.getSource() == engine.secondPanel.fifthButton) {
			zoomInWide();
		} else if (ae.getSource() == engine.secondPanel.sixthButton) {
			zoomInFull();
		} else if (ae.getSource() == engine.secondPanel.seventhButton) {
			zoomInHalf();
		} else if (ae.getSource() == engine.firstPanel.stopButton) {
			stopPlayback();
		} else if (ae.getSource() == engine.firstPanel.playButton) {
			startPlayback();
		} else if (ae.getSource() == engine.firstPanel.playScrollButton) {
			startScrolling();
		} else if (ae.getSource() == engine.firstPanel.playSelectionButton) {
			followCursor();
		} else if (ae.getSource() == engine.firstPanel.toStartButton) {
			resetView();
		} else if (ae.getSource() == engine.firstPanel.forwardButton || ae.getSource() == engine.firstPanel.rewindButton || ae.getSource() == engine.firstPanel.recordButton) {
			// these buttons are handled by the mouse listener
		} else if (ae.getSource() == engine.fourthPanel.defaultButton) {
			newSequence();
		} else if (ae.getSource() == engine.fourthPanel.selectButton) {
			selectForward();
		} else if (ae.getSource() == engine.fourthPanel.moveButton) {
			selectBackward();
		} else if (ae.getSource() == engine.fourthPanel.drawButton) {
			moveEventsLeft();
		} else if (ae.getSource() == sidePanel.toggleButton) {
			sidePanel.setActive(!sidePanel.active);
			menuBar.showSelectedChannelsItem.setState(sidePanel.active);
			updateMarkers();
		} else if (ae.getSource() == sidePanel.stopButton) {
			// Channel settings need a sound font and at least one selected channel. Only the first
			// selected channel's current values seed the dialog.
			if (editorPanel.soundFont != null) {
				int[] selection = editorPanel.sidePanel.selectionList.getSelectedIndices();
				if (selection != null && selection.length > 0) {
					if (editorPanel.noteGrid.sequencer != null) {
						if (editorPanel.noteGrid.sequencer.getSequence() != null) {
							int channelNumber = selection[0];

							// 176 + channel is a MIDI control change status byte, and 192 +
							// channel a program change. Controllers 7 and 39 carry coarse and fine
							// volume, 10 and 42 pan, and 0 and 32 bank select.
							float volume = MidiFile.toVolume(editorPanel.noteGrid.sequencer.getController(channelNumber + 176, 7, 39));
							float pan = MidiFile.toPan(editorPanel.noteGrid.sequencer.getController(channelNumber + 176, 10, 42));
							int bankNumber = editorPanel.noteGrid.sequencer.getController(channelNumber + 176, 0, 32);
							int patchNumber = editorPanel.noteGrid.sequencer.getProgram(channelNumber + 192);

							ParameterDialog dialog = new ParameterDialog(SynthManager.mainWindow, editorPanel.soundFont, patchNumber, bankNumber, volume, pan);
							dialog.setVisible(true);
							if (dialog.confirmed) {
								boolean attributesChanged = false;
								// First pass: for each note on a selected channel whose bank or
								// program would change, checks with a scratch ControlId whether a
								// sample loads for the new choice. The loop stops at the first
								// note that fails.
								double time = editorPanel.noteGrid.sequencer.getTickScale();
								for (int trackNumber = 0; trackNumber < editorPanel.noteGrid.getComponentCount() && !attributesChanged; trackNumber++) {
									if (editorPanel.noteGrid.getComponent(trackNumber) instanceof RoundedTogglePanel) {
										RoundedTogglePanel panel = (RoundedTogglePanel) editorPanel.noteGrid.getComponent(trackNumber);
										for (int i = 0; i < selection.length && !attributesChanged; i++) {
											if (panel.model.channel == selection[i]) {
												if (panel.model.bank != dialog.selectedSubkind || panel.model.program != dialog.selectedKind) {
													ControlId note = new ControlId(time);
													note.bank = dialog.selectedSubkind;
													note.program = dialog.selectedKind;
													note.setKey(panel.model.getKey());
													if (!editorPanel.soundFont.loadSample(note, dialog.selectedKind, note.getKey(), panel.model.getVelocity(), dialog.selectedSubkind, 1.0F))
														attributesChanged = true;
												}
											}
										}
									}
								}

								// If any note would fail, the user must choose the first option to
								// go on. Any other answer abandons the change before anything is
								// stored or sent.
								if (attributesChanged) {
									Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{-1253834975041771666L, -1332720756685240213L}).toString()),
											Language.get(new ObfuscatedString(new long[]{-2786479940566930504L, 7575964499819096803L}).toString()) };
									int k = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{7754477811014856742L, -4353622705980642574L, 1706856728637238368L, -5679808202297670393L, -5149398355069960363L, -8015395539078554186L, -778278090610554240L, 5413315085806649516L, -5282661480641110177L, 4775958005672433828L, 5478327974261921315L, 8182966158547582661L}).toString()),
											Language.get(new ObfuscatedString(new long[]{-6250549505131302604L, 6429484300935700364L}).toString()), 0, 2, null, arrayOfObjects, arrayOfObjects[1]);
									if (k == 1) return;
									if (k != 0) return;
								}

								// Stores an undo step with each channel's previous bank, program,
								// volume and pan before anything changes, but only when the file
								// is indexed. The values are filled into ids, starts, lengths,
								// volumes and pans in that order.
								int index;
								if (FileIndex.contains(editorPanel.noteGrid.sequencer.getFile()) && (index = FileIndex.indexOf(editorPanel.noteGrid.sequencer.getFile())) >= 0) {
									UndoState undoState = new UndoState(editorPanel);
									undoState.ids = new int[selection.length];
									undoState.starts = new int[selection.length];
									undoState.lengths = new int[selection.length];
									undoState.volumes = new int[selection.length];
									undoState.pans = new int[selection.length];

									for (int i = 0; i < selection.length; i++) {
										undoState.ids[i] = selection[i];
										undoState.starts[i] = editorPanel.noteGrid.sequencer.getController(176 + selection[i], 0, 32);
										undoState.lengths[i] = editorPanel.noteGrid.sequencer.getProgram(192 + selection[i]);
										undoState.volumes[i] = editorPanel.noteGrid.sequencer.getController(176 + selection[i], 7, 39);
										undoState.pans[i] = editorPanel.noteGrid.sequencer.getController(176 + selection[i], 10, 42);
									}
									Object[] undoData = new Object[1];
									undoData[0] = undoState;
									Undo.storeUndo(undoData, Language.get(new ObfuscatedString(new long[]{-1740280207531275574L, -4861104357322713659L, -7828963790931125369L, 7088605899712503385L}).toString()), (byte) 3, FileIndex.get(index).undoId, null);
									menuBar.undoItem.setEnabled(true);
								}

								// The dialog's gain and pan are applied to the track of each
								// selected channel.
								for (int i = 0; i < selection.length; i++) {
									editorPanel.channelBank.getTrack(selection[i]).onValueChanged(dialog.gain, false);
									editorPanel.channelBank.getTrack(selection[i]).onValueChanged2(dialog.pan, false);
								}
								int kind = dialog.selectedKind;
								int patch = dialog.selectedSubkind;

								// Each selected channel gets these calls for the bank, program,
								// volume and pan numbers before the new values are sent in the
								// next loop.
								for (int i = 0; i < selection.length; i++) {
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 0);
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 32);
									editorPanel.noteGrid.sequencer.send(192 + selection[i]);
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 7);
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 39);
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 10);
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 42);
								}

								// Gain and pan are converted to controller values once and sent at
								// tick 0 to every selected channel. Bank comes from the dialog's
								// subkind and program from its kind.
								int volumeValue = MidiFile.fromVolume(dialog.gain);
								int panValue = MidiFile.fromPan(dialog.pan);
								for (int i = 0; i < selection.length; i++) {
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 0, 32, dialog.selectedSubkind, 0L);
									editorPanel.noteGrid.sequencer.send(192 + selection[i], dialog.selectedKind, 0, 0L);
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 7, 39, volumeValue, 0L);
									editorPanel.noteGrid.sequencer.send(176 + selection[i], 10, 42, panValue, 0L);
								}

								// Last pass: sets the new bank and program on each note of a
								// selected channel. A note whose sample fails to load is removed
								// from the grid and from its track, and trackNumber steps back one
								// because the removal shifts later components down a place.
								for (int trackNumber = 0; trackNumber < editorPanel.noteGrid.getComponentCount(); trackNumber++) {
									if (editorPanel.noteGrid.getComponent(trackNumber) instanceof RoundedTogglePanel) {
										RoundedTogglePanel panel = (RoundedTogglePanel) editorPanel.noteGrid.getComponent(trackNumber);
										for (int i = 0; i < selection.length; i++) {
											if (panel.model.channel == selection[i]) {
												if (panel.model.bank != patch || panel.model.program != kind) {
													panel.model.bank = patch;
													panel.model.program = kind;
													if (!editorPanel.soundFont.loadSample(panel.model, kind, panel.getModel().getKey(), panel.getModel().getVelocity(), patch, 1.0F)) {
														editorPanel.noteGrid.remove(panel);
														editorPanel.channelBank.getTrack(panel.getModel().slot).removeProcessor(panel.getModel());
														trackNumber--;
														break;
													}
												}
											}
										}
									}
								}

								// The grid is laid out and repainted, and the instrument list and
								// visible times are refreshed to reflect the new programs.
								editorPanel.noteGrid.revalidate();
								editorPanel.noteGrid.repaint();
								editorPanel.updateInstrumentList();
								editorPanel.refresher.updateVisibleTimes();
							}
						}
					}
				}
			} else {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7117467203931239058L, -8881829135447592207L, 1794003681132578200L, -1909101797047250683L, -4732358611551703841L, -1356963240342533678L}).toString()),
						Language.get(new ObfuscatedString(new long[]{-6275031527996981762L, -1537449072669915175L}).toString()), JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// Checks any other source against the recent-file items, and a match opens that recent
			// path. Every item is checked, so no item is skipped.
			for (int i = 0; i < AppSettings.getRecentImportCount(); i++) {
				if (menuBar.getRecentItem(i) != null && ae.getSource() == menuBar.getRecentItem(i)) {
					loadFile(new File(AppSettings.getRecentImportPath(i)));
				}
			}
		}
	}

	/**
	 * Starts playback at the cursor with 0.0 as the end argument. If the engine refuses, an error
	 * is shown and stopPlayback restores the buttons and menu.
	 */
	private void startPlayback() {
		engine.thirdPanel.start();
		engine.firstPanel.setPlaying(false, false);
		menuBar.setBusy(false, false);

		audioEngine.setStartPosition(editorPanel.zoomModel.value);
		if (!audioEngine.startPlayback(0.0, false, false, false, ProfileStore.tertiaryRate.value)) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{7438400790909821443L, 7126053471651589860L, -4021911381368400668L, 6765708987219221321L, -7607871025981911995L, -7294017839874999461L}).toString()),
					Language.get(new ObfuscatedString(new long[]{8797892545656230314L, 3639027682497032216L}).toString()), JOptionPane.ERROR_MESSAGE);
			stopPlayback();
			return;
		}

		// One Timer runs PositionTimerTask every 100 ms, starting at once. It is created only when
		// none exists, and stopPlayback cancels and clears it, so repeated starts do not stack
		// tasks.
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new PositionTimerTask(this), 0, 100);
		}
	}

	/**
	 * Opens the file as a sound font reader. An invalid file or an IOException shows an error
	 * naming the file and leaves the editor's current sound font in place.
	 */
	public final void loadFromPath(String filePath) {
		try {
			ConversionReader c = new ConversionReader(filePath, "r", false);

			if (!c.isValid()) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8226715312870895929L, 929553784710306357L, -6985421966990026331L, -8534058874434636811L}).toString()) + " " + c.getFileName(),
						Language.get(new ObfuscatedString(new long[]{-856472391055185216L, -5000390974031188565L}).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}

			// The sound font is set first, then the instrument list is filled from it, and then
			// the notes are checked against it.
			editorPanel.setSoundFont(c);
			editorPanel.populateInstruments();
			editorPanel.noteGrid.validateNotes(c);
		} catch (IOException e) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8226715312870895929L, 929553784710306357L, -6985421966990026331L, -8534058874434636811L}).toString()) + " " + filePath,
					Language.get(new ObfuscatedString(new long[]{-856472391055185216L, -5000390974031188565L}).toString()), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The timer is cancelled first, so no position update runs after the engine stops. The cursor
	 * returns to the engine's start position rather than where playback reached.
	 */
	public final void stopPlayback() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		engine.thirdPanel.stop();
		engine.firstPanel.setStopped();
		menuBar.enableAll();

		audioEngine.stopPlayback();
		// The take lets its file go, which writes the size recorded into its header.
		if (take != null) {
			take.isReady();
			take = null;
		}
		editorPanel.zoomModel.setValue(audioEngine.startPosition);
		// Scrolls so that a 10-pixel box just left of the cursor, clamped at 0, is visible,
		// keeping the current vertical position.
		editorPanel.gridScroll.scrollRectToVisible(new Rectangle(Math.max(editorPanel.zoomModel.getPixels() - 10, 0), editorPanel.gridScroll.getVisibleRect().y, 10, 10));
		engine.setSpacing(audioEngine.startPosition);
		SynthManager.statusPanel.setValue(0);
	}

	private void startScrolling() {
		engine.thirdPanel.start();
		engine.firstPanel.setPlaying(false, true);
		menuBar.setBusy(false, true);

		audioEngine.setStartPosition(editorPanel.zoomModel.value);
		// The end time is the visible right edge in pixels divided by the time zoom rate. With x
		// 1000, width 500 and rate 100, the end is 15.0.
		double end = ((editorPanel.gridScroll.getVisibleRect().x + editorPanel.gridScroll.getVisibleRect().width)) / ProfileStore.tertiaryRate.value;
		if (!audioEngine.startPlayback(end, true, false, false, ProfileStore.tertiaryRate.value)) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1034513275526452910L, 6391610235220907061L, 1398318157737079663L, -1535837634298541630L, -7012842819982110359L, 8344174398004716902L}).toString()),
					Language.get(new ObfuscatedString(new long[]{2944575862468147010L, 8054512227970033758L}).toString()), JOptionPane.ERROR_MESSAGE);
			stopPlayback();
			return;
		}

		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new PositionTimerTask(this), 0, 100);
		}
	}

	private void followCursor() {
		engine.thirdPanel.start();
		engine.firstPanel.setPlaying(true, false);
		menuBar.setBusy(true, false);

		audioEngine.setStartPosition(editorPanel.getSelectionStart());
		double end = editorPanel.getSelectionEnd();
		// An empty selection plays from 0 to the longest track.
		if (editorPanel.getSelectionEnd() == editorPanel.getSelectionStart()) {
			audioEngine.setStartPosition(0.0);
			end = audioEngine.getMaxTrackLength();
		}
		// If the end still does not lie after the selection start, the visible right edge is used,
		// computed as in startScrolling.
		if (end <= editorPanel.getSelectionStart()) {
			end = ((editorPanel.gridScroll.getVisibleRect().x + editorPanel.gridScroll.getVisibleRect().width)) / ProfileStore.tertiaryRate.value;
		}
		if (!audioEngine.startPlayback(end, true, true, false, ProfileStore.tertiaryRate.value)) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1034513275526452910L, 6391610235220907061L, 1398318157737079663L, -1535837634298541630L, -7012842819982110359L, 8344174398004716902L}).toString()),
					Language.get(new ObfuscatedString(new long[]{2944575862468147010L, 8054512227970033758L}).toString()), JOptionPane.ERROR_MESSAGE);
			stopPlayback();
			return;
		}

		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new PositionTimerTask(this), 0, 100);
		}
	}

	/**
	 * Rewinding is switched off, and the engine start, the cursor and the view all return to 0
	 * before the selection display is refreshed.
	 */
	private void resetView() {
		MidiEditorPanel.getStartTime();

		audioEngine.setRewind(false);
		audioEngine.setStartPosition(0.0);
		editorPanel.zoomModel.setValue(0.0);
		update(0.0);
		editorPanel.scrollToStart();
		updateSelectionDisplay();
	}

	/**
	 * Scales the rate and scaledTotal together by 1.5 while the rate is below 30000, so 100
	 * becomes 150. Reaching the limit disables zoom in and the three selection zooms, and any zoom
	 * in re-enables zoom out if it was off.
	 */
	private void zoomInTime() {
		if (ProfileStore.tertiaryRate.value < 30000d) {
			ProfileStore.tertiaryRate.value *= 1.5f;
			ProfileStore.scaledTotal *= 1.5f;
			if (ProfileStore.tertiaryRate.value >= 30000d) {
				engine.secondPanel.firstButton.setEnabled(false);
				engine.secondPanel.fifthButton.setEnabled(false);
				engine.secondPanel.sixthButton.setEnabled(false);
				engine.secondPanel.seventhButton.setEnabled(false);
				menuBar.zoomInTimeItem.setEnabled(false);
				menuBar.zoomToSelectionCentreItem.setEnabled(false);
				menuBar.zoomToSelectionStartItem.setEnabled(false);
				menuBar.zoomToSelectionEndItem.setEnabled(false);
			}
			if (!engine.secondPanel.secondButton.isEnabled()) {
				engine.secondPanel.secondButton.setEnabled(true);
				menuBar.zoomOutTimeItem.setEnabled(true);
			}
			editorPanel.zoom(0, true);
			updateVisibleTimes();
		}
	}

	/**
	 * Divides by 1.5 while the rate is above 0.25, so 150 becomes 100. When zoom in was off, it
	 * and the selection zooms are turned back on, the selection zooms only when selStart differs
	 * from selEnd.
	 */
	private void zoomOutTime() {
		if (ProfileStore.tertiaryRate.value > 0.25d) {
			ProfileStore.tertiaryRate.value /= 1.5f;
			ProfileStore.scaledTotal /= 1.5f;
			if (ProfileStore.tertiaryRate.value <= 0.25d) {
				engine.secondPanel.secondButton.setEnabled(false);
				menuBar.zoomOutTimeItem.setEnabled(false);
			}
			if (!engine.secondPanel.firstButton.isEnabled()) {
				engine.secondPanel.firstButton.setEnabled(true);
				menuBar.zoomInTimeItem.setEnabled(true);
				if (editorPanel.noteGrid.selStart != editorPanel.noteGrid.selEnd) {
					engine.secondPanel.fifthButton.setEnabled(true);
					engine.secondPanel.sixthButton.setEnabled(true);
					engine.secondPanel.seventhButton.setEnabled(true);
					menuBar.zoomToSelectionCentreItem.setEnabled(true);
					menuBar.zoomToSelectionStartItem.setEnabled(true);
					menuBar.zoomToSelectionEndItem.setEnabled(true);
				}
			}
			editorPanel.zoom(0, false);
			updateVisibleTimes();
		}
	}

	/**
	 * lengthSetting grows by 1.5 and is clamped to 535, so 400 becomes 600 and is then set to 535.
	 * Zoom out is re-enabled if it was off.
	 */
	private void zoomInPitch() {
		if (ProfileStore.lengthSetting.value < 535d) {
			ProfileStore.lengthSetting.value *= 1.5f;
			if (ProfileStore.lengthSetting.value >= 535d) {
				ProfileStore.lengthSetting.value = 535d;
				engine.secondPanel.thirdButton.setEnabled(false);
				menuBar.zoomInPitchItem.setEnabled(false);
			}
			if (!engine.secondPanel.fourthButton.isEnabled()) {
				engine.secondPanel.fourthButton.setEnabled(true);
				menuBar.zoomOutPitchItem.setEnabled(true);
			}
			editorPanel.relayoutPitch();
		}
	}

	/**
	 * lengthSetting shrinks by 1.5 and is clamped to 9.34, so 12 becomes 8 and is then set to
	 * 9.34. Zoom in is re-enabled if it was off.
	 */
	private void zoomOutPitch() {
		if (ProfileStore.lengthSetting.value > 9.34d) {
			ProfileStore.lengthSetting.value /= 1.5f;
			if (ProfileStore.lengthSetting.value <= 9.34d) {
				ProfileStore.lengthSetting.value = 9.34d;
				engine.secondPanel.fourthButton.setEnabled(false);
				menuBar.zoomOutPitchItem.setEnabled(false);
			}
			if (!engine.secondPanel.thirdButton.isEnabled()) {
				engine.secondPanel.thirdButton.setEnabled(true);
				menuBar.zoomInPitchItem.setEnabled(true);
			}
			editorPanel.relayoutPitch();
		}
	}

	/**
	 * Uses the same 1.5 step as zoomInTime, clamps the rate to 30000 and passes mode 2 to
	 * editorPanel.zoom. zoomInFull and zoomInHalf differ only in passing modes 1 and 3.
	 */
	private void zoomInWide() {
		if (ProfileStore.tertiaryRate.value < 30000d) {
			ProfileStore.tertiaryRate.value *= 1.5f;
			ProfileStore.scaledTotal *= 1.5f;
			if (ProfileStore.tertiaryRate.value >= 30000d) {
				ProfileStore.tertiaryRate.value = 30000d;
				engine.secondPanel.firstButton.setEnabled(false);
				engine.secondPanel.fifthButton.setEnabled(false);
				engine.secondPanel.sixthButton.setEnabled(false);
				engine.secondPanel.seventhButton.setEnabled(false);
				menuBar.zoomInTimeItem.setEnabled(false);
				menuBar.zoomToSelectionCentreItem.setEnabled(false);
				menuBar.zoomToSelectionStartItem.setEnabled(false);
				menuBar.zoomToSelectionEndItem.setEnabled(false);
			}
			if (!engine.secondPanel.secondButton.isEnabled()) {
				engine.secondPanel.secondButton.setEnabled(true);
				menuBar.zoomOutTimeItem.setEnabled(true);
			}
			editorPanel.zoom(2, true);
			updateVisibleTimes();
		}
	}

	/**
	 * Same step and clamp as zoomInWide, passing mode 1.
	 */
	private void zoomInFull() {
		if (ProfileStore.tertiaryRate.value < 30000d) {
			ProfileStore.tertiaryRate.value *= 1.5f;
			ProfileStore.scaledTotal *= 1.5f;
			if (ProfileStore.tertiaryRate.value >= 30000d) {
				ProfileStore.tertiaryRate.value = 30000d;
				engine.secondPanel.firstButton.setEnabled(false);
				engine.secondPanel.fifthButton.setEnabled(false);
				engine.secondPanel.sixthButton.setEnabled(false);
				engine.secondPanel.seventhButton.setEnabled(false);
				menuBar.zoomInTimeItem.setEnabled(false);
				menuBar.zoomToSelectionCentreItem.setEnabled(false);
				menuBar.zoomToSelectionStartItem.setEnabled(false);
				menuBar.zoomToSelectionEndItem.setEnabled(false);
			}
			if (!engine.secondPanel.secondButton.isEnabled()) {
				engine.secondPanel.secondButton.setEnabled(true);
				menuBar.zoomOutTimeItem.setEnabled(true);
			}
			editorPanel.zoom(1, true);
			updateVisibleTimes();
		}
	}

	/**
	 * Same step and clamp as zoomInWide, passing mode 3.
	 */
	private void zoomInHalf() {
		if (ProfileStore.tertiaryRate.value < 30000d) {
			ProfileStore.tertiaryRate.value *= 1.5f;
			ProfileStore.scaledTotal *= 1.5f;
			if (ProfileStore.tertiaryRate.value >= 30000d) {
				ProfileStore.tertiaryRate.value = 30000d;
				engine.secondPanel.firstButton.setEnabled(false);
				engine.secondPanel.fifthButton.setEnabled(false);
				engine.secondPanel.sixthButton.setEnabled(false);
				engine.secondPanel.seventhButton.setEnabled(false);
				menuBar.zoomInTimeItem.setEnabled(false);
				menuBar.zoomToSelectionCentreItem.setEnabled(false);
				menuBar.zoomToSelectionStartItem.setEnabled(false);
				menuBar.zoomToSelectionEndItem.setEnabled(false);
			}
			if (!engine.secondPanel.secondButton.isEnabled()) {
				engine.secondPanel.secondButton.setEnabled(true);
				menuBar.zoomOutTimeItem.setEnabled(true);
			}
			editorPanel.zoom(3, true);
			updateVisibleTimes();
		}
	}

	/**
	 * Each tool method sets the editor's tool and marks the matching button. read2 calls one of
	 * them for the stored tool number.
	 */
	public final void newSequence() {
		editorPanel.selectNewSequenceTool();
		engine.fourthPanel.markDefault();
	}

	private void selectForward() {
		editorPanel.selectForwardTool();
		engine.fourthPanel.markSelect();
	}

	private void selectBackward() {
		editorPanel.selectBackwardTool();
		engine.fourthPanel.markMove();
	}

	private void moveEventsLeft() {
		editorPanel.selectMoveEventsLeftTool();
		engine.fourthPanel.markDraw();
	}

	/**
	 * A click on the grid moves the playback start to the cursor only while the engine is not
	 * playing.
	 */
	@Override
	public final void mouseClicked(MouseEvent me) {
		if (me.getSource() == editorPanel.noteGrid) {
			if (!audioEngine.playing) {
				update(editorPanel.zoomModel.value);
				audioEngine.setStartPosition(editorPanel.zoomModel.value);
			}
		}
	}

	@Override
	public final void mouseEntered(MouseEvent me) {
	}

	@Override
	public final void mouseExited(MouseEvent me) {
	}

	/**
	 * Rewind and fast forward act while the button is held. They are set here and cleared in
	 * mouseReleased, through the mouse listeners added in the constructor.
	 */
	@Override
	public final void mousePressed(MouseEvent me) {
		if (me.getSource() == engine.firstPanel.rewindButton) {
			audioEngine.setRewind(true);
		} else if (me.getSource() == engine.firstPanel.forwardButton) {
			audioEngine.setFastForward(true);
		} else if (me.getSource() == editorPanel.keyboard) {
			if (editorPanel.keyboard.statusKey != null) {
				if (editorPanel.keyboard.playing) return;
				
				// A key press plays a note only when none is playing and the name list has a
				// selection. The selected name is passed along with the key index.
				if (sidePanel.nameList.getModel().getSize() <= 0 || sidePanel.nameList.getSelectedIndex() < 0) return;
				
				editorPanel.keyboard.playNote(editorPanel.keyboard.statusKey.index, (String) sidePanel.nameList.getModel().getElementAt(sidePanel.nameList.getSelectedIndex()));
			}
		}
	}

	@Override
	public final void mouseReleased(MouseEvent me) {
		if (me.getSource() == engine.firstPanel.rewindButton) {
			audioEngine.setRewind(false);
		} else if (me.getSource() == engine.firstPanel.forwardButton) {
			audioEngine.setFastForward(false);
		} else if (me.getSource() == editorPanel.keyboard) {
			if (editorPanel.keyboard.statusKey != null) {
				// On release, the held notes in the mixer are stopped and the method returns
				// without clearing playing. With no held notes, playing is cleared.
				if (editorPanel.keyboard.mixer != null) {
					if (editorPanel.keyboard.mixer.size() > 0) {
						for (int i = 0; i < editorPanel.keyboard.mixer.size(); i++) {
							((Note) editorPanel.keyboard.mixer.get(i)).stop();
						}
						return;
					}
				}
				editorPanel.keyboard.playing = false;
			}
		} else if (me.getSource() == editorPanel.noteGrid) {
			// The selection-based zoom buttons and menu items are enabled only when the selection
			// is non-empty, and the selection display is refreshed either way.
			if (editorPanel.noteGrid.selStart != editorPanel.noteGrid.selEnd) {
				engine.secondPanel.setControlsEnabled(true);
				menuBar.setSearchEnabled(true);
			} else {
				engine.secondPanel.setControlsEnabled(false);
				menuBar.setSearchEnabled(false);
			}
			updateSelectionDisplay();
		}
	}

	/**
	 * Stores the engine, the base state and the editor in that order, stopping at the first
	 * failure. read2 must read them back in the same order.
	 */
	@Override
	public final boolean write(WriteInterface wi) {
		if (!audioEngine.save(wi)) return false;
		if (!super.write(wi)) return false;
		if (!editorPanel.save(wi)) return false;

		return true;
	}

	@Override
	public final boolean read2(ReadInterface ri) {
		// When Version.VERSION_NUMBER is below 3, the older layout is read: four strings, two
		// ints, four strings and two ints are skipped, and the double after them becomes the start
		// position.
		if (Version.VERSION_NUMBER < (double) 3f) {
			try {
				ri.readString();
				ri.readString();
				ri.readString();
				ri.readString();

				ri.readInt();
				ri.readInt();
				ri.readString();
				ri.readString();
				ri.readString();
				ri.readString();

				ri.readInt();
				ri.readInt();
				double d = ri.readDouble();

				audioEngine.setStartPosition(d);
			} catch(IOException | ClassNotFoundException e) {
				Debug.print(new ObfuscatedString(new long[]{-9126629694297261219L, -2892161227320390972L, -4312981197350122901L, -6871715937444163920L, 8659337209555606671L}).toString() + e);
				return false;
			}
		} else {
			// The engine's stored state is read, then it is reset to 16 tracks and the standard
			// preset is applied.
			if (!audioEngine.read(ri)) return false;

			audioEngine.resetTracks(16);
			EnginePresets.standard.applyTo(audioEngine);
		}

		if (!super.read2(ri)) return false;
		if (!editorPanel.load(ri)) return false;
		// Restores the stored tool. Any number outside 0 to 3 falls back to the default tool.
		switch (editorPanel.toolCursor.getCurrent()) {
			case 0:
				newSequence();
				break;
			case 1:
				selectForward();
				break;
			case 2:
				selectBackward();
				break;
			case 3:
				moveEventsLeft();
				break;
			default:
				newSequence();
				break;
		}

		// Matches the stored output device against the current list. The index of the last match
		// is kept, and with no match the device count, one past the last index, is stored.
		boolean found = false;
		for (int i = 0; i < audioEngine.getOutputDeviceCount(); i++) {
			if (audioEngine.selectedOutput.matches(audioEngine.getOutputDevice(i))) {
				audioEngine.selectedOutput.setNumChannels(i);
				found = true;
			}
		}
		if (!found) audioEngine.selectedOutput.setNumChannels(audioEngine.getOutputDeviceCount());

		// Applies the same matching to track 0's input settings, and only when an input device
		// list exists.
		if (audioEngine.inputDevices != null) {
			found = false;
			for (int i = 0; i < audioEngine.inputDevices.length; i++) {
				if (audioEngine.getTrack(0).settings.matches(audioEngine.inputDevices[i])) {
					audioEngine.getTrack(0).settings.setNumChannels(i);
					found = true;
				}
			}
			if (!found) audioEngine.getTrack(0).settings.setNumChannels(audioEngine.inputDevices.length);
		}

		updateLengthDisplay();
		return true;
	}

	/**
	 * Offers to save each unsaved indexed entry that either filter accepts, limited to files the
	 * main frame holds when flag is true. Returns 0 after the last entry, 1 when a save fails and
	 * -1 when the user cancels.
	 */
	public final int saveAllDirty(boolean flag) {
		boolean flag1 = false;
		MidiFileFilter fd = new MidiFileFilter();
		ImageFileChecker ff = new ImageFileChecker();

		for (int i = 0; i < FileIndex.entries.size(); i++) {
			if (fd.accept(FileIndex.get(i).file) || ff.accept(FileIndex.get(i).file)) {
				if (!flag || FileIndex.mainFrame.hasPath(FileIndex.get(i).file.getPath())) {
					if (!FileIndex.get(i).isSaved()) {
						int returnValue = 0;
						// flag1 is set by answer 3, and every later unsaved entry is then skipped
						// without a prompt.
						if (flag1) {
							returnValue = 3;
						} else {
							if (FileIndex.get(i).savedFile != null) {
								Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()),
										Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
										Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
										Language.get(new ObfuscatedString(new long[]{2332146216915339560L, -1473989930800840708L, 4344326869985415724L}).toString()),
										Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString()) };
								returnValue = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()) + " " + FileIndex.get(i).savedFile.getName() + "?",
										Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()), 0, 3, null, arrayOfObjects, arrayOfObjects[0]);
							} else {
								Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
										Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
										Language.get(new ObfuscatedString(new long[]{2332146216915339560L, -1473989930800840708L, 4344326869985415724L}).toString()),
										Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString()) };
								String name = FileIndex.get(i).file.getName();
								if (name.endsWith(new ObfuscatedString(new long[]{-4524403295380879246L, 443545792018011803L}).toString()))
									name = name.substring(0, name.length() - 4);

								returnValue = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()) + " " + name + "?",
										Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()), 0, 3, null, arrayOfObjects, arrayOfObjects[0]);
								// Without an original file the first option (index 0) is not
								// offered. Shifting answers 0..3 by one keeps the meanings of 1..4
								// the same as in the five-option dialog above; a closed prompt stays -1.
								if (returnValue >= 0) returnValue += 1;
							}
						}

						// Answer 0 saves to the saved copy, moves the main frame's reference to it
						// and makes it the working file. If the main frame holds that path, track
						// indexes 0 to trackCount-1 are passed to secondaryWindow.
						if (returnValue == 0) {
							if (!FileIndex.get(i).save(false)) {
								return 1;
							}
							FileIndex.mainFrame.release(FileIndex.get(i).file);
							FileIndex.mainFrame.moveFile(FileIndex.get(i).file, FileIndex.get(i).savedFile);
							FileIndex.get(i).file = FileIndex.get(i).savedFile;
							FileIndex.get(i).modified = false;
							if (FileIndex.mainFrame.hasPath(FileIndex.get(i).file.getPath())) {
								int[] arrayOfInt = new int[SynthManager.trackCount];
								for (int i1 = 0; i1 < SynthManager.trackCount; i1++) {
									arrayOfInt[i1] = i1;
								}
								SynthManager.secondaryWindow.setValues(false, arrayOfInt);
							}
						} else if (returnValue == 1) {
							boolean flag3 = false;
							// Answer 1 shows a save chooser in a loop until a name is accepted,
							// and closing the chooser ends the whole run with -1. A name without
							// the fixed extension gets it appended.
							while (!flag3) {
								JFileChooser fileChooser = new JFileChooser(AppSettings.lastDir);
								fileChooser.addChoosableFileFilter(fd);
								fileChooser.setFileFilter(fd);
								if (FileIndex.get(i).savedFile != null) fileChooser.setSelectedFile(FileIndex.get(i).savedFile);
								int returnVal = fileChooser.showSaveDialog(null);
								if (returnVal != JFileChooser.APPROVE_OPTION) {
									return -1;
								}

								String fileName = fileChooser.getSelectedFile().getPath();
								String ext = null;
								int k = fileName.lastIndexOf('.');
								if (k > 0 && k < fileName.length() - 1) {
									ext = fileName.substring(k + 1).toLowerCase();
								}

								String standardName = fileName;
								if (ext == null) {
									standardName = standardName + new ObfuscatedString(new long[]{-1589836775176042642L, -8787694520368167988L}).toString();
								} else if (!ext.equals(new ObfuscatedString(new long[]{-6313995669383539514L, 3337131031099584239L}).toString())) {
									standardName = standardName + new ObfuscatedString(new long[]{-1589836775176042642L, -8787694520368167988L}).toString();
								}

								File f1 = new File(standardName);
								boolean flag5 = true;
								// Only option 0 accepts an existing name. Any other answer shows
								// the chooser again.
								if (f1.exists()) {
									Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{2863274867984966944L, 62654184379227910L}).toString()),
											Language.get(new ObfuscatedString(new long[]{6677431180756385253L, 6827861072544530055L}).toString()) };
									k = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{7694301065347299392L, 2661676051387384547L, 4522722186364805969L, -5052142115427944495L, 3220675311404584945L, 890584795346468450L, -8328253361092690992L, -8159460737615523161L}).toString()),
											Language.get(new ObfuscatedString(new long[]{6178307263108447728L, -4875378146876519885L}).toString()),
											0, 2, null, arrayOfObjects, arrayOfObjects[1]);
									if (k == 1) {
										flag5 = false;
									} else if (k == 0) {
									} else {
										flag5 = false;
									}
								}

								if (flag5) {
									flag3 = true;

									// The old working file is deleted after the save-as when there
									// was no saved copy, or when the saved copy is a different
									// file. This keeps the earlier working file from staying
									// beside the new one.
									String oldPath = FileIndex.get(i).file.getPath();
									boolean deleteOld = false;
									File oldFile = FileIndex.get(i).file;
									if (FileIndex.get(i).savedFile == null)
										deleteOld = true;
									else if (!FileIndex.get(i).savedFile.getPath().equals(FileIndex.get(i).file.getPath()))
										deleteOld = true;

									if (!FileIndex.get(i).saveAs(f1)) {
										return 1;
									}
									FileIndex.mainFrame.moveFile(new File(oldPath), FileIndex.get(i).savedFile);

									if (FileIndex.mainFrame.hasPath(FileIndex.get(i).file.getPath())) {
										int[] arrayOfInt = new int[SynthManager.trackCount];
										for (int i1 = 0; i1 < SynthManager.trackCount; i1++) {
											arrayOfInt[i1] = i1;
										}
										SynthManager.secondaryWindow.setValues(false, arrayOfInt);
									}

									// A failed delete is only logged, and the save still counts as
									// done.
									if (deleteOld) {
										if (!DeleteFile.deleteFile(oldFile, false)) {
											Debug.print(new ObfuscatedString(new long[]{-8085039538159430986L, -4575572226222654247L, -6053301966995715759L, -6179748401340599940L, -8629620870559935635L, -639727403054697807L, 3960899520129501514L, -1159745237884504890L}).toString() + oldFile.getName());
										}
									}

									// The new file goes to the front of the recent list, its
									// folder becomes lastDir and the recent-file menu is rebuilt.
									AppSettings.addRecentImport(f1);
									AppSettings.lastDir = f1.getParent();
									menuBar.populateRecentFiles(this);
								}
							}
						} else if (returnValue == 2 || returnValue == 3) {
							// Answers 2 and 3 skip this entry, and 4 stops with -1. A closed
							// prompt (-1) matches none of these and also skips.
							if (returnValue == 3) flag1 = true;
						} else if (returnValue == 4) {
							return -1;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * Closes the engine and then the sequence, returning false at the first failure. The sequence
	 * is left open if the engine fails to close.
	 */
	public final boolean closeDocument() {
		if (!audioEngine.close()) return false;
		if (!editorPanel.noteGrid.closeSequence()) return false;
		return true;
	}

	/**
	 * Converts the visible pixel range to milliseconds, taking the rate as pixels per second. The
	 * left edge goes to setLimit, the right edge to setStart and the width to setEnd, so x 300,
	 * width 600 and rate 150 give 2000, 6000 and 4000.
	 */
	@Override
	public final void updateVisibleTimes() {
		Rectangle rect = editorPanel.gridScroll.getVisibleRect();

		engine.setLimit((long) (rect.getX() * 1000 / ProfileStore.tertiaryRate.value));
		engine.setStart((long) ((rect.getX() + rect.width) * 1000 / ProfileStore.tertiaryRate.value));
		engine.setEnd((long) ((rect.width) * 1000 / ProfileStore.tertiaryRate.value));
	}

	/**
	 * Converts the longest track length from seconds to milliseconds for setOffset, and the length
	 * minus MidiEditorPanel's start time for setDelay. A length of 12.5 and a start of 2 give
	 * 12500 and 10500, and the duration is shown as 0.
	 */
	@Override
	public final void updateLengthDisplay() {
		MidiEditorPanel.getStartTime();
		engine.setDuration(0L);
		engine.setOffset((long) ((editorPanel.channelBank.getMaxTrackLength()) * 1000));
		engine.setDelay((long) ((editorPanel.channelBank.getMaxTrackLength() - MidiEditorPanel.getStartTime()) * 1000));
	}

	/**
	 * Converts seconds to milliseconds. A selection from 1.25 to 3.5 gives 1250, 3500 and a step
	 * of 2250.
	 */
	public final void updateSelectionDisplay() {
		engine.setMinimum((long) (editorPanel.getSelectionStart() * 1000));
		engine.setMaximum((long) (editorPanel.getSelectionEnd() * 1000));
		engine.setStep((long) ((editorPanel.getSelectionEnd() - editorPanel.getSelectionStart()) * 1000));
	}

	/**
	 * For an unsaved indexed document the user is asked first. Option 0 saves and then continues,
	 * option 1 continues without saving, and option 2 or closing the prompt returns.
	 */
	private void createNewDocument() {
		File f = new File(editorPanel.noteGrid.sequencer.getFilePath());
		int k = FileIndex.indexOf(f);
		if (k >= 0) {
			if (!FileIndex.get(k).isSaved()) {
				Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{8632217453135879484L, -4850735080066728377L}).toString()),
						Language.get(new ObfuscatedString(new long[]{9196561702222527802L, -222987224506185708L}).toString()),
						Language.get(new ObfuscatedString(new long[]{-2643066530932995999L, 4870462816061652951L}).toString()) };
				int k1 = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{-8747869977087769292L, -5647175452849576475L, -7844159638617932613L, -3964847767533491077L, -1981758694023833386L, 4355756057570162192L}).toString()),
								Language.get(new ObfuscatedString(new long[]{5140303678580218214L, 238727396316574309L}).toString()),
								1, 3, null, arrayOfObjects, arrayOfObjects[1]);
				if (k1 == 2) return;
				if (k1 == 0) {
					saveDocument();
				} else if (k1 == 1) {
				} else return;
			}
		}

		// Creates and loads the fresh file, picks the default tool, refreshes the length and tells
		// the listener about the new file.
		reloadSequence();
		newSequence();
		updateLengthDisplay();

		if (editorPanel.noteGrid.sequencer != null) {
			audioListener.setValues(message, new File(editorPanel.noteGrid.sequencer.getFilePath()));
		} else {
			audioListener.setValues(message, null);
		}
	}

	public final boolean confirmSave(boolean flag) {
		// Refuses to close, with an error, while the main frame holds the sequencer's path.
		if (FileIndex.mainFrame.hasPath(editorPanel.noteGrid.sequencer.getFilePath())) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-3266269048455730447L, -3904236491232986850L, 110075209589289692L, -7295279681564172225L, -3615038160445969046L, 8410718429931517678L, -5657630810494540416L, 3828283965174450898L, -5815160337416359378L}).toString()),
					Language.get(new ObfuscatedString(new long[]{-2922624065245945876L, -8560664607851832996L}).toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			if (flag) {
				// When flag is set and the file is unsaved, asks the user. The answers are 0 to
				// save, 1 to save as, 2 to discard, and 3 or closing the prompt to return false.
				int k = FileIndex.indexOf(editorPanel.noteGrid.sequencer.getFile());
				if (k >= 0) {
					if (!FileIndex.get(k).isSaved()) {
						int flag1;
						if (FileIndex.get(k).savedFile != null) {
							Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()),
									Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
									Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
									Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString()) };
							flag1 = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()) + " " + FileIndex.get(k).savedFile.getName() + "?",
									Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()), 0, 3, null, arrayOfObjects, arrayOfObjects[0]);
						} else {
							Object[] arrayOfObjects = { Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
									Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
									Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString()) };
							flag1 = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()) + " " + FileIndex.get(k).file.getName() + "?",
									Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()), 0, 3, null, arrayOfObjects, arrayOfObjects[0]);
							// The three-option prompt has no plain save, so its answers are
							// shifted by one to keep the meanings above. A closed prompt stays -1,
							// which equals JOptionPane.CLOSED_OPTION.
							if (flag1 >= 0) flag1 += 1;
						}

						if (flag1 == 0) {
							if (!editorPanel.saveFile(this, menuBar)) {
								OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8838836202332710144L, 3622495103162899626L, 2002062407095926632L, -4284996918786617334L}).toString()),
										Language.get(new ObfuscatedString(new long[]{-8031154164985789955L, 2289369713419778762L}).toString()), JOptionPane.ERROR_MESSAGE);
								return false;
							}
						} else if (flag1 == 1) {
							if (!editorPanel.saveFileAs((ActionListener) this, menuBar)) {
								OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8838836202332710144L, 3622495103162899626L, 2002062407095926632L, -4284996918786617334L}).toString()),
										Language.get(new ObfuscatedString(new long[]{-8031154164985789955L, 2289369713419778762L}).toString()), JOptionPane.ERROR_MESSAGE);
								return false;
							}
						} else if (flag1 == 2) {
						} else if (flag1 == 3 || flag1 == JOptionPane.CLOSED_OPTION) {
							return false;
						}
					}
				}
			}

			// The undo history for the file is reset before closing. instrumentKind is set to 3
			// before closeMidi, and loadFile checks that value before notifying the listener.
			int index = FileIndex.indexOf(editorPanel.noteGrid.sequencer.getFile());
			if (index >= 0) {
				Undo.initialize(FileIndex.get(index).undoId);
			}
			SynthManager.instrumentKind = (byte) 3;
			editorPanel.closeMidi();

			if (editorPanel.noteGrid.sequencer != null) {
				audioListener.setValues(message, new File(editorPanel.noteGrid.sequencer.getFilePath()));
			} else {
				audioListener.setValues(message, null);
			}

			newSequence();
			updateLengthDisplay();

			return true;
		}
	}

	private void reopenDocument() {
		// The displays, tool and listener are updated only when openMidi reports success. The
		// length display is refreshed again after the tool reset.
		if (editorPanel.openMidi()) {
			updateVisibleTimes();
			updateLengthDisplay();
			updateSelectionDisplay();
			newSequence();
			updateLengthDisplay();

			if (editorPanel.noteGrid.sequencer != null) {
				audioListener.setValues(message, new File(editorPanel.noteGrid.sequencer.getFilePath()));
			} else {
				audioListener.setValues(message, null);
			}
		}
	}

	public final void loadFile(File f) {
		if (editorPanel.openMidiFile(f)) {
			updateVisibleTimes();
			updateLengthDisplay();
			updateSelectionDisplay();
			newSequence();
			updateLengthDisplay();

			// The listener is told about the opened file only when instrumentKind is 3, the value
			// confirmSave sets.
			if (SynthManager.instrumentKind == 3) {
				if (editorPanel.noteGrid.sequencer != null) {
					audioListener.setValues(message, new File(editorPanel.noteGrid.sequencer.getFilePath()));
				} else {
					audioListener.setValues(message, null);
				}
			}
		}
	}

	private void saveDocument() {
		// A failed save shows an error, and the listener is told only on success.
		if (!editorPanel.saveFile(this, menuBar)) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8838836202332710144L, 3622495103162899626L, 2002062407095926632L, -4284996918786617334L}).toString()),
					Language.get(new ObfuscatedString(new long[]{-8031154164985789955L, 2289369713419778762L}).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			if (editorPanel.noteGrid.sequencer != null) {
				audioListener.setValues(message, new File(editorPanel.noteGrid.sequencer.getFilePath()));
			} else {
				audioListener.setValues(message, null);
			}
		}
	}

	private void saveDocumentAs() {
		// A failed save-as shows an error, and the listener is told only on success, with the
		// possibly new file.
		if (!editorPanel.saveFileAs((ActionListener) this, menuBar)) {
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8838836202332710144L, 3622495103162899626L, 2002062407095926632L, -4284996918786617334L}).toString()),
					Language.get(new ObfuscatedString(new long[]{-8031154164985789955L, 2289369713419778762L}).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			if (editorPanel.noteGrid.sequencer != null) {
				audioListener.setValues(message, new File(editorPanel.noteGrid.sequencer.getFilePath()));
			} else {
				audioListener.setValues(message, null);
			}
		}
	}

	private void updateMarkers() {
		// When the side panel is active with no channel selected, the method returns and leaves
		// the previously visible channels. When it is inactive, all 16 channels are shown.
		int[] selection = null;
		if (sidePanel.active) {
			selection = sidePanel.selectionList.getSelectedIndices();
			if (selection == null || selection.length <= 0) return;
		} else {
			selection = new int[16];
			for (int i = 0; i < selection.length; i++)
				selection[i] = i;
		}

		editorPanel.noteGrid.setVisibleChannels(selection);
	}

	@Override
	public final void valueChanged(ListSelectionEvent lse) {
		if (lse.getSource() == sidePanel.selectionList) {
			updateMarkers();
			editorPanel.keyboard.repaint();
		} else if (lse.getSource() == sidePanel.nameList) {
			// The name list index serves both as the keyboard's selection and as the sound font
			// entry index. With no selection (-1), the method returns.
			int bankNumber = sidePanel.nameList.getSelectedIndex();
			if (bankNumber < 0) return;

			editorPanel.keyboard.selectedIndex = bankNumber;

			SoundFontEntry entry = editorPanel.soundFont.getEntry(bankNumber);
			// bank 128 holds the percussion kits
			if (entry.subkind == 128) {
				editorPanel.keyboard.updateLabels(true);
				editorPanel.keyboard.repaint();
			} else {
				editorPanel.keyboard.updateLabels(false);
				editorPanel.keyboard.repaint();
			}
		}
	}

	private void setZoomFactor(int i, CheckBoxMenuItem j) {
		// Rescales scaledTotal by the old division over the new one, keeping it consistent with
		// readTempo's formula; going from 4 to 8 halves 50 to 25. All six ticks are then cleared,
		// the given item is ticked and the division is saved in AppSettings.
		ProfileStore.scaledTotal *= (double) ProfileStore.retryCount / i;
		ProfileStore.retryCount = i;

		menuBar.gridDivision1Item.setState(false);
		menuBar.gridDivision2Item.setState(false);
		menuBar.gridDivision4Item.setState(false);
		menuBar.gridDivision8Item.setState(false);
		menuBar.gridDivision16Item.setState(false);
		menuBar.gridDivision32Item.setState(false);

		j.setState(true);
		AppSettings.scaleMode = i;
		editorPanel.noteGrid.repaint();
	}

	/**
	 * Task progress reporting: the message and progress set here are read back through getMessage2
	 * and getProgress.
	 */
	@Override
	public final void setMessage(String message) {
		this.message = message;
	}

	@Override
	public final String getMessage2() {
		return message;
	}

	@Override
	public final void setProgress(int progress) {
		this.progress = progress;
	}

	@Override
	public final int getProgress() {
		return progress;
	}
	
	/**
	 * Recolours the side and editor panels from LAF. The find button gets a one-pixel border only
	 * when LAF_TYPE is 0, and engine.refresh runs last.
	 */
	public final void applyLookAndFeel() {
		sidePanel.setBackground(LAF.BACKGROUNDACCENT);
		
		sidePanel.searchButton.setBackground(LAF.BACKGROUNDBUTTON3);
		sidePanel.toggleButton.setBackground(LAF.BACKGROUNDBUTTON3);
		if (LAF.LAF_TYPE == 0)
			sidePanel.findButton.setBorder(BorderFactory.createMatteBorder(1,1,1,1,LAF.BORDERCOLOR));
		else
			sidePanel.findButton.setBorder(null);
		sidePanel.findButton.setBackground(LAF.BACKGROUNDBUTTON);
		
		editorPanel.spacerPanel.setBackground(LAF.BACKGROUNDACCENT);
		editorPanel.headerPanel.setBackground(LAF.BACKGROUNDACCENT);
		
		editorPanel.tempoView.setBackground(LAF.BACKGROUNDACCENT);
		editorPanel.tempoView.setForeground(LAF.FOREGROUND);
		
		editorPanel.rulerView.setBackground(LAF.BACKGROUNDACCENT);
		editorPanel.rulerView.setForeground(LAF.FOREGROUND);
		editorPanel.velocityView.setBackground(LAF.BACKGROUNDACCENT);
		editorPanel.velocityView.setForeground(LAF.FOREGROUND);
		
		editorPanel.firstLabel.setForeground(LAF.FOREGROUND);
		editorPanel.secondLabel.setForeground(LAF.FOREGROUND);
		editorPanel.thirdLabel.setForeground(LAF.FOREGROUND);
		
		editorPanel.velocityView.setBackground(LAF.BACKGROUNDACCENT);
		editorPanel.headerPanel.setBackground(LAF.BACKGROUNDACCENT);
		engine.refresh();
	}
}
