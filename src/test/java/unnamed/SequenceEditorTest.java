/*
 * Drives the MIDI editor view of a real main frame through its menu items, buttons and dialogs,
 * and checks notes, files, undo, zoom, channels, markers, rendering, recording and the scale
 * trainer. One frame and editor are built once on the event thread with a generated one-preset
 * SoundFont. Each test starts from a fresh sequence but shares that frame and the static settings
 * it changes. Handlers that open modal dialogs are answered by timers started before the click,
 * and results are read from component state or by parsing the files written to the temporary
 * directory.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MIDI editor (view 3) as the main frame builds it: notes, sound font, saving, undo, zoom,
 * channels, markers, rendering and the scale trainer, driven through its handlers.
 */
class SequenceEditorTest
{
	/**
	 * Static so that the one directory made for the class holds the settings, the sound font and
	 * every file the tests save.
	 */
	@TempDir
	static Path dir;
	static MainFrame frame;
	static SequenceEditorFrame sef;
	static File soundFont;

	/**
	 * Settings must point at the temporary directory before the frame exists, and the font file
	 * must exist before loadFromPath reads it, so the order here matters; all Swing construction
	 * runs inside invokeAndWait.
	 */
	@BeforeAll
	static void start() throws Exception
	{
		TestUi.settings(dir.toString());
		soundFont = writeSoundFont(dir.resolve("sine.sf2").toFile());
		SwingUtilities.invokeAndWait(() -> {
			frame = new MainFrame();
			sef = frame.listPanel;
			frame.showView(3);
			sef.loadFromPath(soundFont.getPath());
		});
	}

	@BeforeEach
	void newSequence() throws Exception
	{
		// Runs before every test so that notes, undo history and list selections from an earlier
		// test never carry over; selecting index 0 in both lists gives each test the same preset
		// and channel.
		onEdt(() -> {
			// edits are kept in the working copy; the new-sequence prompt is for the user only
			for (int i = 0; i < FileIndex.entries.size(); i++) FileIndex.get(i).modified = false;
			sef.menuBar.newItem.doClick();
			sef.sidePanel.nameList.setSelectedIndex(0);
			sef.sidePanel.selectionList.setSelectedIndex(0);
		});
	}

	/**
	 * invokeAndWait blocks the test thread until the handler returns, and it rethrows a failing
	 * assertion from inside as an InvocationTargetException, so the test fails there too.
	 */
	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Only RoundedTogglePanel children count as notes; any other component in the grid is skipped,
	 * and an empty grid gives an empty vector.
	 */
	static Vector notes()
	{
		Vector v = new Vector();
		for (int i = 0; i < sef.editorPanel.noteGrid.getComponentCount(); i++)
			if (sef.editorPanel.noteGrid.getComponent(i) instanceof RoundedTogglePanel) v.add(sef.editorPanel.noteGrid.getComponent(i));
		return v;
	}

	/** Inserts a note at the time through the note menu's insert item. */
	static void insertAt(double seconds) throws Exception
	{
		// The zoom model's value is the cursor time the insert item places the note at, as the
		// to-start check further down shows.
		onEdt(() -> {
			sef.editorPanel.zoomModel.setValue(seconds);
			sef.menuBar.insertNoteItem.doClick();
		});
	}

	@Test
	void soundFontListsPresetsAndVoicesKeysInItsZones() throws Exception
	{
		// The generated font has exactly one preset, so the list shows one name.
		assertEquals(1, sef.sidePanel.nameList.getModel().getSize());
		assertEquals("Sine", sef.sidePanel.nameList.getModel().getElementAt(0));
		ConversionReader reader = sef.editorPanel.soundFont;
		// loadSample returns whether a zone matched: key 69 with program 0 is inside the zone, key
		// 100 lies above its top key of 90, and program 5 has no preset.
		ControlId note = new ControlId(0.001);
		assertTrue(reader.loadSample(note, 0, 69, 100, 0, 1.0F));
		assertFalse(reader.loadSample(note, 0, 100, 100, 0, 1.0F), "key outside the zone");
		assertFalse(reader.loadSample(note, 5, 69, 100, 0, 1.0F), "program not in the font");
		File text = dir.resolve("not.sf2").toFile();
		Files.writeString(text.toPath(), "RIFF but not a sound font");
		// A file that starts like RIFF but lacks the sound font chunks opens without error yet
		// reports itself as not valid, while a path that does not exist throws from the
		// constructor.
		assertFalse(new ConversionReader(text.getPath(), "r", false).isValid());
		assertThrows(IOException.class, () -> new ConversionReader(dir.resolve("missing.sf2").toString(), "r", false));
	}

	@Test
	void insertedNotesAreSavedAndOpenedAgain() throws Exception
	{
		insertAt(0.5);
		insertAt(1.0);
		assertEquals(2, notes().size());
		File file = dir.resolve("two.mid").toFile();
		onEdt(() -> assertTrue(sef.editorPanel.saveTo(file, sef, sef.menuBar)));
		// Called directly, outside JUnit, to clear the grid before the saved file is opened again.
		newSequence();
		assertEquals(0, notes().size());
		onEdt(() -> sef.loadFile(file));
		Vector v = notes();
		assertEquals(2, v.size());
		ControlId first = ((RoundedTogglePanel) v.get(0)).model;
		assertEquals(60, first.getKey());
		// The order of the panels in the grid is not relied on, so the earlier start time of the
		// two is compared.
		assertEquals(0.5, Math.min(first.getStartTime(), ((RoundedTogglePanel) v.get(1)).model.getStartTime()), 0.01);
		assertTrue(first.size() > 0, "the reopened note is voiced by the sound font");
		// Opening the file puts it first in the recent import list.
		assertTrue(new File(AppSettings.getRecentImportPath(0)).getName().equals("two.mid"));
		// an edit of the opened file goes to a new working copy, where undo and the save question find it
		insertAt(2.0);
		assertFalse(FileIndex.get(FileIndex.indexOf(sef.editorPanel.noteGrid.sequencer.getFile())).isSaved());
		onEdt(() -> sef.menuBar.undoItem.doClick());
		assertEquals(2, notes().size(), "undo takes the note out again");
	}

	@Test
	void closingTheClosePromptKeepsTheChangedSequenceOpen() throws Exception
	{
		// the prompt is closed as it shows, first without an original file, then with one
		Thread answerer = TestUi.answerDialogs(new java.util.concurrent.ConcurrentLinkedQueue<>(), new Vector<>());
		try
		{
			insertAt(0.5);
			File unnamed = sef.editorPanel.noteGrid.sequencer.getFile();
			onEdt(() -> sef.menuBar.closeItem.doClick());
			assertEquals(unnamed, sef.editorPanel.noteGrid.sequencer.getFile());
			onEdt(() -> assertTrue(sef.editorPanel.saveTo(dir.resolve("kept.mid").toFile(), sef, sef.menuBar)));
			insertAt(1.0);
			File working = sef.editorPanel.noteGrid.sequencer.getFile();
			onEdt(() -> sef.menuBar.closeItem.doClick());
			assertEquals(working, sef.editorPanel.noteGrid.sequencer.getFile());
			assertFalse(FileIndex.get(FileIndex.indexOf(working)).isSaved());
		}
		finally
		{
			answerer.interrupt();
		}
	}

	@Test
	void closingTheSaveAllPromptLeavesAChangedFileWithoutOriginalAsItIs() throws Exception
	{
		File working = dir.resolve("new.mid").toFile();
		FileEntry entry = FileIndex.addEntry(working, null);
		entry.modified = true;
		int[] result = new int[1];
		// at exit, as the main frame asks; the prompt is closed as it shows
		Thread answerer = TestUi.answerDialogs(new java.util.concurrent.ConcurrentLinkedQueue<>(), new Vector<>());
		onEdt(() -> result[0] = sef.saveAllDirty(false));
		answerer.interrupt();
		assertEquals(0, result[0]);
		assertEquals(working, entry.file);
		assertFalse(entry.isSaved());
	}

	@Test
	void openedFileSetsTheRulerTempo() throws Exception
	{
		// a file at 100 bpm: its ruler and grid cell (4 quarters of 0.6 s over the division)
		Sequence slow = new Sequence(Sequence.PPQ, 480);
		// Meta type 81 is the standard MIDI set-tempo event; its three data bytes are the
		// microseconds per quarter that the ruler's unit is then expected to equal.
		slow.createTrack().add(new MidiEvent(new MetaMessage(81, new byte[] {9, 39, (byte) 192}, 3), 0));
		File slowFile = dir.resolve("slow.mid").toFile();
		MidiSystem.write(slow, 1, slowFile);
		onEdt(() -> sef.loadFile(slowFile));
		assertEquals(600000, sef.editorPanel.rulerView.timeline.unit);
		insertAt(1.0);
		// A bar is 4 quarters of 0.6 s, 2.4 s, split by the current grid division; with a division
		// of 4 the cell is 0.6 s, so floor(1.0 / 0.6) * 0.6 puts the note at 0.6 s, and with 8 it
		// is 0.3 s and the note lands at 0.9 s.
		double cell = 2.4 / ProfileStore.retryCount;
		assertEquals(Math.floor(1.0 / cell) * cell, ((RoundedTogglePanel) notes().get(0)).model.getStartTime(), 0.001);
	}

	@Test
	void deleteAndUndo() throws Exception
	{
		insertAt(0.25);
		onEdt(() -> sef.menuBar.deleteNoteItem.doClick());
		assertEquals(0, notes().size());
		onEdt(() -> sef.menuBar.undoItem.doClick());
		assertEquals(1, notes().size(), "undo puts the deleted note back");
	}

	@Test
	void noteDialogEditsTheNoteAndUndoAndNudgeMoveIt() throws Exception
	{
		insertAt(0.0);
		assertEquals(60, firstNoteInFile()[0], "the note menu's edits are written to the working copy");
		ControlId note = ((RoundedTogglePanel) notes().get(0)).model;
		// The answer timer has to be started before the click, because doClick does not return
		// until the modal note dialog closes.
		answer(TimeRangeDialog2.class, w -> {
			TimeRangeDialog2 d = (TimeRangeDialog2) w;
			// Index 63 gives key 64, so the combo lists keys downward from 127.
			d.secondCombo.setSelectedIndex(127 - 64);
			d.spinner.setValue(80);
			d.startDialog.setTime(1.0);
			// The focus-lost call commits the typed start time; the end time is committed by an
			// action event on its field.
			d.focusLost(new FocusEvent(d.startDialog.getMinutesField(), FocusEvent.FOCUS_LOST));
			d.endDialog.setTime(1.5);
			d.endDialog.getMinutesField().postActionEvent();
		});
		onEdt(() -> sef.menuBar.editNoteItem.doClick());
		assertEquals(64, note.getKey());
		assertEquals(80, note.getVelocity());
		assertEquals(1.0, note.getStartTime(), 0.001);
		assertEquals(1.5, note.getEndTime(), 0.001);
		assertTrue(note.size() > 0, "voiced again at its new key");
		assertEquals(64, firstNoteInFile()[0]);
		onEdt(() -> sef.menuBar.undoItem.doClick());
		assertEquals(60, note.getKey(), "undo gives back the key and times");
		// The note started at time 0, so after undo its start tick is 0 again.
		assertEquals(0, note.startTick);
		onEdt(() -> sef.menuBar.nudgeNoteItem.doClick());
		assertTrue(note.startTick > 0, "nudge moves the note one grid cell later");
		// The nudged tick is also written to the working copy on disk.
		assertEquals(note.startTick, firstNoteInFile()[1]);
	}

	/** The key and tick of the first note on in the working copy on disk. */
	static long[] firstNoteInFile() throws Exception
	{
		return firstNoteInFile(sef.editorPanel.noteGrid.sequencer.getFile());
	}

	/** The key and tick of the first note on in a MIDI file. */
	static long[] firstNoteInFile(File file) throws Exception
	{
		// Tracks are scanned in order and the first event whose status nibble is 0x90, a note-on
		// on any channel, wins; data byte 1 is its key. When no note-on is found, both values come
		// back as -1.
		for (Track t : MidiSystem.getSequence(file).getTracks())
			for (int i = 0; i < t.size(); i++)
				if ((t.get(i).getMessage().getStatus() & 0xF0) == 0x90)
					return new long[] {t.get(i).getMessage().getMessage()[1], t.get(i).getTick()};
		return new long[] {-1, -1};
	}

	/** Answers the next modal dialog of exactly that class while the handler that opens it waits. */
	static javax.swing.Timer answer(Class<?> type, java.util.function.Consumer<Window> action)
	{
		// A Swing timer fires on the event thread, and it keeps firing while a handler waits in a
		// modal dialog's own event loop, so it can reach the dialog that handler opened.
		javax.swing.Timer timer = new javax.swing.Timer(100, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w.getClass() == type && w.isShowing())
				{
					timer.stop();
					action.accept(w);
					return;
				}
		});
		timer.start();
		// Returned so a caller can stop it when the dialog may never show, as the render test
		// does.
		return timer;
	}

	@Test
	void zoomAndGridDivision() throws Exception
	{
		double pps = ProfileStore.tertiaryRate.value;
		double row = ProfileStore.lengthSetting.value;
		onEdt(() -> {
			sef.menuBar.zoomInTimeItem.doClick();
			sef.menuBar.zoomInPitchItem.doClick();
		});
		// Zooming in multiplies the pixels per second and the pitch row height by 1.5, and the row
		// height is capped at 535.
		assertEquals(pps * 1.5, ProfileStore.tertiaryRate.value, 1e-3);
		assertEquals(Math.min(535, row * 1.5), ProfileStore.lengthSetting.value, 1e-3);
		onEdt(() -> {
			sef.menuBar.zoomOutTimeItem.doClick();
			sef.menuBar.zoomOutPitchItem.doClick();
			sef.menuBar.gridDivision8Item.doClick();
		});
		assertEquals(pps, ProfileStore.tertiaryRate.value, 1e-3);
		// Choosing a division of 8 sets both the profile value and the app setting, and it leaves
		// only the 8 item checked.
		assertEquals(8, ProfileStore.retryCount);
		assertEquals(8, AppSettings.scaleMode);
		assertTrue(sef.menuBar.gridDivision8Item.getState() && !sef.menuBar.gridDivision4Item.getState());
	}

	@Test
	void onlySelectedChannelsAreShown() throws Exception
	{
		insertAt(0.0);
		onEdt(() -> {
			sef.sidePanel.selectionList.setSelectedIndex(1);
			// Toggling with the second entry selected hides the inserted note, and toggling a
			// second time shows it again.
			sef.sidePanel.toggleButton.doClick();
		});
		assertFalse(((RoundedTogglePanel) notes().get(0)).isVisible());
		onEdt(() -> sef.sidePanel.toggleButton.doClick());
		assertTrue(((RoundedTogglePanel) notes().get(0)).isVisible());
	}

	@Test
	void channelSettingsSetVolumeOnTheChannelAndInTheFile() throws Exception
	{
		insertAt(0.0);
		// The stop button opens the parameter dialog here; the gain must be committed with an
		// action event before OK is pressed.
		answer(ParameterDialog.class, w -> {
			ParameterDialog d = (ParameterDialog) w;
			d.gainField.setText("-12");
			d.gainField.postActionEvent();
			d.okButton.doClick();
		});
		onEdt(() -> sef.sidePanel.stopButton.doClick());
		// Status 176 is a control change on channel 0, and controllers 7 and 39 are the standard
		// coarse and fine channel volume, read back as one combined value that must match the -12
		// dB gain.
		assertEquals(MidiFile.fromVolume(-12.0F), sef.editorPanel.noteGrid.sequencer.getController(176, 7, 39));
		assertEquals(-12.0F, sef.audioEngine.getTrack(0).getTrim(), 0.01F);
		assertEquals(1, notes().size(), "the note's preset is still in the font");
	}

	@Test
	void markersAreKeptInTheFile() throws Exception
	{
		File file = dir.resolve("marker.mid").toFile();
		onEdt(() -> {
			// The marker is added to the tempo view and the editor, saved, and reopened, all in
			// one event-thread block, so the later checks see only the marker read back from the
			// file.
			TriangleIndicator marker = new TriangleIndicator();
			marker.value = 1.5;
			marker.setTooltip("verse");
			sef.editorPanel.tempoView.add(marker);
			sef.editorPanel.insertTrack(marker);
			assertTrue(sef.editorPanel.saveTo(file, sef, sef.menuBar));
			sef.loadFile(file);
		});
		Vector markers = sef.editorPanel.getTrackList();
		assertEquals(1, markers.size());
		assertEquals("verse", ((TriangleIndicator) markers.get(0)).tooltip);
		assertEquals(1.5, ((TriangleIndicator) markers.get(0)).value, 0.01);
	}

	@Test
	void renderToAudioIsLoudWhereTheNoteIs() throws Exception
	{
		insertAt(0.5);
		// displayable, as on screen, so that views are laid out
		onEdt(() -> frame.addNotify());
		onEdt(() -> sef.menuBar.renderItem.doClick());
		File wave = new File(sef.audioEngine.outputWriter.getPath());
		assertTrue(wave.exists());
		// the file opens in the single-clip view, its waveform drawn at the view's size
		TestUi.waitFor(() -> SynthManager.instrumentKind == 1 && !RenderState.running);
		onEdt(() -> {
			WaveformPanel track = frame.arrangement.editorPanel.track;
			BufferedImage image = new BufferedImage(track.getWidth(), track.getHeight(), BufferedImage.TYPE_INT_RGB);
			track.paint(image.getGraphics());
			// Only the middle pixel is checked; a value of 0 there means nothing was painted over
			// a black background.
			assertTrue((image.getRGB(track.getWidth() / 2, track.getHeight() / 2) & 0xFFFFFF) != 0, "waveform drawn");
		});
		try (AudioInputStream in = AudioSystem.getAudioInputStream(wave))
		{
			byte[] b = in.readAllBytes();
			int frameSize = in.getFormat().getFrameSize();
			int rate = (int) in.getFormat().getSampleRate();
			// The note starts at 0.5 s, so frames from 0 to 0.4 s must be silent, and frames from
			// 0.5 to 0.6 s must peak above 1000.
			assertEquals(0, peak(b, frameSize, 0, rate * 4 / 10), "silence before the note");
			assertTrue(peak(b, frameSize, rate / 2, rate * 6 / 10) > 1000, "sound where the note is");
		}
	}

	@Test
	void withoutALicenceTheViewStaysUnlicensedAndRendersAtMost30Seconds() throws Exception
	{
		onEdt(() -> {
			// A stale message and progress are set first so the check can show that loading a
			// sequence replaces them.
			sef.setMessage("stale");
			sef.setProgress(9);
		});
		newSequence();
		assertNull(sef.getMessage2(), "loading a sequence runs the licence check, which finds no licence");
		assertEquals(3, sef.getProgress());
		// A note at 31 s lies past the 30-second limit, so the render is cut short and a notice
		// dialog appears.
		insertAt(31.0);
		// the notice about the limit is closed as it shows
		javax.swing.Timer notice = answer(JDialog.class, w -> w.dispose());
		onEdt(() -> sef.menuBar.renderItem.doClick());
		notice.stop();
		try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(sef.audioEngine.outputWriter.getPath())))
		{
			double seconds = in.getFrameLength() / in.getFormat().getFrameRate();
			// The length in seconds is frames divided by frames per second, and the 0.2 s upper
			// margin allows for rounding at the cut.
			assertTrue(seconds >= 30.0 && seconds < 30.2, "length " + seconds);
		}
	}

	/**
	 * The from and to values are frame indices, not byte offsets; each frame's first two bytes are
	 * read as a little-endian signed 16-bit sample of the first channel. The loop also stops at
	 * the last whole frame, so a short array cannot overrun, and an empty range gives 0.
	 */
	private static int peak(byte[] b, int frameSize, int from, int to)
	{
		int max = 0;
		for (int i = Math.max(0, from); i < to && (i + 1) * frameSize <= b.length; i++)
			max = Math.max(max, Math.abs((short) ((b[i * frameSize] & 255) | (b[i * frameSize + 1] << 8))));
		return max;
	}

	@Test
	void toStartThenRecordingTakesTheInputIntoAFinishedTake() throws Exception
	{
		// 176400 bytes of 16-bit stereo at 4 bytes per frame is 44100 frames, which is one second
		// of input.
		byte[] data = new byte[44100 * 4];
		for (int i = 0; i < data.length; i += 2)
			data[i + 1] = (byte) (i / 4 % 200 - 100);
		File input = dir.resolve("in.wav").toFile();
		AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(data), new javax.sound.sampled.AudioFormat(44100, 16, 2, true, false), 44100),
				javax.sound.sampled.AudioFileFormat.Type.WAVE, input);
		// The recording input is read from the file named by this system property, and the
		// property is cleared once recording stops.
		System.setProperty("stub.audio.in", input.getPath());
		// The save dialog that recording opens is an exact JDialog, and its file chooser is given
		// the take's path and approved.
		answer(JDialog.class, w -> {
			javax.swing.JFileChooser chooser = TestUi.find((JDialog) w, javax.swing.JFileChooser.class);
			chooser.setSelectedFile(dir.resolve("take").toFile());
			chooser.approveSelection();
		});
		onEdt(() -> {
			sef.editorPanel.zoomModel.setValue(1.0);
			sef.menuBar.toStartItem.doClick();
			assertEquals(0.0, sef.editorPanel.zoomModel.value, "to start puts the cursor at the start");
			sef.menuBar.recordItem.doClick();
		});
		AudioFile recording = FileIndex.get(FileIndex.entries.size() - 1).editor.audio;
		// Recording runs on after the handler returns, so the test waits until more than a quarter
		// of the input has arrived before stopping it.
		TestUi.waitFor(() -> recording.getLength() > data.length / 4);
		onEdt(() -> sef.menuBar.stopPlaybackItem.doClick());
		System.clearProperty("stub.audio.in");
		File take = FileIndex.get(FileIndex.entries.size() - 1).file;
		try (AudioInputStream in = AudioSystem.getAudioInputStream(take))
		{
			byte[] got = in.readAllBytes();
			assertTrue(got.length > data.length / 4, "the header holds the data recorded: " + got.length);
			// The first quarter of the bytes read back must equal the input exactly, which checks
			// both the header and the sample order.
			for (int i = 0; i < data.length / 4; i++)
				assertEquals(data[i], got[i], "byte " + i);
		}
	}

	@Test
	void recordingFormatTakesTheChosenSampleSize() throws Exception
	{
		// The format is a private field read by reflection; its old value is put back so the
		// recording test still gets 16-bit input.
		java.lang.reflect.Field field = SequenceEditorFrame.class.getDeclaredField("outputFormat");
		field.setAccessible(true);
		Object before = field.get(sef);
		answer(AudioFormatDialog3.class, w -> {
			((AudioFormatDialog3) w).sampleSizeBox.setSelectedIndex(2);
			((AudioFormatDialog3) w).confirm();
		});
		onEdt(() -> sef.menuBar.recordingFormatItem.doClick());
		javax.sound.sampled.AudioFormat chosen = (javax.sound.sampled.AudioFormat) field.get(sef);
		// the recording test takes 16-bit input
		field.set(sef, before);
		assertEquals(24, chosen.getSampleSizeInBits());
		// Index 2 chooses 24 bits, and 3 bytes for each of 2 channels make a 6-byte frame.
		assertEquals(6, chosen.getFrameSize(), "24-bit stereo");
	}

	@Test
	void keyboardPreviewPlaysAndStops() throws Exception
	{
		PianoKeyboardPanel keys = sef.editorPanel.keyboard;
		int y = 0;
		while (y < keys.getPreferredSize().height && (keys.keyAt(new java.awt.Point(5, y)) == null || keys.keyAt(new java.awt.Point(5, y)).index != 60)) y++;
		int at = y;
		onEdt(() -> keys.dispatchEvent(new MouseEvent(keys, MouseEvent.MOUSE_PRESSED, 0, 0, 5, at, 1, false)));
		assertEquals(60, keys.statusKey.index);
		assertTrue(keys.playing && keys.mixer.size() > 0, "the key sounds through the sound font");
		onEdt(() -> keys.dispatchEvent(new MouseEvent(keys, MouseEvent.MOUSE_RELEASED, 0, 0, 5, at, 1, false)));
		// Release may end the note only after it fades, so the test polls up to 100 times 50 ms,
		// which is 5 s.
		for (int i = 0; i < 100 && keys.playing; i++) Thread.sleep(50);
		assertFalse(keys.playing, "releasing the key ends the note");
	}

	@Test
	void midiFileControllersAndChannelValues() throws Exception
	{
		MidiFile file = new MidiFile(null, ProfileStore.tertiaryRate, true);
		// A controller that has not been set reads as the default 100 shifted left by 7, so the
		// coarse value sits in the upper seven bits.
		assertEquals(100 << 7, file.getController(176 + 3, 7, 39), "default volume");
		file.send(176 + 3, 7, 39, 9000, 0L);
		file.send(192 + 3, 12, 0, 0L);
		assertEquals(9000, file.getController(176 + 3, 7, 39));
		assertEquals(12, file.getProgram(192 + 3));
		// The two-argument send removes one controller, so after both are removed the value falls
		// back to the default.
		file.send(176 + 3, 7);
		file.send(176 + 3, 39);
		assertEquals(100 << 7, file.getController(176 + 3, 7, 39), "removed controllers fall back to the default");
		// Converting to a value and back must give the same decibels and pan within rounding.
		assertEquals(-6.0F, MidiFile.toVolume(MidiFile.fromVolume(-6.0F)), 0.01F);
		assertEquals(-0.5F, MidiFile.toPan(MidiFile.fromPan(-0.5F)), 0.001F);
		Sequence s = file.getSequence();
		assertNotNull(s);
		// The expected scale is 0.5 s split over 480 ticks, about 0.00104 s per tick.
		assertEquals(0.5 / 480, file.getTickScale(), 1e-9);
	}

	@Test
	void scaleTrainerOpensFromTheToolsMenuAndCopiesAPattern() throws Exception
	{
		onEdt(() -> sef.menuBar.practiceItem.doClick());
		// The trainer is not modal, since the click returns while it shows, so it is found by
		// scanning the open windows.
		PracticeDialog dialog = null;
		for (Window w : Window.getWindows())
			if (w instanceof PracticeDialog && w.isShowing()) dialog = (PracticeDialog) w;
		assertNotNull(dialog);
		PracticeDialog d = dialog;
		onEdt(() -> {
			d.patternPanel.rootCombo.setSelectedIndex(2);
			d.patternPanel.patternCombo.setSelectedIndex(1);
			assertTrue(d.patternPanel.resultList.getModel().getSize() > 0, "scales holding D minor");
			d.patternPanel.resultList.setSelectedIndex(0);
			// A click count of 2 makes this a double click on the first result, which switches to
			// the scale tab.
			d.mouseClicked(new MouseEvent(d.patternPanel.resultList, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
			assertEquals(d.scalePanel, d.tabs.getSelectedComponent());
			d.optionsPanel.optionOneBox.setSelected(true);
			d.dispose();
		});
		// Closing the dialog leaves the chosen scale and chord in the settings, and every scale
		// note must be one of the chord's pitches.
		for (short pitch : Settings.scaleNotes) assertTrue(contains(Settings.chordPitches, pitch), "the scale holds the chord");
	}

	private static boolean contains(short[] a, short v)
	{
		for (short x : a) if (x == v) return true;
		return false;
	}

	/**
	 * A SoundFont 2 file with one preset "Sine" (bank 0, program 0) of one instrument whose zone
	 * covers keys 0 to 90 with a looped 440 Hz sine at key 69.
	 */
	static File writeSoundFont(File f) throws IOException
	{
		// 4410 samples at 44100 Hz are 0.1 s, which holds exactly 44 cycles of 440 Hz, so looping
		// the whole sample has no jump; 12000 keeps the peak well below the 16-bit limit.
		int n = 4410;
		// The 92 extra zero bytes leave 46 silent samples after the wave, the padding the
		// SoundFont format asks for after each sample.
		ByteBuffer smpl = le(n * 2 + 92);
		for (int i = 0; i < n; i++) smpl.putShort((short) (12000 * Math.sin(2 * Math.PI * 440 * i / 44100.0)));
		// Each preset header is 38 bytes, a 20-byte name, three shorts and three ints, so the
		// preset and the terminal EOP record take 76 bytes; EOP's bag index 1 ends the preset's
		// single bag.
		ByteBuffer phdr = le(76);
		name(phdr, "Sine");
		phdr.putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).putInt(0);
		name(phdr, "EOP");
		phdr.putShort((short) 0).putShort((short) 0).putShort((short) 1).putInt(0).putInt(0).putInt(0);
		ByteBuffer pbag = le(8).putShort((short) 0).putShort((short) 0).putShort((short) 1).putShort((short) 0);
		ByteBuffer pgen = le(8).putShort((short) 41).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		ByteBuffer inst = le(44);
		name(inst, "SineInst");
		inst.putShort((short) 0);
		name(inst, "EOI");
		inst.putShort((short) 1);
		// The single instrument bag starts at generator 0, and the terminal bag's index 3 marks
		// the end of the three generators written next.
		ByteBuffer ibag = le(8).putShort((short) 0).putShort((short) 0).putShort((short) 3).putShort((short) 0);
		ByteBuffer igen = le(16).putShort((short) 43).put((byte) 0).put((byte) 90).putShort((short) 54).putShort((short) 1)
				.putShort((short) 53).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		ByteBuffer shdr = le(92);
		name(shdr, "sine");
		// The sample header gives start, end, loop start and loop end in samples, then the 44100
		// rate and 69 as the key at which the sample plays unshifted.
		shdr.putInt(0).putInt(n).putInt(0).putInt(n).putInt(44100).put((byte) 69).put((byte) 0).putShort((short) 0).putShort((short) 1);
		name(shdr, "EOS");
		shdr.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0);
		byte[] sdta = list("sdta", chunk("smpl", smpl));
		byte[] pdta = list("pdta", chunk("phdr", phdr), chunk("pbag", pbag), chunk("pmod", le(10)), chunk("pgen", pgen), chunk("inst", inst),
				chunk("ibag", ibag), chunk("imod", le(10)), chunk("igen", igen), chunk("shdr", shdr));
		byte[] info = list("INFO", chunk("ifil", le(4).putShort((short) 2).putShort((short) 1)));
		// The RIFF size field counts everything after the first 8 bytes, which is why capacity
		// minus 8 is written.
		ByteBuffer riff = le(12 + info.length + sdta.length + pdta.length);
		riff.put("RIFF".getBytes()).putInt(riff.capacity() - 8).put("sfbk".getBytes()).put(info).put(sdta).put(pdta);
		Files.write(f.toPath(), riff.array());
		return f;
	}

	private static ByteBuffer le(int size)
	{
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * The name is zero-padded to a fixed 20-byte field, so it must be no longer than 20 bytes or
	 * the copy throws.
	 */
	private static void name(ByteBuffer b, String s)
	{
		byte[] bytes = new byte[20];
		System.arraycopy(s.getBytes(), 0, bytes, 0, s.length());
		b.put(bytes);
	}

	private static byte[] chunk(String id, ByteBuffer data)
	{
		// Each chunk is a 4-byte id and a little-endian 4-byte size, followed by the whole backing
		// array of the buffer, whatever its position.
		return le(8 + data.capacity()).put(id.getBytes()).putInt(data.capacity()).put(data.array()).array();
	}

	private static byte[] list(String type, byte[]... chunks)
	{
		// The LIST size starts at 4 because it covers the 4-byte type as well as the chunks that
		// follow.
		int size = 4;
		for (byte[] c : chunks) size += c.length;
		ByteBuffer b = le(8 + size).put("LIST".getBytes()).putInt(size).put(type.getBytes());
		for (byte[] c : chunks) b.put(c);
		return b.array();
	}
}
