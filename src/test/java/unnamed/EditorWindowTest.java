/*
 * Tests drive the editor view of the main frame as a user would, clicking toolbar items, sending
 * popup actions and mouse events on the event thread through TestUi.onEdt, then checking the
 * project, the track panels, the files written and the audio samples produced. Every modal dialog
 * a click opens is answered by the TestUi.answerDialogs thread from the shared queue: a File for a
 * chooser, an int for an option, or a Consumer that works the dialog itself. Each answer has to be
 * queued before the click that opens its dialog, and each answered dialog is appended to seen. The
 * frame, the view and its track popup are set up once for the class, and each test starts on a new
 * project. The helpers write constant-value PCM files, import them with a clip, mix down, and read
 * one sample back at a given time.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.TestUi.onEdt;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.file.WorkingFolder;
import com.recordingblogs.util.gui.SelectDialog;
import com.recordingblogs.util.num.TimeString;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * View 2 of the main frame, the 20-track editor, driven through its menu items, popup and
 * browser as a user would; the file choosers and dialogs they open are answered from a queue.
 */
class EditorWindowTest
{
	/**
	 * Static, so JUnit makes one folder for the whole class; the settings, the project path and
	 * the working folder all point into it.
	 */
	@TempDir
	static Path dir;
	static MainFrame frame;
	static EditorWindow ew;
	/**
	 * Taken from the view's private trackPopup field; tests set its selectedIndex and pass its
	 * items as action sources without showing the popup.
	 */
	static ContextMenu popup;
	/** Answers for the next modal dialogs, as TestUi.answerDialogs takes them. */
	static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
	/** The dialogs answered, in order. */
	static final Vector<JDialog> seen = new Vector<>();

	/**
	 * The settings and folders are set and the dialog answerer is running before the frame is
	 * started, so a dialog opened during start-up is answered too.
	 */
	@BeforeAll
	static void start() throws Exception
	{
		TestUi.settings(dir.toString());
		AppSettings.setProjectPath(dir.toString() + File.separator);
		// The browser folder is built from this field, so it has to be set before browserFolder()
		// is called on the next line.
		WorkingFolder.m_workingFolder = dir.toString() + File.separator;
		new File(browserFolder()).mkdirs();
		TestUi.answerDialogs(answers, seen);
		frame = TestUi.startFrame();
		ew = frame.cacheView;
		Field f = EditorWindow.class.getDeclaredField("trackPopup");
		f.setAccessible(true);
		popup = (ContextMenu) f.get(ew);
		// Switching views is Swing work, so it runs on the event thread like every other UI step
		// here.
		onEdt(() -> frame.showView(2));
	}

	/**
	 * The editor view is shown again and its new item clicked, so each test starts from an empty
	 * project in view 2 whatever the previous test left open.
	 */
	@BeforeEach
	void newProject() throws Exception
	{
		onEdt(() -> {
			frame.showView(2);
			ew.toolBar.newItem.doClick();
		});
	}

	/**
	 * Makes a text from a single long; it is used below only as a folder name and as a file
	 * extension.
	 */
	static String token(long n)
	{
		return new ObfuscatedString(new long[]{ n }).toString();
	}

	static String browserFolder()
	{
		// The working folder, the token-made subfolder and a trailing separator, so that file
		// names can be joined straight onto it.
		return WorkingFolder.m_workingFolder + token(-4691745184440003552L) + File.separator;
	}

	/** A second of 16-bit stereo at 44.1 kHz holding one value: the name ends with the extension AudioFileFilter accepts. */
	static File wav(String folder, String name, short value) throws Exception
	{
		return wav(folder, name, value, 1);
	}

	/** As above, for a number of seconds. */
	static File wav(String folder, String name, short value, int seconds) throws Exception
	{
		// Four bytes per frame, two channels of two bytes, so one second is 44100 * 4 = 176400
		// bytes.
		byte[] data = new byte[seconds * 44100 * 4];
		// Every 16-bit sample, in both channels, gets the same value, low byte first; 8000, for
		// example, is written as 0x40 then 0x1F.
		for (int i = 0; i < data.length; i += 2)
		{
			data[i] = (byte) value;
			data[i + 1] = (byte) (value >> 8);
		}
		// Signed and little-endian (bigEndian false), which matches the byte order written above.
		AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
		File file = new File(folder, name + "." + AudioFileFilter.EXTENSION);
		// The stream length is given in frames (seconds * 44100), not in bytes.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, seconds * 44100), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	/** The top 16 bits of the left sample at the given second of a little-endian PCM file. */
	static int sampleAt(File file, double seconds) throws Exception
	{
		try (AudioInputStream in = AudioSystem.getAudioInputStream(file))
		{
			byte[] all = in.readAllBytes();
			// Bytes per sample, taken from the file's own format.
			int bytes = in.getFormat().getSampleSizeInBits() / 8;
			// The frame index is the time times the rate, truncated, then multiplied by the frame
			// size; adding bytes - 2 points at the two highest bytes of the left sample. For
			// 16-bit stereo at 0.5 s this is 22050 * 4 + 0 = 88200.
			int frame = (int) (seconds * in.getFormat().getSampleRate()) * in.getFormat().getFrameSize() + bytes - 2;
			// The low byte is masked to 0..255, the high byte keeps its sign through the shift,
			// and the short cast keeps a negative value negative.
			return (short) ((all[frame] & 0xFF) | (all[frame + 1] << 8));
		}
	}

	/** Imports the file into track q through the import item and adds a clip at the time through the track popup. */
	static void importWithClip(int q, File file, double seconds) throws Exception
	{
		// The file is queued first so that the chooser opened by the import item takes it.
		answers.add(file);
		onEdt(() -> {
			ew.selectTrack(q);
			ew.toolBar.importAudioItem.doClick();
			// The popup position is set as a pixel x: the track list and workspace offsets plus a
			// fixed 105, plus the time scaled by ProfileStore.delaySeconds times TrackPanel2's
			// sample count over its length; at 0.0 s only the offsets and 105 remain.
			popup.selectedIndex = (int) (ew.workspace.trackList.getBounds().getX() + ew.workspace.getBounds().getX() + 105
					+ seconds * ProfileStore.delaySeconds * TrackPanel2.getSampleCount() / TrackPanel2.getLength());
			// Sending the popup's secondary item as the event source adds a clip at that position,
			// just as choosing it from the popup does.
			ew.actionPerformed(new ActionEvent(popup.secondaryMenuItem, ActionEvent.ACTION_PERFORMED, ""));
		});
	}

	/** Mixes the project down with the default settings and returns the file made. */
	static File mixdown() throws Exception
	{
		// The mixdown settings dialog is accepted unchanged through its OK button.
		answers.add((Consumer<Dialog>) d -> ((SettingsDialog) d).okButton.doClick());
		onEdt(() -> ew.toolBar.mixdownItem.doClick());
		onEdt(() -> frame.showView(2));
		// The mixdown's file is the path of the project's outputWriter.
		return new File(ew.project.outputWriter.getPath());
	}

	@Test
	void mutedTrackIsLeftOutAndSoloedTrackPlaysAlone() throws Exception
	{
		importWithClip(0, wav(dir.toString(), "a", (short) 8000), 0.0);
		importWithClip(1, wav(dir.toString(), "b", (short) 4000), 0.0);
		assertEquals("a." + AudioFileFilter.EXTENSION, ew.getTrack(0).label.getText());
		assertEquals(1, ew.getTrack(1).tracks.size());
		// With both tracks playing, this is the mix of 8000 and 4000 at half a second.
		int both = sampleAt(mixdown(), 0.5);
		onEdt(() -> {
			ew.selectTrack(1);
			ew.toolBar.muteItem.doClick();
		});
		assertTrue(ew.project.getTrack(1).muted);
		assertTrue(ew.workspace.rowPanel.getRow(1).firstPressed);
		int one = sampleAt(mixdown(), 0.5);
		assertTrue(one > 0);
		// Muting the 4000 track leaves the 8000 track's share of the sum, 8000 / 12000 = 2/3 of
		// the first result, within 2 %.
		assertEquals(both * 2.0 / 3.0, one, Math.abs(both) * 0.02);
		// the header's solo button: only the soloed track plays, muted or not
		File out = dir.resolve("solo.wav").toFile();
		// Playback writes to the file named by this property, so what is heard can be read back.
		System.setProperty("stub.audio.out", out.getPath());
		onEdt(() -> {
			// The second header button of row 1 is the solo; track 1 is soloed while it is still
			// muted.
			ew.workspace.rowPanel.getRow(1).secondButton.doClick();
			ew.toolBar.startPlaybackItem.doClick();
		});
		// 0.1 s at 44100 frames of 4 bytes is 17640 bytes; waiting for 44 + 17642 bytes makes sure
		// the two bytes read below are there.
		TestUi.waitFor(() -> out.length() > 44 + 17642);
		onEdt(() -> ew.toolBar.stopPlaybackItem.doClick());
		System.clearProperty("stub.audio.out");
		// the line stays open after the stop, so the header has no size yet: 0.1 s after the 44-byte header
		byte[] played = java.nio.file.Files.readAllBytes(out.toPath());
		assertEquals(4000, (short) ((played[44 + 17640] & 0xFF) | (played[44 + 17641] << 8)), 2);
		// Soloed, only track 1's share is mixed down: 4000 / 12000 = one third of the first
		// result.
		assertEquals(both / 3.0, sampleAt(mixdown(), 0.5), Math.abs(both) * 0.02, "and is mixed down alone");
	}

	@Test
	void withoutLicenceTracksFromTheFourthOnRefuseAudio() throws Exception
	{
		File a = wav(dir.toString(), "c", (short) 1000);
		// The count is taken so that exactly one new dialog can be checked for afterwards.
		int before = seen.size();
		// Index 0 answers the refusal message that appears in place of the chooser.
		answers.add(0);
		onEdt(() -> {
			ew.selectTrack(3);
			ew.toolBar.importAudioItem.doClick();
		});
		assertNull(ew.getTrack(3).getFile());
		assertEquals(before + 1, seen.size(), "the refusal is shown instead of a file chooser");
		// The third track, index 2, still takes audio.
		importWithClip(2, a, 0.0);
		assertEquals(a, ew.getTrack(2).getFile());
	}

	@Test
	void savedProjectOpensWithItsTracksClipsNamesAndComment() throws Exception
	{
		// The clip starts 0.375 s in, a value the reopened project has to give back.
		importWithClip(0, wav(dir.toString(), "d", (short) 1000), 0.375);
		// The comment dialog opened below gets this text and is confirmed.
		answers.add((Consumer<Dialog>) d -> {
			((TextInputDialog) d).input.setText("take two");
			((TextInputDialog) d).confirm();
		});
		onEdt(() -> {
			ew.workspace.rowPanel.getRow(0).nameField.setText("drums");
			// The header takes a typed name when the field loses focus, so a focus-lost event is
			// sent to the workspace directly.
			ew.workspace.focusLost(new java.awt.event.FocusEvent(ew.workspace.rowPanel.getRow(0).nameField, java.awt.event.FocusEvent.FOCUS_LOST));
			// A knob event from the first knob, with value -6, sets the channel's trim, as the
			// next assertion checks.
			ew.workspace.knobChanged(new com.recordingblogs.util.gui.KnobEvent(ew.workspace.rowPanel.getRow(0).firstKnob.getKnob(), -6f, 0f, true));
			ew.toolBar.commentItem.doClick();
		});
		assertEquals(-6f, ew.project.getTrack(0).getTrim());
		// The chooser gets a name without an extension; the saved file only has to start with it.
		answers.add(new File(dir.toFile(), "song"));
		onEdt(() -> ew.toolBar.saveAsItem.doClick());
		File saved = ew.getFile();
		assertTrue(saved.getName().startsWith("song") && saved.exists());
		onEdt(() -> ew.toolBar.newItem.doClick());
		assertNull(ew.getTrack(0).getFile());
		// The saved file is queued for the open item's chooser.
		answers.add(saved);
		onEdt(() -> ew.toolBar.openItem.doClick());
		assertEquals("d." + AudioFileFilter.EXTENSION, ew.getTrack(0).getFile().getName());
		assertEquals(0.375, ew.getTrack(0).getTrack(0).position, 1E-9);
		// Both the clip panel's position and its clip's start time come back as 0.375 s.
		assertEquals(0.375, ew.getTrack(0).getTrack(0).clip.getStartTime(), 1E-9);
		assertEquals("drums", ew.workspace.rowPanel.getRow(0).nameField.getText());
		assertEquals(-6f, ew.project.getTrack(0).getTrim());
		// The comment dialog is checked and then disposed without confirming, so nothing changes.
		answers.add((Consumer<Dialog>) d -> {
			assertEquals("take two", ((TextInputDialog) d).input.getText());
			d.dispose();
		});
		onEdt(() -> ew.toolBar.commentItem.doClick());
		// the recent list has it
		onEdt(() -> ew.toolBar.newItem.doClick());
		// After a new project, the toolbar's first list item opens the saved project again, with
		// its one clip.
		onEdt(() -> ew.toolBar.getItem(0).doClick());
		assertEquals(1, ew.getTrack(0).tracks.size());
	}

	@Test
	void revertUndoesMuteClearAndClipMoves() throws Exception
	{
		importWithClip(0, wav(dir.toString(), "e", (short) 1000), 0.0);
		// The import left a step to undo, so revert is enabled.
		assertTrue(ew.toolBar.revertItem.isEnabled());
		onEdt(() -> ew.toolBar.muteItem.doClick());
		assertTrue(ew.project.getTrack(0).muted);
		onEdt(() -> ew.toolBar.clearTrackItem.doClick());
		assertEquals(0, ew.getTrack(0).tracks.size());
		onEdt(() -> ew.toolBar.revertItem.doClick());
		assertEquals(1, ew.getTrack(0).tracks.size());
		// the next revert undoes the step before the clear: the mute
		onEdt(() -> ew.toolBar.revertItem.doClick());
		assertFalse(ew.project.getTrack(0).muted);
		assertFalse(ew.workspace.rowPanel.getRow(0).firstPressed);
		assertEquals(1, ew.getTrack(0).tracks.size());
		// the clip's time through the clip time dialog (a time past the end is refused with a message), then back
		TrackPanel3 clip = ew.getTrack(0).getTrack(0);
		long messages = TestUi.messages(seen);
		// 45 s lies past the end and is refused with a message while the dialog stays open; 1.5 s
		// is then confirmed.
		answers.add((Consumer<Dialog>) d -> {
			((TimeInputDialog) d).timeInput.setTime(45.0);
			((TimeInputDialog) d).confirm();
			((TimeInputDialog) d).timeInput.setTime(1.5);
			((TimeInputDialog) d).confirm();
		});
		onEdt(() -> {
			clip.setSelected(true);
			ew.toolBar.clipTimeItem.doClick();
		});
		assertEquals(1.5, clip.clip.getStartTime(), 1E-9);
		// Exactly one message, the refusal, was shown.
		assertEquals(messages + 1, TestUi.messages(seen));
		onEdt(() -> ew.toolBar.revertItem.doClick());
		assertEquals(0.0, clip.clip.getStartTime(), 1E-9);
		// delete the clip from its popup, and undo
		onEdt(() -> ew.actionPerformed(new ActionEvent(popup.tertiaryMenuItem, ActionEvent.ACTION_PERFORMED, "")));
		assertEquals(0, ew.getTrack(0).tracks.size());
		assertEquals(0, ew.project.getTrack(0).processors.size());
		onEdt(() -> ew.toolBar.revertItem.doClick());
		assertEquals(1, ew.project.getTrack(0).processors.size());
		// a clip added from the track popup goes again with undo
		onEdt(() -> ew.actionPerformed(new ActionEvent(popup.secondaryMenuItem, ActionEvent.ACTION_PERFORMED, "")));
		assertEquals(2, ew.getTrack(0).tracks.size());
		onEdt(() -> ew.toolBar.revertItem.doClick());
		assertEquals(1, ew.getTrack(0).tracks.size());
	}

	@Test
	void tracksMoveDownAndUpWithTheirHeadersAndChannels() throws Exception
	{
		File f = wav(dir.toString(), "g", (short) 1000);
		importWithClip(0, f, 0.0);
		// The channel and header row objects are kept so that the assertions can check they are
		// moved with the track, not rebuilt.
		EffectChain channel = ew.project.getTrack(0);
		PageRow row = ew.workspace.rowPanel.getRow(0);
		onEdt(() -> ew.toolBar.moveTrackDownItem.doClick());
		assertEquals(f, ew.getTrack(1).getFile());
		assertNull(ew.getTrack(0).getFile());
		assertEquals(channel, ew.project.getTrack(1));
		assertEquals(row, ew.workspace.rowPanel.getRow(1));
		// The selection follows the moved track to index 1.
		assertEquals(1, ew.getSelectedTrackIndex());
		onEdt(() -> ew.toolBar.revertItem.doClick());
		assertEquals(f, ew.getTrack(0).getFile());
		assertEquals(channel, ew.project.getTrack(0));
		onEdt(() -> {
			ew.selectTrack(0);
			ew.toolBar.moveTrackUpItem.doClick();
		});
		// Moving the first track up changes nothing.
		assertEquals(f, ew.getTrack(0).getFile(), "the first track cannot move up");
	}

	@Test
	void closeAsksToSaveAndCancelKeepsTheProject() throws Exception
	{
		importWithClip(0, wav(dir.toString(), "h", (short) 1000), 0.0);
		File working = ew.getFile();
		// no saved file yet: save as, close without saving, cancel
		answers.add(2);
		onEdt(() -> ew.toolBar.closeItem.doClick());
		assertEquals(working, ew.getFile());
		assertNotNull(ew.getTrack(0).getFile());
		// save as, and the file chooser is cancelled
		answers.add(0);
		onEdt(() -> ew.toolBar.closeItem.doClick());
		assertEquals(working, ew.getFile());
		assertTrue(working.exists());
		assertNotNull(ew.getTrack(0).getFile());
		// Closing without saving deletes the working file and removes it from FileIndex.
		answers.add(1);
		onEdt(() -> ew.toolBar.closeItem.doClick());
		assertNotEquals(working, ew.getFile());
		assertFalse(working.exists());
		assertTrue(FileIndex.indexOf(working) < 0);
		// a saved project changed again, and the question closed unanswered: the project stays open
		answers.add(new File(dir.toFile(), "closed"));
		onEdt(() -> ew.toolBar.saveAsItem.doClick());
		importWithClip(0, wav(dir.toString(), "i", (short) 1000), 0.0);
		File current = ew.getFile();
		onEdt(() -> ew.toolBar.closeItem.doClick());
		assertEquals(current, ew.getFile());
		// The entry for the open file is still marked unsaved.
		assertFalse(FileIndex.get(FileIndex.indexOf(current)).isSaved());
	}

	@Test
	void trackExportKeepsTheTracksTheUserMuted() throws Exception
	{
		importWithClip(1, wav(dir.toString(), "m", (short) 1000), 0.0);
		onEdt(() -> {
			ew.selectTrack(2);
			ew.toolBar.muteItem.doClick();
		});
		assertTrue(ew.project.getTrack(2).muted);
		// Exporting tracks leaves the user's mute in place, both in the channel and in the header.
		onEdt(() -> ew.toolBar.exportTracksItem.doClick());
		assertTrue(ew.project.getTrack(2).muted);
		assertTrue(ew.workspace.rowPanel.getRow(2).firstPressed);
	}

	@Test
	void markersAreAddedEditedAndRemoved() throws Exception
	{
		TrackPanel5 strip = ew.workspace.trackList.editStrip;
		// A one-element array, so the dialog answer run on the other thread can report back.
		boolean[] refused = new boolean[1];
		answers.add((Consumer<Dialog>) d -> {
			TimestampDialog t = (TimestampDialog) d;
			t.timeField.getSecondsField().setText("60");
			t.okButton.doClick();
			// The dialog is still displayable after OK only if the 60 s value was refused.
			refused[0] = t.isDisplayable();
			t.setTime(1.25);
			t.okButton.doClick();
		});
		onEdt(() -> ew.toolBar.addMarkerItem.doClick());
		assertTrue(refused[0], "60 seconds is refused");
		assertEquals(1, strip.getComponentCount());
		assertEquals(1.25, ((TriangleIndicator) strip.getComponent(0)).value, 1E-9);
		// drawn at its time on the ruler: in the seventh cell, 0.125 s of 0.1875 s into it
		onEdt(() -> {
			ScrollTracker ruler = ew.workspace.trackList.tracker;
			int x = javax.swing.SwingUtilities.convertPoint(strip.getComponent(0), 6, 0, ruler.getMarker(6)).x;
			assertEquals(ruler.getMarker(6).getWidth() * 0.125 / 0.1875, x, 1.5);
		});
		answers.add((Consumer<Dialog>) d -> {
			((TimestampDialog) d).setTime(2.0);
			((TimestampDialog) d).okButton.doClick();
		});
		onEdt(() -> ew.toolBar.editMarkerItem.doClick());
		assertEquals(2.0, ((TriangleIndicator) strip.getComponent(0)).value, 1E-9);
		answers.add((Consumer<Dialog>) d -> {
			((TimestampDialog) d).setTime(0.5);
			((TimestampDialog) d).okButton.doClick();
		});
		// A newly added marker goes after the existing ones, so the 2 s marker stays first.
		onEdt(() -> ew.toolBar.addMarkerItem.doClick());
		// reorder: the list dialog's order becomes the strip's
		assertEquals(2.0, ((TriangleIndicator) strip.getComponent(0)).value, 1E-9);
		// The list dialog's entries are sorted by time and confirmed; the strip takes that order.
		answers.add((Consumer<Dialog>) d -> {
			((TrackListDialog) d).entries.sort(java.util.Comparator.comparingDouble(t -> ((TriangleIndicator) t).value));
			((TrackListDialog) d).confirm();
		});
		onEdt(() -> ew.toolBar.reorderMarkersItem.doClick());
		assertEquals(0.5, ((TriangleIndicator) strip.getComponent(0)).value, 1E-9);
		// in the list dialog the first row, 0.5 s, is edited (the third button of its button column) to 3 s: it moves below the row of 2 s
		Object[] rows = new Object[2];
		answers.add((Consumer<Dialog>) d -> {
			JList<?> list = TestUi.find((TrackListDialog) d, JList.class);
			list.setSelectedIndex(0);
			((JButton) ((java.awt.Container) ((TrackListDialog) d).getContentPane().getComponent(1)).getComponent(2)).doClick();
			rows[0] = list.getModel().getElementAt(0);
			rows[1] = list.getModel().getElementAt(1);
			((TrackListDialog) d).confirm();
		});
		answers.add((Consumer<Dialog>) d -> {
			((TimestampDialog) d).setTime(3.0);
			((TimestampDialog) d).okButton.doClick();
		});
		onEdt(() -> ew.toolBar.reorderMarkersItem.doClick());
		// After the edit the list is in time order: 2 s first, then 3 s.
		assertTrue(rows[0].toString().endsWith(TimeString.getStringFromTime(2.0)) && rows[1].toString().endsWith(TimeString.getStringFromTime(3.0)));
		assertEquals(3.0, ((TriangleIndicator) strip.getComponent(1)).value, 1E-9);
		// One marker is deleted, which leaves one on the strip.
		onEdt(() -> ew.toolBar.deleteMarkerItem.doClick());
		assertEquals(1, strip.getComponentCount());
	}

	@Test
	void tempoSetsTheRulerAndTheLengthAndIsUndone() throws Exception
	{
		// A new project's ruler has 16 cells; at 0.1875 s each that is a length of 3.0 s.
		assertEquals(16, ew.workspace.trackList.tracker.count);
		answers.add((Consumer<Dialog>) d -> {
			((SettingsDialog3) d).threadsSpinner.setValue(3);
			((SettingsDialog3) d).okButton.doClick();
		});
		onEdt(() -> ew.toolBar.tempoItem.doClick());
		assertEquals(12, ew.workspace.trackList.tracker.count);
		assertEquals(12 * 0.1875, TrackPanel2.getLength(), 1E-9);
		// Revert brings back the 16 cells and the 3.0 s length.
		onEdt(() -> ew.toolBar.revertItem.doClick());
		assertEquals(16, ew.workspace.trackList.tracker.count);
		assertEquals(3.0, TrackPanel2.getLength(), 1E-9);
	}

	@Test
	void stepsOfTheTempoUnitStopAtItsLowestValue() throws Exception
	{
		// Each key is pressed in the count field holding the lowest unit, 300000.
		int[] keys = { KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_PAGE_DOWN };
		String[] shown = new String[keys.length];
		answers.add((Consumer<Dialog>) d -> {
			SettingsDialog3 s = (SettingsDialog3) d;
			// Each key is tried from the same start value, with the text reset on every pass.
			for (int i = 0; i < keys.length; i++)
			{
				s.countField.setText("300000");
				// The action bound to the key in the field's focused input map is looked up and
				// run directly, so the field needs no focus.
				Object name = s.countField.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(keys[i], 0));
				s.countField.getActionMap().get(name).actionPerformed(new ActionEvent(s.countField, ActionEvent.ACTION_PERFORMED, ""));
				shown[i] = s.countField.getText();
			}
			// Cancelling leaves the tempo unchanged.
			s.cancelButton.doClick();
		});
		onEdt(() -> ew.toolBar.tempoItem.doClick());
		for (String text : shown)
			assertEquals("300000", text);
	}

	@Test
	void gainAndPanDialogsSetTheChannel() throws Exception
	{
		// The gain dialog applies its value as it is set; it is only disposed, never confirmed.
		answers.add((Consumer<Dialog>) d -> {
			((GainDialog) d).setGain(3f);
			d.dispose();
		});
		onEdt(() -> ew.toolBar.gainItem.doClick());
		assertEquals(3f, ew.project.getTrack(0).getTrim());
		assertEquals(3f, ew.workspace.rowPanel.getRow(0).firstValue);
		boolean[] refused = new boolean[1];
		// 150 % is refused with the dialog left open; -50 is then applied and becomes -0.5.
		answers.add((Consumer<Dialog>) d -> {
			SliderInputDialog pan = (SliderInputDialog) d;
			pan.textField.setText("150");
			pan.applyText();
			refused[0] = pan.isDisplayable();
			pan.textField.setText("-50");
			pan.applyText();
		});
		// The popup's second item opens the pan dialog for the selected track.
		onEdt(() -> ew.actionPerformed(new ActionEvent(popup.secondMenuItem, ActionEvent.ACTION_PERFORMED, "")));
		assertTrue(refused[0], "150 % is refused");
		assertEquals(-0.5f, ew.project.getTrack(0).getPan());
	}

	@Test
	void fileDroppedFromTheBrowserGoesToTheTrackUnderIt() throws Exception
	{
		// The file is written into the browser folder so that the browser lists it.
		File f = wav(browserFolder(), "i", (short) 1000);
		AudioFileNode node = browserNode(f);
		onEdt(() -> {
			// A drag starts from a selection in the browser tree, so the node is selected there.
			ew.dragHandler.getTree().selection = node;
			TrackScroller list = ew.workspace.trackList;
			PageRow row = ew.workspace.rowPanel.getRow(2);
			// The middle of row 2 is moved below the edit strip and ruler, the list's scroll is
			// taken off, and the result is turned into tree coordinates through the browser's
			// scroll pane and viewport offset.
			int y = row.getY() + row.getHeight() / 2 + list.editStrip.getHeight() + list.tracker.getHeight() - list.view.getVisibleRect().y
					- ew.dragHandler.getScrollPane().getBounds().y + ew.dragHandler.getScrollPane().getViewport().getViewPosition().y;
			// 10 px to the right of the browser, over the tracks.
			int x = ew.dragHandler.getBounds().x + ew.dragHandler.getBounds().width + 10;
			ew.mouseReleased(new MouseEvent(ew.dragHandler.getTree(), MouseEvent.MOUSE_RELEASED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		});
		assertEquals(f.getName(), ew.getTrack(2).getFile().getName());
		// The drop clears the tree selection.
		assertNull(ew.dragHandler.getTree().selection);
	}

	/** Reloads the browser and returns the node of the file. */
	static AudioFileNode browserNode(File file) throws Exception
	{
		// The refresh loads in the background; waiting is capped at 50 * 100 ms = 5 s.
		onEdt(() -> ew.dragHandler.refreshTree());
		for (int i = 0; i < 50 && ew.dragHandler.getFolderModel().isLoading(); i++)
			Thread.sleep(100);
		// An empty task on the event thread lets events queued by the load run first.
		onEdt(() -> {});
		for (AudioFileNode node : ((AudioFileNode) ew.dragHandler.getFolderModel().getRoot()).getChildren())
			if (node.getFile().getName().equals(file.getName()))
				return node;
		// Null when the browser does not list the file.
		return null;
	}

	@Test
	void browserPlaysTheSelectedFile() throws Exception
	{
		File out = dir.resolve("out.wav").toFile();
		System.setProperty("stub.audio.out", out.getPath());
		AudioFileNode node = browserNode(wav(browserFolder(), "p", (short) 3000));
		onEdt(() -> {
			// The tree is selected through the path of the node's ancestors.
			ew.dragHandler.getTree().getTree().setSelectionPath(new TreePath(node.getAncestors()));
			ew.dragHandler.playButton.doClick();
		});
		// The play button is disabled while playing and enabled again when playback ends.
		assertFalse(ew.dragHandler.playButton.isEnabled());
		TestUi.waitFor(() -> ew.dragHandler.playButton.isEnabled());
		System.clearProperty("stub.audio.out");
		assertEquals(3000, sampleAt(out, 0.5), 2);
	}

	@Test
	void browserPlaysALongerFileAndAMonoFileToTheirEnd() throws Exception
	{
		File out = dir.resolve("out2.wav").toFile();
		System.setProperty("stub.audio.out", out.getPath());
		// A 2 s file is checked at 1.5 s, past its first second.
		AudioFileNode node = browserNode(wav(browserFolder(), "q", (short) 2000, 2));
		onEdt(() -> {
			ew.dragHandler.getTree().getTree().setSelectionPath(new TreePath(node.getAncestors()));
			ew.dragHandler.playButton.doClick();
		});
		TestUi.waitFor(() -> ew.dragHandler.playButton.isEnabled());
		assertEquals(2000, sampleAt(out, 1.5), 2);
		// a mono file plays at its own speed, each block whole: a ramp of one step every ten frames
		byte[] ramp = new byte[2 * 44100 * 2];
		for (int i = 0; i < 2 * 44100; i++)
		{
			ramp[2 * i] = (byte) (i / 10);
			ramp[2 * i + 1] = (byte) (i / 10 >> 8);
		}
		File mono = new File(browserFolder(), "mono." + AudioFileFilter.EXTENSION);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(ramp), new AudioFormat(44100, 16, 1, true, false), 2 * 44100), AudioFileFormat.Type.WAVE, mono);
		AudioFileNode monoNode = browserNode(mono);
		onEdt(() -> {
			ew.dragHandler.getTree().getTree().setSelectionPath(new TreePath(monoNode.getAncestors()));
			ew.dragHandler.playButton.doClick();
		});
		TestUi.waitFor(() -> ew.dragHandler.playButton.isEnabled());
		System.clearProperty("stub.audio.out");
		// The output at each time has to match the ramp, which only holds if the mono file plays
		// at its own speed.
		for (double t : new double[] {0.2, 0.5, 1.5})
			assertEquals(t * 4410, sampleAt(out, t), 2);
	}

	@Test
	void playStopAndOutputSettings() throws Exception
	{
		importWithClip(0, wav(dir.toString(), "j", (short) 1000), 0.0);
		// a click on the fifth ruler cell: playback starts there
		onEdt(() -> ew.mouseClicked(new MouseEvent(ew.workspace.trackList.tracker.getMarker(4), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertEquals(4, ew.workspace.trackList.tracker.index);
		onEdt(() -> ew.toolBar.startPlaybackItem.doClick());
		assertTrue(ew.project.playing);
		// Playback starts at four cells of 0.1875 s, 0.75 s.
		assertEquals(4 * 0.1875, ew.project.startPosition, 1E-9);
		assertTrue(ew.toolBar.stopPlaybackItem.isEnabled());
		assertFalse(ew.toolBar.startPlaybackItem.isEnabled());
		onEdt(() -> ew.toolBar.stopPlaybackItem.doClick());
		assertFalse(ew.project.playing);
		assertTrue(ew.toolBar.startPlaybackItem.isEnabled());
		onEdt(() -> {
			// Mono output and the third mixdown mode; each menu's other items are cleared.
			ew.toolBar.monoOutputItem.doClick();
			ew.toolBar.thirdMixdownModeItem.doClick();
		});
		assertFalse(ew.project.stereoOutput);
		assertFalse(ew.toolBar.stereoOutputItem.isSelected());
		assertTrue(ew.toolBar.thirdMixdownModeItem.getState() && !ew.toolBar.firstMixdownModeItem.getState());
		answers.add((Consumer<Dialog>) d -> ((SplitDialog) d).okButton.doClick());
		onEdt(() -> ew.toolBar.outputDeviceItem.doClick());
		// The output device item opens a SplitDialog, the last dialog answered.
		assertEquals(SplitDialog.class, seen.lastElement().getClass());
		onEdt(() -> ew.engine.fourthPanel.drawButton.doClick());
		onEdt(() -> ew.engine.fourthPanel.defaultButton.doClick());
		assertEquals(0, ew.workspace.cursor.getCurrent());
	}

	@Test
	void trackFileDialogsAndTrackExport() throws Exception
	{
		File f = wav(dir.toString(), "k", (short) 1000);
		// The file is renamed to a token-made extension before it is imported.
		File wave = new File(dir.toFile(), "k." + token(993101271597109113L));
		assertTrue(f.renameTo(wave));
		importWithClip(0, wave, 0.0);
		int before = seen.size();
		onEdt(() -> {
			ew.toolBar.audioFormatItem.doClick();
			ew.toolBar.spectrumItem.doClick();
			ew.toolBar.showFileItem.doClick();
		});
		// The three items each open a dialog, recorded in seen in click order.
		assertEquals(AudioFormatDialog3.class, seen.get(before).getClass());
		assertEquals(SpectrumDialog.class, seen.get(before + 1).getClass());
		assertEquals(ExportDialog.class, seen.get(before + 2).getClass());
		File[] beforeExport = dir.toFile().listFiles();
		onEdt(() -> ew.toolBar.exportTracksItem.doClick());
		// Exporting the tracks adds one file to the folder.
		assertEquals(beforeExport.length + 1, dir.toFile().listFiles().length);
		// the open projects are listed to open; OK opens the first
		File first = null;
		for (int i = 0; i < FileIndex.entries.size() && first == null; i++)
			if (new ArchiveFilter().accept(FileIndex.get(i).file) || new ImageFilter().accept(FileIndex.get(i).file))
				first = FileIndex.get(i).file;
		assertTrue(new ImageFilter().accept(ew.getFile()));
		// The default button of the select dialog is its OK.
		answers.add((Consumer<Dialog>) d -> ((SelectDialog) d).getRootPane().getDefaultButton().doClick());
		onEdt(() -> ew.toolBar.openFromListItem.doClick());
		assertEquals(first, ew.getFile());
	}
}
