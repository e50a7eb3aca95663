package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ProgressDialog;

import java.awt.Component;
import java.awt.Container;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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
	/** Answers for the next modal dialogs: a File for a file chooser, an Integer for an option pane, a Consumer for any other dialog. */
	static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();

	@BeforeAll
	static void start() throws Exception
	{
		System.setProperty(new ObfuscatedString(new long[]{ -3719725756995236081L, 4413690570911398250L, 32310594105811765L }).toString(), dir.toString());
		AppSettings.initialize();
		AppSettings.setProjectPath(dir.toString());
		answerDialogs();
		JFrame first = new JFrame();
		SwingUtilities.invokeAndWait(() -> new AppStarter(first).run());
		frame = SynthManager.mainWindow;
		view = frame.arrangement;
		onEdt(() -> frame.showView(1));
	}

	static void answerDialogs()
	{
		Thread answerer = new Thread(() -> {
			while (true)
			{
				for (Window window : Window.getWindows())
				{
					if (window instanceof JDialog && window.isShowing() && ((JDialog)window).isModal() && !(window instanceof ProgressDialog)
							&& !Boolean.TRUE.equals(((JDialog)window).getRootPane().getClientProperty("answered")))
					{
						JDialog dialog = (JDialog)window;
						dialog.getRootPane().putClientProperty("answered", Boolean.TRUE);
						JFileChooser chooser = find(dialog, JFileChooser.class);
						JOptionPane pane = find(dialog, JOptionPane.class);
						Object answer = answers.peek();
						SwingUtilities.invokeLater(() -> {
							if (chooser != null)
							{
								Object a = answers.poll();
								if (a instanceof File)
								{
									chooser.setSelectedFile((File)a);
									chooser.approveSelection();
								}
								else
									chooser.cancelSelection();
							}
							else if (pane != null && answer instanceof Integer)
							{
								answers.poll();
								Object[] options = pane.getOptions();
								pane.setValue(options != null ? options[(Integer)answer] : answer);
							}
							else if (pane == null && answer instanceof Consumer)
								((Consumer<Dialog>)answers.poll()).accept(dialog);
							else
								dialog.dispose();
						});
					}
				}
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		answerer.setDaemon(true);
		answerer.start();
	}

	static <T> T find(Container container, Class<T> type)
	{
		for (Component c : container.getComponents())
		{
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container)
			{
				T found = find((Container)c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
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
			assertTrue(view.toolbar.checkUpdateItem.isEnabled());
			view.toolbar.checkUpdateItem.doClick();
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
		File source = writeWav("render.wav", 0.5);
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
			view.toolbar.changelogItem.doClick();
		});
		onEdt(() -> {});
		short[] rendered = left(entry.file);
		assertEquals(Math.pow(10, 3 / 20.0), peak(rendered) / (double)peak(left(source)), 0.02);
		onEdt(() -> assertEquals(0, view.project.getTrack(0).getEffects().size()));
	}

	@Test
	void zoomChangesTheScaleByHalfAndBack() throws Exception
	{
		onEdt(() -> {
			double scale = ProfileStore.secondaryRate.value;
			view.toolbar.copyItem.doClick();
			assertEquals(scale * 1.5, ProfileStore.secondaryRate.value, 1e-9);
			view.toolbar.pasteItem.doClick();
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
		onEdt(() -> view.toolbar.skinDarkItem.doClick());
		assertEquals(1, entry.samples.size());
		answers.add((Consumer<Dialog>)d -> {
			InfoDialog info = (InfoDialog)d;
			info.tagFields[0].setText("Song");
			info.getRootPane().getDefaultButton().doClick();
		});
		onEdt(() -> view.toolbar.helpIndexItem.doClick());
		// Save (menu position 3) writes the saved file with the tags and the cue point.
		onEdt(() -> view.toolbar.saveItem.doClick());
		try (AudioFile saved = new AudioFile(source.getPath(), "r", false))
		{
			assertEquals("Song", saved.getInfo(TagSet.fields[0][0], true));
			saved.rewind();
			assertTrue(saved.findChunk("cue "));
		}
		assertEquals(22050, left(source).length);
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
		assertEquals(0.5, s.length / 44100.0, 0.05);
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

	@Test
	void closeAsksAndDropsAnUnchangedFile() throws Exception
	{
		File source = writeWav("close.wav", 0.25);
		FileEntry entry = open(source);
		int count = FileIndex.entries.size();
		// Close (menu position 2) on a file with no changes unloads it without a question; its
		// working copy is deleted and the user's file stays.
		onEdt(() -> view.toolbar.newItem.doClick());
		onEdt(() -> {
			assertEquals(count - 1, FileIndex.entries.size());
			assertFalse(entry.file.exists());
			assertTrue(source.exists());
		});
	}
}
