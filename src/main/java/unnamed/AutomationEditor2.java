/*
 * Implements an editor panel for a single audio clip. A toolbar, a time ruler and a header strip
 * sit above a canvas that scrolls only horizontally; the canvas holds the clip's waveform panel
 * and an automation envelope drawn over it. The clip on show is kept in track, which is null when
 * nothing is open. Its per-clip state lives in the static FileIndex registry and is looked up by
 * file each time: effects, gain, trim, two automations, markers, tags, comment, and working and
 * saved files. Mouse handlers turn presses, drags and releases into a pixel selection, a playback
 * start position, or added and moved automation points, depending on the cursor mode. Long jobs
 * run as task objects under modal progress dialogs, and rewriteTrack copies the clip's chunked
 * file while substituting the registry's comment, tag, label and cue data.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.MouseCursor;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Listens to mouse and motion events from both the waveform panel and the automation lane. As a
 * TrackModel it serves the marker list of the open clip's registry entry, and it edits that list.
 */
public final class AutomationEditor2 extends JPanel implements MouseListener, MouseMotionListener, TrackModel
{
	 /**
	  * Wraps the canvas with the vertical bar disabled and the horizontal bar always shown, so
	  * only time scrolls.
	  */
	 public JScrollPane scrollPane;
	 public TimeRulerPanel headerPanel;
	 public TimeRuler timeRuler;
	 public TrackPanel5 toolBar;
	 public EditorPane canvas;
	 public WaveformPanel track;
	 public UnitSlider scale;
	 public MouseCursor cursor;
	 /**
	  * Envelope placed over the waveform; its automation field is the curve that draw mode edits,
	  * and save and load store its visibility.
	  */
	 public transient Envelope automationLane;
	 /**
	  * Re-entrancy guard raised while a selection is pushed into the waveform. A drag or nudge
	  * that arrives while it is set is dropped instead of nesting.
	  */
	 private transient boolean dragging;
	 /**
	  * Selection anchor in canvas pixels; when equal to selEnd there is only a caret, not a range.
	  * Dividing by ProfileStore.secondaryRate.value gives seconds, so at a rate of 50 the pixel
	  * 150 is 3 seconds.
	  */
	 public transient int selStart;
	 /**
	  * Moving end of the selection in canvas pixels; while dragging it can lie left of selStart,
	  * and a select-mode release swaps the two back into order.
	  */
	 public transient int selEnd;
	 /**
	  * Set by a select-mode press on the waveform or lane and cleared on every non-right release;
	  * mouseDragged only extends the selection while it is set.
	  */
	 private transient boolean pressed;
	 /**
	  * Snap targets rebuilt by updateAutomationStates. locate returns a time in seconds when a
	  * target is near the given pixel and a negative value otherwise.
	  */
	 private transient MarkerList automationState;
	 /**
	  * Automation point grabbed by a draw-mode press; mouseDragged moves it and mouseReleased
	  * clears it.
	  */
	 private transient AutomationPoint selectedPoint;
	 /**
	  * Cast to AutomationListener in openTrack, so the window passed here must implement that
	  * interface or opening a clip throws ClassCastException.
	  */
	 transient RepaintListener projectState;
	 transient TaskHost mixer;
	 transient AudioListener playback;
	 /**
	  * Receives the playhead time through setSpacing each time nudgeCursor moves it.
	  */
	 private transient ControlPanel clipboard;
	 /**
	  * Engine whose track 0 carries the clip's source, effects, gain, trim and automations. Its
	  * playing flag disables menu entries and freezes the playhead on click.
	  */
	 public transient AudioEngine2 editModel;
	 private ContextMenu3 popupMenu;
	 /**
	  * Static, so it is shared by every instance. It holds the point found under the last
	  * right-click on the lane and keeps its old value when no point is hit.
	  */
	 public static AutomationPoint draggedPoint;

	 /**
	  * Binds keys, builds the child strips and the scrolling canvas, and installs the automation
	  * lane. No clip is shown until openTrack or openFirst loads one.
	  */
	 public AutomationEditor2(AudioEngine2 editModel, ProjectWindow projectState, ProjectWindow mixer, ContextMenu3 popupMenu, MainMenuBar4 sideMenus, AudioListener playback, ProjectWindow controller, ControlPanel clipboard, ProjectWindow canvasHandler, ProjectWindow canvasHost)
	     {
	         // The two track actions are bound to keystrokes parsed from strings; the two time
	         // actions get Shift+Right and Shift+Left below.
	         EnableAction3 enableTrack = new EnableAction3(this);
	         DisableAction3 disableTrack = new DisableAction3(this);

	         EnableAction2 enableTime = new EnableAction2(this);
	         DisableAction2 disableTime = new DisableAction2(this);

	         // Bound to the Delete key further down; it receives the side menus and controller
	         // along with this panel.
	         ConditionalAction deleteSelection = new ConditionalAction(this, sideMenus, controller);

	         // Each binding maps a keystroke to an action name in the focused input map and the
	         // same name to an action in the action map. The two name strings must match exactly,
	         // and the bindings only fire while this panel has focus, which mouseReleased
	         // requests.
	         getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{-419613745584291979L, 6066198273156039350L}).toString()),
	                 new ObfuscatedString(new long[]{7959348995190275413L, 4985598125654621948L, -6371516095883138873L}).toString());

	         getActionMap().put(new ObfuscatedString(new long[]{7959348995190275413L, 4985598125654621948L, -6371516095883138873L}).toString(), enableTrack);

	         getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{-1640397028106441778L, -4208325000578155162L}).toString()),
	                 new ObfuscatedString(new long[]{8387496757193750942L, 4007866712652084563L, 1285140053102423728L}).toString());

	         getActionMap().put(new ObfuscatedString(new long[]{8387496757193750942L, 4007866712652084563L, 1285140053102423728L}).toString(), disableTrack);

	         // Shift+Right runs the enableTime action built above.
	         getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.SHIFT_MASK),
	                 new ObfuscatedString(new long[]{6801908048833017638L, -1973784247467737361L, 430418016284114370L, -6160084046416398295L}).toString());

	         getActionMap().put(new ObfuscatedString(new long[]{6801908048833017638L, -1973784247467737361L, 430418016284114370L, -6160084046416398295L}).toString(), enableTime);

	         // Shift+Left runs the disableTime action.
	         getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.SHIFT_MASK),
	                 new ObfuscatedString(new long[]{-324672078498944205L, -8699314617663554277L, -943150972439651236L, 955444984552121569L}).toString());

	         getActionMap().put(new ObfuscatedString(new long[]{-324672078498944205L, -8699314617663554277L, -943150972439651236L, 955444984552121569L}).toString(), disableTime);

	         // Delete with no modifier runs the conditional delete action.
	         getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),
	                 new ObfuscatedString(new long[]{6655053594048081331L, -6164174604951129528L, 3174678696606797157L}).toString());

	         getActionMap().put(new ObfuscatedString(new long[]{6655053594048081331L, -6164174604951129528L, 3174678696606797157L}).toString(), deleteSelection);

	         // Each of the three strips above the canvas gets a 100 by 20 pixel minimum size
	         // before the layout manager arranges them.
	         toolBar = new TrackPanel5((byte) 1, this, controller);
	         toolBar.setMinimumSize(new Dimension(100, 20));
	         timeRuler = new TimeRuler((byte) 1);
	         timeRuler.setMinimumSize(new Dimension(100, 20));
	         headerPanel = new TimeRulerPanel((byte) 1);
	         headerPanel.setMinimumSize(new Dimension(100, 20));
	         scale = new UnitSlider((byte) 1, false);
	         canvas = new EditorPane(this, canvasHandler, canvasHost);

	         // With no vertical bar, the canvas height follows the scroll pane, and the view moves
	         // only along time.
	         scrollPane = new JScrollPane(canvas, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

	         // In a JScrollPane built this way the first child is the viewport, so this paints the
	         // area behind the canvas black; the unit increment makes each arrow click scroll 15
	         // pixels.
	         scrollPane.getComponent(0).setBackground(Color.black);
	         scrollPane.getHorizontalScrollBar().setUnitIncrement(15);
	         scrollPane.setBackground(Color.black);
	         setLayout(new MainLayoutManager(this));

	         add(toolBar);
	         add(timeRuler);
	         add(headerPanel);
	         add(scrollPane);

	         // No clip is open yet, and the methods that need one check for null.
	         track = null;
	         dragging = false;
	         selStart = 0;
	         selEnd = 0;

	         // Cursor modes are 0 default, 1 range selection, 2 (only tested on release) and 3
	         // automation drawing. load restores the mode from the saved stream.
	         cursor = new MouseCursor();
	         pressed = false;
	         // The owner flags of this list decide which snap targets updateAutomationStates adds.
	         automationState = new MarkerList(AppSettings.audioSettings);

	         // The lane is built with the same rate object that this class uses to convert between
	         // canvas pixels and seconds.
	         automationLane = new Envelope(ProfileStore.secondaryRate);

	         // This panel listens to the lane so that draw-mode presses and drags on it reach
	         // mousePressed and mouseDragged.
	         automationLane.addMouseListener(this);
	         automationLane.addMouseMotionListener(this);

	         // Goes into the canvas under the popup-layer constraint, above the waveform panel
	         // that openTrack later adds with no layer constraint.
	         canvas.add(automationLane, JLayeredPane.POPUP_LAYER);

	         selectedPoint = null;

	         this.projectState = projectState;
	         this.mixer = mixer;
	         this.playback = playback;
	         this.editModel = editModel;
	         this.popupMenu = popupMenu;

	         this.clipboard = clipboard;
	     }
	 public final EditorPane getCanvas()
	     {
	         return canvas;
	     }

	 public final WaveformPanel getTrack()
	     {
	         return track;
	     }

	 public final TrackPanel5 getToolBar()
	     {
	         return toolBar;
	     }

	 /**
	  * Returns the waveform panel's getScale value, or 0 with no clip; scrollToStart moves the
	  * playhead there.
	  */
	 public final double getTrackStart()
	     {
	         return ((track == null) ? 0.0D : track.getScale());
	     }

	 /**
	  * Returns the waveform panel's getOffset value, or 0 with no clip; saveFile copies it into
	  * the engine's lengthSeconds.
	  */
	 public final double getTrackEnd()
	     {
	         return ((track == null) ? 0.0D : track.getOffset());
	     }

	 /**
	  * Both selection getters divide a pixel by the pixels-per-second rate. They return equal
	  * values when nothing is selected, and the export methods use that to decide whether to pass
	  * a range.
	  */
	 public final double getSelectionStartSeconds()
	     {
	         return (selStart / ProfileStore.secondaryRate.value);
	     }

	 public final double getSelectionEndSeconds()
	     {
	         return (selEnd / ProfileStore.secondaryRate.value);
	     }

	 public final int getSelStart()
	     {
	         return selStart;
	     }

	 public final int getSelEnd()
	     {
	         return selEnd;
	     }

	 public final Envelope getAutomationLane()
	     {
	         return automationLane;
	     }

	 /**
	  * This closes the current clip and releases its files, then opens the first registered clip
	  * that AudioFileFilter accepts.
	  */
	 public final boolean openFirst(GainPanel listUpdater, ProjectWindow controller)
	     {
	         File audio;
	         int failed;

	         // The current clip is torn down before the next one is chosen: pending selection,
	         // panel, first effect of track 0 and registry entry.
	         if (track != null)
	         {
	             // A pending range is pushed into the old waveform before its panel is discarded.
	             if (selStart != selEnd)
	             {
	                 commitSelection();
	             }

	             // The path is kept before track is cleared, because the registry lookup and the
	             // possible delete further down need it.
	             audio = new File(track.getCurrentAudio().getPath());

	             canvas.remove(track);

	             // The first effect is closed and the channel reset only when track 0 has
	             // processors. A failed close is logged and the teardown continues.
	             if (editModel.getTrack(0).processors.size() > 0)
	             {
	                 try
	                 {
	                     if (false)
	                     {
	                         throw (IOException) null;
	                     }

	                     editModel.getTrack(0).getEffect(0).close();
	                 }
	                 catch (IOException ioException)
	                 {
	                     Debug.print(new ObfuscatedString(new long[]{4398112365949008811L, 1628673480610088835L,
	                             7331345760536752905L, -8738644931086114806L, -1538407833861362292L, -7002379372720483294L}).toString() +
	                             ioException);
	                 }

	                 editModel.setTrackChannel(0, 0);
	             }

	             // isReady is called on each waveform panel before it is dropped, here, in
	             // openTrack and in saveTrackAs.
	             track.isReady();

	             track = null;

	             // The file is deleted only when it is registered, has a saved file, differs from
	             // that saved path and still exists. That removes a working copy and keeps the
	             // user's saved file; a failed delete is only logged.
	             if (FileIndex.indexOf(audio) >= 0 &&
	                     FileIndex.get(FileIndex.indexOf(audio)).savedFile != null &&
	                     (FileIndex.get(FileIndex.indexOf(audio)).file.getPath().equals(FileIndex.get(FileIndex.indexOf(audio)).savedFile.getPath()) == false) &&
	                     audio.exists() &&
	                     DeleteFile.deleteFile(audio, false) == false)
	             {
	                 Debug.print(new ObfuscatedString(new long[]{7767694085951276184L, 1122187843318863444L,
	                         614685664364675039L, 3556922388692604077L, 5635185967246039968L, 8252815700392224703L,
	                         7967735440121935769L, 7083581795256544762L, -527855503479122311L}).toString());
	             }

	             // The entry is removed from the registry whether or not the delete happened.
	             FileIndex.remove(audio);
	         }

	         // failed ends as the index of the first registry entry whose file AudioFileFilter
	         // accepts, or stays -1 when none is accepted.
	         failed = -1;

	         if (FileIndex.entries.size() > 0)
	         {
	             AudioFileFilter filter = new AudioFileFilter();

	             for (int i = 0; i < FileIndex.entries.size(); ++i)
	             {
	                 if (filter.accept(FileIndex.get(i).file))
	                 {
	                     failed = i;

	                     break;
	                 }
	             }
	         }

	         // With no accepted entry, openTrack(null, ...) clears the editor and returns true. So
	         // false comes back only when the chosen file fails to load. The controller becomes an
	         // extra mouse listener of the new waveform.
	         return (((failed >= 0) && (failed < FileIndex.entries.size())) ?
	                 openTrack(FileIndex.get(failed).file, controller, listUpdater.controls, true) :
	                 openTrack(null, controller, listUpdater.controls, true));
	     }



	 /**
	  * Records an undo snapshot and saves the clip through SaveFileTask2 under a modal progress
	  * dialog. It returns true once the dialog closes, without reading the task's outcome, and
	  * false only when no clip is open.
	  */
	 public final boolean saveFile(GainTrimPanel callback)
	     {

	         File audio;
	         int entryIndex;
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
	                     -7466252948811553336L, 3896597766115171932L, -3490489407842111817L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-5712034533965701999L, -2446303703505689007L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         SynthManager.disposeVstWindows((byte) 1);

	         // The snapshot holds the audio path, the entry's modified flag and undo id, track 0
	         // and the gain panel. With no registry entry, flag keeps its default and undo id 0 is
	         // used.
	         ProjectUndo undo = new ProjectUndo(this);

	         undo.path = track.getCurrentAudio().getPath();

	         audio = new File(track.getCurrentAudio().getPath());

	         entryIndex = 0;

	         if (FileIndex.indexOf(audio) >= 0)
	         {
	             undo.flag = FileIndex.get(FileIndex.indexOf(audio)).modified;

	             entryIndex = FileIndex.get(FileIndex.indexOf(audio)).undoId;
	         }

	         undo.automation = editModel.getTrack(0);
	         undo.panel = callback;

	         // Undo records are filed under the entry's undo id, which mousePressed and editInfo
	         // also use, so records from the same clip share one id.
	         Undo.storeUndo(new Object[]{undo}, Language.get(new ObfuscatedString(new long[]{2601793877295892470L, -122147587761848243L,
	                 7656714792684120210L, -7090747323151082943L, 5826952059871257218L, 7200846885607877058L}).toString()), (byte) 1, entryIndex, null);

	         if (track.getCurrentAudio() != null)
	         {
	             // The engine takes the clip's format and its getTrackEnd value before the task is
	             // built.
	             editModel.setFormat(track.getCurrentAudio().getFormat());
	         }

	         editModel.lengthSeconds = getTrackEnd();

	         SaveFileTask2 task = new SaveFileTask2(this);

	         task.path = track.getCurrentAudio().getPath();
	         task.callback = callback;

	         // The dialog gets the task and the task gets a back reference to the dialog. Because
	         // the dialog is modal, setVisible(true) blocks here until it closes; every
	         // long-running action in this class follows this pattern.
	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(progressDialog.getOwner());
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{3575072164881774957L, 4898058666758647608L}).toString()) +
	                 new ObfuscatedString(new long[]{-233512007861820743L, -9097653815282410137L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{6258156569689174872L, -222363376729564335L}).toString()));
	         progressDialog.setVisible(true);

	         return true;

	     }

	 /**
	  * Offers a new channel count, sample rate or sample size in AudioFormatDialog3; the
	  * sample-rate box is disabled when FileIndex.mainFrame.hasPath reports the clip's file.
	  * Cancelling returns false, and a confirmed but unchanged format returns true without any
	  * work.
	  */
	 public final boolean changeFormat(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {

	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8083892312542123246L,
	                     -9103960408610212158L, -2399668915899869763L, -5229299385879414285L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{276075343159802445L, 8594324175202203509L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         AudioFormatDialog3 dialog;

	         (dialog = new AudioFormatDialog3(track.getCurrentAudio().getPath(), track.getCurrentAudio().getFormat(), SynthManager.mainWindow)).setLocationRelativeTo(SynthManager.mainWindow);

	         (dialog).sampleRateBox.setEnabled(FileIndex.mainFrame.hasPath(track.getFile().getPath()) == false);
	         (dialog).setModal(true);
	         (dialog).setVisible(true);


	         if ((dialog).confirmed == false)
	         {
	             return false;
	         }

	         // Only these three fields are compared. For example, a 44100 Hz stereo 16-bit clip
	         // confirmed as 48000 Hz stereo 16-bit differs in rate alone, which is enough to start
	         // ValidateAudioTask; a change in any other format field starts nothing.
	         if ((((dialog).format.getChannels() != track.getCurrentAudio().getFormat().getChannels()) ||
	                 ((dialog).format.getSampleRate() != track.getCurrentAudio().getFormat().getSampleRate())) ||
	                 ((dialog).format.getSampleSizeInBits() != track.getCurrentAudio().getFormat().getSampleSizeInBits()))
	         {

	             ValidateAudioTask convert = new ValidateAudioTask(this);

	             convert.format = (dialog).format;

	             convert.document = sideMenus;
	             convert.actionListener = controller;


	             ProgressDialog progressDialog = new ProgressDialog(convert, SynthManager.mainWindow);

	             convert.progressDialog = progressDialog;

	             progressDialog.setLocationRelativeTo(this);
	             progressDialog.setModal(true);
	             progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{8936329425044330302L, 7456123313833028265L,
	                     6510350908637789007L}).toString()) +
	                     new ObfuscatedString(new long[]{6913991414334624471L, -2920983452932580953L}).toString());
	             progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{6038591157669786837L, 3640422865522458676L}).toString()));
	             progressDialog.setVisible(true);

	             return true;
	         }

	         return true;
	     }

	 /**
	  * Replaces the clip on show with file, restoring its effects, gain, trim and two automations
	  * from the registry entry. A null or unregistered file leaves the editor empty and returns
	  * true; false comes only from a failed load, and by then the old panel is already gone.
	  */
	 public final boolean openTrack(File file, MouseListener clipHandler, GainTrimPanel callback, boolean revalidateTracks)
	     {
	         Object[] options;
	         FileEntry entry;
	         int index;

	         // A pending range is written into the outgoing waveform before that panel is
	         // detached.
	         if (selStart != selEnd)
	         {
	             commitSelection();
	         }


	         if (track != null)
	         {
	             track.isReady();

	             if (track != null)
	             {
	                 canvas.remove(track);
	             }
	         }

	         // The channel reset happens even when file is null, whenever track 0 has processors.
	         if (editModel.getTrack(0).processors.size() > 0)
	         {
	             editModel.setTrackChannel(0, 0);
	         }

	         // Clearing replaces every automation of track 0 with a new empty Automation and
	         // empties, in place, the effect list that track 0 returns. The gain panel, the
	         // automation view and the toolbar's marker components are cleared to match.
	         if (file == null)
	         {
	             track = null;

	             callback.setTargetItems(null, 0);

	             automationLane.setVisible(false);

	             for (int i = 0; i < editModel.getTrack(0).getNumAutomations(); ++i)
	             {
	                 editModel.getTrack(0).setAutomation(i, new Automation());
	             }

	             editModel.getTrack(0).getEffects().removeAllElements();

	             callback.refreshAutomations(null);
	             toolBar.removeAll();

	             canvas.revalidate();
	             canvas.repaint();

	             return true;
	         }

	         // Only files in FileIndex can be opened. An unknown file clears the editor further down
	         // and still returns true.
	         if ((index = FileIndex.indexOf(file)) >= 0 && index < FileIndex.entries.size())
	         {

	             // Any panel the registry notes as holding this file lets it go first.
	             if (FileIndex.get(index).editor != null) FileIndex.get(index).editor.isReady();

	             // A new waveform panel is built for each open. exportFile fills it from the
	             // entry's file and returns false on failure, in which case track is reset to
	             // null.
	             track = new WaveformPanel(ProfileStore.secondaryRate, SynthManager.engine);


	             options = new Object[]{-1.0F, -1};

	             if (track.exportFile(FileIndex.get(index).file, options) == false)
	             {

	                 Debug.print(new ObfuscatedString(new long[]{7658766961043012242L, 1885066592198466950L,
	                         3762505819924999440L, 8040970156537041548L, 4367572024153012797L, -4125235953127075479L,
	                         1204677974744367468L, -725396309217903767L}).toString());

	                 track = null;

	                 return false;
	             }

	             // The registry records this panel as the editor of the file actually loaded, so a
	             // later open of the same file first calls isReady on it.
	             FileIndex.setEditor(new File(track.getCurrentAudio().getPath()), track);

	             canvas.add(track);

	             // getCurrentAudio must return an AudioEngine here, or the cast throws
	             // ClassCastException.
	             editModel.setTrackSource((AudioEngine) track.getCurrentAudio(), 0);

	             // This panel and the given clip handler both get the waveform's button events,
	             // but only this panel gets its motion events.
	             track.addMouseListener(this);
	             track.addMouseListener(clipHandler);
	             track.addMouseMotionListener(this);

	             // The waveform shows the select cursor only in mode 1, as setSelectMode does;
	             // every other mode leaves it with the default cursor.
	             if (cursor.getCurrent() == 1)
	             {
	                 track.setCursor(MouseCursor.m_selectCursor);
	             }
	             else
	             {
	                 track.setCursor(MouseCursor.m_defaultCursor);
	             }

	             // The lane starts hidden for each clip; save and load carry its visibility.
	             automationLane.setVisible(false);

	             Vector effects;
	             float gain;
	             float trim;

	             // Effects, gain and trim are read from the entry and pushed to both the engine
	             // and the gain panel. The panel's peakLevel and rmsLevel fields take the gain and
	             // trim values.
	             effects = (entry = FileIndex.get(index)).effects;

	             editModel.getTrack(0).setEffects(effects);
	             callback.setTargetItems(effects, 0);

	             gain = (entry = FileIndex.get(index)).gain;

	             editModel.getTrack(0).onValueChanged(gain, false);
	             callback.setGain(gain, true);
	             callback.peakLevel = gain;

	             trim = (entry = FileIndex.get(index)).trim;

	             editModel.getTrack(0).onValueChanged2(trim, false);
	             callback.setTrim(trim, true);
	             callback.rmsLevel = trim;

	             // Slot 0 of track 0 takes the entry's gain automation and slot 1 its trim
	             // automation. editInfo reads them back from these same slots, and load counts
	             // automation indices starting with them.
	             Automation gainAutomation = (entry = FileIndex.get(index)).gainAutomation;

	             editModel.getTrack(0).setAutomation(0, gainAutomation);


	             Automation trimAutomation = (entry = FileIndex.get(index)).trimAutomation;

	             editModel.getTrack(0).setAutomation(1, trimAutomation);

	             // The window that handles automation changes listens to the clip's two automations.
	             gainAutomation.addAutomationListener((AutomationListener) projectState);
	             trimAutomation.addAutomationListener((AutomationListener) projectState);


	             // The track's end is recomputed from its longest duration only after source,
	             // effects and automations are in place. The toolbar then rebuilds its markers
	             // from getTrackList.
	             editModel.getTrack(0).updateTimeEnd(editModel.getTrack(0).getMaxDuration());
	             callback.refreshAutomations(null);
	             toolBar.replaceTracks(getTrackList(), false, false);

	             // When revalidateTracks is set, the canvas is laid out at once, the gain panel
	             // repaints, the waveform's saveAll runs, and the static RenderState.running flag
	             // is set; openFirst always passes true.
	             if (revalidateTracks)
	             {
	                 canvas.revalidate();
	                 canvas.repaint();
	                 canvas.getLayout().layoutContainer(canvas);

	                 callback.repaint();

	                 if (track != null)
	                 {
	                     track.saveAll();

	                     RenderState.running = true;
	                 }
	             }

	             return true;
	         }

	         track = null;

	         callback.setTargetItems(null, 0);

	         automationLane.setVisible(false);

	         for (int i = 0; i < editModel.getTrack(0).getNumAutomations(); ++i)
	         {
	             editModel.getTrack(0).setAutomation(i, new Automation());
	         }

	         editModel.getTrack(0).getEffects().removeAllElements();

	         callback.refreshAutomations(null);
	         toolBar.removeAll();

	         canvas.revalidate();
	         canvas.repaint();

	         return true;
	     }

	 /**
	  * Runs OpenTask on the current clip under a modal progress dialog. With no clip it shows an
	  * error and returns false.
	  */
	 public final boolean reopenTrack(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1071031693709361532L,
	                     5253166663635404615L, 8064064159916563864L, -472219247185402638L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{7928688467608357970L, 873293256708120059L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         OpenTask task = new OpenTask(this);

	         task.document = sideMenus;
	         task.actionListener = controller;

	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(this);
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{251027003166159457L, -8301423840249586981L,
	                 8610579968147331502L}).toString()) +
	                 new ObfuscatedString(new long[]{-5140198391029886367L, 6262376792374750977L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{-627144393178369809L, 8182529887521737247L}).toString()));
	         progressDialog.setVisible(true);

	         return true;
	     }

	 /**
	  * Needs an open two-channel clip, asks for a mode in StereoDialog, and hands that mode to
	  * StereoTask. It returns false when there is no clip, the channel count is wrong or the
	  * dialog is not confirmed.
	  */
	 public final boolean convertStereo(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-3500196325641011266L,
	                     2529082246411313707L, -7586435990934430889L, 4134206911689856848L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-2945221423589362821L, -3436502473008445649L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         // only two-channel audio is accepted here
	         if (track.getCurrentAudio().getFormat().getChannels() != 2)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7702144529809338967L,
	                     1561613126140592731L, -5901274690705785045L, -3571269003760990948L, -597394266939434358L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-2945221423589362821L, -3436502473008445649L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         StereoDialog dialog;

	         (dialog = new StereoDialog(SynthManager.mainWindow)).setLocationRelativeTo(this);
	         (dialog).setVisible(true);

	         if ((dialog).confirmed == false)
	         {
	             return false;
	         }

	         StereoTask task = new StereoTask(this);

	         task.document = sideMenus;
	         task.actionListener = controller;
	         // The mode read from StereoDialog is copied onto the task unchanged.
	         task.mode = (dialog).mode;

	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(this);
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{-3758763553194595459L, -2953568149353911431L,
	                 6987055080874156523L, 308782833074452514L}).toString()) +
	                 new ObfuscatedString(new long[]{-5140198391029886367L, 6262376792374750977L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{7897817120601497515L, 834491955430580066L}).toString()));
	         progressDialog.setVisible(true);

	         return true;
	     }

	 /**
	  * Writes, in order, the scale slider, the cursor mode, the toolbar and four booleans, and
	  * only the first boolean carries data. load reads the same sequence, so the two must change
	  * together. The method stops at the first part that fails and returns false, leaving a partly
	  * written stream.
	  */
	 public final boolean save(WriteInterface fileOut)
	     {
	         if (scale.write(fileOut) == false)
	         {
	             return false;
	         }

	         if (cursor.save(fileOut) == false)
	         {
	             return false;
	         }

	         if (toolBar.save(fileOut) == false)
	         {
	             return false;
	         }

	         try
	         {
	             // The lane's visibility is the only editor flag stored; the three constant false
	             // values after it are read and discarded by load.
	             fileOut.writeBoolean(automationLane.isVisible());
	             fileOut.writeBoolean(false);
	             fileOut.writeBoolean(false);
	             fileOut.writeBoolean(false);
	         }
	         catch (IOException e)
	         {
	             Debug.print(new ObfuscatedString(new long[]{-2184777381240983752L, -5937789730171921614L,
	                     -229113005647589932L, 8950851868322530167L, -8024199230111286991L, 4973002490141110277L}).toString() + e);
	             return false;
	         }

	         return true;
	     }

	 /**
	  * Reads the sequence that save writes, then restores the cursor mode, refreshes the strips,
	  * and points the lane at the automation whose running index equals track 0's selected value.
	  * It returns false only when reading fails.
	  */
	 public final boolean load(ReadInterface fileIn)
	     {
	         if (scale.read(fileIn) == false)
	         {
	             return false;
	         }

	         if (cursor.read(fileIn) == false)
	         {
	             return false;
	         }

	         if (toolBar.read(fileIn) == false)
	         {
	             return false;
	         }

	         try
	         {
	             automationLane.setVisible(fileIn.readBoolean());
	             fileIn.readBoolean();
	             fileIn.readBoolean();
	             fileIn.readBoolean();
	         }
	         catch (IOException e)
	         {
	             Debug.print(new ObfuscatedString(new long[]{5769737230339168872L, -1151415885800034856L,
	                     5696798145667132419L, -4364359375784015398L, 3613857212016252811L, -5309996291690935101L}).toString() + e);
	             return false;
	         }

	         // Modes 0, 1 and 3 call their setters so that the cursors match. Mode 2 and any other
	         // value change nothing.
	         if (cursor.getCurrent() == 0)
	         {
	             setDefaultMode();
	         }
	         else if (cursor.getCurrent() == 1)
	         {
	             setSelectMode();
	         }
	         else if (cursor.getCurrent() == 2)
	         {
	         }
	         else if (cursor.getCurrent() == 3)
	         {
	             setDrawMode();
	         }

	         headerPanel.revalidate();
	         headerPanel.repaint();
	         timeRuler.revalidate();
	         timeRuler.repaint();
	         toolBar.revalidate();
	         toolBar.repaint();

	         editModel.getTrack(0).updateTimeEnd(editModel.getTrack(0).getMaxDuration());

	         // Track 0's own automations take indices 0 to n-1, followed by those of each effect
	         // panel implementing AutomationOwnerInterface, in effect order. For example, with two
	         // track automations and one effect owning three, selected 3 picks that effect's
	         // second automation.
	         Automation pointsAuto = null;
	         int counter = editModel.getTrack(0).selected;

	         int autoCounter = 0;
	         int i = 0;
	         while (i < editModel.getTrack(0).getNumAutomations())
	         {
	             if (counter == autoCounter)
	             {
	                 pointsAuto = editModel.getTrack(0).getAutomation(autoCounter);
	                 break;
	             }

	             ++i;
	             ++autoCounter;
	         }

	         // the selected automation may also belong to one of the effects
	         for (int j = 0; j < editModel.getTrack(0).getEffects().size(); ++j)
	         {
	             if (pointsAuto != null)
	             {
	                 break;
	             }

	             // Every element of track 0's effect list is cast to EffectPairUndo here, so a
	             // list holding another type throws ClassCastException.
	             if (((EffectPairUndo) editModel.getTrack(0).getEffects().get(j)).getPanel() instanceof AutomationOwnerInterface)
	             {
	                 AutomationOwnerInterface autoPanel = (AutomationOwnerInterface) ((EffectPairUndo) editModel.getTrack(0).getEffects().get(j)).getPanel();

	                 for (int k = 0; (k < autoPanel.getNumAutomations()) && (pointsAuto == null); ++k)
	                 {
	                     if (counter == autoCounter)
	                     {
	                         pointsAuto = autoPanel.getAutomation(k);
	                     }

	                     ++autoCounter;
	                 }
	             }
	         }

	         // When no index matches, the lane keeps the automation it had, and load still returns
	         // true.
	         if (pointsAuto != null)
	         {
	             automationLane.automation = pointsAuto;
	         }

	         return true;
	     }

	 @Override
	 public final Vector getTrackList()
	     {

	         if (track == null)
	         {
	             return new Vector(0);
	         }

	         int entryIndex = FileIndex.indexOf(track.getFile());

	         if (entryIndex < 0)
	         {
	             return new Vector(0);
	         }

	         return FileIndex.get(entryIndex).samples;
	     }

	 @Override
	 public final void insertTrack(TriangleIndicator sample)
	     {
	         File audio;

	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6369986104714359937L,
	                     -7566079899686536781L, 1748359319427506241L, -851636850118132418L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-7658278821740530891L, -2777911390804623235L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return;
	         }

	         int entryIndex = FileIndex.indexOf(track.getFile());

	         if (entryIndex < 0)
	         {
	             Debug.print(new ObfuscatedString(new long[]{-593922388907605107L, -6239226427341343725L,
	                     8239725890362965507L, -2528019171834955575L, -6644642344550687735L, -2327716953477687572L,
	                     -6086933274806228905L, -8865611770206678310L}).toString());

	             return;
	         }

	         FileIndex.get(entryIndex).samples.addElement(sample);

	         FileIndex.get(entryIndex).modified = true;

	         playback.setValues(mixer.getMessage2(), FileIndex.get(entryIndex).savedFile);

	         audio = new File(track.getCurrentAudio().getPath());

	         FileIndex.setEditor(audio, track);
	     }

	 @Override
	 public final void removeTrack(TriangleIndicator sample)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6369986104714359937L,
	                     -7566079899686536781L, 1748359319427506241L, -851636850118132418L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-7658278821740530891L, -2777911390804623235L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return;
	         }

	         int entryIndex = FileIndex.indexOf(track.getFile());

	         if (entryIndex < 0)
	         {
	             Debug.print(new ObfuscatedString(new long[]{-68747877890719775L, -8246971276086367152L,
	                     -6221935040140478209L, -4088723948495950788L, 9154164372589816348L, 4442917000040022445L,
	                     -8299066474120486402L, 4382166771413741237L}).toString());

	             return;
	         }

	         FileIndex.get(entryIndex).samples.removeElement(sample);
	     }

	 @Override
	 public final void setDirty(boolean value) { }

	 @Override
	 public final boolean editable()
	     {
	         return (track != null);
	     }

	 @Override
	 public final JFrame getFrame()
	     {
	         return SynthManager.mainWindow;
	     }

	 /**
	  * Sets which context-menu entries are visible and enabled for this click, then shows the menu
	  * at the click point in the source's coordinates. Only popup-trigger events go on, and since
	  * Java platforms raise that flag on press or on release, both mouse handlers call this
	  * method.
	  */
	 private void showPopupMenu(MouseEvent mouseEvent)
	     {
	         if (mouseEvent.isPopupTrigger() == false)
	         {
	             return;
	         }

	         int pointIndex = -1;

	         // Point hit-testing runs only for clicks whose source is exactly the Envelope class,
	         // and only while the lane is visible.
	         if (mouseEvent.getSource().getClass() == Envelope.class &&
	                 automationLane.isVisible() && automationLane != null)
	         {
	             boolean found = false;

	             Rectangle rect = (automationLane).getBounds();

	             double time = Math.max(mouseEvent.getY(), 0.0D);

	             time = Math.min(time, rect.height);
	             time = (rect.height - time) * 2.0D / rect.height;

	             Automation automation = (automationLane).automation;

	             // Adjacent point pairs are scanned, and the first point whose pixel x lies within
	             // 2 pixels of the click is taken. At a rate of 100, a point at 1.5 seconds sits
	             // at pixel 150 and is hit by clicks from 148 to 152. A curve with fewer than two
	             // points is never hit.
	             for (int i = 0; (i < automation.size() - 1) && (!found); ++i)
	             {
	                 int xLow = (int) (automation.get(i).getX() * ProfileStore.secondaryRate.value);
	                 int xHigh = (int) (automation.get(i + 1).getX() * ProfileStore.secondaryRate.value);

	                 if ((mouseEvent.getX() >= (xLow - 2)) && (mouseEvent.getX() <= (xLow + 2)))
	                 {
	                     pointIndex = i;
	                     draggedPoint = automation.get(i);

	                     found = true;
	                 }
	                 else if ((mouseEvent.getX() >= (xHigh - 2)) && (mouseEvent.getX() <= (xHigh + 2)))
	                 {
	                     pointIndex = i + 1;
	                     draggedPoint = automation.get(i + 1);

	                     found = true;
	                 }

	                 // when the next point is as close in time, take the one nearer in value
	                 if (found && (pointIndex < (automation.size() - 1)))
	                 {

	                     int rightX = (int) (automation.get(pointIndex + 1).getX() * ProfileStore.secondaryRate.value);
	                     if ((mouseEvent.getX() >= (rightX - 2)) && (mouseEvent.getX() <= (rightX + 2)))
	                     {

	                         Rectangle bounds = ((Envelope) mouseEvent.getSource()).getBounds();

	                         // Maps y to a value from -1 at the bottom edge to 1 at the top,
	                         // clamped to the lane. For a lane 200 pixels high, a click at y 50
	                         // gives 150*2/200-1 = 0.5.
	                         double y = Math.max(mouseEvent.getY(), 0.0D);
	                         y = Math.min(y, bounds.height);
	                         y = (rect.height - y) * 2.0D / rect.height - 1.0D;


	                         // Squared distances in value alone decide between two points that are
	                         // equally near in time.
	                         double distToCurrent = (y - draggedPoint.getY()) * (y - draggedPoint.getY());
	                         double distToNext = (y - automation.get(pointIndex + 1).getY()) * (y - automation.get(pointIndex + 1).getY());

	                         if (distToNext < distToCurrent)
	                         {
	                             pointIndex += 1;
	                             draggedPoint = automation.get(pointIndex);
	                         }
	                     }
	                 }
	             }

	         }

	         // The separator and the entry tied to an automation point show only when a point was
	         // hit.
	         if (pointIndex < 0)
	         {
	             popupMenu.secondSeparator.setVisible(false);
	             popupMenu.eighthItem.setVisible(false);
	         }
	         else
	         {
	             popupMenu.secondSeparator.setVisible(true);
	             popupMenu.eighthItem.setVisible(true);
	         }

	         // The first entry is hidden only for clicks whose source is exactly the WaveformPanel
	         // class.
	         if (mouseEvent.getSource().getClass() == WaveformPanel.class)
	         {
	             popupMenu.firstItem.setVisible(false);
	         }
	         else
	         {
	             popupMenu.firstItem.setVisible(true);
	         }

	         // The clip-dependent entries and both separators disappear when no clip is open.
	         if (track == null)
	         {
	             popupMenu.secondItem.setVisible(false);
	             popupMenu.thirdItem.setVisible(false);
	             popupMenu.fourthItem.setVisible(false);
	             popupMenu.sixthItem.setVisible(false);
	             popupMenu.fifthItem.setVisible(false);
	             popupMenu.seventhItem.setVisible(false);
	             popupMenu.separator.setVisible(false);
	             popupMenu.firstSeparator.setVisible(false);
	         }
	         else
	         {
	             popupMenu.secondItem.setVisible(true);
	             popupMenu.thirdItem.setVisible(true);
	             popupMenu.fourthItem.setVisible(true);
	             popupMenu.sixthItem.setVisible(true);
	             popupMenu.fifthItem.setVisible(true);
	             popupMenu.seventhItem.setVisible(true);
	             popupMenu.separator.setVisible(true);
	             popupMenu.firstSeparator.setVisible(true);
	         }

	         // While the engine plays, four items and a separator stay visible but disabled; the
	         // sixth and seventh items are not affected.
	         if (editModel.playing)
	         {
	             popupMenu.secondItem.setEnabled(false);
	             popupMenu.thirdItem.setEnabled(false);
	             popupMenu.fourthItem.setEnabled(false);
	             popupMenu.fifthItem.setEnabled(false);
	             popupMenu.separator.setEnabled(false);
	         }
	         else
	         {
	             popupMenu.secondItem.setEnabled(true);
	             popupMenu.thirdItem.setEnabled(true);
	             popupMenu.fourthItem.setEnabled(true);
	             popupMenu.fifthItem.setEnabled(true);
	             popupMenu.separator.setEnabled(true);
	         }

	         mouseEvent.getX();
	         ((Component) mouseEvent.getSource()).getBounds().getX();
	         getBounds().getX();
	         mouseEvent.getY();
	         ((Component) mouseEvent.getSource()).getBounds().getY();
	         getBounds().getY();
	         toolBar.getBounds().getHeight();
	         timeRuler.getBounds().getHeight();
	         headerPanel.getBounds().getHeight();

	         this.popupMenu.show((Component) mouseEvent.getSource(), mouseEvent.getX(), mouseEvent.getY());
	     }

	 @Override
	 public final void mouseEntered(MouseEvent mouseEvent) { }

	 @Override
	 public final void mousePressed(MouseEvent mouseEvent)
	     {
	         if (SwingUtilities.isRightMouseButton(mouseEvent))
	         {
	             showPopupMenu(mouseEvent);

	             return;
	         }

	         if (cursor.getCurrent() == 1)
	         {
	             if (selStart != selEnd)
	             {
	                 // The old range is written into the waveform before the new anchor replaces
	                 // it.
	                 commitSelection();
	             }

	             if ((track != null) &&
	                     ((mouseEvent.getSource() == track) ||
	                      (mouseEvent.getSource() == automationLane)))
	             {

	                 // Event x is relative to the source, so the waveform's x is added to bring it
	                 // into canvas pixels, the unit of selStart and selEnd.
	                 Rectangle bounds = track.getBounds();

	                 selEnd = mouseEvent.getX() + (int) bounds.getX();

	                 selStart = selEnd;
	                 pressed = true;

	                 // The snap targets are rebuilt at press time so that the following drag and
	                 // release snap against current positions.
	                 updateAutomationStates();
	             }
	         }
	         else if (cursor.getCurrent() == 3)
	         {

	             if (automationLane == null)
	             {
	                 return;
	             }

	             if ((automationLane).isVisible() == false)
	             {
	                 return;
	             }

	             int entryIndex = FileIndex.indexOf(new File(track.getCurrentAudio().getPath()));
	             int undoIndex = 0;

	             // The undo id of the clip's entry is used when there is one, and 0 otherwise.
	             if (entryIndex >= 0)
	             {
	                 undoIndex = FileIndex.get(entryIndex).undoId;
	             }

	             // The undo record is stored before the hit test, so a click that neither grabs
	             // nor inserts a point still leaves one.
	             Undo.storeUndo(new Object[]{automationLane},
	                     Language.get(new ObfuscatedString(new long[]{-2589247414227155784L, -2472754425337501408L,
	                     -2723124659361053553L}).toString()),
	                     (byte) 1, undoIndex, null);

	             Automation automation = (automationLane).automation;

	             if (automation == null)
	             {
	                 return;
	             }

	             boolean found = false;

	             Rectangle rect = (automationLane).getBounds();

	             double time = Math.max(mouseEvent.getY(), 0.0D);

	             time = Math.min(time, rect.height);
	             // Same mapping as in showPopupMenu: the top edge gives 1, the bottom -1, and the
	             // middle 0.
	             time = -1.0D + (rect.height - time) * 2.0D / rect.height;

	             // For each pair, a click within 2 pixels of the left point grabs it, and one
	             // within 2 pixels of the right point grabs that. A click strictly between the two
	             // margins inserts a new point there and grabs it. Clicks beyond the outer margins
	             // of the first and last points change nothing.
	             for (int i = 0; (i < automation.size() - 1) && (!found); ++i)
	             {
	                 int xLow = (int) (automation.get(i).getX() * ProfileStore.secondaryRate.value);
	                 int xHigh = (int) (automation.get(i + 1).getX() * ProfileStore.secondaryRate.value);

	                 if ((mouseEvent.getX() >= (xLow - 2)) && (mouseEvent.getX() <= (xLow + 2)))
	                 {
	                     selectedPoint = automation.get(i);

	                     found = true;
	                 }
	                 else if ((mouseEvent.getX() >= (xHigh - 2)) && (mouseEvent.getX() <= (xHigh + 2)))
	                 {
	                     selectedPoint = automation.get(i + 1);

	                     found = true;
	                 }
	                 else if ((mouseEvent.getX() > (xLow + 2)) && (mouseEvent.getX() < (xHigh - 2)))
	                 {
	                     // At a rate of 100, a click at x 230 between points at 1.0 and 3.0
	                     // seconds (pixels 100 and 300) inserts a point at 2.3 seconds, placed
	                     // right after the left point so the times stay in order.
	                     automation.insertElementAt(new AutomationPoint((float) (mouseEvent.getX() / ProfileStore.secondaryRate.value), (float) time), i + 1);

	                     selectedPoint = automation.get(i + 1);

	                     found = true;
	                 }
	             }

	             // The lane is repainted only when a point was grabbed or inserted.
	             if (found)
	             {
	                 (automationLane).revalidate();
	                 (automationLane).repaint();
	             }

	         }

	     }

	 @Override
	 public final void mouseClicked(MouseEvent mouseEvent) { }

	 @Override
	 public final void mouseReleased(MouseEvent mouseEvent)
	     {
	         if ((mouseEvent.getSource() == canvas) ||
	                 (mouseEvent.getSource() == track) ||
	                 (mouseEvent.getSource() == automationLane))
	         {

	             requestFocusInWindow();
	         }

	         if (SwingUtilities.isRightMouseButton(mouseEvent))
	         {
	             showPopupMenu(mouseEvent);

	             return;
	         }

	         // Snap targets only live for one press; they are cleared here and again after the
	         // playhead moves.
	         automationState.clear();
	         pressed = false;

	         // The playhead moves after a select-mode click with no range, any release in mode 0,
	         // or a mode 2 release on anything other than the waveform.
	         if (((cursor.getCurrent() == 1) &&
	                 (selStart == selEnd)) ||
	                 (cursor.getCurrent() == 0) ||
	                 ((cursor.getCurrent() == 2) &&
	                         (mouseEvent.getSource().getClass() != WaveformPanel.class)))
	         {

	             int rawPoint = mouseEvent.getX();

	             // Only waveform events get that panel's x added; other sources use their own x as
	             // is.
	             if (mouseEvent.getSource().getClass() == WaveformPanel.class)
	             {
	                 rawPoint += ((WaveformPanel) mouseEvent.getSource()).getX();
	             }

	             // Committing here pushes any range into the waveform's cursor and sets both ends
	             // to 0 before the caret is placed again.
	             commitSelection();

	             // While the engine plays, the playhead and engine start position stay where they
	             // are.
	             if (editModel.playing == false)
	             {
	                 // The slider is set from the pixel. If a snap target is near, the slider
	                 // jumps to its time and the caret follows it. The engine's start position
	                 // then takes the slider's seconds value.
	                 scale.setPixels(rawPoint);

	                 updateAutomationStates();

	                 double point;

	                 if ((point = automationState.locate(rawPoint)) >= 0.0D)
	                 {
	                     scale.setValue(point);

	                     selEnd = scale.getPixels();

	                     selStart = selEnd;
	                 }

	                 automationState.clear();
	                 editModel.setStartPosition(scale.value);
	             }
	         }

	         // For example, a drag from pixel 300 back to 120 leaves selStart 120 and selEnd 300.
	         if (cursor.getCurrent() == 1)
	         {
	             if ((selStart != selEnd) &&
	                     (selStart > selEnd))
	             {

	                 int selection = selStart;

	                 selStart = selEnd;
	                 selEnd = selection;
	             }
	         }

	         // Any automation point grabbed by the press is let go on every non-right release.
	         selectedPoint = null;
	     }

	 @Override
	 public final void mouseExited(MouseEvent mouseEvent) { }

	 @Override
	 public final void mouseDragged(MouseEvent mouseEvent)
	     {
	         Rectangle rectangle;
	         double pointSeconds;
	         int point;

	         if ((pressed) &&
	                 (track != null) &&
	                 ((mouseEvent.getSource() == track) ||
	                  (mouseEvent.getSource() == automationLane)))
	         {

	             // A drag event that arrives while a selection update is in progress is dropped.
	             if (dragging)
	             {
	                 return;
	             }

	             dragging = true;

	             rectangle = track.getBounds();

	             // The drag position in canvas pixels is clamped at 0 and may snap. A non-negative
	             // result from locate is in seconds, and Marker.scale, which
	             // updateAutomationStates sets to the rate, turns it back into pixels.
	             point = Math.max(mouseEvent.getX() +
	                     (int) rectangle.getX(), 0);

	             pointSeconds = automationState.locate(point);

	             if (pointSeconds >= 0.0D)
	             {
	                 point = (int) (pointSeconds * Marker.scale);
	             }

	             // The waveform's highlight is updated only when the new point or the current end
	             // lies inside the waveform's horizontal extent. All three positions are passed
	             // relative to the waveform's x.
	             if (((point >= rectangle.getX()) && (point <= (rectangle.getX() + rectangle.width))) ||
	                     ((selEnd >= rectangle.getX()) && (selEnd <= (rectangle.getX() + rectangle.width))))
	             {

	                 track.setSelection(selStart - (int) rectangle.getX(), selEnd -
	                         (int) rectangle.getX(), point -
	                         (int) rectangle.getX());

	             }

	             // selEnd follows the pointer even when the highlight was not updated.
	             selEnd = point;

	             repaint();

	             dragging = false;
	         }

	         // The grabbed point's new time is the lane-relative x divided by the rate.
	         double selectionPoint = mouseEvent.getX() /
	                 ProfileStore.secondaryRate.value;


	         if (selectedPoint != null)
	         {
	             rectangle = (automationLane).getBounds();

	             double time = Math.max(mouseEvent.getY(), 0.0D);

	             time = Math.min(time, rectangle.height);
	             time = -1.0D + (rectangle.height - time) * 2.0D / rectangle.height;

	             Automation automation = (automationLane).automation;

	             if (automation == null)
	             {
	                 return;
	             }

	             // a point cannot be moved past its neighbours
	             for (int i = 0; i < automation.size(); ++i)
	             {
	                 // The grabbed point is found by identity. Its time is then clamped between
	                 // its neighbours, so with neighbours at 1.0 and 2.0 seconds a drag to 2.4
	                 // stops at 2.0.
	                 if (selectedPoint == automation.get(i))
	                 {
	                     point = i;

	                     if ((point < (automation.size() - 1)) &&
	                             (selectionPoint > automation.get(point + 1).getX()))
	                     {

	                         selectionPoint = Math.min(selectionPoint, automation.get(point + 1).getX());
	                     }

	                     if ((point > 0) &&
	                             (selectionPoint < automation.get(point - 1).getX()))
	                     {

	                         selectionPoint = Math.max(selectionPoint, automation.get(point - 1).getX());
	                     }

	                     break;
	                 }
	             }

	             // The first point is pinned to time 0 and the last keeps its time, so both ends
	             // move only in value. For a one-point curve both rules apply, and the time stays
	             // unchanged.
	             if (selectedPoint == automation.get(0))
	             {
	                 selectionPoint = 0.0D;
	             }

	             if (selectedPoint == automation.get(automation.size() - 1))
	             {
	                 selectionPoint = selectedPoint.getX();
	             }

	             selectedPoint.setX((float) selectionPoint);
	             // The value uses the same -1 to 1 mapping as mousePressed.
	             selectedPoint.setY((float) time);

	             (automationLane).revalidate();
	             (automationLane).repaint();

	         }

	     }

	 @Override
	 public final void mouseMoved(MouseEvent mouseEvent) { }

	 /**
	  * Pushes the current pixel range into the waveform as its cursor, relative to the waveform's
	  * x, and resets both ends to 0. Callers run it before starting a new range or moving the
	  * caret. With no clip or no loaded audio it returns early, and selStart and selEnd keep their
	  * values.
	  */
	 public final void commitSelection()
	     {
	         if (track == null)
	         {
	             return;
	         }

	         if (track.getCurrentAudio() == null)
	         {
	             return;
	         }

	         // The guard keeps a drag or nudge from touching the range while it is handed to the
	         // waveform.
	         dragging = true;

	         Rectangle bounds = track.getBounds();

	         track.setCursor(selStart - (int) bounds.getX(), selEnd - (int) bounds.getX());

	         selStart = 0;
	         selEnd = 0;

	         dragging = false;
	     }

	 /**
	  * Moves the playhead slider to getTrackStart and scrolls it into view. Any range is then
	  * committed, and the selection becomes a caret at the slider's pixel.
	  */
	 public final void scrollToStart()
	     {
	         scale.setValue(getTrackStart());

	         canvas.scrollRectToVisible(scale.getVisibleRect());

	         if (selStart != selEnd)
	         {
	             commitSelection();
	         }

	         selStart = scale.getPixels();
	         selEnd = selStart;
	     }

	 /**
	  * Scales the selection by 1.5, larger when wideBounds is set and smaller otherwise. It then
	  * lays out again, pushes the range into the waveform and centers the view on a chosen pixel:
	  * the playhead for mode 0, selStart for 1, the range midpoint for 2 and selEnd otherwise.
	  */
	 public final void zoom(int mode, boolean wideBounds)
	     {
	         if (wideBounds)
	         {
	             // Pixel positions follow the zoom factor with int truncation. For example, ends
	             // 200 and 400 become 300 and 600 when growing, and 133 and 266 when shrinking.
	             selStart = (int) ((double) selStart * 1.5D);

	             selEnd = (int) ((double) selEnd * 1.5D);
	         }
	         else
	         {
	             selStart = (int) ((double) selStart / 1.5D);

	             selEnd = (int) ((double) selEnd / 1.5D);
	         }

	         // The slider pixel moves to selStart only when a range exists.
	         if (selStart != selEnd)
	         {
	             scale.setPixels(selStart);
	         }

	         headerPanel.revalidate();
	         headerPanel.repaint();
	         toolBar.revalidate();
	         toolBar.repaint();
	         timeRuler.revalidate();
	         timeRuler.repaint();
	         canvas.revalidate();
	         canvas.repaint();

	         if (track != null)
	         {
	             Rectangle bounds = track.getBounds();

	             track.setRange(selStart - (int) bounds.getX(), selEnd - (int) bounds.getX());
	             track.saveAll();

	             RenderState.running = true;
	         }

	         int rw;

	         if (mode == 0)
	         {
	             rw = scale.getPixels();
	         }
	         else if (mode == 1)
	         {
	             rw = selStart;
	         }
	         else if (mode == 2)
	         {
	             // For ends 300 and 600, the midpoint is 300 + 300/2 = 450, whichever end is
	             // larger.
	             rw = Math.min(selStart, selEnd) + Math.abs(selEnd - selStart) / 2;
	         }
	         else
	         {
	             rw = selEnd;
	         }

	         // A one-pixel-high strip as wide as the view minus 2, starting half a view width
	         // before the target, makes scrollRectToVisible center the target. A target of 1000 in
	         // an 800-pixel view gives x 602 and width 798.
	         Rectangle rect = new Rectangle((int) ((double) rw - (canvas.getVisibleRect().getWidth() / 2.0D) +
	                 2.0D), (int) (canvas.getVisibleRect().getY() + (canvas.getVisibleRect().getHeight() / 2.0D)), (int) canvas.getVisibleRect().getWidth() -
	                         2, 1);

	         canvas.scrollRectToVisible(rect);
	     }


	 /**
	  * Mode 0 puts the default cursor on both the waveform and the lane. These byte values are the
	  * ones save writes and load dispatches on.
	  */
	 public final void setDefaultMode()
	     {
	         if (track != null)
	         {
	             track.setCursor(MouseCursor.m_defaultCursor);
	         }

	         automationLane.setCursor(MouseCursor.m_defaultCursor);

	         cursor.setCurrent((byte) 0);
	     }

	 public final void setSelectMode()
	     {
	         if (track != null)
	         {
	             track.setCursor(MouseCursor.m_selectCursor);
	         }

	         automationLane.setCursor(MouseCursor.m_selectCursor);

	         cursor.setCurrent((byte) 1);
	     }

	 /**
	  * In draw mode only the lane shows the draw cursor; the waveform keeps the default one.
	  */
	 public final void setDrawMode()
	     {
	         if (track != null)
	         {
	             track.setCursor(MouseCursor.m_defaultCursor);
	         }

	         automationLane.setCursor(MouseCursor.m_drawCursor);

	         cursor.setCurrent((byte) 3);
	     }

	 /**
	  * Fills a Region with the read buffer size, lets SettingsDialog4 edit it, and runs
	  * EncodeTask. A range, if one exists, is passed in seconds; otherwise the task's own start
	  * and end values stay as they are.
	  */
	 public final boolean encodeTrack(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {

	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1071031693709361532L,
	                     5253166663635404615L, 8064064159916563864L, -472219247185402638L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{7928688467608357970L, 873293256708120059L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         Region settings = new Region();

	         int win;

	         // the buffer size is raised to a multiple of 6
	         if ((win = AppSettings.readBufferSize) >= 0)
	         {
	             settings.bufferSize = win;

	             // This rounds up to the next multiple of 6. For example, 1000 becomes 1002 and
	             // 1002 stays. A negative setting keeps the Region default and is only logged.
	             while (((settings.bufferSize % 2) != 0) || ((settings.bufferSize % 3) != 0))
	             {
	                 (settings.bufferSize)++;
	             }
	         }
	         else
	         {
	             Debug.print(new ObfuscatedString(new long[]{3042865484806855828L, 5017150527736940234L,
	                     -8297238417417861500L, -6441438778211483313L, 259932493325264487L, 6153678061236599569L,
	                     -6119009492094535028L, -8287422104735220308L}).toString());
	         }

	         SettingsDialog4 frame;

	         (frame = new SettingsDialog4(settings, SynthManager.mainWindow)).setLocationRelativeTo(SynthManager.mainWindow);
	         (frame).setModal(true);
	         (frame).setVisible(true);


	         // A declined dialog returns false before any task is created.
	         if ((frame).confirmed == false)
	         {
	             return false;
	         }

	         EncodeTask task = new EncodeTask(this);

	         task.target = settings;
	         task.document = sideMenus;
	         task.actionListener = controller;


	         // Start and end are set only when a range exists.
	         if (getSelectionStartSeconds() != getSelectionEndSeconds())
	         {
	             task.startTime = getSelectionStartSeconds();
	             task.endTime = getSelectionEndSeconds();
	         }

	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(this);
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{746206034838842643L, 2016474895952772809L,
	                 -5674116345962321858L}).toString()) +
	                 new ObfuscatedString(new long[]{-1462184161580324470L, -6287163038169427938L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{-627144393178369809L, 8182529887521737247L}).toString()));
	         progressDialog.setVisible(true);

	         return true;
	     }

	 /**
	  * Runs ExportTask with a path and three numbers from SettingsDialog2. The third number is
	  * divided by 1000 into stepSize, so 250 becomes 0.25. The method returns true even when the
	  * dialog is not accepted.
	  */
	 public final boolean exportTask(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1071031693709361532L,
	                     5253166663635404615L, 8064064159916563864L, -472219247185402638L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{7928688467608357970L, 873293256708120059L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         SettingsDialog2 dialog = new SettingsDialog2(SynthManager.mainWindow);

	         dialog.setLocationRelativeTo(this);
	         dialog.setModal(true);
	         dialog.setVisible(true);

	         if ((dialog).accepted)
	         {
	             ExportTask task = new ExportTask(this);

	             task.document = sideMenus;
	             task.actionListener = controller;

	             task.label = (dialog).filePath;

	             task.lowerBound = (dialog).firstValue;
	             task.upperBound = (dialog).secondValue;
	             task.stepSize = (dialog).thirdValue / 1000.0F;

	             ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	             task.progressDialog = progressDialog;

	             progressDialog.setLocationRelativeTo(this);
	             progressDialog.setModal(true);
	             progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{-7942739704945895560L, -2982700567511632156L,
	                     -5561473175517308707L}).toString()) +
	                     new ObfuscatedString(new long[]{-5140198391029886367L, 6262376792374750977L}).toString());
	             progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{-627144393178369809L, 8182529887521737247L}).toString()));
	             progressDialog.setVisible(true);
	         }

	         return true;
	     }

	 /**
	  * Follows the same steps as encodeTrack with a MarkerSet and LevelAnalysisDialog. A confirmed
	  * dialog without a file path shows an error and returns false.
	  */
	 public final boolean exportMarkers(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1071031693709361532L,
	                     5253166663635404615L, 8064064159916563864L, -472219247185402638L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{7928688467608357970L, 873293256708120059L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         MarkerSet entrySet = new MarkerSet();

	         int win;

	         if ((win = AppSettings.readBufferSize) >= 0)
	         {
	             entrySet.bufferSize = win;

	             // Same round-up to a multiple of 6 as in encodeTrack; a setting of 7 becomes 12.
	             while (((entrySet.bufferSize % 2) != 0) || ((entrySet.bufferSize % 3) != 0))
	             {
	                 (entrySet.bufferSize)++;
	             }
	         }
	         else
	         {
	             Debug.print(new ObfuscatedString(new long[]{-1382608041174965832L, -3514564986388968496L,
	                     6697843105228641103L, 8038901703256585914L, -7456911249217601806L, 3925997098718063189L,
	                     -1324048759698629894L, -723456226690634521L, -5319611592239154507L}).toString());
	         }

	         LevelAnalysisDialog dialog = new LevelAnalysisDialog(entrySet, AppSettings.homeDir, SynthManager.mainWindow);

	         (dialog).setModal(true);
	         (dialog).setLocationRelativeTo(SynthManager.mainWindow);
	         (dialog).setVisible(true);


	         if ((dialog).confirmed == false)
	         {
	             return false;
	         }

	         if ((dialog).filePath == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6295005923356373136L,
	                     -6042623852697340815L, -8374881297216269444L, 293054383164447139L, -3878608017726577169L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{7928688467608357970L, 873293256708120059L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         ExportMarkersTask task = new ExportMarkersTask(this);

	         task.settings = entrySet;

	         task.document = sideMenus;
	         task.actionListener = controller;

	         task.name = (dialog).filePath;


	         // Only a real range is passed on; a caret leaves the task's times unset.
	         if (getSelectionStartSeconds() != getSelectionEndSeconds())
	         {
	             task.startTime = getSelectionStartSeconds();
	             task.endTime = getSelectionEndSeconds();
	         }

	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(this);
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{5039096819922604516L, 4846121969834757977L,
	                 -5455261848507715635L}).toString()) +
	                 new ObfuscatedString(new long[]{-1462184161580324470L, -6287163038169427938L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{-627144393178369809L, 8182529887521737247L}).toString()));
	         progressDialog.setVisible(true);

	         return true;
	     }

	 /**
	  * Follows the same steps as encodeTrack with a FrequencyFilter edited in
	  * AudioSettingsDialog2, then runs ExportRegionTask over the range if one exists.
	  */
	 public final boolean exportRegions(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1071031693709361532L,
	                     5253166663635404615L, 8064064159916563864L, -472219247185402638L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{7928688467608357970L, 873293256708120059L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         FrequencyFilter settings = new FrequencyFilter();

	         int win;

	         if ((win = AppSettings.readBufferSize) >= 0)
	         {
	             settings.bufferSize = win;

	             // Buffer sizes are raised to the next value divisible by both 2 and 3.
	             while (((settings.bufferSize % 2) != 0) || ((settings.bufferSize % 3) != 0))
	             {
	                 (settings.bufferSize)++;
	             }
	         }
	         else
	         {
	             Debug.print(new ObfuscatedString(new long[]{5252359572636333238L, 8725316018536828275L,
	                     -7479638403001733823L, 2682474794281612111L, -7310505307012413256L, -1335014120088560438L,
	                     -1027514027671924774L, 8508149170137164995L}).toString());
	         }

	         AudioSettingsDialog2 dialog = new AudioSettingsDialog2(settings, SynthManager.mainWindow);

	         (dialog).setLocationRelativeTo(SynthManager.mainWindow);
	         (dialog).setVisible(true);


	         if ((dialog).confirmed == false)
	         {
	             return false;
	         }

	         ExportRegionTask task = new ExportRegionTask(this);

	         task.settings = settings;

	         task.document = sideMenus;
	         task.actionListener = controller;

	         if (getSelectionStartSeconds() != getSelectionEndSeconds())
	         {
	             task.startTime = getSelectionStartSeconds();
	             task.endTime = getSelectionEndSeconds();
	         }

	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(this);
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{-7635772184443771056L, -7435181272337116092L,
	                 3998961355428338456L}).toString()) +
	                 new ObfuscatedString(new long[]{-1462184161580324470L, -6287163038169427938L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{-627144393178369809L, 8182529887521737247L}).toString()));
	         progressDialog.setVisible(true);

	         return true;
	     }

	 /**
	  * Follows the same steps as exportRegions with RangeSettings and RangeTask; a range, when
	  * present, goes into the task's minimum and maximum fields.
	  */
	 public final boolean exportRange(MainMenuBar4 sideMenus, ProjectWindow controller)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1071031693709361532L,
	                     5253166663635404615L, 8064064159916563864L, -472219247185402638L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{7928688467608357970L, 873293256708120059L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         RangeSettings settings = new RangeSettings();

	         int win;

	         if ((win = AppSettings.readBufferSize) >= 0)
	         {
	             settings.bufferSize = win;

	             while (((settings.bufferSize % 2) != 0) || ((settings.bufferSize % 3) != 0))
	             {
	                 (settings.bufferSize)++;
	             }
	         }
	         else
	         {
	             Debug.print(new ObfuscatedString(new long[]{752819014219499166L, 1018411559917069932L, 504920517651107235L,
	                     5160068760514137827L, -3864001159627457551L, -5176683366927402312L, 7679446544761946994L,
	                     2830942765405072894L}).toString());
	         }

	         AudioSettingsDialog2 dialog = new AudioSettingsDialog2(settings, SynthManager.mainWindow);

	         (dialog).setLocationRelativeTo(SynthManager.mainWindow);
	         (dialog).setVisible(true);


	         if ((dialog).confirmed == false)
	         {
	             return false;
	         }

	         RangeTask task = new RangeTask(this);

	         task.settings = settings;

	         task.document = sideMenus;
	         task.actionListener = controller;

	         if (getSelectionStartSeconds() != getSelectionEndSeconds())
	         {
	             task.minimum = getSelectionStartSeconds();
	             task.maximum = getSelectionEndSeconds();
	         }

	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(this);
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{-7569960303232710591L, 2962297456392659982L,
	                 6460152249375609237L}).toString()) +
	                 new ObfuscatedString(new long[]{-5886384955619638272L, -8848297262971190090L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{771934306486935393L, -2410326232517086857L}).toString()));
	         progressDialog.setVisible(true);

	         return true;
	     }

	 /**
	  * Writes a copy of source to path chunk by chunk, substituting the comment, tag, label and
	  * cue data kept in the file's registry entry. Data of those kinds that the source lacked is
	  * appended at the end. Returns false after a message when path is the source's own path or an
	  * I/O error occurs.
	  */
	 public static boolean rewriteTrack(AudioFile source, String path)
	     {
	         // Each has flag says the entry holds data of that kind; each written flag says it was
	         // already emitted in place of a source chunk, so the tail step does not add it a
	         // second time.
	         boolean commentWritten = false;
	         boolean hasComment = false;
	         boolean tagsWritten = false;
	         boolean hasTags = false;
	         boolean labelsWritten = false;
	         boolean hasLabels = false;
	         boolean cuesWritten = false;
	         boolean hasCues = false;

	         Vector labels = new Vector(0);
	         Vector cues = new Vector(0);

	         // Reading and writing the same file is refused before anything is opened.
	         if (source.getPath().equals(path))
	         {
	             File file = new File(source.getPath());

	             Debug.print(new ObfuscatedString(new long[]{-9062115693993557576L, 1501626633199573906L,
	                     -798548616487021752L, -527409264860004722L, -7679164390044493363L, 4025372544033280059L,
	                     -5775214684792732446L}).toString());

	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5109985391220555802L,
	                     -8035470494255696041L, -8777119777677466388L, -40822878910922365L}).toString()) + " " + file.getName(),
	                     Language.get(new ObfuscatedString(new long[]{4469513034749597444L, -5015810508799136305L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         byte[] buffer = new byte[1024];
	         int entryIndex;

	         // Without a registry entry no has flag is set, and the labels and cues stay empty.
	         if (((entryIndex = FileIndex.indexOf(new File(source.getPath()))) >= 0) && (entryIndex < FileIndex.entries.size()))
	         {
	             FileEntry entry = FileIndex.get(entryIndex);

	             if ((entry.comment != null) && (entry.comment.length() > 0))
	             {
	                 hasComment = true;
	             }

	             TagSet tags = entry.tags;

	             // Tags count as present when any field listed in TagSet.fields has a non-empty
	             // value.
	             for (int i = 0; (i < TagSet.fields.length) && (!hasTags); ++i)
	             {
	                 String value;

	                 if (((value = tags.get(TagSet.fields[i][0])) != null) && (value.length() > 0))
	                 {
	                     hasTags = true;
	                 }
	             }

	             // Each marker becomes one label and one cue, both taking the marker's index as
	             // id. The cue position is a byte offset equal to seconds times sample rate times
	             // frame size. For 16-bit stereo (4-byte frames) at 44100 Hz, a marker at 2
	             // seconds gives 352800.
	             if (entry.samples.size() > 0)
	             {
	                 hasLabels = true;
	                 hasCues = true;

	                 Vector samples = FileIndex.get(entryIndex).samples;

	                 for (int i = 0; i < samples.size(); ++i)
	                 {
	                     CueLabel label = new CueLabel();

	                     label.id = ((TriangleIndicator) samples.get(i)).index;
	                     label.text = ((TriangleIndicator) samples.get(i)).tooltip;

	                     int frameSize = source.getFormat().getSampleSizeInBits() * source.getFormat().getChannels() / 8;
	                     double time = ((TriangleIndicator) samples.get(i)).value;

	                     CuePoint cue = new CuePoint();

	                     cue.id = ((TriangleIndicator) samples.get(i)).index;
	                     cue.position = (int) (time * source.getFormat().getSampleRate() * frameSize);

	                     // an id already used at another position is moved to the next free one
	                     for (int j = 0; j < cues.size(); ++j)
	                     {
	                         // Only a clash with a different position is renumbered, and an equal
	                         // id and position is added again as is. With ids 3 and 4 already
	                         // taken, a new cue with id 3 becomes 5.
	                         if (cue.id == ((CuePoint) cues.get(j)).id)
	                         {
	                             if (cue.position != ((CuePoint) cues.get(j)).position)
	                             {
	                                 long id = cue.id;
	                                 boolean unique = false;

	                                 while (!unique)
	                                 {
	                                     unique = true;

	                                     for (int k = 0; (k < cues.size()) && unique; ++k)
	                                     {
	                                         if (id == ((CuePoint) cues.get(k)).id)
	                                         {
	                                             unique = false;
	                                             id += 1L;
	                                         }
	                                     }
	                                 }

	                                 cue.id = id;
	                             }
	                         }
	                     }

	                     labels.add(label);
	                     cues.add(cue);
	                 }
	             }
	         }

	         try
	         {
	             // The writer is opened with a four-character form string and a flag. The source
	             // is rewound, and the writer skips the 12-byte file header, which is filled in
	             // once the total size is known.
	             try (ChunkWriter writer = new ChunkWriter(path,
	                     new ObfuscatedString(new long[]{7592696346831352990L, -614797069706610510L}).toString(), true))
	             {
	                 source.rewind();
	                 writer.seek(12L);

	                 boolean done = false;

	                 // copy the chunks one by one, rebuilding those kept in the clip entry
	                 while (!done)
	                 {
	                     if (source.getChunkId().equals(new ObfuscatedString(new long[]{-6511381773020867799L, -6314521687365763423L}).toString()))
	                     {
	                         source.findChunk((String) null);
	                     }

	                     // Chunks that match one of the recognised id and type pairs go to the
	                     // rewrite branch. Every other chunk is copied byte for byte in the else
	                     // branch.
	                     if ((source.getChunkId().equals(new ObfuscatedString(new long[]{8610726728393417279L, 8983094712870519451L}).toString()) &&
	                             source.getChunkType().equals(new ObfuscatedString(new long[]{-8382852295277271375L, 2827311417050189470L}).toString()) ||
	                             source.getChunkId().equals(new ObfuscatedString(new long[]{-2086423882238705637L, -295915339644758585L}).toString())) &&
	                             !source.getChunkId().equals(new ObfuscatedString(new long[]{-1325016504134293772L, 4521774600529189390L}).toString()) &&
	                             (!source.getChunkId().equals(new ObfuscatedString(new long[]{4336098260403472433L, 1422217787688246961L}).toString()) ||
	                             !source.getChunkId().equals(new ObfuscatedString(new long[]{-5547803187123610082L, -8881834946098098969L}).toString())))
	                     {
	                         // A source comment chunk is replaced by the entry's comment when it
	                         // is non-empty, and otherwise not written at all.
	                         if (source.getChunkId().equals(new ObfuscatedString(new long[]{-2086423882238705637L, -295915339644758585L}).toString()))
	                         {
	                             if (hasComment)
	                             {
	                                 writer.writeComment(FileIndex.get(entryIndex).comment);
	                                 commentWritten = true;
	                             }
	                         }
	                         else if (source.getChunkId().equals(new ObfuscatedString(new long[]{-4373277241281312381L, -798507112581354005L}).toString()) &&
	                                 source.getChunkType().equals(new ObfuscatedString(new long[]{8291728586777441720L, -7271513028598864304L}).toString()))
	                         {
	                             // For the tag list, the entry's known fields are written first.
	                             // The walk over the source list then copies only sub-chunks whose
	                             // id is not a known tag field, so edited fields replace the old
	                             // ones and unknown ones survive.
	                             long chunkStart = writer.getFilePointer();

	                             if (hasTags)
	                             {
	                                 TagSet newTags = new TagSet();
	                                 TagSet tags = FileIndex.get(entryIndex).tags;

	                                 for (int i = 0; i < TagSet.fields.length; ++i)
	                                 {
	                                     newTags.put(TagSet.fields[i][0], tags.get(TagSet.fields[i][0]));
	                                 }

	                                 writer.writeTags(newTags);
	                                 tagsWritten = true;
	                             }

	                             // The walk over sub-chunks is bounded both by the size read here
	                             // and by getChunkStart plus getChunkSize.
	                             source.seek(source.getChunkStart() - 8L);

	                             long chunkSize = source.readUnsignedIntLE();

	                             source.skipBytes(4);

	                             long position;
	                             long dataStart = position = source.getFilePointer();

	                             for (; position < dataStart + chunkSize - 4L; position = source.getFilePointer())
	                             {
	                                 source.read(buffer, 0, 4);

	                                 String subId = "";

	                                 for (int i = 0; i < 4; ++i)
	                                 {
	                                     subId = subId + (char) buffer[i];
	                                 }

	                                 boolean known = false;

	                                 for (int i = 0; i < TagSet.fields.length; ++i)
	                                 {
	                                     if (subId.equals(TagSet.fields[i][0]))
	                                     {
	                                         known = true;
	                                         break;
	                                     }
	                                 }

	                                 if (known)
	                                 {
	                                     int size;

	                                     // Sub-chunk bodies take an even number of bytes, so an
	                                     // odd size is rounded up; a stored size of 7 skips 8
	                                     // bytes.
	                                     if ((int) ((size = (int) source.readUnsignedIntLE()) / 2.0F) != size / 2.0F)
	                                     {
	                                         size++;
	                                     }

	                                     source.skipBytes(size);
	                                 }
	                                 else
	                                 {
	                                     // The 4 bytes written are the id just read. The real size
	                                     // is then written from the source at 2023, and only after
	                                     // that is the body copied.
	                                     writer.write(buffer, 0, 4);

	                                     // The size is written unpadded, as read, while the padded
	                                     // length of the body is copied.
	                                     int size = (int) source.readUnsignedIntLE();

	                                     writer.writeUInt32((long) size);

	                                     if ((int) (size / 2.0F) != size / 2.0F)
	                                     {
	                                         size++;
	                                     }

	                                     // Bodies move in pieces no larger than the 1024-byte
	                                     // buffer, so 2500 bytes go as 1024, 1024 and 452.
	                                     for (int count = Math.min(buffer.length, size); count > 0; count = Math.min(buffer.length, size))
	                                     {
	                                         source.read(buffer, 0, count);
	                                         writer.write(buffer, 0, count);
	                                         size -= count;
	                                     }
	                                 }

	                                 if (source.getFilePointer() >= source.getChunkStart() + source.getChunkSize())
	                                 {
	                                     break;
	                                 }
	                             }

	                             long chunkEnd;
	                             long written;

	                             // An odd body length gets a zero pad byte. The writer then
	                             // returns to chunkStart+4 to store the size and seeks back to the
	                             // end, so later chunks follow.
	                             if ((written = (chunkEnd = writer.getFilePointer()) - chunkStart - 8L) % 2L != 0L)
	                             {
	                                 buffer[0] = 0;
	                                 writer.write(buffer[0]);
	                             }

	                             writer.seek(chunkStart + 4L);
	                             writer.writeUInt32(written);
	                             writer.seek(chunkEnd);
	                         }
	                         else if (source.getChunkId().equals(new ObfuscatedString(new long[]{-4373277241281312381L, -798507112581354005L}).toString()) &&
	                                 source.getChunkType().equals(new ObfuscatedString(new long[]{-8614669087672269616L, 2868352348397185255L}).toString()))
	                         {
	                             // For the label list, the new labels are written first, then
	                             // source sub-chunks are copied until one of two ids ends the
	                             // walk.
	                             long chunkStart = writer.getFilePointer();

	                             if (hasLabels)
	                             {
	                                 writer.writeLabels(labels);
	                                 labelsWritten = true;
	                             }

	                             source.seek(source.getChunkStart() - 8L);

	                             long chunkSize = source.readUnsignedIntLE();

	                             source.skipBytes(4);

	                             long position;
	                             long dataStart = position = source.getFilePointer();

	                             for (; position < dataStart + chunkSize - 4L; position = source.getFilePointer())
	                             {
	                                 source.read(buffer, 0, 4);

	                                 String subId = "";

	                                 for (int i = 0; i < 4; ++i)
	                                 {
	                                     subId = subId + (char) buffer[i];
	                                 }

	                                 if (subId.equals(new ObfuscatedString(new long[]{-2921176248191488406L, 53680618038984477L}).toString()) ||
	                                         subId.equals(new ObfuscatedString(new long[]{7418417735271372840L, 3398461395400439910L}).toString()))
	                                 {
	                                     break;
	                                 }

	                                 writer.write(buffer, 0, 4);

	                                 int size = (int) source.readUnsignedIntLE();

	                                 writer.writeUInt32((long) size);

	                                 if ((int) (size / 2.0F) != size / 2.0F)
	                                 {
	                                     size++;
	                                 }

	                                 for (int count = Math.min(buffer.length, size); count > 0; count = Math.min(buffer.length, size))
	                                 {
	                                     source.read(buffer, 0, count);
	                                     writer.write(buffer, 0, count);
	                                     size -= count;
	                                 }

	                                 if (source.getFilePointer() >= source.getChunkStart() + source.getChunkSize())
	                                 {
	                                     break;
	                                 }
	                             }

	                             long chunkEnd;
	                             long written;

	                             // written counts the bytes after the 8-byte header. An odd count
	                             // gets a zero pad byte and is raised by one, so 37 becomes 38,
	                             // before the size field is patched.
	                             if ((written = (chunkEnd = writer.getFilePointer()) - chunkStart - 8L) % 2L != 0L)
	                             {
	                                 buffer[0] = 0;
	                                 writer.write(buffer[0]);
	                                 written += 1L;
	                             }

	                             writer.seek(chunkStart + 4L);
	                             writer.writeUInt32(written);
	                             writer.seek(chunkEnd);
	                         }
	                         else if (source.getChunkId().equals(new ObfuscatedString(new long[]{3017256612551927862L, -4210328490715603550L}).toString()) &&
	                                 hasCues)
	                         {
	                             writer.writeCues(cues);
	                             cuesWritten = true;
	                         }
	                     }
	                     else
	                     {
	                         // Other chunks are copied with their 8-byte header and a body rounded
	                         // up to even length; a size of 11 copies 12 bytes.
	                         source.seek(source.getChunkStart() - 8L);
	                         source.read(buffer, 0, 8);
	                         writer.write(buffer, 0, 8);

	                         int size;

	                         for (size = (int) source.getChunkSize(); size % 2 != 0; size++)
	                         {
	                         }

	                         for (int count = Math.min(buffer.length, size); count > 0; count = Math.min(buffer.length, size))
	                         {
	                             source.read(buffer, 0, count);
	                             writer.write(buffer, 0, count);
	                             size -= count;
	                         }
	                     }

	                     // The loop advances one chunk at a time and stops when the next chunk's
	                     // id equals a fixed end id.
	                     source.nextChunk();
	                     source.findChunk((String) null);

	                     if (source.getChunkId().equals(new ObfuscatedString(new long[]{-6246549139186832568L, -1602452329383217374L}).toString()))
	                     {
	                         done = true;
	                     }
	                 }

	                 // whatever the source did not have is appended at the end
	                 if (hasComment && !commentWritten)
	                 {
	                     writer.writeComment(FileIndex.get(entryIndex).comment);
	                 }

	                 // Tags appended at the end get the same pad and size patch as those rewritten
	                 // in place.
	                 if (hasTags && !tagsWritten)
	                 {
	                     long chunkStart = writer.getFilePointer();

	                     writer.writeTags(FileIndex.get(entryIndex).tags);

	                     long chunkEnd;
	                     long written;

	                     if ((written = (chunkEnd = writer.getFilePointer()) - chunkStart - 8L) % 2L != 0L)
	                     {
	                         buffer[0] = 0;
	                         writer.write(buffer[0]);
	                     }

	                     writer.seek(chunkStart + 4L);
	                     writer.writeUInt32(written);
	                     writer.seek(chunkEnd);
	                 }

	                 if (hasLabels && !labelsWritten)
	                 {
	                     long chunkStart = writer.getFilePointer();

	                     if (hasLabels)
	                     {
	                         writer.writeLabels(labels);
	                     }

	                     long chunkEnd;
	                     long written;

	                     if ((written = (chunkEnd = writer.getFilePointer()) - chunkStart - 8L) % 2L != 0L)
	                     {
	                         buffer[0] = 0;
	                         writer.write(buffer[0]);
	                         written += 1L;
	                     }

	                     writer.seek(chunkStart + 4L);
	                     writer.writeUInt32(written);
	                     writer.seek(chunkEnd);
	                 }

	                 if (hasCues && !cuesWritten)
	                 {
	                     writer.writeCues(cues);
	                 }

	                 // The header's size field at offset 4 receives the file length minus the 8
	                 // header bytes, so a 1000044-byte output stores 1000036.
	                 int totalSize = (int) (writer.getFilePointer() - 8L);

	                 writer.seek(4L);
	                 writer.writeUInt32((long) totalSize);
	                 writer.close();
	             }

	             return true;
	         }
	         catch (IOException e)
	         {
	             // The name shown drops a four-character suffix when it has one. A partly written
	             // file at path is not removed here.
	             String name;

	             if ((name = new File(path).getName())
	                     .endsWith(new ObfuscatedString(new long[]{7278209999529278326L, 2104113344402590518L}).toString()))
	             {
	                 name = name.substring(0, name.length() - 4);
	             }

	             Debug.print(new ObfuscatedString(new long[]{-3718439883206405461L, -3674284598479444524L,
	                     -6960714740493598554L, -6298002900356146046L, -2125945354792283305L, -5481484127668075994L}).toString() + e);

	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5109985391220555802L,
	                     -8035470494255696041L, -8777119777677466388L, -40822878910922365L}).toString()) + " " + name,
	                     Language.get(new ObfuscatedString(new long[]{4469513034749597444L, -5015810508799136305L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }
	     }

	 /**
	  * Saves the clip to the entry's saved path and gives the entry a fresh working copy next to
	  * it. An entry with no saved path goes to saveTrackAs, and an unregistered file shows an
	  * error and returns false.
	  */
	 public final boolean saveTrack()
	     {
	         int entryIndex = FileIndex.indexOf(track.getFile());

	         if (entryIndex < 0)
	         {
	             Debug.print(new ObfuscatedString(new long[]{-7139077679775172535L, 1491055352845891708L,
	                     -6559444464528186558L, 5512637115401981120L, 8937498742274168433L, -1823259412853661458L,
	                     1956017406296495268L, 6958126156756296109L}).toString());

	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5109985391220555802L,
	                             -8035470494255696041L, -8777119777677466388L, -40822878910922365L}).toString()) +
	                             " " +
	                             ((track.getFile() != null) ? track.getFile() : " "),
	                     Language.get(new ObfuscatedString(new long[]{4469513034749597444L, -5015810508799136305L}).toString()), JOptionPane.ERROR_MESSAGE);

	             return false;
	         }

	         // An entry reporting isSaved() is left unwritten, and the call counts as success.
	         if (FileIndex.get(entryIndex).isSaved())
	         {
	             return true;
	         }

	         if (FileIndex.get(entryIndex).savedFile == null)
	         {
	             return saveTrackAs();
	         }

	         // Set when the old working file cannot be deleted, so a single message is shown once
	         // the save has finished.
	         boolean cleanup = false;

	         // The old working path is read before the entry's file is replaced, because that old
	         // file is the one handled for deletion afterwards.
	         String filepath = FileIndex.get(entryIndex).file.getPath();
	         String tempPath = FileIndex.get(entryIndex).savedFile.getPath();

	         // The edited data is written to the saved path first. The entry is switched to that
	         // path, with a new working copy of it, only after this succeeds.
	         if (rewriteTrack(track.getCurrentAudio(), tempPath) == false)
	         {
	             return false;
	         }

	         // After the rewrite, moveFile goes from the old working file to the saved file. A new
	         // working name from NextFile is made next to the saved path, the saved file is copied
	         // into it, and the entry is marked unmodified before loadAudio reloads from the new
	         // copy.
	         FileIndex.mainFrame.moveFile(FileIndex.get(entryIndex).file, FileIndex.get(entryIndex).savedFile);
	         FileIndex.get(entryIndex).file = new File(NextFile.getNextFile(tempPath, true));
	         FileIndex.mainFrame.copyFile(new File(tempPath), FileIndex.get(entryIndex).file);
	         FileIndex.get(entryIndex).savedFile = new File(tempPath);
	         FileIndex.get(entryIndex).modified = false;

	         FileIndex.mainFrame.loadAudio(FileIndex.get(entryIndex).file, FileIndex.get(entryIndex).outputFile, FileIndex.get(entryIndex).effects, FileIndex.get(entryIndex).gain, FileIndex.get(entryIndex).trim, FileIndex.get(entryIndex).gainAutomation, FileIndex.get(entryIndex).trimAutomation, true, true, false, true, true, null);


	         File oldFile = new File(filepath);

	         // The old working file is deleted from disk only when FileIndex.mainFrame.hasPath does
	         // not report it. Otherwise it is only deleted when the program ends. A failed delete
	         // shows a message below.
	         if (FileIndex.mainFrame.hasPath(filepath) == false)
	         {
	             if (DeleteFile.deleteFile(oldFile, false) == false)
	             {
	                 Debug.print(new ObfuscatedString(new long[]{-544929788594404737L, 2147376585431816423L,
	                         -8916344898234123429L, 5190091283154234275L, 242734958174272712L, 1529555503770725620L,
	                         -5355925512817430683L, -2441418283563995129L, 2028355208540851212L, -529895708914973776L}).toString());

	                 cleanup = true;
	             }
	         }
	         else
	         {
	             oldFile.deleteOnExit();
	         }

	         if (cleanup)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-3657366927663907012L,
	                     5461454612341311460L, -2385656190301036682L, -6431246664913579394L, 924987327390240254L,
	                     1854390594639937817L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-3670117742435092212L, 1794887765615314182L}).toString()), JOptionPane.ERROR_MESSAGE);
	         }

	         return true;

	     }

	 /**
	  * Asks for a target file, forces the expected extension, confirms any overwrite, and writes
	  * the clip there with rewriteTrack. The chosen file then becomes the entry's saved and output
	  * file, with a fresh working copy beside it, and the clip reloads. Declining the overwrite or
	  * failing to delete the existing file returns true without saving.
	  */
	 public final boolean saveTrackAs()
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{7410258249211846283L,
	                     2558069657370314826L, 1627357010046467321L, -1460173537095372699L, -5922385887173198617L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{2493335470894584386L, 5938615415273495573L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         int entryIndex = FileIndex.indexOf(track.getFile());

	         if (entryIndex < 0)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{7410258249211846283L,
	                     2558069657370314826L, 1627357010046467321L, -1460173537095372699L, -5922385887173198617L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{2493335470894584386L, 5938615415273495573L}).toString()), JOptionPane.ERROR_MESSAGE);

	             return false;
	         }

	         // The chooser opens in AppSettings.workDir.
	         JFileChooser chooser = new JFileChooser(AppSettings.workDir);

	         // The all-files filter is switched off before AudioFileFilter is added and on again
	         // afterwards. This places AudioFileFilter ahead of the all-files entry in the list.
	         chooser.setAcceptAllFileFilterUsed(false);
	         chooser.addChoosableFileFilter(new AudioFileFilter());
	         chooser.setAcceptAllFileFilterUsed(true);

	         // The entry's saved file is preselected when there is one.
	         if (FileIndex.get(entryIndex).savedFile != null &&
	                 track.getCurrentAudio() != null)
	         {
	             chooser.setSelectedFile(FileIndex.get(entryIndex).savedFile);
	         }

	         if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
	         {

	             return false;
	         }

	         String filepath = chooser.getSelectedFile().getPath();
	         String extension = null;
	         int i;

	         // An extension exists only when a dot lies after index 0 and before the last
	         // character, so both take. and .hidden count as having none.
	         if (((i = filepath.lastIndexOf('.')) > 0) && (i < (filepath.length() - 1)))
	         {
	             extension = filepath.substring(i + 1).toLowerCase();
	         }

	         // When the extension is missing or differs from the expected one (compared
	         // lower-cased), the default suffix is appended rather than swapped in. So take.txt
	         // keeps .txt and gains the suffix after it.
	         if (extension == null)
	         {
	             filepath = filepath + new ObfuscatedString(new long[]{-270896677770904436L, -509999668424880390L}).toString();
	         }
	         else if (extension.equals(new ObfuscatedString(new long[]{1015983176722173401L, 3004275456320189758L}).toString()) == false)
	         {
	             filepath = filepath + new ObfuscatedString(new long[]{-270896677770904436L, -509999668424880390L}).toString();
	         }

	         boolean cleanup = false;
	         File file = new File(filepath);

	         if (file.exists())
	         {
	             Object[] options = new Object[]{Language.get(new ObfuscatedString(new long[]{-1156487363816648309L, 2864543853543722792L}).toString()), Language.get(new ObfuscatedString(new long[]{5330942986179466706L, -5861380694928891927L}).toString())};

	             // Only the first button (0) goes on to overwrite. Button 1, or any other answer
	             // such as closing the dialog, returns true without saving.
	             if ((i = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[]{4314423403063992233L,
	                     2056477766524582705L, 5923491608328405334L, 716216744919327313L, -3953951353312381339L,
	                     -6989440820576175376L, 1437422595240664619L, 4878246959379949705L}).toString()), Language.get(new ObfuscatedString(new long[]{-3069283612208905198L, -3427965888095796530L}).toString()), 0, 2, null, options, options[0])) == 1)
	             {

	                 return true;
	             }
	             else if (i != 0)
	             {

	                 return true;
	             }

	             // The clip's own saved file, when it is also the loaded audio, goes through
	             // saveTrack().
	             if (FileIndex.get(entryIndex).savedFile != null &&
	                     filepath.equals(FileIndex.get(entryIndex).savedFile.getPath()) &&
	                     filepath.equals(track.getCurrentAudio().getPath()))
	             {
	                 return saveTrack();
	             }

	             // The existing file is deleted before anything is written to that path.
	             if (DeleteFile.deleteFile(file, true) == false)
	             {
	                 OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2322072051510958715L,
	                         7079639611879977363L, 224021632865786667L, 1217494980575141910L, -7650041606289419754L,
	                         2757066518186800099L, -5128778395242580323L}).toString()),
	                         Language.get(new ObfuscatedString(new long[]{6567439838242150515L, -7311881721183965498L}).toString()), JOptionPane.ERROR_MESSAGE);
	                 return true;
	             }
	         }

	         if (rewriteTrack(track.getCurrentAudio(), filepath) == false)
	         {

	             return false;
	         }

	         // The current audio path is read before isReady releases the panel, because that file
	         // is moved onto the chosen path later.
	         String sourcePath = track.getCurrentAudio().getPath();

	         track.isReady();

	         // saved is true when the entry had no saved file or its saved file differs from its
	         // working file; only then is the old working file removed.
	         boolean saved = false;


	         if (FileIndex.get(entryIndex).savedFile == null)
	         {
	             saved = true;
	         }
	         else if (FileIndex.get(entryIndex).savedFile != null)
	         {
	             saved = (FileIndex.get(entryIndex).savedFile.getPath().equals(FileIndex.get(entryIndex).file.getPath()) == false);
	         }

	         FileIndex.get(entryIndex).savedFile = file;

	         if (saved)
	         {

	             File oldFile = new File(sourcePath);

	             // The old working file is deleted from disk only when FileIndex.mainFrame.hasPath
	             // does not report it. Otherwise it is only deleted when the program ends. A failed
	             // delete shows a single message below.
	             if (FileIndex.mainFrame.hasPath(sourcePath) == false)
	             {
	                 if (DeleteFile.deleteFile(oldFile, false) == false)
	                 {
	                     Debug.print(new ObfuscatedString(new long[]{1891127766340141505L, 6102298235457778431L,
	                             -4659519229819720122L, -3807682982132404658L, -7097676219111474901L,
	                             6262551458787262890L, 411829084843734397L, -4017547130307299567L, 5013182560051855837L}).toString());
	                     cleanup = true;
	                 }
	             }
	             else
	             {

	                 oldFile.deleteOnExit();
	             }

	         }

	         // The new working copy sits next to the chosen file, and the output file now points
	         // at the chosen file as well.
	         FileIndex.get(entryIndex).file = new File(NextFile.getNextFile(filepath, true));
	         FileIndex.mainFrame.copyFile(file, FileIndex.get(entryIndex).file);
	         FileIndex.get(entryIndex).outputFile = file;
	         FileIndex.get(entryIndex).modified = false;

	         FileIndex.mainFrame.moveFile(new File(sourcePath), file);
	         FileIndex.mainFrame.loadAudio(FileIndex.get(entryIndex).file, FileIndex.get(entryIndex).outputFile, FileIndex.get(entryIndex).effects, FileIndex.get(entryIndex).gain, FileIndex.get(entryIndex).trim, FileIndex.get(entryIndex).gainAutomation, FileIndex.get(entryIndex).trimAutomation, true, true, false, true, true, null);

	         if (cleanup)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-3657366927663907012L,
	                     5461454612341311460L, -2385656190301036682L, -6431246664913579394L, 924987327390240254L,
	                     1854390594639937817L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-3670117742435092212L, 1794887765615314182L}).toString()), JOptionPane.ERROR_MESSAGE);
	         }

	         // The RepaintWaiter thread is started after the reload, and this method returns
	         // without waiting for it.
	         RenderState.running = true;

	         Thread thread = new Thread(new RepaintWaiter(this));

	         thread.setName(new ObfuscatedString(new long[]{-2180643781903491197L, 3568074000014629972L,
	                 3147587774153451599L}).toString());
	         thread.start();

	         return true;
	     }

	 /**
	  * Rebuilds the snap targets used by range drags and playhead clicks. Each kind is switched on
	  * by one of the list owner's three flags: the waveform's getEnd and getStep positions,
	  * repeating ruler ticks when both offset and spacing are positive, and the playhead time.
	  */
	 private void updateAutomationStates()
	     {

	         automationState.clear();

	         Marker marker;

	         if (automationState.owner.optionOne && track != null)
	         {
	             marker = new Marker();

	             marker.position = track.getEnd();

	             automationState.add(marker);

	             marker = new Marker();

	             marker.position = track.getStep();

	             automationState.add(marker);
	         }

	         if (automationState.owner.optionTwo &&
	                 timeRuler.tickOffset > 0.0D &&
	                 timeRuler.tickSpacing > 0.0D)
	         {
	             marker = new Marker();

	             marker.position = timeRuler.tickOffset;
	             // A repeating marker starts at the tick offset and repeats every tickSpacing.
	             marker.repeating = true;

	             marker.interval = timeRuler.tickSpacing;

	             automationState.add(marker);
	         }

	         if (automationState.owner.optionThree)
	         {
	             marker = new Marker();

	             marker.position = scale.value;

	             automationState.add(marker);
	         }

	         // Marker.scale is static and shared by all markers. It is set to the current rate so
	         // that mouseDragged turns a snapped time into pixels at the present zoom.
	         Marker.scale = ProfileStore.secondaryRate.value;
	     }

	 /**
	  * Runs ExportRangeTask over the selected range in seconds, with the ends put in order first.
	  * While the engine plays it returns false without a message; with no range or no clip it
	  * shows an error.
	  */
	 public final boolean processSelection(MainMenuBar4 sideMenus, ActionListener controller)
	     {
	         if (editModel.playing)
	         {
	             return false;
	         }

	         // Ordering first lets a backwards range work. At a rate of 50, ends 400 and 100 give
	         // 2.0 to 8.0 seconds.
	         int min = Math.min(selStart, selEnd);
	         int max = Math.max(selStart, selEnd);

	         if (selStart == selEnd)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8910500525864787295L,
	                     5658550028586506432L, -1369309570954165932L, -1987213673056431850L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-6372940342712061689L, 4277014958051630269L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2506087937162579060L,
	                     -1461420817566094594L, 574331916353523416L, -2253178712238106807L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-6372940342712061689L, 4277014958051630269L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         // Sources that FileIndex.mainFrame.hasPath reports as existing are refused here.
	         if (FileIndex.mainFrame.hasPath(track.getCurrentAudio().getPath()))
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{7331500071172739932L,
	                     7204760277682391646L, -5912245095667250174L, -891291679343170399L, -7020693945451987834L,
	                     1431887646615728979L, -3091317275400692613L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-6372940342712061689L, 4277014958051630269L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         double startTime = min / ProfileStore.secondaryRate.value;
	         double endTime = max / ProfileStore.secondaryRate.value;

	         ExportRangeTask task = new ExportRangeTask(this);

	         task.endSeconds = endTime;
	         task.startSeconds = startTime;
	         task.document = sideMenus;
	         task.actionListener = controller;

	         ProgressDialog progressDialog = new ProgressDialog(task, SynthManager.mainWindow);

	         task.progressDialog = progressDialog;

	         progressDialog.setLocationRelativeTo(this);
	         progressDialog.setModal(true);
	         progressDialog.setTitle(Language.get(new ObfuscatedString(new long[]{1326256173296943177L, -4673612868003039090L,
	                 -1766256688290888768L}).toString()) +
	                 new ObfuscatedString(new long[]{6913991414334624471L, -2920983452932580953L}).toString());
	         progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{-1166328446951269393L, -8772213149890501409L}).toString()));
	         progressDialog.setVisible(true);

	         return true;
	     }

	 /**
	  * Opens SpectrumDialog over the range, or over a 0.1-second window from the playhead when
	  * nothing is selected, so a playhead at 3.2 gives 3.2 to 3.3. It returns false after the
	  * dialog closes, and also when no clip is open.
	  */
	 public final boolean showAnalysis()
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-2757253627768952976L,
	                     8428746684858934055L, -8752119049489198133L, 7115007394114246979L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{551113927572464066L, 2365010890214392951L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return false;
	         }

	         double start = scale.value;
	         double end = start + 0.1D;

	         if (getSelectionStartSeconds() != getSelectionEndSeconds())
	         {
	             start = getSelectionStartSeconds();
	             end = getSelectionEndSeconds();
	         }

	         SpectrumDialog dialog;

	         (dialog = new SpectrumDialog(track.getCurrentAudio(), start, end, SynthManager.mainWindow)).setLocationRelativeTo(SynthManager.mainWindow);
	         (dialog).setModal(true);
	         (dialog).setVisible(true);

	         return false;
	     }

	 /**
	  * Moves the playhead one pixel at the current zoom, clamped at time 0. It updates the engine
	  * start and the clipboard spacing, scrolls when the new pixel left the view, and collapses
	  * the selection to a caret there. At a rate of 100, 2.50 seconds is pixel 250, and a forward
	  * step gives 2.51.
	  */
	 public final void nudgeCursor(boolean forward)
	     {
	         double pixel = scale.value * ProfileStore.secondaryRate.value;
	         double target;

	         if (forward)
	         {
	             target = pixel + 1.0D;
	         }
	         else
	         {
	             target = pixel - 1.0D;
	         }

	         scale.setValue(Math.max(target / ProfileStore.secondaryRate.value, 0.0D));

	         editModel.setStartPosition(scale.value);
	         clipboard.setSpacing(scale.value);

	         int position = scale.getPixels();
	         Rectangle visibleRect = canvas.getVisibleRect();

	         // The view scrolls only when the new pixel lies past the right edge or before the
	         // left edge of the visible area.
	         if (position > visibleRect.x + visibleRect.width)
	         {
	             Rectangle rect = new Rectangle(position, visibleRect.y, position + visibleRect.width - 5, visibleRect.height);

	             canvas.scrollRectToVisible(rect);
	         }

	         if (position < visibleRect.x)
	         {
	             Rectangle rect = new Rectangle(position - visibleRect.width + 5, visibleRect.y, position, visibleRect.height);

	             canvas.scrollRectToVisible(rect);
	         }

	         scale.revalidate();
	         scale.repaint();

	         if (selStart != selEnd)
	         {
	             commitSelection();
	         }

	         selStart = scale.getPixels();
	         selEnd = selStart;
	     }

	 /**
	  * Moves the playhead one pixel as nudgeCursor does, but extends the selection end to the new
	  * pixel and updates the waveform's highlight. The engine start and the clipboard are left
	  * alone.
	  */
	 public final void nudgeSelection(boolean forward)
	     {
	         double pixel = scale.value * ProfileStore.secondaryRate.value;
	         double target;

	         if (forward)
	         {
	             target = pixel + 1.0D;
	         }
	         else
	         {
	             target = pixel - 1.0D;
	         }

	         scale.setValue(Math.max(target / ProfileStore.secondaryRate.value, 0.0D));

	         int position = scale.getPixels();
	         Rectangle visibleRect = canvas.getVisibleRect();

	         if (position > visibleRect.x + visibleRect.width)
	         {
	             Rectangle rect = new Rectangle(position, visibleRect.y, position + visibleRect.width - 5, visibleRect.height);

	             canvas.scrollRectToVisible(rect);
	         }

	         if (position < visibleRect.x)
	         {
	             Rectangle rect = new Rectangle(position - visibleRect.width + 5, visibleRect.y, position, visibleRect.height);

	             canvas.scrollRectToVisible(rect);
	         }

	         scale.revalidate();
	         scale.repaint();

	         // A nudge that arrives while a selection update runs changes only the slider, not the
	         // range.
	         if (dragging)
	         {
	             return;
	         }

	         dragging = true;

	         if (track != null)
	         {
	             double x = track.getBounds().getX();

	             track.setSelection(selStart - (int) x, selEnd - (int) x, (int) (target - x));
	         }

	         selEnd = (int) target;

	         dragging = false;
	     }

	 /**
	  * Edits the clip's comment and tag fields in InfoDialog and stores an undo record before
	  * changing the registry. It then writes a new working copy with rewriteTrack so the file on
	  * disk carries the edits, and reloads the waveform from that copy.
	  */
	 public final void editInfo(String key, AudioListener listener)
	     {
	         if (track == null)
	         {
	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-3062767121348455647L,
	                     -7443405546633446975L, 1554809969422374107L, 2743521669882536760L}).toString()),
	                     Language.get(new ObfuscatedString(new long[]{-8377477704819915829L, -5106357764101529145L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return;
	         }

	         int entryIndex = FileIndex.indexOf(track.getFile());

	         if (entryIndex < 0)
	         {
	             Debug.print(new ObfuscatedString(new long[]{1654538806652877402L, 4324103453272662864L,
	                     6659555362879820575L, -7945273518932728631L, -8903539235712280547L, -3413116921746042920L,
	                     449290082018654097L, 5776115263032607791L}).toString());

	             OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{4689631463239719960L,
	                     -4236516280754956268L, 161597494265648380L, 5066822187727441843L}).toString()) + " " +
	                     ((track.getFile() != null) ? track.getFile().getName() : " "),
	                     Language.get(new ObfuscatedString(new long[]{1318039847897078261L, -8149230953638883424L}).toString()), JOptionPane.ERROR_MESSAGE);
	             return;
	         }

	         // The dialog is filled from the current audio's own info, not from the registry
	         // entry.
	         String comment = track.getCurrentAudio()
	                 .getInfo(new ObfuscatedString(new long[]{-4074540647194552272L, 718325543023052633L}).toString(), true);

	         TagSet tags = new TagSet();

	         for (int i = 0; i < TagSet.fields.length; ++i)
	         {
	             tags.put(TagSet.fields[i][0], track.getCurrentAudio().getInfo(TagSet.fields[i][0], true));
	         }

	         InfoDialog dialog;

	         (dialog = new InfoDialog(comment, tags, SynthManager.mainWindow)).setLocationRelativeTo(SynthManager.mainWindow);
	         (dialog).setModal(true);
	         (dialog).setVisible(true);

	         if ((dialog).confirmed)
	         {
	             ProjectUndo undo = new ProjectUndo(this);

	             undo.path = track.getCurrentAudio().getPath();

	             int undoEntry = FileIndex.indexOf(new File(track.getCurrentAudio().getPath()));
	             int undoIndex = 0;

	             if (undoEntry >= 0)
	             {
	                 undo.flag = FileIndex.get(undoEntry).modified;

	                 undoIndex = FileIndex.get(undoEntry).undoId;
	             }

	             undo.automation = editModel.getTrack(0);

	             Undo.storeUndo(new Object[]{undo}, Language.get(new ObfuscatedString(new long[]{3517819794967395277L, 5864260153263952205L,
	                     -7536175354074933382L, 2538150014576743545L}).toString()), (byte) 1, undoIndex, null);

	             FileIndex.get(entryIndex).comment = (dialog).commentField.getText();

	             for (int i = 0; i < TagSet.fields.length; ++i)
	             {
	                 String field = TagSet.fields[i][0];
	                 int j;

	                 // j stops at the first index that holds the same key, which is i when the
	                 // keys in TagSet.fields are distinct; it never runs past the table, so the
	                 // empty-string branch does not occur.
	                 for (j = 0; j < TagSet.fields.length && !field.equals(TagSet.fields[j][0]); ++j)
	                 {
	                 }

	                 tags.put(field, j >= TagSet.fields.length ? "" : (dialog).tagFields[j].getText());
	             }

	             FileIndex.get(entryIndex).tags = tags;
	             FileIndex.get(entryIndex).modified = true;

	             // The listener is told about the change before the file is rewritten. If the
	             // rewrite then fails, the method returns with the new comment and tags already in
	             // the registry.
	             listener.setValues(key, track.getFile());

	             // The new working file is named by NextFile next to the current audio path.
	             String nextFile = NextFile.getNextFile(track.getCurrentAudio().getPath(), true);

	             if (rewriteTrack(track.getCurrentAudio(), nextFile) == false)
	             {
	                 return;
	             }

	             File file = new File(nextFile);

	             if (entryIndex >= 0)
	             {
	                 // The previous working file is deleted at exit only when it is not the saved file.
	                 if (FileIndex.get(entryIndex).savedFile != null &&
	                         (FileIndex.get(entryIndex).file.getPath().equals(FileIndex.get(entryIndex).savedFile.getPath()) == false))
	                 {
	                     FileIndex.get(entryIndex).file.deleteOnExit();
	                 }

	                 FileIndex.get(entryIndex).file = file;
	                 FileIndex.get(entryIndex).outputFile = file;
	                 FileIndex.get(entryIndex).modified = true;

	                 playback.setValues(mixer.getMessage2(), file);
	             }

	             FileIndex.mainFrame.moveFile(new File(track.getCurrentAudio().getPath()), file);

	             // For the reload, gain comes from track 0's getTrim and trim from its getPan.
	             // Both automations are copied with setEqual into new objects, and a null slot
	             // yields an empty Automation.
	             float gain = editModel.getTrack(0).getTrim();
	             float trim = editModel.getTrack(0).getPan();

	             Automation gainAutomation = new Automation();

	             if (editModel.getTrack(0).getAutomation(0) != null)
	             {
	                 gainAutomation.setEqual(editModel.getTrack(0).getAutomation(0));
	             }

	             Automation trimAutomation = new Automation();

	             if (editModel.getTrack(0).getAutomation(1) != null)
	             {
	                 trimAutomation.setEqual(editModel.getTrack(0).getAutomation(1));
	             }

	             // The reload takes the new file as both working and output file and keeps track
	             // 0's current effect list.
	             FileIndex.mainFrame.loadAudio(file, file, editModel.getTrack(0).getEffects(), gain, trim, gainAutomation, trimAutomation, true, false, false, true, true, null);

	             canvas.getLayout().layoutContainer(canvas);

	             if (track != null)
	             {
	                 track.saveAll();

	                 RenderState.running = true;
	             }

	             // A RepaintWaiter thread is started after the reload, and the method does not
	             // wait for it.
	             Thread thread = new Thread(new RepaintWaiter(this));

	             thread.setName(new ObfuscatedString(new long[]{-2180643781903491197L, 3568074000014629972L,
	                     3147587774153451599L}).toString());
	             thread.start();
	         }
	     }

}
