package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The shared dialogs' own rules, through the dialogs as the views build them: built with the values
 * the view hands in, fields typed, OK (or Enter) and Cancel pressed in code, then what the view
 * reads afterwards is checked. The dialogs are never shown, so nothing blocks; the message boxes
 * that some refusals raise are counted and closed.
 */
class DialogRulesTest
{
	static final Vector<JDialog> seen = new Vector<>();

	@BeforeAll
	static void closeMessages()
	{
		TestUi.answerDialogs(new ConcurrentLinkedQueue<>(), seen);
	}

	static <T> T edt(Callable<T> c) throws Exception
	{
		Object[] r = new Object[1];
		Exception[] x = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				r[0] = c.call();
			}
			catch (Exception e)
			{
				x[0] = e;
			}
		});
		if (x[0] != null)
			throw x[0];
		@SuppressWarnings("unchecked")
		T t = (T)r[0];
		return t;
	}

	/** Clicks a button of the dialog, found by its field name (most are private). */
	static void press(Object dialog, String button) throws Exception
	{
		Field f = dialog.getClass().getDeclaredField(button);
		f.setAccessible(true);
		AbstractButton b = (AbstractButton)f.get(dialog);
		edt(() -> { b.doClick(); return null; });
	}

	/** Types a text into a field and presses Enter there. */
	static void enter(JTextField field, String text) throws Exception
	{
		edt(() -> { field.setText(text); field.postActionEvent(); return null; });
	}

	static void time(com.recordingblogs.util.num.TimeStringDialog t, String min, String sec, String ms) throws Exception
	{
		edt(() -> { t.getMinutesField().setText(min); t.getSecondsField().setText(sec); t.getMilisecondsField().setText(ms); return null; });
	}

	/** Pitch correction (SettingsDialog4 on a Region): milliseconds, percent and hertz to settings. */
	@Test
	void pitchCorrectionFieldsConvertAndRefuse() throws Exception
	{
		Region region = new Region();
		SettingsDialog4 d = edt(() -> new SettingsDialog4(region, null));
		enter(d.ratioField, "99");
		assertFalse(d.confirmed, "a ratio above 95 is refused");
		assertEquals(0.85f, region.getRatio(), 1e-6);
		enter(d.cutoffField, "1000");
		assertEquals(1000f, region.cutoff, 1e-3);
		assertEquals(566, d.cutoffSlider.getValue(), "the slider is logarithmic, 20 Hz .. 20 kHz");
		enter(d.levelField, "80");
		assertTrue(d.confirmed);
		assertEquals(0.08f, region.getDelay(), 1e-6);

		Region kept = new Region();
		SettingsDialog4 cancelled = edt(() -> new SettingsDialog4(kept, null));
		press(cancelled, "cancelButton");
		assertFalse(cancelled.confirmed);
	}

	/** Time stretch and regions (AudioSettingsDialog2): the pitch fields are percent, the combos semitones. */
	@Test
	void timeStretchPercentAndSemitones() throws Exception
	{
		RangeSettings settings = new RangeSettings();
		AudioSettingsDialog2 d = edt(() -> new AudioSettingsDialog2(settings, null));
		enter(d.firstPitchField, "250");
		assertFalse(d.confirmed, "more than 200 % is refused");
		assertEquals(1.0f, settings.getFirstPitch(), 1e-6);
		edt(() -> { d.secondPitchCombo.setSelectedIndex(19); return null; });
		assertEquals(Math.pow(2, 7 / 12.0), settings.getSecondPitch(), 1e-4);
		enter(d.firstPitchField, "150");
		assertTrue(d.confirmed);
		assertEquals(1.5f, settings.getFirstPitch(), 1e-6);
	}

	/** The editor's mix-down choice (SettingsDialog): mode, rate and bits as EditorWindow reads them. */
	@Test
	void mixdownChoiceIsReadAfterOk() throws Exception
	{
		SettingsDialog d = edt(() -> new SettingsDialog(1, null));
		edt(() -> { d.bits24Radio.doClick(); d.sampleRateBox.setSelectedIndex(6); d.wavRadio.doClick(); return null; });
		SettingsDialog cancelled = edt(() -> new SettingsDialog(1, null));
		press(cancelled, "cancelButton");
		assertFalse(cancelled.confirmed);
		assertEquals(16, cancelled.bitDepth);
		press(d, "okButton");
		assertTrue(d.confirmed);
		assertEquals(24, d.bitDepth);
		assertEquals(48000f, d.sampleRate, 0f);
		assertEquals(0, d.settings.mode);
	}

	/** Marker export (LevelAnalysisDialog on a MarkerSet): thresholds in mV and percent. */
	@Test
	void levelAnalysisThresholds(@TempDir File dir) throws Exception
	{
		MarkerSet set = new MarkerSet();
		LevelAnalysisDialog d = edt(() -> new LevelAnalysisDialog(set, dir.getPath(), null));
		float low = set.getLowThreshold();
		enter(d.lowThresholdField, "200");
		assertFalse(d.confirmed, "200 mV is above the range");
		assertEquals(low, set.getLowThreshold(), 1e-6);
		enter(d.lowThresholdField, "50");
		assertTrue(d.confirmed);
		assertEquals(0.05f, set.getLowThreshold(), 1e-6);
	}

	/** The input latencies (AudioSettingsDialog, as MainFrame opens it): negative refused, OK writes the arrays. */
	@Test
	void inputLatencies() throws Exception
	{
		DeviceInfo device = new DeviceInfo();
		device.copyFrom(javax.sound.sampled.AudioSystem.getMixerInfo()[0]);
		int[] latencies = { 5 };
		boolean[] automatic = { false };
		AudioSettingsDialog d = edt(() -> new AudioSettingsDialog(new DeviceInfo[] { device }, new DeviceInfo[] { device }, latencies, automatic, null));
		Field tabs = AudioSettingsDialog.class.getDeclaredField("tabbedPane");
		tabs.setAccessible(true);
		edt(() -> { ((javax.swing.JTabbedPane)tabs.get(d)).setSelectedIndex(1); d.latencyField.setText("-3"); return null; });
		press(d, "okButton");
		assertFalse(d.confirmed, "a negative latency is refused");
		assertEquals(5, latencies[0]);
		edt(() -> { d.latencyField.setText("12"); return null; });
		press(d, "okButton");
		assertTrue(d.confirmed);
		assertEquals(12, latencies[0]);
		// Page up adds ten; a text that is no number gets the listed latency back, with a message
		javax.swing.Action pageUp = d.latencyField.getActionMap().get(d.latencyField.getInputMap().get(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_PAGE_UP, 0)));
		long before = TestUi.messages(seen);
		edt(() -> { pageUp.actionPerformed(null); return null; });
		assertEquals("22", d.latencyField.getText());
		edt(() -> { d.latencyField.setText("x"); pageUp.actionPerformed(null); return null; });
		assertEquals("12", d.latencyField.getText());
		assertEquals(before + 1, TestUi.messages(seen));
	}

	/** A clip's start and end (SplitTimesDialog on TimedSection): linked moves keep the length, unlinked stays in the file. */
	@Test
	void clipTimesLinkedAndLimited(@TempDir File dir) throws Exception
	{
		AudioFile file = new AudioFile(new File(dir, "a.wav").getPath(), "rw", true, new javax.sound.sampled.AudioFormat(44100f, 16, 2, true, false));
		WaveformPanel clip = new WaveformPanel(new TimeScale(), new BooleanFlag());
		clip.audio = file;
		file.scale = 5.0;
		file.end = 6.0;
		file.tempo = 4.0;
		file.start = 10.0;
		SplitTimesDialog d = edt(() -> new SplitTimesDialog(new TimedSection(clip), null));
		time(d.startTimeField, "0", "08", "000");
		edt(() -> { d.startTimeField.getMinutesField().postActionEvent(); return null; });
		assertEquals(12.0, d.endTimeField.getTime(), 1e-6, "linked: the end follows the start");
		assertTrue(d.confirmed);
		SplitTimesDialog trim = edt(() -> new SplitTimesDialog(new TimedSection(clip), null));
		edt(() -> { trim.linkedRadio.doClick(); return null; });
		long before = TestUi.messages(seen);
		time(trim.startTimeField, "0", "04", "000");
		press(trim, "okButton");
		assertFalse(trim.confirmed, "unlinked: a start before the file is refused");
		assertEquals(before + 1, TestUi.messages(seen));
		assertEquals(5.0, trim.startTimeField.getTime(), 1e-6);
		press(trim, "okButton");
		assertTrue(trim.confirmed);
		file.close();
	}

	/** A generated file's format and length (AudioFormatDialog2, as ProjectWindow opens it for a generator). */
	@Test
	void generatorFormatAndDuration() throws Exception
	{
		AudioFormatDialog2.sampleSizes = AudioConstants.SAMPLE_SIZES;
		AudioFormatDialog2.sampleSizeNames = AudioConstants.SAMPLE_SIZE_LABELS;
		AudioFormatDialog2.sampleRates = AudioConstants.SAMPLE_RATES;
		AudioFormatDialog2.sampleRateNames = AudioConstants.SAMPLE_RATE_LABELS;
		com.recordingblogs.orgenerator.ToneGenerator tone = new com.recordingblogs.orgenerator.ToneGenerator();
		GeneratorHolder holder = new GeneratorHolder(tone, null);
		holder.setPanel(new com.recordingblogs.orgenerator.ToneGenerator.Panel(tone));
		AudioFormatDialog2 d = edt(() -> new AudioFormatDialog2(holder, "tone", null));
		long before = TestUi.messages(seen);
		edt(() -> { d.durationField.setText("700"); return null; });
		press(d, "okButton");
		assertFalse(d.confirmed, "more than 600 seconds is refused");
		assertEquals(before + 1, TestUi.messages(seen));
		edt(() -> { d.durationField.setText("2.5"); d.sampleSizeCombo.setSelectedIndex(2); d.channelsSpinner.setValue(2); return null; });
		press(d, "okButton");
		assertTrue(d.confirmed);
		assertEquals(2.5f, d.durationSeconds, 1e-6);
		assertEquals(24, d.format.getSampleSizeInBits());
		assertEquals(6, d.format.getFrameSize());
	}

	/** The frame's record count-in (DelayDialog): steps of 15 s, written to AppSettings by OK only. */
	@Test
	void countInAppliedOnOkOnly(@TempDir File dir) throws Exception
	{
		// The settings folder goes under the property that initialize reads (its key is hidden).
		System.setProperty(new com.recordingblogs.util.debug.ObfuscatedString(new long[]{ -3719725756995236081L, 4413690570911398250L, 32310594105811765L }).toString(), dir.toString());
		AppSettings.initialize();
		DelayDialog cancelled = edt(() -> new DelayDialog(null));
		edt(() -> { cancelled.delayChoice.setSelectedIndex(3); return null; });
		press(cancelled, "cancelButton");
		assertEquals(0, AppSettings.getCursorPos());
		DelayDialog d = edt(() -> new DelayDialog(null));
		edt(() -> { d.delayChoice.setSelectedIndex(3); return null; });
		press(d, "okButton");
		assertEquals(45, AppSettings.getCursorPos());
		assertEquals(3, edt(() -> new DelayDialog(null)).delayChoice.getSelectedIndex());
	}

	/** Output device (SplitDialog on the engine's devices): every row can be scrolled to, and OK needs a chosen row. */
	@Test
	void deviceListScrollsAndOkNeedsARow() throws Exception
	{
		DeviceInfo[] devices = new DeviceInfo[30];
		for (int i = 0; i < devices.length; i++)
		{
			devices[i] = new DeviceInfo();
			devices[i].name = "device " + i;
		}
		SplitDialog d = edt(() -> new SplitDialog(devices, new DeviceInfo(), false, null));
		assertTrue(edt(() -> d.itemList.getPreferredSize().height) > 200);
		// no row matches the chosen device: OK shows a message and the dialog, closed after it, is not confirmed
		int messages = seen.size();
		press(d, "okButton");
		assertEquals(messages + 1, seen.size());
		assertFalse(d.confirmed);
	}

	/** The note dialog's preset search (TimeRangeDialog2 with its find dialog): the entry the search starts from is checked too. */
	@Test
	void presetSearchFindsTheEntryItStartsFrom() throws Exception
	{
		TimeRangeDialog2 d = edt(() -> new TimeRangeDialog2(null, new Vector<Object>(java.util.List.of("Piano", "Organ")), 1, true, 60, 100, 0.0, 1.0));
		press(d, "findButton");
		Field f = TimeRangeDialog2.class.getDeclaredField("findDialog");
		f.setAccessible(true);
		com.recordingblogs.util.gui.FindDialog find = (com.recordingblogs.util.gui.FindDialog)f.get(d);
		int messages = seen.size();
		edt(() -> { find.getTextField().setText("Piano"); find.getFindNextButton().doClick(); find.dispose(); return null; });
		assertEquals(messages, seen.size(), "no not-found message");
		assertEquals(0, d.firstCombo.getSelectedIndex());
	}
}
