package unnamed;

import com.recordingblogs.oreffectpack.AuralExciter;
import com.recordingblogs.oreffectpack.BassChorus;
import com.recordingblogs.oreffectpack.BouncingEcho;
import com.recordingblogs.oreffectpack.Chorus;
import com.recordingblogs.oreffectpack.Delay;
import com.recordingblogs.oreffectpack.Distortion;
import com.recordingblogs.oreffectpack.Echo;
import com.recordingblogs.oreffectpack.Gain;
import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.oreffectpack.MultitapDelay;
import com.recordingblogs.oreffectpack.Phaser;
import com.recordingblogs.oreffectpack.Reverb;
import com.recordingblogs.oreffectpack.SimpleReverb;
import com.recordingblogs.oreffectpack.Wah;
import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.orgenerator.ToneGenerator;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.laf.UIManagerLAF;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;
import com.recordingblogs.util.version.Version;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The main window. It holds the four views (multitrack session, single clip, 20-track editor, MIDI
 * editor) and shows one at a time with its menu bar, tool bar and panels. A workspace file holds
 * all four views. The frame is also the views' title listener, the multitrack session's change
 * listener and the owner of the file operations of FileIndex.
 */
public final class MainFrame extends JFrame implements ActionListener, IndexListener, ParameterListener, SelectionListener, AudioListener
{
	AutomationEditor project;
	ProjectWindow arrangement;
	EditorWindow cacheView;
	SequenceEditorFrame listPanel;
	/**
	 * The workspace file, null until the workspace is saved or opened.
	 */
	File currentFile;
	/**
	 * True when the multitrack session changed since the workspace was saved or opened.
	 */
	boolean modified;

	private StatusPanel status;
	private JSplitPane splitPane;
	// The last message and file each view gave for the title
	private String[] messages = new String[4];
	private File[] files = new File[4];

	public MainFrame()
	{
		super();

		// The views use these while they are built.
		SynthManager.secondaryWindow = this;
		FileIndex.mainFrame = this;
		this.status = new StatusPanel();
		SynthManager.statusPanel = this.status;
		SynthManager.engine = new BooleanFlag();
		SynthManager.resetLists();
		SynthManager.startSoundThread();
		ItemHolder.items = new Vector(0);
		EffectRegistry.effects = new Vector(0);

		this.project = new AutomationEditor(this);
		this.arrangement = new ProjectWindow(this, this);
		this.cacheView = new EditorWindow(this, this);
		this.listPanel = new SequenceEditorFrame(this, this);

		this.fillRegistries();

		this.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		this.splitPane.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new ValueChangeListener(this));
		for (ControlState view : this.getViews())
			view.getEngine().addComponentListener(view.getEngine());
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(this.splitPane, BorderLayout.CENTER);
		this.getContentPane().add(this.status, BorderLayout.SOUTH);
		this.recolor();

		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e)
			{
				exit();
			}
		});

		this.checkVersion();
		this.project.controlPanel.rebuildRecentMenu(this);
		// Building the views is no change to save.
		this.modified = false;
		this.showView(0);
		this.setSize(1200, 800);
	}

	final ControlState[] getViews()
	{
		return new ControlState[]{ this.project, this.arrangement, this.cacheView, this.listPanel };
	}

	private JMenuBar getMenuBar(int index)
	{
		switch (index)
		{
			case 0:
				return this.project.controlPanel;
			case 1:
				return this.arrangement.toolbar;
			case 2:
				return this.cacheView.toolBar;
			default:
				return this.listPanel.menuBar;
		}
	}

	/**
	 * The side panel and the main panel of a view; the split between them is the view's value.
	 */
	private JComponent[] getPanels(int index)
	{
		switch (index)
		{
			case 0:
				return new JComponent[]{ this.project.channelPanel, this.project.arrangement };
			case 1:
				return new JComponent[]{ this.arrangement.controlPanel, this.arrangement.editorPanel };
			case 2:
				return new JComponent[]{ this.cacheView.dragHandler, this.cacheView.workspace };
			default:
				return new JComponent[]{ this.listPanel.sidePanel, this.listPanel.editorPanel };
		}
	}

	/**
	 * Shows view 0 (multitrack), 1 (single clip), 2 (editor) or 3 (MIDI) with its menu bar, tool
	 * bar and panels.
	 */
	final void showView(int index)
	{
		ControlState view = this.getViews()[index];
		// The kind is set first: the divider listener writes the new location into this view.
		SynthManager.instrumentKind = (byte)index;
		BorderLayout layout = (BorderLayout)this.getContentPane().getLayout();
		if (layout.getLayoutComponent(BorderLayout.NORTH) != null)
			this.getContentPane().remove(layout.getLayoutComponent(BorderLayout.NORTH));
		this.getContentPane().add(view.getEngine(), BorderLayout.NORTH);
		this.setJMenuBar(this.getMenuBar(index));
		JComponent[] panels = this.getPanels(index);
		this.splitPane.setLeftComponent(panels[0]);
		this.splitPane.setRightComponent(panels[1]);
		this.splitPane.setDividerLocation(view.getValue());
		view.getEngine().resetAll();
		// The editor's file browser shows the files as they are now.
		if (index == 2)
			SwingUtilities.invokeLater(new ReloadTask(this));
		this.updateTitle();
		this.getContentPane().revalidate();
		this.getContentPane().repaint();
	}

	private void updateTitle()
	{
		int kind = SynthManager.instrumentKind;
		String title = this.files[kind] == null ? "" : this.files[kind].getName();
		if (this.messages[kind] != null)
			title = title.length() > 0 ? title + " - " + this.messages[kind] : this.messages[kind];
		if (this.currentFile != null)
			title = title + " [" + this.currentFile.getName() + (this.modified ? "*]" : "]");
		this.setTitle(title);
	}

	/**
	 * The current view's title changed.
	 */
	@Override
	public final void setValues(String message, File file)
	{
		this.messages[SynthManager.instrumentKind] = message;
		this.files[SynthManager.instrumentKind] = file;
		this.updateTitle();
	}

	/**
	 * Tracks of the multitrack session changed. With reset true the session was cleared and has
	 * nothing to save; the indices name the changed tracks (null: not known).
	 */
	@Override
	public final void setValues(boolean reset, int[] indices)
	{
		this.modified = !reset;
		// Tracks whose content changed are rendered again in the background.
		if (indices != null)
			this.project.arrangement.startTrackJob(indices);
		this.updateTitle();
	}

	/**
	 * The index of a multitrack lane, -1 when the session has no such lane.
	 */
	@Override
	public final int findIndex(AutomationLane lane)
	{
		for (int i = 0; i < SynthManager.trackCount; i++)
		{
			if (this.project.arrangement.getTrack(i) == lane)
				return i;
		}
		return -1;
	}

	/*==========================================================================================
	  File operations of FileIndex
	  ==========================================================================================*/

	/**
	 * Registers a file in FileIndex and, with open, shows it in the single-clip view (with show
	 * the frame switches to that view). A file is found by its working or its saved file. A new
	 * entry of a user's file (savedFile given, not temporary) edits a working copy when copy is
	 * set. With apply, the given effects, gain, trim and automations become the entry's.
	 */
	public final void loadAudio(File file, File savedFile, Vector effects, float gain, float trim, Automation gainAutomation,
			Automation trimAutomation, boolean open, boolean show, boolean isTemp, boolean apply, boolean copy, Object unused)
	{
		FileEntry entry = this.findEntry(file);
		if (entry == null)
		{
			File workingFile = file;
			if (copy && savedFile != null && !isTemp)
			{
				workingFile = new File(com.recordingblogs.util.file.NextFile.getNextFile(file.getPath(), true));
				if (!this.copyFile(file, workingFile))
					return;
			}
			entry = FileIndex.addEntry(workingFile, isTemp ? null : savedFile);
			entry.isTemp = isTemp;
		}
		if (apply)
		{
			entry.effects = effects == null ? new Vector(0) : effects;
			entry.gain = gain;
			entry.trim = trim;
			// A file without automations gets the ones a new track has (dB gain, % pan).
			EffectChain track = new EffectChain(false, null);
			entry.gainAutomation = gainAutomation == null ? track.getAutomation(0) : gainAutomation;
			entry.trimAutomation = trimAutomation == null ? track.getAutomation(1) : trimAutomation;
		}
		if (show)
		{
			this.showView(1);
			// laid out before the file opens in it, so that the waveform is drawn at the view's size
			this.validate();
		}
		if (open)
		{
			this.arrangement.editorPanel.openTrack(entry.file, this.arrangement, this.arrangement.controlPanel.controls, true);
			this.messages[1] = this.arrangement.getMessage2();
			this.files[1] = entry.savedFile != null ? entry.savedFile : entry.file;
			this.updateTitle();
		}
	}

	private FileEntry findEntry(File file)
	{
		for (int i = 0; i < FileIndex.entries.size(); i++)
		{
			FileEntry entry = FileIndex.get(i);
			if (entry.file.getPath().equals(file.getPath()) || (entry.savedFile != null && entry.savedFile.getPath().equals(file.getPath())))
				return entry;
		}
		return null;
	}

	/**
	 * True when a clip of the multitrack session plays the file with this path.
	 */
	public final boolean hasPath(String path)
	{
		for (int i = 0; i < SynthManager.trackCount; i++)
		{
			AutomationLane lane = this.project.arrangement.getTrack(i);
			for (int j = 0; j < lane.clips.size(); j++)
			{
				if (lane.getClip(j).getFile().getPath().equals(path))
					return true;
			}
		}
		return false;
	}

	/**
	 * Points the multitrack session's clips that play one file at another.
	 */
	public final void moveFile(File from, File to)
	{
		for (int i = 0; i < SynthManager.trackCount; i++)
		{
			AutomationLane lane = this.project.arrangement.getTrack(i);
			for (int j = 0; j < lane.clips.size(); j++)
			{
				if (lane.getClip(j).getFile().getPath().equals(from.getPath()))
					lane.getClip(j).setFile(to);
			}
		}
	}

	/**
	 * Closes a file that is no longer used: out of the single-clip view and out of FileIndex.
	 */
	public final void release(File file)
	{
		int index = FileIndex.indexOf(file);
		if (index < 0)
			return;
		if (FileIndex.get(index).editor != null && FileIndex.get(index).editor == this.arrangement.editorPanel.track)
			this.arrangement.editorPanel.openTrack(null, this.arrangement, this.arrangement.controlPanel.controls, true);
		FileIndex.remove(file);
	}

	public final boolean copyFile(File from, File to)
	{
		try
		{
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException e)
		{
			Debug.print("MainFrame.copyFile: " + e);
			return false;
		}
	}

	/**
	 * The workspace file, null when there is none.
	 */
	public final File getFile()
	{
		return this.currentFile;
	}

	/*==========================================================================================
	  Workspace
	  ==========================================================================================*/

	/**
	 * The extension of workspace files, the one ProjectFileFilter accepts.
	 */
	private static String getExtension()
	{
		return new ObfuscatedString(new long[]{ -7505276318849735596L, 2186853486805364568L }).toString();
	}

	/**
	 * Writes the version, the view settings and the four views to a workspace file.
	 */
	final boolean saveWorkspace(File file)
	{
		boolean ok;
		try (FileOutputStream fos = new FileOutputStream(file); UndoOutputStream out = new UndoOutputStream(fos))
		{
			ok = Version.save(out) && ProfileStore.save(out) && this.project.save(out, file) && this.arrangement.write(out)
					&& this.cacheView.write(out) && this.listPanel.write(out);
		}
		catch (IOException e)
		{
			Debug.print("MainFrame.saveWorkspace: " + e);
			ok = false;
		}
		if (!ok)
		{
			OptionPane.showMessageDialog(Language.get("The workspace could not be saved") + ": " + file.getPath(), Language.get("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		this.currentFile = file;
		this.modified = false;
		this.addRecent(file);
		return true;
	}

	/**
	 * Reads a workspace file into the four views through ProjectLoader.
	 */
	final boolean openWorkspace(File file)
	{
		ProjectLoader loader = new ProjectLoader(this);
		try (FileInputStream fis = new FileInputStream(file); UndoInputStream in = new UndoInputStream(fis))
		{
			// the session's windows (mixer, effect dialogs) show the tracks that are replaced
			SynthManager.disposeVstWindows((byte) 0);
			// the file is read into a new session, as newWorkspace starts one
			this.project.resetEditor();
			this.currentFile = file;
			ProgressDialog progressDialog = new ProgressDialog(loader, this);
			progressDialog.setModal(true);
			progressDialog.setMessage(file.getName());
			loader.stream = in;
			loader.progressDialog = progressDialog;
			progressDialog.setVisible(true);
		}
		catch (IOException e)
		{
			Debug.print("MainFrame.openWorkspace: " + e);
		}
		if (!loader.success)
		{
			// a file that could not be opened leaves the session as it was; what was read of one
			// that failed partway has no file
			if (loader.stream != null)
				this.currentFile = null;
			this.updateTitle();
			OptionPane.showMessageDialog(Language.get("The workspace could not be opened") + ": " + file.getPath(), Language.get("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		this.modified = false;
		this.addRecent(file);
		this.showView(SynthManager.instrumentKind);
		return true;
	}

	private void addRecent(File file)
	{
		AppSettings.addRecentFile(file);
		this.project.controlPanel.rebuildRecentMenu(this);
		this.updateTitle();
	}

	private void newWorkspace()
	{
		if (!this.askSaveWorkspace())
			return;
		SynthManager.disposeVstWindows((byte) 0);
		this.project.resetEditor();
		this.currentFile = null;
		this.modified = false;
		this.updateTitle();
	}

	private void chooseAndOpenWorkspace()
	{
		if (!this.askSaveWorkspace())
			return;
		JFileChooser chooser = new JFileChooser(AppSettings.getProjectPath());
		chooser.setFileFilter(new ProjectFileFilter(this));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			this.openWorkspace(chooser.getSelectedFile());
	}

	/**
	 * Saves the workspace to its file, or asks for one when it has none or with saveAs.
	 */
	private boolean saveWorkspace(boolean saveAs)
	{
		File file = this.currentFile;
		if (file == null || saveAs)
		{
			JFileChooser chooser = new JFileChooser(AppSettings.getProjectPath());
			chooser.setFileFilter(new ProjectFileFilter(this));
			if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
				return false;
			file = chooser.getSelectedFile();
			if (!new ProjectFileFilter(this).accept(file))
				file = new File(file.getPath() + "." + getExtension());
		}
		return this.saveWorkspace(file);
	}

	/**
	 * Asks whether to save a changed workspace. False when the user cancels.
	 */
	private boolean askSaveWorkspace()
	{
		if (!this.modified)
			return true;
		int answer = OptionPane.showOptionDialog(Language.get("Save the changes of the workspace?"), Language.get("Workspace"), JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, null, null);
		if (answer == JOptionPane.YES_OPTION)
			return this.saveWorkspace(false);
		return answer == JOptionPane.NO_OPTION;
	}

	/*==========================================================================================
	  Start and exit
	  ==========================================================================================*/

	/**
	 * Effects of the effect pack go to ItemHolder.items, each with a menu item in the effect menus
	 * of the multitrack and single-clip views; the generator goes to EffectRegistry.effects.
	 */
	private void fillRegistries()
	{
		// The category of each effect among EncoderEntry.knownNames; Gain2 must follow Gain.
		Class[] effects = { Gain.class, Gain2.class, Distortion.class, AuralExciter.class, Chorus.class, BassChorus.class, Wah.class,
				Phaser.class, Echo.class, Delay.class, BouncingEcho.class, MultitapDelay.class, SimpleReverb.class, Reverb.class };
		int[] categories = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3 };
		for (int i = 0; i < effects.length; i++)
		{
			try
			{
				Class effect = effects[i];
				Class panel = Class.forName(effect.getName() + "$Panel");
				String name = Language.get(effect.getSimpleName());
				JMenuItem multitrackItem = this.project.controlPanel.languageMenus[categories[i]].add(name);
				multitrackItem.addActionListener(this.project);
				JMenuItem singleItem = this.arrangement.toolbar.channelMenus[categories[i]].add(name);
				singleItem.addActionListener(this.arrangement);
				// The older gain effect is only there for files that hold it.
				multitrackItem.setVisible(effect != Gain.class);
				singleItem.setVisible(effect != Gain.class);
				ItemHolder.items.add(new EncoderEntry(effect.getClassLoader(), effect.getConstructor(), panel.getConstructor(effect, AudioFormat.class),
						name, EncoderEntry.knownNames[categories[i]], multitrackItem, null, singleItem));
			}
			catch (ReflectiveOperationException e)
			{
				Debug.print("MainFrame.fillRegistries: " + e);
			}
		}
		JMenuItem generatorItem = this.arrangement.toolbar.languageMenu.add(Language.get(ToneGenerator.class.getSimpleName()));
		generatorItem.addActionListener(this.arrangement);
		EffectRegistry.effects.add(new EffectEntry(ToneGenerator.class.getClassLoader(), ToneGenerator.class, ToneGenerator.Panel.class,
				generatorItem.getText(), generatorItem));
	}

	/**
	 * The licence check. Its message and level go to the views; with no licence the level is 3 and
	 * the program runs with the limits of that level.
	 */
	private void checkVersion()
	{
		Installer installer = new Installer(new PreferencesSettings(this, new ResourceSource(this), new NameProvider(this)));
		String message = null;
		int level = 3;
		try
		{
			installer.load(new File(AppSettings.rootDir + new ObfuscatedString(new long[]{ -8056042709994000102L, -5847790346887711806L, -2310155210977807303L }).toString()));
			ParsedPatch patch = installer.getPatch();
			message = patch.getHolder().getName().substring(3);
			level = (Integer)patch.getVersion();
		}
		catch (Exception e)
		{
			Debug.print("MainFrame.checkVersion: " + e);
			message = null;
			level = 3;
		}
		TaskHost[] hosts = { this.project, this.arrangement, this.listPanel };
		for (TaskHost host : hosts)
		{
			host.setMessage(message);
			host.setProgress(level);
		}
	}

	/**
	 * Asks each view to save its changed files, saves the settings and ends the program. Nothing
	 * ends when the user cancels a question.
	 */
	final void exit()
	{
		if (!this.askSaveWorkspace())
			return;
		if (this.arrangement.promptSaveFiles(false) != 0 || this.cacheView.promptSave(false) != 0 || this.listPanel.saveAllDirty(false) != 0)
			return;
		if (!this.project.confirmProceed() || !this.project.canClose())
			return;
		// the engines of the other three views
		if (!this.arrangement.close() || !this.cacheView.close() || !this.listPanel.closeDocument())
			return;
		// the plug-in windows of the four views
		for (byte kind = 0; kind < 4; kind++)
			SynthManager.disposeVstWindows(kind);
		sound.vst.VSTSystem.stopApp();
		AppSettings.saveSettings();
		this.dispose();
		System.exit(0);
	}

	/*==========================================================================================
	  Theme and language
	  ==========================================================================================*/

	private void setTheme(int index)
	{
		AppSettings.maxUndoLevels = index;
		LafManager.setLookAndFeel(index);
		LAF.init();
		UIManagerLAF.initUIManager();
		SwingUtilities.updateComponentTreeUI(this);
		// the views not on screen take the theme too
		for (int i = 0; i < 4; i++)
		{
			SwingUtilities.updateComponentTreeUI(this.getMenuBar(i));
			SwingUtilities.updateComponentTreeUI(this.getViews()[i].getEngine());
			for (JComponent panel : this.getPanels(i))
				SwingUtilities.updateComponentTreeUI(panel);
		}
		this.recolor();
	}

	private void recolor()
	{
		this.project.applyLookAndFeel();
		this.arrangement.applyTheme();
		this.cacheView.updateColors();
		this.listPanel.applyLookAndFeel();
		for (ControlState view : this.getViews())
			view.getEngine().refresh();
		this.status.applyTheme();
	}

	/*==========================================================================================
	  Menu items and view buttons
	  ==========================================================================================*/

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		MainMenuBar3 session = this.project.controlPanel;
		MainMenuBar4 single = this.arrangement.toolbar;
		MainMenuBar editor = this.cacheView.toolBar;
		MainMenuBar2 midi = this.listPanel.menuBar;

		// the view buttons of the four tool bars
		for (ControlState view : this.getViews())
		{
			JComponent[] buttons = view.getEngine().thirdPanel.getButtons();
			for (int i = 0; i < buttons.length; i++)
			{
				if (source == buttons[i])
				{
					this.showView(i);
					return;
				}
			}
		}

		if (source == session.exitItem || source == single.exitItem || source == editor.exitItem || source == midi.exitItem)
			this.exit();
		else if (source == session.newItem)
			this.newWorkspace();
		else if (source == session.openItem)
			this.chooseAndOpenWorkspace();
		else if (source == session.saveItem)
			this.saveWorkspace(false);
		else if (source == session.saveAsItem)
			this.saveWorkspace(true);
		else if (source == session.importAudioItem || source == this.project.chainPanel.ninthItem)
			this.importFile();
		else if (source == session.audioOptionsItem || source == single.audioOptionsItem || source == editor.audioOptionsItem || source == midi.audioOptionsItem)
		{
			OptionsDialog dialog = new OptionsDialog(this);
			dialog.setLocationRelativeTo(this);
			dialog.setModal(true);
			dialog.setVisible(true);
		}
		// The MIDI bar's third Edit item has the label of the second one of the multitrack and
		// single-clip bars (the same hidden string), its second item the remaining one.
		else if (source == session.countdownItem || source == single.countdownItem || source == editor.countdownItem || source == midi.countdownItem)
		{
			DelayDialog dialog = new DelayDialog(this);
			dialog.setLocationRelativeTo(this);
			dialog.setModal(true);
			dialog.setVisible(true);
		}
		else if (source == session.latenciesItem || source == single.latenciesItem || source == editor.latenciesItem || source == midi.latenciesItem)
			this.editLatencies();
		else if (source == session.newWindowItem || source == single.channelEnableItem)
			this.installLicence();
		else if (source == session.closeWindowItem || source == single.channelDisableItem)
			this.removeLicence();
		else if (source == session.aboutItem || source == single.aboutItem || source == editor.aboutItem || source == midi.aboutItem)
		{
			AboutDialog about = new AboutDialog(this);
			about.setLocationRelativeTo(this);
			about.setVisible(true);
		}
		else
		{
			JMenuItem[][] themes = {
					{ session.themeItem, session.fontSizeItem, session.lineSpacingItem, session.marginItem, session.colorItem, session.gridItem,
							session.snapItem, session.rulerItem, session.hiddenItem, session.resetViewItem },
					{ single.logViewItem, single.logClearItem, single.logSaveItem, single.logFilterItem, single.logLevelItem, single.logCopyItem,
							single.logExportItem, single.logRefreshItem, single.logDebugItem, single.logOptionsItem },
					{ editor.navFirstItem, editor.navPrevItem, editor.navNextItem, editor.navLastItem, editor.navGoToItem, editor.navBookmarkItem,
							editor.navFindItem, editor.navFindNextItem, editor.navHiddenItem, editor.navResetItem },
					{ midi.themeItem1, midi.themeItem2, midi.themeItem3, midi.themeItem4, midi.themeItem5, midi.themeItem6,
							midi.themeItem7, midi.themeItem8, midi.themeItem9, midi.themeItem10 } };
			for (JMenuItem[] items : themes)
			{
				for (int i = 0; i < items.length; i++)
				{
					if (source == items[i])
					{
						this.setTheme(i);
						return;
					}
				}
			}
			for (int i = 0; i < AppSettings.getRecentFileCount(); i++)
			{
				if (source == session.getRecentItem(i))
				{
					if (this.askSaveWorkspace())
						this.openWorkspace(new File(AppSettings.getRecentFilePath(i)));
					return;
				}
			}
		}
	}

	/**
	 * Places an audio file at the playhead of the multitrack session's selected track.
	 */
	private void importFile()
	{
		JFileChooser chooser = new JFileChooser(AppSettings.workDir);
		chooser.setFileFilter(new AudioFileFilter());
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		AudioFormat format = this.project.project.format;
		if (this.project.arrangement.importClip(this.project, format.getSampleRate(), format.getSampleSizeInBits(), chooser.getSelectedFile()) != null)
			this.setValues(false, null);
	}

	/**
	 * The latency table of the input devices, kept in AudioEngine2's cached entries.
	 */
	private void editLatencies()
	{
		AudioEngine2 engine = this.project.project;
		if (engine.outputDevices == null || engine.outputDevices.length == 0 || engine.inputDevices == null || engine.inputDevices.length == 0)
		{
			OptionPane.showMessageDialog(Language.get("No audio devices"), Language.get("Error"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		DeviceInfo[] inputs = engine.inputDevices;
		int[] latencies = new int[inputs.length];
		boolean[] automatic = new boolean[inputs.length];
		for (int i = 0; i < inputs.length; i++)
		{
			latencies[i] = AudioEngine2.getCachedSlot(inputs[i].getDescription(), inputs[i].getName(), inputs[i].getVendor(), inputs[i].getVersion());
			automatic[i] = AudioEngine2.getCachedFlag(inputs[i].getDescription(), inputs[i].getName(), inputs[i].getVendor(), inputs[i].getVersion());
		}
		AudioSettingsDialog dialog = new AudioSettingsDialog(engine.outputDevices, inputs, latencies, automatic, this);
		dialog.setLocationRelativeTo(this);
		dialog.setModal(true);
		dialog.setVisible(true);
		if (!dialog.confirmed)
			return;
		for (int i = 0; i < inputs.length; i++)
			AudioEngine2.putCachedEntry(inputs[i].getDescription(), inputs[i].getName(), inputs[i].getVendor(), inputs[i].getVersion(), latencies[i], automatic[i]);
	}

	/**
	 * Copies a chosen licence file to where the check looks for it, then checks again.
	 */
	private void installLicence()
	{
		JFileChooser chooser = new JFileChooser(AppSettings.rootDir);
		chooser.setFileFilter(new PatchFileFilter(this));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		this.copyFile(chooser.getSelectedFile(), new File(AppSettings.rootDir + new ObfuscatedString(new long[]{ -8056042709994000102L, -5847790346887711806L, -2310155210977807303L }).toString()));
		this.checkVersion();
	}

	private void removeLicence()
	{
		new File(AppSettings.rootDir + new ObfuscatedString(new long[]{ -8056042709994000102L, -5847790346887711806L, -2310155210977807303L }).toString()).delete();
		this.checkVersion();
	}
}
