package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import sound.vst.VSTSystem;

public final class AutomationEditor extends ControlState implements PanelListener, AutomationListener, TaskHost, ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, Refresher
{

	ChannelRack channelPanel;
	TrackPanel4 arrangement;
	MainMenuBar3 controlPanel;
	private JMenuItem editItem;
	private JMenuItem disableAutomationItem;
	private Automation automation;
	AudioEngine2 project = new AudioEngine2(SynthManager.refreshRateMs, this, false);
	private int selectedIndex;
	transient String pendingName;
	transient int currentTrack;
	private transient boolean busy;

	/**
	 * Toggles the first strip button of a track and mirrors the new state to the arrangement, the
	 * main check box and every open AutomationWindow. With update set, the pre-toggle state is
	 * pushed onto the undo queue first.
	 */
	private void applyEffectState(final int trackIndex, final boolean update)
	{
		// Syncs the check box to the state before the toggle, so the undo entry below captures the
		// old value.
		this.controlPanel.autoSaveBox.setState(this.channelPanel.getStrip(trackIndex).firstPressed);
		
		if(update)
		{
			// Undo layout is strip, check box, ChannelSettings, then one DocumentStore per clip
			// from index 3. A track with 2 clips gives an array of 5.
			Object[] state = new Object[3 + getTrackData(trackIndex).samples.size()]; // store undo track state

			state[0] = this.channelPanel.getStrip(trackIndex);
			state[1] = this.controlPanel.autoSaveBox;
			state[2] = new ChannelSettings(trackIndex, this.channelPanel);

			for(int count = 0; count < getTrackData(trackIndex).samples.size(); count ++)
			{
				DocumentStore temp = new DocumentStore();

				temp.addSample(getTrackData(trackIndex).getSample(count)); // add all clips to document container

				temp.addHandler(this.project.getTrack(trackIndex)); // add track as handler for undo

				state[count + 3] = temp;
			}

			Undo.storeUndo(state, Language.get(new ObfuscatedString(new long[]{-967211779553708672L, 7821457061142743414L, 436079770730332244L}).toString()), (byte) 0, 0, null); // add parameters into undo queue
		}

		// The arrangement and check box are set after the toggle, so they follow the strip's new
		// state.
		this.channelPanel.getStrip(trackIndex).toggleFirst();
		this.arrangement.setTrackMute(trackIndex, this.channelPanel.getStrip(trackIndex).firstPressed);
		this.controlPanel.autoSaveBox.setState(this.channelPanel.getStrip(trackIndex).firstPressed);
		selectTrack(trackIndex);

		// Every open AutomationWindow is updated, not only the first one.
		for(int spot = 0; spot < SynthManager.windows.size(); spot ++)
			if(SynthManager.windows.get(spot).dialog instanceof AutomationWindow)
				((AutomationWindow) SynthManager.windows.get(spot).dialog).getControlPanel(trackIndex).primaryButton.setPressed(this.channelPanel.getStrip(trackIndex).firstPressed);

		SynthManager.secondaryWindow.refresh(false,null);
	}

	/**
	 * Same pattern for the second strip button, but undo holds only a single ToggleUndo entry
	 * rather than a per-clip snapshot.
	 */
	private void applyBypassState(final int trackIndex, final boolean update)
	{
		this.controlPanel.backupBox.setState(this.channelPanel.getStrip(trackIndex).secondPressed);

		if(update)
		{
			Object[] state = new Object[1];

			state[0] = new ToggleUndo(this, trackIndex); // track toggled state in undo

			Undo.storeUndo(state, Language.get(new ObfuscatedString(new long[]{3648759235098286557L, 4392414758128415221L, 1949307229409764731L}).toString()), (byte) 0, 0, null);
		}

		this.channelPanel.getStrip(trackIndex).toggleSecond();
		this.arrangement.setTrackSolo(trackIndex, this.channelPanel.getStrip(trackIndex).secondPressed);
		this.controlPanel.backupBox.setState(this.channelPanel.getStrip(trackIndex).secondPressed); // update main controls
		selectTrack(trackIndex);

		for(int spot = 0; spot < SynthManager.windows.size(); spot ++)
			if(SynthManager.windows.get(spot).dialog instanceof AutomationWindow)
				((AutomationWindow) SynthManager.windows.get(spot).dialog).getControlPanel(trackIndex).secondaryButton.setPressed(this.channelPanel.getStrip(trackIndex).secondPressed);

		SynthManager.secondaryWindow.refresh(false,null);
	}

	/**
	 * Same pattern for the third strip button. The undo layout has no ChannelSettings, so clips
	 * start at index 2; a track with 3 clips gives an array of 5.
	 */
	private void applySoloState(final int trackIndex, final boolean selected)
	{
		this.controlPanel.debugBox.setState(this.channelPanel.getStrip(trackIndex).thirdPressed);
		
		if(selected)
		{
			Object[] state = new Object[2 + getTrackData(trackIndex).samples.size()]; // store undo track state

			state[0] = this.channelPanel.getStrip(trackIndex);
			state[1] = this.controlPanel.debugBox;

			for(int count = 0; count < getTrackData(trackIndex).samples.size(); count ++)
			{
				DocumentStore temp = new DocumentStore();

				temp.addSample(getTrackData(trackIndex).getSample(count)); // add all clips to document container

				temp.addHandler(this.project.getTrack(trackIndex)); // add track as handler for undo

				state[count + 2] = temp;
			}

			Undo.storeUndo(state, Language.get(new ObfuscatedString(new long[]{6616207108771127727L, 4448544937591432574L, -2637477436641695826L, -8375690423201142218L}).toString()), (byte) 0, 0, null); // add parameters into undo queue
		}

		this.channelPanel.getStrip(trackIndex).toggleThird();
		this.arrangement.setTrackRecord(trackIndex, this.channelPanel.getStrip(trackIndex).thirdPressed);
		this.controlPanel.debugBox.setState(this.channelPanel.getStrip(trackIndex).thirdPressed);
		selectTrack(trackIndex);

		SynthManager.secondaryWindow.refresh(false,null);
	}

	private void updateRecordingState(int trackIndex)
	{
		this.arrangement.renderTrack(trackIndex);
		this.channelPanel.setStripActive(trackIndex, this.arrangement.getTrack(trackIndex).armed);
	}

	/**
	 * order maps an old track index to its new index and must cover every track in the
	 * arrangement, channel rack and engine alike.
	 */
	void reorderTracks(int[] order)
	{
		// Read before reordering so the selection follows its track; with order {2, 0, 1} and
		// track 0 selected, track 2 is selected after.
		int current = this.arrangement.selectedIndex;
		
		this.arrangement.reorderTracks(order);
		this.channelPanel.reorderStrips(order);
		this.project.reorderTracks(order);
		selectTrack(order[current]);

		SynthManager.secondaryWindow.refresh(false, null);

		this.channelPanel.stripPane.revalidate(); // refresh channel layout
		this.channelPanel.stripPane.repaint();

		// Loops over SynthManager.refreshRateMs tracks, the same bound selectTrack uses.
		for(int count = 0; count < SynthManager.refreshRateMs; count ++)
			this.arrangement.getTrack(count).update(true, true, false);

		// Set before the refresh thread starts.
		RenderState.active = true;

		Thread renderer = new Thread(new PostLoadRefresh(this.arrangement)); // create refresh thread for the reordered tracks

        renderer.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L, -8393402045431097378L}).toString());

        renderer.start(); // start refresh thread
	}

	/**
	 * Runs the whole export: confirm leaving busy mode, wait for rendering to finish, ask for
	 * options and a folder, then run a TrackExporter under a modal progress dialog. Any refusal or
	 * failure returns before anything is written.
	 */
	public final void exportProject2(final ExportProgressDialog dialog)
	{
		if(!confirmProceed())
			return; // cancel as the user declined

		try
		{
			// Joins rendering threads one at a time and rechecks after each, so the export only
			// starts once no rendering thread is alive.
			while(this.arrangement.hasAliveThreads()) // project has open rendering threads
				this.arrangement.getActiveThread().join();
		}
		catch(InterruptedException exception)
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), 0);

			// An interrupted wait ends the export and stops playback with true; a cancelled
			// progress dialog below stops it with false.
			stopPlayback(true);

			return;
		}

		// Checked only after the wait, so a cancel pressed while rendering threads were being
		// joined still aborts the export.
		if((dialog != null) && (dialog.cancelled)) // user cancelled audio export
		{
			stopPlayback(false);

			return;
		}
		
		if(dialog != null) // event invoked from progress dialog
			dialog.dispose();

		OptionsDialog2 optionsPopup = new OptionsDialog2(SynthManager.mainWindow);

		optionsPopup.setModal(true);
		optionsPopup.setLocationRelativeTo(SynthManager.mainWindow);
		optionsPopup.setVisible(true);

		if(!optionsPopup.confirmed)
			return; // cancel export

		// The local names do not match the exporter fields they feed, so go by the assignments
		// below: box 7 feeds keepMute, box 8 keepInserts and box 9 keepSends.
		final boolean exportNormalize = optionsPopup.optionBox1.isSelected();
		final boolean exportAutomation = optionsPopup.optionBox2.isSelected();
		final boolean exportInserts = optionsPopup.optionBox3.isSelected();
		final boolean exportSkipDsp = optionsPopup.optionBox4.isSelected();
		final boolean exportNoisy = optionsPopup.optionBox5.isSelected();
		final boolean exportSkipDsp2 = optionsPopup.optionBox6.isSelected();
		final boolean exportWorst = optionsPopup.optionBox7.isSelected();
		final boolean exportMute = optionsPopup.optionBox8.isSelected();
		final boolean exportDsp = optionsPopup.optionBox9.isSelected();

		JFileChooser exportOption = new JFileChooser();

		exportOption.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); // allow directories to be selected
		exportOption.setCurrentDirectory(new File(AppSettings.lastPath)); // set current path to last used browsing directory

		int exportFile = exportOption.showSaveDialog(SynthManager.mainWindow); // ask for the export folder

		if(exportFile == JFileChooser.APPROVE_OPTION) // confirm selected export path
		{
			final File finalPath = exportOption.getSelectedFile(); // get final export path

			// A missing folder aborts the export before lastPath is changed, so the next chooser
			// still opens at the last valid folder.
			if(!finalPath.exists())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{2340970879526364791L, 2355628815533540006L, -8343907987058478852L, -689017997223495124L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), 0);

				return; // errored
			}

			AppSettings.lastPath = finalPath.getPath(); // set last_path to last used browsing directory
			
			TrackExporter exportEvent = new TrackExporter(this); // create export exportEvent for export thread

			exportEvent.keepGain = exportNormalize;
			exportEvent.keepAutomationActive = exportAutomation;
			exportEvent.keepEffectSettings = exportInserts;
			exportEvent.skipEffectCapture = exportSkipDsp;
			exportEvent.keepEnvelopes = exportNoisy;
			exportEvent.keepEffectStates = exportSkipDsp2;
			exportEvent.keepMute = exportWorst;
			exportEvent.keepInserts = exportMute;
			exportEvent.keepSends = exportDsp;

			exportEvent.outputDir = finalPath; // set project output path

			ProgressDialog progress = new ProgressDialog(exportEvent, SynthManager.mainWindow);

			// Set before the dialog is shown because the modal setVisible call below blocks until
			// the export dialog closes.
			exportEvent.progressDialog = progress;

			progress.setLocationRelativeTo(progress.getOwner());

			progress.setModal(true);
			progress.setTitle("Exporting" + new ObfuscatedString(new long[]{-233512007861820743L, -9097653815282410137L}).toString());
			progress.setVisible(true);
		}
	}

	@Override
	public final void setMessage(String message)
	{
		// pendingName and currentTrack hold the message and progress of the running task for the
		// TaskHost calls below.
		this.pendingName = message;
	}

	@Override
	public final String getMessage2()
	{
		return this.pendingName;
	}

	@Override
	public final void setProgress(final int progress)
	{
		this.currentTrack = progress;
	}

	@Override
	public final int getProgress()
	{
		return this.currentTrack;
	}

	@Override
	public final int getSelectedTrackIndex()
	{
		return this.arrangement.selectedIndex;
	}

	@Override
	public final void selectTrack(int spot)
	{
		for(int track = 0; track < SynthManager.refreshRateMs; track ++)
		{
			getTrackData(track).setSelected(false);

			if(track != spot)
				for(int clip = 0; clip < getTrackData(track).samples.size(); clip ++)
					getTrackData(track).getSample(clip).setSelected(false);
		}

		getTrackData(spot).setSelected(true);

		this.arrangement.selectedIndex = spot;
		// The main check boxes show the chain flags of the new selection.
		this.controlPanel.autoSaveBox.setSelected(getTrackData(spot).chain.muted);
		this.controlPanel.backupBox.setSelected(getTrackData(spot).chain.soloed);
		this.controlPanel.debugBox.setSelected(getTrackData(spot).chain.frozen);

		this.controlPanel.telemetryBox.setState(this.project.getTrack(getSelectedTrackIndex()).realtime);

		// Only logs when the preset combo index is past the last effect; nothing is corrected
		// here.
		if((this.project.getTrack(spot).getEffects().size() > 0) && (this.channelPanel.getStrip(spot).presetCombo.getSelectedIndex() >= 0) && (this.channelPanel.getStrip(spot).presetCombo.getSelectedIndex() >= this.project.getTrack(spot).getEffects().size()))
			Debug.print(new ObfuscatedString(new long[]{6342509646991505496L, -4519072199210496099L, 7326204233708686818L, -4864970012176149530L, -2010810985234357635L, 5525482544276953235L, 6233112683413259512L, -168359364781243231L, 1789735452281281974L}).toString());

		// Only the first AutomationWindow found is told about the new selection, because of the
		// return.
		for(int position = 0; position < SynthManager.windows.size(); position ++)
			if(SynthManager.windows.get(position).dialog instanceof AutomationWindow)
			{
				((AutomationWindow) SynthManager.windows.get(position).dialog).selectTrack(spot);

				return;
			}
	}

	public final AutomationLane getTrackData(int spot)
	{
		return this.arrangement.getTrack(spot);
	}

	@Override
	public final void windowOpened(WindowEvent windowEvent)
	{
		// no processing
	}

	@Override
	public final void windowClosing(WindowEvent windowEvent)
	{
		// no processing
	}

	/**
	 * Closing an AutomationTool stores its VST folder, VST GUI option and the VSTSystem file list
	 * in AppSettings before its window entry is removed.
	 */
	@Override
	public final void windowClosed(WindowEvent windowEvent)
	{
		if(windowEvent.getSource() instanceof AutomationTool)
		{
			AppSettings.projectDir = ((AutomationTool) windowEvent.getSource()).effectsPanel.vstPath; // store dialog VST source folder

			// Every VST file path is appended on each close; existing entries are not checked.
			for(int count = 0; count < VSTSystem.getFileCount(); count ++)
				AppSettings.recentFiles.add(VSTSystem.getFile(count).getPath()); // add VST list entry to global list

			AppSettings.showTips = ((AutomationTool) windowEvent.getSource()).effectsPanel.showVstGui; // set VST GUI option to match last dialog instance

			// Returns right after removing the match, so the index shift from remove never affects
			// the loop.
			for(int window = 0; window < SynthManager.windows.size(); window ++)
				if(SynthManager.windows.get(window).dialog == ((AutomationTool) windowEvent.getSource()))
				{
					SynthManager.windows.remove(window);

					return;
				}
		}
		else if((windowEvent.getSource() instanceof AutomationWindow) || (windowEvent.getSource() instanceof EffectEditDialog))
			for(int window = 0; window < SynthManager.windows.size(); window ++)
				if(SynthManager.windows.get(window).dialog == windowEvent.getSource())
				{
					SynthManager.windows.remove(window);

					return;
				}
	}

	@Override
	public final void windowIconified(WindowEvent windowEvent)
	{
		// no processing
	}

	@Override
	public final void windowDeiconified(WindowEvent windowEvent)
	{
		// no processing
	}

	@Override
	public final void windowActivated(WindowEvent windowEvent)
	{
		// no processing
	}

	@Override
	public final void windowDeactivated(WindowEvent windowEvent)
	{
		// no processing
	}
	
	/**
	 * Returns true when not busy. When busy and AppSettings.normalize is set, it also returns true
	 * without asking and without leaving busy mode.
	 */
	public final boolean confirmProceed()
	{
		if(!this.busy)
			return true;

		if(!AppSettings.normalize) // ask unless the user chose not to be asked again
		{
			JCheckBox suppressBox = new JCheckBox(Language.get(new ObfuscatedString(new long[]{4044677760826010873L, -4735831591219758928L, -3243087220615561262L, 8919771839344493764L, -9208676466159256950L}).toString()));
			Object[] parameters =
			{
				Language.get(new ObfuscatedString(new long[]{-6973961826780481760L, -7353604403595495909L, 1924229685617182491L, 4856619756251336692L, -2119973849062535442L, -1994106361162302027L, -679891394304766232L}).toString()) + ". " + Language.get(new ObfuscatedString(new long[]{1785610238270516969L, -890501793142608241L, 790140059601257136L, -1699031344300456548L}).toString()),
				suppressBox
			};

			Object[] options = {Language.get(new ObfuscatedString(new long[]{-972924845913759717L, -6258372186853372170L}).toString()), Language.get(new ObfuscatedString(new long[]{911022056432634413L, -2957946584167187280L}).toString())};

			final int selection = OptionPane.showOptionDialog(parameters, Language.get(new ObfuscatedString(new long[]{-7525344184502062765L, -8637445110714145663L}).toString()), 0, 2, null, options, options[1]);

			// Stored whatever the answer, including when the dialog is closed.
			AppSettings.normalize = suppressBox.isSelected();

			// Index 1 is the second option, which is also the default; 0 is the first. Any other
			// value, such as a closed dialog, counts as refusal.
			if(selection == 1) // second option pressed
				return false;

			if(selection == 0) // first option pressed, leave the current mode
			{
				// busy is true at this point, so the toggle leaves busy mode before the caller
				// goes on.
				toggleModified();
			}
			else // dialog closed
				return false;
		}

		return true;
	}

	/**
	 * Flips busy and makes the menu text, the engine and the arrangement follow the new value.
	 */
	private void toggleModified()
	{
		this.busy = !this.busy;

		this.controlPanel.setFavoriteText(this.busy);

		this.engine.setEnabled(this.busy);
		this.arrangement.setAllEnabled(this.busy);
	}

	public final void applyLookAndFeel()
	{
		this.channelPanel.setBackground(LAF.BACKGROUNDACCENT); // change channel pane background
		this.channelPanel.scrollPane.setBackground(LAF.BACKGROUNDACCENT);

		for(int track = 0; track < this.channelPanel.strips.length; track ++)
		{
			this.channelPanel.strips[track].setBackground(LAF.BACKGROUNDACCENT); // update channel panel colors

			this.channelPanel.strips[track].valueField.setBackground(LAF.BACKGROUNDTEXTFIELD);
			this.channelPanel.strips[track].valueField.setForeground(LAF.FOREGROUND);

			this.channelPanel.strips[track].gainKnob.setBackground(LAF.BACKGROUNDACCENT); // update track knob panel colors
			this.channelPanel.strips[track].gainKnob.getKnob().setBackground(LAF.BACKGROUNDACCENT);
			this.channelPanel.strips[track].gainKnob.getTextField().setBackground(LAF.BACKGROUNDTEXTFIELD);
			this.channelPanel.strips[track].gainKnob.getTextField().setForeground(LAF.FOREGROUND);

			this.channelPanel.strips[track].panKnob.setBackground(LAF.BACKGROUNDACCENT); // update track knob panel colors
			this.channelPanel.strips[track].panKnob.getKnob().setBackground(LAF.BACKGROUNDACCENT);
			this.channelPanel.strips[track].panKnob.getTextField().setBackground(LAF.BACKGROUNDTEXTFIELD);
			this.channelPanel.strips[track].panKnob.getTextField().setForeground(LAF.FOREGROUND);

			this.channelPanel.strips[track].presetButton.setBackground(LAF.BACKGROUNDBUTTON);
			
			// Look and feel types 1 and 4 use the EffectPanel colors for the three strip buttons;
			// all other types use the ColorButton defaults.
			if((LAF.LAF_TYPE == 1) || (LAF.LAF_TYPE == 4))
			{
				this.channelPanel.strips[track].firstButton.setUnpressedBackground(EffectPanel.BUTTON_BG_ONE);
				this.channelPanel.strips[track].firstButton.setPressedBackground(EffectPanel.BUTTON_PRESSED_ONE);

				this.channelPanel.strips[track].secondButton.setUnpressedBackground(EffectPanel.BUTTON_BG_TWO);
				this.channelPanel.strips[track].secondButton.setPressedBackground(EffectPanel.BUTTON_PRESSED_TWO);

				this.channelPanel.strips[track].thirdButton.setUnpressedBackground(EffectPanel.BUTTON_BG_THREE);
				this.channelPanel.strips[track].thirdButton.setPressedBackground(EffectPanel.BUTTON_PRESSED_THREE);
			}
			else
			{
				this.channelPanel.strips[track].firstButton.setPressedBackground(ColorButton.PRESSEDBACKGROUND);
				this.channelPanel.strips[track].firstButton.setUnpressedBackground(ColorButton.UNPRESSEDBACKGROUND);
				this.channelPanel.strips[track].secondButton.setPressedBackground(ColorButton.PRESSEDBACKGROUND);
				this.channelPanel.strips[track].secondButton.setUnpressedBackground(ColorButton.UNPRESSEDBACKGROUND);
				this.channelPanel.strips[track].thirdButton.setPressedBackground(ColorButton.PRESSEDBACKGROUND);
				this.channelPanel.strips[track].thirdButton.setUnpressedBackground(ColorButton.UNPRESSEDBACKGROUND);
			}
		
			// reapply the button colors for their current state
			this.channelPanel.strips[track].firstButton.setPressed(this.channelPanel.strips[track].firstButton.getPressed());
			this.channelPanel.strips[track].secondButton.setPressed(this.channelPanel.strips[track].secondButton.getPressed());
			this.channelPanel.strips[track].thirdButton.setPressed(this.channelPanel.strips[track].thirdButton.getPressed());

			this.channelPanel.strips[track].colorStrip.setBackground(LAF.BACKGROUNDACCENT); // update color strip panel

			// Only look and feel type 0 draws matte borders on the strip buttons; every other type
			// removes them.
			if(LAF.LAF_TYPE == 0) // use borders to separate elements
			{
				this.channelPanel.strips[track].presetButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
				this.channelPanel.strips[track].firstButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
				this.channelPanel.strips[track].secondButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
				this.channelPanel.strips[track].thirdButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
				this.channelPanel.strips[track].arrowButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
 				this.channelPanel.strips[track].automationButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
				((JButton) this.channelPanel.strips[track].modePanel.leftButton).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
				((JButton) this.channelPanel.strips[track].modePanel.rightButton).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
			}
			else // remove borders
			{
				this.channelPanel.strips[track].presetButton.setBorder(null);
				this.channelPanel.strips[track].firstButton.setBorder(null);
				this.channelPanel.strips[track].secondButton.setBorder(null);
				this.channelPanel.strips[track].thirdButton.setBorder(null);
				this.channelPanel.strips[track].arrowButton.setBorder(null);
 				this.channelPanel.strips[track].automationButton.setBorder(null);
				((JButton) this.channelPanel.strips[track].modePanel.leftButton).setBorder(null);
				((JButton) this.channelPanel.strips[track].modePanel.rightButton).setBorder(null);
			}

			this.channelPanel.strips[track].titleLabel.setForeground(LAF.FOREGROUND);

			this.channelPanel.strips[track].presetCombo.setBackground(LAF.BACKGROUNDCOMBO);
			this.channelPanel.strips[track].presetCombo.setForeground(LAF.FOREGROUND);
			this.channelPanel.strips[track].presetCombo.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));

			this.channelPanel.strips[track].presetButton.setBackground(LAF.BACKGROUNDBUTTON);
			this.channelPanel.strips[track].arrowButton.setBackground(LAF.BACKGROUNDBUTTON);

			this.channelPanel.strips[track].automationLabel.setForeground(LAF.FOREGROUND);

			this.channelPanel.strips[track].automationButton.setBackground(LAF.BACKGROUNDBUTTON);
			this.channelPanel.strips[track].automationCombo.setBackground(LAF.BACKGROUNDCOMBO);
			this.channelPanel.strips[track].automationCombo.setForeground(LAF.FOREGROUND);
			this.channelPanel.strips[track].automationCombo.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));

			this.channelPanel.strips[track].modePanel.setBackground(LAF.BACKGROUNDACCENT);
			((JButton) this.channelPanel.strips[track].modePanel.leftButton).setBackground(LevelMeterPanel.dimColor);
			((ColorButton) this.channelPanel.strips[track].modePanel.leftButton).setPressedBackground(LevelMeterPanel.peakColor);
			((JButton) this.channelPanel.strips[track].modePanel.rightButton).setBackground(LevelMeterPanel.dimColor);
			((ColorButton) this.channelPanel.strips[track].modePanel.rightButton).setPressedBackground(LevelMeterPanel.peakColor);
		}

		this.channelPanel.firstPanel.setBackground(LAF.BACKGROUNDACCENT);
		LAF.addMatteBorder(this.channelPanel.firstPanel, 0, 0, 1, 0);
		this.channelPanel.firstLabel.setForeground(LAF.FOREGROUND);
		this.channelPanel.secondPanel.setBackground(LAF.BACKGROUNDACCENT);
		LAF.addMatteBorder(this.channelPanel.secondPanel, 0, 0, 1, 0);
		this.channelPanel.secondLabel.setForeground(LAF.FOREGROUND);
		this.channelPanel.thirdPanel.setBackground(LAF.BACKGROUNDACCENT);
		LAF.addMatteBorder(this.channelPanel.thirdPanel, 0, 0, 1, 0);
		this.channelPanel.thirdLabel.setForeground(LAF.FOREGROUND);
		this.channelPanel.bottomPanel.setBackground(LAF.BACKGROUNDACCENT);
		
		this.arrangement.setBackground(LAF.BACKGROUNDACCENT); // now update section panel colors
		this.arrangement.scrollPane.setBackground(LAF.BACKGROUNDACCENT);
		this.arrangement.ruler.setBackground(LAF.BACKGROUNDACCENT);
		this.arrangement.ruler.setForeground(LAF.FOREGROUND);
		this.arrangement.statusBar.setBackground(LAF.BACKGROUNDACCENT);
		this.arrangement.statusBar.setForeground(LAF.FOREGROUND);

		this.arrangement.toolBar.setBackground(LAF.BACKGROUNDACCENT);
		this.arrangement.toolBar.setForeground(LAF.FOREGROUND);

		// Runs last so the engine refresh picks up all the colors set above.
		this.engine.refreshAll(); // refresh with the new look and feel
	}

	@Override
	public final Object getTrackAt(int index)
	{
		return getTrackData(index);
	}
}
