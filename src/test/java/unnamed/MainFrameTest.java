package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.TestUi.onEdt;

import com.recordingblogs.util.laf.LAF;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JSplitPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start and the main frame: the frame built as the start builds it, the view buttons, the
 * workspace file and the licence check.
 */
class MainFrameTest
{
	@TempDir
	static Path dir;
	static MainFrame frame;

	@BeforeAll
	static void start() throws Exception
	{
		TestUi.settings(dir.toString());
		// The zoom of the multitrack and MIDI views, saved at exit, is what the next start shows.
		ProfileStore.primaryRate.value = 45;
		ProfileStore.tertiaryRate.value = 60;
		AppSettings.saveSettings();
		TestUi.settings(dir.toString());
		TestUi.closeDialogs();
		frame = TestUi.startFrame();
	}

	@Test
	void startOpensTheMultitrackView() throws Exception
	{
		onEdt(() -> {
			assertTrue(frame.isVisible());
			assertSame(frame.project.controlPanel, frame.getJMenuBar());
			assertEquals(0, SynthManager.instrumentKind);
			assertFalse(ItemHolder.items.isEmpty());
			assertEquals(45, ProfileStore.primaryRate.value);
			assertEquals(60, ProfileStore.tertiaryRate.value);
		});
	}

	@Test
	void viewButtonsSwitchViewMenuBarAndToolBar() throws Exception
	{
		onEdt(() -> {
			Object[] menuBars = { frame.project.controlPanel, frame.arrangement.toolbar, frame.cacheView.toolBar, frame.listPanel.menuBar };
			ControlState[] views = frame.getViews();
			for (int i : new int[]{ 1, 2, 3, 0 })
			{
				// each view's tool bar has the four buttons; use the one on screen
				views[SynthManager.instrumentKind].getEngine().thirdPanel.getButtons()[i].doClick();
				assertEquals(i, SynthManager.instrumentKind);
				assertSame(menuBars[i], frame.getJMenuBar());
				assertSame(views[i].getEngine(), ((java.awt.BorderLayout)frame.getContentPane().getLayout()).getLayoutComponent(java.awt.BorderLayout.NORTH));
			}
		});
	}

	@Test
	void workspaceKeepsEachViewsState() throws Exception
	{
		File file = dir.resolve("work").toFile();
		int[] splits = { 150, 320, 240, 260 };
		onEdt(() -> {
			JSplitPane split = (JSplitPane)((java.awt.BorderLayout)frame.getContentPane().getLayout()).getLayoutComponent(java.awt.BorderLayout.CENTER);
			// the divider of each view is part of its state
			for (int i = 0; i < 4; i++)
			{
				frame.showView(i);
				split.setDividerLocation(splits[i]);
			}
			ProfileStore.secondaryRate.value = 77.0;
			assertTrue(frame.saveWorkspace(file));
			for (ControlState view : frame.getViews())
				view.setValue(10);
			ProfileStore.secondaryRate.value = 30.0;
		});
		onEdt(() -> assertTrue(frame.openWorkspace(file)));
		onEdt(() -> {
			for (int i = 0; i < 4; i++)
				assertEquals(splits[i], frame.getViews()[i].getValue());
			assertEquals(77.0, ProfileStore.secondaryRate.value);
			assertSame(file, frame.getFile());
			assertFalse(frame.modified);
		});
	}

	@Test
	void brokenWorkspaceIsRefusedAndTheOldOneKept() throws Exception
	{
		File good = dir.resolve("good").toFile();
		File broken = dir.resolve("broken").toFile();
		Files.write(broken.toPath(), new byte[]{ 1, 2, 3, 4 });
		onEdt(() -> {
			frame.project.channelPanel.getStrip(0).setValueText("Kept");
			assertTrue(frame.saveWorkspace(good));
			assertFalse(frame.openWorkspace(broken));
			assertSame(good, frame.getFile());
			assertTrue(frame.getTitle().contains(good.getName()));
			assertEquals("Kept", frame.project.channelPanel.getStrip(0).valueText);
		});
		// a workspace cut short is read in part: what was read does not take the old name
		Files.write(broken.toPath(), Arrays.copyOf(Files.readAllBytes(good.toPath()), 100));
		onEdt(() -> {
			assertFalse(frame.openWorkspace(broken));
			assertNull(frame.getFile());
			assertFalse(frame.getTitle().contains(good.getName()));
		});
	}

	@Test
	void themeRecoloursEveryView() throws Exception
	{
		onEdt(() -> {
			// a light theme (the start's is dark): the lanes and the bar of a view not on screen take its colours
			frame.project.controlPanel.themeItem.doClick();
			assertEquals(LAF.BACKGROUNDACCENT, frame.project.arrangement.getTrack(1).getBackground());
			assertEquals(LAF.FOREGROUND, frame.listPanel.menuBar.getMenu(0).getForeground());
		});
	}

	@Test
	void licenceCheckFindsNoKey() throws Exception
	{
		onEdt(() -> {
			for (TaskHost view : new TaskHost[]{ frame.project, frame.arrangement, frame.listPanel })
			{
				assertEquals(3, view.getProgress());
				assertNull(view.getMessage2());
			}
		});
	}
}
