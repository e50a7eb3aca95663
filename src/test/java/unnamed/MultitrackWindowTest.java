package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.TestUi.onEdt;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationPoint;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The multitrack window (view 0 of the main frame), built as the start builds it and driven
 * through its menu, popup and strip controls.
 */
class MultitrackWindowTest
{
	@TempDir
	static Path dir;
	static MainFrame frame;
	static AutomationEditor view;
	static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
	static final Vector<JDialog> seen = new Vector<>();

	@BeforeAll
	static void start() throws Exception
	{
		TestUi.settings(dir.toString() + File.separator);
		AppSettings.workDir = dir.toString() + File.separator;
		TestUi.answerDialogs(answers, seen);
		frame = TestUi.startFrame();
		view = frame.project;
		onEdt(() -> frame.showView(0));
	}

	/** The mixdown opens its file in the single-clip view: each test starts in the multitrack view. */
	@BeforeEach
	void emptyProject() throws Exception
	{
		onEdt(() -> {
			frame.showView(0);
			view.resetEditor();
		});
	}

	/** One second of a constant level on both channels, 16 bits at the project's rate. */
	static File writeWav(String name, double level) throws Exception
	{
		float rate = view.project.format.getSampleRate();
		int frames = (int) rate;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int v = (int) Math.round(level * 32767);
		for (int i = 0; i < frames * 2; i++)
		{
			bytes.write(v);
			bytes.write(v >> 8);
		}
		File file = dir.resolve(name).toFile();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes.toByteArray()), new AudioFormat(rate, 16, 2, true, false), frames), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	/**
	 * Puts a file on a track at the playhead, as the track menu's import does. The clip draws its
	 * waveform even when the render runs before the window has laid the lane out.
	 */
	static AppController importInto(int track, File file) throws Exception
	{
		AppController[] clip = new AppController[1];
		onEdt(() -> {
			view.selectTrack(track);
			assertNotNull(clip[0] = view.arrangement.importClip(view, view.project.format.getSampleRate(), view.project.format.getSampleSizeInBits(), file));
			// the event thread waits until the render has run
			for (long end = System.nanoTime() + 10_000_000_000L; RenderState.running && System.nanoTime() < end;)
				Thread.onSpinWait();
		});
		TestUi.waitFor(() -> clip[0].captureImage() != null);
		return clip[0];
	}

	/** The left channel of a file, full scale 1.0, from a time in seconds up to another. */
	static double[] leftChannel(File file, double from, double to) throws Exception
	{
		try (AudioInputStream in = AudioSystem.getAudioInputStream(file))
		{
			AudioFormat f = in.getFormat();
			byte[] b = in.readAllBytes();
			int first = (int) (from * f.getSampleRate());
			int bytes = f.getSampleSizeInBits() / 8;
			double[] left = new double[(int) (to * f.getSampleRate()) - first + 1];
			for (int i = 0; i < left.length; i++)
			{
				int at = (first + i) * f.getFrameSize();
				long v = 0;
				for (int k = bytes - 1; k >= 0; k--)
					v = (v << 8) | (b[at + k] & 0xFF);
				v = (v << (64 - 8 * bytes)) >> (64 - 8 * bytes);
				left[i] = v / Math.pow(2, 8 * bytes - 1);
			}
			return left;
		}
	}

	/** The left channel of a file, full scale 1.0, at a time in seconds. */
	static double sampleAt(File file, double seconds) throws Exception
	{
		return leftChannel(file, seconds, seconds)[0];
	}

	/** The largest level of the left channel between two times in seconds. */
	static double peak(File file, double from, double to) throws Exception
	{
		double max = 0.0;
		for (double v : leftChannel(file, from, to))
			max = Math.max(max, Math.abs(v));
		return max;
	}

	@Test
	void mixdownAddsTheTracksAndFollowsTheGainAutomation() throws Exception
	{
		importInto(0, writeWav("a.wav", 0.25));
		importInto(1, writeWav("b.wav", 0.125));
		onEdt(() -> {
			// Track 0 falls from 0 dB to -60 dB over the second.
			Automation gain = view.project.getTrack(0).getAutomation(0);
			gain.setIsActive(true, true);
			gain.get(0).setX(0.0F);
			gain.get(0).setY(0.5F);
			gain.get(gain.size() - 1).setX(1.0F);
			gain.get(gain.size() - 1).setY(-1.0F);
			view.arrangement.playhead.setValue(1.0);
			view.controlPanel.mixdownItem.doClick();
		});
		File mix = new File(view.project.outputWriter.getPath());
		double early = sampleAt(mix, 0.01);
		double late = sampleAt(mix, 0.95);
		assertTrue(Math.abs(late) > 0.0, "track 1 plays to the end");
		// At the start both tracks sound, at the end only track 1: 0.375 against 0.125.
		assertEquals(3.0, early / late, 0.3);
		// track 0 soloed: only it sounds
		onEdt(() -> {
			view.selectTrack(0);
			view.controlPanel.getSoloBox().doClick();
			view.controlPanel.mixdownItem.doClick();
		});
		File solo = new File(view.project.outputWriter.getPath());
		assertEquals(0.25, sampleAt(solo, 0.01), 0.03);
		assertEquals(0.0, sampleAt(solo, 0.95), 0.01);
		// its clip muted: nothing sounds
		onEdt(() -> {
			view.arrangement.getTrack(0).getClip(0).setInverted(true);
			view.controlPanel.getClipMuteBox().doClick();
			view.controlPanel.mixdownItem.doClick();
		});
		assertEquals(0.0, sampleAt(new File(view.project.outputWriter.getPath()), 0.01));
	}

	@Test
	void transportPlaysFromTheStartAndStops() throws Exception
	{
		importInto(0, writeWav("e.wav", 0.25));
		onEdt(() -> {
			view.arrangement.playhead.setValue(0.0);
			view.engine.firstPanel.playButton.doClick();
		});
		// the position follows the playback
		TestUi.waitFor(() -> view.arrangement.playhead.value > 0.0);
		onEdt(() -> {
			assertTrue(view.project.isPlaying());
			assertFalse(view.controlPanel.getUndoItem().isEnabled(), "no undo while playing");
			view.engine.firstPanel.stopButton.doClick();
		});
		TestUi.waitFor(() -> !view.project.isPlaying());
		onEdt(() -> {
			// stop puts the position back where the playback started
			assertEquals(0.0, view.arrangement.playhead.value, 1e-9);
			assertTrue(view.controlPanel.getUndoItem().isEnabled());
		});
	}

	/** A MIDI file of one note of A (440 Hz), a quarter of a second long, from the tick given (480 a second). */
	static File writeMidi(String name, long tick) throws Exception
	{
		Sequence sequence = new Sequence(Sequence.PPQ, 240);
		Track track = sequence.createTrack();
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 69, 100), tick));
		track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 69, 0), tick + 120));
		File file = dir.resolve(name).toFile();
		MidiSystem.write(sequence, 0, file);
		return file;
	}

	@Test
	void recordedTakesAreClipsOnTheArmedTracksAndThenPlay() throws Exception
	{
		System.setProperty("stub.audio.in", writeWav("in.wav", 0.25).getPath());
		// the keyboard plays the note half a second after it is opened
		System.setProperty("stub.midi.in", writeMidi("keys.mid", 240).getPath());
		try
		{
			// track 1 takes its input from the MIDI keyboard
			answers.add((Consumer<JDialog>) d -> {
				Container choices = (Container) d.getContentPane().getComponent(0);
				((AbstractButton) choices.getComponent(4)).doClick();
				((JComboBox<?>) choices.getComponent(5)).setSelectedItem("Software MIDI Input");
				((AbstractButton) choices.getComponent(8)).doClick();
			});
			onEdt(() -> {
				view.selectTrack(1);
				view.controlPanel.routingItem.doClick();
				view.channelPanel.getStrip(0).getThirdButton().doClick();
				view.channelPanel.getStrip(1).getThirdButton().doClick();
				frame.modified = false;
				view.engine.firstPanel.recordButton.doClick();
			});
			TestUi.waitFor(() -> view.project.getTrack(0).getRecorder() != null && view.project.getTrack(0).getRecorder().getTempo() > 0.9);
			// the notes are rendered through the sound font the user locates
			answers.add(0);
			answers.add(SequenceEditorTest.writeSoundFont(dir.resolve("sine.sf2").toFile()));
			onEdt(() -> {
				view.engine.firstPanel.stopButton.doClick();
				// each take is its track's clip and the workspace has changed
				assertEquals(1, view.arrangement.getTrack(0).clips.size());
				assertEquals(1, view.arrangement.getTrack(1).clips.size());
				assertTrue(frame.modified);
			});
			MidiAudioItem notes = (MidiAudioItem) view.arrangement.getTrack(1).getClip(0);
			TestUi.waitFor(() -> notes.captureImage() != null);
			onEdt(() -> {
				view.arrangement.playhead.setValue(1.0);
				view.controlPanel.mixdownItem.doClick();
				view.engine.firstPanel.playButton.doClick();
			});
			// the takes play
			TestUi.waitFor(() -> view.arrangement.playhead.value > 0.0);
			onEdt(() -> {
				assertTrue(view.project.isPlaying() && !view.project.aborted);
				view.engine.firstPanel.stopButton.doClick();
			});
			assertEquals(0.25, sampleAt(view.arrangement.getTrack(0).getClip(0).getFile(), 0.5), 1e-3);
			assertTrue(notes.getFile().exists() && !notes.getFile().equals(notes.wavFile), "the MIDI take stays on disk beside its rendering");
			// the time of the note in the take, at the 120 beats a minute of a file without tempo
			double time = SequenceEditorTest.firstNoteInFile(notes.getFile())[1] * 0.5 / MidiSystem.getSequence(notes.getFile()).getResolution();
			assertEquals(0.5, time, 0.25);
			// the note sounds from its time on, in the rendering and in the mixdown over the audio take
			assertTrue(peak(notes.wavFile, time - 0.04, time) < 0.01 && peak(notes.wavFile, time, time + 0.02) > 0.1);
			File mix = new File(view.project.outputWriter.getPath());
			assertTrue(peak(mix, time - 0.04, time) < 0.26 && peak(mix, time, time + 0.02) > 0.35);
		}
		finally
		{
			System.clearProperty("stub.audio.in");
			System.clearProperty("stub.midi.in");
			answers.clear();
		}
	}

	@Test
	void aMidiClipConvertedAgainKeepsItsWaveFile() throws Exception
	{
		File font = SequenceEditorTest.writeSoundFont(dir.resolve("again.sf2").toFile());
		answers.addAll(List.of(0, font));
		MidiAudioItem clip = (MidiAudioItem) importInto(0, writeMidi("again.mid", 0));
		answers.clear();
		onEdt(() -> clip.reopenFiles());
		assertTrue(clip.wavFile.exists(), "the converted wave file stays on disk");
		assertTrue(peak(clip.wavFile, 0.0, 0.2) > 0.1);
	}

	@Test
	void mixerWindowRowsShowAndDriveTheirTracks() throws Exception
	{
		onEdt(() -> {
			view.channelPanel.getStrip(1).setValueText("Bass");
			view.controlPanel.mixerItem.doClick();
		});
		AutomationWindow mixer = null;
		for (Window w : Window.getWindows())
			if (w instanceof AutomationWindow && w.isShowing())
				mixer = (AutomationWindow) w;
		ControlPanel3 row = mixer.getChannel(1);
		onEdt(() -> {
			assertEquals("Bass", row.textField.getText());
			row.gaink.getTextField().setText("-12");
			row.gaink.getTextField().postActionEvent();
			row.editb.doClick();
			assertEquals(-12.0f, view.project.getTrack(1).getTrim());
			assertEquals(-12.0f, view.channelPanel.getStrip(1).gainValue);
			assertTrue(view.project.getTrack(1).muted);
		});
		mixer.dispose();
	}

	@Test
	void trackMovesUpWithItsName() throws Exception
	{
		onEdt(() -> {
			view.channelPanel.getStrip(0).setValueText("Lower");
			view.channelPanel.getStrip(1).setValueText("Upper");
			view.selectTrack(1);
			view.controlPanel.moveTrackUpItem.doClick();
			assertEquals("Upper", view.channelPanel.getStrip(0).valueText);
			assertEquals("Lower", view.channelPanel.getStrip(1).valueText);
			assertEquals(0, view.getSelectedTrackIndex());
		});
	}

	@Test
	void trackMenuAddsMutesSolosAndRemovesTracks() throws Exception
	{
		int tracks = SynthManager.trackCount;
		onEdt(() -> {
			view.selectTrack(1);
			view.controlPanel.addTrackItem.doClick();
			assertEquals(tracks + 1, SynthManager.trackCount);
			assertEquals(tracks + 1, view.arrangement.tracks.length);
			assertEquals(tracks + 1, view.channelPanel.strips.length);
			view.selectTrack(0);
			view.controlPanel.getMuteBox().doClick();
			assertTrue(view.project.getTrack(0).muted);
			view.controlPanel.getSoloBox().doClick();
			assertTrue(view.project.getTrack(0).soloed);
			// every other track is silenced by the solo
			assertTrue(view.project.getTrack(1).armed);
			view.selectTrack(1);
			view.controlPanel.removeTrackItem.doClick();
			assertEquals(tracks, SynthManager.trackCount);
			assertEquals(tracks, view.arrangement.tracks.length);
		});
	}

	@Test
	void clipCommandsCutTheRangeAndToggleLoopAndLock() throws Exception
	{
		importInto(0, writeWav("c.wav", 0.25));
		onEdt(() -> {
			AutomationLane lane = view.arrangement.getTrack(0);
			AppController clip = lane.getClip(0);
			clip.setInverted(true);
			view.arrangement.dragStart = 0.25;
			view.arrangement.dragEnd = 0.5;
			view.controlPanel.splitClipsItem.doClick();
			assertEquals(2, lane.clips.size());
			assertEquals(0.25, lane.getClip(0).getStep(), 1e-3);
			assertEquals(0.5, lane.getClip(1).getEnd(), 1e-3);
			assertEquals(1.0, lane.getClip(1).getStep(), 1e-3);
			for (int i = 0; i < lane.clips.size(); i++)
				lane.getClip(i).setInverted(i == 0);
			boolean loop = lane.getClip(0).isSolo();
			view.chainPanel.getSixteenthItem().doClick();
			assertFalse(loop == lane.getClip(0).isSolo());
			boolean lock = lane.getClip(0).isSoloFlag();
			view.chainPanel.getSeventeenthItem().doClick();
			assertFalse(lock == lane.getClip(0).isSoloFlag());
		});
	}

	@Test
	void timelineSettingsAreSetAndUndone() throws Exception
	{
		int beats = view.arrangement.statusBar.getTimeline().beats;
		answers.add((Consumer<Dialog>) d -> {
			((SettingsDialog3) d).threadsSpinner.setValue(beats + 1);
			((SettingsDialog3) d).okButton.doClick();
		});
		onEdt(() -> view.controlPanel.timelineSettingsItem.doClick());
		assertEquals(beats + 1, view.arrangement.statusBar.getTimeline().beats);
		onEdt(() -> view.controlPanel.getUndoItem().doClick());
		assertEquals(beats, view.arrangement.statusBar.getTimeline().beats);
	}

	/** Drags a clip with the move tool, by dx to the side and then dy down. */
	static void drag(AppController clip, int dx, int dy)
	{
		Component c = (Component) clip;
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, 0, 5 + dx, 5, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, 0, 5 + dx, 5 + dy, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 5 + dx, 5 + dy, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void clipDroppedOnASideChainTrackGoesBack() throws Exception
	{
		importInto(0, writeWav("f.wav", 0.25));
		onEdt(() -> {
			view.selectTrack(1);
			view.controlPanel.addSideChainTrackItem.doClick();
			view.engine.fourthPanel.moveButton.doClick();
		});
		importInto(1, writeWav("g.wav", 0.25));
		long before = TestUi.messages(seen);
		onEdt(() -> {
			AutomationLane side = view.arrangement.getTrack(1);
			AppController onSide = side.getClip(0);
			drag(onSide, 20, 0);
			assertEquals(1, side.clips.size());
			assertTrue(((Component) onSide).getParent() == side);
			// a clip from another track goes back to it
			AppController other = view.arrangement.getTrack(0).getClip(0);
			drag(other, 20, 100);
			assertEquals(1, side.clips.size());
			assertTrue(((Component) other).getParent() == view.arrangement.getTrack(0));
		});
		assertEquals(before + 2, TestUi.messages(seen));
	}

	@Test
	void clickOnAClipOfASideChainTrackKeepsIt() throws Exception
	{
		onEdt(() -> {
			view.selectTrack(1);
			view.controlPanel.addSideChainTrackItem.doClick();
			view.engine.fourthPanel.moveButton.doClick();
		});
		AppController clip = importInto(1, writeWav("h.wav", 0.25));
		onEdt(() -> drag(clip, 0, 0));
		assertEquals(1, view.arrangement.getTrack(1).clips.size());
	}

	@Test
	void automationPointsInsideTheRangeAreDeleted() throws Exception
	{
		onEdt(() -> {
			Automation gain = view.project.getTrack(0).getAutomation(0);
			gain.setIsActive(true, true);
			gain.insertElementAt(new AutomationPoint(1.0F, 0.2F), 1);
			gain.insertElementAt(new AutomationPoint(2.0F, 0.1F), 2);
			int points = gain.size();
			view.selectTrack(0);
			view.arrangement.dragStart = 2.5;
			view.arrangement.dragEnd = 0.5;
			view.controlPanel.deleteAutomationPointsItem.doClick();
			assertEquals(points - 2, gain.size());
		});
	}

	@Test
	void effectFromThePackIsAddedAndRemoved() throws Exception
	{
		onEdt(() -> {
			view.selectTrack(0);
			((EncoderEntry) ItemHolder.items.get(0)).getItem().doClick();
			assertEquals(1, view.project.getTrack(0).getEffects().size());
			view.channelPanel.getStrip(0).presetCombo.setSelectedIndex(0);
			view.controlPanel.removeEffectItem.doClick();
			assertEquals(0, view.project.getTrack(0).getEffects().size());
		});
	}

	@Test
	void addingAnEffectIsUndoneOnItsOwnTrack() throws Exception
	{
		onEdt(() -> {
			// track 1's lane shows its gain curve
			Automation gain = view.project.getTrack(1).getAutomation(0);
			gain.setIsActive(true, true);
			view.selectTrack(0);
			((EncoderEntry) ItemHolder.items.get(0)).getItem().doClick();
			view.selectTrack(1);
			view.controlPanel.getUndoItem().doClick();
			assertEquals(0, view.project.getTrack(0).getEffects().size());
			assertFalse(view.channelPanel.getStrip(0).presetButton.isEnabled());
			assertTrue(view.getTrackData(1).envelope.automation == gain);
		});
	}

	@Test
	void projectIsSavedAndLoadedBackThroughTheMainFrame() throws Exception
	{
		File take = writeWav("d.wav", 0.25);
		importInto(1, take);
		File gone = writeWav("h.wav", 0.125);
		importInto(0, gone);
		// two MIDI files side by side on track 2 from 2 s, rendered through the sound font the
		// user locates; with the prompt declined nothing is rendered
		File font = SequenceEditorTest.writeSoundFont(dir.resolve("font.sf2").toFile());
		File[] notes = {writeMidi("n1.mid", 0), writeMidi("n2.mid", 0)};
		answers.add(1);
		onEdt(() -> {
			view.arrangement.playhead.setValue(2.0);
			assertNull(view.arrangement.importClip(view, view.project.format.getSampleRate(), view.project.format.getSampleSizeInBits(), notes[0]));
		});
		answers.addAll(List.of(0, font));
		AppController first = importInto(2, notes[0]);
		onEdt(() -> view.arrangement.playhead.setValue(first.getStep()));
		answers.addAll(List.of(0, font));
		importInto(2, notes[1]);
		// the workspace lies in another folder than its WAV file
		File file = dir.resolve("sub").resolve("session").toFile();
		file.getParentFile().mkdir();
		onEdt(() -> {
			view.channelPanel.getStrip(1).setValueText("Voice");
			view.project.getTrack(1).getAutomation(1).setIsActive(true, true);
			assertTrue(frame.saveWorkspace(file));
			view.channelPanel.getStrip(1).setValueText("Changed");
		});
		// should the program ask for the WAV file, these answers locate it
		int asked = seen.size();
		answers.add(0);
		answers.add(take);
		onEdt(() -> assertTrue(frame.openWorkspace(file)));
		assertEquals(asked, seen.size(), "the WAV file is found without asking");
		answers.clear();
		onEdt(() -> {
			assertEquals("Voice", view.channelPanel.getStrip(1).valueText);
			assertEquals(1, view.arrangement.getTrack(1).clips.size());
			assertEquals(take.toPath(), view.arrangement.getTrack(1).getClip(0).getFile().toPath().normalize());
			assertTrue(view.project.getTrack(1).getAutomation(1).getIsActive());
			assertEquals(2, view.arrangement.getTrack(2).clips.size());
			view.arrangement.playhead.setValue(3.0);
			view.controlPanel.mixdownItem.doClick();
		});
		// the mixdown holds each clip once, and the note from 2 s
		File mix = new File(view.project.outputWriter.getPath());
		assertEquals(0.375, sampleAt(mix, 0.5), 0.01);
		assertTrue(peak(mix, 2.0, 2.02) > 0.1);
		// files that are neither found nor located: the open ends without their clips
		Vector<File> moved = new Vector<>(List.of(gone, notes[0], notes[1]));
		for (int i = 0; i < 2; i++)
			moved.add(((MidiAudioItem) view.arrangement.getTrack(2).getClip(i)).wavFile);
		for (File f : moved)
			assertTrue(f.renameTo(new File(f.getPath() + ".moved")));
		answers.addAll(List.of(1, 1, 1));
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> onEdt(() -> assertTrue(frame.openWorkspace(file))));
		answers.clear();
		onEdt(() -> {
			assertEquals(0, view.arrangement.getTrack(0).clips.size());
			assertEquals(1, view.arrangement.getTrack(1).clips.size());
			assertEquals(0, view.arrangement.getTrack(2).clips.size());
		});
	}

	@Test
	void pointValueOfAnEffectParameterWhoseRangeLeavesOutZero() throws Exception
	{
		// the delay's time runs from 1 to 2000 ms: 0 is no position of the value dialog's slider
		Automation time = new com.recordingblogs.oreffectpack.Delay().getAutomation(0);
		answers.add((Consumer<Dialog>) d -> {
			ValueDialog value = (ValueDialog) d;
			value.textField.setText("1000");
			value.commitValue();
			if (value.isDisplayable())
				value.dispose();
		});
		Envelope lane = view.arrangement.getTrack(view.arrangement.getSelectedIndex()).envelope;
		Automation shown = lane.automation;
		try
		{
			onEdt(() -> {
				lane.automation = time;
				TimelinePanel.selectedPoint = time.get(0);
				view.chainPanel.getTwentySecondItem().doClick();
			});
			assertEquals(time.toY(1000f), time.get(0).getY(), 1e-3);
		}
		finally
		{
			onEdt(() -> {
				lane.automation = shown;
				TimelinePanel.selectedPoint = null;
			});
		}
	}
}
