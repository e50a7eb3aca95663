package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.undo.Undo;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

// Routes action events from the menus, toolbars, popups and channel strips to the matching
// editing operation.
public final class AutomationEditor extends ControlState
    implements PanelListener, AutomationListener, TaskHost, ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, Refresher {

    private static int VISIBLE_ROWS = 10;
    ChannelRack channelPanel;
    TrackPanel4 arrangement;
    MainMenuBar3 controlPanel;
    ViewerPopupMenu chainPanel;
    private JPopupMenu popupMenu;
    private JMenuItem editItem;
    private JMenuItem disableAutomationItem;
    private Automation automation;
    /**
     * Built while the object is being constructed, so SynthManager.refreshRateMs must already hold
     * its value when an AutomationEditor is created. The same value bounds every per-track loop in
     * this class.
     */
    AudioEngine2 project = new AudioEngine2(SynthManager.refreshRateMs, this, false);
    private int selectedIndex;
    transient String pendingName;
    transient int currentTrack;
    transient boolean dirty;
    private transient boolean busy;
    private transient boolean locked;
    private MenuPopup contextState;

    @Override
    public final void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == controlPanel.getZoomItem()) {
            zoomIn();
        } else if (ae.getSource() == controlPanel.getCopyItem()) {
            zoomOut();
        } else if (ae.getSource() == controlPanel.getPasteItem()) {
            setViewModeTwo();
        } else if (ae.getSource() == controlPanel.getDeleteItem()) {
            setViewModeOne();
        } else if (ae.getSource() == controlPanel.getSelectAllItem()) {
            setViewModeThree();
        } else if (ae.getSource() == controlPanel.getFindItem()) {
            // Read before the node scan so the same indices are handed to setValues at the end.
            int[] indices = Undo.readUndo(0);

            for (int f = 0; f < SynthManager.refreshRateMs; f++) {
                // Every selected node writes both boxes. With several nodes selected, the last one
                // visited (highest track, then highest node) decides what the boxes show.
                for (int g = 0; g < arrangement.getTrack(f).getNodeCount(); g++) {
                    if (arrangement.getTrack(f).getNode(g).isSelected()) {
                        controlPanel.getVerboseBox().setState(arrangement.getTrack(f).getNode(g).getVerboseState());
                        controlPanel.getCompactBox().setState(arrangement.getTrack(f).getNode(g).getCompactState());
                    }
                }
            }

            // Every open ToolWindow is refreshed, not only the first one found.
            for (int f = 0; f < SynthManager.windows.size(); f++) {
                if (((DialogEntry) SynthManager.windows.get(f)).dialog instanceof ToolWindow) {
                    ((ToolWindow) ((DialogEntry) SynthManager.windows.get(f)).dialog).refreshControls();
                }
            }

            SynthManager.secondaryWindow.setValues(false, indices);
        } else if (ae.getSource() == controlPanel.replaceItem) {
            if (arrangement.getRuler().isSnapEnabled()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.betaItem) {
            boolean foundWindow = false;

            // At most one AutomationWindow is kept open. If one is already registered, this item
            // does nothing and does not focus it.
            for (int f = 0; f < SynthManager.windows.size(); f++) {
                if (((DialogEntry) SynthManager.windows.get(f)).dialog instanceof AutomationWindow) {
                    foundWindow = true;
                    break;
                }
            }

            if (!foundWindow) {
                AutomationWindow aw = new AutomationWindow(SynthManager.mainWindow, project);
                aw.setLocationRelativeTo(aw.getOwner());
                // One name per track, taken from the channel strips, so the window's rows line up
                // with the strip indices.
                String[] names = new String[SynthManager.refreshRateMs];

                for (int f = 0; f < SynthManager.refreshRateMs; f++) {
                    names[f] = channelPanel.getStrip(f).getName();
                }

                KnobListener[] listeners1 = new KnobListener[1];
                listeners1[0] = channelPanel;
                // Both this editor and the channel rack receive focus events from the window's
                // controls.
                FocusListener[] listeners2 = new FocusListener[2];
                listeners2[0] = this;
                listeners2[1] = channelPanel;
                ActionListener[] listeners3 = new ActionListener[1];
                listeners3[0] = this;
                aw.setup(names, listeners1, listeners2, listeners3);
                // Registered as a window listener so closing the window reaches this editor. The
                // entry added to SynthManager.windows is what the check above finds next time.
                aw.addWindowListener(this);
                aw.setVisible(true);
                // The track is set after setVisible, so the window shows the selected track once
                // it is open.
                aw.setTrack(getSelectedTrackIndex());
                SynthManager.windows.add(new DialogEntry(aw, (byte) 0));
            }
        } else if (ae.getSource() == controlPanel.zoomInItem) {
            stopPlayback(false);
        } else if (ae.getSource() == controlPanel.zoomOutItem) {
            performAction((byte) 0);
        } else if (ae.getSource() == controlPanel.zoomResetItem) {
            performAction((byte) 2);
        } else if (ae.getSource() == controlPanel.fitWidthItem) {
            performAction((byte) 1);
        } else if (ae.getSource() == controlPanel.fitPageItem) {
            rewindToStart();
        } else if (ae.getSource() == controlPanel.fullScreenItem) {
            performAction((byte) 3);
        } else if (ae.getSource() == controlPanel.toolbarItem) {
            toggleModified();
        } else if (ae.getSource() == controlPanel.statusBarItem) {
            if (!confirmProceed()) {
                return;
            }

            performAction((byte) 4);
        } else if (ae.getSource() == controlPanel.getShowRulersBox()) {
            // The two boxes behave as a radio pair. The chosen box is forced selected, even if the
            // click just cleared it, and the other box is cleared. Output is set to stereo for the
            // rulers box and to non-stereo for the grid box.
            controlPanel.getShowRulersBox().setSelected(true);
            controlPanel.getShowGridBox().setSelected(false);
            project.setStereoOutput(true);
        } else if (ae.getSource() == controlPanel.getShowGridBox()) {
            controlPanel.getShowRulersBox().setSelected(false);
            controlPanel.getShowGridBox().setSelected(true);
            project.setStereoOutput(false);
        } else if (ae.getSource() == controlPanel.spellCheckItem) {
            addTrack(getSelectedTrackIndex(), false, true);
        } else if (ae.getSource() == controlPanel.wordCountItem) {
            addTrack(getSelectedTrackIndex(), true, true);
        } else if (ae.getSource() == controlPanel.exportItem) {
            removeTrack(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.addBookmarkItem) {
            reorderTracks();
        } else if (ae.getSource() == controlPanel.removeBookmarkItem) {
            Vector<String> trackNames = new Vector<>(0);

            for (int f = 0; f < SynthManager.refreshRateMs; f++) {
                trackNames.add(channelPanel.getStrip(f).getName());
            }

            LabelColorDialog lcd = new LabelColorDialog(arrangement.getLanes(), trackNames, SynthManager.mainWindow);
            lcd.setLocationRelativeTo(lcd.getOwner());
            lcd.setModal(true);
            lcd.setVisible(true);

            // Lanes and strips change only when the dialog is confirmed; cancelling leaves both
            // untouched.
            if (lcd.confirmed) {
                arrangement.getLanes().setEntries(lcd.items);

                // For each track, gathers getTracks() of every lane entry that lists that track.
                // An entry listing the track twice contributes twice, and a track found in no
                // entry gets an empty list.
                for (int f = 0; f < SynthManager.refreshRateMs; f++) {
                    Vector selected = new Vector<>(0);
                    selected.removeAllElements();

                    for (int g = 0; g < arrangement.getLanes().size(); g++) {
                        for (int h = 0; h < ((ColorEntry) arrangement.getLanes().get(g)).getTrackCount(); h++) {
                            if (((ColorEntry) arrangement.getLanes().get(g)).getTrackIndex(h) == f) {
                                selected.add(((ColorEntry) arrangement.getLanes().get(g)).getTracks());
                            }
                        }
                    }

                    channelPanel.getStrip(f).setTrackList(selected);
                }

                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.nextBookmarkItem) {
            // Builds a new track order. Tracks come first in the order they first appear across
            // the lane entries, then every unlisted track in ascending order. Example with 4
            // tracks and entries {2, 0} and {0, 3}: sorted = [2, 0, 3, 1]. Every track index in
            // the entries must lie in 0..track count - 1, or the marked lookup throws.
            if (arrangement.getLanes().size() > 0) {
                int[] sorted = new int[SynthManager.refreshRateMs];
                boolean[] marked = new boolean[SynthManager.refreshRateMs];

                for (int f = 0; f < SynthManager.refreshRateMs; f++) {
                    sorted[f] = 0;
                    marked[f] = false;
                }

                int pointer = 0;

                for (int f = 0; f < arrangement.getLanes().size(); f++) {
                    for (int g = 0; g < ((ColorEntry) arrangement.getLanes().get(f)).getTrackCount(); g++) {
                        if (!marked[((ColorEntry) arrangement.getLanes().get(f)).getTrackIndex(g)]) {
                            sorted[pointer] = ((ColorEntry) arrangement.getLanes().get(f)).getTrackIndex(g);
                            marked[((ColorEntry) arrangement.getLanes().get(f)).getTrackIndex(g)] = true;
                            pointer++;
                        }
                    }
                }

                // pointer counts the tracks placed so far. The else branch only runs if more
                // tracks would be placed than exist, in which case it logs and stops filling.
                for (int f = 0; f < SynthManager.refreshRateMs; f++) {
                    if (!marked[f]) {
                        if (pointer < SynthManager.refreshRateMs) {
                            sorted[pointer] = f;
                            marked[f] = true;
                            pointer++;
                        } else {
                            Debug.print(new ObfuscatedString(new long[]{-4503694621182851567L, -6612860990208347860L, 4645206609544405028L, -6754543915348179177L, 6893524195559680417L, -6705601906012061071L, 5641266079785313271L, -6724579336972654771L, 3188800235539080252L}).toString());
                            break;
                        }
                    }
                }

                SavedIntArrayUndo undo = new SavedIntArrayUndo(this);
                undo.savedValues = new int[sorted.length];

                // Stores the inverse permutation, i.e. each track's new position. For sorted = [2,
                // 0, 3, 1] this gives [1, 3, 0, 2].
                for (int f = 0; f < sorted.length; f++) {
                    undo.savedValues[sorted[f]] = f;
                }

                // The undo entry is stored before applyTrackOrder, so it holds the order in effect
                // before the change.
                Undo.storeUndo(new Object[]{undo}, Language.get(new ObfuscatedString(new long[]{-4046656110650282962L, 9146136416415056793L, -1132399548509600637L, 3801263335340143396L}).toString()), (byte) 0, 0, null);

                applyTrackOrder(sorted);
            }
        } else if (ae.getSource() == controlPanel.importItem) {
            performAction((byte) 5);
        } else if (ae.getSource() == controlPanel.mergeItem) {
            AudioFormatDialog afd = new AudioFormatDialog(project.getFormat(), false, SynthManager.mainWindow);
            afd.setModal(true);
            afd.setLocationRelativeTo(afd.getOwner());
            afd.setVisible(true);

            if (afd.isConfirmed()) {
                project.setFormat(afd.getFormat());
            }
        } else if (ae.getSource() == controlPanel.bookmarkItem) {
            // Needs at least one output device and a selected output. Both failures show the same
            // message.
            if (project.getOutputDeviceCount() > 0) {
                if (project.getSelectedOutput() != null) {
                    SplitDialog sd = new SplitDialog(project.getOutputDevices(), project.getSelectedOutput(), false, SynthManager.mainWindow);
                    sd.setLocationRelativeTo(sd.getOwner());
                    sd.setModal(true);
                    sd.setVisible(true);

                    if (sd.isConfirmed()) {
                        // Undo is recorded before the selected output changes. The dialog's split
                        // value serves both as the device index and as the split position.
                        Undo.storeUndo(new Object[]{project}, Language.get(new ObfuscatedString(new long[]{1389089543172578105L, -6123612530934420065L, 5323353439049762745L, -7072691952974947980L}).toString()), (byte) 0, 0, null);
                        project.getSelectedOutput().setOutputDevice(project.getOutputDevice(sd.getSplitValue()));
                        project.getSelectedOutput().setSplitPosition(sd.getSplitValue());
                        SynthManager.secondaryWindow.setValues(false, null);
                    }
                } else {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6691638712731742709L, -8925241970436342555L, 5204728634210081501L, -5793890153720765593L, 6249334437896172411L}).toString()), Language.get(new ObfuscatedString(new long[]{-7360823641084852139L, 3913409667063797589L}).toString()), 0);
                }
            } else {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6691638712731742709L, -8925241970436342555L, 5204728634210081501L, -5793890153720765593L, 6249334437896172411L}).toString()), Language.get(new ObfuscatedString(new long[]{-7360823641084852139L, 3913409667063797589L}).toString()), 0);
            }
        } else if (ae.getSource() == controlPanel.gridItem || ae.getSource() == arrangement.getRuler().getZoomControls().getZoomInButton()) {
            if (arrangement.getRuler().isGridVisible()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.rulerItem) {
            if (arrangement.getRuler().isRulerVisible()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.timelineSettingsItem) {
            TimelineSettingsDialog tsd = new TimelineSettingsDialog(arrangement.timeline.getSettings(), false, true, SynthManager.mainWindow);
            tsd.setModal(true);
            tsd.setLocationRelativeTo(arrangement);
            tsd.setVisible(true);

            // Confirming always applies the settings, but an undo entry is stored only when they
            // differ from the current ones.
            if (tsd.isConfirmed()) {
                if (arrangement.timeline.getSettings().isChangedBy(tsd.getResult())) {
                    Undo.storeUndo(new Object[]{arrangement.timeline}, Language.get(new ObfuscatedString(new long[]{8305040872008432182L, -2389830553338942071L, 5955271893058667193L, -7789863840564941068L, 1928734005222978042L}).toString()), (byte) 0, 0, null);
                }

                arrangement.timeline.getSettings().apply(tsd.getResult());
                arrangement.timeline.revalidate();
                arrangement.timeline.repaint();
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.loopItem || ae.getSource() == arrangement.getRuler().getZoomControls().getZoomOutButton()) {
            if (arrangement.getRuler().isLoopVisible()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.volumeItem) {
            channelPanel.editVolume(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.panItem) {
            channelPanel.editPan(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.getAutoSaveBox()) {
            applyEffectState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.getBackupBox()) {
            applyBypassState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.getDebugBox()) {
            applySoloState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.arrangeItem) {
            // Removes the automation points that lie strictly between the two drag positions, and
            // does nothing when both positions are equal. The range is normalised first, so
            // dragging right to left works the same way. Example: with points at x = 0, 1, 2, 3, a
            // drag from 2.5 to 0.5 removes the points at 1 and 2.
            if (arrangement.dragStart != arrangement.dragEnd) {
                AutomationLane lane = arrangement.tracks[arrangement.selectedIndex];
                double start = arrangement.dragStart;
                double end = arrangement.dragEnd;
                boolean removed = false;
                if (lane.curve.getAutomation() != null && lane.curve.isVisible()) {
                    int[] indices = new int[1];
                    indices[0] = SynthManager.secondaryWindow.findIndex(lane);
                    if (start > end) {
                        double temp = start;
                        start = end;
                        end = temp;
                    }

                    // This first pass only detects whether anything will be removed. That way the
                    // undo entry is stored before the curve changes, and only when there is a
                    // change. Both loops stop at index 1, so the point at index 0 is never removed
                    // even if it lies inside the range.
                    for (int f = lane.curve.getAutomation().size() - 1; f > 0; f--) {
                        AutomationPoint p = lane.curve.getAutomation().get(f);
                        if (p.getX() > start && p.getX() < end) {
                            removed = true;
                            break;
                        }
                    }

                    if (removed) {
                        Undo.storeUndo(new Object[]{lane.curve}, Language.get(new ObfuscatedString(new long[]{114763999648722174L, 8442571234425053671L, -8039000351408352237L, 8674020689503533872L, -4535810687436568353L}).toString()), (byte) 0, 0, indices);
                    }

                    // Walks backwards so that a removal does not shift the indices still to be
                    // visited.
                    for (int f = lane.curve.getAutomation().size() - 1; f > 0; f--) {
                        AutomationPoint p = lane.curve.getAutomation().get(f);
                        if (p.getX() > start && p.getX() < end) {
                            lane.curve.getAutomation().remove(f);
                        }
                    }

                    if (removed) {
                        lane.curve.revalidate();
                        lane.curve.repaint();
                        SynthManager.secondaryWindow.setValues(false, indices);
                    }
                }
            }
        } else if (ae.getSource() == controlPanel.clearChainItem) {
            if (!confirmProceed()) {
                return;
            }

            if (confirmProceed()) {
                // The chain is loaded into the undo state and stored before clearChain, so undo
                // can bring the chain back as it was.
                ClipUndoState clipUndo = new ClipUndoState(this);
                clipUndo.load(arrangement.getSelectedIndex());
                Undo.storeUndo(new Object[]{clipUndo}, Language.get(new ObfuscatedString(new long[]{-3903572257008947470L, -4952377884505023940L, -254413335053650358L}).toString()), (byte) 0, 0, new int[]{arrangement.getSelectedIndex()});
                clearChain(arrangement.getSelectedIndex());
            }

            // Runs whether or not the chain was cleared.
            SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
        } else if (ae.getSource() == controlPanel.routingItem) {
            editRouting(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.pluginsItem) {
            // Only one AutomationTool is allowed; an open one is focused instead of creating
            // another. The class is compared exactly, so an instance of a subclass would not
            // count.
            for (int f = 0; f < SynthManager.windows.size(); f++) {
                if (((DialogEntry) SynthManager.windows.get(f)).dialog.getClass() == AutomationTool.class) {
                    ((DialogEntry) SynthManager.windows.get(f)).dialog.requestFocus();
                    return;
                }
            }

            AutomationTool tb = new AutomationTool(project.getMasterBus(), Language.get(new ObfuscatedString(new long[]{2550184030886135919L, -4745734490586612521L, 4341169851427397769L}).toString()), project.getFormat(), arrangement.getMaxLength(), (IndexListener) SynthManager.secondaryWindow, AppSettings.rootDir, AppSettings.projectDir, AppSettings.showTips, AppSettings.checkUpdates, SynthManager.mainWindow);
            tb.setLocationRelativeTo(tb.getOwner());
            // Non-modal, so setVisible returns at once. The window is then registered as a
            // listener and added to SynthManager.windows.
            tb.setModal(false);
            tb.setVisible(true);
            tb.addWindowListener(this);
            SynthManager.windows.add(new DialogEntry(tb, (byte) 0));
        } else if (ae.getSource() == controlPanel.updatesItem) {
            moveEffectUp(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.licenseItem) {
            moveEffectDown(getSelectedTrackIndex());
        } else if (ae.getSource() == this.controlPanel.getHelpContentsItem()) {
            int selectedTrack = getSelectedTrackIndex();
            // Side-chaining cannot be toggled on a track that has a side-chain source; only a
            // message is shown.
            if (project.getTrack(selectedTrack).getSideChainSource() != null) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3216966494966035701L, -7001120893132692978L, 1596098704768918406L, -3613798417135487091L, -7906018562057216031L}).toString()), Language.get(new ObfuscatedString(new long[]{9198925287572774877L, 3877931064500946326L}).toString()), 0);
            } else {
                boolean allowSideChaining = false;

                // The loop stops at the first effect that allows side-chaining.
                for (int fx = 0; fx < project.getTrack(selectedTrack).getEffects().size() && !allowSideChaining; fx++) {
                    if (((EffectPairUndo) project.getTrack(selectedTrack).getEffects().get(fx)).getCurrentEffect().allowsSideChaining()) {
                        allowSideChaining = true;
                    }
                }

                // Confirmation is asked only when some effect on the track allows side-chaining.
                // Option 0 proceeds, while option 1 or closing the dialog cancels.
                if (allowSideChaining) {
                    Object[] options = new Object[]{Language.get(new ObfuscatedString(new long[]{6532372001199128515L, -8631888292037574554L}).toString()), Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString())};
                    int n = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{-8217375520404936318L, -7612138349682704496L, -191338999403121505L, -3374417481828339955L, -2094864386876906250L, 4308813627567364752L, 143577925739559255L, 6614343998749104137L, -9221023703701406854L, 868197607520771996L}).toString()) + ". " + Language.get(new ObfuscatedString(new long[]{-5136699860938323948L, -5203005243162700135L, 749844295989066469L, -8076731905561658720L}).toString()), Language.get(new ObfuscatedString(new long[]{-7781899844021074966L, -3232764727880621572L}).toString()), 0, 3, null, options, options[0]);
                    if (n == 1) {
                        return;
                    }

                    if (n != 0) {
                        return;
                    }
                }

                int[] indices = new int[]{selectedTrack};
                // Both the track and the menu item are stored for undo before the flag is flipped.
                Undo.storeUndo(new Object[]{project.getTrack(selectedTrack), this.controlPanel.getHelpContentsItem()}, Language.get(new ObfuscatedString(new long[]{828383985182265125L, -7978406571291809592L, 4986874881533257141L, -5246552262219838937L}).toString()), (byte) 0, 0, indices);
                project.getTrack(selectedTrack).setSideChainEnabled(!project.getTrack(selectedTrack).isSideChainEnabled());
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.englishItem) {
            showVstDialog();
        } else if (ae.getSource() == controlPanel.italianItem) {
            int trackIndex = getSelectedTrackIndex();
            // Refused while playback runs on a track with side-chaining enabled.
            if (project.isPlaying() && project.getTrack(getSelectedTrackIndex()).isSideChainEnabled()) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L}).toString()), Language.get(new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L}).toString()), 0);
            } else {
                int index = channelPanel.getStrip(trackIndex).getSourceBox().getSelectedIndex();
                // The source box index must address an existing effect. A value of -1 (nothing
                // selected) or an out-of-range value falls through to the message below.
                if (index < project.getTrack(trackIndex).getEffects().size() && index >= 0) {
                    EffectPairUndo effectUndo = (EffectPairUndo) project.getTrack(trackIndex).getEffects().get(index);
                    TimeRangeDialog trd = new TimeRangeDialog(effectUndo, arrangement.getMaxLength(), 0, arrangement.getSelectedIndex(), (byte) 0, SynthManager.mainWindow);
                    trd.setLocationRelativeTo(trd.getOwner());
                    trd.setVisible(true);

                    if (trd.isConfirmed()) {
                        SynthManager.secondaryWindow.setValues(false, new int[]{trackIndex});
                    }
                    return;
                }

                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-3806216040232393432L, -2397229231718795845L, -5574321150497179615L, -7267741781804036112L}).toString()), Language.get(new ObfuscatedString(new long[]{-2541022605135566823L, -1202415171072091726L}).toString()), 0);
            }
        } else if (ae.getSource() == controlPanel.frenchItem) {
            editEffect(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.germanItem) {
            int trackIndex = getSelectedTrackIndex();
            // Holds the track's monitor so the check and the swap cannot interleave with other
            // code synchronizing on the same track object.
            synchronized (project.getTrack(trackIndex)) {
                JComboBox box = channelPanel.getStrip(trackIndex).getSourceBox();
                if (!box.isEnabled()) {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L}).toString()), Language.get(new ObfuscatedString(new long[]{5525249071653705912L, -7326686813015450371L}).toString()), 0);
                } else {
                    int x = box.getSelectedIndex();
                    // Index 0 has no previous entry to swap with. The undo entry for trackIndex
                    // and x - 1 is stored before swapWithPrevious runs.
                    if (x > 0) {
                        ClipResizeUndo ecu = new ClipResizeUndo(this, trackIndex, x - 1);
                        Undo.storeUndo(new Object[]{ecu}, Language.get(new ObfuscatedString(new long[]{7514999834111071493L, -2225898745831927295L, 2599255457600638322L}).toString()), (byte) 0, 0, new int[]{trackIndex});
                        swapWithPrevious(trackIndex, x);
                    }
                }
            }
        } else if (ae.getSource() == controlPanel.effectListItem) {
            openEffectList();
        } else if (ae.getSource() == controlPanel.openEffectItem) {
            insertEffect(getSelectedTrackIndex(), -1);
        } else if (ae.getSource() == controlPanel.removeEffectItem) {
            removeSelectedEffect();
        } else if (ae.getSource() == controlPanel.bounceItem) {
            if (!confirmProceed()) {
                return;
            }

            // Selection times are updated before setValues, so the refresh sees the new times.
            if (arrangement.bounceSelected()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateSelectionTimes();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.deleteItem) {
            if (!confirmProceed()) {
                return;
            }

            if (arrangement.deleteWithConfirm(this)) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateSelectionTimes();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.getClearItem()) {
            if (!confirmProceed()) {
                return;
            }

            if (arrangement.deleteSelected()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateSelectionTimes();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.getReportBugItem()) {
            arrangement.openEditor();
        } else if (ae.getSource() == controlPanel.getFeedbackItem()) {
            arrangement.openTrimDialog();
        } else if (ae.getSource() == controlPanel.getBetaSignupItem()) {
            if (arrangement.consolidateSelected()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateSelectionTimes();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.getEditClipItem()) {
            if (!confirmProceed()) {
                return;
            }

            arrangement.editSelectedClip();
        } else if (ae.getSource() == controlPanel.getVerboseBox()) {
            if (arrangement.toggleSelectedLoop()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == controlPanel.getCompactBox()) {
            if (arrangement.toggleSelectedLock()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == controlPanel.getClearLogItem()) {
            if (!confirmProceed()) {
                return;
            }

            showRateDialog();
        } else if (ae.getSource() == controlPanel.getSendLogItem()) {
            if (!confirmProceed()) {
                return;
            }

            arrangement.duplicateSelected();
        } else if (ae.getSource() == controlPanel.getDiagnosticsItem()) {
            if (!confirmProceed()) {
                return;
            }

            exportSelected();
        } else if (ae.getSource() == controlPanel.getCreditsItem()) {
            muteEffect();
        } else if (ae.getSource() == controlPanel.getShortcutsItem()) {
            unmuteEffect();
        } else if (ae.getSource() == this.chainPanel.getFirstItem()) {
            ChannelRack rack = channelPanel;
            int trackIndex = getSelectedTrackIndex();
            new Point(chainPanel.getSelectedIndex() - arrangement.getScrollPane().getViewport().getViewPosition().x, chainPanel.getLastIndex() - arrangement.getScrollPane().getViewport().getViewPosition().y);
            rack.editVolume(trackIndex);
        } else if (ae.getSource() == this.chainPanel.getSecondItem()) {
            ChannelRack rack = channelPanel;
            int trackIndex = getSelectedTrackIndex();
            new Point(chainPanel.getSelectedIndex() - arrangement.getScrollPane().getViewport().getViewPosition().x, chainPanel.getLastIndex() - arrangement.getScrollPane().getViewport().getViewPosition().y);
            rack.editPan(trackIndex);
        } else if (ae.getSource() == this.chainPanel.getThirdItem()) {
            applyEffectState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == this.chainPanel.getFourthItem()) {
            applyBypassState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == this.chainPanel.getFifthItem()) {
            applySoloState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == this.chainPanel.getSixthItem()) {
            int trackIndex = getSelectedTrackIndex();
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            editRouting(trackIndex);
        } else if (ae.getSource() == this.chainPanel.getSeventhItem()) {
            moveEffectUp(getSelectedTrackIndex());
        } else if (ae.getSource() == this.chainPanel.getEighthItem()) {
            moveEffectDown(getSelectedTrackIndex());
        } else if (ae.getSource() == this.chainPanel.getNinthItem()) {
            muteEffect();
        } else if (ae.getSource() == this.chainPanel.getTenthItem()) {
            unmuteEffect();
        } else if (ae.getSource() == this.chainPanel.getEleventhItem()) {
            TrackPanel4 panel = arrangement;
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            panel.openEditor();
        } else if (ae.getSource() == this.chainPanel.getTwelfthItem()) {
            arrangement.openTrimDialog();
        } else if (ae.getSource() == this.chainPanel.getFourteenthItem()) {
            TrackPanel4 panel = arrangement;
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            if (panel.consolidateSelected()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == this.chainPanel.getThirteenthItem()) {
            if (!confirmProceed()) {
                return;
            }

            TrackPanel4 panel = arrangement;
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            panel.editSelectedClip();
        } else if (ae.getSource() == this.chainPanel.getFifteenthItem()) {
            if (arrangement.toggleSelectedLoop()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == this.chainPanel.getSixteenthItem()) {
            if (arrangement.toggleSelectedLock()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == this.chainPanel.getSeventeenthItem()) {
            if (!confirmProceed()) {
                return;
            }

            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            showRateDialog();
        } else if (ae.getSource() == this.chainPanel.getEighteenthItem()) {
            if (!confirmProceed()) {
                return;
            }

            arrangement.duplicateSelected();
        } else if (ae.getSource() == this.chainPanel.getNineteenthItem()) {
            if (!confirmProceed()) {
                return;
            }

            if (arrangement.bounceSelected()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateSelectionTimes();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == this.chainPanel.getTwentiethItem()) {
            if (!confirmProceed()) {
                return;
            }

            exportSelected();
        } else if (ae.getSource() == this.chainPanel.getTwentyFirstItem()) {
            // Refused while playback runs and the selected track is armed for recording.
            if (project.getTrack(arrangement.getSelectedIndex()).isRecordArmed() && project.isPlaying()) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L}).toString()), Language.get(new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L}).toString()), 0);
                return;
            }

            if (arrangement.getTrack(arrangement.getSelectedIndex()).getCurve().getAutomation() != null) {
                if (TrackPanel4.selectedPoint != null) {
                    // Captured before the dialog opens, so the point can be put back to this value
                    // for the undo snapshot whatever the dialog did to it.
                    float y = TrackPanel4.selectedPoint.getY();
                    Automation automation = arrangement.getTrack(arrangement.getSelectedIndex()).getCurve().getAutomation();
                    ValueDialog nd = new ValueDialog(automation, TrackPanel4.selectedPoint, SynthManager.mainWindow);
                    nd.setLocationRelativeTo(SynthManager.mainWindow);
                    nd.setModal(true);
                    nd.setVisible(true);
                    // Maps the entered value onto the curve's -1..1 range.
                    float newValue = -1.0F + ((float) Round.round(nd.getValue(), automation.getDisplayDecimals()) - automation.getMinimum()) * 2.0F / (automation.getMaximum() - automation.getMinimum());
                    // Example for the mapping above: minimum 0, maximum 100, entered 25 gives -1 +
                    // 25 × 2 / 100 = -0.5. No undo entry, repaint or refresh happens when the
                    // mapped value equals the old one.
                    if (newValue != y) {
                        // The undo snapshot is taken with the point's previous value.
                        TrackPanel4.selectedPoint.setY(y);
                        int[] indices = new int[]{arrangement.getSelectedIndex()};
                        Undo.storeUndo(new Object[]{arrangement.getTrack(arrangement.getSelectedIndex()).getCurve()}, Language.get(new ObfuscatedString(new long[]{-2589247414227155784L, -2472754425337501408L, -2723124659361053553L}).toString()), (byte) 0, 0, indices);
                        TrackPanel4.selectedPoint.setY(newValue);
                        arrangement.getTrack(arrangement.getSelectedIndex()).getCurve().repaint();
                        SynthManager.secondaryWindow.setValues(false, indices);
                    }
                }
            }
        } else if (ae.getSource() == super.engine.getViewItems().getZoomIn()) {
            this.zoomIn();
        } else if (ae.getSource() == super.engine.getViewItems().getZoomOut()) {
            this.zoomOut();
        } else if (ae.getSource() == super.engine.getViewItems().getViewModeTwo()) {
            this.setViewModeTwo();
        } else if (ae.getSource() == super.engine.getViewItems().getViewModeOne()) {
            this.setViewModeOne();
        } else if (ae.getSource() == super.engine.getViewItems().getViewModeThree()) {
            this.setViewModeThree();
        } else if (ae.getSource() == super.engine.getTrackItems().getFirstItem()) {
            this.stopPlayback(false);
        } else if (ae.getSource() == super.engine.getTrackItems().getSecondItem()) {
            this.performAction((byte) 0);
        } else if (ae.getSource() == super.engine.getTrackItems().getThirdItem()) {
            this.performAction((byte) 2);
        } else if (ae.getSource() == super.engine.getTrackItems().getFourthItem()) {
            this.performAction((byte) 1);
        } else if (ae.getSource() == super.engine.getTrackItems().getFifthItem()) {
            this.rewindToStart();
        } else if (ae.getSource() != super.engine.getTrackItems().getSixthItem() && ae.getSource() != super.engine.getTrackItems().getSeventhItem()) {
            if (ae.getSource() == super.engine.getTrackItems().getEighthItem()) {
                this.performAction((byte) 3);
            } else if (ae.getSource() == super.engine.getPlaybackItems().getStopItem()) {
                this.stopTransport();
            } else if (ae.getSource() == super.engine.getPlaybackItems().getPlayItem()) {
                this.startPlayback();
            } else if (ae.getSource() == super.engine.getPlaybackItems().getPauseItem()) {
                this.togglePause();
            } else if (ae.getSource() == super.engine.getPlaybackItems().getRecordItem()) {
                this.recordToggle();
            } else if (ae.getSource() == this.editItem) {
                // Both items act on the automation field, so it must be set before either item can
                // fire.
                this.automation.setIsActive(true, true);
            } else if (ae.getSource() == this.disableAutomationItem) {
                this.automation.setIsActive(false, true);
            } else {
                // Fallback lookups run in this order: encoder items, the strip controls of each
                // track, the rows of any open AutomationWindow, then the last effect popup.
                int f;
                for (f = 0; f < ItemHolder.items.size(); f++) {
                    if (ae.getSource() == ((EncoderEntry) ItemHolder.items.get(f)).getItem()) {
                        this.selectEncoder(f);
                        return;
                    }
                }

                // Each strip control reaches the same handler as the matching menu item, but with
                // the strip's own index instead of the selected track.
                for (f = 0; f < SynthManager.refreshRateMs; f++) {
                    if (ae.getSource() == this.channelPanel.getStrip(f).getMuteButton()) {
                        this.applyEffectState(f, true);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getSoloButton()) {
                        this.applyBypassState(f, true);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getRecordButton()) {
                        this.applySoloState(f, true);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getArmButton()) {
                        this.updateRecordingState(f);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getSourceBox()) {
                        this.selectEffect(f);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getDeleteButton()) {
                        this.insertEffect(f, -1);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getMoveUpButton()) {
                        this.refreshToggleLabels(f);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getMoveDownButton()) {
                        this.toggleAutomation(f);
                        return;
                    }
                }

                for (f = 0; f < SynthManager.windows.size(); f++) {
                    if (((DialogEntry) SynthManager.windows.get(f)).dialog instanceof AutomationWindow) {
                        AutomationWindow aw = (AutomationWindow) ((DialogEntry) SynthManager.windows.get(f)).dialog;

                        for (int g = 0; g < SynthManager.refreshRateMs; g++) {
                            if (ae.getSource() == aw.getRow(g).getPopupButton()) {
                                // The popup opens only when the track has effects, but the event
                                // is consumed either way.
                                if (this.project.getTrack(g).getEffects().size() > 0) {
                                    String[] names = new String[this.project.getTrack(g).getEffects().size()];

                                    for (int h = 0; h < this.project.getTrack(g).getEffects().size(); h++) {
                                        names[h] = ((EffectPairUndo) this.project.getTrack(g).getEffects().get(h)).getName();
                                    }

                                    // Kept in a field so events from its items can be matched
                                    // below. A new popup replaces the previous one, and the old
                                    // popup's items are then no longer recognised.
                                    this.contextState = new MenuPopup(names, g, this);
                                    this.contextState.show((Component) ae.getSource(), 16, 16);
                                }

                                return;
                            }

                            if (ae.getSource() == aw.getRow(g).getMuteButton()) {
                                this.applyEffectState(g, true);
                                return;
                            }

                            if (ae.getSource() == aw.getRow(g).getSoloButton()) {
                                this.applyBypassState(g, true);
                                return;
                            }
                        }
                    }
                }

                if (this.contextState != null) {
                    // There is no return here, and the popup stays stored after use. Item f calls
                    // insertEffect with the track the popup was built for and position f.
                    for (f = 0; f < this.contextState.getItems().length; f++) {
                        if (ae.getSource() == this.contextState.getItems()[f]) {
                            this.insertEffect(this.contextState.getIndex(), f);
                        }
                    }
                }
            }
        }
    }
}
