package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.TestUi.find;
import static unnamed.TestUi.onEdt;

import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * View 1 of the main frame, the single-clip window, driven through its menu items as a user
 * would: the file choosers and dialogs they open are answered from a queue.
 */
class SingleClipWindowTest
{
	@TempDir
	static Path dir;
	static MainFrame frame;
	static ProjectWindow view;
	/** Answers for the next modal dialogs, as TestUi.answerDialogs takes them. */
	static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
	/** The modal dialogs that were answered, in order. */
	static final java.util.Vector<JDialog> seen = new java.util.Vector<>();
	/** Answers this class's dialogs; stopped after its tests, so later test classes in the same JVM get their own. */
	static Thread answerer;

	@BeforeAll
	static void start() throws Exception
	{
		TestUi.settings(dir.toString());
		answerer = TestUi.answerDialogs(answers, seen);
		frame = TestUi.startFrame();
		view = frame.arrangement;
		onEdt(() -> frame.showView(1));
	}

	@AfterAll
	static void stop() throws Exception
	{
		answerer.interrupt();
		answerer.join(2000);
	}

	/** A 16-bit stereo file at 44.1 kHz: a 441 Hz sine, half scale on the left, quarter on the right. */
	static File writeWav(String name, double seconds) throws Exception
	{
		AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
		int frames = (int)(seconds * 44100);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < frames; i++)
		{
			double s = Math.sin(2 * Math.PI * 441 * i / 44100.0);
			for (double amp : new double[]{ 0.5, 0.25 })
			{
				int v = (int)Math.round(s * amp * 32767);
				bytes.write(v);
				bytes.write(v >> 8);
			}
		}
		File file = dir.resolve(name).toFile();
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(bytes.toByteArray()), format, frames), AudioFileFormat.Type.WAVE, file);
		return file;
	}

	/** The samples of a file's first channel. */
	static short[] left(File file) throws Exception
	{
		try (AudioInputStream in = AudioSystem.getAudioInputStream(file))
		{
			byte[] b = in.readAllBytes();
			int frameSize = in.getFormat().getFrameSize();
			short[] s = new short[b.length / frameSize];
			for (int i = 0; i < s.length; i++)
				s[i] = (short)((b[i * frameSize] & 0xFF) | (b[i * frameSize + 1] << 8));
			return s;
		}
	}

	static short peak(short[] s)
	{
		short p = 0;
		for (short v : s)
			p = (short)Math.max(p, Math.abs(v));
		return p;
	}

	/** Opens a file through File > open (menu position 1) and returns its entry. */
	static FileEntry open(File file) throws Exception
	{
		answers.add(file);
		onEdt(() -> view.toolbar.openItem.doClick());
		FileEntry[] entry = new FileEntry[1];
		onEdt(() -> entry[0] = FileIndex.get(FileIndex.indexOf(view.editorPanel.track.getFile())));
		return entry[0];
	}

	static String token(long... parts)
	{
		return new ObfuscatedString(parts).toString();
	}

	@Test
	void openEditsAWorkingCopyAndSaveAsWritesTheSamples() throws Exception
	{
		File source = writeWav("take.wav", 0.5);
		FileEntry entry = open(source);
		assertEquals(source, entry.savedFile);
		assertFalse(entry.file.equals(source));
		onEdt(() -> assertEquals(0.5, view.editorPanel.getTrackEnd() - view.editorPanel.getTrackStart(), 1e-3));
		// Save as (menu position 4): the chooser's name gets the program's wave suffix.
		File target = dir.resolve("copy.wav").toFile();
		answers.add(target);
		onEdt(() -> view.toolbar.saveAsItem.doClick());
		File written = new File(target.getPath() + token(-270896677770904436L, -509999668424880390L));
		assertTrue(written.exists());
		assertEquals(written, entry.savedFile);
		assertFalse(entry.file.equals(written));
		assertTrue(java.util.Arrays.equals(left(source), left(written)));
	}

	@Test
	void deleteSelectionCutsTheRangeAndUndoBringsItBack() throws Exception
	{
		// The range command works on files with the program's wave extension.
		File source = writeWav("cut." + token(6859199071766104376L, 3567297235884944136L), 1.0);
		FileEntry entry = open(source);
		File before = entry.file;
		double[] cut = new double[1];
		onEdt(() -> {
			view.editorPanel.selStart = (int)(0.25 * ProfileStore.secondaryRate.value);
			view.editorPanel.selEnd = (int)(0.75 * ProfileStore.secondaryRate.value);
			cut[0] = (view.editorPanel.selEnd - view.editorPanel.selStart) / ProfileStore.secondaryRate.value;
			// Releasing the mouse over the canvas turns on the commands that need a selection.
			view.mouseReleased(new MouseEvent(view.editorPanel.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
			assertTrue(view.toolbar.deleteSelectionItem.isEnabled());
			view.toolbar.deleteSelectionItem.doClick();
		});
		onEdt(() -> {});
		assertFalse(before.equals(entry.file));
		assertEquals(44100 - cut[0] * 44100, left(entry.file).length, 2);
		onEdt(() -> view.toolbar.undoToolItem.doClick());
		onEdt(() -> assertEquals(before, entry.file));
		assertEquals(44100, left(entry.file).length);
	}

	@Test
	void renderingTheEffectChainWritesItIntoTheClip() throws Exception
	{
		// 12,921 frames: no whole number of blocks, and frames / rate × rate falls just short of it
		File source = writeWav("render.wav", 0.293);
		FileEntry entry = open(source);
		// Add the gain effect from the effect menu; its editor dialog is closed unchanged.
		EncoderEntry gain = null;
		for (Object o : ItemHolder.items)
			if (((EncoderEntry)o).name.equals("Gain2"))
				gain = (EncoderEntry)o;
		EncoderEntry chosen = gain;
		onEdt(() -> chosen.item.doClick());
		onEdt(() -> {
			EffectPairUndo pair = (EffectPairUndo)view.project.getTrack(0).getEffects().get(0);
			((Gain2)pair.getCurrentEffect()).setGain(3.0f, false);
			((Gain2)pair.getEffect((byte)1)).setGain(3.0f, false);
			view.toolbar.renderEffectsItem.doClick();
		});
		TestUi.waitFor(() -> view.project.getTrack(0).getEffects().size() == 0);
		short[] rendered = left(entry.file);
		assertEquals(left(source).length, rendered.length);
		assertEquals(Math.pow(10, 3 / 20.0), peak(rendered) / (double)peak(left(source)), 0.02);
	}

	@Test
	void zoomChangesTheScaleByHalfAndBack() throws Exception
	{
		onEdt(() -> {
			double scale = ProfileStore.secondaryRate.value;
			view.toolbar.zoomInItem.doClick();
			assertEquals(scale * 1.5, ProfileStore.secondaryRate.value, 1e-9);
			view.toolbar.zoomOutItem.doClick();
			assertEquals(scale, ProfileStore.secondaryRate.value, 1e-9);
		});
	}

	@Test
	void markersAndTagsAreSavedIntoTheFile() throws Exception
	{
		File source = writeWav("tags.wav", 0.5);
		FileEntry entry = open(source);
		// Add a marker at 0.2 s (menu position 23) and set the title tag (position 30).
		answers.add((Consumer<Dialog>)d -> {
			TimestampDialog t = (TimestampDialog)d;
			t.setTime(0.2);
			t.setNote("verse");
			t.okButton.doClick();
		});
		onEdt(() -> view.toolbar.addMarkerItem.doClick());
		assertEquals(1, entry.samples.size());
		answers.add((Consumer<Dialog>)d -> {
			InfoDialog info = (InfoDialog)d;
			info.tagFields[0].setText("Song");
			info.getRootPane().getDefaultButton().doClick();
		});
		onEdt(() -> view.toolbar.editInfoItem.doClick());
		// The tag edit goes into a new working file, which keeps what was written.
		try (AudioFile working = new AudioFile(entry.file.getPath(), "r", false))
		{
			assertEquals("Song", working.getInfo(TagSet.fields[0][0], true));
		}
		// Save (menu position 3) writes the saved file with the tags and the cue point.
		onEdt(() -> view.toolbar.saveItem.doClick());
		try (AudioFile saved = new AudioFile(source.getPath(), "r", false))
		{
			assertEquals("Song", saved.getInfo(TagSet.fields[0][0], true));
			saved.rewind();
			assertTrue(saved.findChunk("cue "));
		}
		assertEquals(22050, left(source).length);
		// A second marker writes no new working file; saving it again still succeeds.
		answers.add((Consumer<Dialog>)d -> {
			((TimestampDialog)d).setTime(0.3);
			((TimestampDialog)d).okButton.doClick();
		});
		onEdt(() -> view.toolbar.addMarkerItem.doClick());
		onEdt(() -> view.toolbar.saveItem.doClick());
		assertTrue(entry.isSaved());
	}

	@Test
	void generatorWritesANewFileThatOpens() throws Exception
	{
		File target = dir.resolve("tone.wav").toFile();
		answers.add((Consumer<Dialog>)d -> {
			AudioFormatDialog2 g = (AudioFormatDialog2)d;
			g.durationField.setText("0.5");
			g.durationSeconds = 0.5f;
			g.okButton.doClick();
		});
		answers.add(target);
		onEdt(() -> ((EffectEntry)EffectRegistry.effects.get(0)).item.doClick());
		File written = new File(target.getPath() + token(-270896677770904436L, -509999668424880390L));
		short[] s = left(written);
		// The duration is checked before each block, so the file may run one block (6144 bytes) over.
		assertTrue(s.length >= 22050 && s.length <= 22050 + 6144 / 2);
		assertTrue(peak(s) > 1000);
		onEdt(() -> assertNotNull(view.editorPanel.track));
	}

	@Test
	void mpegAudioIsDecodedIntoAWaveFile() throws Exception
	{
		// Twenty silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono), named with the
		// extension the open command decodes.
		ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
		for (int f = 0; f < 20; f++)
		{
			byte[] frameBytes = new byte[417];
			frameBytes[0] = (byte)0xFF;
			frameBytes[1] = (byte)0xFB;
			frameBytes[2] = (byte)0x90;
			frameBytes[3] = (byte)0xC0;
			mp3.write(frameBytes);
		}
		File file = dir.resolve("song." + token(798194109614705269L, 2898522347249643703L)).toFile();
		Files.write(file.toPath(), mp3.toByteArray());
		FileEntry entry = open(file);
		assertEquals(20 * 1152, left(entry.file).length);
		assertTrue(entry.isTemp);
	}

	static int effectCount() throws Exception
	{
		int[] n = new int[1];
		onEdt(() -> n[0] = view.project.getTrack(0).getEffects().size());
		return n[0];
	}

	static void addEffect(String name) throws Exception
	{
		for (Object o : ItemHolder.items)
		{
			EncoderEntry entry = (EncoderEntry)o;
			if (entry.name.equals(name))
				onEdt(() -> entry.item.doClick());
		}
	}

	@Test
	void effectsMoveAndRemoveWithUndo() throws Exception
	{
		open(writeWav("chain.wav", 0.25));
		addEffect("Gain2");
		addEffect("Delay");
		assertEquals(2, effectCount());
		// Move the second effect up (menu position 41), then undo the move.
		onEdt(() -> {
			view.controlPanel.controls.targetList.setSelectedIndex(1);
			view.toolbar.moveEffectUpItem.doClick();
			assertEquals("Delay", ((EffectPairUndo)view.project.getTrack(0).getEffects().get(0)).getName());
			view.toolbar.undoToolItem.doClick();
			assertEquals("Gain2", ((EffectPairUndo)view.project.getTrack(0).getEffects().get(0)).getName());
			// Remove the first (menu position 46); undo puts it back in its place.
			view.controlPanel.controls.targetList.setSelectedIndex(0);
			view.toolbar.removeEffectItem.doClick();
		});
		assertEquals(1, effectCount());
		onEdt(() -> view.toolbar.undoToolItem.doClick());
		assertEquals(2, effectCount());
		onEdt(() -> assertEquals("Gain2", ((EffectPairUndo)view.project.getTrack(0).getEffects().get(0)).getName()));
	}

	@Test
	void markerEditAndRemove() throws Exception
	{
		FileEntry entry = open(writeWav("marks.wav", 0.5));
		answers.add((Consumer<Dialog>)d -> {
			((TimestampDialog)d).setTime(0.1);
			((TimestampDialog)d).okButton.doClick();
		});
		onEdt(() -> view.toolbar.addMarkerItem.doClick());
		// Edit the selected marker (menu position 22), then remove it (position 24).
		answers.add((Consumer<Dialog>)d -> {
			((TimestampDialog)d).setTime(0.3);
			((TimestampDialog)d).okButton.doClick();
		});
		onEdt(() -> view.toolbar.editMarkerItem.doClick());
		assertEquals(0.3, ((TriangleIndicator)entry.samples.get(0)).value, 1e-3);
		onEdt(() -> view.toolbar.removeMarkerItem.doClick());
		assertEquals(0, entry.samples.size());
	}

	@Test
	void noiseReductionLowersTheNoiseAndSplitExportWritesEachSound() throws Exception
	{
		// The clip: quiet noise, with the sine in its middle third.
		File noise = dir.resolve("noise.wav").toFile();
		File clip = dir.resolve("noisy.wav").toFile();
		java.util.Random random = new java.util.Random(1);
		ByteArrayOutputStream nb = new ByteArrayOutputStream();
		ByteArrayOutputStream cb = new ByteArrayOutputStream();
		for (int i = 0; i < 44100; i++)
		{
			int n = (int)(random.nextGaussian() * 300);
			int v = n + (i >= 14700 && i < 29400 ? (int)(Math.sin(2 * Math.PI * 441 * i / 44100.0) * 16000) : 0);
			for (ByteArrayOutputStream out : new ByteArrayOutputStream[]{ nb, cb })
			{
				int w = out == nb ? (int)(random.nextGaussian() * 300) : v;
				for (int c = 0; c < 2; c++)
				{
					out.write(w);
					out.write(w >> 8);
				}
			}
		}
		AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(nb.toByteArray()), format, 44100), AudioFileFormat.Type.WAVE, noise);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(cb.toByteArray()), format, 44100), AudioFileFormat.Type.WAVE, clip);
		FileEntry entry = open(clip);
		// Noise reduction (menu position 35) with the noise file as its profile.
		answers.add((Consumer<Dialog>)d -> {
			((LevelAnalysisDialog)d).filePath = noise.getPath();
			((LevelAnalysisDialog)d).confirm();
		});
		onEdt(() -> view.toolbar.noiseReductionItem.doClick());
		onEdt(() -> {});
		short[] reduced = left(entry.file);
		double quiet = 0;
		for (int i = 0; i < 14000; i++)
			quiet += reduced[i] * (double)reduced[i];
		assertTrue(Math.sqrt(quiet / 14000) < 150);
		assertTrue(peak(reduced) > 14000);
		// Export of the sounds between silences (menu position 34): one file.
		File base = dir.resolve("part.wav").toFile();
		answers.add((Consumer<Dialog>)d -> {
			SettingsDialog2 s = (SettingsDialog2)d;
			s.filePath = base.getPath();
			s.accept();
		});
		onEdt(() -> view.toolbar.exportSoundsItem.doClick());
		assertEquals(0.33, left(base).length / 44100.0, 0.02);
	}

	@Test
	void viewStateIsWrittenAndReadBack() throws Exception
	{
		// The workspace stores view 1 with write and reads it with read2: the gain and trim
		// fields go as their text, also the starting text they have before any change.
		onEdt(() -> {
			view.controlPanel.controls.gainField.setText(new ObfuscatedString(new long[]{ -6847218762695032923L, 3785884778365171961L }).toString());
			view.controlPanel.controls.gainSlider.setValue(-20);
		});
		assertEquals(-20, readBack(() -> {}));
		assertEquals(new ObfuscatedString(new long[]{ -6847218762695032923L, 3785884778365171961L }).toString(), view.controlPanel.controls.gainField.getText());
		onEdt(() -> view.controlPanel.controls.setGain(-6.5f, true));
		onEdt(() -> {});
		assertEquals(-65, readBack(() -> view.controlPanel.controls.gainSlider.setValue(0)));
		onEdt(() -> {});
		assertEquals("-6.5", view.controlPanel.controls.gainField.getText());
	}

	/** Writes view 1's state, runs between, reads the state back; returns the gain slider's value after. */
	static int readBack(Runnable between) throws Exception
	{
		int[] value = new int[1];
		onEdt(() -> {
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				com.recordingblogs.util.undo.UndoOutputStream out = new com.recordingblogs.util.undo.UndoOutputStream(bytes);
				assertTrue(view.write(out));
				out.close();
				between.run();
				assertTrue(view.read2(new com.recordingblogs.util.undo.UndoInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
				value[0] = view.controlPanel.controls.gainSlider.getValue();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		return value[0];
	}

	@Test
	void displayAndOutputOptions() throws Exception
	{
		onEdt(() -> {
			view.toolbar.compactViewItem.doClick();
			assertFalse(SynthManager.engine.enabled);
			view.toolbar.normalViewItem.doClick();
			assertTrue(SynthManager.engine.enabled);
			view.toolbar.monoOutputItem.doClick();
			assertFalse(view.project.stereoOutput);
			view.toolbar.stereoOutputItem.doClick();
			assertTrue(view.project.stereoOutput);
			// The move button puts the editor into mode 2 after the select button's mode 1.
			view.engine.fourthPanel.selectButton.doClick();
			view.engine.fourthPanel.moveButton.doClick();
			assertEquals(2, view.editorPanel.cursor.getCurrent());
		});
	}

	@Test
	void clickSetsTheCursorAndTheTransportPlaysAndStops() throws Exception
	{
		open(writeWav("play.wav", 1.0));
		onEdt(() -> {
			int x = (int)(0.5 * ProfileStore.secondaryRate.value);
			view.editorPanel.mouseReleased(new MouseEvent(view.editorPanel.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false, MouseEvent.BUTTON1));
			assertEquals(x / ProfileStore.secondaryRate.value, view.project.startPosition, 1e-9);
			// Play (menu position 15) and stop (position 14).
			view.toolbar.startPlaybackItem.doClick();
			assertTrue(view.project.playing);
			assertTrue(view.toolbar.stopItem.isEnabled());
			view.toolbar.stopItem.doClick();
			assertFalse(view.project.playing);
		});
	}

	@Test
	void gainAutomationIsSwitchedOnFromTheGainFieldAndPointsInTheSelectionRemoved() throws Exception
	{
		open(writeWav("auto.wav", 1.0));
		onEdt(() -> {
			// A right click on the gain field offers to switch its automation on.
			view.mousePressed(new MouseEvent(view.controlPanel.controls.gainField, MouseEvent.MOUSE_PRESSED, 0,
					java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			javax.swing.JPopupMenu popup = find(frame.getLayeredPane(), javax.swing.JPopupMenu.class);
			assertNotNull(popup);
			((javax.swing.JMenuItem)popup.getComponent(0)).doClick();
			com.recordingblogs.oreffect.Automation gain = view.project.getTrack(0).getAutomation(0);
			assertTrue(gain.getIsActive());
			assertTrue(view.editorPanel.automationLane.isVisible());
			assertTrue(view.editorPanel.automationLane.automation == gain);
			// A point inside the selection goes with menu position 39.
			int size = gain.size();
			gain.insertElementAt(new com.recordingblogs.oreffect.AutomationPoint(0.5f, 0.2f), 1);
			view.editorPanel.selStart = (int)(0.25 * ProfileStore.secondaryRate.value);
			view.editorPanel.selEnd = (int)(0.75 * ProfileStore.secondaryRate.value);
			view.toolbar.removeAutomationPointsItem.doClick();
			assertEquals(size, gain.size());
		});
	}

	@Test
	void switchingBetweenOpenFilesAndOpeningARecentFile() throws Exception
	{
		// The list of open files shows the program's own wave files.
		FileEntry one = open(writeWav("one." + AudioFileFilter.EXTENSION, 0.25));
		FileEntry two = open(writeWav("two." + AudioFileFilter.EXTENSION, 0.25));
		answers.add((Consumer<Dialog>)d -> {
			javax.swing.JList list = find((JDialog)d, javax.swing.JList.class);
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (list.getModel().getElementAt(i).toString().startsWith("one"))
					list.setSelectedIndex(i);
			((JDialog)d).getRootPane().getDefaultButton().doClick();
		});
		// Menu position 26.
		onEdt(() -> view.toolbar.switchFileItem.doClick());
		onEdt(() -> assertEquals(one.file, view.editorPanel.track.getFile()));
		onEdt(() -> {
			AppSettings.addRecentSave(two.savedFile);
			view.toolbar.rebuildRecentMenu(view);
			view.toolbar.getRecentItem(0).doClick();
			assertEquals(two.file, view.editorPanel.track.getFile());
		});
	}

	@Test
	void rulerSettingsSpectrumAndOutputDevice() throws Exception
	{
		open(writeWav("ruler.wav", 0.25));
		// Tempo grid settings (menu position 25).
		answers.add((Consumer<Dialog>)d -> {
			((SettingsDialog3)d).threadsSpinner.setValue(3);
			((SettingsDialog3)d).okButton.doClick();
		});
		onEdt(() -> view.toolbar.tempoGridItem.doClick());
		onEdt(() -> assertEquals(3, view.editorPanel.timeRuler.getTimeline().beats));
		onEdt(() -> view.toolbar.undoToolItem.doClick());
		onEdt(() -> assertEquals(4, view.editorPanel.timeRuler.getTimeline().beats));
		// Spectrum of the selection (menu position 29).
		seen.clear();
		onEdt(() -> view.toolbar.spectrumItem.doClick());
		assertTrue(seen.get(0) instanceof SpectrumDialog);
		// Output device (menu position 21): the first device.
		answers.add((Consumer<Dialog>)d -> {
			((SplitDialog)d).itemList.setSelectedIndex(0);
			((SplitDialog)d).accept();
		});
		onEdt(() -> view.toolbar.outputDeviceItem.doClick());
		onEdt(() -> assertTrue(view.controlPanel.controls.applyButton.getText().endsWith("1")));
	}

	@Test
	void effectRangeVariantEditorAndVstCommands() throws Exception
	{
		open(writeWav("fx.wav", 0.25));
		addEffect("Gain2");
		seen.clear();
		onEdt(() -> {
			view.controlPanel.controls.targetList.setSelectedIndex(0);
			// Time range (43), variant (44), editor (45) and a VST effect (40, no VST library here).
			view.toolbar.effectTimeRangeItem.doClick();
			view.toolbar.effectModeItem.doClick();
			view.toolbar.editEffectItem.doClick();
			view.toolbar.addVstEffectItem.doClick();
		});
		// The editor is not modal: it stays open beside the window.
		TestUi.waitFor(() -> seen.size() == 3);
		assertTrue(seen.get(0) instanceof TimeRangeDialog);
		assertTrue(seen.get(1) instanceof RadioChoiceDialog);
		assertNotNull(seen.get(2).getRootPane().getClientProperty("pane"));
		onEdt(() -> {
			boolean editor = false;
			for (Window w : Window.getWindows())
				if (w instanceof EffectEditDialog && w.isShowing())
				{
					editor = true;
					w.dispose();
				}
			assertTrue(editor);
		});
	}

	@Test
	void selectionNudgeAndAutomationPointValue() throws Exception
	{
		open(writeWav("nudge.wav", 1.0));
		// The selection is drawn on the waveform's picture, which its first render makes.
		TestUi.waitFor(() -> view.editorPanel.track.captureImage() != null);
		onEdt(() -> {
			AutomationEditor2 editor = view.editorPanel;
			editor.mouseReleased(new MouseEvent(editor.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 5, 1, false, MouseEvent.BUTTON1));
			// Shift+Right extends the selection by one pixel.
			Object key = editor.getInputMap(javax.swing.JComponent.WHEN_FOCUSED)
					.get(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_RIGHT, java.awt.event.InputEvent.SHIFT_DOWN_MASK));
			editor.getActionMap().get(key).actionPerformed(null);
			assertEquals(editor.selStart + 1, editor.selEnd);
			// The gain automation's lane shows; a right click on its first point offers its value.
			view.project.getTrack(0).getAutomation(0).setIsActive(true, true);
			editor.canvas.getLayout().layoutContainer(editor.canvas);
		});
		answers.add((Consumer<Dialog>)d -> {
			ValueDialog value = (ValueDialog)d;
			// Three quarters up the automation's range.
			value.textField.setText(String.valueOf(value.automation.getMinimum() + 0.75f * (value.automation.getMaximum() - value.automation.getMinimum())));
			value.commitValue();
			if (value.isDisplayable())
				value.dispose();
		});
		onEdt(() -> {
			AutomationEditor2 editor = view.editorPanel;
			editor.mousePressed(new MouseEvent(editor.automationLane, MouseEvent.MOUSE_PRESSED, 0,
					java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 1, 5, 1, true, MouseEvent.BUTTON3));
			javax.swing.JPopupMenu popup = find(frame.getLayeredPane(), javax.swing.JPopupMenu.class);
			((javax.swing.JMenuItem)popup.getComponent(popup.getComponentCount() - 1)).doClick();
			com.recordingblogs.oreffect.Automation gain = view.project.getTrack(0).getAutomation(0);
			assertEquals(0.5, gain.get(0).getY(), 1e-3);
		});
	}

	@Test
	void closeAsksAndDropsAnUnchangedFile() throws Exception
	{
		File source = writeWav("close.wav", 0.25);
		FileEntry entry = open(source);
		int count = FileIndex.entries.size();
		// Close (menu position 2) on a file with no changes unloads it without a question; its
		// working copy is deleted and the user's file stays.
		onEdt(() -> view.toolbar.closeItem.doClick());
		onEdt(() -> {
			assertEquals(count - 1, FileIndex.entries.size());
			assertFalse(entry.file.exists());
			assertTrue(source.exists());
		});
		// A changed file whose close prompt is closed with the title-bar button stays open.
		FileEntry changed = open(writeWav("keep.wav", 0.25));
		answers.add((Consumer<Dialog>)d -> ((TimestampDialog)d).okButton.doClick());
		onEdt(() -> view.toolbar.addMarkerItem.doClick());
		onEdt(() -> view.toolbar.closeItem.doClick());
		onEdt(() -> assertEquals(changed.file, view.editorPanel.track.getFile()));
	}
}
