/*
 * Runs the main multitrack editor: it owns the audio engine (project), the channel strip rack
 * (channelPanel), the timeline (arrangement) and the menu bar (controlPanel), and turns menu,
 * button, mouse, focus, window and automation events into operations on them. Most commands enter
 * through actionPerformed, which matches the event source and calls a private operation that
 * usually stores an undo entry, changes engine, lane and strip for the same track index, and then
 * calls SynthManager.secondaryWindow.setValues. Track index i means the same track in
 * project.getTrack, arrangement.getTrack and channelPanel.getStrip, bounded by the shared
 * SynthManager.trackCount that addTrack and removeTrack adjust. The transport methods wait for the
 * arrangement's render threads, start the engine and poll it with a Timer until stopPlayback
 * cancels it. save and load handle the same sections in the same order, and the busy flag switched
 * by toggleModified makes confirmProceed ask before destructive edits.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationEvent;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.version.Version;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Timer;
import java.util.Vector;
import javax.sound.sampled.AudioFormat;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import sound.vst.VSTDialog;
import sound.vst.VSTEffect;
import sound.vst.VSTSystem;

public final class AutomationEditor extends ControlState implements PanelListener, AutomationListener, TaskHost, ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, RepaintListener
{
    /**
     * Static, so it is shared by every editor: showRateDialog seeds its SpinnerDialog with this
     * value and writes the confirmed value back, so the next dialog opens with the last choice;
     * the same value is handed to arrangement.processRangeTrackList.
     */
    private static int VISIBLE_ROWS = 10;
    /**
     * Rack, timeline, menu bar and track popup are all built in the constructor and addressed by
     * track index; strip i and lane i belong to project.getTrack(i).
     */
    ChannelRack channelPanel;
    TimelinePanel arrangement;
    MainMenuBar3 controlPanel;
    /**
     * Track context menu whose numbered items, getFirstItem through getTwentySecondItem, are
     * matched one by one in actionPerformed.
     */
    ViewerPopupMenu chainPanel;
    /**
     * Right-click menu for a strip's gain or pan knob; mousePressed shows only the one of its two
     * items that changes the clicked automation's current active state.
     */
    private JPopupMenu popupMenu;
    private JMenuItem editItem;
    private JMenuItem disableAutomationItem;
    /**
     * Automation of the knob last right-clicked, set by mousePressed and read when editItem or
     * disableAutomationItem fires; mousePressed leaves it null when a right click hits no gain or
     * pan knob.
     */
    private Automation automation;
    AudioEngine2 project;
    /**
     * Holds a horizontal pixel position, not a track: componentMoved stores the view x here
     * whenever it reloads every lane, save writes it, and load scrolls back to it.
     */
    private int selectedIndex;
    /**
     * Message and progress slots for the TaskHost interface; they are only written and read
     * through setMessage, getMessage2, setProgress and getProgress.
     */
    transient String pendingName;
    transient int currentTrack;
    /**
     * While false, automationActivated stores no undo entry; load clears it while the engine reads
     * its section and sets it again before the rest is read.
     */
    transient boolean dirty;
    /**
     * Changed only by toggleModified; while true, confirmProceed asks before destructive commands,
     * and the value is passed to reloadTracks in stopPlayback and to clip creation in
     * exportProject.
     */
    private transient boolean busy;
    /**
     * Re-entrancy guard for componentMoved: scrolling one pane moves the other, which fires
     * componentMoved again; with the flag set that second event does not scroll back.
     */
    private transient boolean locked;
    /**
     * Effect-name popup last opened from an AutomationWindow fx button; actionPerformed compares
     * later action sources against its items to open the chosen effect's editor.
     */
    private MenuPopup contextState;

    /**
     * Builds the parts in dependency order: the engine first, because the rack and timeline take
     * it, then the menu bar and track popup, which the timeline also takes as arguments.
     */
    public AutomationEditor(MainFrame frame)
    {
        super(frame);
        this.project = new AudioEngine2(SynthManager.trackCount, this, false);
        // Buffers are sized from AppSettings before any panel is built on the engine.
        this.project.setupBuffersFor(AppSettings.channelCount, AppSettings.readBufferSize, AppSettings.writeBufferSize);
        this.controlPanel = new MainMenuBar3(this, frame);
        this.controlPanel.rebuildRecentMenu(frame);
        this.chainPanel = new ViewerPopupMenu(this, frame);
        this.channelPanel = new ChannelRack(this.project, this, this, this);
        // Both scroll panes report moves to this editor so componentMoved can keep their vertical
        // positions in step.
        this.channelPanel.stripPane.addComponentListener(this);
        this.arrangement = new TimelinePanel(this.controlPanel, this.chainPanel, this.project, this, this, super.engine, this, this);
        this.arrangement.layeredPane.addComponentListener(this);
        // Forward and rewind act while the button is held, so they get a mouse listener;
        // actionPerformed skips their action events.
        super.engine.firstPanel.forwardButton.addMouseListener(this);
        super.engine.firstPanel.rewindButton.addMouseListener(this);
        // The horizontal reload mark starts at the left edge.
        this.selectedIndex = 0;
        this.pendingName = null;
        this.currentTrack = 3;
        // Published before the popup menu and listeners below are set up; resetEditor later calls
        // selectTrack through this reference.
        SynthManager.ui = this;
        this.popupMenu = new JPopupMenu();
        this.editItem = this.popupMenu.add(Language.get(new ObfuscatedString(new long[]{3720558625982527877L, -3361174590141574611L, 3647760405578211799L, 3294173601558235260L}).toString()));
        this.editItem.addActionListener(this);
        this.disableAutomationItem = this.popupMenu.add(Language.get(new ObfuscatedString(new long[]{-3202405859760565003L, -4575813896447106108L, 2142888747109202360L, -4362761942056329817L}).toString()));
        this.disableAutomationItem.addActionListener(this);
        this.automation = null;

        // Listens to automation slots 0 and 1 of every track index below
        // SynthManager.trackCount; empty slots are skipped.
        for (int i = 0; i < SynthManager.trackCount; ++i)
        {
            if (this.project.getTrack(i).getAutomation(0) != null)
            {
                this.project.getTrack(i).getAutomation(0).addAutomationListener(this);
            }

            if (this.project.getTrack(i).getAutomation(1) != null)
            {
                this.project.getTrack(i).getAutomation(1).addAutomationListener(this);
            }
        }

        // From here on, automation switches store undo entries in automationActivated.
        this.dirty = true;
        this.busy = false;
        this.locked = false;
    }

    /**
     * Returns the editor to an empty project without rebuilding its panels: engine tracks, strips
     * and lanes are reset for the current SynthManager.trackCount, drag and selection state are
     * zeroed, the view scrolls to the origin and the time displays are recomputed from the cleared
     * state.
     */
    public final void resetEditor()
    {
        super.reset();
        this.project.resetTracks(SynthManager.trackCount);
        // The track state boxes start cleared, matching the freshly reset tracks.
        this.controlPanel.muteBox.setState(false);
        this.controlPanel.soloBox.setState(false);
        this.controlPanel.recordBox.setState(false);
        this.controlPanel.clipMuteBox.setState(false);
        this.controlPanel.clipLockBox.setState(false);
        this.channelPanel.resetStrips(this, this, this);

        for (int i = 0; i < SynthManager.trackCount; ++i)
        {
            // Each strip's preset list is rebound to its reset track's effect list with entry 0
            // selected, and its automation combo is rebuilt with no automation chosen.
            this.channelPanel.getStrip(i).setPresets(this.project.getTrack(i).getEffects(), 0);
            this.channelPanel.getStrip(i).updateAutomations(this.project.getTrack(i), null);
        }

        TimelinePanel panel = this.arrangement;
        AudioEngine2 engine = this.project;
        AutomationEditor listener = this;
        AutomationEditor host = this;
        // The locals above are plain aliases; the steps below rebuild panel.tracks so its length
        // equals SynthManager.trackCount.
        panel.selectedIndex = 0;
        AutomationLane[] oldTracks = panel.tracks;
        // The three loops that follow reuse, add or drop lanes. With 8 old lanes and 4 tracks,
        // lanes 0 to 3 are reused and lanes 4 to 7 are taken off the layered pane; with 2 old
        // lanes and 4 tracks, lanes 0 and 1 are reused and lanes 2 and 3 are created.
        panel.tracks = new AutomationLane[SynthManager.trackCount];

        // Reuse the existing lanes: clear their nodes and state and bind them to the current track
        for (int i = 0; i < Math.min(oldTracks.length, SynthManager.trackCount); ++i)
        {
            panel.tracks[i] = oldTracks[i];
            AutomationLane lane = panel.tracks[i];
            EffectChain track = panel.song.getTrack(i);

            // Each clip component is removed from the lane before the clip list is truncated, so
            // no stale clip stays on screen.
            for (int j = 0; j < lane.clips.size(); ++j)
            {
                lane.getClip(j).isReady();
                lane.remove((Component) lane.getClip(j));
            }

            lane.clips.setSize(0);
            lane.activeClip = null;
            lane.activeClip = null;
            lane.activeClip = null;
            lane.active = false;
            lane.setBackground(AutomationLane.defaultBackground);
            lane.lastX = 0;
            lane.lastY = 0;
            lane.envelope.setVisible(false);
            lane.envelope.automation = null;
            // dragPoint is static and shared by all lanes; clearing it drops any drag in progress.
            AutomationLane.dragPoint = null;
            lane.modified = false;
            // The reused lane is rebound to the engine track at its index.
            lane.chain = track;
        }

        for (int i = oldTracks.length; i < SynthManager.trackCount; ++i)
        {
            // New lanes get the timeline as mouse and motion listener, like the lanes created with
            // it.
            panel.tracks[i] = new AutomationLane(panel, panel, engine.getTrack(i), host, listener);
            panel.layeredPane.add(panel.tracks[i], JLayeredPane.DEFAULT_LAYER);
            panel.tracks[i].addMouseListener(panel);
            panel.tracks[i].addMouseMotionListener(panel);
        }

        for (int i = SynthManager.trackCount; i < oldTracks.length; ++i)
        {
            panel.layeredPane.remove(oldTracks[i]);
        }

        // Lane 0 is activated and selected through SynthManager.ui, which the constructor set to
        // this editor, so the menu boxes follow track 0.
        panel.tracks[0].setActive(true);
        ((PanelListener) SynthManager.ui).selectTrack(0);
        panel.updating = false;
        panel.dragStart = 0.0;
        panel.dragEnd = 0.0;
        panel.editMode.initialize();
        panel.overlay.setValue(0.0);
        panel.pressed = false;
        panel.snapTime = 0.0;
        panel.dragged = false;
        panel.dragStartX = 0;
        panel.selectedClip = null;
        panel.activeTrack = null;
        panel.activeIndex = 0;
        panel.playhead.setValue(0.0);
        // Scrolls to the origin by requesting a rectangle of the view's own size at 0,0.
        Rectangle visible = new Rectangle(0, 0, (int)panel.layeredPane.getVisibleRect().getWidth(), (int)panel.layeredPane.getVisibleRect().getHeight());
        panel.layeredPane.scrollRectToVisible(visible);
        // Ruler, toolbar and status bar draw from an offset that componentMoved derives from the
        // scroll x; zero matches the origin scrolled to above.
        panel.ruler.offset = 0.0;
        panel.layeredPane.revalidate();
        panel.ruler.removeAll();
        panel.ruler.revalidate();
        panel.ruler.repaint();
        panel.toolBar.offset = 0.0;
        panel.toolBar.revalidate();
        panel.toolBar.repaint();
        panel.statusBar.offset = 0.0;
        panel.statusBar.timeline.reset();
        panel.statusBar.revalidate();
        panel.statusBar.repaint();

        for (int i = 0; i < panel.tracks.length; ++i)
        {
            panel.tracks[i].revalidate();
            panel.tracks[i].repaint();
        }

        panel.dataSource = null;
        // A full reset is reported with true, while the edits elsewhere pass false.
        SynthManager.secondaryWindow.setValues(true, null);
        // The horizontal reload mark goes back to the origin with the view.
        this.selectedIndex = 0;
        TimelinePanel arrangementPanel = this.arrangement;
        arrangementPanel.lanes.removeAllElements();
        // Length, visible range and selection times are recomputed last because they read the
        // state cleared above.
        this.updateLengthDisplay();
        this.updateVisibleTimes();
        this.updateAutomationTiming();
    }

    /**
     * Central dispatcher: compares the event source against menu items, transport and zoom
     * buttons, the track popup, strip controls and open AutomationWindow channels, in that order,
     * and runs the matching operation. The first match wins; sources that match no fixed control
     * fall through to the search loops at the end.
     */
    @Override
    public final void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == controlPanel.getZoomInItem()) {
            zoomIn();
        } else if (ae.getSource() == controlPanel.getZoomOutItem()) {
            zoomOut();
        } else if (ae.getSource() == controlPanel.getZoomInSelectionMiddleItem()) {
            setViewModeTwo();
        } else if (ae.getSource() == controlPanel.getZoomInSelectionStartItem()) {
            setViewModeOne();
        } else if (ae.getSource() == controlPanel.getZoomInSelectionEndItem()) {
            setViewModeThree();
        } else if (ae.getSource() == controlPanel.getUndoItem()) {
            // Undo.readUndo(0) applies the most recent entry and returns the affected track
            // indexes, which are passed on to the secondary window below.
            int[] indices = Undo.readUndo(0);

            // After undo, the clip mute and lock boxes are resynced from the inverted clip, which
            // is how the selected clip is marked (see selectTrack and load).
            for (int f = 0; f < SynthManager.trackCount; f++) {
                for (int g = 0; g < arrangement.getTrack(f).clips.size(); g++) {
                    if (arrangement.getTrack(f).getClip(g).isInverted()) {
                        controlPanel.getClipMuteBox().setState(arrangement.getTrack(f).getClip(g).isSolo());
                        controlPanel.getClipLockBox().setState(arrangement.getTrack(f).getClip(g).isSoloFlag());
                    }
                }
            }

            // Every open EffectEditDialog is refreshed, not only the first one found.
            for (int f = 0; f < SynthManager.windows.size(); f++) {
                if (SynthManager.windows.get(f).dialog instanceof EffectEditDialog) {
                    ((EffectEditDialog) SynthManager.windows.get(f).dialog).refreshControls();
                }
            }

            SynthManager.secondaryWindow.setValues(false, indices);
        } else if (ae.getSource() == controlPanel.replaceItem) {
            // Each ruler operation returns true only when it changed something, and only then is
            // the secondary window told.
            if (arrangement.getRuler().reorderTracks()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.mixerItem) {
            // One AutomationWindow at a time: a second request does nothing while one is listed in
            // SynthManager.windows.
            boolean foundWindow = false;

            for (int f = 0; f < SynthManager.windows.size(); f++) {
                if (SynthManager.windows.get(f).dialog instanceof AutomationWindow) {
                    foundWindow = true;
                    break;
                }
            }

            if (!foundWindow) {
                AutomationWindow aw = new AutomationWindow(SynthManager.mainWindow, project);
                aw.setLocationRelativeTo(aw.getOwner());
                // Channel names come from each strip's valueText, one per track index.
                String[] names = new String[SynthManager.trackCount];

                for (int f = 0; f < SynthManager.trackCount; f++) {
                    names[f] = channelPanel.getStrip(f).valueText;
                }

                KnobListener[] listeners1 = new KnobListener[1];
                listeners1[0] = channelPanel;
                FocusListener[] listeners2 = new FocusListener[2];
                listeners2[0] = this;
                listeners2[1] = channelPanel;
                ActionListener[] listeners3 = new ActionListener[1];
                listeners3[0] = this;
                // The rack is the knob listener, this editor and the rack are focus listeners and
                // this editor is the action listener; addTrack, removeTrack, moveTrackUp,
                // moveTrackDown and clearChain rebuild the same arrays whenever the channel list
                // changes.
                aw.setChannels(names, listeners1, listeners2, listeners3);
                aw.addWindowListener(this);
                aw.setVisible(true);
                aw.selectTrack(getSelectedTrackIndex());
                // Listed in SynthManager.windows so windowClosed can drop it and focus and action
                // handling can find its channels.
                SynthManager.windows.add(new DialogEntry(aw, (byte) 0));
            }
        } else if (ae.getSource() == controlPanel.stopItem) {
            // The false is passed through to arrangement.reloadTracks; the interrupt and failure
            // paths pass true.
            stopPlayback(false);
        } else if (ae.getSource() == controlPanel.playItem) {
            // performAction codes: 0 plays from the start position, 1 plays the selection, 2 plays
            // from the right edge of the view, 3 records through exportProject, 4 mixes down
            // through bounceMix and 5 exports tracks through exportProject2.
            performAction((byte) 0);
        } else if (ae.getSource() == controlPanel.playFromViewEndItem) {
            performAction((byte) 2);
        } else if (ae.getSource() == controlPanel.playSelectionItem) {
            performAction((byte) 1);
        } else if (ae.getSource() == controlPanel.rewindItem) {
            rewindToStart();
        } else if (ae.getSource() == controlPanel.recordItem) {
            performAction((byte) 3);
        } else if (ae.getSource() == controlPanel.toolbarItem) {
            // Flips the busy mode that confirmProceed checks.
            toggleModified();
        } else if (ae.getSource() == controlPanel.mixdownItem) {
            // Destructive commands first pass confirmProceed, which returns true at once when busy
            // is off.
            if (!confirmProceed()) {
                return;
            }

            performAction((byte) 4);
        } else if (ae.getSource() == controlPanel.getStereoBox()) {
            // The two boxes behave as a radio pair. The chosen box is forced selected, even if the
            // click just cleared it, and the other box is cleared. Output is set to stereo for the
            // stereo box and to non-stereo for the mono box.
            controlPanel.getStereoBox().setSelected(true);
            controlPanel.getMonoBox().setSelected(false);
            project.setStereoOutput(true);
        } else if (ae.getSource() == controlPanel.getMonoBox()) {
            controlPanel.getStereoBox().setSelected(false);
            controlPanel.getMonoBox().setSelected(true);
            project.setStereoOutput(false);
        } else if (ae.getSource() == controlPanel.addTrackItem) {
            addTrack(getSelectedTrackIndex(), false, true);
        } else if (ae.getSource() == controlPanel.addSideChainTrackItem) {
            addTrack(getSelectedTrackIndex(), true, true);
        } else if (ae.getSource() == controlPanel.removeTrackItem) {
            removeTrack(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.sideChainSourcesItem) {
            reorderTracks();
        } else if (ae.getSource() == controlPanel.trackGroupsItem) {
            Vector<String> trackNames = new Vector<>(0);

            for (int f = 0; f < SynthManager.trackCount; f++) {
                trackNames.add(channelPanel.getStrip(f).valueText);
            }

            // The dialog edits the group list (ColorEntry items) with the track names for display;
            // the result is copied back only when it is confirmed.
            LabelColorDialog lcd = new LabelColorDialog(arrangement.getLanes(), trackNames, SynthManager.mainWindow);
            lcd.setLocationRelativeTo(lcd.getOwner());
            lcd.setModal(true);
            lcd.setVisible(true);

            if (lcd.confirmed) {
                arrangement.getLanes().copyFrom(lcd.items);

                // Each strip receives the color of every group that targets it, in group order.
                // With group red targeting tracks 0 and 2 and group blue targeting track 2, strip
                // 0 gets red, strip 1 nothing and strip 2 red then blue.
                for (int f = 0; f < SynthManager.trackCount; f++) {
                    Vector selected = new Vector<>(0);
                    selected.removeAllElements();

                    for (int g = 0; g < arrangement.getLanes().size(); g++) {
                        for (int h = 0; h < ((ColorEntry) arrangement.getLanes().get(g)).targets.size(); h++) {
                            if (((ColorEntry) arrangement.getLanes().get(g)).getTarget(h) == f) {
                                selected.add(((ColorEntry) arrangement.getLanes().get(g)).color);
                            }
                        }
                    }

                    channelPanel.getStrip(f).setColors(selected);
                }

                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.sortTracksByGroupItem) {
            // Builds a new order: tracks named by groups come first, in group order and without
            // repeats, then the ungrouped tracks by index. With 4 tracks and groups targeting 3,1
            // and 1,0, sorted becomes 3,1,0,2.
            if (arrangement.getLanes().size() > 0) {
                int[] sorted = new int[SynthManager.trackCount];
                boolean[] marked = new boolean[SynthManager.trackCount];

                for (int f = 0; f < SynthManager.trackCount; f++) {
                    sorted[f] = 0;
                    marked[f] = false;
                }

                int pointer = 0;

                for (int f = 0; f < arrangement.getLanes().size(); f++) {
                    for (int g = 0; g < ((ColorEntry) arrangement.getLanes().get(f)).targets.size(); g++) {
                        if (!marked[((ColorEntry) arrangement.getLanes().get(f)).getTarget(g)]) {
                            sorted[pointer] = ((ColorEntry) arrangement.getLanes().get(f)).getTarget(g);
                            marked[((ColorEntry) arrangement.getLanes().get(f)).getTarget(g)] = true;
                            pointer++;
                        }
                    }
                }

                // Appends every track no group names, keeping their index order.
                for (int f = 0; f < SynthManager.trackCount; f++) {
                    if (!marked[f]) {
                        if (pointer < SynthManager.trackCount) {
                            sorted[pointer] = f;
                            marked[f] = true;
                            pointer++;
                        } else {
                            Debug.print(new ObfuscatedString(new long[]{-4503694621182851567L, -6612860990208347860L, 4645206609544405028L, -6754543915348179177L, 6893524195559680417L, -6705601906012061071L, 5641266079785313271L, -6724579336972654771L, 3188800235539080252L}).toString());
                            break;
                        }
                    }
                }

                // savedValues is the inverse of sorted, recording where each old index ends up:
                // for sorted 3,1,0,2 it becomes savedValues[3]=0, [1]=1, [0]=2 and [2]=3.
                SavedIntArrayUndo undo = new SavedIntArrayUndo(this);
                undo.savedValues = new int[sorted.length];

                for (int f = 0; f < sorted.length; f++) {
                    undo.savedValues[sorted[f]] = f;
                }

                // The undo entry is stored before reorderTracks, so it holds the order in effect
                // before the change.
                Undo.storeUndo(new Object[]{undo}, Language.get(new ObfuscatedString(new long[]{-4046656110650282962L, 9146136416415056793L, -1132399548509600637L, 3801263335340143396L}).toString()), (byte) 0, 0, null);

                reorderTracks(sorted);
            }
        } else if (ae.getSource() == controlPanel.exportTracksItem) {
            performAction((byte) 5);
        } else if (ae.getSource() == controlPanel.audioFormatItem) {
            // The format is applied only when the dialog is confirmed.
            AudioFormatDialog afd = new AudioFormatDialog(project.getFormat(), false, SynthManager.mainWindow);
            afd.setModal(true);
            afd.setLocationRelativeTo(afd.getOwner());
            afd.setVisible(true);

            if (afd.isConfirmed()) {
                project.setFormat(afd.getFormat());
            }
        } else if (ae.getSource() == controlPanel.outputDeviceItem) {
            // Both error branches show the same message: there are no output devices, or there is
            // no selected output to edit.
            if (project.getOutputDeviceCount() > 0) {
                if (project.getSelectedOutput() != null) {
                    SplitDialog sd = new SplitDialog(project.getOutputDevices(), project.getSelectedOutput(), false, SynthManager.mainWindow);
                    sd.setLocationRelativeTo(sd.getOwner());
                    sd.setModal(true);
                    sd.setVisible(true);

                    // An undo snapshot of the whole engine is stored before the chosen device is
                    // copied into the selected output.
                    if (sd.getConfirmed()) {
                        Undo.storeUndo(new Object[]{project}, Language.get(new ObfuscatedString(new long[]{1389089543172578105L, -6123612530934420065L, 5323353439049762745L, -7072691952974947980L}).toString()), (byte) 0, 0, null);
                        project.getSelectedOutput().copyFrom(project.getOutputDevice(sd.getSelectedIndex()));
                        // The dialog's selected index is handed to setNumChannels unchanged.
                        project.getSelectedOutput().setNumChannels(sd.getSelectedIndex());
                        SynthManager.secondaryWindow.setValues(false, null);
                    }
                } else {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6691638712731742709L, -8925241970436342555L, 5204728634210081501L, -5793890153720765593L, 6249334437896172411L}).toString()), Language.get(new ObfuscatedString(new long[]{-7360823641084852139L, 3913409667063797589L}).toString()), JOptionPane.ERROR_MESSAGE);
                }
            } else {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6691638712731742709L, -8925241970436342555L, 5204728634210081501L, -5793890153720765593L, 6249334437896172411L}).toString()), Language.get(new ObfuscatedString(new long[]{-7360823641084852139L, 3913409667063797589L}).toString()), JOptionPane.ERROR_MESSAGE);
            }
        } else if (ae.getSource() == controlPanel.editMarkerItem || ae.getSource() == arrangement.getRuler().getPopupMenu().editItem) {
            if (arrangement.getRuler().editSelectedTrack()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.addMarkerItem) {
            if (arrangement.getRuler().addTrack()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.timelineSettingsItem) {
            SettingsDialog3 tsd = new SettingsDialog3(arrangement.statusBar.getTimeline(), false, true, SynthManager.mainWindow);
            tsd.setModal(true);
            tsd.setLocationRelativeTo(arrangement);
            tsd.setVisible(true);

            // An undo entry is stored only when the settings differ, but the dialog's settings are
            // copied in on every confirm.
            if (tsd.isConfirmed()) {
                if (!arrangement.statusBar.getTimeline().sameAs(tsd.getSettings())) {
                    Undo.storeUndo(new Object[]{arrangement.statusBar}, Language.get(new ObfuscatedString(new long[]{8305040872008432182L, -2389830553338942071L, 5955271893058667193L, -7789863840564941068L, 1928734005222978042L}).toString()), (byte) 0, 0, null);
                }

                arrangement.statusBar.getTimeline().copyFrom(tsd.getSettings());
                arrangement.statusBar.revalidate();
                arrangement.statusBar.repaint();
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.removeMarkerItem || ae.getSource() == arrangement.getRuler().getPopupMenu().deleteItem) {
            if (arrangement.getRuler().removeSelectedTrack()) {
                SynthManager.secondaryWindow.setValues(false, null);
            }
        } else if (ae.getSource() == controlPanel.volumeItem) {
            channelPanel.editVolume(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.panItem) {
            channelPanel.editPan(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.getMuteBox()) {
            applyMuteState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.getSoloBox()) {
            applySoloState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.getRecordBox()) {
            applyRecordState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == controlPanel.deleteAutomationPointsItem) {
            // Needs a non-empty drag selection and a visible envelope with automation on the
            // selected lane; otherwise nothing happens.
            if (arrangement.dragStart != arrangement.dragEnd) {
                AutomationLane lane = arrangement.tracks[arrangement.selectedIndex];
                double start = arrangement.dragStart;
                double end = arrangement.dragEnd;
                boolean removed = false;
                if (lane.envelope.getAutomation() != null && lane.envelope.isVisible()) {
                    int[] indices = new int[1];
                    // The lane's index as the secondary window knows it travels with the undo
                    // entry and the final notification.
                    indices[0] = SynthManager.secondaryWindow.findIndex(lane);
                    // A right-to-left drag leaves dragStart above dragEnd; swapping makes the
                    // range test work both ways.
                    if (start > end) {
                        double temp = start;
                        start = end;
                        end = temp;
                    }

                    // The first pass only checks whether any point lies strictly between the
                    // bounds, so one undo entry is stored before anything is removed. Index 0 is
                    // never tested or removed, and points exactly on a bound stay. With points at
                    // x 0,1,2,3,4 and a drag from 3 back to 1, only the point at x 2 goes.
                    for (int f = lane.envelope.getAutomation().size() - 1; f > 0; f--) {
                        AutomationPoint p = lane.envelope.getAutomation().get(f);
                        if (p.getX() > start && p.getX() < end) {
                            removed = true;
                            break;
                        }
                    }

                    if (removed) {
                        Undo.storeUndo(new Object[]{lane.envelope}, Language.get(new ObfuscatedString(new long[]{114763999648722174L, 8442571234425053671L, -8039000351408352237L, 8674020689503533872L, -4535810687436568353L}).toString()), (byte) 0, 0, indices);
                    }

                    // The second pass removes from the end so the indexes still to visit stay
                    // valid.
                    for (int f = lane.envelope.getAutomation().size() - 1; f > 0; f--) {
                        AutomationPoint p = lane.envelope.getAutomation().get(f);
                        if (p.getX() > start && p.getX() < end) {
                            lane.envelope.getAutomation().remove(f);
                        }
                    }

                    if (removed) {
                        lane.envelope.revalidate();
                        lane.envelope.repaint();
                        SynthManager.secondaryWindow.setValues(false, indices);
                    }
                }
            }
        } else if (ae.getSource() == controlPanel.clearTrackItem) {
            if (!confirmProceed()) {
                return;
            }

            if (confirmProceed()) {
                // The clips of the selected lane are snapshotted before clearChain empties the
                // track.
                ClipUndoState clipUndo = new ClipUndoState(this);
                clipUndo.load(arrangement.getSelectedIndex());
                Undo.storeUndo(new Object[]{clipUndo}, Language.get(new ObfuscatedString(new long[]{-3903572257008947470L, -4952377884505023940L, -254413335053650358L}).toString()), (byte) 0, 0, new int[]{arrangement.getSelectedIndex()});
                clearChain(arrangement.getSelectedIndex());
            }

            SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
        } else if (ae.getSource() == controlPanel.routingItem) {
            editRouting(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.masterEffectsItem) {
            for (int f = 0; f < SynthManager.windows.size(); f++) {
                // The master effects window is matched by exact class; when one is open it is
                // focused and no second one is made.
                if (SynthManager.windows.get(f).dialog.getClass() == AutomationTool.class) {
                    SynthManager.windows.get(f).dialog.requestFocus();
                    return;
                }
            }

            // The master bus, the project format, the longest length and the AppSettings VST
            // options are handed over; windowClosed copies the options back when it closes.
            AutomationTool tb = new AutomationTool(project.getMasterBus(), Language.get(new ObfuscatedString(new long[]{2550184030886135919L, -4745734490586612521L, 4341169851427397769L}).toString()), project.getFormat(), arrangement.getMaxLength(), (IndexListener) SynthManager.secondaryWindow, AppSettings.rootDir, AppSettings.projectDir, AppSettings.showTips, AppSettings.checkUpdates, SynthManager.mainWindow);
            tb.setLocationRelativeTo(tb.getOwner());
            // Non-modal, so editing goes on while it is open; it stays in SynthManager.windows
            // until windowClosed removes it.
            tb.setModal(false);
            tb.setVisible(true);
            tb.addWindowListener(this);
            SynthManager.windows.add(new DialogEntry(tb, (byte) 0));
        } else if (ae.getSource() == controlPanel.moveTrackUpItem) {
            moveTrackUp(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.moveTrackDownItem) {
            moveTrackDown(getSelectedTrackIndex());
        } else if (ae.getSource() == this.controlPanel.getRealtimeBox()) {
            int selectedTrack = getSelectedTrackIndex();
            // Tracks with a sidechain entry cannot switch realtime mode; for the others, any
            // effect that allows side-chaining makes the user pick option 0 to go on.
            if (project.getTrack(selectedTrack).sidechain != null) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3216966494966035701L, -7001120893132692978L, 1596098704768918406L, -3613798417135487091L, -7906018562057216031L}).toString()), Language.get(new ObfuscatedString(new long[]{9198925287572774877L, 3877931064500946326L}).toString()), JOptionPane.ERROR_MESSAGE);
            } else {
                boolean allowSideChaining = false;

                // The search stops at the first effect whose current effect allows side-chaining.
                for (int fx = 0; fx < project.getTrack(selectedTrack).getEffects().size() && !allowSideChaining; fx++) {
                    if (((EffectPairUndo) project.getTrack(selectedTrack).getEffects().get(fx)).getCurrentEffect().allowsSideChaining()) {
                        allowSideChaining = true;
                    }
                }

                if (allowSideChaining) {
                    Object[] options = new Object[]{Language.get(new ObfuscatedString(new long[]{6532372001199128515L, -8631888292037574554L}).toString()), Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString())};
                    int n = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{-8217375520404936318L, -7612138349682704496L, -191338999403121505L, -3374417481828339955L, -2094864386876906250L, 4308813627567364752L, 143577925739559255L, 6614343998749104137L, -9221023703701406854L, 868197607520771996L}).toString()) + ". " + Language.get(new ObfuscatedString(new long[]{-5136699860938323948L, -5203005243162700135L, 749844295989066469L, -8076731905561658720L}).toString()), Language.get(new ObfuscatedString(new long[]{-7781899844021074966L, -3232764727880621572L}).toString()), 0, 3, null, options, options[0]);
                    // Option 1 and a closed dialog both cancel; only option 0 goes on.
                    if (n == 1) {
                        return;
                    }

                    if (n != 0) {
                        return;
                    }
                }

                int[] indices = new int[]{selectedTrack};
                // Track and realtime box are snapshotted before the flag is flipped.
                Undo.storeUndo(new Object[]{project.getTrack(selectedTrack), this.controlPanel.getRealtimeBox()}, Language.get(new ObfuscatedString(new long[]{828383985182265125L, -7978406571291809592L, 4986874881533257141L, -5246552262219838937L}).toString()), (byte) 0, 0, indices);
                project.getTrack(selectedTrack).setRealtime(!project.getTrack(selectedTrack).realtime);
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.addVstItem) {
            showVstDialog();
        } else if (ae.getSource() == controlPanel.effectTimeRangeItem) {
            int trackIndex = getSelectedTrackIndex();
            // A time range is not edited while the engine plays and the selected track is
            // realtime.
            if (project.isPlaying() && project.getTrack(getSelectedTrackIndex()).realtime) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L}).toString()), Language.get(new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L}).toString()), JOptionPane.ERROR_MESSAGE);
            } else {
                // The effect edited is the one selected in the strip's preset combo; an index
                // outside the effect list shows an error.
                int index = channelPanel.getStrip(trackIndex).getPresetCombo().getSelectedIndex();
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

                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-3806216040232393432L, -2397229231718795845L, -5574321150497179615L, -7267741781804036112L}).toString()), Language.get(new ObfuscatedString(new long[]{-2541022605135566823L, -1202415171072091726L}).toString()), JOptionPane.ERROR_MESSAGE);
            }
        } else if (ae.getSource() == controlPanel.effectModeItem) {
            editEffect(getSelectedTrackIndex());
        } else if (ae.getSource() == controlPanel.moveEffectUpItem) {
            int trackIndex = getSelectedTrackIndex();
            // The swap runs while holding the track object's monitor, as removeEffect and the swap
            // methods do.
            synchronized (project.getTrack(trackIndex)) {
                JComboBox box = channelPanel.getStrip(trackIndex).getPresetCombo();
                // A disabled preset combo means the list is not editable now, and an error is
                // shown.
                if (!box.isEnabled()) {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L}).toString()), Language.get(new ObfuscatedString(new long[]{5525249071653705912L, -7326686813015450371L}).toString()), JOptionPane.ERROR_MESSAGE);
                } else {
                    int x = box.getSelectedIndex();
                    // The first effect cannot move up. The undo entry records the effect's new
                    // position x - 1 before the swap.
                    if (x > 0) {
                        ClipResizeUndo ecu = new ClipResizeUndo(this, trackIndex, x - 1);
                        Undo.storeUndo(new Object[]{ecu}, Language.get(new ObfuscatedString(new long[]{7514999834111071493L, -2225898745831927295L, 2599255457600638322L}).toString()), (byte) 0, 0, new int[]{trackIndex});
                        swapWithPrevious(trackIndex, x);
                    }
                }
            }
        } else if (ae.getSource() == controlPanel.moveEffectDownItem) {
            moveSelectedDown();
        } else if (ae.getSource() == controlPanel.effectEditorItem) {
            insertEffect(getSelectedTrackIndex(), -1);
        } else if (ae.getSource() == controlPanel.removeEffectItem) {
            removeSelectedEffect();
        } else if (ae.getSource() == controlPanel.removeClipsItem) {
            if (!confirmProceed()) {
                return;
            }

            // bounceSelected, splitSelected, deleteSelected and toggleSelectedLoop return true
            // when they changed clips; only then are the lengths and the secondary window
            // refreshed.
            if (arrangement.bounceSelected()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateLengthDisplay();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.splitClipsItem) {
            if (!confirmProceed()) {
                return;
            }

            if (arrangement.splitSelected(this)) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateLengthDisplay();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.getDeleteClipFilesItem()) {
            if (!confirmProceed()) {
                return;
            }

            if (arrangement.deleteSelected()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateLengthDisplay();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.getClipInfoItem()) {
            arrangement.showClipInfo();
        } else if (ae.getSource() == controlPanel.getSpectrumItem()) {
            arrangement.showRegionDialog();
        } else if (ae.getSource() == controlPanel.getClipTimesItem()) {
            if (arrangement.toggleSelectedLoop()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateLengthDisplay();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == controlPanel.getReplaceClipFileItem()) {
            if (!confirmProceed()) {
                return;
            }

            arrangement.toggleSelectedLock();
        } else if (ae.getSource() == controlPanel.getClipMuteBox()) {
            // toggleSelectedLock2 and toggleSelectedLock3 back the clip mute and clip lock boxes
            // that the undo branch resyncs.
            if (arrangement.toggleSelectedLock2()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == controlPanel.getClipLockBox()) {
            if (arrangement.toggleSelectedLock3()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == controlPanel.getLogItem()) {
            if (!confirmProceed()) {
                return;
            }

            showRateDialog();
        } else if (ae.getSource() == controlPanel.getDuplicateClipItem()) {
            if (!confirmProceed()) {
                return;
            }

            arrangement.duplicateSelected();
        } else if (ae.getSource() == controlPanel.getEditClipItem()) {
            if (!confirmProceed()) {
                return;
            }

            exportSelected();
        } else if (ae.getSource() == controlPanel.getSelectTrackClipsItem()) {
            // These two items call muteEffect and unmuteEffect, which mute or unmute the selected
            // lane as a whole.
            muteEffect();
        } else if (ae.getSource() == controlPanel.getDeselectTrackClipsItem()) {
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
            applyMuteState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == this.chainPanel.getFourthItem()) {
            applySoloState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == this.chainPanel.getFifthItem()) {
            applyRecordState(getSelectedTrackIndex(), true);
        } else if (ae.getSource() == this.chainPanel.getSixthItem()) {
            int trackIndex = getSelectedTrackIndex();
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            editRouting(trackIndex);
        } else if (ae.getSource() == this.chainPanel.getSeventhItem()) {
            moveTrackUp(getSelectedTrackIndex());
        } else if (ae.getSource() == this.chainPanel.getEighthItem()) {
            moveTrackDown(getSelectedTrackIndex());
        } else if (ae.getSource() == this.chainPanel.getTenthItem()) {
            muteEffect();
        } else if (ae.getSource() == this.chainPanel.getEleventhItem()) {
            unmuteEffect();
        } else if (ae.getSource() == this.chainPanel.getTwelfthItem()) {
            TimelinePanel panel = arrangement;
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            panel.showClipInfo();
        } else if (ae.getSource() == this.chainPanel.getThirteenthItem()) {
            arrangement.showRegionDialog();
        } else if (ae.getSource() == this.chainPanel.getFifteenthItem()) {
            TimelinePanel panel = arrangement;
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            if (panel.toggleSelectedLoop()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == this.chainPanel.getFourteenthItem()) {
            if (!confirmProceed()) {
                return;
            }

            TimelinePanel panel = arrangement;
            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            panel.toggleSelectedLock();
        } else if (ae.getSource() == this.chainPanel.getSixteenthItem()) {
            if (arrangement.toggleSelectedLock2()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == this.chainPanel.getSeventeenthItem()) {
            if (arrangement.toggleSelectedLock3()) {
                SynthManager.secondaryWindow.setValues(false, new int[]{getSelectedTrackIndex()});
            }
        } else if (ae.getSource() == this.chainPanel.getEighteenthItem()) {
            if (!confirmProceed()) {
                return;
            }

            new Point(chainPanel.getSelectedIndex(), chainPanel.getLastIndex());
            showRateDialog();
        } else if (ae.getSource() == this.chainPanel.getNineteenthItem()) {
            if (!confirmProceed()) {
                return;
            }

            arrangement.duplicateSelected();
        } else if (ae.getSource() == this.chainPanel.getTwentiethItem()) {
            if (!confirmProceed()) {
                return;
            }

            if (arrangement.bounceSelected()) {
                int[] indices = new int[]{getSelectedTrackIndex()};
                updateLengthDisplay();
                SynthManager.secondaryWindow.setValues(false, indices);
            }
        } else if (ae.getSource() == this.chainPanel.getTwentyFirstItem()) {
            if (!confirmProceed()) {
                return;
            }

            exportSelected();
        } else if (ae.getSource() == this.chainPanel.getTwentySecondItem()) {
            // A point's value is not edited while the selected track's frozen flag is set and the
            // engine plays.
            if (project.getTrack(arrangement.getSelectedIndex()).frozen && project.isPlaying()) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L}).toString()), Language.get(new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L}).toString()), JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (arrangement.getTrack(arrangement.getSelectedIndex()).envelope.getAutomation() != null) {
                // TimelinePanel.selectedPoint is static; nothing happens when no point is
                // selected.
                if (TimelinePanel.selectedPoint != null) {
                    float y = TimelinePanel.selectedPoint.getY();
                    Automation automation = arrangement.getTrack(arrangement.getSelectedIndex()).envelope.getAutomation();
                    ValueDialog nd = new ValueDialog(automation, TimelinePanel.selectedPoint, SynthManager.mainWindow);
                    nd.setLocationRelativeTo(SynthManager.mainWindow);
                    nd.setModal(true);
                    nd.setVisible(true);
                    // Maps the entered value onto the curve's -1..1 range.
                    float newValue = -1.0F + ((float) Round.round(nd.getTextValue(), automation.getDisplayDecimals()) - automation.getMinimum()) * 2.0F / (automation.getMaximum() - automation.getMinimum());
                    // Example: minimum 0, maximum 100 and an entry of 75 give -1 + 75 * 2 / 100 =
                    // 0.5; the entry is first rounded to the automation's display decimals.
                    // Nothing is stored when the value is unchanged.
                    if (newValue != y) {
                        // The undo snapshot is taken with the point's previous value.
                        TimelinePanel.selectedPoint.setY(y);
                        int[] indices = new int[]{arrangement.getSelectedIndex()};
                        Undo.storeUndo(new Object[]{arrangement.getTrack(arrangement.getSelectedIndex()).envelope}, Language.get(new ObfuscatedString(new long[]{-2589247414227155784L, -2472754425337501408L, -2723124659361053553L}).toString()), (byte) 0, 0, indices);
                        TimelinePanel.selectedPoint.setY(newValue);
                        arrangement.getTrack(arrangement.getSelectedIndex()).envelope.repaint();
                        SynthManager.secondaryWindow.setValues(false, indices);
                    }
                }
            }
        } else if (ae.getSource() == super.engine.secondPanel.firstButton) {
            this.zoomIn();
        } else if (ae.getSource() == super.engine.secondPanel.secondButton) {
            this.zoomOut();
        } else if (ae.getSource() == super.engine.secondPanel.fifthButton) {
            this.setViewModeTwo();
        } else if (ae.getSource() == super.engine.secondPanel.sixthButton) {
            this.setViewModeOne();
        } else if (ae.getSource() == super.engine.secondPanel.seventhButton) {
            this.setViewModeThree();
        } else if (ae.getSource() == super.engine.firstPanel.stopButton) {
            this.stopPlayback(false);
        } else if (ae.getSource() == super.engine.firstPanel.playButton) {
            this.performAction((byte) 0);
        } else if (ae.getSource() == super.engine.firstPanel.playScrollButton) {
            this.performAction((byte) 2);
        } else if (ae.getSource() == super.engine.firstPanel.playSelectionButton) {
            this.performAction((byte) 1);
        } else if (ae.getSource() == super.engine.firstPanel.toStartButton) {
            this.rewindToStart();
        } else if (ae.getSource() != super.engine.firstPanel.forwardButton && ae.getSource() != super.engine.firstPanel.rewindButton) {
            if (ae.getSource() == super.engine.firstPanel.recordButton) {
                this.performAction((byte) 3);
            } else if (ae.getSource() == super.engine.fourthPanel.defaultButton) {
                // The fourth panel's buttons choose the edit tool: stopPlayback() with no argument
                // selects the default tool, startPlayback() select, togglePause move and
                // recordToggle draw.
                this.stopPlayback();
            } else if (ae.getSource() == super.engine.fourthPanel.selectButton) {
                this.startPlayback();
            } else if (ae.getSource() == super.engine.fourthPanel.moveButton) {
                this.togglePause();
            } else if (ae.getSource() == super.engine.fourthPanel.drawButton) {
                this.recordToggle();
            } else if (ae.getSource() == this.editItem) {
                // Acts on the automation stored by the last right click in mousePressed; the
                // second argument true is passed through to setIsActive.
                this.automation.setIsActive(true, true);
            } else if (ae.getSource() == this.disableAutomationItem) {
                this.automation.setIsActive(false, true);
            } else {
                int f;
                // Each ItemHolder.items entry is an effect type; a matching menu item inserts a
                // new effect of that type on the selected track.
                for (f = 0; f < ItemHolder.items.size(); f++) {
                    if (ae.getSource() == ((EncoderEntry) ItemHolder.items.get(f)).getItem()) {
                        this.insertEffect(f);
                        return;
                    }
                }

                // Strip controls are found by scanning every track's strip; the first match
                // handles the event and returns.
                for (f = 0; f < SynthManager.trackCount; f++) {
                    if (ae.getSource() == this.channelPanel.getStrip(f).getFirstButton()) {
                        this.applyMuteState(f, true);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getSecondButton()) {
                        this.applySoloState(f, true);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getThirdButton()) {
                        this.applyRecordState(f, true);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getArrowButton()) {
                        this.updateRecordingState(f);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getPresetCombo()) {
                        this.selectEffect(f);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getPresetButton()) {
                        this.insertEffect(f, -1);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getAutomationCombo()) {
                        this.refreshToggleLabels(f);
                        return;
                    }

                    if (ae.getSource() == this.channelPanel.getStrip(f).getAutomationButton()) {
                        this.toggleAutomation(f);
                        return;
                    }
                }

                // Channels of open AutomationWindows: the fx button pops up the track's effect
                // names (only when the track has effects), and the primary and secondary buttons
                // toggle mute and solo.
                for (f = 0; f < SynthManager.windows.size(); f++) {
                    if (SynthManager.windows.get(f).dialog instanceof AutomationWindow) {
                        AutomationWindow aw = (AutomationWindow) SynthManager.windows.get(f).dialog;

                        for (int g = 0; g < SynthManager.trackCount; g++) {
                            if (ae.getSource() == aw.getChannel(g).getFxButton()) {
                                if (this.project.getTrack(g).getEffects().size() > 0) {
                                    String[] names = new String[this.project.getTrack(g).getEffects().size()];

                                    for (int h = 0; h < this.project.getTrack(g).getEffects().size(); h++) {
                                        names[h] = ((EffectPairUndo) this.project.getTrack(g).getEffects().get(h)).getName();
                                    }

                                    this.contextState = new MenuPopup(names, g, this);
                                    this.contextState.show((Component) ae.getSource(), 16, 16);
                                }

                                return;
                            }

                            if (ae.getSource() == aw.getChannel(g).getPrimaryButton()) {
                                this.applyMuteState(g, true);
                                return;
                            }

                            if (ae.getSource() == aw.getChannel(g).getSecondaryButton()) {
                                this.applySoloState(g, true);
                                return;
                            }
                        }
                    }
                }

                // An item of the last effect popup opens the editor for effect f of the track the
                // popup was built for.
                if (this.contextState != null) {
                    for (f = 0; f < this.contextState.getItems().length; f++) {
                        if (ae.getSource() == this.contextState.getItems()[f]) {
                            this.insertEffect(this.contextState.getIndex(), f);
                        }
                    }
                }
            }
        }
    }

  /**
   * Handles an automation being switched on or off: finds the owning track and the automation's
   * running position in it, stores an undo entry when dirty, selects the track, shows or hides its
   * envelope and records the position in the track's selected field.
   */
  public final void automationActivated(AutomationEvent automationevent)
  {
    // i counts the automations of the matching track up to the one that raised the event
    int i = -1;
    // i ends as the automation's position within its track: 0 for track slot 0, 1 for slot 1, then
    // 2 onward through the automations of the track's effects in effect order. j ends as the track
    // index.
    int j = -1;
    Automation automation = null;
    boolean flag = false;
    for(int k = 0; k < SynthManager.trackCount && !flag; k++)
    {
      i = -1;
      // i restarts for each track, from -1 raised to 0 for slot 0.
      i++;

      if(automationevent.getSource() == project.getTrack(k).getAutomation(0))
      {
        automation = project.getTrack(k).getAutomation(0);
        j = k;
        flag = true;
      }
      if(!flag)
      {
        i++;

        if(automationevent.getSource() == project.getTrack(k).getAutomation(1))
        {
          automation = project.getTrack(k).getAutomation(1);
          j = k;
          flag = true;
        }
      }
      // Effect automations are searched only when neither track slot matched; i advances once per
      // effect automation examined, so the first effect automation of a track gets 2.
      for(int l = 0; l < project.getTrack(k).getEffects().size() && !flag; l++)
        if(((EffectPairUndo)project.getTrack(k).getEffects().get(l)).getCurrentEffect() instanceof AutomationOwnerInterface)
        {
          AutomationOwnerInterface automationownerinterface = (AutomationOwnerInterface)((EffectPairUndo)project.getTrack(k).getEffects().get(l)).getCurrentEffect();
          for(int i1 = 0; i1 < automationownerinterface.getNumAutomations() && !flag; i1++)
          {
            i++;

            if(automationevent.getSource() == automationownerinterface.getAutomation(i1))
            {
              automation = automationownerinterface.getAutomation(i1);
              j = k;
              flag = true;
              break;
            }
          }

        }
    }

    // Events from automations that belong to no track are ignored.
    if(automation == null)
    return;
    if(dirty)
    {
      AutomationUndo automationundo = new AutomationUndo(this);
      automationundo.automation = automation;
      Undo.storeUndo(new Object[] {automationundo}, Language.get(new ObfuscatedString(new long[]{-4457662521104464536L, 2644481776020495681L, -5641846809600342690L}).toString()), (byte)0, 0, new int[] {
        j
      });
    }
    // The owning track is selected before its lane is changed.
    selectTrack(j);
    AutomationLane automationlane = getTrackData(j);
    Automation automation1 = automation;
    AutomationLane automationlane1 = automationlane;
    // An activated automation is trimmed to the lane length and bound to the lane's envelope; a
    // deactivated one is hidden only when it is the one the envelope shows.
    if(automation1.getIsActive())
    {
      // Points 0 and 1 are never removed. A point is dropped when the point before it already lies
      // at or past a positive lane length; then the last point is moved to the length. Example:
      // length 10 and points at x 0, 4, 12, 15: 15 goes since 12 >= 10, 12 stays since 4 < 10 and
      // is moved to 10, leaving 0, 4, 10.
      for(int j1 = automation1.size() - 1; j1 > 1; j1--)
        if(automation1.get(j1 - 1).getX() >= automationlane1.getLength() && automationlane1.getLength() > 0.0D)
          automation1.remove(j1);

      if(automation1.size() > 0)
        automation1.get(automation1.size() - 1).setX((float)automationlane1.getLength());
      Envelope envelope = automationlane1.envelope;
      Automation automation2 = automation1;
      Envelope envelope1 = envelope;
      envelope.automation = automation2;
      automationlane1.envelope.setVisible(true);
    }
    else
    {
      Envelope envelope;
      if((envelope = automationlane1.envelope).automation == automation1)
        automationlane1.envelope.setVisible(false);
    }
    automationlane1.revalidate();
    automationlane1.repaint();
    EffectChain effectchain = project.getTrack(j);
    int k1 = i;
    EffectChain effectchain1 = effectchain;
    // The position i found above is stored in the track's selected field.
    effectchain.selected = k1;


    // The strip's automation combo is rebuilt with this automation as current.
    channelPanel.getStrip(j).updateAutomations(project.getTrack(j), automation);
    SynthManager.secondaryWindow.setValues(false, null);
  }

  /**
   * Repaints the envelope that shows the event's automation; only the first matching lane is
   * repainted, and nothing happens when none shows it.
   */
  public final void automationRepaint(AutomationEvent automationevent)
  {
    for(int i = 0; i < SynthManager.trackCount; i++)
    {
      Envelope envelope;
      if(automationevent.getSource() == (envelope = arrangement.getTrack(i).envelope).automation)
      {
        arrangement.getTrack(i).envelope.revalidate();
        arrangement.getTrack(i).envelope.repaint();
        return;
      }
    }

  }

  /**
   * Sets the strip's automation button text and tooltip for the entry chosen in its automation
   * combo: one pair when that automation is the one visible in the lane's envelope, the other pair
   * otherwise.
   */
  private void refreshToggleLabels(int i) {
    EffectChain track = project.getTrack(i);
    int j = channelPanel.getStrip(i).automationCombo.getSelectedIndex();
    if(j < 0)
      return;
    // k counts active automations only, as the combo lists them. Example: track slot 0 inactive,
    // slot 1 active and an effect with two active automations: combo index 0 is slot 1, index 1
    // the effect's first and index 2 its second.
    int k = 0;

    // The combo box lists only the active automations, so j is counted among those
    Automation automation = null;
    for(int l = 0; l < track.getNumAutomations() && automation == null; l++)
      if(track.getAutomation(l) != null && track.getAutomation(l).getIsActive())
      {
        if(j == k)
        {
          automation = track.getAutomation(l);
        }
        k++;
      }

    for(int i1 = 0; i1 < track.getEffects().size() && automation == null; i1++)
      if(((EffectPairUndo) track.getEffects().get(i1)).getCurrentEffect() instanceof AutomationOwnerInterface)
      {
        AutomationOwnerInterface automationownerinterface = (AutomationOwnerInterface)((EffectPairUndo) track.getEffects().get(i1)).getCurrentEffect();
        for(int j1 = 0; j1 < automationownerinterface.getNumAutomations() && automation == null; j1++)
          if(automationownerinterface.getAutomation(j1) != null && automationownerinterface.getAutomation(j1).getIsActive())
          {
            if(j == k)
            {
              automation = automationownerinterface.getAutomation(j1);
            }
            k++;
          }

      }
    // A negative combo index, or one beyond the active automations, leaves the button unchanged.
    if(automation == null)
      return;
    Envelope envelope;
    // The first pair is the one toggleAutomation sets when it shows an envelope, the second the
    // one it sets when it hides it.
    if((envelope = arrangement.getTrack(i).envelope).automation == automation && arrangement.getTrack(i).envelope.isVisible())
    {
      EffectPanel strip1;
      (strip1 = channelPanel.getStrip(i)).automationButton.setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L, -6004209787922891146L}).toString()));(strip1 = channelPanel.getStrip(i)).automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-85832418494407998L, 498781746994689408L, -5127711750192939881L, -4774430033088686921L, -6609682936054409106L}).toString()));
    }
    else
    {
      EffectPanel strip2;
      (strip2 = channelPanel.getStrip(i)).automationButton.setText(Language.get(new ObfuscatedString(new long[]{-6210014189628638164L, -2801496767386435766L}).toString()));(strip2 = channelPanel.getStrip(i)).automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5883541097994064679L, -7018995035771854812L, -3844193349444161352L, -5636514313321701921L, -3780797019962000988L}).toString()));
    }
  }

  // Shows, hides or switches the track's automation lane for the entry selected in its combo box
  private void toggleAutomation(int i)
  {
    // j counts active automations, as refreshToggleLabels does; l counts every automation looked
    // at, active or not, and ends at the found one's overall position. Example: slot 0 inactive,
    // slot 1 active and combo index 0: l is 1 when slot 1 is found.
    int j = -1;
    int k = channelPanel.getStrip(i).automationCombo.getSelectedIndex();
    int l = -1;
    Automation automation = null;
    for(int i1 = 0; i1 < project.getTrack(i).getNumAutomations() && automation == null; i1++)
    {
      l++;
      if(project.getTrack(i).getAutomation(i1) == null || !project.getTrack(i).getAutomation(i1).getIsActive())
        continue;
      j++;
      if(j == k)
        automation = project.getTrack(i).getAutomation(i1);
    }

    for(int j1 = 0; j1 < project.getTrack(i).getEffects().size() && automation == null; j1++)
      if(((EffectPairUndo)project.getTrack(i).getEffects().get(j1)).getCurrentEffect() instanceof AutomationOwnerInterface)
      {
        AutomationOwnerInterface automationownerinterface = (AutomationOwnerInterface)((EffectPairUndo)project.getTrack(i).getEffects().get(j1)).getCurrentEffect();
        for(int k1 = 0; k1 < automationownerinterface.getNumAutomations() && automation == null; k1++)
        {
          l++;
          if(automationownerinterface.getAutomation(k1) == null || !automationownerinterface.getAutomation(k1).getIsActive())
            continue;
          j++;
          if(j == k)
            automation = automationownerinterface.getAutomation(k1);
        }

      }

    // With no automation for the combo index, the button toggles whatever the envelope currently
    // shows; an envelope with no automation means there is nothing to do.
    if(automation == null)
    {
      Envelope envelope;
      if((envelope = arrangement.getTrack(i).envelope).automation == null)
      {
        return;
      }
      boolean flag = arrangement.getTrack(i).envelope.isVisible();
      arrangement.getTrack(i).envelope.setVisible(!flag);
      if(flag)
      {
        EffectPanel strip1;
        (strip1 = channelPanel.getStrip(i)).automationButton.setText(Language.get(new ObfuscatedString(new long[]{-6210014189628638164L, -2801496767386435766L}).toString()));(strip1 = channelPanel.getStrip(i)).automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5883541097994064679L, -7018995035771854812L, -3844193349444161352L, -5636514313321701921L, -3780797019962000988L}).toString()));
      }
      else
      {
        EffectPanel strip2;
        (strip2 = channelPanel.getStrip(i)).automationButton.setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L, -6004209787922891146L}).toString()));(strip2 = channelPanel.getStrip(i)).automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-85832418494407998L, 498781746994689408L, -5127711750192939881L, -4774430033088686921L, -6609682936054409106L}).toString()));
      }
      return;
    }
    // The chosen automation is already bound: only visibility is flipped and the labels follow.
    if(arrangement.getTrack(i).envelope.automation == automation)
    {
      boolean flag1 = arrangement.getTrack(i).envelope.isVisible();
      arrangement.getTrack(i).envelope.setVisible(!flag1);
      if(flag1)
      {
        EffectPanel strip3;
        (strip3 = channelPanel.getStrip(i)).automationButton.setText(Language.get(new ObfuscatedString(new long[]{-6210014189628638164L, -2801496767386435766L}).toString()));(strip3 = channelPanel.getStrip(i)).automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5883541097994064679L, -7018995035771854812L, -3844193349444161352L, -5636514313321701921L, -3780797019962000988L}).toString()));
      }
      else
      {
        EffectPanel strip4;
        (strip4 = channelPanel.getStrip(i)).automationButton.setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L, -6004209787922891146L}).toString()));(strip4 = channelPanel.getStrip(i)).automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-85832418494407998L, 498781746994689408L, -5127711750192939881L, -4774430033088686921L, -6609682936054409106L}).toString()));
      }
      return;
    }
    // A different automation was chosen: it is bound to the envelope and shown, and its overall
    // position l goes to the track's selected field.
    Envelope envelope2 = arrangement.getTrack(i).envelope;
    Automation automation1 = automation;
    Envelope envelope3 = envelope2;
    envelope2.automation = automation1;
    arrangement.getTrack(i).envelope.setVisible(true);
    arrangement.getTrack(i).envelope.revalidate();
    arrangement.getTrack(i).envelope.repaint();
    EffectPanel strip5;
    (strip5 = channelPanel.getStrip(i)).automationButton.setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L, -6004209787922891146L}).toString()));(strip5 = channelPanel.getStrip(i)).automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-85832418494407998L, 498781746994689408L, -5127711750192939881L, -4774430033088686921L, -6609682936054409106L}).toString()));
    EffectChain effectchain = project.getTrack(i);
    int k1 = l;
    EffectChain effectchain1 = effectchain;
    effectchain.selected = k1;
  }

  // While render threads are still running the action is handed to a dialog; otherwise it runs at once
  private void performAction(byte action)
  {
    // With render threads running, the action goes to an ExportProgressDialog built with this
    // editor and the code; the action methods take that dialog, check its cancelled flag and
    // dispose it.
    if(arrangement.hasRunningThreads())
    {
      ExportProgressDialog exportprogressdialog;
      exportprogressdialog = new ExportProgressDialog(this, action);
      exportprogressdialog.setLocationRelativeTo(arrangement);
      exportprogressdialog.setVisible(true);
      return;
    }
    for(int i = 0; i < SynthManager.trackCount; i++)
    {
      if(project.getTrack(i).rendering && arrangement.hasRunningThreads())
      {
        ExportProgressDialog exportprogressdialog3;
        exportprogressdialog3 = new ExportProgressDialog(this, action);
        exportprogressdialog3.setLocationRelativeTo(arrangement);
        exportprogressdialog3.setVisible(true);
        return;
      }
    }

    // Without render threads the action runs at once with a null dialog; codes other than 0 to 5
    // are only logged.
    if(action == 0)
    {
      startPlayback((ExportProgressDialog)null);
      return;
    }
    if(action == 1)
    {
      startPlayback2((ExportProgressDialog)null);
      return;
    }
    if(action == 2)
    {
      startPlaybackFromEnd((ExportProgressDialog)null);
      return;
    }
    if(action == 3)
    {
      exportProject((ExportProgressDialog)null);
      return;
    }
    if(action == 4)
    {
      bounceMix((ExportProgressDialog)null);
      return;
    }
    if(action == 5)
    {
      exportProject2((ExportProgressDialog)null);
      return;
    } else
    {
      Debug.print(new ObfuscatedString(new long[]{6570278005500398760L, 2119282060007076125L, -6498368222507504009L, 690741236817939279L, 7377057544813819580L, -92067281944174898L, 5451444261507991576L, 1455567266557951319L}).toString());
      return;
    }
  }

  /**
   * Plays from the engine's start position: disables the controls of effect editors on realtime
   * tracks, waits for render threads, starts the engine with 0.0 as first argument and the zoom
   * rate as last, and starts an 80 ms poll timer.
   */
  void startPlayback(ExportProgressDialog exportprogressdialog){
    for(int i = 0; i < SynthManager.windows.size(); i++)
      if(SynthManager.windows.get(i).dialog.getClass() == EffectEditDialog.class)
      {
        EffectEditDialog effecteditdialog;
        int i1;
        EffectChain effectchain;
        // Only dialogs whose effectIndex names an existing track are checked; effectIndex serves
        // as a track index here.
        if((i1 = (effecteditdialog = (EffectEditDialog)SynthManager.windows.get(i).dialog).effectIndex) >= 0 && i1 < SynthManager.trackCount && (effectchain = project.getTrack(i1)).realtime)
          ((EffectEditDialog)SynthManager.windows.get(i).dialog).setControlsEnabled(false);
      }
    // Waits until every running render thread has finished
    try
    {
      // Joins the first thread in turn until hasRunningThreads reports none; an interrupt shows an
      // error and stops playback.
      for(; arrangement.hasRunningThreads(); arrangement.getFirstThread().join());
    }
    catch(InterruptedException interruptedexception1)
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), JOptionPane.ERROR_MESSAGE);
      stopPlayback(true);
      return;
    }
    // When reached through a progress dialog, a cancel there stops instead of playing; otherwise
    // the dialog is disposed.
    if(exportprogressdialog != null)
    {
      ExportProgressDialog exportprogressdialog1 = exportprogressdialog;
      if(exportprogressdialog.cancelled)
      {
        stopPlayback(false);
        return;
      }
      exportprogressdialog.dispose();
    }
    super.engine.thirdPanel.start();
    TimelinePanel trackpanel1 = arrangement;
    channelPanel.refreshStrips();
    super.engine.firstPanel.setPlaying(false, false);
    controlPanel.setSessionState(false, false);
    AudioEngine2 audioengine2 = project;
    HistoryList historylist = arrangement.lanes;
    // A false return from the engine shows an error and runs stopPlayback(true) to restore the
    // controls.
    if(!audioengine2.startPlayback(0.0D, false, false, false, ProfileStore.primaryRate.value))
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5907903641774625748L, -3264891481193160674L, 7539558303793777053L, 1399721905263795410L, 3982352038398922704L, 8534173152354351541L}).toString()), Language.get(new ObfuscatedString(new long[]{-3804873782370583765L, 801445880248821979L}).toString()), JOptionPane.ERROR_MESSAGE);
      stopPlayback(true);
      return;
    }
    // The timer is created only when none exists, so repeated starts do not stack poll tasks;
    // stopPlayback cancels and clears it.
    if(timer == null)
    {
      timer = new Timer();
      timer.scheduleAtFixedRate(new PollTask(this), 0L, 80L);
    }
  }

  /**
   * Stops the transport and restores the interface: cancels the poll timer, resets the transport
   * panels and menus, stops the engine, lets the arrangement reload its tracks with flag, whether
   * recording was on and busy, moves the playhead to the engine's start position and re-enables
   * the effect editors.
   */
  public final void stopPlayback(boolean flag)
  {
    if(timer != null)
    {
      timer.cancel();
      timer = null;
    }
    super.engine.thirdPanel.stop();
    super.engine.firstPanel.setStopped();
    super.engine.secondPanel.updateEnabledState();
    controlPanel.resetMenuStateEnabled();
    // The engine clears recordEnabled when it stops, so a take is noted before that.
    boolean recorded = project.recordEnabled;
    project.stopPlayback();
    arrangement.reloadTracks(flag, recorded, busy);
    arrangement.playhead.setValue(project.startPosition);
    // Scrolls so the 10 pixels left of the playhead are in view, clamped at 0: a playhead at pixel
    // 4 requests x 0, one at pixel 300 requests x 290.
    Rectangle rectangle = new Rectangle(Math.max(arrangement.playhead.getPixels() - 10, 0), arrangement.layeredPane.getVisibleRect().y, 10, 10);
    arrangement.layeredPane.scrollRectToVisible(rectangle);
    super.engine.setSpacing(project.startPosition);
    channelPanel.updateStrips();
    SynthManager.statusPanel.setValue(0);
    // Automation end times of the master bus and of each track are set to the arrangement's
    // current longest length.
    project.masterBus.setAutomationTimeEnd(arrangement.getMaxLength());
    for(int i5 = 0; i5 < SynthManager.trackCount; i5++)
      project.getTrack(i5).updateTimeEnd(arrangement.getMaxLength());
    for(int i5 = 0; i5 < SynthManager.windows.size(); i5++)
      if(SynthManager.windows.get(i5).dialog.getClass() == EffectEditDialog.class)
        ((EffectEditDialog)SynthManager.windows.get(i5).dialog).setControlsEnabled(true);
  }

  /**
   * Same flow as startPlayback, but the engine starts at the right edge of the visible area and
   * the poll timer runs every 100 ms.
   */
  void startPlaybackFromEnd(ExportProgressDialog exportprogressdialog){
    for(int i = 0; i < SynthManager.windows.size(); i++)
      if(SynthManager.windows.get(i).dialog.getClass() == EffectEditDialog.class)
      {
        EffectEditDialog effecteditdialog;
        int i1;
        EffectChain effectchain;
        if((i1 = (effecteditdialog = (EffectEditDialog)SynthManager.windows.get(i).dialog).effectIndex) >= 0 && i1 < SynthManager.trackCount && (effectchain = project.getTrack(i1)).realtime)
          ((EffectEditDialog)SynthManager.windows.get(i).dialog).setControlsEnabled(false);
      }
    // Waits until every running render thread has finished
    try
    {
      for(; arrangement.hasRunningThreads(); arrangement.getFirstThread().join());
    }
    catch(InterruptedException interruptedexception1)
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), JOptionPane.ERROR_MESSAGE);
      stopPlayback(true);
      return;
    }
    if(exportprogressdialog != null)
    {
      ExportProgressDialog exportprogressdialog1 = exportprogressdialog;
      if(exportprogressdialog.cancelled)
      {
        stopPlayback(false);
        return;
      }
      exportprogressdialog.dispose();
    }
    super.engine.firstPanel.setPlaying(false, true);
    TimelinePanel trackpanel1 = arrangement;
    channelPanel.refreshStrips();
    controlPanel.setSessionState(false, true);
    // Starts from the right edge of the visible part of the arrangement
    Rectangle visibleRect;
    // A pixel edge becomes a timeline position by dividing by the zoom rate. Example: view x 3000,
    // width 1000 and rate 100 give 40.
    double d = ((visibleRect = arrangement.layeredPane.getVisibleRect()).x + visibleRect.width) / ProfileStore.primaryRate.value;
    AudioEngine2 audioengine2 = project;
    HistoryList historylist = arrangement.lanes;
    if(!audioengine2.startPlayback(d, true, false, false, ProfileStore.primaryRate.value))
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{250085153411565277L, -8073240123441199462L, -7610293751086220653L, 8903361222518377988L, -4136162649203391306L, 5393461447602821113L}).toString()), Language.get(new ObfuscatedString(new long[]{9198925287572774877L, 3877931064500946326L}).toString()), JOptionPane.ERROR_MESSAGE);
      stopPlayback(true);
      return;
    }
    super.engine.thirdPanel.start();
    if(timer == null)
    {
      timer = new Timer();
      timer.scheduleAtFixedRate(new PollTask(this), 0L, 100L);
    }
  }


   /**
    * Plays the drag selection, with the same waiting and dialog handling as startPlayback and a
    * 100 ms poll timer.
    */
   void startPlayback2(ExportProgressDialog progress) {
      for (int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         int effectIndex;
         // The effect index is range-checked against SynthManager.trackCount, which addTrack
         // and removeTrack keep equal to the track count, before project.getTrack is called.
         if (SynthManager.windows.get(entry).dialog.getClass() == EffectEditDialog.class && (effectIndex = ((EffectEditDialog)SynthManager.windows.get(entry).dialog).effectIndex) >= 0 && effectIndex < SynthManager.trackCount && project.getTrack(effectIndex).realtime) {
            ((EffectEditDialog)SynthManager.windows.get(entry).dialog).setControlsEnabled(false);
         }
      }

      try {
         while(arrangement.hasRunningThreads()) {
            arrangement.getFirstThread().join();
         }
      } catch (InterruptedException e) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), JOptionPane.ERROR_MESSAGE);
         stopPlayback(true);
         return;
      }

      if (progress != null) {
         if (progress.cancelled) {
            stopPlayback(false);
            return;
         }

         progress.dispose();
      }

      super.engine.firstPanel.setPlaying(true, false);
      channelPanel.refreshStrips();
      controlPanel.setSessionState(true, false);
      // The start is dragStart; with no selection the start becomes 0 and the end the longest
      // track. Example: a selection from 2 to 5 plays 2 to 5; a click at 3 without a drag starts
      // at 0 and ends at the longest track length, or at the view's right edge when that length is
      // 3 or less.
      project.setStartPosition(arrangement.dragStart);
      double end = arrangement.dragEnd;
      if (arrangement.dragEnd == arrangement.dragStart) {
         project.setStartPosition(0.0D);
         end = project.getMaxTrackLength();
      }

      // Without a usable selection, play up to the right edge of the visible area
      if (end <= arrangement.dragStart) {
         Rectangle visibleRect = arrangement.layeredPane.getVisibleRect();
         end = (visibleRect.x + visibleRect.width) / ProfileStore.primaryRate.value;
      }

      // The computed end goes as first argument here, while setStartPosition above holds the
      // start.
      if (!project.startPlayback(end, true, true, false, ProfileStore.primaryRate.value)) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{250085153411565277L, -8073240123441199462L, -7610293751086220653L, 8903361222518377988L, -4136162649203391306L, 5393461447602821113L}).toString()), Language.get(new ObfuscatedString(new long[]{9198925287572774877L, 3877931064500946326L}).toString()), JOptionPane.ERROR_MESSAGE);
         stopPlayback(true);
         return;
      }

      super.engine.thirdPanel.start();
      if (timer == null) {
         timer = new Timer();
         timer.scheduleAtFixedRate(new PollTask(this), 0L, 100L);
      }

   }

   /**
    * Moves to time 0: the engine restarts, and when it is not playing its start position is also
    * cleared; the playhead, time display and selection times follow.
    */
   private void rewindToStart() {
      project.restart();
      if (!project.playing) {
         project.setStartPosition(0.0D);
      }

      this.update(0.0D);
      arrangement.rewindPlayhead();
      this.updateAutomationTiming();
   }

   /**
    * Records: waits for render threads, shows an optional countdown, switches panels and menus to
    * recording, gives each armed track a new clip as write target and starts the engine with
    * recordEnabled set. Armed tracks are those whose chain.frozen flag is set, the flag
    * selectTrack shows in the record box.
    */
   void exportProject(ExportProgressDialog progress) {
      for (int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         // Unlike the play methods, every open effect editor is disabled when the selected track
         // is realtime.
         if (SynthManager.windows.get(entry).dialog.getClass() == EffectEditDialog.class && project.getTrack(arrangement.selectedIndex).realtime) {
            ((EffectEditDialog)SynthManager.windows.get(entry).dialog).setControlsEnabled(false);
         }
      }

      try {
         while(arrangement.hasRunningThreads()) {
            arrangement.getFirstThread().join();
         }
      } catch (InterruptedException e) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), JOptionPane.ERROR_MESSAGE);
         // Interruption and cancellation return before any transport or panel state has changed,
         // so only the effect dialogs need to be enabled again.
         enableEffectDialogs();
         return;
      }

      if (progress != null) {
         if (progress.cancelled) {
            enableEffectDialogs();
            return;
         }

         progress.dispose();
      }

      // A positive AppSettings.getCursorPos() is handed to a modal CountdownDialog; declining it
      // cancels before any transport state changes.
      if (AppSettings.getCursorPos() > 0) {
         CountdownDialog countdown;
         (countdown = new CountdownDialog(AppSettings.getCursorPos(), SynthManager.mainWindow)).setLocationRelativeTo(countdown.getOwner());
         countdown.setModal(true);
         countdown.setVisible(true);
         if (!countdown.confirmed) {
            enableEffectDialogs();
            return;
         }
      }

      super.engine.firstPanel.startRecording();
      super.engine.thirdPanel.start();
      super.engine.secondPanel.disableAllControls();
      controlPanel.setMenuStateDisabled();
      channelPanel.refreshStrips();
      // Clips are written next to the project file when there is one, otherwise to the project
      // path from settings.
      String folder;
      if (FileIndex.mainFrame.getFile() != null) {
         folder = FileIndex.mainFrame.getFile().getParent();
      } else {
         folder = AppSettings.getProjectPath();
      }

      for(int track = 0; track < SynthManager.trackCount; ++track) {
         if (this.getTrackData(track).chain.frozen) {
            // Tracks with MIDI input settings get a MIDI clip whose file and state become the
            // track's target; other tracks get an audio clip with a writer.
            if (project.getTrack(track).sideSettings != null) {
               MidiAudioItem midiClip = arrangement.addMidiClip(project.format, track, channelPanel.getStrip(track).valueField.getText(), folder, busy);
               if (midiClip != null) {
                  WaveformPanel clip = midiClip;
                  midiClip.addMouseListener(this);
                  project.setTrackFile(midiClip.midiFile, clip.getState(), track);
               }
            } else {
               DeviceInfo settings = project.getTrack(track).settings;
               AudioFormat projectFormat = project.format;
               AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
               // frame size in bytes for the project's sample size
               int frameSize = projectFormat.getChannels();
               // 8-bit is unsigned PCM with frameSize equal to the channel count, 16 and 24 bit
               // are signed with 2 or 3 bytes per sample, and 32 bit is float with 4; other sizes
               // keep signed PCM and frameSize equal to the channel count. Example: a 24-bit
               // stereo project gives frameSize 6.
               if (projectFormat.getSampleSizeInBits() == 8) {
                  encoding = AudioFormat.Encoding.PCM_UNSIGNED;
               } else if (projectFormat.getSampleSizeInBits() == 16) {
                  frameSize = 2 * projectFormat.getChannels();
               } else if (projectFormat.getSampleSizeInBits() == 24) {
                  frameSize = 3 * projectFormat.getChannels();
               } else if (projectFormat.getSampleSizeInBits() == 32) {
                  encoding = AudioFormat.Encoding.PCM_FLOAT;
                  frameSize = 4 * projectFormat.getChannels();
               }

               AudioFormat format;
               // frameSize / channels is bytes per sample. A positive bitDepthMode records mono
               // with frames of that size, otherwise stereo with twice it: 3 and 6 bytes for 24
               // bit. Both formats are little-endian at the project's sample rate.
               if (settings.bitDepthMode > 0) {
                  format = new AudioFormat(encoding, projectFormat.getSampleRate(), projectFormat.getSampleSizeInBits(), 1, frameSize / projectFormat.getChannels(), projectFormat.getSampleRate(), false);
               } else {
                  format = new AudioFormat(encoding, projectFormat.getSampleRate(), projectFormat.getSampleSizeInBits(), 2, frameSize / projectFormat.getChannels() * 2, projectFormat.getSampleRate(), false);
               }

               WaveformPanel clip;
               // A track whose file cannot be created gets no clip and records nothing.
               if ((clip = arrangement.addAudioClip(format, settings.bitDepthMode, track, channelPanel.getStrip(track).valueField.getText(), folder, busy)) != null) {
                  clip.addMouseListener(this);
                  AudioFile audioFile = clip.getState();
                  project.setTrackWriter(audioFile, track);
               }
            }
         }
      }

      // recordEnabled must be set before startPlayback so the transport writes to the record
      // targets set above.
      project.recordEnabled = true;
      // project.startPosition goes as the last argument; a failed start stops and restores the
      // controls, with no timer started.
      if (!project.startPlayback(0.0D, false, false, false, project.startPosition)) {
         this.stopPlayback(true);
      } else {
         if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new PollTask(this), 0L, 100L);
         }

      }
   }

   /**
    * Re-enables every effect editor; used on the record paths that leave before the transport
    * changed.
    */
   private void enableEffectDialogs() {
      for (int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         if (SynthManager.windows.get(entry).dialog.getClass() == EffectEditDialog.class) {
            ((EffectEditDialog)SynthManager.windows.get(entry).dialog).setControlsEnabled(true);
         }
      }
   }

   /**
    * Mixes down up to the playhead: waits for render threads, sets the engine length to the
    * playhead value and runs a SaveFileTask in a modal ProgressDialog, with the output folder as
    * task.fileName.
    */
   public final void bounceMix(ExportProgressDialog progress) {
      try {
         while(arrangement.hasRunningThreads()) {
            arrangement.getFirstThread().join();
         }
      } catch (InterruptedException e) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), JOptionPane.ERROR_MESSAGE);
         this.stopPlayback(true);
         return;
      }

      if (progress != null) {
         if (progress.cancelled) {
            this.stopPlayback(false);
            return;
         }

         progress.dispose();
      }

      // The folder defaults to AppSettings.workDir and is replaced by the project file's folder
      // when there is one.
      String folder = AppSettings.workDir;
      if (FileIndex.mainFrame.getFile() != null) {
         folder = FileIndex.mainFrame.getFile().getParent();
      }

      double playhead = arrangement.playhead.value;
      this.project.lengthSeconds = playhead;
      SaveFileTask task;
      (task = new SaveFileTask(this)).fileName = folder;
      ProgressDialog dialog = new ProgressDialog(task, SynthManager.mainWindow);
      // Task and dialog reference each other so the task can report progress; setVisible blocks
      // here because the dialog is modal.
      task.progressDialog = dialog;
      dialog.setLocationRelativeTo(dialog.getOwner());
      dialog.setModal(true);
      dialog.setTitle(Language.get((new ObfuscatedString(new long[]{3575072164881774957L, 4898058666758647608L})).toString()) + (new ObfuscatedString(new long[]{-233512007861820743L, -9097653815282410137L})).toString());
      dialog.setMessage(Language.get((new ObfuscatedString(new long[]{6258156569689174872L, -222363376729564335L})).toString()));
      dialog.setVisible(true);
   }

   /**
    * Runs a FileImportTask on the Swing event thread: directly when already on it, otherwise
    * queued with invokeLater, in which case the caller returns before the import runs.
    */
   public static void loadProjectFile(File file) {
      Runnable task = new FileImportTask(file);
      if (SwingUtilities.isEventDispatchThread()) {
         task.run();
      } else {
         SwingUtilities.invokeLater(task);
      }

   }

   /**
    * Inserts a track at index in engine, timeline and rack, keeping the three aligned, then raises
    * SynthManager.trackCount. flag goes to the engine and rack inserts; load passes true for
    * tracks rebuilt from removed lanes. storeUndo false skips the undo entry.
    */
   public final void addTrack(int index, boolean flag, boolean storeUndo) {
      if (!this.confirmProceed()) {
         return;
      }

      if (storeUndo) {
         // The undo entry records the new track's index before the insert.
         Undo.storeUndo(new Object[]{new SetIntUndo(this, index)}, Language.get(new ObfuscatedString(new long[]{-4453006902751448661L, 8566315717765824846L, 2948008736480582540L}).toString()), (byte)0, 0, null);
      }

      project.insertTrack(index, flag);
      arrangement.insertTrack(index);
      channelPanel.insertStrip(index, flag, this, this, this);
      // The count rises only after all three inserts, so the code below sees the new track in
      // range.
      ++SynthManager.trackCount;
      // The new lane and its header report clicks here, for the start position sync in
      // mouseClicked.
      arrangement.getTrack(index).addMouseListener(this);
      arrangement.getTrack(index).header.addMouseListener(this);
      // Listeners for the track's two slots and for every automation of its effects, as the
      // constructor registers them.
      if (project.getTrack(index).getAutomation(0) != null) {
         project.getTrack(index).getAutomation(0).addAutomationListener(this);
      }

      if (project.getTrack(index).getAutomation(1) != null) {
         project.getTrack(index).getAutomation(1).addAutomationListener(this);
      }

      for(int effect = 0; effect < project.getTrack(index).getEffects().size(); ++effect) {
         if (((EffectPairUndo)project.getTrack(index).getEffects().get(effect)).getCurrentEffect() instanceof AutomationOwnerInterface) {
            AutomationOwnerInterface owner = (AutomationOwnerInterface)((EffectPairUndo)project.getTrack(index).getEffects().get(effect)).getCurrentEffect();

            for(int automation = 0; automation < owner.getNumAutomations(); ++automation) {
               if (owner.getAutomation(automation) != null) {
                  owner.getAutomation(automation).addAutomationListener(this);
               }
            }
         }
      }

      this.selectTrack(index);

      // Open AutomationWindows rebuild their channel list with the new count.
      for(int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         if (SynthManager.windows.get(entry).dialog instanceof AutomationWindow) {
            AutomationWindow window = (AutomationWindow)SynthManager.windows.get(entry).dialog;
            String[] names = new String[SynthManager.trackCount];

            for(int track = 0; track < SynthManager.trackCount; ++track) {
               names[track] = channelPanel.getStrip(track).valueText;
            }

            KnobListener[] knobListeners = new KnobListener[]{channelPanel};
            FocusListener[] focusListeners = new FocusListener[]{this, channelPanel};
            ActionListener[] actionListeners = new ActionListener[]{this};
            window.setChannels(names, knobListeners, focusListeners, actionListeners);
         }
      }

      SynthManager.secondaryWindow.setValues(false, null);
      arrangement.revalidate();
      arrangement.repaint();
      channelPanel.revalidate();
      channelPanel.repaint();
   }

   /**
    * Removes the track at index after confirmProceed, refusing when one track or fewer remain: the
    * track is cleared, removed from engine, timeline and rack, the count is lowered and a
    * neighbouring track is selected.
    */
   public final void removeTrack(int index, boolean storeUndo) {
      if (!this.confirmProceed()) {
         return;
      }

      if (SynthManager.trackCount <= 1) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-255369114529232294L, 712496414199025150L, 6385672451777971624L, 2488568470664222684L, -4255046888130614915L}).toString()), Language.get(new ObfuscatedString(new long[]{-8924326689826038149L, -8289947048232116640L}).toString()), JOptionPane.ERROR_MESSAGE);
         return;
      }

      // Ask before removing a track that another track's effect uses as its sidechain source
      boolean found = false;
      // An effect whose variant equals index and that allows side-chaining is taken as using this
      // track; the user must pick option 0 to go on. Only the first such effect is asked about.
      for(int track = 0; track < SynthManager.trackCount && !found; ++track) {
         for(int effect = 0; effect < project.getTrack(track).getEffects().size() && !found; ++effect) {
            if (((EffectPairUndo)project.getTrack(track).getEffects().get(effect)).getVariant() == index && ((EffectPairUndo)project.getTrack(track).getEffects().get(effect)).getCurrentEffect().allowsSideChaining()) {
               found = true;
               Object[] options = new Object[]{Language.get((new ObfuscatedString(new long[]{6532372001199128515L, -8631888292037574554L})).toString()), Language.get((new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L})).toString())};
               int choice;
               if ((choice = OptionPane.showOptionDialog(Language.get((new ObfuscatedString(new long[]{1951246847911123567L, -4080926631437953595L, 7147989171898147379L, -4765798160841173543L, 692995868218962367L, -4732745482515098926L, 8864104921794379023L})).toString()) + " (" + channelPanel.getStrip(track).valueText + "). " + Language.get((new ObfuscatedString(new long[]{4270632488685329880L, -7946573372373524809L, 2974167050891940389L, 3937051009096424261L})).toString()), Language.get((new ObfuscatedString(new long[]{-7781899844021074966L, -3232764727880621572L})).toString()), 0, 3, null, options, options[0])) == 1) {
                  return;
               }

               if (choice != 0) {
                  return;
               }
            }
         }
      }

      if (storeUndo) {
         boolean hasSidechain = project.getTrack(index).sidechain != null;
         // The undo snapshot holds the clips, whether the track has a sidechain and its name,
         // taken before clearChain.
         NamedClipUndoState undoState = new NamedClipUndoState(this, hasSidechain, channelPanel.getStrip(index).valueText);
         undoState.load(index);
         Undo.storeUndo(new Object[]{undoState}, Language.get((new ObfuscatedString(new long[]{6958758722208218753L, -422570189967848898L, 885430214309808938L, 8445985721373962703L})).toString()), (byte)0, 0, null);
      }

      this.clearChain(index);
      project.removeTrack(index);
      arrangement.removeTrack(index);
      channelPanel.removeStrip(index);
      --SynthManager.trackCount;
      // When called with the selected index, as actionPerformed does: with four tracks, removing
      // index 3 selects 2, and removing index 1 selects the track that moved up into 1.
      if (arrangement.selectedIndex < SynthManager.trackCount) {
         this.selectTrack(index);
      } else {
         this.selectTrack(SynthManager.trackCount - 1);
      }

      for(int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         if (SynthManager.windows.get(entry).dialog instanceof AutomationWindow) {
            AutomationWindow window = (AutomationWindow)SynthManager.windows.get(entry).dialog;
            String[] names = new String[SynthManager.trackCount];

            for(int track = 0; track < SynthManager.trackCount; ++track) {
               names[track] = channelPanel.getStrip(track).valueText;
            }

            KnobListener[] knobListeners = new KnobListener[]{channelPanel};
            FocusListener[] focusListeners = new FocusListener[]{this, channelPanel};
            ActionListener[] actionListeners = new ActionListener[]{this};
            window.setChannels(names, knobListeners, focusListeners, actionListeners);
         }
      }

      SynthManager.secondaryWindow.setValues(false, null);
      // Layout is forced at once so the lane bounds read below reflect the removal.
      arrangement.layeredPane.getLayout().layoutContainer(arrangement.layeredPane);
      arrangement.revalidate();
      arrangement.repaint();
      channelPanel.revalidate();
      channelPanel.repaint();
      Rectangle visibleRect = arrangement.layeredPane.getVisibleRect();

      // Searches upward for the lane whose top is above the visible height while the next lane's
      // top is not, and reloads only that lane.
      for(int track = SynthManager.trackCount - 2; track >= 0; --track) {
         if (arrangement.getTrack(track).getBounds().getY() < visibleRect.getHeight() && arrangement.getTrack(track + 1).getBounds().getY() >= visibleRect.getHeight()) {
            arrangement.getTrack(track).reloadDisplay(true, true, true);
            return;
         }
      }

   }

   /**
    * Edits the sidechain source list of the selected track. Only tracks without a sidechain are
    * offered, numbered by their position among those tracks; on accept the list is rebuilt with
    * real track indexes.
    */
   private void reorderTracks() {
      EffectChain chain = this.project.getTrack(this.arrangement.selectedIndex);
      if (chain.sidechain == null) {
         OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{6868402713873548729L, -6448399695888511380L, 1081508967173340045L, -5075887694802787996L, -4449118167398125950L, -1138218742344152655L})).toString()), Language.get((new ObfuscatedString(new long[]{-8924326689826038149L, -8289947048232116640L})).toString()), JOptionPane.ERROR_MESSAGE);
      } else {
         ColorEntry order = new ColorEntry();
         Vector names = new Vector(0);
         int position = 0;

         for(int track = 0; track < SynthManager.trackCount; ++track) {
            if (this.project.getTrack(track).sidechain == null) {
               names.add(this.channelPanel.getStrip(track).valueText);

               // A track already in the list enters the dialog state with its muted flag at its
               // current position.
               for(int entry = 0; entry < chain.sidechain.targets.size(); ++entry) {
                  if (chain.sidechain.getTarget(entry) == track) {
                     boolean enabled = chain.sidechain.isMuted(entry);
                     order.insert(position, enabled, order.targets.size());
                     break;
                  }
               }

               ++position;
            }
         }

         EffectOrderDialog dialog;
         (dialog = new EffectOrderDialog(order, names, SynthManager.mainWindow)).setLocationRelativeTo(dialog.getOwner());
         dialog.setModal(true);
         dialog.setVisible(true);
         if (dialog.accepted) {
            Undo.storeUndo(new Object[]{chain.sidechain}, Language.get((new ObfuscatedString(new long[]{-7610428667234993872L, 9031415166227002004L, 4270045462628821409L, 4941729665147150554L})).toString()), (byte)0, 0, null);
            chain.sidechain.clear();
            int skipped = 0;

            // skipped counts the sidechain tracks passed so far, turning real indexes back into
            // dialog positions. Example: tracks 0 and 2 plain and 1 a sidechain: dialog position 1
            // matches track 2 since 2 - 1 = 1.
            for(int track = 0; track < SynthManager.trackCount; ++track) {
               if (this.project.getTrack(track).sidechain == null) {
                  for(int entry = 0; entry < dialog.state.targets.size(); ++entry) {
                     if (dialog.state.getTarget(entry) == track - skipped) {
                        chain.sidechain.insert(track, dialog.state.isMuted(entry), chain.sidechain.targets.size());
                        break;
                     }
                  }
               } else {
                  ++skipped;
               }
            }

            // The sidechain's time end becomes the longest track length.
            chain.updateTimeEnd(this.project.getMaxTrackLength());
            this.arrangement.getTrack(this.arrangement.selectedIndex).revalidate();
            this.arrangement.getTrack(this.arrangement.selectedIndex).repaint();
            SynthManager.secondaryWindow.setValues(false, null);
         }
      }
   }


        /**
         * Raises the zoom rate by 1.5, capped at 500000; at the cap every zoom-in control is
         * disabled, and zoom-out is enabled again if it was off. Example: 400000 becomes 600000
         * and is clamped to 500000.
         */
        private void zoomIn() {
            if(ProfileStore.primaryRate.value < 500000.0) {
                ProfileStore.primaryRate.value *= 1.5;
                if(ProfileStore.primaryRate.value >= 500000.0) {
                    ProfileStore.primaryRate.value = 500000.0;
                    super.engine.secondPanel.firstButton.setEnabled(false);
                    super.engine.secondPanel.fifthButton.setEnabled(false);
                    super.engine.secondPanel.sixthButton.setEnabled(false);
                    super.engine.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.zoomInItem.setEnabled(false);
                    controlPanel.zoomInSelectionStartItem.setEnabled(false);
                    controlPanel.zoomInSelectionMiddleItem.setEnabled(false);
                    controlPanel.zoomInSelectionEndItem.setEnabled(false);
                }
                if(!super.engine.secondPanel.secondButton.isEnabled()) {
                    super.engine.secondPanel.secondButton.setEnabled(true);
                    controlPanel.zoomOutItem.setEnabled(true);
                }
                // Mode 0 of scrollToPlayhead is plain zoom; the selection variants below pass 2, 1
                // and 3.
                arrangement.scrollToPlayhead(0, true);
                updateVisibleTimes();
                SynthManager.secondaryWindow.setValues(false, null);
                // A background PostLoadRefresh redraws the lanes at the new scale.
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Divides the rate by 1.5 with a floor of 1. Zoom-in controls come back when they were
         * disabled at the cap, the selection zoom items only when a selection exists. Example: 1.2
         * becomes 0.8, is clamped to 1 and zoom-out is disabled.
         */
        private void zoomOut() {
            if(ProfileStore.primaryRate.value > 1.0) {
                ProfileStore.primaryRate.value /= 1.5;
                if(ProfileStore.primaryRate.value <= 1.0) {
                    ProfileStore.primaryRate.value = 1.0;
                    super.engine.secondPanel.secondButton.setEnabled(false);
                    controlPanel.zoomOutItem.setEnabled(false);
                }
                if(!super.engine.secondPanel.firstButton.isEnabled()) {
                    super.engine.secondPanel.firstButton.setEnabled(true);
                    controlPanel.zoomInItem.setEnabled(true);
                    if(arrangement.dragStart != arrangement.dragEnd) {
                        super.engine.secondPanel.fifthButton.setEnabled(true);
                        super.engine.secondPanel.sixthButton.setEnabled(true);
                        super.engine.secondPanel.seventhButton.setEnabled(true);
                        controlPanel.zoomInSelectionStartItem.setEnabled(true);
                        controlPanel.zoomInSelectionMiddleItem.setEnabled(true);
                        controlPanel.zoomInSelectionEndItem.setEnabled(true);
                    }
                }
                arrangement.scrollToPlayhead(0, false);
                updateVisibleTimes();
                SynthManager.secondaryWindow.setValues(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Zooms in exactly as zoomIn does but scrolls with mode 2; the selection-middle item and
         * the fifth button call it.
         */
        private void setViewModeTwo() {
            if(ProfileStore.primaryRate.value < 500000.0) {
                ProfileStore.primaryRate.value *= 1.5;
                if(ProfileStore.primaryRate.value >= 500000.0) {
                    ProfileStore.primaryRate.value = 500000.0;
                    super.engine.secondPanel.firstButton.setEnabled(false);
                    super.engine.secondPanel.fifthButton.setEnabled(false);
                    super.engine.secondPanel.sixthButton.setEnabled(false);
                    super.engine.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.zoomInItem.setEnabled(false);
                    controlPanel.zoomInSelectionStartItem.setEnabled(false);
                    controlPanel.zoomInSelectionMiddleItem.setEnabled(false);
                    controlPanel.zoomInSelectionEndItem.setEnabled(false);
                }
                if(!super.engine.secondPanel.secondButton.isEnabled()) {
                    super.engine.secondPanel.secondButton.setEnabled(true);
                    controlPanel.zoomOutItem.setEnabled(true);
                }
                arrangement.scrollToPlayhead(2, true);
                updateVisibleTimes();
                SynthManager.secondaryWindow.setValues(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Same zoom step with mode 1; the selection-start item and the sixth button call it.
         */
        private void setViewModeOne() {
            if(ProfileStore.primaryRate.value < 500000.0) {
                ProfileStore.primaryRate.value *= 1.5;
                if(ProfileStore.primaryRate.value >= 500000.0) {
                    ProfileStore.primaryRate.value = 500000.0;
                    super.engine.secondPanel.firstButton.setEnabled(false);
                    super.engine.secondPanel.fifthButton.setEnabled(false);
                    super.engine.secondPanel.sixthButton.setEnabled(false);
                    super.engine.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.zoomInItem.setEnabled(false);
                    controlPanel.zoomInSelectionStartItem.setEnabled(false);
                    controlPanel.zoomInSelectionMiddleItem.setEnabled(false);
                    controlPanel.zoomInSelectionEndItem.setEnabled(false);
                }
                if(!super.engine.secondPanel.secondButton.isEnabled()) {
                    super.engine.secondPanel.secondButton.setEnabled(true);
                    controlPanel.zoomOutItem.setEnabled(true);
                }
                arrangement.scrollToPlayhead(1, true);
                updateVisibleTimes();
                SynthManager.secondaryWindow.setValues(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Same zoom step with mode 3; the selection-end item and the seventh button call it.
         */
        private void setViewModeThree() {
            if(ProfileStore.primaryRate.value < 500000.0) {
                ProfileStore.primaryRate.value *= 1.5;
                if(ProfileStore.primaryRate.value >= 500000.0) {
                    ProfileStore.primaryRate.value = 500000.0;
                    super.engine.secondPanel.firstButton.setEnabled(false);
                    super.engine.secondPanel.fifthButton.setEnabled(false);
                    super.engine.secondPanel.sixthButton.setEnabled(false);
                    super.engine.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.zoomInItem.setEnabled(false);
                    controlPanel.zoomInSelectionStartItem.setEnabled(false);
                    controlPanel.zoomInSelectionMiddleItem.setEnabled(false);
                    controlPanel.zoomInSelectionEndItem.setEnabled(false);
                }
                if(!super.engine.secondPanel.secondButton.isEnabled()) {
                    super.engine.secondPanel.secondButton.setEnabled(true);
                    controlPanel.zoomOutItem.setEnabled(true);
                }
                arrangement.scrollToPlayhead(3, true);
                updateVisibleTimes();
                SynthManager.secondaryWindow.setValues(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Selects the default edit tool, setting the cursor and the fourth panel's marker; the
         * transport is not touched.
         */
        private void stopPlayback() {
            arrangement.setDefaultCursor();
            super.engine.fourthPanel.markDefault();
        }

        /**
         * Selects the select tool: cursor and marker.
         */
        private void startPlayback() {
            arrangement.setSelectCursor();
            super.engine.fourthPanel.markSelect();
        }

        /**
         * Selects the move tool: cursor and marker.
         */
        private void togglePause() {
            arrangement.setMoveCursor();
            super.engine.fourthPanel.markMove();
        }

        /**
         * Selects the draw tool: cursor and marker.
         */
        private void recordToggle() {
            arrangement.setDrawCursor();
            super.engine.fourthPanel.markDraw();
        }

        /**
         * While stopped, a click on the layered pane, a lane, a lane header or a clip copies the
         * playhead's current value into the time display and the engine's start position.
         */
        @Override
        public final void mouseClicked(final MouseEvent event) {
            if (project.playing) return;
            if(event.getSource() == arrangement.layeredPane) {
                update(arrangement.playhead.value);
                project.setStartPosition(arrangement.playhead.value);
                return;
            }
            for (int trackNumber = 0; trackNumber < SynthManager.trackCount; trackNumber++) {
                if (event.getSource() == getTrackData(trackNumber) || event.getSource() == getTrackData(trackNumber).header) {
                    update(arrangement.playhead.value);
                    project.setStartPosition(arrangement.playhead.value);
                } else {
                    for (int clipNumber = 0; clipNumber < getTrackData(trackNumber).clips.size(); clipNumber++) {
                        if (event.getSource() == getTrackData(trackNumber).getClip(clipNumber)) {
                            update(arrangement.playhead.value);
                            project.setStartPosition(arrangement.playhead.value);
                        }
                    }
                }
            }
        }

        @Override
        public final void mouseEntered(final MouseEvent event) {}
        @Override
        public final void mouseExited(final MouseEvent event) {}

        /**
         * Forward and rewind run while their button is held. A right click on a strip's gain or
         * pan knob, its text field or its knob part opens the automation popup for track slot 0 or
         * 1.
         */
        @Override
        public final void mousePressed(final MouseEvent event) {
            if(event.getSource() == super.engine.firstPanel.forwardButton) project.setFastForward(true);
            else if(event.getSource() == super.engine.firstPanel.rewindButton) project.setRewind(true);
            if(!SwingUtilities.isRightMouseButton(event)) return;
            automation = null;
            for(int trackNumber = 0; trackNumber < SynthManager.trackCount; trackNumber++) {
                if(event.getSource() == channelPanel.getStrip(trackNumber).gainKnob || event.getSource() == channelPanel.getStrip
                    (trackNumber).gainKnob.getTextField() || event.getSource() == channelPanel.getStrip(trackNumber).gainKnob.getKnob()) {
                    automation = project.getTrack(trackNumber).getAutomation(0);
                    break;
                }
                else if(event.getSource() == channelPanel.getStrip(trackNumber).panKnob || event.getSource() == channelPanel.getStrip
                    (trackNumber).panKnob.getTextField() || event.getSource() == channelPanel.getStrip(trackNumber).panKnob.getKnob()) {
                    automation = project.getTrack(trackNumber).getAutomation(1);
                    break;
                }
            }
            // Only the item that changes the state is shown: enable for an inactive automation,
            // disable for an active one.
            if(automation != null) {
                editItem.setVisible(!automation.getIsActive());
                disableAutomationItem.setVisible(automation.getIsActive());
                popupMenu.show((Component)event.getSource(), event.getX(), event.getY());
            }
        }

        /**
         * Ends forward or rewind; any other release refreshes the selection controls, enabled only
         * for a non-empty selection, and the time displays.
         */
        @Override
        public final void mouseReleased(final MouseEvent event) {
            if(event.getSource() == super.engine.firstPanel.forwardButton) project.setFastForward(false);
            else if(event.getSource() == super.engine.firstPanel.rewindButton) project.setRewind(false);
            else if(arrangement.dragStart != arrangement.dragEnd) {
                super.engine.secondPanel.setControlsEnabled(true);
                controlPanel.setSpellingEnabled(true);
                updateAutomationTiming();
            }
            else {// released without a drag selection
                super.engine.secondPanel.setControlsEnabled(false);
                controlPanel.setSpellingEnabled(false);
                updateAutomationTiming();
            }
            updateLengthDisplay();
        }

        /**
         * Keeps the strip rack and timeline scrolled together, reloads lanes that scroll into view
         * and moves the ruler, toolbar and status bar offsets with the horizontal scroll.
         */
        @Override
        public final void componentMoved(final ComponentEvent event) {
            // synced scrolling
            if(event.getSource() == channelPanel.stripPane) {// channel pane notifies the right-side panel
                if(!locked) {
                    // locked is set before scrolling, so the componentMoved fired by the other
                    // pane returns without scrolling back.
                    locked = true;
                    Rectangle left = channelPanel.stripPane.getVisibleRect();
                    Rectangle right = arrangement.layeredPane.getVisibleRect();
                    // keep the right panel's horizontal position, follow the vertical one
                    arrangement.layeredPane.scrollRectToVisible(new Rectangle(right.x, left.y, right.width, left.height));
                    locked = false;
                }
            }
            else if(event.getSource() == arrangement.layeredPane) {
                final Rectangle rightOnly = arrangement.layeredPane.getVisibleRect();
                // super.position holds the last seen top-left, so the track reloads below only run
                // when the vertical position actually changed.
                if(rightOnly.getY() != super.position.y) {// not the same position as last recorded
                    if(!locked) {
                        locked = true;
                        channelPanel.stripPane.scrollRectToVisible(new Rectangle(0, (int)rightOnly.getY(), 1, (int)rightOnly.getHeight()));
                        locked = false;
                    }
                    // have scrolled up and down
                    for(int trackNumber = 0; trackNumber < SynthManager.trackCount; trackNumber++) {
                        final Rectangle leftOnly;
                        // Lanes whose bottom was above the old top but reaches the new top, and
                        // lanes whose top was below the old bottom but above the new bottom, are
                        // reloaded.
                        if(((leftOnly = getTrackData(trackNumber).getVisibleRect()).getY() + leftOnly.height < super.position.y) && leftOnly.getY() +
                            leftOnly.height >= rightOnly.getY()) {
                            // track scrolled into view from above
                            getTrackData(trackNumber).reloadDisplay(false, true, false);
                        }
                        if((leftOnly.getY() > super.position.y + rightOnly.height) && (leftOnly.getY() < rightOnly.getY() + rightOnly.height)) {
                            // track scrolled into view from below
                            getTrackData(trackNumber).reloadDisplay(false, true, false);
                        }
                    }
                    // Stored after the loop because the tests above compare against the previous
                    // top.
                    super.position.y = (int)rightOnly.getY();
                }
                if(rightOnly.getX() != super.position.x) {// X position has changed
                    // All lanes reload only when the view has moved more than one width from where
                    // they were last reloaded, kept in selectedIndex. Example: width 800 and last
                    // reload at 0: x 500 reloads nothing, x 900 reloads all and stores 900.
                    if((rightOnly.getX() > selectedIndex + rightOnly.width) || (rightOnly.getX() < selectedIndex - rightOnly.width)) {
                        for(int trackNumber = 0; trackNumber < SynthManager.trackCount; trackNumber++) {
                            getTrackData(trackNumber).reloadDisplay(false, true, false);
                        }
                        selectedIndex = (int)rightOnly.getX();
                    }
                    super.position.x = (int)rightOnly.getX();
                    // Offset in timeline units is x divided by the zoom rate, e.g. x 1500 at rate
                    // 100 gives 15; the same value goes to all three header panels.
                    final double time = rightOnly.getX() / ProfileStore.primaryRate.value; // pixel offset converted by the time scale
                    arrangement.toolBar.offset = time;
                    arrangement.toolBar.revalidate();
                    arrangement.toolBar.repaint();
                    final double reply = rightOnly.getX() / ProfileStore.primaryRate.value;
                    arrangement.ruler.offset = reply;
                    arrangement.ruler.revalidate();
                    arrangement.ruler.repaint();
                    final double answer = rightOnly.getX() / ProfileStore.primaryRate.value;
                    arrangement.statusBar.offset = answer;
                    arrangement.statusBar.revalidate();
                    arrangement.statusBar.repaint();
                    updateVisibleTimes();
                }
                // Clips with state that overlap the view call saveAll: those starting inside it,
                // ending inside it, or covering its whole width.
                for(int trackNumber = 0; trackNumber < SynthManager.trackCount; trackNumber++) {
                    for(int clipNumber = 0; clipNumber < getTrackData(trackNumber).clips.size(); clipNumber++) {
                        if(getTrackData(trackNumber).getClip(clipNumber).getState() != null) {
                            final Rectangle clipBounds = ((JComponent)getTrackData(trackNumber).getClip(clipNumber)).getBounds();
                            if(((clipBounds.getX() > rightOnly.getX()) && (clipBounds.getX() < rightOnly.getX() + rightOnly.width))
                                || (((clipBounds.getX() + clipBounds.width) > rightOnly.getX()) && (clipBounds.getX() + clipBounds.width < rightOnly.getX() +
                                rightOnly.width)) || ((clipBounds.getX() <= rightOnly.getX()) && (clipBounds.getX() + clipBounds.width >= rightOnly
                                .getX() + rightOnly.width))) {
                                // clip overlaps the visible area
                                getTrackData(trackNumber).getClip(clipNumber).saveAll();
                            }
                        }
                    }
                }
                // The flag is set before the refresh thread starts, as load and reorderTracks also
                // do.
                RenderState.running = true;
                final Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        @Override
        public final void componentResized(final ComponentEvent event) {}

        @Override
        public final void componentShown(final ComponentEvent event) {}

        @Override
        public final void componentHidden(final ComponentEvent event) {}


	/**
	 * Focus on a strip control selects that strip's track and scrolls the timeline so the
	 * control's height is in view; focus on an AutomationWindow channel control selects its track.
	 */
	@Override
	public final void focusGained(FocusEvent mouseEvent) {
		for (int index = 0; index < SynthManager.trackCount; ++index) {
			if (mouseEvent.getSource() == this.channelPanel.getStrip(index).valueField || mouseEvent.getSource() == this.channelPanel.getStrip(index).gainKnob.getKnob() || mouseEvent.getSource() == this.channelPanel.getStrip(index).gainKnob.getTextField() || mouseEvent.getSource() == this.channelPanel.getStrip(index).panKnob.getKnob() || mouseEvent.getSource() == this.channelPanel.getStrip(index).panKnob.getTextField() || mouseEvent.getSource() == this.channelPanel.getStrip(index).firstButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).secondButton
				|| mouseEvent.getSource() == this.channelPanel.getStrip(index).thirdButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).presetCombo || mouseEvent.getSource() == this.channelPanel.getStrip(index).presetButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).arrowButton || mouseEvent.getSource() == this.channelPanel.getStrip(index).modePanel.leftButton
				|| mouseEvent.getSource() == this.channelPanel.getStrip(index).modePanel.rightButton) {
				if (mouseEvent.getSource() instanceof Component) {
					// The focused strip control is remembered in the rack.
					this.channelPanel.initialFocus = (Component)mouseEvent.getSource();
				}
				if (this.arrangement.selectedIndex != index) {
					this.selectTrack(index);
				}
				if (mouseEvent.getSource() instanceof JComponent) {
					// Vertical positions are the lane's y plus the control's y inside its strip;
					// the requested width spans the current view.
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
					if (sourceY + sourceHeight > visibleRect.y + visibleRect.height) {
						this.arrangement.scrollPane.scrollRectToVisible(new Rectangle(viewX, trackY + sourceY + sourceHeight, viewX + viewWidth, sourceHeight));
					}
				}
				return;
			}
		}
		for (int index2 = 0; index2 < SynthManager.windows.size(); ++index2) {
			if (!(SynthManager.windows.get(index2).dialog instanceof AutomationWindow)) continue;
			AutomationWindow automationWindow = (AutomationWindow)SynthManager.windows.get(index2).dialog;
			for (int index3 = 0; index3 < SynthManager.trackCount; ++index3) {
				if (mouseEvent.getSource() != automationWindow.getChannel(index3).textField && mouseEvent.getSource() != automationWindow.getChannel(index3).envgp.leftButton && mouseEvent.getSource() != automationWindow.getChannel(index3).envgp.rightButton && mouseEvent.getSource() != automationWindow.getChannel(index3).gaink.getTextField() && mouseEvent.getSource() != automationWindow.getChannel(index3).gaink.getKnob() && mouseEvent.getSource() != automationWindow.getChannel(index3).levelk.getTextField() && mouseEvent.getSource() != automationWindow.getChannel(index3).levelk.getKnob() && mouseEvent.getSource() != automationWindow.getChannel(index3).editb && mouseEvent.getSource() != automationWindow.getChannel(index3).ampb && mouseEvent.getSource() != automationWindow.getChannel(index3).effb) {
					continue;
				}
				if (this.arrangement.selectedIndex != index3) {
					this.selectTrack(index3);
				}
			}
		}
	}

	/**
	 * Commits a track name typed in a strip field or an AutomationWindow channel field: unchanged
	 * text does nothing; otherwise an undo snapshot of the strip is stored, the name set, the
	 * track selected and the secondary window told.
	 */
	@Override
	public final void focusLost(FocusEvent mouseEvent) {
		for (int index = 0; index < SynthManager.trackCount; ++index) {
			if (mouseEvent.getSource() != this.channelPanel.getStrip(index).valueField) continue;
			if (this.channelPanel.getStrip(index).valueText.equals(this.channelPanel.getStrip(index).valueField.getText())) {
				return;
			}
			Undo.storeUndo(new Object[] {this.channelPanel.getStrip(index)}, Language.get(new ObfuscatedString(new long[] {-4343105727931097611L, 3386462923423202500L, -2080857247184902602L}).toString()), (byte)0, 0, null);
			this.channelPanel.getStrip(index).setValueText(this.channelPanel.getStrip(index).valueField.getText());
			this.selectTrack(index);
			// Only the first AutomationWindow gets the new name; an index outside its controls is
			// logged.
			for (int index2 = 0; index2 < SynthManager.windows.size(); ++index2) {
				if (!(SynthManager.windows.get(index2).dialog instanceof AutomationWindow)) continue;
				AutomationWindow automationWindow = (AutomationWindow)SynthManager.windows.get(index2).dialog;
				String text = this.channelPanel.getStrip(index).valueField.getText();
				if (index >= 0 && index < automationWindow.controls.size()) {
					((ControlPanel3)automationWindow.controls.get(index)).setText2(text);
				} else {
					Debug.print(new ObfuscatedString(new long[] {2487945987525044764L, -8320462513820328327L, -7443325337816885916L, 4668095945097947046L, -2809140360955303164L, -2377533216550262320L, -8785069902348656223L, -2476317366833868805L}).toString());
				}
				break;
			}
			SynthManager.secondaryWindow.setValues(false, null);
			return;
		}
		for (int index = 0; index < SynthManager.windows.size(); ++index) {
			if (!(SynthManager.windows.get(index).dialog instanceof AutomationWindow)) continue;
			AutomationWindow automationWindow = (AutomationWindow)SynthManager.windows.get(index).dialog;
			for (int index2 = 0; index2 < SynthManager.trackCount; ++index2) {
				if (mouseEvent.getSource() != automationWindow.getChannel(index2).textField) continue;
				if (this.channelPanel.getStrip(index2).valueText.equals(automationWindow.getChannel(index2).textField.getText())) {
					return;
				}
				Undo.storeUndo(new Object[] {this.channelPanel.getStrip(index2)}, Language.get(new ObfuscatedString(new long[] {-4343105727931097611L, 3386462923423202500L, -2080857247184902602L}).toString()), (byte)0, 0, null);
				this.channelPanel.getStrip(index2).setValueText(automationWindow.getChannel(index2).textField.getText());
				this.selectTrack(index2);
				SynthManager.secondaryWindow.setValues(false, null);
				return;
			}
		}
	}

	/**
	 * Writes in a fixed order: engine, inherited state, strips, arrangement, the horizontal reload
	 * mark and the group list. load reads the same order; the first failing part returns false and
	 * the rest is not written.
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

	/**
	 * Reads the sections save writes, in the same order, then rebuilds what depends on them:
	 * converted lanes, scroll positions, edit tool, input device links, strip presets, automation
	 * listeners, clip marks, header offsets and group colors, and finally starts a refresh thread.
	 * Returns false at the first failing section.
	 */
	public final boolean load(ReadInterface read, File file, ProgressDialog progressDialog) {
		// The missing-file list is cleared before clips are read.
		AudioClip.missingFiles.removeAllElements();
		// Automation events raised while the engine reads store no undo, because
		// automationActivated checks dirty.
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
		// Group data is read only for version numbers above 5.03; removed-lane conversion happens
		// only from 7.12 on.
		if (Version.VERSION_NUMBER > 5.03 && !this.arrangement.lanes.read(read)) {
			return false;
		}
		if (Version.VERSION_NUMBER >= 7.12) {
			// lanes flagged as removed are turned into new tracks
			boolean addedTrack = false;
			for (int index = 0; index < this.arrangement.lanes.size(); ++index) {
				if (!((ColorEntry)this.arrangement.lanes.get(index)).removed) continue;
				int trackIndex = SynthManager.trackCount;
				// The new track is appended at the current count with flag true and no undo, then
				// takes the lane's sidechain data, gain, pan, effects and name.
				this.addTrack(trackIndex, true, false);
				this.project.getTrack(SynthManager.trackCount - 1).sidechain.copyFrom((ColorEntry)this.arrangement.lanes.get(index));
				float value = ((ColorEntry)this.arrangement.lanes.get(index)).settings.gain;
				this.channelPanel.getStrip(trackIndex).onValueChanged(value, true);
				this.channelPanel.getStrip(trackIndex).lastGain = value;
				this.project.getTrack(trackIndex).onValueChanged(value, false);
				value = ((ColorEntry)this.arrangement.lanes.get(index)).settings.pan;
				this.channelPanel.getStrip(trackIndex).onValueChanged2(value, true);
				this.channelPanel.getStrip(trackIndex).lastPan = value;
				this.project.getTrack(trackIndex).onValueChanged2(value, false);
				// Effects move from lane to track by inserting at 0 from last to first, which
				// keeps their order: for A,B, B is inserted, then A before it, giving A,B.
				for (int index2 = ((ColorEntry)this.arrangement.lanes.get(index)).settings.effects.size() - 1; index2 >= 0; --index2) {
					this.project.getTrack(trackIndex).getEffects().insertElementAt((EffectPairUndo)((ColorEntry)this.arrangement.lanes.get(index)).settings.effects.get(index2), 0);
					((ColorEntry)this.arrangement.lanes.get(index)).settings.effects.remove(index2);
				}
				this.channelPanel.getStrip(trackIndex).setPresets(this.project.getTrack(trackIndex).getEffects(), 0);
				this.channelPanel.getStrip(trackIndex).setValueText(((ColorEntry)this.arrangement.lanes.get(index)).settings.name);
				addedTrack = true;
			}
			// Removed lanes are deleted from the end so earlier indexes stay valid.
			for (int index3 = this.arrangement.lanes.size() - 1; index3 >= 0; --index3) {
				if (!((ColorEntry)this.arrangement.lanes.get(index3)).removed) continue;
				this.arrangement.lanes.remove(index3);
			}
			if (addedTrack) {
				SynthManager.secondaryWindow.setValues(false, null);
			}
		}
		// selectedIndex holds the saved horizontal position, super.position.y the vertical one.
		this.arrangement.scrollPane.scrollRectToVisible(new Rectangle(this.selectedIndex, super.position.y, this.arrangement.scrollPane.getVisibleRect().width, this.arrangement.scrollPane.getVisibleRect().height));
		this.channelPanel.stripPane.scrollRectToVisible(new Rectangle(0, super.position.y, 1, super.position.y + 1));
		this.update(this.arrangement.playhead.value);
		this.project.setStartPosition(this.arrangement.playhead.value);
		// Edit tool codes 0 to 3 pick default, select, move and draw; any other value falls back
		// to default.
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
		this.updateLengthDisplay();
		this.updateVisibleTimes();
		this.updateAutomationTiming();
		// Each track's input settings are linked to the last matching input device, whose index
		// goes to setNumChannels; with no match the device count is passed. Skipped when
		// inputDevices is null.
		for (int index = 0; index < SynthManager.trackCount && this.project.inputDevices != null; ++index) {
			boolean found = false;
			for (int index4 = 0; index4 < this.project.inputDevices.length; ++index4) {
				if (!this.project.getTrack(index).settings.matches(this.project.inputDevices[index4])) continue;
				this.project.getTrack(index).settings.setNumChannels(index4);
				found = true;
			}
			if (found) continue;
			this.project.getTrack(index).settings.setNumChannels(this.project.inputDevices.length);
		}
		// The state boxes follow the selected track's strip buttons.
		this.controlPanel.muteBox.setState(this.channelPanel.getStrip(this.arrangement.selectedIndex).firstPressed);
		this.controlPanel.soloBox.setState(this.channelPanel.getStrip(this.arrangement.selectedIndex).secondPressed);
		this.controlPanel.recordBox.setState(this.channelPanel.getStrip(this.arrangement.selectedIndex).thirdPressed);
		this.controlPanel.realtimeBox.setState(this.project.getTrack(this.arrangement.selectedIndex).realtime);
		int index = this.arrangement.selectedIndex;
		for (int index5 = 0; index5 < SynthManager.trackCount; ++index5) {
			this.channelPanel.getStrip(index5).setPresets(this.project.getTrack(index5).getEffects(), 0);
			// Each combo shows the automation at the track's selected index among its own slots.
			this.channelPanel.getStrip(index5).updateAutomations(this.project.getTrack(index5), this.project.getTrack(index5).getAutomation(this.project.getTrack(index5).selected));
			// Both variants of every effect pair (getEffect 0 and 1) get their automations
			// registered, while addTrack registers those of the current effect.
			this.project.getTrack(index5).getAutomation(0).addAutomationListener(this);
			this.project.getTrack(index5).getAutomation(1).addAutomationListener(this);
			for (int index6 = 0; index6 < this.project.getTrack(index5).getEffects().size(); ++index6) {
				if (((EffectPairUndo)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)0) instanceof AutomationOwnerInterface) {
					AutomationOwnerInterface automationOwnerInterface = (AutomationOwnerInterface)((EffectPairUndo)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)0);
					for (int index7 = 0; index7 < automationOwnerInterface.getNumAutomations(); ++index7) {
						if (automationOwnerInterface.getAutomation(index7) == null) continue;
						automationOwnerInterface.getAutomation(index7).addAutomationListener(this);
					}
				}
				if (!(((EffectPairUndo)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)1) instanceof AutomationOwnerInterface)) continue;
				AutomationOwnerInterface automationOwnerInterface = (AutomationOwnerInterface)((EffectPairUndo)this.project.getTrack(index5).getEffects().get(index6)).getEffect((byte)1);
				for (int index8 = 0; index8 < automationOwnerInterface.getNumAutomations(); ++index8) {
					if (automationOwnerInterface.getAutomation(index8) == null) continue;
					automationOwnerInterface.getAutomation(index8).addAutomationListener(this);
				}
			}
		}
		this.selectTrack(index);
		// Every clip's inverted mark is cleared, then the first clip of the selected track is
		// marked; the undo handler and the clip boxes read this mark.
		for (int index9 = 0; index9 < SynthManager.trackCount; ++index9) {
			for (int index10 = 0; index10 < this.arrangement.getTrack(index9).clips.size(); ++index10) {
				this.arrangement.getTrack(index9).getClip(index10).setInverted(false);
			}
		}
		if (this.arrangement.getTrack(index).clips.size() > 0 && this.arrangement.getTrack(index).getClip(0) != null) {
			this.arrangement.getTrack(index).getClip(0).setInverted(true);
		}
		AppController appController = this.arrangement.getSelectedClip();
		if (appController != null && appController.getState() != null) {
			this.controlPanel.clipMuteBox.setState(appController.isSolo());
			this.controlPanel.clipLockBox.setState(appController.isSoloFlag());
		}
		Rectangle rectangle = this.arrangement.scrollPane.getVisibleRect();
		// The rack follows the timeline's vertical scroll.
		rectangle.setBounds(0, (int)rectangle.getY(), 1, (int)rectangle.getHeight());
		this.channelPanel.stripPane.scrollRectToVisible(rectangle);
		// Header offsets come from the saved x, as componentMoved computes them.
		this.arrangement.toolBar.offset = super.position.x / ProfileStore.primaryRate.value;
		this.arrangement.toolBar.revalidate();
		this.arrangement.toolBar.repaint();
		this.arrangement.ruler.offset = super.position.x / ProfileStore.primaryRate.value;
		this.arrangement.ruler.revalidate();
		this.arrangement.ruler.repaint();
		this.arrangement.statusBar.offset = super.position.x / ProfileStore.primaryRate.value;
		this.arrangement.statusBar.revalidate();
		this.arrangement.statusBar.repaint();
		this.updateVisibleTimes();
		// Group colors per strip, built as in the group dialog handler.
		for (int index11 = 0; index11 < SynthManager.trackCount; ++index11) {
			Vector vector = new Vector<Object>(0);
			vector.removeAllElements();
			for (int index12 = 0; index12 < this.arrangement.lanes.size(); ++index12) {
				for (int index13 = 0; index13 < ((ColorEntry)this.arrangement.lanes.get(index12)).targets.size(); ++index13) {
					if (((ColorEntry)this.arrangement.lanes.get(index12)).getTarget(index13) != index11) continue;
					vector.add(((ColorEntry)this.arrangement.lanes.get(index12)).color);
				}
			}
			this.channelPanel.getStrip(index11).setColors(vector);
		}
		RenderState.running = true;
		Thread thread = new Thread(new PostLoadRefresh(this.arrangement));
		thread.setName(new ObfuscatedString(new long[] {8967234724563901505L, -8022312406308478877L, -8393402045431097378L}).toString());
		thread.start();
		return true;
	}

	/**
	 * false when the engine refuses to close or isAllTracksAvailable returns false; the second is
	 * not asked when the first fails.
	 */
	public final boolean canClose() {
		if (!this.project.close()) {
			return false;
		}
		if (!this.arrangement.isAllTracksAvailable()) {
			return false;
		}
		return true;
	}

	/**
	 * Publishes the visible range times 1000: the left edge to setLimit, the right edge to
	 * setStart and the width to setEnd. Example: x 200, width 400 and rate 100 give 2000, 6000 and
	 * 4000.
	 */
	@Override
	public final void updateVisibleTimes() {
		Rectangle rectangle = this.arrangement.scrollPane.getVisibleRect();
		super.engine.setLimit((long)(rectangle.getX() * 1000.0 / ProfileStore.primaryRate.value));
		super.engine.setStart((long)((rectangle.getX() + (double)rectangle.width) * 1000.0 / ProfileStore.primaryRate.value));
		super.engine.setEnd((long)(1000.0 * (double)rectangle.width / ProfileStore.primaryRate.value));
	}

	/**
	 * Shortest track length, longest length and their difference, each times 1000 and truncated to
	 * long.
	 */
	@Override
	public final void updateLengthDisplay() {
		super.engine.setDuration((long)(this.arrangement.getMinTrackLength() * 1000.0));
		super.engine.setOffset((long)(this.arrangement.getMaxLength() * 1000.0));
		super.engine.setDelay((long)(1000.0 * (this.arrangement.getMaxLength() - this.arrangement.getMinTrackLength())));
	}


	/**
	 * Selection start, end and length times 1000; a right-to-left selection gives a negative
	 * length.
	 */
	public final void updateAutomationTiming()
	{
		super.engine.setMinimum((long)(arrangement.dragStart * 1000.0D));
		super.engine.setMaximum((long)(arrangement.dragEnd * 1000.0D));
		super.engine.setStep((long)((arrangement.dragEnd - arrangement.dragStart) * 1000.0D));
	}

	/**
	 * arrangement.moveTrackUp decides whether the move is possible; only then are strips, engine
	 * tracks and group targets moved the same way. The undo entry is stored after the move with
	 * index - 1, the track's new position.
	 */
	public final void moveTrackUp(int index)
	{
		if (arrangement.moveTrackUp(index))
		{
			channelPanel.moveStripLeft(index);
			project.moveTrackUp(index);
			for (int i = 0; i < arrangement.lanes.size(); i++)
				((ColorEntry)arrangement.lanes.get(i)).onTrackMovedUp(index);

			SynthManager.secondaryWindow.setValues(false, null);
			Undo.storeUndo(new Object[] { new IntSettingUndoAlt(this, index - 1) }, Language.get(new ObfuscatedString(new long[] { -3785457299690527317L, 7903617250220946019L, -9097787111953644780L }).toString()), (byte)0, 0, null);

			// Refresh the channel names shown in open automation windows
			for (int i = 0; i < SynthManager.windows.size(); i++)
			{
				if (!(SynthManager.windows.get(i).dialog instanceof AutomationWindow))
					continue;

				AutomationWindow window = (AutomationWindow)SynthManager.windows.get(i).dialog;
				// One name for each strip index from 0 to SynthManager.trackCount - 1.
				String[] names = new String[SynthManager.trackCount];
				for (int j = 0; j < SynthManager.trackCount; j++)
					names[j] = channelPanel.getStrip(j).valueText;

				window.setChannels(names, new KnobListener[] { channelPanel }, new FocusListener[] { this, channelPanel }, new ActionListener[] { this });
			}
		}
	}

	/**
	 * Mirror of moveTrackUp; the undo entry records track + 1, the track's new position.
	 */
	public final void moveTrackDown(int track)
	{
		if (arrangement.moveTrackDown(track))
		{
			channelPanel.moveStripRight(track);
			project.moveTrackDown(track);

			for (int i = 0; i < arrangement.lanes.size(); i++)
				((ColorEntry)arrangement.lanes.get(i)).onTrackMovedDown(track);

			SynthManager.secondaryWindow.setValues(false, null);
			Undo.storeUndo(new Object[] { new IntSettingUndo(this, track + 1) }, Language.get(new ObfuscatedString(new long[] { -3785457299690527317L, 7903617250220946019L, -9097787111953644780L }).toString()), (byte)0, 0, null);

			for (int i = 0; i < SynthManager.windows.size(); i++)
			{
				if (!(SynthManager.windows.get(i).dialog instanceof AutomationWindow))
					continue;

				AutomationWindow window = (AutomationWindow)SynthManager.windows.get(i).dialog;
				String[] names = new String[SynthManager.trackCount];
				for (int j = 0; j < SynthManager.trackCount; j++)
					names[j] = channelPanel.getStrip(j).valueText;

				window.setChannels(names, new KnobListener[] { channelPanel }, new FocusListener[] { this, channelPanel }, new ActionListener[] { this });
			}
		}
	}

	/**
	 * Empties a track in place: clips and effects removed, gain and pan 0, mute, solo and record
	 * switched off without undo, automations deactivated, volume and pan curves cut back to two
	 * points and the sidechain reset.
	 */
	private void clearChain(int track)
	{
		for (int i = arrangement.getTrack(track).clips.size() - 1; i >= 0; i--)
		{
			arrangement.getTrack(track).removeClip(arrangement.getTrack(track).getClip(i));
			// Clips go from last to first, and the engine is told each removed index.
			project.setTrackChannel(track, i);
		}

		for (int i = project.getTrack(track).getEffects().size() - 1; i >= 0; i--)
			project.getTrack(track).getEffects().remove(i);

		channelPanel.getStrip(track).setPresets(project.getTrack(track).getEffects(), -1);
		channelPanel.getStrip(track).onValueChanged(0.0F, true);
		channelPanel.getStrip(track).lastGain = 0.0F;
		project.getTrack(track).onValueChanged(0.0F, false);
		channelPanel.getStrip(track).onValueChanged2(0.0F, true);
		channelPanel.getStrip(track).lastPan = 0.0F;
		project.getTrack(track).onValueChanged2(0.0F, false);
		// The toggles get false so they store no undo; callers store their own snapshot.
		if (channelPanel.getStrip(track).firstPressed)
			applyMuteState(track, false);

		if (channelPanel.getStrip(track).secondPressed)
			applySoloState(track, false);

		if (channelPanel.getStrip(track).thirdPressed)
			applyRecordState(track, false);

		for (int i = 0; i < project.getTrack(track).getNumAutomations(); i++)
			project.getTrack(track).getAutomation(i).setIsActive(false, true);

		channelPanel.getStrip(track).updateAutomations(project.getTrack(track), null);

		// Reduce the volume and pan automations to their two end points at default values
		Automation volumeAutomation = project.getTrack(track).getAutomation(0);
		// Removes every point between the first and the last: with 5 points, indexes 3, 2 and 1
		// go. At least two points are needed, since get(1) follows. Volume ends flat at 0.5 and
		// pan at 0.
		for (int i = volumeAutomation.size() - 2; i > 0; i--)
			volumeAutomation.remove(i);

		volumeAutomation.get(0).setY(0.5F);
		volumeAutomation.get(1).setY(0.5F);

		Automation panAutomation = project.getTrack(track).getAutomation(1);
		for (int i = panAutomation.size() - 2; i > 0; i--)
			panAutomation.remove(i);

		panAutomation.get(0).setY(0.0F);
		panAutomation.get(1).setY(0.0F);

		AutomationLane lane = arrangement.getTrack(track);
		lane.envelope.setVisible(false);

		if (project.getTrack(track).sidechain != null)
			project.getTrack(track).sidechain.reset();

		for (int i = 0; i < SynthManager.windows.size(); i++)
		{
			if (!(SynthManager.windows.get(i).dialog instanceof AutomationWindow))
				continue;

			AutomationWindow window = (AutomationWindow)SynthManager.windows.get(i).dialog;
			String[] names = new String[SynthManager.trackCount];
			for (int j = 0; j < SynthManager.trackCount; j++)
				names[j] = channelPanel.getStrip(j).valueText;

			window.setChannels(names, new KnobListener[] { channelPanel }, new FocusListener[] { this, channelPanel }, new ActionListener[] { this });
		}
	}

	/**
	 * Opens a RadioChoiceDialog for the effect selected in the strip's combo; refused while the
	 * engine plays and the selected track is realtime.
	 */
	private void editEffect(int position)
	{
		if ((project.playing) && (project.getTrack(arrangement.selectedIndex).realtime))
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L }).toString()), Language.get(new ObfuscatedString(new long[] { -1573647028872588234L, 2171785133097735488L }).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}

		int index = channelPanel.getStrip(position).presetCombo.getSelectedIndex();
		if ((index >= project.getTrack(position).getEffects().size()) || (index < 0))
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -3806216040232393432L, -2397229231718795845L, -5574321150497179615L, -7267741781804036112L }).toString()), Language.get(new ObfuscatedString(new long[] { -2541022605135566823L, -1202415171072091726L }).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}

		EffectPairUndo pair = (EffectPairUndo)project.getTrack(position).getEffects().get(index);

		RadioChoiceDialog window = new RadioChoiceDialog(pair, 0, (byte)1, SynthManager.mainWindow);
		window.setLocationRelativeTo(window.getOwner());
		window.setVisible(true);

		if (window.confirmed)
			SynthManager.secondaryWindow.setValues(false, new int[] { position });
	}

	/**
	 * Handles a preset combo change: selects the track and enables the preset button only when the
	 * combo index names an effect, rebuilding the list with it selected.
	 */
	private void selectEffect(int track)
	{
		selectTrack(track);

		int index = channelPanel.getStrip(track).presetCombo.getSelectedIndex();

		if ((index >= project.getTrack(track).getEffects().size()) || (index < 0))
		{
			channelPanel.getStrip(track).presetButton.setEnabled(false);
			return;
		}

		channelPanel.getStrip(track).setPresets(project.getTrack(track).getEffects(), index);

		getTrackData(track).revalidate();
		getTrackData(track).repaint();
		channelPanel.getStrip(track).presetButton.setEnabled(true);
	}

	/**
	 * Opens the editor of an existing effect: the one at slot, or the combo selection when slot is
	 * negative. VST effects use their own editor; others reuse an open EffectEditDialog or get a
	 * panel built reflectively from their registered decoder class.
	 */
	private void insertEffect(int track, int slot)
	{
		EffectPairUndo pair;
		int index = slot;
		selectTrack(track);

		if (index < 0)
		{
			index = channelPanel.getStrip(track).presetCombo.getSelectedIndex();
			if ((index >= project.getTrack(track).getEffects().size()) || (index < 0))
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -3806216040232393432L, -2397229231718795845L, -5574321150497179615L, -7267741781804036112L }).toString()), Language.get(new ObfuscatedString(new long[] { -2541022605135566823L, -1202415171072091726L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		pair = (EffectPairUndo)project.getTrack(track).getEffects().get(index);

		if ((pair.getCurrentEffect() instanceof VSTEffect))
		{
			// With AppSettings.checkUpdates set the editor dialog is used directly; otherwise the
			// plugin's own editor is tried and the dialog shown only when openEditor returns 1.
			if (AppSettings.checkUpdates)
			{
				VSTEffectEditorDialog dialog = new VSTEffectEditorDialog(SynthManager.mainWindow, (VSTEffect)pair.getCurrentEffect());
				dialog.setVisible(true);
			}
			else if (((VSTEffect)pair.getCurrentEffect()).openEditor() == 1)
			{
				VSTEffectEditorDialog dialog = new VSTEffectEditorDialog(SynthManager.mainWindow, (VSTEffect)pair.getCurrentEffect());
				dialog.setVisible(true);
			}
			return;
		}

		// Bring an already open editor for this effect to the front
		for (int i = 0; i < SynthManager.windows.size(); i++)
		{
			if ((!SynthManager.windows.get(i).dialog.getClass().equals(EffectEditDialog.class)) || (pair != ((EffectEditDialog)SynthManager.windows.get(i).dialog).effect))
				continue;

			SynthManager.windows.get(i).dialog.requestFocus();
			return;
		}

		int effectIndex = -1;
		// The effect type is found by comparing the encoder's declaring class name with the
		// effect's class name, ignoring case.
		for (int i = 0; i < ItemHolder.items.size(); i++)
		{
			if (!((EncoderEntry)ItemHolder.items.get(i)).encoderConstructor.getDeclaringClass().getCanonicalName().toLowerCase().equals(pair.getCurrentEffect().getClass().getCanonicalName().toLowerCase()))
				continue;

			effectIndex = i;
			break;
		}

		if (effectIndex == -1)
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 2142872356401380490L, 1202109587067407124L, -5754149051475155382L, 2209065434647246821L }).toString()), Language.get(new ObfuscatedString(new long[] { -3760030079267743185L, 7133149505514185722L }).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}

		try
		{
			EncoderEntry item = (EncoderEntry)ItemHolder.items.get(effectIndex);
			ClassLoader loader = item.classLoader;
			// The panel class needs a constructor taking the effect's runtime class and the
			// format's class.
			Class<?> clazz = loader.loadClass(item.decoderConstructor.getName());
			Object[] args = { pair.getCurrentEffect(), project.format };
			pair.setPanel((EffectPanelInterface)clazz.getConstructor(new Class[] { args[0].getClass(), args[1].getClass() }).newInstance(args));

			String[] taskNames = null;
			if (pair.getCurrentEffect().allowsSideChaining())
			{
				taskNames = new String[SynthManager.trackCount];
				for (int i = 0; i < SynthManager.trackCount; i++)
					taskNames[i] = channelPanel.getStrip(i).valueText;
			}

			EffectEditDialog dialog = new EffectEditDialog(channelPanel.getStrip(arrangement.selectedIndex).valueText, pair, taskNames, null, channelPanel.getStrip(arrangement.selectedIndex).presetCombo, false, 0, arrangement.selectedIndex, (byte)0, (SelectionListener)SynthManager.secondaryWindow, SynthManager.mainWindow);

			// Controls start disabled while the engine plays a realtime selected track, as
			// startPlayback does.
			if ((project.playing) && (project.getTrack(arrangement.selectedIndex).realtime))
				dialog.setControlsEnabled(false);

			dialog.setLocationRelativeTo(dialog.getOwner());
			dialog.setVisible(true);

			// The listener is added after setVisible; windowClosed removes the dialog from
			// SynthManager.windows.
			dialog.addWindowListener(this);
			SynthManager.windows.add(new DialogEntry(dialog, (byte)0));
			return;
		}
		catch (IllegalArgumentException|IllegalAccessException|InvocationTargetException|InstantiationException|ClassNotFoundException|NoSuchMethodException ex)
		{
			Debug.print(new ObfuscatedString(new long[] { 5511346856088616765L, 6615961089112635966L, 5123546520364353877L, 4032216345549199696L, -2860409585878629998L, -2279686310223463585L, 3489784344333233200L }).toString() + ex);
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 2142872356401380490L, 1202109587067407124L, -5754149051475155382L, 2209065434647246821L }).toString()), Language.get(new ObfuscatedString(new long[] { -3760030079267743185L, 7133149505514185722L }).toString()), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Removes the effect selected in the selected track's combo, after the same playing and
	 * enabled checks as the other effect commands; an index outside the list is only logged.
	 */
	private void removeSelectedEffect()
	{
		if ((project.playing) && (project.getTrack(arrangement.selectedIndex).realtime))
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L }).toString()), Language.get(new ObfuscatedString(new long[] { -1573647028872588234L, 2171785133097735488L }).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}

		int position = arrangement.selectedIndex;
		if (!channelPanel.getStrip(position).presetCombo.isEnabled())
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L }).toString()), Language.get(new ObfuscatedString(new long[] { 5525249071653705912L, -7326686813015450371L }).toString()), JOptionPane.ERROR_MESSAGE);
			return;
		}

		int index = channelPanel.getStrip(position).presetCombo.getSelectedIndex();
		if ((index < 0) || (index >= project.getTrack(position).getEffects().size()))
		{
			Debug.print(new ObfuscatedString(new long[] { 5461701005846751809L, -1871577749824012888L, 6874869392770704573L, -858155260393343288L, -3087012002461679783L, 7454648894824122222L, 794147475826831164L, 6066008489895827258L }).toString());
			return;
		}

		removeEffect(position, index, true);
	}

	/**
	 * Under the track's monitor: stores undo with the removed pair, closes its panel's dialog,
	 * deactivates its active automations, removes it, selects the neighbouring entry and then
	 * closes and unloads a VST plugin.
	 */
	private void removeEffect(int track, int index, boolean addUndo)
	{
		synchronized (project.getTrack(track))
		{
			TrackInsertUndo undo = new TrackInsertUndo(this, track, index, (EffectPairUndo)project.getTrack(track).getEffects().get(index));
			Undo.storeUndo(new Object[] { undo }, Language.get(new ObfuscatedString(new long[] { -4019704414643974185L, -1765644061111256188L, -7627689994861547135L, 1363871324760871099L }).toString()), (byte)0, 0, new int[] { track });

			if (((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getPanel() != null)
			{
				JComponent component = (JComponent)((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getPanel();
				// The panel's root pane parent is taken as the dialog that shows it.
				JDialog dialog = (JDialog)component.getRootPane().getParent();
				dialog.dispose();
			}

			VSTEffect vst = null;
			if (((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getCurrentEffect() instanceof VSTEffect)
				vst = (VSTEffect)((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getCurrentEffect();

			if ((((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getCurrentEffect() instanceof AutomationOwnerInterface))
			{
				AutomationOwnerInterface owner = (AutomationOwnerInterface)((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getCurrentEffect();
				for (int a = 0; a < owner.getNumAutomations(); a++)
				{
					if (owner.getAutomation(a) == null || !owner.getAutomation(a).getIsActive())
						continue;

					owner.getAutomation(a).setIsActive(false, true);
				}
			}

			project.getTrack(track).getEffects().remove(index);
			// Example: removing index 2 selects 1; removing index 0 selects 0, the former second
			// effect.
			if (index > 0)
				channelPanel.getStrip(track).setPresets(project.getTrack(track).getEffects(), index - 1);
			else
				channelPanel.getStrip(track).setPresets(project.getTrack(track).getEffects(), index);

			if (vst != null)
			{
				vst.close();
				vst.unloadPlugin();
			}

			SynthManager.secondaryWindow.setValues(false, new int[] { track });
		}
	}

	/**
	 * Swaps effects index and index - 1 and keeps the moved effect selected; the caller checks
	 * that index is above 0.
	 */
	void swapWithPrevious(int track, int index)
	{
		synchronized (project.getTrack(track))
		{
			EntryComboBox preset = channelPanel.getStrip(track).presetCombo;
			Vector<EffectPairUndo> effects = project.getTrack(track).getEffects();

			EffectPairUndo temp = effects.get(index);
			effects.set(index, effects.get(index - 1));
			effects.set(index - 1, temp);

			channelPanel.getStrip(track).setPresets(effects, index - 1);
			preset.setSelectedIndex(index - 1);
			SynthManager.secondaryWindow.setValues(false, new int[] { track });
		}
	}

	/**
	 * Moves the selected effect one place down; the last effect stays. The undo entry gets the new
	 * position index + 1.
	 */
	private void moveSelectedDown()
	{
		int track = arrangement.selectedIndex;
		synchronized (project.getTrack(track))
		{
			EntryComboBox preset = channelPanel.getStrip(track).presetCombo;
			if (!preset.isEnabled())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L }).toString()), Language.get(new ObfuscatedString(new long[] { 5525249071653705912L, -7326686813015450371L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}

			int index = preset.getSelectedIndex();

			if (index >= project.getTrack(track).getEffects().size() - 1)
				return;

			Undo.storeUndo(new Object[] { new ClipMoveUndo(this, track, index + 1) }, Language.get(new ObfuscatedString(new long[] { 7514999834111071493L, -2225898745831927295L, 2599255457600638322L }).toString()), (byte)0, 0, new int[] { track });
			swapWithNext(track, index);
		}
	}

	/**
	 * Mirror of swapWithPrevious; index must be below the last position.
	 */
	void swapWithNext(int track, int index)
	{
		synchronized (project.getTrack(track))
		{
			EntryComboBox preset = channelPanel.getStrip(track).presetCombo;
			Vector<EffectPairUndo> effects = project.getTrack(track).getEffects();

			EffectPairUndo temp = effects.get(index);
			effects.set(index, effects.get(index + 1));
			effects.set(index + 1, temp);

			channelPanel.getStrip(track).setPresets(effects, index + 1);
			preset.setSelectedIndex(index + 1);
			SynthManager.secondaryWindow.setValues(false, new int[] { track });
		}
	}

	
	/**
	 * Adds a new effect of type index to the selected track: two instances and a panel are made
	 * reflectively, an undo entry is stored, a selection bounds the effect's time range,
	 * automations are registered and sized to the lane, and the editor dialog opens.
	 */
	private void insertEffect(int index)
    {
        AudioEngine2 engine;
        ClassLoader cl;
        TimelinePanel strip;
        if((engine = this.project).playing)
        {
            engine = this.project;
            strip = this.arrangement;
            if(engine.getTrack(strip.selectedIndex).realtime)
            {
                OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        try
        {
            EncoderEntry tentry = (EncoderEntry)ItemHolder.items.get(index);
            cl = tentry.classLoader;
            Class tempEfClass = cl.loadClass(tentry.encoderConstructor.getName());
            // Two instances of the effect: the second one is kept equal to the first
            EffectInterface tempeffect1 = (EffectInterface)tempEfClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            tempeffect1.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
            EffectInterface tempeffect2 = (EffectInterface)tempEfClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            tempeffect2.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
            Class tempPanelfClass = cl.loadClass(tentry.decoderConstructor.getName());
            // The panel constructor takes the first instance and the project format.
            Object[] params = new Object[]{tempeffect1, null};
            params[1] = this.project.format;
            Object tempPanel = tempPanelfClass.getConstructor(new Class[]{params[0].getClass(), params[1].getClass()}).newInstance(params);
            EffectPairUndo temppair = new EffectPairUndo(tempeffect1, tempeffect2, tentry);
            temppair.setPanel((EffectPanelInterface)tempPanel);
            Automation auto = this.getTrackData(this.arrangement.selectedIndex).envelope.automation;
            // Undo records the track, the new effect's position (the current effect count) and the
            // automation the lane shows.
            AutomationSetUndo autoUndo = new AutomationSetUndo(this, this.arrangement.selectedIndex, this.project.getTrack(this.arrangement.selectedIndex).getEffects().size(), auto);
            int[] intarray = new int[]{this.arrangement.selectedIndex};
            Undo.storeUndo(new Object[]{autoUndo}, Language.get((new ObfuscatedString(new long[]{8209279601904859628L, -4235556442002858133L})).toString()) + " " + tentry.name, (byte)0, 0, intarray);
            // A non-empty selection becomes the effect's start and end.
            if(this.arrangement.dragStart != this.arrangement.dragEnd)
            {
                temppair.setStart(this.arrangement.dragStart);
                temppair.setEnd(this.arrangement.dragEnd);
            }

            if(tempeffect1 instanceof AutomationOwnerInterface)
            {
                AutomationOwnerInterface tempholder = (AutomationOwnerInterface)tempeffect1;

                for(int action1 = 0; action1 < tempholder.getNumAutomations(); ++action1)
                {
                    if(tempholder.getAutomation(action1) == null)
                    {
                        Debug.print((new ObfuscatedString(new long[]{5715902962728103984L, 8101930928635577809L, 1821954586560578556L, 7990886334393034330L, 7033866006847576518L, -4834643452678646470L, -5959955543652157770L, 8649419369475863673L})).toString());
                    }
                    else
                    {
                        tempholder.getAutomation(action1).addAutomationListener(this);
                        // Each automation's end time is the lane length.
                        tempholder.getAutomation(action1).setTimeEnd(this.getTrackData(this.arrangement.selectedIndex).getLength());
                    }
                }
            }

            if(tempeffect2 instanceof AutomationOwnerInterface)
            {
                AutomationOwnerInterface tempholder1 = (AutomationOwnerInterface)tempeffect2;

                for(int action2 = 0; action2 < tempholder1.getNumAutomations(); ++action2)
                {
                    if(tempholder1.getAutomation(action2) == null)
                    {
                        Debug.print((new ObfuscatedString(new long[]{5715902962728103984L, 8101930928635577809L, 1821954586560578556L, 7990886334393034330L, 7033866006847576518L, -4834643452678646470L, -5959955543652157770L, 8649419369475863673L})).toString());
                    }
                    else
                    {
                        tempholder1.getAutomation(action2).addAutomationListener(this);
                        tempholder1.getAutomation(action2).setTimeEnd(this.getTrackData(this.arrangement.selectedIndex).getLength());
                    }
                }
            }

            this.addEffect(temppair);
            SynthManager.secondaryWindow.setValues(false, intarray);
            String[] strings = null;
            // Side-chain sources are listed as one label per strip, indexes 0 through
            // trackCount - 1. If the effect does not allow side-chaining, null is passed.
            if(temppair.getCurrentEffect().allowsSideChaining())
            {
                strings = new String[SynthManager.trackCount];

                for(int enc = 0; enc < SynthManager.trackCount; ++enc)
                {
                    strings[enc] = this.channelPanel.getStrip(enc).valueText;
                }
            }

            EffectEditDialog dialog = new EffectEditDialog(this.channelPanel.getStrip(this.arrangement.selectedIndex).valueText, temppair, strings, null, this.channelPanel.getStrip(this.arrangement.selectedIndex).presetCombo, true, 0, this.arrangement.selectedIndex, (byte)0, (SelectionListener)SynthManager.secondaryWindow, SynthManager.mainWindow);
            dialog.setLocationRelativeTo(dialog.getOwner());
            dialog.setVisible(true);
            dialog.addWindowListener(this);
            SynthManager.windows.add(new DialogEntry(dialog, (byte)0));
            // setEqual runs after the dialog has been shown and listed.
            tempeffect2.setEqual(tempeffect1);
        }
        catch(InvocationTargetException illegalargumentexception)
        {
            // Every reflection failure is logged and shown with the same error; they all arise
            // before addEffect, so no effect is added.
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + illegalargumentexception);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        catch(IllegalArgumentException illegalargumentexception2)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + illegalargumentexception2);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        catch(IllegalAccessException illegalargumentexception3)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + illegalargumentexception3);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        catch(InstantiationException exception)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + exception);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        catch(ClassNotFoundException epr)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + epr);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        catch(NoSuchMethodException noSuchMethodException)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + noSuchMethodException);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Appends the pair to the selected track and selects it in the strip. While playing, the
     * effect is started first, and a VST gets the project rate and half of
     * EffectChain.silentBuffer's length as block size.
     */
    public final void addEffect(EffectPairUndo effect)
    {
        if(this.project.playing)
        {
            if(effect.getCurrentEffect() instanceof VSTEffect)
            {
                VSTEffect vstEffect = (VSTEffect)effect.getCurrentEffect();
                vstEffect.sampleRate = this.project.format.getSampleRate();
                vstEffect.blockSize = EffectChain.silentBuffer.length / 2;
            }

            effect.start();
        }

        this.project.addTrackEffect(effect, this.arrangement.selectedIndex);
        EffectPanel strip = this.channelPanel.getStrip(this.arrangement.selectedIndex);
        Vector list = this.project.getTrack(this.arrangement.selectedIndex).getEffects();
        int pos = this.project.getTrack(this.arrangement.selectedIndex).getEffects().size() - 1;
        strip.setPresets(list, pos);
    }

	/**
	 * Lets the user choose a VST plugin and preset; on confirm a VSTEffect is loaded, added as a
	 * pair using the same instance twice and its editor opened. Confirmed or not, the dialog's
	 * folder, VSTSystem's file list and editable flag are copied into AppSettings.
	 */
	private void showVstDialog()
    {
        AudioEngine2 engine2;
        if((engine2 = this.project).playing)
        {
            engine2 = this.project;
            TimelinePanel vsteffect = this.arrangement;
            if(engine2.getTrack(vsteffect.selectedIndex).realtime)
            {
                OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        if(!VSTSystem.loaded)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-4288708754475247873L, 9212854232477110193L, 8556653262381520420L, 9030706789187320645L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            VSTDialog vstDialog;
            (vstDialog = new VSTDialog(SynthManager.mainWindow, AppSettings.projectDir, AppSettings.showTips)).setModal(true);
            vstDialog.setLocationRelativeTo(SynthManager.mainWindow);
            vstDialog.setVisible(true);
            if(vstDialog.confirmed)
            {
                AppSettings.projectDir = vstDialog.directory.getPath();
                AppSettings.recentFiles.removeAllElements();

                for(int idx = 0; idx < VSTSystem.getFileCount(); ++idx)
                {
                    AppSettings.recentFiles.add(VSTSystem.getFile(idx).getPath());
                }

                AppSettings.showTips = vstDialog.editable;
                // Plugin and preset indexes must be in range; otherwise an error is shown and
                // nothing is added.
                if(vstDialog.selectedPluginIndex >= 0 && vstDialog.selectedPluginIndex < VSTSystem.getFileCount())
                {
                    if(vstDialog.selectedPresetIndex >= 0 && vstDialog.selectedPresetIndex < vstDialog.presetNames.size())
                    {
                        String presetName = vstDialog.getPresetName(vstDialog.selectedPresetIndex);
                        VSTEffect vstee = new VSTEffect(VSTSystem.getFile(vstDialog.selectedPluginIndex), presetName);
                        vstee.sampleRate = this.project.format.getSampleRate();
                        vstee.blockSize = EffectChain.silentBuffer.length / 2;
                        vstee.loadPlugin();
                        String[] knownNames = EncoderEntry.knownNames;
                        // The entry's type name is the last element of EncoderEntry.knownNames.
                        EncoderEntry entry = new EncoderEntry(null, null, null, presetName, knownNames[knownNames.length - 1], null, null, null);
                        EffectPairUndo pair = new EffectPairUndo(vstee, vstee, entry);
                        pair.setPanel(null);
                        AutomationSetUndo autoUndo = new AutomationSetUndo(this, this.arrangement.selectedIndex, this.project.getTrack(this.arrangement.selectedIndex).getEffects().size(), this.getTrackData(this.arrangement.selectedIndex).envelope.automation);
                        int[] intarray = new int[]{this.arrangement.selectedIndex};
                        Undo.storeUndo(new Object[]{autoUndo}, Language.get((new ObfuscatedString(new long[]{8209279601904859628L, -4235556442002858133L})).toString()) + " " + presetName, (byte)0, 0, intarray);
                        if(AppSettings.checkUpdates)
                        {
                            VSTEffectEditorDialog detailDialog = new VSTEffectEditorDialog(SynthManager.mainWindow, vstee);
                            detailDialog.setVisible(true);
                        }
                        else if(vstee.openEditor() == 1)
                        {
                            VSTEffectEditorDialog ex = new VSTEffectEditorDialog(SynthManager.mainWindow, vstee);
                            ex.setVisible(true);
                        }

                        this.addEffect(pair);
                        SynthManager.secondaryWindow.setValues(false, intarray);
                        return;
                    }

                    OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-8690271294077648191L, 5241551195665864677L, -8661013415850799266L, 8874866964138488688L, -3849306304674563957L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), JOptionPane.ERROR_MESSAGE);
                    return;
                }

                OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-8690271294077648191L, 5241551195665864677L, -8661013415850799266L, 8874866964138488688L, -3849306304674563957L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), JOptionPane.ERROR_MESSAGE);
                return;
            }

            AppSettings.projectDir = vstDialog.directory.getPath();
            AppSettings.recentFiles.removeAllElements();

            for(int idx = 0; idx < VSTSystem.getFileCount(); ++idx)
            {
                AppSettings.recentFiles.add(VSTSystem.getFile(idx).getPath());
            }

            AppSettings.showTips = vstDialog.editable;
        }

    }

    /**
     * Needs a selected clip; a confirmed SpinnerDialog value is stored in VISIBLE_ROWS and passed
     * with the project's rate and sample size to processRangeTrackList.
     */
    private void showRateDialog()
    {
        if(this.arrangement.getSelectedClip() == null)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-4879987878037315308L, 5409244758430952116L, 4302080733582191003L, -7837720393180985972L, 1613428640211107566L})).toString()), Language.get((new ObfuscatedString(new long[]{1945092317093644164L, -2076155995362453535L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            SpinnerDialog dialog2;
            (dialog2 = new SpinnerDialog(SynthManager.mainWindow)).setValue(VISIBLE_ROWS);
            dialog2.setLocationRelativeTo(dialog2.getOwner());
            dialog2.setModal(true);
            dialog2.setVisible(true);
            if(dialog2.confirmed)
            {
                VISIBLE_ROWS = dialog2.value;
                this.arrangement.processRangeTrackList(dialog2.value, this.project.format.getSampleRate(), this.project.format.getSampleSizeInBits(), this);
                this.updateLengthDisplay();
                int[] selection = new int[]{this.arrangement.selectedIndex};
                SynthManager.secondaryWindow.setValues(false, selection);
            }
        }
    }

    /**
     * Mutes the selected lane as a whole.
     */
    private void muteEffect()
    {
        int action;
        // Indexes outside 0 through trackCount - 1 are ignored, for example -1 when nothing is
        // selected.
        if((action = this.arrangement.getSelectedIndex()) >= 0 && action < SynthManager.trackCount)
        {
            this.arrangement.getTrack(action).mute();
        }

    }

    private void unmuteEffect()
    {
        int action;
        if((action = this.arrangement.getSelectedIndex()) >= 0 && action < SynthManager.trackCount)
        {
            this.arrangement.getTrack(action).unmute();
        }

    }
    /**
     * Passes the selected clip's file and the path of its state to FileIndex.mainFrame.loadAudio;
     * nothing happens without a selected clip.
     */
    private void exportSelected()
    {
        AppController action;
        if((action = this.arrangement.getSelectedClip()) != null)
        {
            FileIndex.mainFrame.loadAudio(action.getFile(), new File(action.getState().getPath()), null, 0.0F, 0.0F, null, null, true, true, false, false, true, null);
        }

    }
    /**
     * Sidechain tracks edit their source list; others edit input routing in EffectSettingsDialog,
     * which needs input devices and track settings.
     */
    private void editRouting(int selected)
    {
        if(this.project.getTrack(selected).sidechain != null)
        {
            this.reorderTracks();
        }
        else if(this.project.inputDevices.length <= 0)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{8597406594811339339L, 6780413135147663359L, -1646175479847929674L, 5805381547583329432L, -4158675081039218104L})).toString()), Language.get((new ObfuscatedString(new long[]{-9110401924018145114L, 6873667554807211643L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        else if(this.project.getTrack(selected).settings == null)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{8597406594811339339L, 6780413135147663359L, -1646175479847929674L, 5805381547583329432L, -4158675081039218104L})).toString()), Language.get((new ObfuscatedString(new long[]{-9110401924018145114L, 6873667554807211643L})).toString()), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            EffectSettingsDialog settingsDialog = new EffectSettingsDialog(this.project.inputDevices, this.project.getTrack(selected).settings, this.project.midiInputDevices, this.project.getTrack(selected).sideSettings, this.project.getTrack(selected).settings.bitDepthMode, SynthManager.mainWindow, true);
            settingsDialog.setLocationRelativeTo(this.channelPanel.getStrip(selected));
            settingsDialog.setModal(true);
            settingsDialog.setVisible(true);
            if(settingsDialog.confirmed)
            {
                Undo.storeUndo(new Object[]{this.project, this.channelPanel.getStrip(selected)}, Language.get((new ObfuscatedString(new long[]{4855480410686137375L, -6819654548695340440L, 414672383458349926L, 3060265039729357311L})).toString()), (byte)0, 0, null);
                // The chosen routing goes to the selected channel only, or to all channels
                if(settingsDialog.useMidiInput)
                {
                    if(settingsDialog.applyToAll)
                    {
                        // A negative MIDI index leaves the MIDI settings unchanged.
                        if(settingsDialog.midiInputIndex >= 0)
                        {
                            for(int i = 0; i < SynthManager.trackCount; ++i)
                            {
                                this.project.getTrack(i).sideSettings = this.project.midiInputDevices[settingsDialog.midiInputIndex];
                            }
                        }
                    }
                    else if(settingsDialog.midiInputIndex >= 0)
                    {
                        this.project.getTrack(selected).sideSettings = this.project.midiInputDevices[settingsDialog.midiInputIndex];
                    }
                }
                else if(!settingsDialog.applyToAll)
                {
                    // Audio input clears the MIDI setting, so exportProject then gives the track
                    // an audio clip.
                    this.project.getTrack(selected).settings.copyFrom(this.project.inputDevices[settingsDialog.inputIndex]);
                    this.project.getTrack(selected).settings.setNumChannels(settingsDialog.inputIndex);
                    this.project.getTrack(selected).settings.setBitDepthMode(settingsDialog.bitDepthMode);
                    this.project.getTrack(selected).sideSettings = null;
                }
                else
                {
                    // Every channel from 0 to trackCount - 1 gets the same device and bit depth
                    // mode.
                    for(int i1 = 0; i1 < SynthManager.trackCount; ++i1)
                    {
                        this.project.getTrack(i1).settings.copyFrom(this.project.inputDevices[settingsDialog.inputIndex]);
                        this.project.getTrack(i1).settings.setNumChannels(settingsDialog.inputIndex);
                        this.project.getTrack(i1).settings.setBitDepthMode(settingsDialog.bitDepthMode);
                        this.project.getTrack(i1).sideSettings = null;
                    }
                }

                // The automation button labels are refreshed for the edited track.
                this.refreshToggleLabels(selected);
                SynthManager.secondaryWindow.setValues(false, null);
            }
        }

    }
    


	/**
	 * Toggles a track's mute. The box is first set to the current state so the undo snapshot holds
	 * it as before the toggle; afterwards lane, box, selection and AutomationWindow buttons follow
	 * the strip.
	 */
	private void applyMuteState(final int trackIndex, final boolean update)
	{
		this.controlPanel.muteBox.setState(this.channelPanel.getStrip(trackIndex).firstPressed);
		
		if(update)
		{
			// Snapshot: strip, box, channel settings, then one DocumentStore per clip pairing the
			// clip with its track.
			Object[] state = new Object[3 + getTrackData(trackIndex).clips.size()]; // store undo track state

			state[0] = this.channelPanel.getStrip(trackIndex);
			state[1] = this.controlPanel.muteBox;
			state[2] = new ChannelSettings(trackIndex, this.channelPanel);

			for(int count = 0; count < getTrackData(trackIndex).clips.size(); count ++)
			{
				DocumentStore temp = new DocumentStore();

				temp.addSample(getTrackData(trackIndex).getClip(count)); // add all clips to document container

				temp.addHandler(this.project.getTrack(trackIndex)); // add track as handler for undo

				state[count + 3] = temp;
			}

			Undo.storeUndo(state, Language.get(new ObfuscatedString(new long[]{-967211779553708672L, 7821457061142743414L, 436079770730332244L}).toString()), (byte) 0, 0, null); // add parameters into undo queue
		}

		this.channelPanel.getStrip(trackIndex).toggleFirst();
		this.arrangement.setTrackMute(trackIndex, this.channelPanel.getStrip(trackIndex).firstPressed);
		this.controlPanel.muteBox.setState(this.channelPanel.getStrip(trackIndex).firstPressed);
		selectTrack(trackIndex);

		for(int spot = 0; spot < SynthManager.windows.size(); spot ++)
			if(SynthManager.windows.get(spot).dialog instanceof AutomationWindow)
				((AutomationWindow) SynthManager.windows.get(spot).dialog).getChannel(trackIndex).editb.setPressed(this.channelPanel.getStrip(trackIndex).firstPressed);

		SynthManager.secondaryWindow.setValues(false,null);
	}

	/**
	 * Same flow as applyMuteState, with one ToggleUndo as snapshot and the ampb buttons of
	 * AutomationWindows.
	 */
	private void applySoloState(final int trackIndex, final boolean update)
	{
		this.controlPanel.soloBox.setState(this.channelPanel.getStrip(trackIndex).secondPressed);

		if(update)
		{
			Object[] state = new Object[1];

			state[0] = new ToggleUndo(this, trackIndex); // track toggled state in undo

			Undo.storeUndo(state, Language.get(new ObfuscatedString(new long[]{3648759235098286557L, 4392414758128415221L, 1949307229409764731L}).toString()), (byte) 0, 0, null);
		}

		this.channelPanel.getStrip(trackIndex).toggleSecond();
		this.arrangement.setTrackSolo(trackIndex, this.channelPanel.getStrip(trackIndex).secondPressed);
		this.controlPanel.soloBox.setState(this.channelPanel.getStrip(trackIndex).secondPressed); // update main controls
		selectTrack(trackIndex);

		for(int spot = 0; spot < SynthManager.windows.size(); spot ++)
			if(SynthManager.windows.get(spot).dialog instanceof AutomationWindow)
				((AutomationWindow) SynthManager.windows.get(spot).dialog).getChannel(trackIndex).ampb.setPressed(this.channelPanel.getStrip(trackIndex).secondPressed);

		SynthManager.secondaryWindow.setValues(false,null);
	}

	/**
	 * Same flow for the record flag, without channel settings in the snapshot and without an
	 * AutomationWindow button.
	 */
	private void applyRecordState(final int trackIndex, final boolean selected)
	{
		this.controlPanel.recordBox.setState(this.channelPanel.getStrip(trackIndex).thirdPressed);
		
		if(selected)
		{
			Object[] state = new Object[2 + getTrackData(trackIndex).clips.size()]; // store undo track state

			state[0] = this.channelPanel.getStrip(trackIndex);
			state[1] = this.controlPanel.recordBox;

			for(int count = 0; count < getTrackData(trackIndex).clips.size(); count ++)
			{
				DocumentStore temp = new DocumentStore();

				temp.addSample(getTrackData(trackIndex).getClip(count)); // add all clips to document container

				temp.addHandler(this.project.getTrack(trackIndex)); // add track as handler for undo

				state[count + 2] = temp;
			}

			Undo.storeUndo(state, Language.get(new ObfuscatedString(new long[]{6616207108771127727L, 4448544937591432574L, -2637477436641695826L, -8375690423201142218L}).toString()), (byte) 0, 0, null); // add parameters into undo queue
		}

		this.channelPanel.getStrip(trackIndex).toggleThird();
		this.arrangement.setTrackRecord(trackIndex, this.channelPanel.getStrip(trackIndex).thirdPressed);
		this.controlPanel.recordBox.setState(this.channelPanel.getStrip(trackIndex).thirdPressed);
		selectTrack(trackIndex);

		SynthManager.secondaryWindow.setValues(false,null);
	}

	/**
	 * Arrow button handler: renders the lane, then sets the strip active to match the lane's
	 * expanded flag.
	 */
	private void updateRecordingState(int trackIndex)
	{
		this.arrangement.renderTrack(trackIndex);
		this.channelPanel.setStripActive(trackIndex, this.arrangement.getTrack(trackIndex).expanded);
	}

	/**
	 * Applies one order to timeline, strips and engine, selects order[current] where current was
	 * the selected index, reloads every lane and starts a refresh thread.
	 */
	void reorderTracks(int[] order)
	{
		int current = this.arrangement.selectedIndex;
		
		this.arrangement.reorderTracks(order);
		this.channelPanel.reorderStrips(order);
		this.project.reorderTracks(order);
		selectTrack(order[current]);

		SynthManager.secondaryWindow.setValues(false, null);

		this.channelPanel.stripPane.revalidate(); // refresh channel layout
		this.channelPanel.stripPane.repaint();

		// Loops over SynthManager.trackCount tracks, the same bound selectTrack uses.
		for(int count = 0; count < SynthManager.trackCount; count ++)
			this.arrangement.getTrack(count).reloadDisplay(true, true, false);

		RenderState.running = true;

		Thread renderer = new Thread(new PostLoadRefresh(this.arrangement)); // create refresh thread for the reordered tracks

        renderer.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L, -8393402045431097378L}).toString());

        renderer.start(); // start refresh thread
	}

	/**
	 * Exports tracks: confirm, wait for render threads, choose options in OptionsDialog2 and an
	 * existing folder, then run a TrackExporter in a modal ProgressDialog.
	 */
	public final void exportProject2(final ExportProgressDialog dialog)
	{
		if(!confirmProceed())
			return; // cancel as the user declined

		try
		{
			while(this.arrangement.hasRunningThreads()) // project has open rendering threads
				this.arrangement.getFirstThread().join();
		}
		catch(InterruptedException exception)
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), JOptionPane.ERROR_MESSAGE);

			stopPlayback(true);

			return;
		}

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

		// Option boxes 1 to 9 set the exporter flags in the order assigned below.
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

			// A chosen folder that does not exist stops the export.
			if(!finalPath.exists())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{2340970879526364791L, 2355628815533540006L, -8343907987058478852L, -689017997223495124L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), JOptionPane.ERROR_MESSAGE);

				return; // errored
			}

			// Remembered as the next starting folder.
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

			exportEvent.progressDialog = progress;

			progress.setLocationRelativeTo(progress.getOwner());

			progress.setModal(true);
			progress.setTitle("Exporting" + new ObfuscatedString(new long[]{-233512007861820743L, -9097653815282410137L}).toString());
			progress.setVisible(true);
		}
	}

	/**
	 * TaskHost slots for background tasks; plain field access.
	 */
	@Override
	public final void setMessage(String message)
	{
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

	/**
	 * Makes spot the active lane and selected index, clears inverted clip marks on the other lanes
	 * and shows the track's muted, soloed, frozen and realtime state in the menu boxes. Only the
	 * first open AutomationWindow is told.
	 */
	@Override
	public final void selectTrack(int spot)
	{
		for(int track = 0; track < SynthManager.trackCount; track ++)
		{
			getTrackData(track).setActive(false);

			if(track != spot)
				for(int clip = 0; clip < getTrackData(track).clips.size(); clip ++)
					getTrackData(track).getClip(clip).setInverted(false);
		}

		getTrackData(spot).setActive(true);

		this.arrangement.selectedIndex = spot;
		this.controlPanel.muteBox.setSelected(getTrackData(spot).chain.muted);
		this.controlPanel.soloBox.setSelected(getTrackData(spot).chain.soloed);
		this.controlPanel.recordBox.setSelected(getTrackData(spot).chain.frozen);

		this.controlPanel.realtimeBox.setState(this.project.getTrack(getSelectedTrackIndex()).realtime);

		// Logged when the combo points past the effect list.
		if((this.project.getTrack(spot).getEffects().size() > 0) && (this.channelPanel.getStrip(spot).presetCombo.getSelectedIndex() >= 0) && (this.channelPanel.getStrip(spot).presetCombo.getSelectedIndex() >= this.project.getTrack(spot).getEffects().size()))
			Debug.print(new ObfuscatedString(new long[]{6342509646991505496L, -4519072199210496099L, 7326204233708686818L, -4864970012176149530L, -2010810985234357635L, 5525482544276953235L, 6233112683413259512L, -168359364781243231L, 1789735452281281974L}).toString());

		for(int position = 0; position < SynthManager.windows.size(); position ++)
			if(SynthManager.windows.get(position).dialog instanceof AutomationWindow)
			{
				((AutomationWindow) SynthManager.windows.get(position).dialog).selectTrack(spot);

				return;
			}
	}

	/**
	 * Lane at index spot, the same index as project.getTrack and channelPanel.getStrip.
	 */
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
	 * Drops closed AutomationTool, AutomationWindow and EffectEditDialog entries from
	 * SynthManager.windows; for AutomationTool, its VST folder, file list and GUI option are first
	 * saved to AppSettings.
	 */
	@Override
	public final void windowClosed(WindowEvent windowEvent)
	{
		if(windowEvent.getSource() instanceof AutomationTool)
		{
			AppSettings.projectDir = ((AutomationTool) windowEvent.getSource()).effectsPanel.vstPath; // store dialog VST source folder

			// The list is rebuilt from VSTSystem's current files on each close.
			AppSettings.recentFiles.removeAllElements();
			for(int count = 0; count < VSTSystem.getFileCount(); count ++)
				AppSettings.recentFiles.add(VSTSystem.getFile(count).getPath()); // add VST list entry to global list

			AppSettings.showTips = ((AutomationTool) windowEvent.getSource()).effectsPanel.showVstGui; // set VST GUI option to match last dialog instance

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
	 * Gate for destructive commands. Not busy: true. Busy with AppSettings.normalize set: true
	 * without asking, and busy stays. Otherwise it asks; the checkbox goes into
	 * AppSettings.normalize, option 0 leaves busy mode through toggleModified and returns true,
	 * and option 1 or closing returns false.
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

			AppSettings.normalize = suppressBox.isSelected();

			if(selection == 1) // second option pressed
				return false;

			if(selection == 0) // first option pressed, leave the current mode
			{
				toggleModified();
			}
			else // dialog closed
				return false;
		}

		return true;
	}

	/**
	 * Flips busy and passes the new value to the menu label and to setEnabled on the engine panels
	 * and the arrangement.
	 */
	private void toggleModified()
	{
		this.busy = !this.busy;

		this.controlPanel.setFavoriteText(this.busy);

		this.engine.setEnabled(this.busy);
		this.arrangement.setAllEnabled(this.busy);
	}

	/**
	 * Recolors strips, rack panels and timeline headers from LAF; types 1 and 4 get strip-specific
	 * button colors, and type 0 gets matte borders.
	 */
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

			this.channelPanel.strips[track].copyColorStrip.setBackground(LAF.BACKGROUNDACCENT); // update color strip panel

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
			this.channelPanel.strips[track].modePanel.leftButton.setPressedBackground(LevelMeterPanel.peakColor);
			((JButton) this.channelPanel.strips[track].modePanel.rightButton).setBackground(LevelMeterPanel.dimColor);
			this.channelPanel.strips[track].modePanel.rightButton.setPressedBackground(LevelMeterPanel.peakColor);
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

		this.engine.refresh(); // refresh with the new look and feel
	}

	/**
	 * Lane at index, returned as Object.
	 */
	public final Object getTrackAt(int index)
	{
		return getTrackData(index);
	}
}
