/*
 * Controller for a single-track audio editor window. It owns the playback engine (project), the
 * gain/trim and effect control panel, and the automation editor. It routes menu, toolbar, button,
 * mouse, scroll, list-selection and window events to them by comparing each event source with
 * known components. Playback starts through variants that set the engine's start position and
 * schedule a RefreshTask on the inherited timer, which stop() cancels. Effects and generators are
 * built by reflection from ItemHolder and EffectRegistry entries, then added to track 0's effect
 * list under a lock on that track. Each edit first stores an undo step under the undo id of the
 * FileIndex entry for the open audio file, and write/read2 serialise engine, inherited state,
 * controls and editor in one fixed order.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationEvent;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.orgenerator.GeneratorInterface;
import com.recordingblogs.orgenerator.GeneratorPanelInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.SelectDialog;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.undo.Undo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Dictionary;
import java.util.Timer;
import java.util.Vector;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.Obuffer;
import javazoom.jl.converter.WaveFileObuffer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sound.vst.VSTDialog;
import sound.vst.VSTEffect;
import sound.vst.VSTSystem;

/**
 * One instance stands behind many components. It is registered as action, mouse, component,
 * window, list-selection and automation listener, and each callback tells sources apart by
 * reference comparison, so a handler only reacts to components it knows by field. Shared state is
 * kept in static holders (AppSettings, FileIndex, SynthManager, ProfileStore, RenderState, Undo).
 * Handlers read and write those holders directly, which means the order of updates inside a
 * handler is often what keeps the menus, the engine and the editor consistent.
 */
public final class ProjectWindow extends ControlState implements AutomationListener, TaskHost, ActionListener,
        ComponentListener, MouseListener, WindowListener, ListSelectionListener, RepaintListener {
    /**
     * Created with one track, and every getTrack call in this class uses index 0. The initializer
     * runs after super(mainWindow) returns, so the ControlState constructor cannot see this
     * engine.
     */
    AudioEngine2 project = new AudioEngine2(1, this, false);
    GainPanel controlPanel;
    /**
     * Receives the toolbar, context menu, secondary window and the inherited engine panels, so the
     * editor and this window update the same menu and transport controls.
     */
    AutomationEditor2 editorPanel;
    /**
     * Context menu whose first to eighth items are matched in actionPerformed. Several of them
     * repeat a toolbar action: open, close, save and save-as.
     */
    private ContextMenu3 shortcuts;
    /**
     * enableItem and disableItem live in popupMenu. mousePressed shows exactly one of them, chosen
     * by whether selectedAutomation is active.
     */
    private JMenuItem enableItem;
    private JMenuItem disableItem;
    private JPopupMenu popupMenu;
    MainMenuBar4 toolbar;
    /**
     * Horizontal scroll offset at which componentMoved last forced a saveAll. It is compared
     * against the current offset to detect a jump of more than one visible width.
     */
    private int lastScrollX;
    /**
     * Passed to titleHandler together with the open file whenever the title is refreshed; it is
     * written through setMessage.
     */
    String currentPath;
    /**
     * Written by setProgress and returned by getProgress; it starts at 3 in the constructor.
     */
    int gridLevel;
    /**
     * The secondary window from the constructor. It receives the current path and the open file,
     * or null when no track is open.
     */
    private AudioListener titleHandler;
    /**
     * Set by a right click on the gain or trim controls. The enable and disable popup items act on
     * it, so they are only reachable after mousePressed has stored a non-null automation.
     */
    private Automation selectedAutomation;
    /**
     * Set true only at the end of the constructor. automationActivated checks it before storing an
     * undo step, so activations fired while the window is being built leave no undo entry.
     */
    transient boolean ready;

    public ProjectWindow(MainFrame mainWindow, MainFrame secondaryWindow) {
        super(mainWindow);
        // Buffers are sized from AppSettings before any panel is built, because the panels created
        // next receive this engine.
        project.setupBuffersFor(AppSettings.channelCount, AppSettings.readBufferSize, AppSettings.writeBufferSize);
        toolbar = new MainMenuBar4(this, mainWindow);
        // Fills the recent-files submenu immediately, so it is populated before the first use;
        // later saves rebuild it the same way.
        toolbar.rebuildRecentMenu(this);
        shortcuts = new ContextMenu3(this);
        controlPanel = new GainPanel(project, this, this, this);
        // The editor is built after the toolbar, the context menu and the control panel, since it
        // takes references to all of them.
        editorPanel = new AutomationEditor2(project, this, this, shortcuts, toolbar, secondaryWindow, this,
                super.engine, this, this);
        // Forward and rewind get a mouse listener, not an action listener, because holding the
        // button drives fast forward and rewind through mousePressed and mouseReleased. Their
        // action event is deliberately matched and ignored in actionPerformed.
        super.engine.firstPanel.forwardButton.addMouseListener(this);
        super.engine.firstPanel.rewindButton.addMouseListener(this);
        super.engine.setLabel(Language.get(new ObfuscatedString(new long[]{2164843024739793601L, 2388924588971944618L}).toString()));
        super.value = 300;
        lastScrollX = 0;
        currentPath = null;
        gridLevel = 3;
        titleHandler = secondaryWindow;
        // Popup for the gain and trim automations. Both items report back to actionPerformed,
        // where they switch selectedAutomation on or off.
        popupMenu = new JPopupMenu();
        enableItem = popupMenu.add(Language.get(new ObfuscatedString(new long[]{3720558625982527877L, -3361174590141574611L,
                3647760405578211799L, 3294173601558235260L}).toString()));
        enableItem.addActionListener(this);
        disableItem = popupMenu.add(Language.get(new ObfuscatedString(new long[]{-3202405859760565003L, -4575813896447106108L,
                2142888747109202360L, -4362761942056329817L}).toString()));
        disableItem.addActionListener(this);
        selectedAutomation = null;
        // Track automations 0 and 1 belong to the gain and trim controls, per mousePressed. A
        // listener is attached only when the automation exists, so a null slot does not throw
        // here.
        if(project.getTrack(0).getAutomation(0) != null) {
            project.getTrack(0).getAutomation(0).addAutomationListener(this);
        }
        if(project.getTrack(0).getAutomation(1) != null) {
            project.getTrack(0).getAutomation(1).addAutomationListener(this);
        }
        // Must stay last: activations triggered while the listeners above were attached must not
        // create undo steps.
        ready = true;
    }

    public GainPanel getControlPanel() {
        return controlPanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        // Dispatch by source identity; the first matching branch wins and the rest are skipped.
        // Toolbar items come first, then context-menu items, engine panel buttons and
        // control-panel buttons. The final else scans plug-in effect items, generator items and
        // recent-file items.
        if(arg0.getSource() == toolbar.openItem) {
            chooseAndOpenFile();
        } else if(arg0.getSource() == toolbar.closeItem) {
            // Closing the open file goes through saveWithPrompt with both flags set, so files
            // reported by hasPath are refused and unsaved changes are offered for saving first.
            saveWithPrompt(true, true);
        } else if(arg0.getSource() == toolbar.saveItem) {
            editorPanel.saveTrack();
        } else if(arg0.getSource() == toolbar.saveAsItem) {
            // saveTrackAs returns false when the user cancels or the save fails. In that case the
            // recent list, work directory and title are left as they were.
            if(editorPanel.saveTrackAs()) {
                // The saved path becomes the newest recent save and its parent becomes the default
                // directory for later save dialogs.
                File f = new File(editorPanel.track.getCurrentAudio().getPath());
                AppSettings.addRecentSave(f);
                AppSettings.workDir = f.getParent();
                toolbar.rebuildRecentMenu(this);
                if(editorPanel.track == null) {
                    titleHandler.setValues(currentPath, null);
                } else {
                    titleHandler.setValues(currentPath, editorPanel.track.getFile());
                }
            }
        } else if(arg0.getSource() == toolbar.zoomInItem) {
            zoomIn();
        } else if(arg0.getSource() == toolbar.zoomOutItem) {
            zoomOut();
        } else if(arg0.getSource() == toolbar.zoomToSelectionStartItem) {
            zoomInAxisY();
        } else if(arg0.getSource() == toolbar.zoomToSelectionMiddleItem) {
            zoomInAxisX();
        } else if(arg0.getSource() == toolbar.zoomToSelectionEndItem) {
            zoomInAxisZ();
        } else if(arg0.getSource() == toolbar.markerListItem) {
            editorPanel.toolBar.reorderTracks();
        } else if(arg0.getSource() == toolbar.normalViewItem) {
            // Normal and compact view differ only in the flag set on SynthManager.engine. Both
            // save the track's rendered state and set RenderState.running so the panel is redrawn
            // in the new mode.
            SynthManager.engine.enabled = true;
            if(editorPanel.track != null) {
                editorPanel.track.saveAll();
            }
            RenderState.running = true;
            controlPanel.revalidate();
            controlPanel.repaint();
        } else if(arg0.getSource() == toolbar.compactViewItem) {
            SynthManager.engine.enabled = false;
            if(editorPanel.track != null) {
                editorPanel.track.saveAll();
            }
            RenderState.running = true;
            controlPanel.revalidate();
            controlPanel.repaint();
        } else if(arg0.getSource() == toolbar.undoToolItem) {
            // With no open track, index stays 0 and the undo id of FileIndex entry 0 is used. With
            // a track whose file is not indexed, indexOf returns a negative value and the undo id
            // falls back to 0.
            int index = 0;
            if(editorPanel.track != null) {
                index = FileIndex.indexOf(new File(editorPanel.track.getCurrentAudio().getPath()));
            }
            int undoId = 0;
            if(index >= 0) {
                undoId = FileIndex.get(index).undoId;
            }
            // Restores the last step stored under undoId. Open effect dialogs are then refreshed,
            // because the restored state can change the effect parameters they display.
            Undo.readUndo(undoId);
            for(int i = 0; i < SynthManager.windows.size(); i++) {
                if(SynthManager.windows.get(i).dialog instanceof EffectEditDialog) {
                    ((EffectEditDialog) SynthManager.windows.get(i).dialog).refreshControls();
                }
            }
            // After the undo, the length display, canvas layout and rendered track are rebuilt,
            // since the undone step may have changed the track length or content.
            updateLengthDisplay();
            editorPanel.canvas.getLayout().layoutContainer(editorPanel.canvas);
            if(editorPanel.track != null) {
                editorPanel.track.saveAll();
                RenderState.running = true;
            }
        } else if(arg0.getSource() == toolbar.stopItem) {
            stop();
        } else if(arg0.getSource() == toolbar.startPlaybackItem) {
            startPlayback();
        } else if(arg0.getSource() == toolbar.startPlaybackFromViewItem) {
            startPlaybackFromView();
        } else if(arg0.getSource() == toolbar.startPlaybackFromEndItem) {
            startPlaybackFromEnd();
        } else if(arg0.getSource() == toolbar.rewindItem) {
            rewindToStart();
        } else if(arg0.getSource() == toolbar.stereoOutputItem) {
            // The two output items behave like a radio pair: selecting one clears the other.
            // Stereo sets the engine field directly, while mono goes through setStereoOutput.
            toolbar.stereoOutputItem.setSelected(true);
            toolbar.monoOutputItem.setSelected(false);
            project.stereoOutput = true;
        } else if(arg0.getSource() == toolbar.monoOutputItem) {
            toolbar.stereoOutputItem.setSelected(false);
            toolbar.monoOutputItem.setSelected(true);
            project.setStereoOutput(false);
        } else if(arg0.getSource() == toolbar.outputDeviceItem) {
            editTrackParameters();
        } else if(arg0.getSource() == toolbar.editMarkerItem
                || arg0.getSource() == editorPanel.toolBar.popupMenu.editItem) {
            editorPanel.getToolBar().editSelectedTrack();
        } else if(arg0.getSource() == toolbar.addMarkerItem) {
            editorPanel.getToolBar().addTrack();
        } else if(arg0.getSource() == toolbar.removeMarkerItem
                || arg0.getSource() == editorPanel.getToolBar().popupMenu.deleteItem) {
            editorPanel.getToolBar().removeSelectedTrack();
        } else if(arg0.getSource() == toolbar.tempoGridItem) {
            // Modal dialog, so the lines after setVisible run only once the user has closed it.
            SettingsDialog3 dialog = new SettingsDialog3(editorPanel.timeRuler.getTimeline(), false, true, SynthManager.mainWindow);
            dialog.setModal(true);
            dialog.setLocationRelativeTo(editorPanel);
            dialog.setVisible(true);
            if(dialog.isConfirmed()) {
                // An undo step is stored only when the new settings differ from the timeline's
                // current ones, so confirming without changes leaves the undo history untouched.
                if(!editorPanel.timeRuler.getTimeline().sameAs(dialog.getSettings())) {
                    // The step goes to the open file's slot, where Undo reads it.
                    int index = -1;
                    if(editorPanel.track != null) {
                        index = FileIndex.indexOf(new File(editorPanel.track.getCurrentAudio().getPath()));
                    }
                    int undoId = 0;
                    if(index >= 0) {
                        undoId = FileIndex.get(index).undoId;
                    }
                    Undo.storeUndo(new Object[]{editorPanel.timeRuler},
                            Language.get(new ObfuscatedString(new long[]{715414629693044482L, -7497797372104372732L,
                            -7767603825107608294L, -3887271773703452012L, 1566415708590380205L}).toString()),
                            (byte) 1, undoId, null);
                }
                // Applied on every confirm, whether or not an undo step was stored, followed by a
                // redraw of the ruler.
                editorPanel.timeRuler.getTimeline().copyFrom(dialog.getSettings());
                editorPanel.timeRuler.revalidate();
                editorPanel.timeRuler.repaint();
            }
        } else if(arg0.getSource() == toolbar.switchFileItem) {
            // The controls are fetched before the check because openTrack below needs them to
            // rebind to the chosen file.
            GainTrimPanel controls = getControlPanel().getControls();
            if(editorPanel.track == null) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6369986104714359937L,
                        -7566079899686536781L, 1748359319427506241L, -851636850118132418L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{-7658278821740530891L, -2777911390804623235L})
                        .toString()), JOptionPane.ERROR_MESSAGE);
            } else {
                AudioFileFilter ff = new AudioFileFilter();
                TempFileFilter tf = new TempFileFilter();
                // Display names for the selection dialog. An entry with a savedFile is listed by
                // that file's name, but only if the filters accept it; it does not fall back to
                // the working file. Entries without a savedFile are listed by their working file.
                Vector files = new Vector(0);
                for(int i = 0; i < FileIndex.entries.size(); i++) {
                    if(FileIndex.get(i) != null) {
                        if(FileIndex.get(i).savedFile != null) {
                            if(ff.accept(FileIndex.get(i).savedFile) || tf.accept(FileIndex.get(i).savedFile)) {
                                String fileName = FileIndex.get(i).savedFile.getName();
                                // Names ending with the fixed suffix lose their last four
                                // characters, so the list shows them without it.
                                if(fileName.endsWith(new ObfuscatedString(new long[]{3901465611063013681L,
                                        -7888133687819689947L}).toString())) {
                                    fileName = fileName.substring(0, fileName.length() - 4);
                                }
                                files.add(fileName);
                            }
                        } else if(ff.accept(FileIndex.get(i).getFile()) || tf.accept(FileIndex.get(i).getFile())) {
                            String fileName = FileIndex.get(i).getFile().getName();
                            if(fileName.endsWith(new ObfuscatedString(new long[]{3901465611063013681L,
                                    -7888133687819689947L}).toString())) {
                                fileName = fileName.substring(0, fileName.length() - 4);
                            }
                            files.add(fileName);
                        }
                    }
                }
                // One-element array passed to SelectDialog, which reports the chosen row through
                // it; it starts at row 0.
                int[] selected = new int[1];
                selected[0] = 0;
                SelectDialog dialog = new SelectDialog(files, selected, false, SynthManager.mainWindow);
                dialog.setLocationRelativeTo(SynthManager.mainWindow);
                dialog.setModal(true);
                dialog.setVisible(true);
                if(dialog.getOK()) {
                    // Maps the chosen row back to a FileIndex position. count starts at -1 and
                    // rises for each entry whose working file passes a filter, so count equals the
                    // row at the entry that produced it. Example: entries [wav, rejected, temp]
                    // with row 1 give count 0, 0, 1 and select index 2.
                    int count = -1;
                    boolean found = false;
                    int index = -1;
                    for(int i = 0; i < FileIndex.entries.size() && !found; i++) {
                        if(FileIndex.get(i) != null) {
                            File f = new File(FileIndex.get(i).getFile().getPath());
                            if(ff.accept(f) || tf.accept(f)) {
                                count++;
                            }
                            if(count == dialog.getSelected()[0]) {
                                index = i;
                                found = true;
                            }
                        }
                    }
                    // A negative index means no entry matched the row. The mismatch is only logged
                    // and nothing is opened.
                    if(index >= 0 && index <= FileIndex.entries.size()) {
                        editorPanel.openTrack(FileIndex.get(index).getFile(), this, controls, true);
                    } else {
                        Debug.print(new ObfuscatedString(new long[]{-7944292646380094915L, 1582297728979941326L,
                                -2023054560865602339L, -2049965545189020985L, 5296668158009277310L,
                                4119145834997875762L, 975952941212959322L, 2847695973979913941L}).toString());
                    }
                }
            }
            // Runs whether or not a file was switched, so the title, length display and layout
            // always reflect the editor's current track.
            if(editorPanel.getTrack() != null) {
                titleHandler.setValues(currentPath, editorPanel.getTrack().getFile());
            } else {
                titleHandler.setValues(currentPath, null);
            }
            updateLengthDisplay();
            editorPanel.getCanvas().getLayout().layoutContainer(editorPanel.getCanvas());
            if(editorPanel.getTrack() != null) {
                editorPanel.getTrack().saveAll();
                RenderState.running = true;
                // The background RepaintWaiter gets the editor so the redraw happens after the
                // render started by RenderState.running; the thread is named for identification.
                Thread thread = new Thread(new RepaintWaiter(editorPanel));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                        -8393402045431097378L}).toString());
                thread.start();
            }
        } else if(arg0.getSource() == toolbar.deleteSelectionItem) {
            // processSelection returns true when it changed the selection. The edit controls and
            // the engine's second panel are then disabled until a new selection is made.
            if(editorPanel.processSelection(toolbar, (ActionListener) this)) {
                super.engine.secondPanel.setControlsEnabled(false);
                toolbar.setEditEnabled(false);
            }
        } else if(arg0.getSource() == toolbar.changeFormatItem) {
            // The remaining toolbar operations hand off to the editor. Where a call takes the
            // toolbar and this window, the editor can update menu state and call back into this
            // TaskHost.
            editorPanel.changeFormat(toolbar, this);
        } else if(arg0.getSource() == toolbar.spectrumItem) {
            editorPanel.showAnalysis();
        } else if(arg0.getSource() == toolbar.editInfoItem) {
            editorPanel.editInfo(currentPath, titleHandler);
        } else if(arg0.getSource() == toolbar.reverseItem) {
            editorPanel.reopenTrack(toolbar, this);
        } else if(arg0.getSource() == toolbar.stereoToMonoItem) {
            editorPanel.convertStereo(toolbar, this);
        } else if(arg0.getSource() == toolbar.pitchCorrectionItem) {
            editorPanel.encodeTrack(toolbar, this);
        } else if(arg0.getSource() == toolbar.exportSoundsItem) {
            editorPanel.exportTask(toolbar, this);
        } else if(arg0.getSource() == toolbar.noiseReductionItem) {
            editorPanel.exportMarkers(toolbar, this);
        } else if(arg0.getSource() == toolbar.pitchShiftItem) {
            editorPanel.exportRegions(toolbar, this);
        } else if(arg0.getSource() == toolbar.renderEffectsItem) {
            // Uses the effect controls so the editor can include the current effect chain when it
            // writes the file.
            editorPanel.saveFile(controlPanel.getControls());
        } else if(arg0.getSource() == toolbar.tempoChangeItem) {
            editorPanel.exportRange(toolbar, this);
        } else if(arg0.getSource() == toolbar.removeAutomationPointsItem) {
            // Works only on a non-empty selection. selStart and selEnd are pixel positions, turned
            // into seconds by dividing by the zoom rate: with selStart 250 and a rate of 50, start
            // is 5.0 seconds.
            if(editorPanel.selStart != editorPanel.selEnd) {
                double start = editorPanel.selStart / ProfileStore.secondaryRate.value;
                double end = editorPanel.selEnd / ProfileStore.secondaryRate.value;
                File f;
                int index;
                // The undo step is stored only when the path of track 0's first effect in the edit
                // model is indexed in FileIndex; otherwise the points are removed without an undo
                // entry.
                if(FileIndex.contains(f = new File(editorPanel.editModel.getTrack(0).getEffect(0).getPath()))
                        && (index = FileIndex.indexOf(f)) >= 0) {
                    int undoId = FileIndex.get(index).undoId;
                    Undo.storeUndo(new Object[]{editorPanel.automationLane},
                            Language.get(new ObfuscatedString(new long[]{114763999648722174L,
                            8442571234425053671L, -8039000351408352237L, 8674020689503533872L,
                            -4535810687436568353L}).toString()), (byte) 1, undoId, null);
                }
                boolean needsRefresh = false;
                Automation automation = editorPanel.automationLane.getAutomation();
                if(automation != null) {
                    // Walks backwards so a removal never shifts an index still to be visited. The
                    // loop stops at 1, so the first point is kept even if it lies inside the
                    // range. Only points strictly between start and end are removed.
                    for(int i = automation.size() - 1; i > 0; i--) {
                        double x = automation.get(i).getX();
                        if(x > start && x < end) {
                            automation.remove(i);
                            needsRefresh = true;
                        }
                    }
                    // The canvas is redrawn only if at least one point was removed.
                    if(needsRefresh) {
                        editorPanel.canvas.revalidate();
                        editorPanel.canvas.repaint();
                    }
                }
            }
        } else if(arg0.getSource() == toolbar.addVstEffectItem) {
            // Adding a plug-in is refused while playing and when the plug-in system failed to
            // load; both cases show an error dialog and change nothing.
            if(project.isPlaying()) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1970092659690060856L,
                        286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L,
                        -2253348691191758103L, 3015430816846247298L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{-1573647028872588234L,
                        2171785133097735488L}).toString()), JOptionPane.ERROR_MESSAGE);
            } else if(!VSTSystem.loaded) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-4288708754475247873L,
                        9212854232477110193L, 8556653262381520420L, 9030706789187320645L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{-1573647028872588234L,
                        2171785133097735488L}).toString()), JOptionPane.ERROR_MESSAGE);
            } else {
                VSTDialog dialog = new VSTDialog(SynthManager.mainWindow, AppSettings.projectDir, AppSettings.showTips);
                dialog.setModal(true);
                dialog.setLocationRelativeTo(SynthManager.mainWindow);
                dialog.setVisible(true);
                // The chosen directory, the plug-in list copied into AppSettings.recentFiles and
                // the tips flag are stored even when the dialog is cancelled. The cancelled path
                // then returns before any plug-in is created.
                if(!dialog.isConfirmed()) {
                    AppSettings.projectDir = dialog.getDirectory().getPath();
                    AppSettings.recentFiles.removeAllElements();
                    for(int i = 0; i < VSTSystem.getFileCount(); i++) {
                        AppSettings.recentFiles.add(VSTSystem.getFile(i).getPath());
                    }
                    AppSettings.showTips = dialog.isEditable();
                    return;
                }
                AppSettings.projectDir = dialog.getDirectory().getPath();
                AppSettings.recentFiles.removeAllElements();
                for(int i = 0; i < VSTSystem.getFileCount(); i++) {
                    AppSettings.recentFiles.add(VSTSystem.getFile(i).getPath());
                }
                AppSettings.showTips = dialog.isEditable();
                int index = dialog.getSelectedPluginIndex();
                // Both the plug-in index and the preset index are range-checked; an index outside
                // its range shows the same error dialog.
                if(index >= 0 && index < VSTSystem.getFileCount()) {
                    int preset = dialog.getSelectedPresetIndex();
                    if(preset >= 0 && preset < dialog.getPresetCount()) {
                        String name = dialog.getPresetName(preset);
                        VSTEffect v = new VSTEffect(VSTSystem.getFile(index), name);
                        // The plug-in runs at the project's sample rate with a block half the
                        // length of the shared empty buffer: for a 4096-long buffer the block size
                        // is 2048.
                        v.setSampleRate(project.getFormat().getSampleRate());
                        v.setBlockSize(EffectChain.emptyBuffer.getLength() / 2);
                        v.loadPlugin();
                        // The entry is tagged with the last of the known encoder names, while the
                        // plug-in itself is used as both halves of the pair below.
                        String[] knownNames = EncoderEntry.knownNames;
                        EncoderEntry entry = new EncoderEntry(null, null, null, name, knownNames[knownNames.length - 1],
                                null, null, null);
                        EffectPairUndo pair = new EffectPairUndo(v, v, entry);
                        pair.setPanel((EffectPanelInterface) null);
                        // The undo item records the position the new effect will take. That
                        // position is the list size before addEffect appends it: with three
                        // effects already present it is 3.
                        RemoveItemUndo undoItem = new RemoveItemUndo(this, project.getTrack(0).getEffects().size());
                        int undoIndex = 0;
                        if(editorPanel.getTrack() != null) {
                            undoIndex = FileIndex.indexOf(new File(editorPanel.getTrack().getCurrentAudio().getPath()));
                        }
                        int undoId = 0;
                        if(undoIndex >= 0) {
                            undoId = FileIndex.get(undoIndex).undoId;
                        }
                        // The undo step is stored before addEffect, so undoing it removes the
                        // effect at the recorded position.
                        Undo.storeUndo(new Object[]{undoItem},
                                Language.get(new ObfuscatedString(new long[]{8209279601904859628L,
                                -4235556442002858133L}).toString()) + " " + name, (byte) 1, undoId, null);
                        // With AppSettings.checkUpdates set, the editor dialog opens every time.
                        // Otherwise it opens only when the plug-in's own openEditor returns 1.
                        if(AppSettings.checkUpdates) {
                            VSTEffectEditorDialog dlg = new VSTEffectEditorDialog(SynthManager.mainWindow, v);
                            dlg.setVisible(true);
                        } else if(v.openEditor() == 1) {
                            VSTEffectEditorDialog dlg = new VSTEffectEditorDialog(SynthManager.mainWindow, v);
                            dlg.setVisible(true);
                        }
                        addEffect(pair);
                    } else {
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8690271294077648191L,
                                5241551195665864677L, -8661013415850799266L, 8874866964138488688L,
                                -3849306304674563957L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{-1573647028872588234L,
                                2171785133097735488L}).toString()), JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8690271294077648191L,
                            5241551195665864677L, -8661013415850799266L, 8874866964138488688L,
                            -3849306304674563957L}).toString()),
                            Language.get(new ObfuscatedString(new long[]{-1573647028872588234L,
                            2171785133097735488L}).toString()), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else if(arg0.getSource() == toolbar.moveEffectUpItem) {
            moveEffectUp();
        } else if(arg0.getSource() == toolbar.moveEffectDownItem) {
            moveEffectDown();
        } else if(arg0.getSource() == toolbar.effectTimeRangeItem) {
            // getSelectedIndex returns -1 with no selection, which fails the range check and shows
            // the error dialog instead of opening the time-range dialog.
            int index = controlPanel.getControls().getTargetList().getSelectedIndex();
            if(index < project.getTrack(0).getEffects().size() && index >= 0) {
                EffectPairUndo effect = (EffectPairUndo) project.getTrack(0).getEffects().get(index);
                int undoIndex = 0;
                if(editorPanel.getTrack() != null) {
                    undoIndex = FileIndex.indexOf(new File(editorPanel.getTrack().getCurrentAudio().getPath()));
                }
                int undoId = 0;
                if(undoIndex >= 0) {
                    undoId = FileIndex.get(undoIndex).undoId;
                }
                // The dialog receives the effect, the track end in seconds and the undo id, so it
                // can store its own undo step when the range changes.
                TimeRangeDialog dialog = new TimeRangeDialog(effect, editorPanel.getTrackEnd(), undoId, -1,
                        (byte) 1, SynthManager.mainWindow);
                dialog.setLocationRelativeTo(dialog.getOwner());
                dialog.setVisible(true);
            } else {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5653987713292936082L,
                        -8444112369748166466L, -345996150562387155L, -7548473046393648263L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{3100012794355666455L,
                        -8541615044032609326L}).toString()), JOptionPane.ERROR_MESSAGE);
            }
        } else if(arg0.getSource() == toolbar.effectModeItem) {
            // Same selection check as the time-range branch, here opening the dialog that changes
            // the selected effect's mode.
            int index = controlPanel.getControls().getTargetList().getSelectedIndex();
            if(index < project.getTrack(0).getEffects().size() && index >= 0) {
                EffectPairUndo effect = (EffectPairUndo) project.getTrack(0).getEffects().get(index);
                int undoIndex = 0;
                if(editorPanel.getTrack() != null) {
                    undoIndex = FileIndex.indexOf(new File(editorPanel.getTrack().getCurrentAudio().getPath()));
                }
                int undoId = 0;
                if(undoIndex >= 0) {
                    undoId = FileIndex.get(undoIndex).undoId;
                }
                RadioChoiceDialog dialog = new RadioChoiceDialog(effect, undoId, (byte) 1, SynthManager.mainWindow);
                dialog.setLocationRelativeTo(dialog.getOwner());
                dialog.setVisible(true);
            } else {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5653987713292936082L,
                        -8444112369748166466L, -345996150562387155L, -7548473046393648263L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{3100012794355666455L,
                        -8541615044032609326L}).toString()), JOptionPane.ERROR_MESSAGE);
            }
        } else if(arg0.getSource() == toolbar.editEffectItem) {
            openEffectEditor();
        } else if(arg0.getSource() == toolbar.removeEffectItem) {
            removeEffect();
        } else if(arg0.getSource() == shortcuts.getFirstItem()) {
            chooseAndOpenFile();
        } else if(arg0.getSource() == shortcuts.getSecondItem()) {
            saveWithPrompt(true, true);
        } else if(arg0.getSource() == shortcuts.getThirdItem()) {
            editorPanel.saveTrack();
        } else if(arg0.getSource() == shortcuts.getFourthItem()) {
            if(editorPanel.saveTrackAs()) {
                File f = new File(editorPanel.getTrack().getCurrentAudio().getPath());
                AppSettings.addRecentSave(f);
                AppSettings.workDir = f.getParent();
                toolbar.rebuildRecentMenu(this);
                if(editorPanel.getTrack() == null) {
                    titleHandler.setValues(currentPath, null);
                } else {
                    titleHandler.setValues(currentPath, editorPanel.getTrack().getFile());
                }
            }
        } else if(arg0.getSource() == shortcuts.getFifthItem()) {
            editorPanel.changeFormat(toolbar, this);
        } else if(arg0.getSource() == shortcuts.getSixthItem()) {
            editorPanel.showAnalysis();
        } else if(arg0.getSource() == shortcuts.getSeventhItem()) {
            editorPanel.editInfo(currentPath, titleHandler);
        } else if(arg0.getSource() == shortcuts.getEighthItem()) {
            // Editing a dragged point's value needs both a lane automation and a point picked up
            // in the editor; otherwise the action does nothing.
            if(editorPanel.getAutomationLane().getAutomation() == null) {
                return;
            }
            if(AutomationEditor2.draggedPoint == null) {
                return;
            }
            // The old Y is kept so the point can be put back before the undo snapshot is taken.
            float oldY = AutomationEditor2.draggedPoint.getY();
            Automation automation = editorPanel.getAutomationLane().getAutomation();
            ValueDialog dialog = new ValueDialog(automation, AutomationEditor2.draggedPoint, SynthManager.mainWindow);
            dialog.setLocationRelativeTo(SynthManager.mainWindow);
            dialog.setModal(true);
            dialog.setVisible(true);
            // converts the entered value to the automation's -1..1 range
            float value = -1.0F + ((float) Round.round(dialog.getTextValue(), automation.getDisplayDecimals())
                    - automation.getMinimum()) * 2.0F / (automation.getMaximum() - automation.getMinimum());
            // Worked case: minimum -60, maximum 0, entry -30 gives -1 + (-30 + 60) * 2 / 60 = 0.
            // The entry is first rounded to the automation's display decimals, and nothing is
            // stored when the result equals the old Y.
            if(value != oldY) {
                // The old value is put back before storing the undo step, so the snapshot of the
                // lane holds the pre-edit value. The new value is applied only after the snapshot
                // is taken.
                AutomationEditor2.draggedPoint.setY(oldY);
                int index = 0;
                if(editorPanel.getTrack() != null) {
                    index = FileIndex.indexOf(editorPanel.getTrack().getFile());
                }
                int undoId = 0;
                if(index >= 0) {
                    undoId = FileIndex.get(index).undoId;
                }
                Undo.storeUndo(new Object[]{editorPanel.getAutomationLane()},
                        Language.get(new ObfuscatedString(new long[]{-2589247414227155784L,
                        -2472754425337501408L, -2723124659361053553L}).toString()), (byte) 1, undoId, null);
                AutomationEditor2.draggedPoint.setY(value);
                editorPanel.getAutomationLane().repaint();
            }
        } else if(arg0.getSource() == super.engine.secondPanel.firstButton) {
            // Second engine panel buttons: first zooms in, second zooms out, fifth to seventh zoom
            // with editor modes 2, 1 and 3. The third and fourth buttons are matched by the empty
            // branch that follows, so they end dispatch without any action.
            zoomIn();
        } else if(arg0.getSource() == super.engine.secondPanel.secondButton) {
            zoomOut();
        } else if(arg0.getSource() == super.engine.secondPanel.thirdButton
                || arg0.getSource() == super.engine.secondPanel.fourthButton) {
        } else if(arg0.getSource() == super.engine.secondPanel.fifthButton) {
            zoomInAxisX();
        } else if(arg0.getSource() == super.engine.secondPanel.sixthButton) {
            zoomInAxisY();
        } else if(arg0.getSource() == super.engine.secondPanel.seventhButton) {
            zoomInAxisZ();
        } else if(arg0.getSource() == super.engine.firstPanel.stopButton) {
            // Transport buttons on the first engine panel use the same methods as the playback
            // menu items.
            stop();
        } else if(arg0.getSource() == super.engine.firstPanel.playButton) {
            startPlayback();
        } else if(arg0.getSource() == super.engine.firstPanel.playScrollButton) {
            startPlaybackFromView();
        } else if(arg0.getSource() == super.engine.firstPanel.playSelectionButton) {
            startPlaybackFromEnd();
        } else if(arg0.getSource() == super.engine.firstPanel.toStartButton) {
            rewindToStart();
        } else if(arg0.getSource() == super.engine.firstPanel.forwardButton
                || arg0.getSource() == super.engine.firstPanel.rewindButton) {
        } else if(arg0.getSource() == super.engine.firstPanel.recordButton) {
            // The record button only writes a debug line; nothing is recorded.
            Debug.print(new ObfuscatedString(new long[]{8644066855038547489L,
                    -3508726695855822926L, 8039278853218008482L, -513172206110212810L,
                    8288197441851310376L, -4444551464547755641L, -2936392978188402166L,
                    7739906950419403958L, -3659763075185529767L, -8913492673736473507L}).toString());
        } else if(arg0.getSource() == super.engine.fourthPanel.defaultButton) {
            // Fourth panel buttons set the editor's mouse mode, and each also marks the matching
            // button on that panel.
            resetPosition();
        } else if(arg0.getSource() == super.engine.fourthPanel.selectButton) {
            centerView();
        } else if(arg0.getSource() == super.engine.fourthPanel.moveButton) {
            selectNext();
        } else if(arg0.getSource() == super.engine.fourthPanel.drawButton) {
            selectPrevious();
        } else if(arg0.getSource() == controlPanel.getControls().applyButton) {
            // Control-panel buttons wired as shown: applyButton opens the output device dialog,
            // removeButton opens the effect editor and editButton removes the selected effect.
            editTrackParameters();
        } else if(arg0.getSource() == controlPanel.getControls().removeButton) {
            openEffectEditor();
        } else if(arg0.getSource() == controlPanel.getControls().editButton) {
            removeEffect();
        } else if(arg0.getSource() == controlPanel.getControls().upButton) {
            moveEffectUp();
        } else if(arg0.getSource() == controlPanel.getControls().downButton) {
            moveEffectDown();
        } else if(arg0.getSource() == enableItem) {
            // Switches the automation chosen by the last right click on or off, passing true as
            // the second argument of setIsActive.
            selectedAutomation.setIsActive(true, true);
        } else if(arg0.getSource() == disableItem) {
            selectedAutomation.setIsActive(false, true);
        } else if(arg0.getSource() == controlPanel.getControls().getSelectButton()) {
            // Finds the automation at the selected row by counting only non-null, active
            // automations: track automations first, then each automation-owning effect's
            // automations in list order. index starts at -1 and rises before each test, so the
            // first active automation is row 0.
            int index = -1;
            int selectedIndex = controlPanel.getControls().getAutomationList().getSelectedIndex();
            Automation automation = null;
            for(int i = 0; i < project.getTrack(0).getNumAutomations() && automation == null; i++) {
                if(project.getTrack(0).getAutomation(i) != null && project.getTrack(0).getAutomation(i).getIsActive()) {
                    index++;
                    if(index == selectedIndex) {
                        automation = project.getTrack(0).getAutomation(i);
                    }
                }
            }
            for(int i = 0; i < project.getTrack(0).getEffects().size() && automation == null; i++) {
                if(((EffectPairUndo) project.getTrack(0).getEffects().get(i)).getCurrentEffect() instanceof AutomationOwnerInterface) {
                    AutomationOwnerInterface v = (AutomationOwnerInterface) ((EffectPairUndo) project.getTrack(0)
                            .getEffects().get(i)).getCurrentEffect();
                    for(int j = 0; j < v.getNumAutomations() && automation == null; j++) {
                        if(v.getAutomation(j) != null && v.getAutomation(j).getIsActive()) {
                            index++;
                            if(index == selectedIndex) {
                                automation = v.getAutomation(j);
                            }
                        }
                    }
                }
            }
            // No row matched, for example with no selection. Only the visibility of the lane's
            // current automation is toggled, if it has one.
            if(automation == null) {
                if(editorPanel.getAutomationLane().getAutomation() != null) {
                    boolean showing = editorPanel.getAutomationLane().isVisible();
                    editorPanel.getAutomationLane().setVisible(!showing);
                    // The button text follows the lane's new state: one label while the lane is
                    // visible and the other while it is hidden, the same pair valueChanged uses.
                    if(!showing) {
                        controlPanel.getControls().getSelectButton()
                                .setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L,
                                -6004209787922891146L}).toString()));
                    } else {
                        controlPanel.getControls().getSelectButton()
                                .setText(Language.get(new ObfuscatedString(new long[]{-6210014189628638164L,
                                -2801496767386435766L}).toString()));
                    }
                }
            } else if(editorPanel.getAutomationLane().getAutomation() == automation) {
                boolean showing = editorPanel.getAutomationLane().isVisible();
                editorPanel.getAutomationLane().setVisible(!showing);
                if(!showing) {
                    controlPanel.getControls().getSelectButton()
                            .setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L,
                            -6004209787922891146L}).toString()));
                } else {
                    controlPanel.getControls().getSelectButton()
                            .setText(Language.get(new ObfuscatedString(new long[]{-6210014189628638164L,
                            -2801496767386435766L}).toString()));
                }
            } else {
                // A different automation replaces the lane's one and the lane is always shown, so
                // the button gets the visible-state label.
                editorPanel.getAutomationLane().automation = automation;
                editorPanel.getAutomationLane().setVisible(true);
                editorPanel.getAutomationLane().revalidate();
                editorPanel.getAutomationLane().repaint();
                controlPanel.getControls().getSelectButton()
                        .setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L,
                        -6004209787922891146L}).toString()));
            }
        } else {
            // Plug-in effect menu items come from ItemHolder.items. The first match either refuses
            // (no open track) or builds and adds the effect, and the handler returns in every
            // case.
            for(int i = 0; i < ItemHolder.items.size(); i++) {
                if(arg0.getSource() == ((EncoderEntry) ItemHolder.items.get(i)).item) {
                    if(editorPanel.getTrack() == null) {
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
                                -7466252948811553336L, 3896597766115171932L,
                                -3490489407842111817L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{-859001091639092519L,
                                2216854920149904907L}).toString()), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    try {
                        EncoderEntry entry = (EncoderEntry) ItemHolder.items.get(i);
                        ClassLoader loader = entry.getClassLoader();
                        Class effectClass = loader.loadClass(entry.getEncoderConstructor().getName());
                        // Two separate instances of the effect class are created through their
                        // no-argument constructors. Both are set to the language code at
                        // Language.getCurrent() before use.
                        Object newInstance = effectClass.getConstructor(new Class[0]).newInstance(new Object[0]);
                        ((EffectInterface) newInstance).setLanguage((String) Language.getCodes()
                                .elementAt(Language.getCurrent()));
                        Object newInstance2 = effectClass.getConstructor(new Class[0]).newInstance(new Object[0]);
                        ((EffectInterface) newInstance2).setLanguage((String) Language.getCodes()
                                .elementAt(Language.getCurrent()));
                        Object[] object = new Object[2];
                        object[0] = newInstance;
                        object[1] = project.getFormat();
                        // The panel class is looked up by the exact runtime classes of the effect
                        // and the format. getConstructor matches parameter types exactly, so the
                        // panel must declare a constructor with those precise types.
                        Object newInstance3 = loader.loadClass(entry.getDecoderConstructor().getName())
                                .getConstructor(object[0].getClass(), object[1].getClass())
                                .newInstance(object);
                        EffectPairUndo pair = new EffectPairUndo((EffectInterface) newInstance,
                                (EffectInterface) newInstance2, entry);
                        pair.setPanel((EffectPanelInterface) newInstance3);
                        // A non-empty editor selection limits the new effect to that time span,
                        // converted from pixels to seconds by the zoom rate. An empty selection
                        // leaves the pair's own defaults.
                        if(editorPanel.getSelStart() != editorPanel.getSelEnd()) {
                            double start = editorPanel.getSelStart() / ProfileStore.secondaryRate.value;
                            double end = editorPanel.getSelEnd() / ProfileStore.secondaryRate.value;
                            pair.setStart(start);
                            pair.setEnd(end);
                        }
                        // Each non-null automation of both instances gets this window as listener
                        // and the track end as its time end. Null slots are only logged and
                        // skipped.
                        if(newInstance instanceof AutomationOwnerInterface v) {
                            for(int j = 0; j < v.getNumAutomations(); j++) {
                                if(v.getAutomation(j) == null) {
                                    Debug.print(new ObfuscatedString(new long[]{5715902962728103984L,
                                            8101930928635577809L, 1821954586560578556L,
                                            7990886334393034330L, 7033866006847576518L,
                                            -4834643452678646470L, -5959955543652157770L,
                                            8649419369475863673L}).toString());
                                } else {
                                    v.getAutomation(j).addAutomationListener(this);
                                    v.getAutomation(j).setTimeEnd(editorPanel.getTrackEnd());
                                }
                            }
                        }
                        if(newInstance2 instanceof AutomationOwnerInterface v) {
                            for(int j = 0; j < v.getNumAutomations(); j++) {
                                if(v.getAutomation(j) == null) {
                                    Debug.print(new ObfuscatedString(new long[]{5715902962728103984L,
                                            8101930928635577809L, 1821954586560578556L,
                                            7990886334393034330L, 7033866006847576518L,
                                            -4834643452678646470L, -5959955543652157770L,
                                            8649419369475863673L}).toString());
                                } else {
                                    v.getAutomation(j).addAutomationListener(this);
                                    v.getAutomation(j).setTimeEnd(editorPanel.getTrackEnd());
                                }
                            }
                        }
                        // As with plug-ins, the undo item records the effect's future position,
                        // which is the size of the effect list before addEffect.
                        RemoveItemUndo undoItem = new RemoveItemUndo(this, project.getTrack(0).getEffects().size());
                        AudioFile fileRef = editorPanel.getTrack().getCurrentAudio();
                        int index = 0;
                        if(editorPanel.getTrack() != null) {
                            index = FileIndex.indexOf(new File(fileRef.getPath()));
                        }
                        int undoId = 0;
                        if(index >= 0) {
                            undoId = FileIndex.get(index).undoId;
                        }
                        Undo.storeUndo(new Object[]{undoItem},
                                Language.get(new ObfuscatedString(new long[]{7590114345822968024L,
                                -174430353633252016L}).toString())
                                + new ObfuscatedString(new long[]{-6723982046725600508L,
                                -5845643222242722278L}).toString() + entry.getName(), (byte) 1, undoId,
                                null);
                        addEffect(pair);
                        String title = editorPanel.getTrack().getTitle();
                        // The dialog gets the target list so edits can update the effect names
                        // shown there, plus the undo id for its own steps.
                        EffectEditDialog dialog = new EffectEditDialog(title, pair, null,
                                controlPanel.getControls().getTargetList(), null, true, undoId, -1,
                                (byte) 1, null, SynthManager.mainWindow);
                        dialog.setLocationRelativeTo(dialog.getOwner());
                        dialog.setVisible(true);
                        // The listener lets windowClosed drop this dialog from SynthManager.windows.
                        // openEffectEditor searches that list to refocus an open dialog instead of
                        // opening a second one.
                        dialog.addWindowListener(this);
                        // Registered so openEffectEditor can find this dialog by its effect and
                        // refocus it instead of opening another.
                        SynthManager.windows.add(new DialogEntry(dialog, (byte) 1));
                        ((EffectInterface) newInstance2).setEqual((EffectInterface) newInstance);
                        return;
                    } catch(IllegalArgumentException | IllegalAccessException | InvocationTargetException
                            | InstantiationException | ClassNotFoundException | NoSuchMethodException e) {
                        // Any reflection failure (missing class or constructor, access, or an
                        // exception thrown inside a constructor) is logged and reported with one
                        // error dialog. Nothing is added, because addEffect has not run yet.
                        Debug.print(new ObfuscatedString(new long[]{-6581265351511580734L,
                                4702088394301669191L, -3079942064993832722L,
                                -879824890022497878L, 1773475640702803665L,
                                6274973007183087609L, -621626810812818241L}).toString() + e);
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{116981646528809478L,
                                3076701403304276765L, -8337860011628311187L,
                                4876022842147035336L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{-1823544829852193740L,
                                2216778317471768984L}).toString()), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            }
            // Generator items from EffectRegistry open the generator dialog for the matching index
            // and end dispatch.
            for(int i = 0; i < EffectRegistry.effects.size(); i++) {
                if(arg0.getSource() == ((EffectEntry) EffectRegistry.effects.get(i)).item) {
                    showEffectDialog(i);
                    return;
                }
            }
            // Recent-file items are matched by position against AppSettings' recent saves.
            // getRecentItem may return null for a position, which the null check skips.
            for(int index = 0; index < AppSettings.getRecentSaveCount(); index++) {
                if(toolbar.getRecentItem(index) != null && arg0.getSource() == toolbar.getRecentItem(index)) {
                    File f = new File(AppSettings.getRecentSavePath(index));
                    // A recent file that no longer exists on disk shows an error dialog and
                    // nothing else changes.
                    if(!f.exists()) {
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1477407033581259656L,
                                -1174773827769908071L, -6710828006717324137L,
                                -3708397080018327986L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{-2236998064103926953L,
                                -407707319404189108L}).toString()), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Plug-in windows are closed and the editor's track cleared before loading, so
                    // no editor or plug-in window stays tied to the previous file.
                    SynthManager.disposeVstWindows((byte) 1);
                    editorPanel.openTrack(null, this, controlPanel.controls, true);
                    // The file is passed as both source and target, with an empty marker vector
                    // and zero offsets.
                    FileIndex.mainFrame.loadAudio(f, f, new Vector(0), 0.0F, 0.0F, null, null, true, false,
                            false, true, true, null);
                    AppSettings.homeDir = f.getParent();
                    if(editorPanel.getTrack() != null) {
                        titleHandler.setValues(currentPath, editorPanel.getTrack().getFile());
                    } else {
                        titleHandler.setValues(currentPath, null);
                    }
                    updateLengthDisplay();
                    RenderState.running = true;
                    Thread thread = new Thread(new RepaintWaiter(editorPanel));
                    thread.setName(new ObfuscatedString(new long[]{8967234724563901505L,
                            -8022312406308478877L, -8393402045431097378L}).toString());
                    thread.start();
                    return;
                }
            }
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Reacts only to the automation list. It maps the selected row to an automation the same
        // way the select button does, counting non-null, active automations of the track first and
        // then those of automation-owning effects; here index rises after each test.
        if(e.getSource() == controlPanel.controls.automationList) {
            EffectChain track = project.getTrack(0);
            int selectedIndex = controlPanel.controls.automationList.getSelectedIndex();
            if(selectedIndex >= 0) {
                int index = 0;
                Automation automation = null;
                for(int i = 0; i < track.getNumAutomations() && automation == null; i++) {
                    if(track.getAutomation(i) != null && track.getAutomation(i).getIsActive()) {
                        if(selectedIndex == index) {
                            automation = track.getAutomation(i);
                        }
                        index++;
                    }
                }
                for(int i = 0; i < track.getEffects().size() && automation == null; i++) {
                    if(((EffectPairUndo) track.getEffects().get(i)).getCurrentEffect() instanceof AutomationOwnerInterface) {
                        AutomationOwnerInterface v = (AutomationOwnerInterface) ((EffectPairUndo) track.getEffects()
                                .get(i)).getCurrentEffect();
                        for(int j = 0; j < v.getNumAutomations() && automation == null; j++) {
                            if(v.getAutomation(j) != null && v.getAutomation(j).getIsActive()) {
                                if(selectedIndex == index) {
                                    automation = v.getAutomation(j);
                                }
                                index++;
                            }
                        }
                    }
                }
                // The button shows the visible-state label only when the lane already displays
                // this automation and is visible. Any other matched automation gets the other
                // label, so the next press shows it.
                if(automation != null) {
                    if(editorPanel.automationLane.automation == automation
                            && editorPanel.automationLane.isVisible()) {
                        controlPanel.controls.selectButton
                                .setText(Language.get(new ObfuscatedString(new long[]{7401314455633456094L,
                                -6004209787922891146L}).toString()));
                        return;
                    }
                    controlPanel.controls.selectButton
                            .setText(Language.get(new ObfuscatedString(new long[]{-6210014189628638164L,
                            -2801496767386435766L}).toString()));
                }
            }
        }
    }

    // Automation
    public void automationActivated(AutomationEvent e) {
        // i ends up as this automation's position in the combined list: 0 and 1 for the track's
        // two automations, then 2 upward for effect automations in order. The effect loop counts
        // every slot, including null or inactive ones. Example: the second automation of the first
        // automation-owning effect gives i = 3.
        int i = -1;
        Automation a = null;
        boolean foundAutomation = false;
        i++;
        if(e.getSource() == project.getTrack(0).getAutomation(0)) {
            a = project.getTrack(0).getAutomation(0);
            foundAutomation = true;
        }
        if(!foundAutomation) {
            i++;
        }
        if(e.getSource() == project.getTrack(0).getAutomation(1)) {
            a = project.getTrack(0).getAutomation(1);
            foundAutomation = true;
        }
        // Effect automations are searched only when the source is neither track automation; the
        // break and the loop conditions stop at the first match.
        for(int j = 0; j < project.getTrack(0).getEffects().size() && !foundAutomation; j++) {
            if(((EffectPairUndo) project.getTrack(0).getEffects().get(j)).getCurrentEffect() instanceof AutomationOwnerInterface) {
                AutomationOwnerInterface v = (AutomationOwnerInterface) ((EffectPairUndo) project.getTrack(0)
                        .getEffects().get(j)).getCurrentEffect();
                for(int k = 0; k < v.getNumAutomations() && !foundAutomation; k++) {
                    i++;
                    if(e.getSource() == v.getAutomation(k)) {
                        a = v.getAutomation(k);
                        foundAutomation = true;
                        break;
                    }
                }
            }
        }
        // An event from an automation that is not reachable from track 0 is ignored.
        if(a == null) {
            return;
        }
        // During construction no undo step is stored. Afterwards the automation's state is
        // snapshotted before any trimming below changes it.
        if(ready) {
            AutomationUndo2 undoItem = new AutomationUndo2(this);
            undoItem.automation = a;
            int index = 0;
            if(editorPanel.track != null) {
                index = FileIndex.indexOf(new File(editorPanel.track.getCurrentAudio().getPath()));
            }
            int undoId = 0;
            if(index >= 0) {
                undoId = FileIndex.get(index).undoId;
            }
            Undo.storeUndo(new Object[]{undoItem},
                    Language.get(new ObfuscatedString(new long[]{-4457662521104464536L, 2644481776020495681L,
                    -5641846809600342690L}).toString()), (byte) 1, undoId, null);
        }
        if(a.getIsActive()) {
            // While the track end is positive, trailing points past the end are removed from the
            // back: point j goes when point j-1 lies at or past the end. Points 0 and 1 are never
            // removed. Example: x = [0, 2, 5, 7, 9] with end 5 becomes [0, 2, 5].
            for(int j = a.size() - 1; j > 1; j--) {
                if(a.get(j - 1).getX() >= editorPanel.getTrackEnd() && editorPanel.getTrackEnd() > 0.0) {
                    a.remove(j);
                }
            }
            // The last point is then pinned to the track end, so an active automation always spans
            // the whole track.
            if(a.size() > 0) {
                a.get(a.size() - 1).setX((float) editorPanel.getTrackEnd());
            }
            // Activating shows the automation in the lane. Deactivating hides the lane only if it
            // was showing this automation.
            editorPanel.automationLane.automation = a;
            editorPanel.automationLane.setVisible(true);
        } else if(editorPanel.automationLane.automation == a) {
            editorPanel.automationLane.setVisible(false);
        }
        editorPanel.revalidate();
        editorPanel.repaint();
        EffectChain track = project.getTrack(0);
        // The track's selected position uses the combined index computed above, and the controls
        // refresh their automation list around it.
        track.selected = i;
        controlPanel.controls.refreshAutomations(a);
    }

    // Automation
    public void automationRepaint(AutomationEvent e) {
        // The test uses only the event source, so each pass of the trackCount loop repeats the
        // same check and returns on the first match. With trackCount zero no repaint happens.
        for(int i = 0; i < SynthManager.trackCount; i++) {
            if(e.getSource() == editorPanel.automationLane.automation) {
                editorPanel.automationLane.revalidate();
                editorPanel.automationLane.repaint();
                return;
            }
        }
    }

    /**
     * Plays from time 0.0. When the open track's audio is available, its start time becomes the
     * engine's start position, the one stop() returns the view to.
     */
    private void startPlayback() {
        super.engine.thirdPanel.start();
        super.engine.firstPanel.setPlaying(false, false);
        controlPanel.controls.meterPanel.releaseButtons();
        toolbar.setBusyState(false, false);
        if(editorPanel.track != null && editorPanel.track.getCurrentAudio() != null) {
            project.setStartPosition(editorPanel.track.getCurrentAudio().getStartTime());
        }
        // On failure an error dialog is shown and stop() resets the transport and menus, so
        // controls never stay in the playing state.
        if(!project.startPlayback(0.0, false, false, false, ProfileStore.secondaryRate.value)) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5907903641774625748L,
                    -3264891481193160674L, 7539558303793777053L, 1399721905263795410L, 3982352038398922704L,
                    8534173152354351541L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-3804873782370583765L, 801445880248821979L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            stop();
            return;
        }
        // The refresh task is scheduled only when no timer exists, so repeated starts never stack
        // tasks. This variant refreshes every 80 ms; the other two use 100 ms.
        if(timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RefreshTask(this), 0L, 80L);
        }
    }

    /**
     * Cancels the refresh timer first, so no RefreshTask runs after playback has stopped and the
     * UI has been reset.
     */
    public void stop() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
        super.engine.thirdPanel.stop();
        super.engine.firstPanel.setStopped();
        toolbar.restoreMenuState();
        project.stopPlayback();
        // The playhead returns to the saved start position, not to where playback stopped.
        editorPanel.scale.setValue(project.startPosition);
        // Scrolls so the playhead sits 20 pixels inside the left edge: at 500 pixels the rectangle
        // starts at 480, and near the start it is clamped to 0.
        Rectangle cursor = new Rectangle(Math.max(editorPanel.scale.getPixels() - 20, 0), 0, 1, 1);
        editorPanel.canvas.scrollRectToVisible(cursor);
        controlPanel.refresh();
        super.engine.setSpacing(project.startPosition);
        // Resets the shared status panel value to 0.
        SynthManager.statusPanel.setValue(0);
    }

    private void startPlaybackFromView() {
        super.engine.firstPanel.setPlaying(false, true);
        toolbar.setBusyState(false, true);
        Rectangle visible = editorPanel.canvas.getVisibleRect();
        // Playback starts at the right edge of the visible area, in seconds. With x 1000, width
        // 500 and a rate of 100 pixels per second, it starts at 15.0.
        double start = (visible.x + visible.width) / ProfileStore.secondaryRate.value;
        if(editorPanel.track != null && editorPanel.track.getCurrentAudio() != null) {
            project.setStartPosition(editorPanel.track.getCurrentAudio().getStartTime());
        }
        if(!project.startPlayback(start, true, false, false, ProfileStore.secondaryRate.value)) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5907903641774625748L,
                    -3264891481193160674L, 7539558303793777053L, 1399721905263795410L, 3982352038398922704L,
                    8534173152354351541L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-3804873782370583765L, 801445880248821979L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            stop();
            return;
        }
        super.engine.thirdPanel.start();
        if(timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RefreshTask(this), 0L, 100L);
        }
    }

    private void startPlaybackFromEnd() {
        super.engine.firstPanel.setPlaying(true, false);
        toolbar.setBusyState(true, false);
        // The selection start is set first but is replaced by the audio's start time when a track
        // with audio is open.
        project.setStartPosition(editorPanel.getSelectionStartSeconds());
        if(editorPanel.track != null && editorPanel.track.getCurrentAudio() != null) {
            project.setStartPosition(editorPanel.track.getCurrentAudio().getStartTime());
        }
        double start = editorPanel.getSelectionEndSeconds();
        // With an empty selection, playback starts at the longest track length and the start
        // position is reset to 0.0. Example: selection 2..2 seconds and length 30 starts at 30.
        if(editorPanel.getSelectionEndSeconds() == editorPanel.getSelectionStartSeconds()) {
            project.setStartPosition(0.0);
            start = project.getMaxTrackLength();
        }
        // A start at or before the selection start falls back to the right edge of the visible
        // area, as in startPlaybackFromView. Example: an empty selection at 0 with length 0 falls
        // back this way.
        if(start <= editorPanel.getSelectionStartSeconds()) {
            Rectangle visible = editorPanel.canvas.getVisibleRect();
            start = (visible.x + visible.width) / ProfileStore.secondaryRate.value;
        }
        if(!project.startPlayback(start, true, true, false, ProfileStore.secondaryRate.value)) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5907903641774625748L,
                    -3264891481193160674L, 7539558303793777053L, 1399721905263795410L, 3982352038398922704L,
                    8534173152354351541L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-3804873782370583765L, 801445880248821979L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            stop();
            return;
        }
        super.engine.thirdPanel.start();
        if(timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new RefreshTask(this), 0L, 100L);
        }
    }

    private void rewindToStart() {
        double start = editorPanel.getTrackStart();
        // restart() comes before setStartPosition so the new start position is not replaced by the
        // restart. The display and scroll then follow the track start.
        project.restart();
        project.setStartPosition(start);
        update(start);
        editorPanel.scrollToStart();
    }

    private void zoomIn() {
        // The zoom rate grows by 1.5 per step up to 500000. Example: 400000 gives 600000, which is
        // clamped to 500000, and all zoom-in controls are disabled.
        if(ProfileStore.secondaryRate.value < 100000 * 5) {
            ProfileStore.secondaryRate.value *= 1.50;
            if(ProfileStore.secondaryRate.value >= 100000 * 5) {
                ProfileStore.secondaryRate.value = 100000 * 5;
                super.engine.secondPanel.firstButton.setEnabled(false);
                super.engine.secondPanel.fifthButton.setEnabled(false);
                super.engine.secondPanel.sixthButton.setEnabled(false);
                super.engine.secondPanel.seventhButton.setEnabled(false);
                toolbar.zoomInItem.setEnabled(false);
                toolbar.zoomToSelectionMiddleItem.setEnabled(false);
                toolbar.zoomToSelectionEndItem.setEnabled(false);
                toolbar.zoomToSelectionStartItem.setEnabled(false);
            }
            // Any zoom-in step makes zooming out possible again, so the zoom-out button and menu
            // item are re-enabled if they were off.
            if(!super.engine.secondPanel.secondButton.isEnabled()) {
                super.engine.secondPanel.secondButton.setEnabled(true);
                toolbar.zoomOutItem.setEnabled(true);
            }
            // Mode 0 is plain zoom in; the axis variants below pass modes 2, 1 and 3 but share the
            // same rate update.
            editorPanel.zoom(0, true);
            updateVisibleTimes();
        }
    }

    private void zoomOut() {
        // The rate shrinks by 1.5 per step down to 1. Example: 1.2 gives 0.8, which is clamped to
        // 1, and zoom-out is disabled.
        if(ProfileStore.secondaryRate.value > 1) {
            ProfileStore.secondaryRate.value /= 1.50;
            if(ProfileStore.secondaryRate.value <= 1) {
                ProfileStore.secondaryRate.value = 1;
                super.engine.secondPanel.secondButton.setEnabled(false);
                toolbar.zoomOutItem.setEnabled(false);
            }
            if(!super.engine.secondPanel.firstButton.isEnabled()) {
                super.engine.secondPanel.firstButton.setEnabled(true);
                toolbar.zoomInItem.setEnabled(true);
                // Leaving the maximum zoom re-enables zoom in. The zoom-to-selection controls come
                // back only when a selection exists, because they need one to act on.
                if(editorPanel.selStart != editorPanel.selEnd) {
                    super.engine.secondPanel.fifthButton.setEnabled(true);
                    super.engine.secondPanel.sixthButton.setEnabled(true);
                    super.engine.secondPanel.seventhButton.setEnabled(true);
                    toolbar.zoomToSelectionMiddleItem.setEnabled(true);
                    toolbar.zoomToSelectionStartItem.setEnabled(true);
                    toolbar.zoomToSelectionEndItem.setEnabled(true);
                }
            }
            editorPanel.zoom(0, false);
            updateVisibleTimes();
        }
    }

    private void resetPosition() {
        // Each of these four switches the editor's mouse mode and highlights the matching
        // fourth-panel button. read2 calls them to restore the saved mode.
        editorPanel.setDefaultMode();
        super.engine.fourthPanel.markDefault();
    }

    private void centerView() {
        editorPanel.setSelectMode();
        super.engine.fourthPanel.markSelect();
    }

    private void selectNext() {
        // Move mode is set by writing cursor value 2 directly; read2 maps value 2 back to this
        // method.
        editorPanel.cursor.setCurrent((byte) 2);
        super.engine.fourthPanel.markMove();
    }

    private void selectPrevious() {
        editorPanel.setDrawMode();
        super.engine.fourthPanel.markDraw();
    }

    @Override
    public void mouseClicked(MouseEvent arg0) {
        // A click on the canvas, the track or the automation lane moves both the display position
        // and the engine's start position to the editor scale's value, but only while not playing.
        if(arg0.getSource() == editorPanel.canvas) {
            if(!project.playing) {
                update(editorPanel.scale.value);
                project.setStartPosition(editorPanel.scale.value);
            }
        } else {
            // track or automation lane
            if((arg0.getSource() == editorPanel.track || arg0.getSource() == editorPanel.automationLane)
                    && !project.playing) {
                update(editorPanel.scale.value);
                project.setStartPosition(editorPanel.scale.value);
            }
        }
    }

    @Override
    public void mouseEntered(MouseEvent arg0) {
    }

    @Override
    public void mouseExited(MouseEvent arg0) {
    }

    @Override
    public void mousePressed(MouseEvent arg0) {
        // Holding forward or rewind switches the engine into that mode until mouseReleased clears
        // it. This happens for any mouse button.
        if(arg0.getSource() == super.engine.firstPanel.forwardButton) {
            project.setFastForward(true);
        } else if(arg0.getSource() == super.engine.firstPanel.rewindButton) {
            project.setRewind(true);
        }
        // Past this point only right clicks with an open track continue.
        if(!SwingUtilities.isRightMouseButton(arg0))
            return;
        if(editorPanel.track == null)
            return;
        // right click
        if(arg0.getSource() != controlPanel.controls.gainField
                && arg0.getSource() != controlPanel.controls.gainLabelField
                && arg0.getSource() != controlPanel.controls.gainUnitField
                && arg0.getSource() != controlPanel.controls.gainSlider) {
            if(arg0.getSource() != controlPanel.controls.trimField
                    && arg0.getSource() != controlPanel.controls.trimLabelField
                    && arg0.getSource() != controlPanel.controls.trimUnitField
                    && arg0.getSource() != controlPanel.controls.trimSlider) {
                return;
            }
            selectedAutomation = project.getTrack(0).getAutomation(1);
        } else {
            selectedAutomation = project.getTrack(0).getAutomation(0);
        }
        if(selectedAutomation == null) {
            return;
        }
        // Only the item that changes the current state is shown: enable for an inactive
        // automation, disable for an active one.
        enableItem.setVisible(!selectedAutomation.getIsActive());
        disableItem.setVisible(selectedAutomation.getIsActive());
        popupMenu.show((Component) arg0.getSource(), arg0.getX(), arg0.getY());
    }

    @Override
    public void mouseReleased(MouseEvent arg0) {
        if(arg0.getSource() == super.engine.firstPanel.forwardButton) {
            project.setFastForward(false);
        } else if(arg0.getSource() == super.engine.firstPanel.rewindButton) {
            project.setRewind(false);
        } else if(arg0.getSource() == editorPanel.track || arg0.getSource() == editorPanel.canvas) {
            // After a mouse release on the track or canvas, the edit and zoom-to-selection
            // controls follow whether the selection is non-empty. The selection readouts are then
            // refreshed.
            if(editorPanel.selStart != editorPanel.selEnd) {
                super.engine.secondPanel.setControlsEnabled(true);
                toolbar.setEditEnabled(true);
            } else {
                super.engine.secondPanel.setControlsEnabled(false);
                toolbar.setEditEnabled(false);
            }
            updateSelectionBounds();
        }
    }

    // Scroll event
    @Override
    public void componentMoved(ComponentEvent e) {
        // Handles scrolling of the canvas; position.x holds the last seen offset, so repeated
        // events at the same offset do nothing.
        if((JLayeredPane) e.getSource() == editorPanel.canvas) {
            Rectangle visible = editorPanel.canvas.getVisibleRect();
            if(visible.getX() != super.position.x) {
                // A jump of more than one visible width since the last forced save renders the
                // track again. Example: width 800 and lastScrollX 0 trigger at x 900, not at 700.
                if((visible.getX() > lastScrollX + visible.width || visible.getX() < lastScrollX - visible.width)
                        && editorPanel.track != null) {
                    editorPanel.track.saveAll();
                    RenderState.running = true;
                    lastScrollX = (int) visible.getX();
                }
                // Header, toolbar and ruler offsets are the new scroll position in seconds, so all
                // three scales line up with the canvas.
                super.position.x = (int) visible.getX();
                // Update scales
                editorPanel.headerPanel.offset = visible.getX() / ProfileStore.secondaryRate.value;
                editorPanel.headerPanel.revalidate();
                editorPanel.headerPanel.repaint();
                editorPanel.toolBar.offset = visible.getX() / ProfileStore.secondaryRate.value;
                editorPanel.toolBar.revalidate();
                editorPanel.toolBar.repaint();
                editorPanel.timeRuler.offset = visible.getX() / ProfileStore.secondaryRate.value;
                editorPanel.timeRuler.revalidate();
                editorPanel.timeRuler.repaint();
                updateVisibleTimes();
            }
        }
    }

    @Override
    public void componentResized(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    private void zoomInAxisX() {
        // Same rate step and limits as zoomIn, with editor zoom mode 2.
        if(ProfileStore.secondaryRate.value < 100000 * 5) {
            ProfileStore.secondaryRate.value *= 1.50;
            if(ProfileStore.secondaryRate.value >= 100000 * 5) {
                ProfileStore.secondaryRate.value = 100000 * 5;
                super.engine.secondPanel.firstButton.setEnabled(false);
                super.engine.secondPanel.fifthButton.setEnabled(false);
                super.engine.secondPanel.sixthButton.setEnabled(false);
                super.engine.secondPanel.seventhButton.setEnabled(false);
                toolbar.zoomInItem.setEnabled(false);
                toolbar.zoomToSelectionMiddleItem.setEnabled(false);
                toolbar.zoomToSelectionEndItem.setEnabled(false);
                toolbar.zoomToSelectionStartItem.setEnabled(false);
            }
            if(!super.engine.secondPanel.secondButton.isEnabled()) {
                super.engine.secondPanel.secondButton.setEnabled(true);
                toolbar.zoomOutItem.setEnabled(true);
            }
            editorPanel.zoom(2, true);
            updateVisibleTimes();
        }
    }

    private void zoomInAxisY() {
        // Same rate step and limits as zoomIn, with editor zoom mode 1.
        if(ProfileStore.secondaryRate.value < 100000 * 5) {
            ProfileStore.secondaryRate.value *= 1.50;
            if(ProfileStore.secondaryRate.value >= 100000 * 5) {
                ProfileStore.secondaryRate.value = 100000 * 5;
                super.engine.secondPanel.firstButton.setEnabled(false);
                super.engine.secondPanel.fifthButton.setEnabled(false);
                super.engine.secondPanel.sixthButton.setEnabled(false);
                super.engine.secondPanel.seventhButton.setEnabled(false);
                toolbar.zoomInItem.setEnabled(false);
                toolbar.zoomToSelectionMiddleItem.setEnabled(false);
                toolbar.zoomToSelectionEndItem.setEnabled(false);
                toolbar.zoomToSelectionStartItem.setEnabled(false);
            }
            if(!super.engine.secondPanel.secondButton.isEnabled()) {
                super.engine.secondPanel.secondButton.setEnabled(true);
                toolbar.zoomOutItem.setEnabled(true);
            }
            editorPanel.zoom(1, true);
            updateVisibleTimes();
        }
    }

    private void zoomInAxisZ() {
        // Same rate step and limits as zoomIn, with editor zoom mode 3.
        if(ProfileStore.secondaryRate.value < 100000 * 5) {
            ProfileStore.secondaryRate.value *= 1.50;
            if(ProfileStore.secondaryRate.value >= 100000 * 5) {
                ProfileStore.secondaryRate.value = 100000 * 5;
                super.engine.secondPanel.firstButton.setEnabled(false);
                super.engine.secondPanel.fifthButton.setEnabled(false);
                super.engine.secondPanel.sixthButton.setEnabled(false);
                super.engine.secondPanel.seventhButton.setEnabled(false);
                toolbar.zoomInItem.setEnabled(false);
                toolbar.zoomToSelectionMiddleItem.setEnabled(false);
                toolbar.zoomToSelectionEndItem.setEnabled(false);
                toolbar.zoomToSelectionStartItem.setEnabled(false);
            }
            if(!super.engine.secondPanel.secondButton.isEnabled()) {
                super.engine.secondPanel.secondButton.setEnabled(true);
                toolbar.zoomOutItem.setEnabled(true);
            }
            editorPanel.zoom(3, true);
            updateVisibleTimes();
        }
    }

    @Override
    public boolean write(WriteInterface stream) {
        // Write order is engine, inherited state, controls, editor; read2 must consume the stream
        // in the same order. The first failing part stops the write and returns false.
        if(!project.save(stream)) {
            return false;
        }
        if(!super.write(stream)) {
            return false;
        }
        if(!controlPanel.controls.save(stream)) {
            return false;
        }
        return editorPanel.save(stream);
    }

    @Override
    public boolean read2(ReadInterface stream) {
        // Reads the parts in the order write stores them, stopping at the first failure.
        if(!project.read(stream)) {
            return false;
        }
        if(!super.read2(stream)) {
            return false;
        }
        if(!controlPanel.controls.read(stream)) {
            return false;
        }
        if(!editorPanel.load(stream)) {
            return false;
        }
        // Restores the editor mode saved in its cursor; a value outside 0 to 3 falls back to the
        // default mode.
        switch(editorPanel.cursor.getCurrent()) {
        case 0:
            resetPosition();
            break;
        case 1:
            centerView();
            break;
        case 2:
            selectNext();
            break;
        case 3:
            selectPrevious();
            break;
        default:
            resetPosition();
            break;
        }
        // Refreshes the length, visible-range and selection readouts from the loaded editor state.
        updateLengthDisplay();
        updateVisibleTimes();
        updateSelectionBounds();
        updateLengthDisplay();
        return true;
    }

    /**
     * Walks every indexed audio or temporary file and asks how to handle each one. It returns 0
     * when all are handled, 1 when a save or export fails, and -1 when the user cancels. Entries
     * rejected by both filters, entries outside the project when onlyProjectFiles is set, and
     * entries whose isSaved() returns true are skipped.
     */
    public int promptSaveFiles(boolean onlyProjectFiles) {
        // Set once the user picks option 3. From then on every remaining unsaved entry takes
        // option 3 without a dialog.
        boolean rememberDecision = false;
        AudioFileFilter ff = new AudioFileFilter();
        TempFileFilter tf = new TempFileFilter();
        int option;
        for(int i = 0; i < FileIndex.entries.size(); i++) {
            if(!ff.accept(FileIndex.get(i).file) && !tf.accept(FileIndex.get(i).file)) {
                continue;
            }
            if(onlyProjectFiles && !FileIndex.mainFrame.hasPath(FileIndex.get(i).file.getPath())) {
                continue;
            }
            if(FileIndex.get(i).isSaved()) {
                continue;
            }
            if(rememberDecision) {
                option = 3;
            } else {
                // With a savedFile the dialog offers five choices, numbered 0 to 4. Without one
                // the first choice is left out, and the shift below keeps the numbering 1 to 4 so
                // the branches handle both cases.
                if(FileIndex.get(i).savedFile != null) {
                    Object[] options = {
                        Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{2332146216915339560L, -1473989930800840708L,
                                4344326869985415724L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString())
                    };
                    String message = Language.get(new ObfuscatedString(new long[]{-4989469811015783088L,
                            -7128003204408999318L}).toString()) + " ";
                    // The prompt names the file without the last four characters when it ends with
                    // the fixed suffix, then adds a question mark.
                    if(FileIndex.get(i).savedFile.getName()
                            .endsWith(new ObfuscatedString(new long[]{391231805199580405L, 6651428998774943426L}).toString())) {
                        message += FileIndex.get(i).savedFile.getName().substring(0,
                                FileIndex.get(i).savedFile.getName().length() - 4);
                    } else {
                        message += FileIndex.get(i).savedFile.getName();
                    }
                    message += "?";
                    option = OptionPane.showOptionDialog(message,
                            Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()),
                            0, 3, null, options, options[0]);
                } else {
                    Object[] options = {
                        Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{2332146216915339560L, -1473989930800840708L,
                                4344326869985415724L}).toString()),
                        Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString())
                    };
                    String message = Language.get(new ObfuscatedString(new long[]{-4989469811015783088L,
                            -7128003204408999318L}).toString()) + " ";
                    if(FileIndex.get(i).file.getName()
                            .endsWith(new ObfuscatedString(new long[]{391231805199580405L, 6651428998774943426L}).toString())) {
                        message += FileIndex.get(i).file.getName().substring(0,
                                FileIndex.get(i).file.getName().length() - 4);
                    } else {
                        message += FileIndex.get(i).file.getName();
                    }
                    message += "?";
                    option = OptionPane.showOptionDialog(message,
                            Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()),
                            0, 3, null, options, options[0]);
                    // without a saved file the first option is missing, so shift to the full option list
                    if(option >= 0) {
                        option++;
                    }
                }
            }
            // Option 0 saves to the entry's savedFile, deletes the working file, moves the entry
            // in the main frame to the saved file and marks it unmodified.
            if(option == 0) {
                if(!FileIndex.get(i).save(false)) {
                    return 1;
                }
                DeleteFile.deleteFile(FileIndex.get(i).file, false);
                FileIndex.mainFrame.moveFile(FileIndex.get(i).file, FileIndex.get(i).savedFile);
                FileIndex.get(i).file = FileIndex.get(i).savedFile;
                FileIndex.get(i).modified = false;
                // When the saved path is one the main frame holds, the secondary window is
                // refreshed with indexes 0 to trackCount - 1. Example: trackCount 3 gives {0, 1,
                // 2}.
                if(FileIndex.mainFrame.hasPath(FileIndex.get(i).file.getPath())) {
                    // The secondary window receives the index list 0, 1, ..., trackCount - 1.
                    int[] index = new int[SynthManager.trackCount];
                    for(int j = 0; j < SynthManager.trackCount; j++) {
                        index[j] = j;
                    }
                    SynthManager.secondaryWindow.setValues(false, index);
                }
            } else if(option == 1) {
                // Save-as repeats until a target is accepted: declining to overwrite an existing
                // file shows the chooser again, and cancelling the chooser aborts the whole prompt
                // with -1.
                boolean success = false;
                while(!success) {
                    JFileChooser fc = new JFileChooser(AppSettings.workDir);
                    fc.addChoosableFileFilter(ff);
                    fc.setFileFilter(ff);
                    if(FileIndex.get(i).savedFile != null) {
                        fc.setSelectedFile(FileIndex.get(i).savedFile);
                    }
                    int returnVal = fc.showSaveDialog(null);
                    if(returnVal != 0) {
                        return -1;
                    }
                    String fileName = fc.getSelectedFile().getPath();
                    String extension = null;
                    // An extension exists only when the last dot is neither the first nor the last
                    // character. ".cfg" and "take." count as having none, while "a.b.c" yields
                    // "c".
                    int pos = fileName.lastIndexOf('.');
                    if(pos > 0 && pos < fileName.length() - 1) {
                        extension = fileName.substring(pos + 1).toLowerCase();
                    }
                    // A name without an extension, or with a different one (compared in lower
                    // case), gets the fixed suffix appended.
                    if(extension == null) {
                        fileName += new ObfuscatedString(new long[]{1612944513004567490L, -6048434291423637586L}).toString();
                    } else if(!extension.equals(new ObfuscatedString(new long[]{1049384225749411852L,
                            -2321538779176062368L}).toString())) {
                        fileName += new ObfuscatedString(new long[]{1612944513004567490L, -6048434291423637586L}).toString();
                    }
                    boolean replace = true;
                    File newFile = new File(fileName);
                    if(newFile.exists()) {
                        Object[] options2 = {
                            Language.get(new ObfuscatedString(new long[]{2863274867984966944L, 62654184379227910L}).toString()),
                            Language.get(new ObfuscatedString(new long[]{6677431180756385253L, 6827861072544530055L}).toString())
                        };
                        int option2 = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{7694301065347299392L,
                                2661676051387384547L, 4522722186364805969L, -5052142115427944495L,
                                3220675311404584945L, 890584795346468450L, -8328253361092690992L,
                                -8159460737615523161L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{6178307263108447728L,
                                -4875378146876519885L}).toString()), 0, 2, null, options2, options2[1]);
                        // Overwriting happens only on choice 0. Choice 1 or closing the dialog
                        // keeps replace false and the loop asks for another name.
                        if(option2 == 1) {
                            replace = false;
                        } else if(option2 == 0) {
                            replace = true;
                        } else {
                            replace = false;
                        }
                    }
                    if(replace) {
                        success = true;
                        try {
                            // The working file is reopened as an AudioFile and rewritten to the
                            // new name before the index entry is switched, so a failed rewrite
                            // leaves the entry unchanged and returns 1.
                            try(AudioFile audioFile = new AudioFile(FileIndex.get(i).file.getPath(),
                                    new ObfuscatedString(new long[]{7592696346831352990L, -614797069706610510L}).toString(),
                                    false)) {
                                if(audioFile.getStatus() != 0) {
                                    return 1;
                                }
                                if(!AutomationEditor2.rewriteTrack(audioFile, fileName)) {
                                    return 1;
                                }
                                String oldPath = FileIndex.get(i).file.getPath();
                                // The old working file is deleted afterwards only when it is not
                                // already the saved file, so saving over the same path never
                                // deletes the result.
                                boolean deleteOld = false;
                                File file = FileIndex.get(i).file;
                                if(FileIndex.get(i).savedFile == null) {
                                    deleteOld = true;
                                } else if(!FileIndex.get(i).savedFile.getPath()
                                        .equals(FileIndex.get(i).file.getPath())) {
                                    deleteOld = true;
                                }
                                if(!FileIndex.get(i).saveAs(newFile)) {
                                    return 1;
                                }
                                // The main frame is told the old path now lives at the new saved
                                // file before the old file is deleted.
                                FileIndex.mainFrame.moveFile(new File(oldPath), FileIndex.get(i).savedFile);
                                if(FileIndex.mainFrame.hasPath(FileIndex.get(i).file.getPath())) {
                                    int[] index = new int[SynthManager.trackCount];
                                    for(int j = 0; j < SynthManager.trackCount; j++) {
                                        index[j] = j;
                                    }
                                    SynthManager.secondaryWindow.setValues(false, index);
                                }
                                if(deleteOld) {
                                    DeleteFile.deleteFile(file, false);
                                }
                            }
                        } catch(IOException e) {
                            // An IOException while opening or closing the AudioFile is logged and
                            // reported as a failed save (1).
                            Debug.print(new ObfuscatedString(new long[]{-1848848166748995916L,
                                    -2546652385530049637L, 7405703782762892224L, 4202524809734543726L,
                                    -7067688574629494235L, 3835339881006093902L}).toString() + e);
                            return 1;
                        }
                        // Recent-save list, work directory and menu are updated only after a
                        // successful save-as.
                        AppSettings.addRecentSave(newFile);
                        AppSettings.workDir = newFile.getParent();
                        toolbar.rebuildRecentMenu(this);
                    }
                }
            } else if(option == 2 || option == 3) {
                // Options 2 and 3 leave the file unsaved. If it is the open track and hasPath is
                // false for it, saveWithPrompt(false, false) runs; because addToIndex is false it
                // skips its own prompt and goes straight to the undo reset and openFirst.
                if(editorPanel.track != null
                        && FileIndex.get(i).file.getPath().equals(editorPanel.track.getCurrentAudio().getPath())
                        && !FileIndex.mainFrame.hasPath(FileIndex.get(i).file.getPath())) {
                    saveWithPrompt(false, false);
                }
                if(option == 3) {
                    rememberDecision = true;
                }
            } else if(option == 4) {
                // Option 4 cancels at once; entries after this one are not visited.
                return -1;
            }
        }
        return 0;
    }

    public boolean close() {
        if(editorPanel.track != null) {
            // The track's isReady result is not used; the return value is whether the engine
            // closed.
            editorPanel.track.isReady();
        }
        return project.close();
    }

    @Override
    public void updateVisibleTimes() {
        // Readouts are in milliseconds, converted from pixels by the zoom rate. Example: x 2000,
        // width 800 and rate 100 give limit 20000, start 28000 and end 8000.
        Rectangle visible = editorPanel.canvas.getVisibleRect();
        super.engine.setLimit((long) (visible.getX() * 1000.0 / ProfileStore.secondaryRate.value));
        super.engine.setStart((long) ((visible.getX() + visible.width) * 1000.0 / ProfileStore.secondaryRate.value));
        super.engine.setEnd((long) (visible.width * 1000.0 / ProfileStore.secondaryRate.value));
    }

    @Override
    public void updateLengthDisplay() {
        // The track bounds and their difference go to the engine in milliseconds, truncated.
        // Example: 1.5 and 4.25 seconds give 1500, 4250 and 2750.
        super.engine.setDuration((long) (editorPanel.getTrackStart() * 1000.0));
        super.engine.setOffset((long) (editorPanel.getTrackEnd() * 1000.0));
        super.engine.setDelay((long) ((editorPanel.getTrackEnd() - editorPanel.getTrackStart()) * 1000.0));
    }

    public void updateSelectionBounds() {
        // Same millisecond conversion for the selection: 0.5 to 2.0 seconds gives 500, 2000 and
        // 1500.
        super.engine.setMinimum((long) (editorPanel.getSelectionStartSeconds() * 1000.0));
        super.engine.setMaximum((long) (editorPanel.getSelectionEndSeconds() * 1000.0));
        super.engine.setStep((long) ((editorPanel.getSelectionEndSeconds() - editorPanel.getSelectionStartSeconds()) * 1000.0));
    }

    // Open Dialog
    private WaveformPanel chooseAndOpenFile() {
        // Plug-in windows are closed before the chooser opens, and the editor's track is cleared
        // once a file is chosen.
        SynthManager.disposeVstWindows((byte) 1);
        JFileChooser fc = new JFileChooser(new File(AppSettings.homeDir));
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(new AudioFileFilter2());
        ExtensionFileFilter2 ff = new ExtensionFileFilter2();
        fc.addChoosableFileFilter(ff);
        // Turning the accept-all filter off and back on puts the two specific filters ahead of it
        // in the chooser.
        fc.setAcceptAllFileFilterUsed(true);
        int returnValue = fc.showOpenDialog(SynthManager.mainWindow);
        if(returnValue == 0) {
            File file = fc.getSelectedFile();
            editorPanel.openTrack(null, this, controlPanel.controls, true);
            boolean isTemp = false;
            boolean copyContents = true;
            try {
                if(ff.accept(file)) {
                    // Extension files are decoded frame by frame into a new file
                    String name = file.getPath();
                    // If the path's last three characters match one of three fixed extensions
                    // (case-insensitive), they are replaced by a fixed suffix. NextFile then picks
                    // the temporary output name from that path.
                    if(name.substring(name.length() - 3).toLowerCase()
                            .equals(new ObfuscatedString(new long[]{8422183945462372284L, -7101322784072238751L})
                            .toString()) || name.substring(name.length() - 3).toLowerCase()
                            .equals(new ObfuscatedString(new long[]{4043482512654744982L, 7328656297158352696L})
                            .toString()) || name.substring(name.length() - 3).toLowerCase()
                            .equals(new ObfuscatedString(new long[]{-5774201808309050481L, -5576816043244192118L})
                            .toString())) {
                        name = name.substring(0, name.length() - 3)
                                + new ObfuscatedString(new long[]{8180443766612795689L, 1827927739951335917L})
                                .toString();
                    }
                    String tempName = NextFile.getNextFile(name, true);
                    try(InputStream inputStream = new FileInputStream(file);
                            BufferedInputStream bufferedStream = new BufferedInputStream(inputStream)) {
                        Obuffer decoder = null;
                        Decoder builder = new Decoder(null);
                        Bitstream reader = new Bitstream(bufferedStream);
                        int frameCounter = 0;
                        try {
                            while(true) {
                                try {
                                    Header headerFrame;
                                    // Frames are read until readFrame returns null. frameCounter
                                    // is compared with Integer.MAX_VALUE, which also ends the loop
                                    // if the counter gets that far.
                                    if(frameCounter >= Integer.MAX_VALUE || (headerFrame = reader.readFrame()) == null) {
                                        break;
                                    }
                                    // The first readable frame fixes the output: channel mode 3,
                                    // single channel in the MPEG header, gives 1 channel, any
                                    // other mode gives 2. The frame's sampling frequency sets the
                                    // rate of the wave writer.
                                    if(decoder == null) {
                                        int channels = headerFrame.mode() == 3 ? 1 : 2;
                                        int bits = headerFrame.frequency();
                                        decoder = new WaveFileObuffer(channels, bits, tempName);
                                        builder.setOutputBuffer(decoder);
                                    }
                                    Obuffer frame = builder.decodeFrame(headerFrame, reader);
                                    // decodeFrame should hand back the writer set as output
                                    // buffer; a different buffer is only logged.
                                    if(frame != decoder) {
                                        Debug.print(new ObfuscatedString(new long[]{23874564431906719L,
                                                -1003591350989047621L, -9077473873967785095L, -1436527230786415808L,
                                                -4003680731739652468L, -9023425614500272930L, 6080505695920489671L,
                                                9138438046786497282L}).toString());
                                    }
                                    reader.closeFrame();
                                } catch(Exception e) {
                                    Debug.print(new ObfuscatedString(new long[]{8573754726710968243L,
                                            5773155925682122504L, -8742126598150524473L, 1376427919640753612L,
                                            -4447487421955921091L}).toString() + e);
                                }
                                frameCounter++;
                            }
                        } finally {
                            // Closing the writer in finally lets it finish the output file even if
                            // reading stops early.
                            if(decoder != null) {
                                decoder.close();
                            }
                        }
                    }
                    // The decoded file is loaded as a temporary file and is not copied again,
                    // unlike a file picked directly.
                    file = new File(tempName);
                    isTemp = true;
                    copyContents = false;
                } else {
                    AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
                    // Wave files in signed, unsigned or float PCM load as they are. Any other type
                    // or encoding is converted first through a WaveformPanel export, and a failed
                    // export aborts with an error naming the file.
                    if(format.getType() != AudioFileFormat.Type.WAVE
                            || format.getFormat().getEncoding() != AudioFormat.Encoding.PCM_SIGNED
                            && format.getFormat().getEncoding() != AudioFormat.Encoding.PCM_UNSIGNED
                            && format.getFormat().getEncoding() != AudioFormat.Encoding.PCM_FLOAT) {
                        // Convert if the file is not plain PCM wave
                        WaveformPanel converter = new WaveformPanel(ProfileStore.secondaryRate, SynthManager.engine);
                        if(!converter.exportFile(file, new Object[]{Float.valueOf(-1.0F), Integer.valueOf(-1)})) {
                            File f = new File(converter.getTitle());
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1500368814718099070L,
                                    -6874372154847656620L, -5907860238030271682L, -1513528240483516971L}).toString())
                                    + " " + f.getName(),
                                    Language.get(new ObfuscatedString(new long[]{-3094429758653416618L,
                                    5086986101193647665L}).toString()), JOptionPane.ERROR_MESSAGE);
                            return null;
                        }
                        AudioFile fi = converter.getCurrentAudio();
                        file = new File(fi.getPath());
                    }
                }
            } catch(IOException | UnsupportedAudioFileException e) {
                // An unreadable or unsupported file is logged and the method returns null without
                // loading anything.
                Debug.print(new ObfuscatedString(new long[]{8071478893428964089L, -2102192271115966471L,
                        1565834176980908701L, -1255924812665973641L, -2501887785077993968L, 321925825554551970L})
                        .toString() + e);
                return null;
            }
            File f = new File(file.getPath());
            FileIndex.mainFrame.loadAudio(f, f, new Vector(0), 0.0F, 0.0F, null, null, true, false, isTemp, true,
                    copyContents, null);
            AudioFile fileRef;
            // The index entry for the loaded audio is linked to the editor's track, so later saves
            // and undo lookups find it by path.
            if(editorPanel.track != null && (fileRef = editorPanel.track.getCurrentAudio()) != null) {
                file = new File(fileRef.getPath());
                FileIndex.setEditor(file, editorPanel.track);
            }
            AppSettings.homeDir = file.getParent();
            if(editorPanel.track != null) {
                titleHandler.setValues(currentPath, editorPanel.track.getFile());
            } else {
                titleHandler.setValues(currentPath, null);
            }
            updateLengthDisplay();
            RenderState.running = true;
            Thread thread = new Thread(new RepaintWaiter(editorPanel));
            thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
            thread.start();
            return editorPanel.track;
        }
        return null;
    }

    private void editTrackParameters() {
        // Needs at least one output device and a selected output; otherwise it shows the same
        // error dialog and returns.
        if(project.getOutputDeviceCount() <= 0) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8161165402911858826L,
                    8595415392667202250L, 5184776666354236756L, -921622337150672419L, -9012206049740028045L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{5777294777295344521L, -3807114044347620392L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(project.selectedOutput == null) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8161165402911858826L,
                    8595415392667202250L, 5184776666354236756L, -921622337150672419L, -9012206049740028045L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{5777294777295344521L, -3807114044347620392L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        SplitDialog dialog = new SplitDialog(project.outputDevices, project.selectedOutput, true,
                SynthManager.mainWindow);
        dialog.setLocationRelativeTo(controlPanel.controls);
        dialog.setModal(true);
        dialog.setVisible(true);
        if(dialog.confirmed) {
            int undoId = 0;
            // undoId here holds the FileIndex position, and undoId2 the undo id read from that
            // entry, which falls back to 0 when the file is not indexed.
            if(editorPanel.track != null) {
                undoId = FileIndex.indexOf(new File(editorPanel.track.getCurrentAudio().getPath()));
            }
            int undoId2 = 0;
            if(undoId >= 0) {
                undoId2 = FileIndex.get(undoId).undoId;
            }
            // Engine and controls are snapshotted before the chosen device is copied in, so undo
            // restores both.
            Undo.storeUndo(new Object[]{project, controlPanel.controls},
                    Language.get(new ObfuscatedString(new long[]{-1090082249942069410L, 3400917274320006626L,
                    5841322507855214587L, 8584516545428472408L}).toString()), (byte) 1, undoId2, null);
            project.selectedOutput.copyFrom(project.getOutputDevice(dialog.selectedIndex));
            // The chosen row is also passed as the channel count, and the apply label shows it
            // one-based: row 1 is labelled 2.
            project.selectedOutput.setNumChannels(dialog.selectedIndex);
            controlPanel.controls.setApplyLabel(dialog.selectedIndex + 1);
        }
    }

    private static void showEffectDialog(int index) {
        try {
            EffectEntry entry = (EffectEntry) EffectRegistry.effects.get(index);
            ClassLoader loader = entry.classLoader;
            // The generator is created through its no-argument constructor with the entry's class
            // loader, and then told the current language code.
            Object generator = loader.loadClass(entry.generatorClass.getName()).getConstructor(new Class[0])
                    .newInstance(new Object[0]);
            ((GeneratorInterface) generator).setLanguage((String) Language.getCodes().elementAt(Language.getCurrent()));
            Object[] arguments = new Object[1];
            arguments[0] = generator;
            // The panel constructor is looked up by the generator's exact runtime class, so the
            // panel class must declare a constructor with precisely that parameter type.
            Object panel = loader.loadClass(entry.panelClass.getName()).getConstructor(arguments[0].getClass())
                    .newInstance(arguments);
            GeneratorHolder pair = new GeneratorHolder((GeneratorInterface) generator, entry);
            pair.setPanel((GeneratorPanelInterface) panel);
            AudioFormatDialog2 dialog = new AudioFormatDialog2(pair, entry.title, SynthManager.mainWindow);
            dialog.setLocationRelativeTo(dialog.getOwner());
            dialog.setModal(true);
            dialog.setVisible(true);
            // Nothing is written unless the format dialog is confirmed and a target is approved in
            // the save chooser.
            if(dialog.confirmed) {
                JFileChooser fc = new JFileChooser(AppSettings.workDir);
                fc.setAcceptAllFileFilterUsed(false);
                fc.addChoosableFileFilter(new AudioFileFilter());
                fc.setAcceptAllFileFilterUsed(true);
                if(fc.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
                    String fileName = fc.getSelectedFile().getPath();
                    String extension = null;
                    int pos = fileName.lastIndexOf('.');
                    // Same extension rule as the save-as dialogs: a missing or different extension
                    // gets the fixed suffix appended.
                    if(pos > 0 && pos < fileName.length() - 1) {
                        extension = fileName.substring(pos + 1).toLowerCase();
                    }
                    if(extension == null) {
                        fileName += new ObfuscatedString(new long[]{-270896677770904436L, -509999668424880390L}).toString();
                    } else if(!extension.equals(new ObfuscatedString(new long[]{1015983176722173401L,
                            3004275456320189758L}).toString())) {
                        fileName += new ObfuscatedString(new long[]{-270896677770904436L, -509999668424880390L}).toString();
                    }
                    File file = new File(fileName);
                    if(file.exists()) {
                        Object[] options = {
                            Language.get(new ObfuscatedString(new long[]{-1156487363816648309L, 2864543853543722792L}).toString()),
                            Language.get(new ObfuscatedString(new long[]{5330942986179466706L, -5861380694928891927L}).toString())
                        };
                        int option = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{4314423403063992233L,
                                2056477766524582705L, 5923491608328405334L, 716216744919327313L, -3953951353312381339L,
                                -6989440820576175376L, 1437422595240664619L, 4878246959379949705L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{-3069283612208905198L,
                                -3427965888095796530L}).toString()), 0, 2, null, options, options[0]);
                        // Any answer but 0 returns without writing. Choice 0 deletes the existing
                        // file first, and a failed delete is reported and also stops.
                        if(option == 1) {
                            return;
                        }
                        if(option != 0) {
                            return;
                        }
                        if(!DeleteFile.deleteFile(file, true)) {
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2322072051510958715L,
                                    7079639611879977363L, 224021632865786667L, 1217494980575141910L,
                                    -7650041606289419754L, 2757066518186800099L, -5128778395242580323L}).toString()),
                                    Language.get(new ObfuscatedString(new long[]{6567439838242150515L,
                                    -7311881721183965498L}).toString()), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    String type = new ObfuscatedString(new long[]{-425671125897932193L, -5100498101218281245L}).toString();
                    try(AudioFile writer = new AudioFile(fileName, type, true, dialog.format)) {
                        byte[] buffer = new byte[6144];
                        // Converts decibels to a linear factor: -6 dB gives about 0.501 and 0 dB
                        // gives 1.0.
                        double gain = Math.pow(10.0, dialog.gainDb / 20.0F);
                        double written = 0.0;
                        AudioFormat format = dialog.format;
                        // The generator is configured with the dialog's format before the first
                        // getData call, so the buffers it fills match what the writer expects.
                        pair.getGenerator().setAudioFormat(format.getSampleRate(), format.getSampleSizeInBits(),
                                format.getChannels());
                        for(int count = pair.getGenerator().getData(buffer, gain); count > 0;
                                count = pair.getGenerator().getData(buffer, gain)) {
                            // The duration is checked before each write, so the file can run up to
                            // one buffer longer than requested.
                            if(!(written < dialog.durationSeconds)) {
                                break;
                            }
                            if(!writer.write(buffer, count)) {
                                File f = new File(writer.getPath());
                                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{2476575018667670259L,
                                        -7553069325175445266L, 8205594395511291890L, 4274903847014191829L}).toString())
                                        + " " + f.getName(),
                                        Language.get(new ObfuscatedString(new long[]{6567439838242150515L,
                                        -7311881721183965498L}).toString()), JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            // Seconds written grow by bytes / (bytes per sample × channels ×
                            // rate). Bytes per sample uses integer division of the bit size. For
                            // 16-bit stereo at 44100 Hz a full 6144-byte buffer adds about 0.035
                            // seconds.
                            written += (double) count
                                    / (format.getSampleSizeInBits() / 8 * format.getChannels() * format.getSampleRate());
                        }
                        // The header is updated once all data is written, so it reflects the final
                        // length.
                        writer.updateHeader();
                    }
                    FileIndex.mainFrame.loadAudio(file, file, null, 0.0F, 0.0F, null, null, true, true, false, true, true,
                            null);
                }
            }
        } catch(IllegalArgumentException | IllegalAccessException | InstantiationException | InvocationTargetException
                | IOException | ClassNotFoundException | NoSuchMethodException e) {
            Debug.print(new ObfuscatedString(new long[]{-8792701180866026150L, 3850202101576265010L,
                    9078298414847794594L, 5659410341411561873L, -4310698549921756737L, -1182526717623211376L,
                    -868653971829399137L}).toString() + e);
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6969210079285582342L,
                    -9220123273758774060L, -2691100223163994636L, 3432663094801438043L, 8191134533094061917L})
                    .toString()),
                    Language.get(new ObfuscatedString(new long[]{6567439838242150515L, -7311881721183965498L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
        }
    }

    public void addEffect(EffectPairUndo v) {
        // During playback the pair is started before it joins the chain, so it is running when
        // first reached.
        if(project.playing) {
            v.start();
        }
        // Adding to the list and refreshing the target list happen under the track 0 lock, the
        // same monitor removeEffectAt and both move methods hold. The new effect, last in the
        // list, becomes the selection.
        synchronized(project.getTrack(0)) {
            project.addTrackEffect(v, 0);
            controlPanel.controls.setTargetItems(project.getTrack(0).getEffects(),
                    project.getTrack(0).getEffects().size() - 1);
        }
    }

    private void openEffectEditor() {
        // Needs an open track, a selected row and a non-empty effect list; each missing condition
        // shows its own error dialog.
        if(editorPanel.track == null) {
            Debug.print(new ObfuscatedString(new long[]{5787031488856179525L, -6015983143550106300L,
                    -6188728148217633654L, 4082456628232186305L, -9113924051761112031L, 6245341751857707258L,
                    5101915345410634076L, -6000164557308219805L}).toString());
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
                    -7466252948811553336L, 3896597766115171932L, -3490489407842111817L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-9149228511759468101L, 1343146819844026017L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        ResultList effectsList = controlPanel.controls.targetList;
        if(effectsList.isSelectionEmpty()) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-280019628743371566L,
                    3809148498454710075L, -1121145205557765861L, -8703935310688856964L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-1471360388215351075L, -8774675939074354776L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(project.getTrack(0).getEffects().size() <= 0) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{4511080658276920150L,
                    6233592446747204353L, 1973905883470886019L, 3506979096856848614L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-1471360388215351075L, -8774675939074354776L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        int effectIndex = effectsList.getSelectedIndex();
        EffectPairUndo effectPair = (EffectPairUndo) project.getTrack(0).getEffects().get(effectIndex);
        // Plug-in effects use their own editor window: always with AppSettings.checkUpdates set,
        // otherwise only when openEditor returns 1. Plug-ins never get an EffectEditDialog.
        if(effectPair.getCurrentEffect() instanceof VSTEffect) {
            if(AppSettings.checkUpdates) {
                VSTEffectEditorDialog dlg = new VSTEffectEditorDialog(SynthManager.mainWindow, (VSTEffect) effectPair.getCurrentEffect());
                dlg.setVisible(true);
                return;
            }
            if(((VSTEffect) effectPair.getCurrentEffect()).openEditor() == 1) {
                VSTEffectEditorDialog dlg = new VSTEffectEditorDialog(SynthManager.mainWindow, (VSTEffect) effectPair.getCurrentEffect());
                dlg.setVisible(true);
            }
            return;
        }
        // A dialog already open for this exact pair is refocused instead of opening a second one;
        // dialogs are matched by reference.
        for(int i = 0; i < SynthManager.windows.size(); i++) {
            if(SynthManager.windows.get(i).dialog.getClass() == EffectEditDialog.class
                    && effectPair == ((EffectEditDialog) SynthManager.windows.get(i).dialog).effect) {
                SynthManager.windows.get(i).dialog.requestFocus();
                return;
            }
        }
        String title = editorPanel.track.getTitle();
        int index = -1;
        // Finds the plug-in entry whose encoder class has the same canonical name as the effect's
        // class, ignoring case; without one the editor cannot be built.
        for(int i = 0; i < ItemHolder.items.size(); i++) {
            if(((EncoderEntry) ItemHolder.items.get(i)).encoderConstructor.getDeclaringClass().getCanonicalName()
                    .toLowerCase().equals(effectPair.getCurrentEffect().getClass().getCanonicalName().toLowerCase())) {
                index = i;
                break;
            }
        }
        if(index == -1) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5416225622584344961L,
                    9199049628071736028L, -2499056650151579764L, -6613193137515083387L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-8207782997383638889L, -1836240938940532740L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            EncoderEntry entry = (EncoderEntry) ItemHolder.items.get(index);
            AudioFile fileRef = editorPanel.track.getCurrentAudio();
            int undoId = 0;
            if(editorPanel.track != null) {
                undoId = FileIndex.indexOf(new File(fileRef.getPath()));
            }
            int undoId2 = 0;
            if(undoId >= 0) {
                undoId2 = FileIndex.get(undoId).undoId;
            }
            ClassLoader loader = entry.classLoader;
            Object[] arguments = new Object[2];
            arguments[0] = effectPair.getCurrentEffect();
            arguments[1] = project.format;
            // A new panel is built for each opening, by exact-type constructor lookup on the
            // current effect and the project format, and attached to the pair.
            effectPair.setPanel((EffectPanelInterface) loader.loadClass(entry.decoderConstructor.getName())
                    .getConstructor(arguments[0].getClass(), arguments[1].getClass()).newInstance(arguments));
            EffectEditDialog dialog = new EffectEditDialog(title, effectPair, null, effectsList, null, false, undoId2, -1,
                    (byte) 1, null, SynthManager.mainWindow);
            dialog.setLocationRelativeTo(dialog.getOwner());
            dialog.setVisible(true);
            // The listener lets windowClosed drop the dialog from SynthManager.windows, so a later
            // request opens a fresh one.
            dialog.addWindowListener(this);
            SynthManager.windows.add(new DialogEntry(dialog, (byte) 1));
        } catch(IllegalArgumentException | IllegalAccessException | InvocationTargetException
                | InstantiationException | ClassNotFoundException | NoSuchMethodException e) {
            Debug.print(new ObfuscatedString(new long[]{-143464951214896166L, 6858092472678634751L,
                    7374063943630484991L, 827472134600130972L, 386348995169066095L, -8842127448103624121L,
                    -5752925220912832332L}).toString() + e);
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5416225622584344961L,
                    9199049628071736028L, -2499056650151579764L, -6613193137515083387L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-8207782997383638889L, -1836240938940532740L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void removeEffect() {
        if(editorPanel.track == null) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
                    -7466252948811553336L, 3896597766115171932L, -3490489407842111817L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-6436690127837147844L, -391871068325911975L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        JList effectsList = controlPanel.controls.targetList;
        if(effectsList.isSelectionEmpty()) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{4087377047637828000L,
                    4722909245507222582L, -8465933295603454914L, 4827607449718301274L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-6436690127837147844L, -391871068325911975L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(project.getTrack(0).getEffects().size() <= 0) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3684098524033486149L,
                    3682532077447665647L, 2466057652072881812L, 7528506087106126868L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{8868732124309957135L, 6076186974325583605L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The checks match openEffectEditor's, so removeEffectAt gets an open track and a selected
        // row before it runs.
        removeEffectAt(0, effectsList.getSelectedIndex(), true);
    }

    private void removeEffectAt(int effectType, int index, boolean delete) {
        // Runs under the track 0 lock, so no one else using that monitor sees the list while an
        // effect is being taken out.
        synchronized(project.getTrack(0)) {
            AudioFile fileRef = editorPanel.track.getCurrentAudio();
            int undoId = 0;
            if(editorPanel.track != null) {
                undoId = FileIndex.indexOf(new File(fileRef.getPath()));
            }
            int undoId2 = 0;
            if(undoId >= 0) {
                undoId2 = FileIndex.get(undoId).undoId;
            }
            // The undo item keeps the pair and its position, taken before removal, so undo can put
            // it back at the same place.
            InsertReader undoItem = new InsertReader(this, index,
                    (EffectPairUndo) project.getTrack(0).getEffects().get(index));
            Undo.storeUndo(new Object[]{undoItem},
                    Language.get(new ObfuscatedString(new long[]{-8448972066077120992L, 4257068201047073706L,
                    3778259859448905856L, -645065415286427771L}).toString()), (byte) 1, undoId2, null);
            // An effect with an open panel has the panel's dialog disposed first. The panel's root
            // pane must sit inside a JDialog, or the cast throws.
            if(((EffectPairUndo) project.getTrack(0).getEffects().get(index)).getPanel() != null) {
                JDialog dlg = (JDialog) ((JComponent) ((EffectPairUndo) project.getTrack(0).getEffects().get(index))
                        .getPanel()).getRootPane().getParent();
                dlg.dispose();
            }
            VSTEffect v2 = null;
            if(((EffectPairUndo) project.getTrack(0).getEffects().get(index)).getCurrentEffect() instanceof VSTEffect) {
                v2 = (VSTEffect) ((EffectPairUndo) project.getTrack(0).getEffects().get(index)).getCurrentEffect();
            }
            // Active automations of the removed effect are switched off through setIsActive(false,
            // true) before the effect leaves the list.
            if(((EffectPairUndo) project.getTrack(0).getEffects().get(index)).getCurrentEffect() instanceof AutomationOwnerInterface) {
                AutomationOwnerInterface v2a = (AutomationOwnerInterface) ((EffectPairUndo) project.getTrack(0)
                        .getEffects().get(index)).getCurrentEffect();
                for(int j = 0; j < v2a.getNumAutomations(); j++) {
                    if(v2a.getAutomation(j) != null && v2a.getAutomation(j).getIsActive()) {
                        v2a.getAutomation(j).setIsActive(false, true);
                    }
                }
            }
            // The selection moves to the previous row: removing row 2 selects row 1, and removing
            // row 0 selects the new first row.
            project.getTrack(0).getEffects().remove(index);
            if(index > 0) {
                index--;
            }
            controlPanel.controls.setTargetItems(project.getTrack(0).getEffects(), index);
            // A plug-in is closed and unloaded only after it has been taken out of the chain.
            if(v2 != null) {
                v2.close();
                v2.unloadPlugin();
            }
        }
    }

    private void moveEffectUp() {
        if(editorPanel.track == null) {
            Debug.print(new ObfuscatedString(new long[]{1761865567627705639L, -6424832086570120896L,
                    6563145538511786459L, 1075133409959665270L, -1045384899681253062L, 7055750012811989742L,
                    -9168327789446453426L, 650639602970051933L}).toString());
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
                    -7466252948811553336L, 3896597766115171932L, -3490489407842111817L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{7069645217947499051L, 1404685772268155403L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        JList effectsList = controlPanel.controls.targetList;
        if(effectsList.isSelectionEmpty()) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7202411412146875054L,
                    2241740925272885322L, 8296308442318494196L, -2982062123052559731L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{7069645217947499051L, 1404685772268155403L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(project.getTrack(0).getEffects().size() <= 0) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1169787872965719196L,
                    -1671348330404317483L, -3870675444064039106L, 4366985682808517180L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-6122498705352309523L, 8403689305906838613L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        int effectIndex = effectsList.getSelectedIndex();
        // The first row cannot move up, and this returns without an undo step.
        if(effectIndex <= 0) {
            return;
        }
        AudioFile fileRef = editorPanel.track.getCurrentAudio();
        int undoId = 0;
        if(editorPanel.track != null) {
            undoId = FileIndex.indexOf(new File(fileRef.getPath()));
        }
        int undoId2 = 0;
        if(undoId >= 0) {
            undoId2 = FileIndex.get(undoId).undoId;
        }
        // The undo item records the effect's new position, effectIndex - 1, before the swap is
        // made.
        Undo.storeUndo(new Object[]{new RateReader(this, effectIndex - 1)},
                Language.get(new ObfuscatedString(new long[]{7053362584011223962L, 8215138155021745991L,
                6189009661766247235L}).toString()), (byte) 1, undoId2, null);
        moveEffectUpAt(effectIndex);
    }

    /**
     * Precondition: 1 <= index < list size. Row names and effects are swapped together under the
     * track 0 lock, so list and chain stay in the same order. Example: index 2 swaps rows 2 and 1
     * and selects row 1.
     */
    public void moveEffectUpAt(int index) {
        synchronized(project.getTrack(0)) {
            JList effectsList = controlPanel.controls.targetList;
            String[] names = new String[effectsList.getModel().getSize()];
            for(int i = 0; i < names.length; i++) {
                names[i] = (String) effectsList.getModel().getElementAt(i);
            }
            String name = names[index];
            names[index] = names[index - 1];
            names[index - 1] = name;
            effectsList.setListData(names);
            effectsList.setSelectedIndex(index - 1);
            EffectPairUndo v = (EffectPairUndo) project.getTrack(0).getEffects().get(index);
            project.getTrack(0).getEffects().set(index, (EffectPairUndo) project.getTrack(0).getEffects().get(index - 1));
            project.getTrack(0).getEffects().set(index - 1, v);
        }
    }

    private void moveEffectDown() {
        if(editorPanel.track == null) {
            Debug.print(new ObfuscatedString(new long[]{1003860087354665181L, -2578215250095097807L,
                    4011173263404452648L, -6041174219177517777L, -5157125151627287798L, 3588138071272147728L,
                    -174598964563940889L, -4180328080123133977L}).toString());
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
                    -7466252948811553336L, 3896597766115171932L, -3490489407842111817L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{9084973172354414431L, -5013574453823867911L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        JList effectsList = controlPanel.controls.targetList;
        if(effectsList.isSelectionEmpty()) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{2422419026563783245L,
                    2859121030280413331L, -8578563720720228279L, -3555808086367743045L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{9084973172354414431L, -5013574453823867911L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(project.getTrack(0).getEffects().size() <= 0) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8207011882471209234L,
                    6919784190853519463L, -7788164655059214693L, 6798385822968375014L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-1046264176505081716L, 4671229342729894241L})
                    .toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        int effectIndex = effectsList.getSelectedIndex();
        // The last row cannot move down; a missing selection was already caught above.
        if(effectIndex >= effectsList.getModel().getSize() - 1) {
            return;
        }
        AudioFile fileRef = editorPanel.track.getCurrentAudio();
        int undoId = 0;
        if(editorPanel.track != null) {
            undoId = FileIndex.indexOf(new File(fileRef.getPath()));
        }
        int undoId2 = 0;
        if(undoId >= 0) {
            undoId2 = FileIndex.get(undoId).undoId;
        }
        // The undo item records the effect's new position, effectIndex + 1.
        Undo.storeUndo(new Object[]{new TimeReader(this, effectIndex + 1)},
                Language.get(new ObfuscatedString(new long[]{-2068878605149607454L, 1265296502276137116L,
                4756623984492003436L}).toString()), (byte) 1, undoId2, null);
        moveEffectDownAt(effectIndex);
    }

    /**
     * Precondition: 0 <= index < size - 1. It mirrors moveEffectUpAt: index 1 swaps rows 1 and 2
     * in both the list and the chain and selects row 2.
     */
    public void moveEffectDownAt(int index) {
        synchronized(project.getTrack(0)) {
            JList effectsList = controlPanel.controls.targetList;
            String[] names = new String[effectsList.getModel().getSize()];
            for(int i = 0; i < names.length; i++) {
                names[i] = (String) effectsList.getModel().getElementAt(i);
            }
            String name = names[index];
            names[index] = names[index + 1];
            names[index + 1] = name;
            effectsList.setListData(names);
            effectsList.setSelectedIndex(index + 1);
            EffectPairUndo v = (EffectPairUndo) project.getTrack(0).getEffects().get(index);
            project.getTrack(0).getEffects().set(index, (EffectPairUndo) project.getTrack(0).getEffects().get(index + 1));
            project.getTrack(0).getEffects().set(index + 1, v);
        }
    }

    /**
     * Returns false with no open track. When enforceProjectFiles is set and hasPath reports the
     * open file's path, it shows an error dialog and returns false.
     */
    public boolean saveWithPrompt(boolean enforceProjectFiles, boolean addToIndex) {
        if(editorPanel.track == null) {
            return false;
        }
        if(enforceProjectFiles && FileIndex.mainFrame.hasPath(editorPanel.track.getCurrentAudio().getPath())) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3244186568398807361L,
                    2614953244035524392L, -4032776648653206547L, -2042536215091430196L, 6486968802888994801L,
                    -74154649272821334L, -2196983179637184208L, -3961360813288462931L, -3351206570029732550L})
                    .toString()),
                    Language.get(new ObfuscatedString(new long[]{7435047933036804356L, 5500994326221754037L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        int index;
        // The prompt appears only when addToIndex is set and the open file is indexed and unsaved;
        // otherwise the method goes straight to resetting undo and reopening.
        if(addToIndex && (index = FileIndex.indexOf(editorPanel.track.getFile())) >= 0
                && !FileIndex.get(index).isSaved()) {
            int option;
            // Four choices with a savedFile (0 to 3), three without it. The shift keeps the
            // numbering 1 to 3 so that choice 3, like closing the dialog, cancels.
            if(FileIndex.get(index).savedFile != null) {
                Object[] options = {
                    Language.get(new ObfuscatedString(new long[]{-4989469811015783088L, -7128003204408999318L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString())
                };
                String message = Language.get(new ObfuscatedString(new long[]{-4989469811015783088L,
                        -7128003204408999318L}).toString()) + " " + FileIndex.get(index).savedFile.getName();
                if(message.endsWith(new ObfuscatedString(new long[]{-3170463489769962963L, 9099606376594864793L})
                        .toString())) {
                    message = message.substring(0, message.length() - 4);
                }
                option = OptionPane.showOptionDialog(message + "?",
                        Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()),
                        0, 3, null, options, options[0]);
            } else {
                Object[] options = {
                    Language.get(new ObfuscatedString(new long[]{1246646673693606688L, 3778808269200096097L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L}).toString()),
                    Language.get(new ObfuscatedString(new long[]{3501109599864015571L, -4452381290799601690L}).toString())
                };
                String message = Language.get(new ObfuscatedString(new long[]{-4989469811015783088L,
                        -7128003204408999318L}).toString()) + " " + FileIndex.get(index).file.getName();
                if(message.endsWith(new ObfuscatedString(new long[]{-3170463489769962963L, 9099606376594864793L})
                        .toString())) {
                    message = message.substring(0, message.length() - 4);
                }
                option = OptionPane.showOptionDialog(message + "?",
                        Language.get(new ObfuscatedString(new long[]{4142461285920384595L, -626918604386926930L}).toString()),
                        0, 3, null, options, options[0]);
                // without a saved file the first option is missing, so shift to the full option list
                if(option >= 0) {
                    option++;
                }
            }
            if(option == 0) {
                boolean isTemp = false;
                if(FileIndex.get(index).savedFile == null) {
                    isTemp = true;
                }
                if(!FileIndex.get(index).save(isTemp)) {
                    return false;
                }
            } else if(option == 1) {
                AudioFileFilter ff = new AudioFileFilter();
                boolean success = false;
                // Repeats until a target is accepted. Declining to overwrite shows the chooser
                // again, while cancelling the chooser returns false.
                while(!success) {
                    JFileChooser fc = new JFileChooser(AppSettings.workDir);
                    fc.addChoosableFileFilter(ff);
                    fc.setFileFilter(ff);
                    fc.setSelectedFile(FileIndex.get(index).savedFile);
                    int returnVal = fc.showSaveDialog(null);
                    if(returnVal == 0) {
                        String fileName = fc.getSelectedFile().getPath();
                        String extension = null;
                        int pos = fileName.lastIndexOf('.');
                        if(pos > 0 && pos < fileName.length() - 1) {
                            extension = fileName.substring(pos + 1).toLowerCase();
                        }
                        if(extension == null) {
                            fileName += new ObfuscatedString(new long[]{1612944513004567490L, -6048434291423637586L}).toString();
                        } else if(!extension.equals(new ObfuscatedString(new long[]{1049384225749411852L,
                                -2321538779176062368L}).toString())) {
                            fileName += new ObfuscatedString(new long[]{1612944513004567490L, -6048434291423637586L}).toString();
                        }
                        boolean replace = true;
                        File newFile = new File(fileName);
                        if(newFile.exists()) {
                            Object[] options = {
                                Language.get(new ObfuscatedString(new long[]{2863274867984966944L, 62654184379227910L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{6677431180756385253L, 6827861072544530055L}).toString())
                            };
                            int option2 = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{7694301065347299392L,
                                    2661676051387384547L, 4522722186364805969L, -5052142115427944495L,
                                    3220675311404584945L, 890584795346468450L, -8328253361092690992L,
                                    -8159460737615523161L}).toString()),
                                    Language.get(new ObfuscatedString(new long[]{6178307263108447728L,
                                    -4875378146876519885L}).toString()), 0, 2, null, options, options[1]);
                            if(option2 == 1) {
                                replace = false;
                            } else if(option2 == 0) {
                                replace = true;
                            } else {
                                replace = false;
                            }
                        }
                        if(replace) {
                            success = true;
                            boolean deleteOld = false;
                            File oldFile = FileIndex.get(index).file;
                            try {
                                try(AudioFile audioFile = new AudioFile(FileIndex.get(index).file.getPath(),
                                        new ObfuscatedString(new long[]{7592696346831352990L, -614797069706610510L})
                                        .toString(), false)) {
                                    if(audioFile.getStatus() != 0) {
                                        return false;
                                    }
                                    if(!AutomationEditor2.rewriteTrack(audioFile, fileName)) {
                                        return false;
                                    }
                                    if(FileIndex.get(index).savedFile == null) {
                                        deleteOld = true;
                                    } else if(!FileIndex.get(index).savedFile.getPath()
                                            .equals(FileIndex.get(index).file.getPath())) {
                                        deleteOld = true;
                                    }
                                    if(!FileIndex.get(index).saveAs(newFile)) {
                                        return false;
                                    }
                                    // The entry records the new file as its output and the editor
                                    // reopens it, so further edits apply to the saved copy.
                                    FileIndex.get(index).outputFile = newFile;
                                    editorPanel.openTrack(newFile, this, controlPanel.controls, false);
                                }
                            } catch(IOException e) {
                                Debug.print(new ObfuscatedString(new long[]{-4704700588499918009L, 264530295733866623L,
                                        8842036361295554514L, -6487907853803027226L, -8178864819501145297L,
                                        -2768592907176010026L}).toString() + e);
                                return false;
                            }
                            AppSettings.addRecentSave(newFile);
                            toolbar.rebuildRecentMenu(this);
                            // A failed delete of the old working file is only logged; the save
                            // itself has already succeeded.
                            if(deleteOld && oldFile != null && !DeleteFile.deleteFile(oldFile, false)) {
                                Debug.print(new ObfuscatedString(new long[]{-805219094630413354L, 2043471675595160646L,
                                        2742410925240241721L, -5078061733063665155L, -6949597285400023942L,
                                        5072813744251187262L, 495773363071782421L, -8040680785327083843L}).toString()
                                        + oldFile.getName());
                            }
                        }
                    } else {
                        return false;
                    }
                }
            } else if(option == 2) {
                // Discarding an entry that was never saved deletes its working file; an entry with
                // a savedFile keeps its files.
                if(FileIndex.get(index).savedFile == null) {
                    DeleteFile.deleteFile(FileIndex.get(index).file, false);
                }
            } else if(option == 3 || option == JOptionPane.CLOSED_OPTION) {
                return false;
            }
        }
        // The open file's undo history is reset before the editor switches away from it.
        int fileIndex = FileIndex.indexOf(editorPanel.track.getFile());
        if(fileIndex >= 0) {
            Undo.initialize(FileIndex.get(fileIndex).undoId);
        }
        SynthManager.disposeVstWindows((byte) 1);
        // openFirst decides what the editor shows next. If it fails, the method returns false and
        // leaves the title and displays alone.
        if(!editorPanel.openFirst(controlPanel, this)) {
            return false;
        }
        if(editorPanel.track != null) {
            titleHandler.setValues(currentPath, editorPanel.track.getFile());
        } else {
            titleHandler.setValues(currentPath, null);
        }
        updateLengthDisplay();
        editorPanel.canvas.getLayout().layoutContainer(editorPanel.canvas);
        if(editorPanel.track != null) {
            editorPanel.track.saveAll();
            RenderState.running = true;
        }
        editorPanel.canvas.revalidate();
        editorPanel.canvas.repaint();
        return true;
    }

    /**
     * Part of the TaskHost contract: the message becomes currentPath, which title updates pass to
     * titleHandler.
     */
    @Override
    public void setMessage(String message) {
        this.currentPath = message;
    }

    @Override
    public String getMessage2() {
        return currentPath;
    }

    /**
     * Part of the TaskHost contract: the value becomes gridLevel, which getProgress returns.
     */
    @Override
    public void setProgress(int progress) {
        this.gridLevel = progress;
    }

    @Override
    public int getProgress() {
        return gridLevel;
    }

    public void applyTheme() {
        controlPanel.setBackground(LAF.BACKGROUNDACCENT);
        controlPanel.controls.setBackground(LAF.BACKGROUNDACCENT);
        controlPanel.controls.gainField.setBackground(LAF.BACKGROUNDTEXTFIELD);
        controlPanel.controls.gainField.setForeground(LAF.FOREGROUND);
        controlPanel.controls.gainLabelField.setBackground(LAF.BACKGROUNDTEXTFIELD);
        controlPanel.controls.gainLabelField.setForeground(LAF.FOREGROUND);
        controlPanel.controls.gainUnitField.setBackground(LAF.BACKGROUNDTEXTFIELD);
        controlPanel.controls.gainUnitField.setForeground(LAF.FOREGROUND);
        controlPanel.controls.gainPanel.setBackground(controlPanel.controls.gainField.getBackground());
        LAF.addCompoundMatteMatteBorder(controlPanel.controls.gainPanel, 1, 1, 1, 1, 0, 2, 0, 0,
                controlPanel.controls.gainPanel.getBackground());
        // The slider label tables must hold SliderLabel entries at -400, -200, 0, 200 and 400 for
        // gain and at -100, -50, 0, 50 and 100 for trim; a missing key returns null here.
        Dictionary labelTable = controlPanel.controls.gainSlider.getLabelTable();
        ((SliderLabel) labelTable.get(-400)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable.get(-200)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable.get(0)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable.get(200)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable.get(400)).setForeground(LAF.FOREGROUND);
        controlPanel.controls.gainSlider.setBackground(LAF.BACKGROUNDACCENT);
        controlPanel.controls.gainRowPanel.setBackground(LAF.BACKGROUNDACCENT);
        controlPanel.controls.trimField.setBackground(LAF.BACKGROUNDTEXTFIELD);
        controlPanel.controls.trimField.setForeground(LAF.FOREGROUND);
        controlPanel.controls.trimLabelField.setBackground(LAF.BACKGROUNDTEXTFIELD);
        controlPanel.controls.trimLabelField.setForeground(LAF.FOREGROUND);
        controlPanel.controls.trimUnitField.setBackground(LAF.BACKGROUNDTEXTFIELD);
        controlPanel.controls.trimUnitField.setForeground(LAF.FOREGROUND);
        controlPanel.controls.trimPanel.setBackground(controlPanel.controls.trimField.getBackground());
        LAF.addCompoundMatteMatteBorder(controlPanel.controls.trimPanel, 1, 1, 1, 1, 0, 2, 0, 0,
                controlPanel.controls.trimPanel.getBackground());
        Dictionary labelTable1 = controlPanel.controls.trimSlider.getLabelTable();
        ((SliderLabel) labelTable1.get(-100)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable1.get(-50)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable1.get(0)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable1.get(50)).setForeground(LAF.FOREGROUND);
        ((SliderLabel) labelTable1.get(100)).setForeground(LAF.FOREGROUND);
        controlPanel.controls.trimSlider.setBackground(LAF.BACKGROUNDACCENT);
        controlPanel.controls.trimRowPanel.setBackground(LAF.BACKGROUNDACCENT);
        controlPanel.controls.meterPanel.setBackground(LAF.BACKGROUNDACCENT);
        ((JButton) controlPanel.controls.meterPanel.leftButton).setBackground(LevelMeterPanel.dimColor);
        controlPanel.controls.meterPanel.leftButton.setPressedBackground(LevelMeterPanel.peakColor);
        ((JButton) controlPanel.controls.meterPanel.rightButton).setBackground(LevelMeterPanel.dimColor);
        controlPanel.controls.meterPanel.rightButton.setPressedBackground(LevelMeterPanel.peakColor);
        controlPanel.controls.applyButton.setBackground(LAF.BACKGROUNDBUTTON);
        controlPanel.controls.infoLabel.setForeground(LAF.FOREGROUND);
        controlPanel.controls.upButton.setBackground(LAF.BACKGROUNDBUTTON);
        controlPanel.controls.downButton.setBackground(LAF.BACKGROUNDBUTTON);
        controlPanel.controls.removeButton.setBackground(LAF.BACKGROUNDBUTTON);
        controlPanel.controls.editButton.setBackground(LAF.BACKGROUNDBUTTON);
        controlPanel.controls.listLabel.setForeground(LAF.FOREGROUND);
        controlPanel.controls.selectButton.setBackground(LAF.BACKGROUNDBUTTON);
        // Look-and-feel type 0 draws one-pixel matte borders in the border color on the control
        // buttons; any other type removes those borders.
        if(LAF.LAF_TYPE == 0) {
            controlPanel.controls.upButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            controlPanel.controls.downButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            controlPanel.controls.removeButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            controlPanel.controls.editButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            controlPanel.controls.selectButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            ((JButton) controlPanel.controls.meterPanel.leftButton)
                    .setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            ((JButton) controlPanel.controls.meterPanel.rightButton)
                    .setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            controlPanel.controls.applyButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
        } else {
            controlPanel.controls.upButton.setBorder(null);
            controlPanel.controls.downButton.setBorder(null);
            controlPanel.controls.removeButton.setBorder(null);
            controlPanel.controls.editButton.setBorder(null);
            controlPanel.controls.selectButton.setBorder(null);
            ((JButton) controlPanel.controls.meterPanel.leftButton).setBorder(null);
            ((JButton) controlPanel.controls.meterPanel.rightButton).setBorder(null);
            controlPanel.controls.applyButton.setBorder(null);
        }
        controlPanel.topLabel.setForeground(LAF.FOREGROUND);
        LAF.addMatteBorder(controlPanel.topLabel, 0, 0, 1, 0);
        controlPanel.middleLabel.setForeground(LAF.FOREGROUND);
        LAF.addMatteBorder(controlPanel.middleLabel, 0, 0, 1, 0);
        controlPanel.bottomLabel.setForeground(LAF.FOREGROUND);
        LAF.addMatteBorder(controlPanel.bottomLabel, 0, 0, 1, 0);
        controlPanel.spacer.setBackground(LAF.BACKGROUNDACCENT);
        editorPanel.setBackground(LAF.BACKGROUNDACCENT);
        editorPanel.scrollPane.setBackground(Color.black);
        editorPanel.toolBar.setBackground(LAF.BACKGROUNDACCENT);
        editorPanel.toolBar.setForeground(LAF.FOREGROUND);
        editorPanel.timeRuler.setBackground(LAF.BACKGROUNDACCENT);
        editorPanel.timeRuler.setForeground(LAF.FOREGROUND);
        editorPanel.headerPanel.setBackground(LAF.BACKGROUNDACCENT);
        editorPanel.headerPanel.setForeground(LAF.FOREGROUND);
        // The inherited engine panels are refreshed last so they pick up the theme values already
        // applied above.
        super.engine.refresh();
    }

    @Override
    public void windowOpened(WindowEvent arg0) {
    }

    @Override
    public void windowClosing(WindowEvent arg0) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
        // Removes the first DialogEntry whose dialog is the closed EffectEditDialog; other closed
        // windows are ignored.
        if(e.getSource() instanceof EffectEditDialog) {
            for(int i = 0; i < SynthManager.windows.size(); i++) {
                if(SynthManager.windows.get(i).dialog == e.getSource()) {
                    SynthManager.windows.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void windowIconified(WindowEvent arg0) {
    }

    @Override
    public void windowDeiconified(WindowEvent arg0) {
    }

    @Override
    public void windowActivated(WindowEvent arg0) {
    }

    @Override
    public void windowDeactivated(WindowEvent arg0) {
    }
}
