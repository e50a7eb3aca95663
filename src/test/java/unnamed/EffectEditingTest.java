/*
 * Tests the master bus's effects window and its effect dialogs, driving their buttons on the event
 * thread and answering each modal dialog from a queue served by the TestUi.answerDialogs thread.
 * Start-up points the presets' user folder at the temporary folder, starts the frame, opens the
 * master effects item and takes the effects panel from the AutomationTool window that is showing.
 * Each test begins with an empty chain and an empty queue; insert adds a pack effect through the
 * add button's list and returns the dialog that shows the new pair. VST pairs are built by hand
 * and inserted directly, since no plug-in loads here. The answerer thread is interrupted after the
 * last test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.TestUi.find;
import static unnamed.TestUi.onEdt;

import com.recordingblogs.oreffectpack.Delay;
import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sound.vst.VSTEffect;
import sound.vst.VSTSystem;

/**
 * Effect editing as the multitrack view opens it: the master bus's effects window (EffectsPanel),
 * the effect dialog (EffectEditDialog) with its presets and A/B slots, effect chain files and the
 * VST jobs, which end in their "not loaded" branch here. Modal dialogs are answered from a queue.
 */
class EffectEditingTest
{
	@TempDir
	static Path dir;
	static MainFrame frame;
	static EffectsPanel panel;
	/** Answers for the next modal dialogs, as TestUi.answerDialogs takes them. */
	static final ConcurrentLinkedQueue<Object> answers = new ConcurrentLinkedQueue<>();
	static final Vector<JDialog> seen = new Vector<>();
	/**
	 * Kept so that stop() can end this class's answerer.
	 */
	static Thread answerer;

	@BeforeAll
	static void start() throws Exception
	{
		// the user folder that holds the effect presets
		System.setProperty(new ObfuscatedString(new long[]{ 6964225517790746440L }).toString(), dir.toString());
		TestUi.settings(dir.toString());
		answerer = TestUi.answerDialogs(answers, seen);
		frame = TestUi.startFrame();
		// the master bus's effects: Tools menu of the multitrack view
		onEdt(() -> frame.project.controlPanel.masterEffectsItem.doClick());
		// The master effects item opens an AutomationTool window, whose panel the tests share.
		for (Window w : Window.getWindows())
			if (w instanceof AutomationTool && w.isShowing())
				panel = ((AutomationTool)w).effectsPanel;
	}

	@AfterAll
	static void stop()
	{
		// the answers are this class's: later test classes in the same JVM answer their own
		answerer.interrupt();
	}

	@BeforeEach
	void emptyChain()
	{
		// An answer left by a failed test would otherwise go to the next test's dialog, so the
		// queue is cleared too.
		panel.effectChain.effects.removeAllElements();
		answers.clear();
	}

	/** Inserts a pack effect through the add button and its list and returns the dialog it opens. */
	static EffectEditDialog insert(Class<?> effect) throws Exception
	{
		int index = 0;
		// The list row is the index of the first ItemHolder entry whose constructor belongs to the
		// class; the loop has no end check of its own.
		while (((EncoderEntry)ItemHolder.items.get(index)).encoderConstructor.getDeclaringClass() != effect)
			index++;
		// A final copy, so the dialog answer below can use it.
		int position = index;
		answers.add((Consumer<JDialog>)d -> {
			find(d, JList.class).setSelectedIndex(position);
			d.getRootPane().getDefaultButton().doClick();
		});
		onEdt(() -> panel.addButton.doClick());
		// The added pair is the last one in the chain.
		EffectPairUndo pair = pair(panel.effectChain.effects.size() - 1);
		assertSame(effect, pair.getCurrentEffect().getClass());
		// The dialog is the showing one whose effect is this exact pair.
		for (Window w : Window.getWindows())
			if (w instanceof EffectEditDialog && w.isShowing() && ((EffectEditDialog)w).effect == pair)
				return (EffectEditDialog)w;
		throw new AssertionError("no effect dialog");
	}

	/** A button of the effects window that the panel keeps private. */
	static JButton button(String name)
	{
		try
		{
			// The field is private, so reflection opens it.
			java.lang.reflect.Field field = EffectsPanel.class.getDeclaredField(name);
			field.setAccessible(true);
			return (JButton)field.get(panel);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	static EffectPairUndo pair(int i)
	{
		return (EffectPairUndo)panel.effectChain.effects.get(i);
	}

	/** A VST effect's pair as the VST insert builds it (the plug-in itself cannot load here). */
	static EffectPairUndo vstPair()
	{
		// The pair's entry carries the last of EncoderEntry.knownNames as its second name.
		VSTEffect vst = new VSTEffect(new File(dir.toFile(), "plug"), "Plug");
		return new EffectPairUndo(vst, vst, new EncoderEntry(null, null, null, "Plug", EncoderEntry.knownNames[EncoderEntry.knownNames.length - 1], null, null, null));
	}

	static float wet(int i)
	{
		// The wet mix of the pair's current effect, which must be a Delay.
		return ((Delay)pair(i).getCurrentEffect()).getWetMix();
	}

	@Test
	void insertRenameSwitchOffAndABSlots() throws Exception
	{
		EffectEditDialog dialog = insert(Delay.class);
		onEdt(() -> {
			// The name is taken on the field's action event, and shows up in the panel's list as
			// well.
			dialog.controls.valueField.setText("Lead");
			dialog.controls.valueField.postActionEvent();
			dialog.controls.optionCheckBox.doClick();
			((Delay)pair(0).getCurrentEffect()).setWetMix(0.3f, true);
			// After forwardButton and secondToggle, slot 1 is active and still reads the 0.3 set
			// before the switch.
			dialog.automationControls.forwardButton.doClick();
			dialog.automationControls.secondToggle.doClick();
		});
		assertEquals("Lead", pair(0).getName());
		assertEquals("Lead", panel.effectList.getModel().getElementAt(0));
		assertTrue(pair(0).isEnabled());
		assertEquals(1, pair(0).getActiveIndex());
		assertEquals(0.3f, wet(0));
		onEdt(() -> {
			((Delay)pair(0).getCurrentEffect()).setWetMix(0.7f, true);
			// 0.7, set while slot 1 is active, is read again after reverseButton and the switch
			// back to slot 0.
			dialog.automationControls.reverseButton.doClick();
			dialog.automationControls.firstToggle.doClick();
		});
		assertEquals(0, pair(0).getActiveIndex());
		assertEquals(0.7f, wet(0));
	}

	@Test
	void presetIsSavedLoadedBackAndDeleted() throws Exception
	{
		// The presets folder under the user folder, both names built from longs; it must not exist
		// yet.
		File folder = new File(dir.toFile(), new ObfuscatedString(new long[]{ 9073661137444419888L }) + File.separator + new ObfuscatedString(new long[]{ -6268900835374175022L }));
		assertTrue(folder.mkdirs());
		EffectEditDialog dialog = insert(Delay.class);
		((Delay)pair(0).getCurrentEffect()).setWetMix(0.25f, false);
		// The save chooser gets the preset name.
		answers.add(new File(folder, "warm"));
		onEdt(() -> dialog.controls.firstIconButton.doClick());
		assertEquals(1, folder.list().length);
		((Delay)pair(0).getCurrentEffect()).setWetMix(0.9f, false);
		// Choosing the preset by name loads its 0.25 back over the 0.9.
		onEdt(() -> dialog.controls.fileCombo.setSelectedItem("warm"));
		assertEquals(0.25f, wet(0));
		// Index 0 confirms the delete; with no presets left the combo is disabled.
		answers.add(0);
		onEdt(() -> dialog.controls.secondIconButton.doClick());
		assertEquals(0, folder.list().length);
		assertFalse(dialog.controls.fileCombo.isEnabled());
	}

	/** The effect dialogs that show the pair. */
	static int dialogsOf(EffectPairUndo pair)
	{
		int count = 0;
		for (Window w : Window.getWindows())
			if (w instanceof EffectEditDialog && w.isShowing() && ((EffectEditDialog)w).effect == pair)
				count++;
		return count;
	}

	@Test
	void editOpensOneDialogPerEffectAndOpensAgainOnceItIsClosed() throws Exception
	{
		EffectEditDialog dialog = insert(Delay.class);
		onEdt(() -> {
			panel.effectList.setSelectedIndex(0);
			panel.editButton.doClick();
		});
		// Edit brings no second dialog while the pair's dialog is showing.
		assertEquals(1, dialogsOf(pair(0)));
		onEdt(() -> {
			dialog.dispose();
			// Once the dialog is disposed, edit opens a new one, and only one.
			panel.editButton.doClick();
		});
		assertEquals(1, dialogsOf(pair(0)));
		onEdt(() -> {
			// Closes every dialog of the pair so that none is left for later tests.
			for (Window w : Window.getWindows())
				if (w instanceof EffectEditDialog && ((EffectEditDialog)w).effect == pair(0))
					w.dispose();
		});
	}

	@Test
	void gainPanReorderTimeRangeAndRemove() throws Exception
	{
		insert(Delay.class);
		insert(Gain2.class);
		onEdt(() -> {
			// Level and pan are taken on each field's action event; a pan of 40 is stored as 0.4.
			panel.levelField.setText("-6.5");
			panel.levelField.postActionEvent();
			panel.panField.setText("40");
			panel.panField.postActionEvent();
			panel.effectList.setSelectedIndex(1);
			// Gain2 at index 1 moves above the Delay.
			panel.moveUpButton.doClick();
		});
		assertEquals(-6.5f, panel.effectChain.gain);
		assertEquals(0.4f, panel.effectChain.pan);
		assertSame(Gain2.class, pair(0).getCurrentEffect().getClass());
		boolean[] refused = new boolean[1];
		answers.add((Consumer<JDialog>)d -> {
			TimeRangeDialog range = (TimeRangeDialog)d;
			// A start at 2 s after an end at 1 s is refused; with no end the range is accepted and
			// the end is stored as -1.
			range.noEndCheckBox.setSelected(false);
			range.endDialog.getSecondsField().setText("1");
			range.startDialog.getSecondsField().setText("2");
			range.okButton.doClick();
			refused[0] = !range.isConfirmed();
			range.noEndCheckBox.setSelected(true);
			range.okButton.doClick();
		});
		onEdt(() -> panel.settingsButton.doClick());
		assertTrue(refused[0], "a start after the end is refused");
		assertEquals(2.0, pair(0).getStart(), 1e-9);
		assertEquals(-1.0, pair(0).getEnd(), 1e-9);
		// The selected pair, Gain2 at index 0, is removed, leaving the Delay.
		onEdt(() -> panel.removeButton.doClick());
		assertEquals(1, panel.effectChain.effects.size());
		assertSame(Delay.class, pair(0).getCurrentEffect().getClass());
	}

	@Test
	void chainFileWithAVstEffectReadsBackInStep() throws Exception
	{
		// The VST pair goes in first so that the Delay behind it has to be read in step after it.
		panel.effectChain.effects.add(vstPair());
		insert(Delay.class);
		((Delay)pair(1).getCurrentEffect()).setWetMix(0.4f, false);
		answers.add(new File(dir.toFile(), "chain"));
		// The save and load buttons are private fields of the panel.
		onEdt(() -> button("saveButton").doClick());
		// The saved name only has to start with the name given.
		File saved = dir.toFile().listFiles((d, n) -> n.startsWith("chain"))[0];
		panel.effectChain.effects.removeAllElements();
		answers.add(saved);
		onEdt(() -> button("loadButton").doClick());
		assertEquals(2, panel.effectChain.effects.size());
		assertEquals("Plug", ((VSTEffect)pair(0).getCurrentEffect()).pluginName);
		assertEquals(0.4f, wet(1));
	}

	@Test
	void projectTrackWithAVstEffectReadsBackInStep() throws Exception
	{
		// Track 0's chain is saved to memory and read into track 1's chain, with a VST pair ahead
		// of the Delay.
		EffectChain track = frame.project.project.getTrack(0);
		track.getEffects().add(vstPair());
		insert(Delay.class);
		// The master chain's Delay pair is added to the track as well.
		track.getEffects().add(pair(0));
		((Delay)pair(0).getCurrentEffect()).setWetMix(0.6f, false);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (UndoOutputStream out = new UndoOutputStream(bytes))
		{
			assertTrue(track.save(out));
		}
		EffectChain copy = frame.project.project.getTrack(1);
		try (UndoInputStream in = new UndoInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			assertTrue(copy.read(in));
		}
		assertEquals(2, copy.getEffects().size());
		assertEquals(0.6f, ((Delay)((EffectPairUndo)copy.getEffects().get(1)).getCurrentEffect()).getWetMix());
		// Both chains are emptied so later tests start without these effects.
		track.getEffects().removeAllElements();
		copy.getEffects().removeAllElements();
	}

	@Test
	void vstJobsEndInTheirNotLoadedMessage() throws Exception
	{
		// No VST system is loaded here, so both VST jobs end with a message.
		assertFalse(VSTSystem.loaded);
		panel.effectChain.effects.add(vstPair());
		long before = TestUi.messages(seen);
		onEdt(() -> {
			button("vstButton").doClick();
			panel.effectList.setSelectedIndex(0);
			panel.editButton.doClick();
		});
		// Two messages, one for each job, and the chain is left as it was.
		assertEquals(before + 2, TestUi.messages(seen));
		assertEquals(1, panel.effectChain.effects.size());
		assertFalse(pair(0).start());
	}

	@Test
	void effectOrderDialogPicksTheSidechainSources() throws Exception
	{
		EffectChain track = frame.project.project.getTrack(0);
		// A fresh sidechain entry, so its targets start empty.
		track.sidechain = new ColorEntry();
		answers.add((Consumer<JDialog>)d -> {
			((EffectOrderDialog)d).inactiveList.setSelectedIndex(1);
			((EffectOrderDialog)d).activateButton.doClick();
			((EffectOrderDialog)d).okButton.doClick();
		});
		onEdt(() -> frame.project.controlPanel.sideChainSourcesItem.doClick());
		// Activating the inactive list's second row gives one target, source 2.
		assertEquals(1, track.sidechain.targets.size());
		assertEquals(2, track.sidechain.getTarget(0));
		// The sidechain is reset so that later tests find the track as it was.
		track.sidechain = null;
	}
}
