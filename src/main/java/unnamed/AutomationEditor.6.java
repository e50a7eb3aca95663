package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.version.Version;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Editor panel that ties the channel strips, the arrangement and the control panel to one
 * AudioEngine2 project. It receives focus, mouse, window and automation events for those parts and
 * saves and loads their combined state.
 */
public final class AutomationEditor extends AbstractEditorPanel implements IndexListener, AutomationListener, TaskHost, ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, RepaintListener {


	private static int VISIBLE_ROWS = 10;
	ChannelRack channelPanel;
	TrackPanel4 arrangement;
	MainMenuBar3 controlPanel;
	ViewerPopupMenu chainPanel;

	private JPopupMenu popupMenu;
	private JMenuItem editItem;
	private JMenuItem disableAutomationItem;
	private Automation automation;

	AudioEngine2 project = new AudioEngine2(SynthManager.refreshRateMs, this, false);

	private int selectedIndex;
	transient String pendingName;
	transient int currentTrack;
	transient boolean dirty;
	private transient boolean busy;

	private transient boolean locked;

	private MenuPopup contextState;

	@Override
	public final void focusGained(FocusEvent mouseEvent) {
		for (int index = 0; index < SynthManager.refreshRateMs; ++index) {
			if (mouseEvent.getSource() == this.channelPanel.getStrip(index).valueField || mouseEvent.getSource() == this.channelPanel.getStrip(index).gainKnob.getKnob() || mouseEvent.getSource() == this.channelPanel.getStrip(index).gainKnob.getTextField() || mouseEvent.getSource() == this.channelPanel.getStrip(index).panKnob.getKnob() || mouseEvent.getSource() == this.channelPanel.getStrip(index).panKnob.getTextField() || mouseEvent.getSource() == this.channelPanel.getStrip(index).firstButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).secondButton
				|| mouseEvent.getSource() == this.channelPanel.getStrip(index).thirdButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).presetCombo || mouseEvent.getSource() == this.channelPanel.getStrip(index).presetButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).arrowButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).modePanel.leftButton
				|| mouseEvent.getSource() == this.channelPanel.getStrip(index).modePanel.rightButton) {
				if (mouseEvent.getSource() instanceof Component) {
					this.channelPanel.initialFocus = (Component)mouseEvent.getSource();
				}
				// selectTrack runs only when the index changes, so moving focus within one strip
				// does not redo the selection.
				if (this.arrangement.selectedIndex != index) {
					this.selectTrack(index);
				}
				if (mouseEvent.getSource() instanceof JComponent) {
					int trackY = this.arrangement.getTrack(this.arrangement.selectedIndex).getBounds().y;
					int viewX = this.arrangement.scrollPane.getVisibleRect().x;
					int viewWidth = this.arrangement.scrollPane.getVisibleRect().width;
					int sourceY = ((JComponent)mouseEvent.getSource()).getBounds().y;
					int sourceHeight = ((JComponent)mouseEvent.getSource()).getBounds().height;
					Rectangle visibleRect = ((JComponent)mouseEvent.getSource()).getVisibleRect();
					// scroll the arrangement so that the focused control is in view
					if (sourceY < visibleRect.y || visibleRect.height == 0) {
						this.arrangement.scrollPane.scrollRectToVisible(new Rectangle(viewX, trackY + sourceY, viewX + viewWidth, sourceHeight));
					}
					// This second check covers a control whose bottom edge lies below the visible
					// area. A control cut off at both ends gets both scroll calls.
					if (sourceY + sourceHeight > visibleRect.y + visibleRect.height) {
						this.arrangement.scrollPane.scrollRectToVisible(new Rectangle(viewX, trackY + sourceY + sourceHeight, viewX + viewWidth, sourceHeight));
					}
				}
				// The first matching strip ends the search, so automation windows are not checked
				// once a strip control matched.
				return;
			}
		}
		for (int index2 = 0; index2 < SynthManager.windows.size(); ++index2) {
			if (!(((DialogEntry)SynthManager.windows.get(index2)).dialog instanceof AutomationWindow)) continue;
			AutomationWindow automationWindow = (AutomationWindow)((DialogEntry)SynthManager.windows.get(index2)).dialog;
			for (int index3 = 0; index3 < SynthManager.refreshRateMs; ++index3) {
				if (mouseEvent.getSource() != automationWindow.getControl(index3).textField && mouseEvent.getSource() != automationWindow.getControl(index3).envelopePanel.leftButton && mouseEvent.getSource() != automationWindow.getControl(index3).envelopePanel.rightButton && mouseEvent.getSource() != automationWindow.getControl(index3).gainControl.getTextField() && mouseEvent.getSource() != automationWindow.getControl(index3).gainControl.getKnob() && mouseEvent.getSource() != automationWindow.getControl(index3).levelControl.getTextField() && mouseEvent.getSource() != automationWindow.getControl(index3).levelControl.getKnob() && mouseEvent.getSource() != automationWindow.getControl(index3).primaryButton && mouseEvent.getSource() != automationWindow.getControl(index3).secondaryButton && mouseEvent.getSource() != automationWindow.getControl(index3).fxButton) {
					continue;
				}
				if (this.arrangement.selectedIndex != index3) {
					this.selectTrack(index3);
				}
			}
		}
	}

	@Override
	public final void focusLost(FocusEvent mouseEvent) {
		for (int index = 0; index < SynthManager.refreshRateMs; ++index) {
			if (mouseEvent.getSource() != this.channelPanel.getStrip(index).valueField) continue;
			if (this.channelPanel.getStrip(index).valueText.equals(this.channelPanel.getStrip(index).valueField.getText())) {
				return;
			}
			// The undo entry is stored before setValueText so that it captures the strip's
			// previous text.
			Undo.storeUndo(new Object[] {this.channelPanel.getStrip(index)}, Language.get(new ObfuscatedString(new long[] {-4343105727931097611L, 3386462923423202500L, -2080857247184902602L}).toString()), (byte)0, 0, null);
			this.channelPanel.getStrip(index).setValueText(this.channelPanel.getStrip(index).valueField.getText());
			this.selectTrack(index);
			// Only the first AutomationWindow in SynthManager.windows receives the new text,
			// because of the break below.
			for (int index2 = 0; index2 < SynthManager.windows.size(); ++index2) {
				if (!(((DialogEntry)SynthManager.windows.get(index2)).dialog instanceof AutomationWindow)) continue;
				AutomationWindow automationWindow = (AutomationWindow)((DialogEntry)SynthManager.windows.get(index2)).dialog;
				String text = this.channelPanel.getStrip(index).valueField.getText();
				// An index outside that window's control list is logged instead of being written.
				if (index >= 0 && index < automationWindow.controls.size()) {
					((AutomationControl)automationWindow.controls.get(index)).setText2(text);
				} else {
					Debug.print(new ObfuscatedString(new long[] {2487945987525044764L, -8320462513820328327L, -7443325337816885916L, 4668095945097947046L, -2809140360955303164L, -2377533216550262320L, -8785069902348656223L, -2476317366833868805L}).toString());
				}
				break;
			}
			SynthManager.secondaryWindow.refresh(false, null);
			return;
		}
		// This is the reverse direction: a text field in an automation window that loses focus
		// updates the matching channel strip.
		for (int index = 0; index < SynthManager.windows.size(); ++index) {
			if (!(((DialogEntry)SynthManager.windows.get(index)).dialog instanceof AutomationWindow)) continue;
			AutomationWindow automationWindow = (AutomationWindow)((DialogEntry)SynthManager.windows.get(index)).dialog;
			for (int index2 = 0; index2 < SynthManager.refreshRateMs; ++index2) {
				if (mouseEvent.getSource() != automationWindow.getControl(index2).textField) continue;
				if (this.channelPanel.getStrip(index2).valueText.equals(automationWindow.getControl(index2).textField.getText())) {
					return;
				}
				Undo.storeUndo(new Object[] {this.channelPanel.getStrip(index2)}, Language.get(new ObfuscatedString(new long[] {-4343105727931097611L, 3386462923423202500L, -2080857247184902602L}).toString()), (byte)0, 0, null);
				this.channelPanel.getStrip(index2).setValueText(automationWindow.getControl(index2).textField.getText());
				this.selectTrack(index2);
				SynthManager.secondaryWindow.refresh(false, null);
				return;
			}
		}
	}

	/**
	 * The write order must match the read order in load: project, base panel, channel panel,
	 * arrangement state, selectedIndex, lanes. The first failure returns false, which can leave
	 * the output partly written.
	 */
	public final boolean save(WriteInterface out, File file) {
		if (!this.project.save(out)) {
			return false;
		}
		if (!super.write(out)) {
			return false;
		}
		if (!this.channelPanel.save2(out)) {
			return false;
		}
		if (!this.arrangement.saveState(out, file)) {
			return false;
		}
		try {
			out.writeInt(this.selectedIndex);
		}
		catch (IOException exception) {
			Debug.print(new ObfuscatedString(new long[] {5928536634120847321L, -748716298629259803L, 1965489372855900151L, -5493714507105224486L, 3356921294728951087L, 6609229216887272760L}).toString() + exception);
			return false;
		}
		if (!this.arrangement.lanes.save(out)) {
			return false;
		}
		return true;
	}

	public final boolean load(ReadInterface read, File file, ProgressDialog progressDialog) {
		AudioClip.missingFiles.removeAllElements();
		// dirty stays false only if the project itself fails to read. Any failure after that point
		// returns with dirty true.
		this.dirty = false;
		if (!this.project.read(read)) {
			return false;
		}
		this.dirty = true;
		if (!super.read2(read)) {
			return false;
		}
		if (!this.channelPanel.load(read, this, this, this)) {
			return false;
		}
		if (!this.arrangement.loadState(read, file, this, this.project.format.getSampleRate(), this.project.format.getSampleSizeInBits(), progressDialog)) {
			return false;
		}
		try {
			this.selectedIndex = read.readInt();
		}
		catch (IOException exception) {
			Debug.print(new ObfuscatedString(new long[] {-2272584988419034792L, 3200455577966861429L, 4383717891849038326L, -5637036681739993746L, 8963109346266457136L, 5454053817596418010L}).toString() + exception);
			return false;
		}
		// Lanes are read only when Version.VERSION_NUMBER is above 5.03.
		if (Version.VERSION_NUMBER > 5.03 && !this.arrangement.lanes.read(read)) {
			return false;
		}
		// Lanes flagged as removed become new tracks here. They are deleted from the lane list
		// only afterwards.
		if (Version.VERSION_NUMBER >= 7.12) {
			// lanes flagged as removed are turned into new tracks
			boolean addedTrack = false;
			for (int index = 0; index < this.arrangement.lanes.size(); ++index) {
				if (!((ColorEntry)this.arrangement.lanes.get(index)).removed) continue;
				// The track count is captured before addTrack, and the new track's strip and
				// settings are then addressed through this index.
				int trackIndex = SynthManager.refreshRateMs;
				this.addTrack(trackIndex, true, false);
				this.project.getTrack(SynthManager.refreshRateMs - 1).sidechain.apply((ColorEntry)this.arrangement.lanes.get(index));
				float value = ((ColorEntry)this.arrangement.lanes.get(index)).settings.gain;
				this.channelPanel.getStrip(trackIndex).onValueChanged(value, true);
				this.channelPanel.getStrip(trackIndex).lastGain = value;
				this.project.getTrack(trackIndex).setGain2(value, false);
				value = ((ColorEntry)this.arrangement.lanes.get(index)).settings.pan;
				this.channelPanel.getStrip(trackIndex).onValueChanged2(value, true);
				this.channelPanel.getStrip(trackIndex).lastPan = value;
				this.project.getTrack(trackIndex).setPan(value, false);
				// Effects are moved back to front, each inserted at position 0, so their order is
				// kept. For example, A,B,C gives C, then B,C, then A,B,C ahead of any effects
				// already on the track. Each effect is also removed from the lane so only the
				// track holds it.
				for (int index2 = ((ColorEntry)this.arrangement.lanes.get(index)).settings.effects.size() - 1; index2 >= 0; --index2) {
					this.project.getTrack(trackIndex).getEffects().insertElementAt((EffectSlot)((ColorEntry)this.arrangement.lanes.get(index)).settings.effects.get(index2), 0);
					((ColorEntry)this.arrangement.lanes.get(index)).settings.effects.remove(index2);
				}
				this.channelPanel.getStrip(trackIndex).reorderStrips(this.project.getTrack(trackIndex).getEffects(), 0);
				this.channelPanel.getStrip(trackIndex).setValueText(((ColorEntry)this.arrangement.lanes.get(index)).settings.name);
				addedTrack = true;
			}
			// Removal happens in a separate loop, counting down, so the conversion loop above
			// keeps stable indices and removing one lane does not skip the next.
			for (int index3 = this.arrangement.lanes.size() - 1; index3 >= 0; --index3) {
				if (!((ColorEntry)this.arrangement.lanes.get(index3)).removed) continue;
				this.arrangement.lanes.remove(index3);
			}
			if (addedTrack) {
				SynthManager.secondaryWindow.refresh(false, null);
			}
		}
		this.arrangement.scrollPane.scrollRectToVisible(new Rectangle(this.selectedIndex, super.position.y, this.arrangement.scrollPane.getVisibleRect().width, this.arrangement.scrollPane.getVisibleRect().height));
		this.channelPanel.stripPane.scrollRectToVisible(new Rectangle(0, super.position.y, 1, super.position.y + 1));
		this.update(this.arrangement.layeredPane.value);
		this.project.setStartPosition(this.arrangement.layeredPane.value);
		// Restores the transport state saved in editMode. Any value outside 0 to 3 falls back to
		// stop.
		switch (this.arrangement.editMode.getCurrent()) {
			case 0: {
				this.stopPlayback();
				break;
			}
			case 1: {
				this.startPlayback();
				break;
			}
			case 2: {
				this.togglePause();
				break;
			}
			case 3: {
				this.recordToggle();
				break;
			}
			default: {
				this.stopPlayback();
			}
		}
		this.updateSelectionTimes();
		this.updateViewportTime();
		this.updateAutomationTiming();
		// Each track receives the position of every input device its settings contain. If none
		// matches, it receives inputDevices.length, one past the last device position. Nothing is
		// done when inputDevices is null.
		for (int index = 0; index < SynthManager.refreshRateMs && this.project.inputDevices != null; ++index) {
			boolean found = false;
			for (int index4 = 0; index4 < this.project.inputDevices.length; ++index4) {
				if (!this.project.getTrack(index).settings.contains(this.project.inputDevices[index4])) continue;
				this.project.getTrack(index).settings.add(index4);
				found = true;
			}
			if (found) continue;
			this.project.getTrack(index).settings.add(this.project.inputDevices.length);
		}
		this.controlPanel.autoSaveBox.setState(this.channelPanel.getStrip(this.arrangement.selectedIndex).sidebarFlagA);
		this.controlPanel.backupBox.setState(this.channelPanel.getStrip(this.arrangement.selectedIndex).sidebarFlagB);
		this.controlPanel.debugBox.setState(this.channelPanel.getStrip(this.arrangement.selectedIndex).sidebarFlagC);
		this.controlPanel.telemetryBox.setState(this.project.getTrack(this.arrangement.selectedIndex).realtime);
		// The selected index is read before listeners are attached. The track is selected again
		// only after all automations are registered.
		int index = this.arrangement.selectedIndex;
		for (int index5 = 0; index5 < SynthManager.refreshRateMs; ++index5) {
			this.channelPanel.getStrip(index5).reorderStrips(this.project.getTrack(index5).getEffects(), 0);
			this.channelPanel.getStrip(index5).updateAutomations(this.project.getTrack(index5), this.project.getTrack(index5).getAutomation(this.project.getTrack(index5).selected));
			// Automations 0 and 1 of every track report to this editor. So does every non-null
			// automation of effects in slot 0 or 1 that implement AutomationOwnerInterface.
			this.project.getTrack(index5).getAutomation(0).addAutomationListener(this);
			this.project.getTrack(index5).getAutomation(1).addAutomationListener(this);
			for (int index6 = 0; index6 < this.project.getTrack(index5).getEffects().size(); ++index6) {
				if (((EffectSlot)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)0) instanceof AutomationOwnerInterface) {
					AutomationOwnerInterface automationOwnerInterface = (AutomationOwnerInterface)((EffectSlot)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)0);
					for (int index7 = 0; index7 < automationOwnerInterface.getNumAutomations(); ++index7) {
						if (automationOwnerInterface.getAutomation(index7) == null) continue;
						automationOwnerInterface.getAutomation(index7).addAutomationListener(this);
					}
				}
				if (!(((EffectSlot)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)1) instanceof AutomationOwnerInterface)) continue;
				AutomationOwnerInterface automationOwnerInterface = (AutomationOwnerInterface)((EffectSlot)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)1);
				for (int index8 = 0; index8 < automationOwnerInterface.getNumAutomations(); ++index8) {
					if (automationOwnerInterface.getAutomation(index8) == null) continue;
					automationOwnerInterface.getAutomation(index8).addAutomationListener(this);
				}
			}
		}
		this.selectTrack(index);
		// All clips are cleared, then only the first clip of the selected track is selected, if
		// that track has one.
		for (int index9 = 0; index9 < SynthManager.refreshRateMs; ++index9) {
			for (int index10 = 0; index10 < this.arrangement.getTrack(index9).clips.size(); ++index10) {
				this.arrangement.getTrack(index9).getClip(index10).setSelected(false);
			}
		}
		if (this.arrangement.getTrack(index).clips.size() > 0 && this.arrangement.getTrack(index).getClip(0) != null) {
			this.arrangement.getTrack(index).getClip(0).setSelected(true);
		}
		AppController appController = this.arrangement.getSelectedClip();
		if (appController != null && appController.getState() != null) {
			this.controlPanel.verboseBox.setState(appController.isSolo());
			this.controlPanel.compactBox.setState(appController.isVisible());
		}
		Rectangle rectangle = this.arrangement.scrollPane.getVisibleRect();
		rectangle.setBounds(0, (int)rectangle.getY(), 1, (int)rectangle.getHeight());
		this.channelPanel.stripPane.scrollRectToVisible(rectangle);
		// The horizontal offset is converted from pixels to ruler units. For example, position.x
		// 480 with scale 48 gives 10. The toolbar, ruler and status bar must share this value to
		// stay aligned.
		this.arrangement.toolBar.offset = super.position.x / ProfileStore.primaryRate.scale;
		this.arrangement.toolBar.revalidate();
		this.arrangement.toolBar.repaint();
		this.arrangement.ruler.offset = super.position.x / ProfileStore.primaryRate.scale;
		this.arrangement.ruler.revalidate();
		this.arrangement.ruler.repaint();
		this.arrangement.statusBar.offset = super.position.x / ProfileStore.primaryRate.scale;
		this.arrangement.statusBar.revalidate();
		this.arrangement.statusBar.repaint();
		this.updateViewportTime();
		// Each strip gets the entry of every lane whose trackIndexes contain that strip's index.
		// An index listed twice in one lane adds that entry twice.
		for (int index11 = 0; index11 < SynthManager.refreshRateMs; ++index11) {
			Vector vector = new Vector<Object>(0);
			vector.removeAllElements();
			for (int index12 = 0; index12 < this.arrangement.lanes.size(); ++index12) {
				for (int index13 = 0; index13 < ((ColorEntry)this.arrangement.lanes.get(index12)).trackIndexes.size(); ++index13) {
					if (((ColorEntry)this.arrangement.lanes.get(index12)).getTrackIndex(index13) != index11) continue;
					vector.add(((ColorEntry)this.arrangement.lanes.get(index12)).entry);
				}
			}
			this.channelPanel.getStrip(index11).setPresets(vector);
		}
		// The rendering flag is set before the refresh thread starts. load returns true without
		// waiting for that thread.
		RenderState.rendering = true;
		Thread thread = new Thread(new PostLoadRefresh(this.arrangement));
		thread.setName(new ObfuscatedString(new long[] {8967234724563901505L, -8022312406308478877L, -8393402045431097378L}).toString());
		thread.start();
		return true;
	}

	/**
	 * project.close runs first. If it fails, track availability is not checked.
	 */
	public final boolean canClose() {
		if (!this.project.close()) {
			return false;
		}
		if (!this.arrangement.allTracksAvailable()) {
			return false;
		}
		return true;
	}

	@Override
	public final void updateViewportTime() {
		Rectangle rectangle = this.arrangement.scrollPane.getVisibleRect();
		super.engine.setViewStart((long)(rectangle.getX() * 1000.0 / ProfileStore.primaryRate.scale));
		super.engine.setViewEnd((long)((rectangle.getX() + (double)rectangle.width) * 1000.0 / ProfileStore.primaryRate.scale));
		super.engine.setViewLength((long)(1000.0 * (double)rectangle.width / ProfileStore.primaryRate.scale));
	}

	@Override
	public final void updateSelectionTimes() {
		super.engine.setSelectionStart((long)((double)this.arrangement.getMinTrackLength() * 1000.0));
		super.engine.setSelectionEnd((long)((double)this.arrangement.getMaxLength() * 1000.0));
		super.engine.setSelectionLength((long)(1000.0 * (double)(this.arrangement.getMaxLength() - this.arrangement.getMinTrackLength())));
	}
}
