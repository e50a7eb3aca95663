/*
 * Edits a project of 20 tracks. It owns the audio engine, the track and header panels, the ruler,
 * the menu bar and a popup menu, and actionPerformed routes every menu, button and popup event by
 * comparing its source. Project state is written by write and restored by read2 in one fixed
 * order. Most edits end in cancel(), which rewrites the project into a working file listed in
 * FileIndex, while save and saveAs copy it to the user's chosen file. open, newProject and
 * closeProject clear the project first and then set currentFile. Mouse and component listeners
 * handle selection, popups, drops from the file tree and linked scrolling.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.gui.SelectDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;
import com.recordingblogs.util.version.Version;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The project editor panel.
 */
public final class EditorWindow extends ControlState implements PanelListener, FileDocument, TrackModel, Cancellable, ActionListener, ComponentListener, MouseListener, TaskHost {
  
  /**
   * Panel holding the file tree. A left-button release while a tree node is selected drops that
   * node on a track in mouseReleased. Its settings are saved and read with the project, and its
   * spinner holds the master volume that clearProject sets back to 60.
   */
  AudioPlayerPanel dragHandler;
  
  /**
   * Holds the header rows (rowPanel), the track display with its ruler and edit strip (trackList)
   * and the edit-mode cursor. Nearly every method here reaches the 20 tracks through it.
   */
  TrackPanel workspace;
  /**
   * Menu bar whose items actionPerformed matches by identity. Its mute, solo, revert and mixdown
   * mode items are kept in step with the project state by this class.
   */
  MainMenuBar toolBar;
  
  /**
   * Popup shown by showPopup. Its selectedIndex and itemCount fields are reused to hold the x and
   * y of the last right click in workspace coordinates, and the popup actions read them back
   * later.
   */
  private ContextMenu trackPopup;
  
  /**
   * The audio engine of the project.
   */
  AudioEngine2 project = new AudioEngine2(20, this, false);
  
  /**
   * The file on which the project is saved.
   */
  transient File currentFile;
  
  /**
   * The audio format of the tracks.
   */
  public AudioFormat audioFormat;
  
  /**
   * Mixdown mode stored with the project: 0, 1 or 2. The three mode menu items set it, and read2
   * checks the matching item when it loads the mode from a file.
   */
  private FormatSettings displayMode;
  
  /**
   * Passed with currentFile to owner.setValues each time the file is announced. setMessage
   * replaces it and getMessage2 returns it; it stays null until setMessage is called.
   */
  String title;
  /**
   * Plain value behind setProgress and getProgress. It starts at 3, and no other code in this
   * class reads it.
   */
  int level;
  
  /**
   * Free text that write stores right after the version header. read2 reads it back only when the
   * file's version is at least 4.0; clearProject sets it to empty and the comment menu item edits
   * it.
   */
  private String comment;
  
  /**
   * This receives the setValues notifications for this window.
   */
  private AudioListener owner;
  /**
   * Guard for componentMoved. While one view is scrolled to match the other, the move event this
   * causes must not scroll the first view back, so the flag is set around each programmatic
   * scroll.
   */
  private boolean scrolling;
  
  /**
   * Creates the project window.
   */
  public EditorWindow(MainFrame di, MainFrame ci) {
    
    // The superclass gets the first frame; the second frame is used only as the owner assigned at
    // the very end.
    super(di);
    
    // set initial format
    project.setupBuffersFor(AppSettings.channelCount, AppSettings.readBufferSize, AppSettings.writeBufferSize);
    
    // The drag panel is created before the workspace because the workspace constructor takes its
    // folder model.
    dragHandler = new AudioPlayerPanel(this);
    
    // The window passes itself six times, filling the listener and model roles the workspace
    // constructor asks for, together with the drag panel's folder model.
    workspace = new TrackPanel(project, this, this, this, this, this, this, dragHandler.getFolderModel());
    
    // Moves of the track view reach componentMoved, which turns the horizontal scroll into ruler
    // and edit strip offsets and copies the vertical scroll onto the headers.
    workspace.trackList.view.addComponentListener(this);
    // listen to manual display scrolling
    workspace.rowPanel.rowLayer.addComponentListener(this);
    
    // Registers this window on every ruler marker that exists now, so mouseClicked can select a
    // marker and write the project when the choice changes.
    for (int q = 0; q < workspace.trackList.tracker.cells.size(); q++) {workspace.trackList.tracker.getMarker(q).addMouseListener(this);}
    engine.firstPanel.toStartButton.addMouseListener(this);
    engine.firstPanel.forwardButton.addMouseListener(this);
    
    // The transport label starts with a localized text looked up by key.
    engine.setLabel(Language.get(new ObfuscatedString(new long[] {-7597974466222897574L, -3318298818699431472L}).toString()));
    
    // initialize the toolbar
    toolBar = new MainMenuBar(this, di);
    // Fills the recent-files items of the menu; actionPerformed opens the stored path at the same
    // index when one of them is chosen.
    toolBar.populateRecentFiles(this);
    
    // initialize popup menu
    trackPopup = new ContextMenu(this);
    
    value = 200;
    
    // The mixdown format and the engine format both start as 16-bit signed stereo PCM at 44100 Hz,
    // with 4-byte frames and little endian samples. They are separate objects, so the mixdown
    // dialog can later replace audioFormat without touching the engine.
    audioFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100.0f, 16, 2, 4, 44100.0f, false);
    project.setFormat(new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100.0f, 16, 2, 4, 44100.0f, false));
    
    displayMode = new FormatSettings();
    
    // Exactly one of the three mixdown mode items is checked, matching display mode 0.
    toolBar.firstMixdownModeItem.setState(true);
    toolBar.secondMixdownModeItem.setState(false);
    toolBar.thirdMixdownModeItem.setState(false);
    
    title = null;
    level = 3;
    
    // The comment starts empty, so the first write stores an empty string.
    comment = "";
    
    // This is set before the first write, so code that reaches the editor through SynthManager
    // during write already sees this window.
    SynthManager.project = this;
    
    // Builds the path of a fresh working file in the project directory. The path gets a trailing
    // system property value when it lacks one, then two fixed name parts. newProject repeats the
    // same steps.
    String filepath = AppSettings.getProjectPath();
    
    // The property value is appended only when the path does not already end with it, so it is
    // never doubled.
    if (!filepath.endsWith(System.getProperty(new ObfuscatedString(new long[] {-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString(), ""))) {filepath = filepath + System.getProperty(new ObfuscatedString(new long[] {-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString());}
    String fileroot = filepath + new ObfuscatedString(new long[] {7512680283475888038L, -1767878039077730495L, -3391769796229832836L}).toString();
    filepath = fileroot + new ObfuscatedString(new long[] {2569721796894553055L, -5550783628098510940L}).toString();
    
    // NextFile derives the actual file name from this base. currentFile is set before writing, so
    // the file written here is the one later cancel() calls rewrite.
    File f = new File(NextFile.getNextFile(filepath, true));
    this.currentFile = f;
    try (
        FileOutputStream fos = new FileOutputStream(f);
        UndoOutputStream os = new UndoOutputStream(fos)
    ) {
      // Writes the empty project so the working file exists and can be read back before anything
      // is edited. An IOException is only logged, and construction goes on.
      write(os);
      os.flush();
    }
    catch (IOException ioe) {
      Debug.print(new ObfuscatedString(new long[] {5130491234896158291L, -3757940326206075569L, -3263380461381906790L, -8056865657243321046L, 8228378152546835205L, -8606698727247526693L}).toString() + ioe);
    }
    // Hands the new working file to the main frame with the same arguments newProject uses. open()
    // passes false instead of true in the tenth position.
    FileIndex.mainFrame.loadAudio(f, null, null, 0.0f, 0.0f, null, null, false, false, true, false, true, null);
    
    // owner receives setValues whenever the working file or the title changes. It is set last,
    // so no call made during construction reaches it.
    this.owner = ci;
    scrolling = false;
  }
  
  /**
   * Clears the project and initializes backend engine settings.
   */
  private void clearProject() {
    
    // remove selections
    super.reset();
    
    // Starts the engine over with 20 tracks, the count every loop in this class assumes.
    project.resetTracks(20);
    
    // initialize master volume
    dragHandler.spinner.setValue(60);
    
    // initialize tracks
    workspace.rowPanel.resetRows();
    
    TrackScroller tracks = workspace.trackList;
    // Each of the 20 track panels loses every child except its label, drops its source and clip
    // list, and is deselected and redrawn.
    for (int q = 0; q < 20; q++) {
      TrackPanel2 track = tracks.rows[q];
      track.setBackground(TrackPanel2.backgroundColor);
      // Removal runs from the last child down, so the indexes of children still to visit don't
      // shift.
      for (int c = track.getComponentCount() - 1; c >= 0; c--) {
        if (track.getComponent(c) != track.label) {track.remove(c);}
      }
      track.source = null;
      track.label.setText(Language.get(new ObfuscatedString(new long[] {2551687656464679296L, 5369817264302748624L}).toString()));
      track.tracks.removeAllElements();
      // tempoMap and positions are static and shared by all track panels, so they hold the same
      // values whichever panel resets them.
      TrackPanel2.tempoMap.reset();
      // The positions array is created, or replaced when its length differs from the step count,
      // so there is exactly one start time per step.
      if (TrackPanel2.positions == null) {TrackPanel2.positions = new float[TrackPanel2.tempoMap.getStepCount()];}
      if (TrackPanel2.positions.length != TrackPanel2.tempoMap.getStepCount()) {TrackPanel2.positions = new float[TrackPanel2.tempoMap.getStepCount()];}
      for (int c = 0; c < TrackPanel2.tempoMap.getStepCount(); c++) {
        // Step c starts at noteDuration × c / 1E06. For a note duration of 500000 and four steps
        // this gives 0, 0.5, 1.0 and 1.5.
        TrackPanel2.positions[c] = (float) TrackPanel2.tempoMap.getNoteDuration() * c / 1E06F;
      }
      track.selected = false;
      tracks.rows[q].setSelected(false);
      tracks.rows[q].revalidate();
      tracks.rows[q].repaint();
    }
    // Track 0 ends as the only selected panel, which matches selectedIndex 0.
    tracks.rows[0].setSelected(true);
    tracks.selectedIndex = 0;
    // Everything in the edit strip is removed, so no item from the previous project is left.
    tracks.editStrip.removeAll();
    tracks.editStrip.revalidate();
    tracks.editStrip.repaint();
    
    // initialize time ruler
    ScrollTracker ruler = tracks.tracker;
    // The ruler drops all its markers before it is rebuilt from its reset clock.
    ruler.removeAll();
    ruler.cells.setSize(0);
    ruler.clock.reset();
    double interval = ruler.clock.getNoteDuration() / 1E06;
    // One TrackCell per clock step is placed at q × interval. With an interval of 0.5, the marker
    // at q = 2 sits at 1.0.
    ruler.count = ruler.clock.getStepCount();
    for (int q = 0; q < ruler.count; q++) {
      TrackCell marker = new TrackCell(ruler);
      marker.setOpaque(false);
      marker.setTime(q * interval);
      ruler.cells.add(marker);
      ruler.add(marker);
    }
    // Marker 0 becomes both the selected marker and the start marker, which stopPlayback returns
    // to.
    ruler.select(0);
    ruler.startMarker = 0;
    ruler.clock.reset();
    ruler.revalidate();
    ruler.repaint();
    
    // default values
    workspace.cursor.initialize();
    
    // currentFile is left null. open, newProject and closeProject each assign it right after
    // calling this method.
    currentFile = null;
    comment = "";
    
    // The mode goes back to 0 and the first of the three menu items is the only one checked, as in
    // the constructor.
    displayMode.setMode(0);
    
    toolBar.firstMixdownModeItem.setState(true);
    toolBar.secondMixdownModeItem.setState(false);
    toolBar.thirdMixdownModeItem.setState(false);
    
  }
  
  /**
   * Writes the project to its working file.
   */
  @Override
  public final void cancel() {
    
    int fileindex;
    
    // Writes the project into the working file and marks its FileIndex entry modified; oldfile
    // keeps the path from before any switch below, so the main frame can be told of a move.
    File oldfile = currentFile;
    // Nothing is written when currentFile is not listed in FileIndex.
    if ((fileindex = FileIndex.indexOf(currentFile)) < 0) {return;}
    
    // keep the saved file untouched by working on a new file
    if (FileIndex.get(fileindex).isSaved() && FileIndex.get(fileindex).savedFile != null) {
      // A fresh working path is derived from the current one, and both the entry and currentFile
      // now point to it.
      String filepath = NextFile.getNextFile(currentFile.getPath(), true);
      File f = new File(filepath);
      FileEntry tfe = FileIndex.get(fileindex);
      tfe.file = f;
      this.currentFile = f;
    }
    
    try (
        FileOutputStream fos = new FileOutputStream(currentFile);
        UndoOutputStream os = new UndoOutputStream(fos)
    ) {
      // When write reports failure, the method returns before the entry is marked modified or the
      // owner is told.
      if (!write(os)) {
        Debug.print(new ObfuscatedString(new long[] {-5500488725462320608L, -1598816190397275605L, -2646635886656732819L, -4452239316490638460L, 1934142386663208649L, -7408362610338345706L, -5740425577074862104L}).toString());
        return;
      }
      os.flush();
    }
    catch (IOException ioe) {
      Debug.print(new ObfuscatedString(new long[] {6175938024213779419L, 5804396242635758875L, 1507279320236007320L, -8246174138787560761L, -2103771332608553019L, -7769732264943029193L}).toString() + ioe);
    }
    
    FileEntry tfe = FileIndex.get(fileindex);
    tfe.modified = true;
    // The change can now be undone: the undo item starts disabled and is enabled here.
    toolBar.revertItem.setEnabled(true);
    
    // moveFile runs only when a new working file was chosen above. The paths are compared as
    // strings.
    if (!oldfile.getPath().equals(currentFile.getPath())) {
      FileIndex.mainFrame.moveFile(oldfile, currentFile);
    }
    
    // The owner hears of the current file after every write, including when the path did not
    // change.
    owner.setValues(title, currentFile);
    
  }
  
  /**
   * The flag is ignored: every call writes the project through cancel(), whether it marks or
   * clears the dirty state.
   */
  @Override
  public final void setDirty(boolean x) {
    cancel();
  }
  
  /**
   * Always editable, with no condition.
   */
  @Override
  public final boolean editable() {return true;}
  
  /**
   * Returns the shared main window, not a frame owned by this panel.
   */
  @Override
  public final JFrame getFrame() {return SynthManager.mainWindow;}
  
  /**
   * Tracks are not inserted or removed through this interface: both calls do nothing and
   * getTrackList always returns an empty Vector.
   */
  @Override
  public final void insertTrack(TriangleIndicator sample) {}
  
  @Override
  public final Vector getTrackList() {return new Vector(0);}
  
  @Override
  public final void removeTrack(TriangleIndicator sample) {}
  
  /**
   * Returns the working file. The user's saved file, when there is one, is the savedFile of its
   * FileIndex entry.
   */
  @Override
  public final File getFile() {
    return currentFile;
  }
  
  /**
   * The selected index is the one kept by the track list, which selectTrack and read2 update.
   */
  @Override
  public final int getSelectedTrackIndex() {
    return workspace.trackList.selectedIndex;
  }
  
  /**
   * Clears the selection on all 20 panels before setting it on i, then copies that track's mute
   * and solo flags onto the menu items. i must lie in 0 to 19.
   */
  @Override
  public final void selectTrack(int i) {
    for (int q = 0; q < 20; q++) {getTrack(q).setSelected(false);}
    getTrack(i).setSelected(true);
    workspace.trackList.selectedIndex = i;
    toolBar.muteItem.setSelected(getTrack(i).model.muted);
    toolBar.soloItem.setSelected(getTrack(i).model.soloed);
  }
  
  /**
   * Delegates to the track list; the index range is the same 0 to 19 used everywhere here.
   */
  public final TrackPanel2 getTrack(int i) {
    return workspace.trackList.getTrackPanel(i);
  }
  
  /**
   * Performs menu functions.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
    
    // new project
    if (e.getSource() == toolBar.newItem) {newProject(); return;}
    
    // open a file
    if (e.getSource() == toolBar.openItem) {
      // Each branch compares the event source by identity and returns, so only the first match
      // acts. Opening sets instrumentKind to 2 first, and open() checks that value before it
      // announces the file to the owner.
      SynthManager.instrumentKind = (byte) 2;
      // display the file chooser
      JFileChooser chooser = new JFileChooser(AppSettings.recordDir);
      chooser.setAcceptAllFileFilterUsed(false);
      chooser.addChoosableFileFilter(new ArchiveFilter());
      chooser.setAcceptAllFileFilterUsed(true);
      
      // Only an approved choice opens the file; cancelling leaves the project untouched.
      int returnVal = chooser.showOpenDialog(SynthManager.mainWindow);
      // process the results
      if (returnVal == JFileChooser.APPROVE_OPTION) {open(chooser.getSelectedFile());}
      
      return;}
    
    // close the project
    if (e.getSource() == toolBar.closeItem) {closeProject(); return;}
    // save
    if (e.getSource() == toolBar.saveItem) {save(false); return;}
    // save as
    if (e.getSource() == toolBar.saveAsItem) {saveAs(); return;}
    
    // The edit strip reports whether the reorder changed anything, and the project is written only
    // then.
    if (e.getSource() == toolBar.reorderMarkersItem) {
      if (workspace.trackList.editStrip.reorderTracks()) {cancel();}
      return;
    }
    
    // revert to the stored undo state
    if (e.getSource() == toolBar.revertItem) {
      // Undo slot 0 is used when the current file is not listed in FileIndex; otherwise the
      // entry's undoId selects the stored states.
      int localFileIndex = 0;
      int indexoffile;
      if (FileIndex.contains(currentFile)) {
        if ((indexoffile = FileIndex.indexOf(currentFile)) >= 0) {localFileIndex = FileIndex.get(indexoffile).undoId;}
      }
      // After the stored state is read back, cancel() writes the project again, which marks the
      // file modified.
      Undo.readUndo(localFileIndex);
      cancel(); return;}
    
    // open one of the listed files
    if (e.getSource() == toolBar.openFromListItem) {
      ArchiveFilter audioFilter = new ArchiveFilter();
      ImageFilter imageFilter = new ImageFilter();
      Vector items = new Vector(0);
      // Builds the list of display names from FileIndex. Null entries and files neither filter
      // accepts are skipped. An entry shows its saved name when it has one and its working name
      // otherwise, with four characters cut when the name ends in one fixed suffix.
      for (int q = 0; q < FileIndex.entries.size(); q++) {
        if (FileIndex.get(q) == null) {continue;}
        else if (FileIndex.get(q).savedFile == null) {
          // check it's an acceptable file type
          if (audioFilter.accept(FileIndex.get(q).file) || imageFilter.accept(FileIndex.get(q).file)) {
            if (FileIndex.get(q).file.getName().endsWith(new ObfuscatedString(new long[] {-1130463704818114845L, 1544533208635930867L}).toString())) {
              items.add(FileIndex.get(q).file.getName().substring(0, FileIndex.get(q).file.getName().length() - 4));}
            else {items.add(FileIndex.get(q).file.getName());}}
        }
        else {
          if (audioFilter.accept(FileIndex.get(q).savedFile) || imageFilter.accept(FileIndex.get(q).savedFile)) {
            if (FileIndex.get(q).savedFile.getName().endsWith(new ObfuscatedString(new long[] {-1130463704818114845L, 1544533208635930867L}).toString())) {
              items.add(FileIndex.get(q).savedFile.getName().substring(0, FileIndex.get(q).savedFile.getName().length() - 4));}
            else {items.add(FileIndex.get(q).savedFile.getName());}}
        }
      }
      
      // select holds the row chosen first, 0, and after the dialog closes it holds the row the
      // user picked.
      int[] select = new int[1];
      select[0] = 0;
      SelectDialog listSelectBox = new SelectDialog(items, select, false, SynthManager.mainWindow);
      listSelectBox.setLocationRelativeTo(listSelectBox.getOwner());
      listSelectBox.setModal(true);
      listSelectBox.setVisible(true);
      if (listSelectBox.getOK()) {
        int file = -1;
        boolean found = false;
        int itemindex = -1;
        // The chosen row is mapped back to a FileIndex position by counting entries whose working
        // file passes a filter. file starts at -1, so the first passing entry counts as 0;
        // choosing row 2 picks the third passing entry.
        for (int i = 0; i < FileIndex.entries.size() && !found; i++) {
          if (FileIndex.get(i) == null) {continue;}
          File entryFile = new File(FileIndex.get(i).file.getPath());
          if (audioFilter.accept(entryFile) || imageFilter.accept(entryFile)) {file++;}
          if (file == listSelectBox.getSelected()[0]) {
            itemindex = i;
            found = true;
          }
        }
        // When no entry matched, a message is logged and nothing is opened.
        if (itemindex < 0 || itemindex > FileIndex.entries.size()) {
          Debug.print(new ObfuscatedString(new long[] {-4110629961671826915L, 6780678257317066754L, -4526659027654873860L, 8933709660086083685L, -8780514277542613387L, 5380142565418565179L, 5782599379060552072L}).toString());
          return;
        }
        // The entry's working file is opened, and open() reads that file as it stands.
        open(FileIndex.get(itemindex).file);
      }
      return;}
    
    // stop button
    if (e.getSource() == toolBar.stopPlaybackItem) {stopPlayback(); return;}
    // play button
    if (e.getSource() == toolBar.startPlaybackItem) {startPlayback(); return;}
    // record button
    if (e.getSource() == toolBar.startRecordingItem) {startRecording(); return;}
    // stereo output
    if (e.getSource() == toolBar.stereoOutputItem) {
      // The stereo and mono items are kept mutually exclusive, and the engine's stereoOutput follows
      // them.
      toolBar.stereoOutputItem.setSelected(true);
      toolBar.monoOutputItem.setSelected(false);
      project.stereoOutput = (true);
      return;
    }
    // mono output
    if (e.getSource() == toolBar.monoOutputItem) {
      toolBar.stereoOutputItem.setSelected(false);
      toolBar.monoOutputItem.setSelected(true);
      project.stereoOutput = (false);
      return;
    }
    
    // Each mixdown mode item checks itself alone, stores the mode and writes the project.
    if (e.getSource() == toolBar.firstMixdownModeItem) {
      toolBar.firstMixdownModeItem.setState(true);
      toolBar.secondMixdownModeItem.setState(false);
      toolBar.thirdMixdownModeItem.setState(false);
      
      displayMode.setMode(0);
      cancel();
      return;
    }
    if (e.getSource() == toolBar.secondMixdownModeItem) {
      toolBar.firstMixdownModeItem.setState(false);
      toolBar.secondMixdownModeItem.setState(true);
      toolBar.thirdMixdownModeItem.setState(false);
      
      displayMode.setMode(1);
      cancel();
      return;
    }
    if (e.getSource() == toolBar.thirdMixdownModeItem) {
      toolBar.firstMixdownModeItem.setState(false);
      toolBar.secondMixdownModeItem.setState(false);
      toolBar.thirdMixdownModeItem.setState(true);
      
      displayMode.setMode(2);
      cancel();
      return;
    }
    
    // display the mixdown dialog
    if (e.getSource() == toolBar.mixdownItem) {
      // The dialog starts from the stored mode. On confirm, its choices decide how long the render
      // runs and which flags the task gets.
      SettingsDialog mixDialog = new SettingsDialog(displayMode.mode, SynthManager.mainWindow);
      mixDialog.setModal(true);
      mixDialog.setLocationRelativeTo(mixDialog.getOwner());
      mixDialog.setVisible(true);
      if (mixDialog.confirmed) {
        // check to see what type of mixdown to perform
        boolean record = false;
        double pSecondsIn = 0;
        boolean input = false;
        // Modes 0 and 1 render the full project length; mode 0 also sets input, which is passed on
        // as trim.
        if (mixDialog.settings.mode == 0) {
          input = true;
          record = true;
          pSecondsIn = TrackPanel2.getLength();
        }
        else if (mixDialog.settings.mode == 1) {
          record = true;
          pSecondsIn = TrackPanel2.getLength();
        }
        else {
          // Any other mode renders only as long as the longest audible track. A track counts when
          // it is not muted and, if any track is soloed, is itself soloed. With lengths 4, 7 and
          // 9, the 9 muted and none soloed, the length is 7.
          double[] t = project.getTrackLengths();
          boolean soloActive = false;
          for (int q = 0; q < t.length; q++) {soloActive = soloActive || (project.getTrack(q)).soloed;}
          for (int q = 0; q < t.length; q++) {
            if (!(project.getTrack(q)).muted &&
                (!soloActive || (project.getTrack(q)).soloed)) {
              pSecondsIn = Math.max(pSecondsIn, t[q]);
            }
          }
          // If no track is audible or all audible tracks have length 0, record stays false.
          if (pSecondsIn > 0.0) {record = true;}
        }
        
        // Frame size is bytes per sample times two channels: 8 bit keeps 2 with unsigned encoding,
        // 16 bit gives 4, 24 bit gives 6, and 32 bit uses float encoding with 8. Any other depth
        // keeps signed encoding and a frame of 2.
        AudioFormat.Encoding tencoding = AudioFormat.Encoding.PCM_SIGNED;
        int tsamplesize = 2;
        int tnumchannels = 2;
        
        if (mixDialog.bitDepth == 8) {
          tencoding = AudioFormat.Encoding.PCM_UNSIGNED;
        }
        else if (mixDialog.bitDepth == 16) {
          tsamplesize = 4;
        }
        else if (mixDialog.bitDepth == 24) {
          tsamplesize = 6;
        }
        else if (mixDialog.bitDepth == 32) {
          tencoding = AudioFormat.Encoding.PCM_FLOAT;
          tsamplesize = 8;
        }
        
        // The mixdown format replaces audioFormat for the render task. The frame rate equals the
        // sample rate, and samples are little endian.
        audioFormat = new AudioFormat(tencoding, mixDialog.sampleRate, mixDialog.bitDepth, tnumchannels, tsamplesize, mixDialog.sampleRate, false);
        
        String filepath = AppSettings.getProjectPath();
        File lastFile;
        // The output folder is the project directory, or the folder of the main frame's current
        // file when there is one.
        if ((lastFile = FileIndex.mainFrame.getFile()) != null) {filepath = lastFile.getParent();}
        ProjectRenderTask renderDo = new ProjectRenderTask(this);
        renderDo.fileName = filepath;
        // The values chosen above go into the task: record as normalize, the length as gain and
        // input as trim.
        renderDo.normalize = record;
        renderDo.gain = pSecondsIn;
        renderDo.trim = input;
        ProgressDialog progressDialog = new ProgressDialog(renderDo, SynthManager.mainWindow);
        // The task reports through this dialog. The modal dialog blocks in setVisible until it
        // closes.
        renderDo.progress = progressDialog;
        progressDialog.setLocationRelativeTo(mixDialog.getOwner());
        progressDialog.setModal(true);
        progressDialog.setTitle(Language.get(new ObfuscatedString(new long[] {3575072164881774957L, 4898058666758647608L}).toString()) + new ObfuscatedString(new long[] {-233512007861820743L, -9097653815282410137L}).toString());
        progressDialog.setMessage(Language.get(new ObfuscatedString(new long[] {6258156569689174872L, -222363376729564335L}).toString()));
        progressDialog.setVisible(true);
      }
      return;}
    
    // export each track to its own project file
    if (e.getSource() == toolBar.exportTracksItem) {
      // Writes one project file for each track that has a file and at least one clip. For each
      // such track, every other unmuted track is muted during the write and unmuted afterwards.
      // The loop stops after the first failed write.
      boolean tracksave = true;
      boolean[] exportedTracks = new boolean[20];
      String filename = currentFile.getAbsolutePath();
      int fileindex;
      if (FileIndex.contains(currentFile)) {
        // The base name comes from the saved file when there is one, else from the working file.
        // Four characters are cut when it ends in the same suffix appended to each export name.
        if ((fileindex = FileIndex.indexOf(currentFile)) >= 0 && FileIndex.get(fileindex).savedFile != null) {filename = FileIndex.get(fileindex).savedFile.getAbsolutePath();}}
      if (filename.endsWith(new ObfuscatedString(new long[] {-3803971361259003084L, 6065437411556839128L}).toString())) {filename = filename.substring(0, filename.length() - 4);}
      for (int i = 0; i < 20 && tracksave; i++) {
        if ((workspace.trackList.getTrackPanel(i).getFile() != null) && (workspace.trackList.getTrackPanel(i).tracks.size() > 0)) {
          for (int q = 0; q < 20; q++) {
            if (i != q) {
              // exportedTracks records which tracks were already muted, so the restore loop below
              // unmutes only the tracks this pass muted.
              if ((project.getTrack(q)).muted) {exportedTracks[q] = true;}
              else {
                exportedTracks[q] = false;
                // Muting goes through the header button toggle, so the header, the track list and
                // the menu item stay in step.
                workspace.rowPanel.getRow(q).toggleFirstButton();
                workspace.trackList.setTrackMute(q, workspace.rowPanel.getRow(q).firstPressed);
                toolBar.muteItem.setState(workspace.rowPanel.getRow(q).firstPressed);
              }
            }
          }
          String trackname = workspace.trackList.getTrackPanel(i).getFile().getName();
          String tfilename = trackname.toLowerCase();
          // The track's file name is lower-cased and loses its last four characters when it ends
          // in one of three suffixes.
          if (tfilename.endsWith(new ObfuscatedString(new long[] {-1292385344705077984L, -2859847105109210521L}).toString()) || tfilename.endsWith(new ObfuscatedString(new long[] {-4279637276681169590L, -5162059680039340315L}).toString()) || tfilename.endsWith(new ObfuscatedString(new long[] {2833463597153841042L, 2641222166517405941L}).toString())){tfilename = tfilename.substring(0, tfilename.length() - 4);}
          // Export name = base + fixed middle part + track name + suffix. If that file exists,
          // NextFile supplies another path.
          String tcharlie = filename + new ObfuscatedString(new long[] {7624142685332432376L, 3671214203694749032L}).toString() + tfilename;
          tcharlie = tcharlie + new ObfuscatedString(new long[] {-3803971361259003084L, 6065437411556839128L}).toString();
          File t = new File(tcharlie);
          if (t.exists()) {tcharlie = NextFile.getNextFile(tcharlie, false);}
          try (
              FileOutputStream fos = new FileOutputStream(tcharlie);
              UndoOutputStream os = new UndoOutputStream(fos)
          ) {
            // A false result ends the outer loop, and one error message is shown after it.
            tracksave = write(os);
            os.flush();
          }
          catch (IOException ioe) {
            tracksave = false;
            Debug.print(new ObfuscatedString(new long[] {-3178533705618610109L, -3763538813622834466L, -4031275999573958674L, 4262261810098147879L, 2138073216250330087L}).toString() + ioe);
          }
          // restore the tracks muted for the export
          for (int q = 0; q < 20; q++) {
            // Only tracks muted by this pass are toggled back, in the same three steps used to
            // mute them.
            if ((i != q) && (project.getTrack(q)).muted) {
              if (!exportedTracks[q]) {
                workspace.rowPanel.getRow(q).toggleFirstButton();
                workspace.trackList.setTrackMute(q, workspace.rowPanel.getRow(q).firstPressed);
                toolBar.muteItem.setState(workspace.rowPanel.getRow(q).firstPressed);
              }
            }
          }
        }
      }
      if (!tracksave) {OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-3304982605372521341L, -89419465929770670L, -7717685582871734430L, -6362027372245296061L}).toString()), Language.get(new ObfuscatedString(new long[] {6746538535092032709L, -1480436138360594503L}).toString()), JOptionPane.ERROR_MESSAGE);}
      return;}
    
    if (e.getSource() == toolBar.outputDeviceItem) {
      // With no output device there is nothing to choose, so an error shows and nothing changes.
      if (project.getOutputDeviceCount() <= 0) {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {2914946278990124753L, 4590573685775355224L, -5577191394127312122L, -941379689814541531L, 8625482542724123704L}).toString()), Language.get(new ObfuscatedString(new long[] {5405747642347309280L, -5725915629300382326L}).toString()), JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      if (project.selectedOutput != null) {
        SplitDialog splitDialog = new SplitDialog(project.outputDevices, project.selectedOutput, false, SynthManager.mainWindow);
        splitDialog.setLocationRelativeTo(splitDialog.getOwner());
        splitDialog.setModal(true);
        splitDialog.setVisible(true);
        // On confirm, the engine is stored for undo when the file is listed, the chosen device is
        // copied into selectedOutput, and the project is written.
        if (splitDialog.confirmed) {
          // store for undo
          int tfileindex;
          if (FileIndex.contains(currentFile)) {
            if ((tfileindex = FileIndex.indexOf(currentFile)) >= 0) {
              Undo.storeUndo(new Object[] {project}, Language.get(new ObfuscatedString(new long[] {-8345451949371014275L, -999617749091332501L, 4012687825379945162L, 4183190744770707235L}).toString()), (byte) 2, FileIndex.get(tfileindex).undoId, null);
            }
          }
          project.selectedOutput.copyFrom(project.getOutputDevice(splitDialog.selectedIndex));
          project.selectedOutput.setNumChannels(splitDialog.selectedIndex);
          cancel();
        }
      }
      else {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {4917876469748112214L, 7237732563303643963L, -3136124682853603871L, 509064329439629408L, -4792149714774979120L}).toString()), Language.get(new ObfuscatedString(new long[] {5405747642347309280L, -5725915629300382326L}).toString()), JOptionPane.ERROR_MESSAGE);
        return;
      }
      return;}
    
    if (e.getSource() == toolBar.tempoItem) {
      // The dialog starts from the ruler clock. On confirm, undo is stored only when the new
      // settings differ from that clock and the file is listed in FileIndex.
      SettingsDialog3 tempoDialog = new SettingsDialog3(workspace.trackList.tracker.clock, true, false, SynthManager.mainWindow);
      tempoDialog.setModal(true);
      tempoDialog.setLocationRelativeTo(tempoDialog.getOwner());
      tempoDialog.setVisible(true);
      if (tempoDialog.confirmed) {
        // store the old tempo for undo if it changed
        if (!workspace.trackList.tracker.clock.sameAs(tempoDialog.settings)) {
          int tfileindex;
          if (FileIndex.contains(currentFile)) {
            if ((tfileindex = FileIndex.indexOf(currentFile)) >= 0) {
              // The undo entry copies the old clock state before any track receives the new
              // settings.
              ProjectStateUndo w = new ProjectStateUndo(this);
              w.state.copyFrom(workspace.trackList.tracker.clock);
              Object[] o = new Object[] {
                  w
              };
              int localFileIndex = FileIndex.get(tfileindex).undoId;
              Undo.storeUndo(o, Language.get(new ObfuscatedString(new long[] {-3716947663193069517L, 3284674462148649172L, -936244710770664198L, 1373273870319691168L, -8104801392617384482L}).toString()), (byte) 2, localFileIndex, null);
            }
          }
        }
        
        // The new settings go to every track panel, the shared timeline and the ruler. Then the
        // header range, markers and cursors are reset and the project is written.
        for (int i = 0; i < 20; i++) {getTrack(i).setTempoMap(tempoDialog.settings);}
        TrackPanel2.getTimeline().copyFrom(tempoDialog.settings);
        workspace.trackList.tracker.setTempoMap(tempoDialog.settings);
        resetRange();
        resetMarkers();
        resetCursors();
        cancel();
      }
      return;
    }
    
    if (e.getSource() == toolBar.commentItem) {
      // display window to set the comment
      TextInputDialog commentDialog = new TextInputDialog(comment, SynthManager.mainWindow);
      commentDialog.setModal(true);
      commentDialog.setLocationRelativeTo(commentDialog.getOwner());
      
      commentDialog.setVisible(true);
      if (commentDialog.confirmed) {
        // The comment is replaced and written only on confirm; a cancelled dialog leaves it
        // unchanged.
        comment = commentDialog.input.getText();
        cancel();
      }
      return;
    }
    
    // The marker items write the project only when the marker strip reports a change.
    if (e.getSource() == toolBar.editMarkerItem
        || e.getSource() == workspace.trackList.editStrip.popupMenu.editItem) {
      if (workspace.trackList.editStrip.editSelectedTrack()) {cancel();}
      return;
    }
    if (e.getSource() == toolBar.addMarkerItem) {
      if (workspace.trackList.editStrip.addTrack()) {cancel();}
      return;
    }
    if (e.getSource() == toolBar.deleteMarkerItem
        || e.getSource() == workspace.trackList.editStrip.popupMenu.deleteItem) {
      if (workspace.trackList.editStrip.removeSelectedTrack()) {cancel();}
      return;
    }
    
    // clear the selected track, storing its state for undo
    if (e.getSource() == toolBar.clearTrackItem) {
      // The snapshot holds the track's file, trim, pan, mute, solo and the position of each clip,
      // all taken before anything below changes.
      ClipUndo undo = new ClipUndo(this);
      undo.trackIndex = workspace.trackList.selectedIndex;
      undo.sampleFile = workspace.trackList.getTrackPanel(undo.trackIndex).getFile();
      undo.volume = project.getTrack(workspace.trackList.selectedIndex).getTrim();
      undo.pan = project.getTrack(workspace.trackList.selectedIndex).getPan();
      undo.mute = project.getTrack(workspace.trackList.selectedIndex).muted;
      undo.solo = project.getTrack(workspace.trackList.selectedIndex).soloed;
      undo.automation = new double[workspace.trackList.getTrackPanel(workspace.trackList.selectedIndex).tracks.size()];
      for (int q = 0; q < workspace.trackList.getTrackPanel(workspace.trackList.selectedIndex).tracks.size(); q++) {
        undo.automation[q] = workspace.trackList.getTrackPanel(workspace.trackList.selectedIndex).getTrack(q).position;
      }
      // Like the other undo calls in this class, this one uses the undo slot of the project's file.
      Undo.storeUndo(new Object[] {undo}, Language.get(new ObfuscatedString(new long[] {-3903572257008947470L, -4952377884505023940L, -254413335053650358L}).toString()), (byte) 2, FileIndex.indexOf(currentFile) >= 0 ? FileIndex.get(FileIndex.indexOf(currentFile)).undoId : 0, null);
      
      // The panel keeps only its label, as in clearProject, and both its pending model data and
      // the engine track are reset.
      TrackPanel2 track = getTrack(getSelectedTrackIndex());
      for (int c = track.getComponentCount() - 1; c >= 0; c--) {
        if (track.getComponent(c) != track.label) {track.remove(c);}
      }
      track.source = null;
      track.label.setText(Language.get(new ObfuscatedString(new long[] {2551687656464679296L, 5369817264302748624L}).toString()));
      track.tracks.removeAllElements();
      track.revalidate();
      track.repaint();
      track.model.clearPending();
      project.getTrack(getSelectedTrackIndex()).reset();
      // Both knobs are set to 0 on the header row and on the engine track, and the header's stored
      // last values are set to 0 as well.
      workspace.rowPanel.getRow(workspace.trackList.selectedIndex).onValueChanged(0.0F, true);
      workspace.rowPanel.getRow(workspace.trackList.selectedIndex).lastFirstValue = 0.0F;
      project.getTrack(workspace.trackList.selectedIndex).onValueChanged(0.0F, false);
      workspace.rowPanel.getRow(workspace.trackList.selectedIndex).onValueChanged2(0.0F, true);
      workspace.rowPanel.getRow(workspace.trackList.selectedIndex).lastSecondValue = 0.0F;
      project.getTrack(workspace.trackList.selectedIndex).onValueChanged2(0.0F, false);
      // A pressed mute or solo is released through toggleMute or toggleSolo with undoable false,
      // so only the snapshot above goes to undo.
      if (workspace.rowPanel.getRow(workspace.trackList.selectedIndex).firstPressed) {toggleMute(workspace.trackList.selectedIndex, false);}
      if (workspace.rowPanel.getRow(workspace.trackList.selectedIndex).secondPressed) {toggleSolo(workspace.trackList.selectedIndex, false);}
      cancel();
      return;
    }
    
    if (e.getSource() == toolBar.gainItem) {workspace.editGain(getSelectedTrackIndex()); return;}
    if (e.getSource() == toolBar.panItem) {workspace.editPan(getSelectedTrackIndex()); return;}
    
    // mute a track
    if (e.getSource() == toolBar.muteItem) {toggleMute(getSelectedTrackIndex(), true); cancel(); return;}
    
    // solo a track
    if (e.getSource() == toolBar.soloItem) {toggleSolo(getSelectedTrackIndex(), true); cancel(); return;}
    
    // moveTrackDownItem asks the workspace to insert a track and moveTrackUpItem to remove one,
    // both at the selected index.
    if (e.getSource() == toolBar.moveTrackDownItem) {newTrack(); return;}
    if (e.getSource() == toolBar.moveTrackUpItem) {trackFromFile(); return;}
    if (e.getSource() == toolBar.importAudioItem) {workspace.importFile(); return;}
    if (e.getSource() == toolBar.audioFormatItem) {workspace.openAudioFile(); return;}
    if (e.getSource() == toolBar.spectrumItem) {workspace.openSampleFile(); return;}
    if (e.getSource() == toolBar.filePropertiesItem) {workspace.editProperties(); return;}
    
    // show the file of the selected track
    if (e.getSource() == toolBar.showFileItem) {
      // With no file on the selected track, an error shows. Otherwise the dialog only displays a
      // path: the field is read-only and browse and options are hidden.
      int trackIndex = workspace.trackList.selectedIndex;
      if (workspace.trackList.getTrackPanel(trackIndex).getFile() == null) {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-8726358819134701895L, -7466252948811553336L, 3896597766115171932L, -3490489407842111817L}).toString()), Language.get(new ObfuscatedString(new long[] {-2417322079735060697L, -7583085368275268536L}).toString()), JOptionPane.ERROR_MESSAGE);}
      else {
        Vector filters = new Vector(0);
        filters.add(new AudioFileFilter());
        File sfile = workspace.trackList.getTrackPanel(workspace.trackList.selectedIndex).getFile();
        String defaultPath = sfile.getPath();
        // The extension is the text after the last dot. When it differs from one fixed value, the
        // dialog shows the parent folder instead of the file.
        String extension = sfile.getPath().substring(sfile.getPath().lastIndexOf('.') + 1);
        if (!extension.equals(new ObfuscatedString(new long[] {993101271597109113L, 8431726949766118954L}).toString())) {defaultPath = sfile.getParentFile().getPath();}
        ExportDialog distortDialog = new ExportDialog(defaultPath, filters, SynthManager.mainWindow);
        distortDialog.setLocationRelativeTo(workspace);
        distortDialog.setModal(true);
        distortDialog.pathField.setEditable(false);
        distortDialog.browseButton.setVisible(false);
        distortDialog.optionsButton.setVisible(false);
        distortDialog.actionButton.setText(Language.get(new ObfuscatedString(new long[] {3802482293205341308L, -1544267434091063225L}).toString()));
        distortDialog.setVisible(true);
      }
      return;}
    
    if (e.getSource() == toolBar.clipTimeItem) {workspace.editClipTime(); return;}
    
    // these tool buttons need no action here
    if (e.getSource() == engine.secondPanel.firstButton
        || e.getSource() == engine.secondPanel.secondButton
        || e.getSource() == engine.secondPanel.thirdButton
        || e.getSource() == engine.secondPanel.fourthButton
        || e.getSource() == engine.secondPanel.fifthButton
        || e.getSource() == engine.secondPanel.sixthButton
        || e.getSource() == engine.secondPanel.seventhButton) {
      return;
    }
    
    if (e.getSource() == engine.firstPanel.stopButton) {stopPlayback(); return;}
    if (e.getSource() == engine.firstPanel.playButton) {startPlayback(); return;}
    if (e.getSource() == engine.firstPanel.playScrollButton) {return;}
    if (e.getSource() == engine.firstPanel.recordButton) {startRecording(); return;}
    // The rewind, forward and to-start buttons only write a debug line here.
    if (e.getSource() == engine.firstPanel.rewindButton) {Debug.print(new ObfuscatedString(new long[] {-7423591545894269890L, 7779891412269987311L, -5351961737764872118L, -6531719416676337740L, -4038911666143479793L, -335337608527064274L, 7148438108870938296L, 645124195070785887L, 2166664885432873818L, 7537285682005747311L}).toString()); return;}
    if (e.getSource() == engine.firstPanel.forwardButton) {Debug.print(new ObfuscatedString(new long[] {6013656290267456859L, 4294998197150360955L, 8566529239722199065L, 4867263696135681372L, -8579509851941917190L, -4652449234404041588L, -1602562625032622508L, 126291937585103484L, 5428877315756776148L, 6038009449637542008L}).toString()); return;}
    if (e.getSource() == engine.firstPanel.toStartButton) {Debug.print(new ObfuscatedString(new long[] {-6912716636652912869L, 6672305405249697878L, -4788910874402615497L, 9191472128442284975L, -2714204659891094697L, 5202173330011246400L, -7958312146221655066L, 1182115201525110473L, 5535311979679503128L}).toString()); return;}
    if (e.getSource() == engine.firstPanel.playSelectionButton) {return;}
    
    // Each of the four mode buttons calls its matching show method; only showFirstMode also resets
    // the workspace cursor.
    if (e.getSource() == engine.fourthPanel.defaultButton) {
      showFirstMode();
      return;
    }
    if (e.getSource() == engine.fourthPanel.selectButton) {
      showSecondMode();
      return;
    }
    if (e.getSource() == engine.fourthPanel.moveButton) {
      showThirdMode();
      return;
    }
    if (e.getSource() == engine.fourthPanel.drawButton) {
      showFourthMode();
      return;
    }
    
    // Shown for a right click on a clip; it opens the clip time editor.
    if (e.getSource() == trackPopup.primaryMenuItem) {
      new Point(trackPopup.selectedIndex, trackPopup.itemCount);
      workspace.editClipTime();
      return;
    }
    if (e.getSource() == trackPopup.secondaryMenuItem) {
      // convert the location of the mouse click to time, accounting for the space before the tracks display
      double clickposition = trackPopup.selectedIndex - workspace.trackList.getBounds().getX() - workspace.getBounds().getX();
      // For example, a click at 305 with length 10, delaySeconds 25 and 8 samples gives (305 −
      // 105) × 10 / (25 × 8) = 10.
      double locationseconds = (clickposition - 105.0) * TrackPanel2.getLength() / (ProfileStore.delaySeconds * TrackPanel2.getSampleCount());
      TrackPanel w = workspace;
      // The clip goes on the first selected panel; showPopup has just selected the clicked track.
      for (int q = 0; q < 20; q++) {
        if (w.trackList.getTrackPanel(q).selected) {
          w.trackList.getTrackPanel(q).addTrack(locationseconds, true);
          return;
        }
      }
      return;
    }
    // Shown only for clip clicks; it deletes the clip of the first selected panel.
    if (e.getSource() == trackPopup.tertiaryMenuItem) {
      TrackPanel w = workspace;
      for (int q = 0; q < 20; q++) {
        if (w.trackList.getTrackPanel(q).selected) {
          w.trackList.getTrackPanel(q).deleteClip();
          return;
        }
      }
      return;
    }
    // Gain and pan from the popup edit the selected track, which showPopup set to the clicked one.
    if (e.getSource() == trackPopup.firstMenuItem) {
      int track = getSelectedTrackIndex();
      new Point(trackPopup.selectedIndex - workspace.trackList.scrollPane.getViewport().getViewPosition().x, trackPopup.itemCount - workspace.trackList.scrollPane.getViewport().getViewPosition().y);
      workspace.editGain(track);
      return;}
    if (e.getSource() == trackPopup.secondMenuItem) {
      int track = getSelectedTrackIndex();
      new Point(trackPopup.selectedIndex - workspace.trackList.scrollPane.getViewport().getViewPosition().x, trackPopup.itemCount - workspace.trackList.scrollPane.getViewport().getViewPosition().y);
      workspace.editPan(track);
      return;}
    if (e.getSource() == trackPopup.thirdMenuItem) {toggleMute(getSelectedTrackIndex(), true); cancel(); return;}
    if (e.getSource() == trackPopup.fourthMenuItem) {toggleSolo(getSelectedTrackIndex(), true); cancel(); return;}
    if (e.getSource() == trackPopup.fifthMenuItem) {newTrack(); return;}
    if (e.getSource() == trackPopup.sixthMenuItem) {trackFromFile(); return;}
    if (e.getSource() == trackPopup.seventhMenuItem) {workspace.importFile(); return;}
    
    // A header row's first button toggles mute and its second toggles solo, with undo. Unlike the
    // menu items, no extra cancel() follows, but toggleMute and toggleSolo write the project
    // themselves.
    for (int q = 0; q < 20; q++) {
      if (e.getSource() == workspace.rowPanel.getRow(q).firstButton) {toggleMute(q, true); return;}
      else if (e.getSource() == workspace.rowPanel.getRow(q).secondButton) {toggleSolo(q, true); return;}
    }
    // Recent-file items are matched by position, and the path opened is the one stored at the same
    // index.
    for (int i = 0; i < AppSettings.getRecentExportCount(); i++) {
      if (this.toolBar.getItem(i) != null) {
        if (e.getSource() == this.toolBar.getItem(i)) {
          this.open(new File(AppSettings.getRecentExportPath(i)));
          return;
        }
      }
    }
    
  }	//end actionPerformed
  
  /**
   * newTrack asks the workspace to insert at the selected index, and trackFromFile asks it to
   * remove at that index.
   */
  private void newTrack() {workspace.insertTrack(getSelectedTrackIndex());}
  private void trackFromFile() {workspace.removeTrack(getSelectedTrackIndex());}
  
  /**
   * Stops the playback or recording.
   */
  public final void stopPlayback() {
    
    // Cancelling and clearing the shared static timer lets the next start create a new one, since
    // the start methods schedule a task only when timer is null.
    if (EditorWindow.timer != null) {
      EditorWindow.timer.cancel();
      EditorWindow.timer = null;
    }
    
    engine.thirdPanel.stop();
    engine.firstPanel.setStopped();
    toolBar.enableMenus();
    
    // The engine stops after the transport controls and menus have been reset.
    project.stopPlayback();
    
    // The ruler returns to the marker where playback started, and the transport label shows that
    // marker's label.
    workspace.trackList.tracker.select(workspace.trackList.tracker.startMarker);
    
    engine.setLabel((workspace.trackList.tracker.getSelectedMarker()).label);
    
    workspace.rowPanel.refreshRows();
    
    // The status display goes back to 0.
    SynthManager.statusPanel.setValue(0);
    
  }
  
  /**
   * Play and record differ in the flags passed to the engine (the last two are true only when
   * recording), in the busy state of the menu and in the timer period: 80 ms for play, 100 ms for
   * record. A refused start shows an error and runs stopPlayback to restore the controls.
   */
  private void startPlayback() {
    engine.thirdPanel.start();
    engine.firstPanel.setPlaying(false, false);
    toolBar.setBusy(false);
    workspace.trackList.tracker.prepare();
    
    // The engine starts from the time of the ruler's prepared start position.
    project.setStartPosition(workspace.trackList.tracker.getStartTime());
    
    if (!project.startPlayback(TrackPanel2.getLength(), true, false, false, 30.0)) {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-6176138935345502181L, 7452879312754326187L, -1254171271897918648L, 3861087375874883229L, 4924850756131745106L, -3453528369306299305L}).toString()), Language.get(new ObfuscatedString(new long[] {-7886213317706862241L, 7995428664914048352L}).toString()), JOptionPane.ERROR_MESSAGE);
      stopPlayback();
      return;
    }
    // At most one timer task runs: a new one starts at once, but only when no timer exists.
    if (timer == null) {
      timer = new Timer();
      timer.scheduleAtFixedRate(new PlaybackTimerTask(this), 0,  80);
    }
    
  }
  
  /**
   * Takes the same steps as startPlayback, with the recording flags and the longer timer period.
   */
  private void startRecording() {
    engine.thirdPanel.start();
    engine.firstPanel.setPlaying(true, false);
    toolBar.setBusy(true);
    workspace.trackList.tracker.prepare();
    
    project.setStartPosition(workspace.trackList.tracker.getStartTime());
    if (!project.startPlayback(TrackPanel2.getLength(), true, true, true, 30.0)) {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-3089911141254938323L, -6136007658446041532L, 80934708601250422L, 6216217500581333692L, 4689595658594274754L, 2887242516136058030L}).toString()), Language.get(new ObfuscatedString(new long[] {-7886213317706862241L, 7995428664914048352L}).toString()), JOptionPane.ERROR_MESSAGE);
      stopPlayback();
      return;
    }
    if (timer == null) {
      timer = new Timer();
      timer.scheduleAtFixedRate(new PlaybackTimerTask(this), 0, 100);
    }
    
  }
  
  /**
   * Unlike the other three modes, the first also resets the workspace cursor before marking the
   * mode panel.
   */
  private void showFirstMode() {
    workspace.resetCursor();
    engine.fourthPanel.markDefault();
  }
  
  private void showSecondMode() {
    engine.fourthPanel.markSelect();
  }
  
  private void showThirdMode() {
    engine.fourthPanel.markMove();
  }
  
  private void showFourthMode() {
    engine.fourthPanel.markDraw();
  }
  
  /**
   * Mouse clicks.
   */
  @Override
  public final void mouseClicked(MouseEvent e) {
    
    // A click on the track view, a track panel or any clip gives the track list keyboard focus.
    if (e.getSource() == workspace.trackList.view) {workspace.trackList.requestFocusInWindow();}
    // track panel selection
    else {
      boolean foundsource = false;
      for (int q = 0; q < 20 && !foundsource; q++) {
        if (e.getSource() == workspace.trackList.getTrackPanel(q)) {workspace.trackList.requestFocusInWindow(); foundsource = true;}
        for (int i = 0; i < workspace.trackList.getTrackPanel(q).tracks.size() && !foundsource; i++) {
          if (e.getSource() == workspace.trackList.getTrackPanel(q).getTrack(i)) {workspace.trackList.requestFocusInWindow(); foundsource = true;}
        }
      }
    }
    
    // selecting a ruler marker
    for (int q = 0; q < workspace.trackList.tracker.cells.size(); q++) {
      // A click on a ruler marker writes the project first when it differs from the current
      // marker, then selects it and shows its label, and the method ends there.
      if (e.getSource() == workspace.trackList.tracker.getMarker(q)) {
        if (workspace.trackList.tracker.index != q) {cancel();}
        workspace.trackList.tracker.select(q);
        engine.setLabel((workspace.trackList.tracker.getMarker(q)).label);
        return;
      }
    }
    
    // A click on any part of a header row (the knobs, their text fields, the row) or on a track
    // panel or its label selects that track through SynthManager.project, which the constructor
    // set to this window.
    for (int q = 0; q < 20; q++) {
      if (
          (e.getSource() == workspace.rowPanel.getRow(q).firstKnob.getTextField()) ||
          (e.getSource() == workspace.rowPanel.getRow(q).firstKnob.getKnob()) ||
          (e.getSource() == workspace.rowPanel.getRow(q).firstKnob) ||
          (e.getSource() == workspace.rowPanel.getRow(q).secondKnob.getTextField()) ||
          (e.getSource() == workspace.rowPanel.getRow(q).secondKnob.getKnob()) ||
          (e.getSource() == workspace.rowPanel.getRow(q).secondKnob) ||
          (e.getSource() == workspace.rowPanel.getRow(q)) ||
          (e.getSource() == workspace.trackList.getTrackPanel(q)) ||
          (e.getSource() == workspace.trackList.getTrackPanel(q).label)
          ) {
        SynthManager.project.selectTrack(q);
      }
    }
    
  } // end mouseClicked
  
  /**
   * Mouse enters.
   */
  @Override
  public final void mouseEntered(MouseEvent e) {}
  /**
   * Mouse exits.
   */
  @Override
  public final void mouseExited(MouseEvent e) {}
  
  /**
   * Acts only on popup-trigger events. It finds the clicked track panel or clip and selects that
   * track. A click on empty track area shows the add item, and a click on a clip shows the edit
   * and delete items. Clicks on any other component do nothing.
   */
  private void showPopup(MouseEvent e) {
    // display mouse popup menu
    if (!e.isPopupTrigger()) {return;}
    
    int clickTrack = -1;
    int clickClip = -1;
    
    boolean foundsource = false;
    for (int q = 0; q < 20 && !foundsource; q++) {
      if (e.getSource() == workspace.trackList.getTrackPanel(q)) {clickTrack = q; foundsource = true;}
      else {
        for (int i = 0; i < workspace.trackList.getTrackPanel(q).tracks.size(); i++) {
          if (e.getSource() == workspace.trackList.getTrackPanel(q).getTrack(i)) {clickTrack = q; clickClip = i; foundsource = true;}
        }
      }
    }
    
    if (clickTrack < 0) {return;}
    SynthManager.project.selectTrack(clickTrack);
    
    if (clickClip < 0) {
      trackPopup.primaryMenuItem.setVisible(false);
      trackPopup.secondaryMenuItem.setVisible(true);
      trackPopup.tertiaryMenuItem.setVisible(false);
    }
    else {
      trackPopup.primaryMenuItem.setVisible(true);
      trackPopup.secondaryMenuItem.setVisible(false);
      trackPopup.tertiaryMenuItem.setVisible(true);
    }
    
    // The item that calls importFile is disabled while the engine plays.
    if (project.playing) {trackPopup.seventhMenuItem.setEnabled(false);}
    else {trackPopup.seventhMenuItem.setEnabled(true);}
    
    // The click point is moved into workspace coordinates by adding the origins of the source, the
    // track list and the workspace. y also adds the ruler and edit strip heights. The popup
    // actions read these values back.
    int mouseTempoX = (int) (e.getX() + ((Component) e.getSource()).getBounds().getX() + workspace.trackList.getBounds().getX() + workspace.getBounds().getX());
    int mouseTempoY = (int) (e.getY() + ((Component) e.getSource()).getBounds().getY() + workspace.trackList.getBounds().getY() + workspace.getBounds().getY() + workspace.trackList.tracker.getBounds().getHeight() + workspace.trackList.editStrip.getBounds().getHeight());
    
    trackPopup.selectedIndex = mouseTempoX; trackPopup.itemCount = mouseTempoY;
    trackPopup.show((Component) e.getSource(), e.getX(), e.getY());
    
  }
  
  /**
   * Mouse presses.
   */
  @Override
  public final void mousePressed(MouseEvent e) {
    // display mouse popup menu
    if (SwingUtilities.isRightMouseButton(e)) {showPopup(e); return;}
  }
  
  /**
   * Mouse releases.
   */
  @Override
  public final void mouseReleased(MouseEvent e) {
    
    // A left release with a tree node selected counts as a drop when the pointer is right of the
    // drag panel.
    if (dragHandler.getTree().selection != null && SwingUtilities.isLeftMouseButton(e)) {
      if (e.getX() > dragHandler.getBounds().x + dragHandler.getBounds().width) {
        // handle dropping into workspace
        int mouseTempoY = e.getY() + dragHandler.getScrollPane().getBounds().y - dragHandler.getScrollPane().getViewport().getViewPosition().y;
        TrackPanel w = workspace;
        AudioFileNode insertObject = dragHandler.getTree().selection;
        // sample is y in the header rows' coordinates: the pointer's y in the tree's scrolled
        // view, less the ruler and edit strip heights, plus the track view's vertical scroll. The
        // row whose span strictly contains it gets the file.
        int sample = mouseTempoY - w.trackList.editStrip.getHeight() - w.trackList.tracker.getHeight() + w.trackList.view.getVisibleRect().y;
        for (int q = 0; q < 20; q++) {
          if (sample > w.rowPanel.getRow(q).getY() && sample < w.rowPanel.getRow(q).getY() + w.rowPanel.getRow(q).getHeight()) {
            // When checkVersion fails, only rows 0 to 2 accept a drop; other rows show an error.
            if (!w.checkVersion() && q >= 3) {
              OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {8742433695675554311L, 4912453206010441274L, -6592177702397067033L, -5156445194591717720L, 4665633566717536523L, 7065415404482495474L, -5541484307690682921L, -7990108313927369865L, 3526212859674118494L, 7204122310182760412L, -383716897608262045L}).toString()), Language.get(new ObfuscatedString(new long[] {-2930265269289025597L, -8989243728532509715L}).toString()), JOptionPane.ERROR_MESSAGE);
              break;
            }
            w.trackList.setTrackFile(insertObject, q);
            w.transport.cancel();
            break;
          }
        }
      }
      // The tree selection is cleared after every left release that had one, whether or not a row
      // took the file, so a later release does not drop it again.
      dragHandler.clearSelection();
    }
    // Both press and release pass right clicks to showPopup, which acts only on the popup trigger;
    // platforms differ in which of the two events carries it.
    if (SwingUtilities.isRightMouseButton(e)) {showPopup(e); return;}
  }
  
  /**
   * Component moves.
   */
  @Override
  public final void componentMoved(ComponentEvent e) {
    if (e.getSource() == workspace.rowPanel.rowLayer) {
      // update the track display when the headers are scrolled manually
      if (!scrolling) {
        // Only the vertical part of the header view's visible area is used. x and width come from
        // the track view, so the track view follows only vertically.
        scrolling = true;
        Rectangle trackRect = workspace.rowPanel.rowLayer.getVisibleRect();
        Rectangle displayRect = workspace.trackList.view.getVisibleRect();
        trackRect.setBounds(displayRect.x, trackRect.y, displayRect.width, trackRect.height);
        workspace.trackList.view.scrollRectToVisible(trackRect);
        scrolling = false;
      }
    }
    else if (e.getSource() == workspace.trackList.view) {
      // update the left amount along the ruler
      Rectangle scrollBarBounds = workspace.trackList.view.getVisibleRect();
      // The edit strip offset is the horizontal scroll in seconds of the time line. For example,
      // 300 pixels at 30 pixels a second give an offset of 10.
      workspace.trackList.editStrip.offset = scrollBarBounds.getX() / TrackPanel2.getPixelsPerSecond();
      workspace.trackList.editStrip.revalidate();
      workspace.trackList.editStrip.repaint();
      // The ruler takes the raw pixel offset, while the edit strip takes the offset in seconds.
      workspace.trackList.tracker.offset = (int) scrollBarBounds.getX();
      workspace.trackList.tracker.revalidate();
      workspace.trackList.tracker.repaint();
      // update the header scroll bar if needed
      if (scrollBarBounds.getY() != position.y) {
        // A rectangle 1 pixel wide at x 0 keeps the header view from scrolling sideways.
        scrollBarBounds.setBounds(0, (int) scrollBarBounds.getY(), 1, (int) scrollBarBounds.getHeight());
        if (!scrolling) {
          scrolling = true;
          workspace.rowPanel.rowLayer.scrollRectToVisible(scrollBarBounds);
          scrolling = false;
        }
        // position.y records the last synced offset, so the headers are only scrolled when
        // the vertical position actually changes.
        position.y = ((int) scrollBarBounds.getY());
      }
    }
  }
  
  /**
   * Component is resized.
   */
  @Override
  public final void componentResized(ComponentEvent e) {}
  /**
   * Component is shown.
   */
  @Override
  public final void componentShown(ComponentEvent e) {}
  /**
   * Component is hidden.
   */
  @Override
  public final void componentHidden(ComponentEvent e) {}
  
  /**
   * Write the project to a stream.
   * 
   * @param os   the output stream.
   */
  @Override
  public final boolean write(WriteInterface os) {
    
    // The order here is the file format: version, comment, mixdown mode, engine, parent state,
    // drag panel settings, 20 header rows, 20 track panels, edit strip, ruler clock, cursor. read2
    // reads the same order, so the two must change together. The first failure returns false and
    // leaves the stream partly written.
    if (!Version.save(os)) {return false;}
    
    // write comment
    try {os.writeString(this.comment);}
    catch(IOException ioe) {return false;}
    
    // write display settings
    if (!displayMode.save(os)) {return false;}
    
    if (!project.save(os)) {return false;}
    
    if (!super.write(os)) {return false;}
    
    if (!dragHandler.writeSettings(os)) {return false;}
    
    // All header rows are written before all track panels, the same order read2 reads them.
    for (int q = 0; q < 20; q++) {
      if (!workspace.rowPanel.rows[q].save(os)) {return false;}
    }
    
    for (int q = 0; q < 20; q++) {
      if (!workspace.trackList.rows[q].save(os)) {return false;}
    }
    
    if (!workspace.trackList.editStrip.save(os)) {return false;}
    
    if (!workspace.trackList.tracker.clock.save(os)) {return false;}
    
    return workspace.cursor.save(os);
  }	// end write
  
  
  /**
   * Read the project from a stream.
   */
  @Override
  public final boolean read2(ReadInterface is) {
    
    // VERSION_NUMBER is global: Version.read sets it to the file's version so the readers below
    // can branch on it, and every exit restores the value from before the call.
    double oldVersion = Version.VERSION_NUMBER;
    
    if (!Version.read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    
    // read comment
    if (Version.VERSION_NUMBER >= 4.0) {
      try {comment = is.readString();}
      catch(IOException | ClassNotFoundException ioe) {Version.VERSION_NUMBER = oldVersion; return false;}
    }
    
    // Files up to version 5.04 carry no mixdown mode. The mode and its menu items then keep their
    // values from before the read, which open and closeProject set to 0 through clearProject.
    if (Version.VERSION_NUMBER > 5.04) {
      
      if (!displayMode.read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
      
      // Exactly one mixdown mode item is checked. Any mode other than 0 or 1 checks the third item.
      if (displayMode.mode == 0) {
        toolBar.firstMixdownModeItem.setState(true);
        toolBar.secondMixdownModeItem.setState(false);
        toolBar.thirdMixdownModeItem.setState(false);
      }
      else if (displayMode.mode == 1) {
        toolBar.firstMixdownModeItem.setState(false);
        toolBar.secondMixdownModeItem.setState(true);
        toolBar.thirdMixdownModeItem.setState(false);
      }
      else {
        toolBar.firstMixdownModeItem.setState(false);
        toolBar.secondMixdownModeItem.setState(false);
        toolBar.thirdMixdownModeItem.setState(true);
      }
      
    }
    
    if (!project.read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    
    if (!super.read2(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    
    if (!dragHandler.readSettings(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    
    for (int q = 0; q < 20; q++) {
      if (!workspace.rowPanel.rows[q].read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    }
    
    TrackScroller tracks = workspace.trackList;
    for (int q = 0; q < 20; q++) {
      if (!tracks.rows[q].read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    }
    
    if (!tracks.editStrip.read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    
    ScrollTracker ruler = tracks.tracker;
    if (!ruler.clock.read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    // The ruler markers are rebuilt from the loaded clock, and the first marker becomes both the
    // selected and the start marker.
    ruler.removeAll();
    ruler.cells.setSize(0);
    ruler.setTempoMap(ruler.clock);
    ruler.select(0);
    ruler.startMarker = 0;
    ruler.revalidate();
    ruler.repaint();
    
    boolean warned = false;
    // Only one warning shows, even when several tracks have a missing first clip; the loop stops
    // at the first one.
    for (int q = 0; q < 20 && !warned; q++) {
      if (tracks.rows[q].tracks.size() > 0 && tracks.rows[q].getTrack(0).missing) {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {5394040426998732227L, 8671337522962596406L, 4027356722951477281L, -2521066986268716156L, -8320687858792152139L}).toString()), Language.get(new ObfuscatedString(new long[] {7869995835279447889L, -452654626691338237L}).toString()), JOptionPane.ERROR_MESSAGE);
        warned = true;
      }
    }
    // The first track flagged as selected in the file becomes the current track. If none is
    // flagged, tracks.selectedIndex keeps its earlier value.
    for (int q = 0; q < 20; q++) {
      if (tracks.getTrackPanel(q).selected) {
        tracks.selectedIndex = q;
        break;
      }
    }
    // selectTrack also copies the selected track's mute and solo flags onto the menu items.
    SynthManager.project.selectTrack(tracks.selectedIndex);
    
    if (!workspace.cursor.read(is)) {Version.VERSION_NUMBER = oldVersion; return false;}
    
    // A cursor value of 0 also resets the workspace cursor.
    if (workspace.cursor.getCurrent() == 0) {workspace.resetCursor();}
    else if (workspace.cursor.getCurrent() != 1 && workspace.cursor.getCurrent() != 2) {workspace.cursor.getCurrent();}
    
    // This uses position as it stands after loading, so both scroll views open at the same
    // vertical position.
    workspace.trackList.view.scrollRectToVisible(new Rectangle(position.x, position.y, 1, 1));
    workspace.rowPanel.rowLayer.scrollRectToVisible(new Rectangle(0, position.y, 1, position.y + 1));
    
    // Cursor values 0 to 3 pick the matching mode; any other value falls back to the first mode.
    switch (workspace.cursor.getCurrent()) {
      case 0:
        showFirstMode();
        break;
      case 1:
        showSecondMode();
        break;
      case 2:
        showThirdMode();
        break;
      case 3:
        showFourthMode();
        break;
      default:
        showFirstMode();
        break;
    }
    
    // choose the zoom level from the tempo length
    int oldZoomLevel = ProfileStore.delaySeconds;
    
    // The zoom follows the loaded clock: 12 steps or fewer set delaySeconds to 50, and more set it
    // to 25, so 16 steps give 25. The ruler and all track panels are laid out again only when the
    // value changed.
    if (workspace.trackList.tracker.clock.getStepCount() <= 12) {
      ProfileStore.delaySeconds = 50;
    }
    else {
      ProfileStore.delaySeconds = 25;
    }
    
    if (ProfileStore.delaySeconds != oldZoomLevel) {
      workspace.trackList.tracker.revalidate();
      workspace.trackList.tracker.repaint();
      for (int q = 0; q < 20; q++) {getTrack(q).revalidate(); getTrack(q).repaint();}
    }
    
    // The global version is restored on success as well as on every failure.
    Version.VERSION_NUMBER = oldVersion;
    
    return true;
  }
  
  
  /**
   * Asks to save the open files that have changes.
   * @return -1 if cancelled
   *  0 if done
   *  1 if a save failed
   */
  public final int promptSave(boolean onlyExtra) {
    // Walks every FileIndex entry a filter accepts and asks about each unsaved one. With onlyExtra
    // true, only entries whose path the main frame reports through hasPath are asked about.
    Object options[] = null;
    String filepath = null;
    
    ArchiveFilter audioFilter = new ArchiveFilter();
    ImageFilter imageFilter = new ImageFilter();
    
    // Once the user picks skip, skipAll makes n 3 for every later entry, so those entries pass
    // without a question.
    boolean skipAll = false;
    
    for (int q = 0; q < FileIndex.entries.size(); q++) {
      if (
          audioFilter.accept(FileIndex.get(q).file) ||
          imageFilter.accept(FileIndex.get(q).file)
          ) {
        if (!onlyExtra || FileIndex.mainFrame.hasPath(FileIndex.get(q).file.getPath())) {
          if (!FileIndex.get(q).isSaved()) {
            int n;
            if (skipAll) {
              n = 3;
            }
            else if (FileIndex.get(q).savedFile != null) {
              // With a saved file the question has five choices: 0 saves, 1 saves as, 2 goes on
              // without saving, 3 skips the rest and 4 returns -1.
              options = new Object[] {Language.get(new ObfuscatedString(new long[] {-4989469811015783088L, -7128003204408999318L}).toString()), Language.get(new ObfuscatedString(new long[] {1246646673693606688L, 3778808269200096097L}).toString()), Language.get(new ObfuscatedString(new long[] {-418758752139280263L, 1356599392383557378L}).toString()), Language.get(new ObfuscatedString(new long[] {2332146216915339560L, -1473989930800840708L, 4344326869985415724L}).toString()), Language.get(new ObfuscatedString(new long[] {3501109599864015571L, -4452381290799601690L}).toString())};
              filepath = Language.get(new ObfuscatedString(new long[] {-4989469811015783088L, -7128003204408999318L}).toString()) + " ";
              filepath += FileIndex.get(q).savedFile.getName();
              filepath += "?";
              n = OptionPane.showOptionDialog(filepath, Language.get(new ObfuscatedString(new long[] {4142461285920384595L, -626918604386926930L}).toString()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
            }
            else {
              // Without a saved file the first choice is left out, so 1 is added to the answer:
              // the first of four choices becomes 1, save as. A closed dialog gives -1, which
              // matches no branch, and the loop moves on.
              options = new Object[] {Language.get(new ObfuscatedString(new long[] {1246646673693606688L, 3778808269200096097L}).toString()), Language.get(new ObfuscatedString(new long[] {-418758752139280263L, 1356599392383557378L}).toString()), Language.get(new ObfuscatedString(new long[] {2332146216915339560L, -1473989930800840708L, 4344326869985415724L}).toString()), Language.get(new ObfuscatedString(new long[] {3501109599864015571L, -4452381290799601690L}).toString())};
              filepath = Language.get(new ObfuscatedString(new long[] {-4989469811015783088L, -7128003204408999318L}).toString()) + " ";
              String temp = FileIndex.get(q).file.getName();
              // The name shown loses its last four characters when it ends in one fixed suffix.
              if (temp.endsWith(new ObfuscatedString(new long[] {-9035778612641243280L, -7426773746361490100L}).toString())) {
                temp = temp.substring(0, temp.length() - 4);
              }
              filepath += temp;
              filepath += "?";
              n = OptionPane.showOptionDialog(filepath, Language.get(new ObfuscatedString(new long[] {4142461285920384595L, -626918604386926930L}).toString()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
              if (n >= 0) {n = n + 1;}
            }
            
            if (n == 0) {
              // save
              // check to see if we are saving the loaded file over another file
              boolean deleteoldfile = false;
              if (FileIndex.get(q).savedFile == null || !FileIndex.get(q).file.getPath().equals(FileIndex.get(q).savedFile.getPath())) {deleteoldfile = true;}
              String oldfile = FileIndex.get(q).savedFile.getPath();
              String newfile = FileIndex.get(q).file.getPath();
              // A failed save returns 1 at once, and the entries after it are not asked about.
              if (!FileIndex.get(q).save(deleteoldfile)) {return 1;}
              FileIndex.mainFrame.moveFile(new File(newfile), FileIndex.get(q).savedFile);
              FileIndex.get(q).file = new File(oldfile);
              FileIndex.get(q).modified = false;
              if (FileIndex.mainFrame.hasPath(FileIndex.get(q).file.getPath())) {
                // The file list is refreshed for windows 0 to SynthManager.trackCount - 1, for
                // example {0, 1, 2} when three windows are open.
                int[] files = new int[SynthManager.trackCount];
                for (int fileNum = 0; fileNum < SynthManager.trackCount; fileNum++) {files[fileNum] = fileNum;}
                SynthManager.secondaryWindow.setValues(false, files);
              }
            }
            else if (n == 1) {
              // save as
              boolean retry = false;
              // The chooser repeats until a file is written; cancelling it returns -1 for the
              // whole prompt.
              while (!retry) {
                // display the file chooser
                JFileChooser chooser = new JFileChooser(AppSettings.saveDir);
                chooser.addChoosableFileFilter(audioFilter);
                chooser.setFileFilter(audioFilter);
                int fileindex;
                if (currentFile != null) {
                  fileindex = FileIndex.indexOf(currentFile);
                  if (fileindex >= 0) {
                    if (FileIndex.get(fileindex).savedFile != null) {
                      chooser.setSelectedFile(FileIndex.get(fileindex).savedFile);
                    }
                  }
                }
                
                int returnVal = chooser.showSaveDialog(null);	// 0 = ok
                if (returnVal != 0) {return -1;}
                filepath = chooser.getSelectedFile().getPath();
                String fileext = null;
                int i = filepath.lastIndexOf('.');
                // An extension counts only when the dot is neither the first nor the last
                // character. When there is none, or it differs from the expected one, the suffix
                // is appended, so a name without a dot becomes that name plus the suffix.
                if (i > 0 &&  i < filepath.length() - 1) {fileext = filepath.substring(i+1).toLowerCase();}
                if (fileext == null) {
                  filepath = filepath + new ObfuscatedString(new long[] {6275758261383341490L, -7138948407228979996L}).toString();
                }
                else {
                  if (!fileext.equals(new ObfuscatedString(new long[] {-811728772189835423L, 6285085984559539276L}).toString())) {filepath = filepath + new ObfuscatedString(new long[] {6275758261383341490L, -7138948407228979996L}).toString();}
                }
                
                boolean save = true;
                // check for existing file
                File printFile = new File(filepath);
                if (printFile.exists()) {
                  Object[] options2 = {
                      Language.get(new ObfuscatedString(new long[] {2863274867984966944L, 62654184379227910L}).toString()),
                      Language.get(new ObfuscatedString(new long[] {6677431180756385253L, 6827861072544530055L}).toString()),
                  };
                  int n2 = OptionPane.showOptionDialog(
                      Language.get(new ObfuscatedString(new long[] {7694301065347299392L, 2661676051387384547L, 4522722186364805969L, -5052142115427944495L, 3220675311404584945L, 890584795346468450L, -8328253361092690992L, -8159460737615523161L}).toString()),
                      Language.get(new ObfuscatedString(new long[] {6178307263108447728L, -4875378146876519885L}).toString()), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                      null,
                      options2,
                      options2[1]);
                  if (n2 == 1 || n2 != 0) {save = false;}
                }
                if (save) {
                  retry = true;
                  // get the old file to delete
                  String oldfile = FileIndex.get(q).file.getPath();
                  File f = FileIndex.get(q).file;
                  boolean deleteoldfile = false;
                  if (FileIndex.get(q).savedFile == null || !FileIndex.get(q).savedFile.getPath().equals(FileIndex.get(q).file.getPath())) {deleteoldfile = true;}
                  // saveAs on the entry writes to the chosen file; a failure returns 1.
                  if (!FileIndex.get(q).saveAs(printFile)) {return 1;}
                  FileIndex.mainFrame.moveFile(new File(oldfile), FileIndex.get(q).savedFile);
                  if (FileIndex.mainFrame.hasPath(FileIndex.get(q).file.getPath())) {
                    int[] files = new int[SynthManager.trackCount];
                    for (int fileNum = 0; fileNum < SynthManager.trackCount; fileNum++) {files[fileNum] = fileNum;}
                    SynthManager.secondaryWindow.setValues(false, files);
                  }
                  // The previous working file is deleted when it was not also the saved file; a
                  // failed delete is only logged.
                  if (deleteoldfile) {
                    // delete the old file
                    if (!DeleteFile.deleteFile(f, false)) {
                      Debug.print(new ObfuscatedString(new long[] {-318726542020777662L, -4674395977372445474L, 8943978781780318988L, -6325773502011563847L, -7727446381730588689L, -396371522535150492L, -1421047751778616489L, -4978879478776362292L}).toString() + f.getName());
                    }
                  }
                  // The chosen file becomes a recent export, and its folder becomes the start
                  // folder of the next save chooser.
                  AppSettings.addRecentExport(printFile);
                  AppSettings.saveDir = printFile.getParent();
                  toolBar.populateRecentFiles(this);
                }
              }	// end loop while not saved
            }
            else if (n == 3) {
              // skip the remaining files
              skipAll = true;
            }
            else if (n == 4) {
              // cancel all
              return -1;
            }
          }
        }
      }
    }
    // 0 means every entry was handled or skipped.
    return 0;
  }
  
  
  /**
   * Closes the audio engine and the track panel.
   *
   * @return success closing project
   */
  public final boolean close() {
    
    // The engine must close first; the result then depends only on TrackPanel.isSupported.
    if (!project.close()) {return false;}
    return TrackPanel.isSupported();
  }
  
  /**
   * Resets the markers of the header panel.
   */
  public final void resetMarkers() {
    // Minimum, maximum and step of the header markers all go to 0.
    engine.setMinimum(0L);
    engine.setMaximum(0L);
    engine.setStep(0L);
  }
  
  
  /**
   * Resets the range of the header panel to the project length.
   */
  public final void resetRange() {
    // The header range is the project length in milliseconds: 12.5 seconds gives 12500 for both
    // offset and delay.
    engine.setDuration(0L);
    engine.setOffset((long) (TrackPanel2.getLength() * 1000.0));
    engine.setDelay((long) (TrackPanel2.getLength() * 1000.0));
  }
  
  /**
   * Resets the cursors of the header panel.
   */
  public final void resetCursors() {
    // Limit, start and end of the header cursors all go to 0.
    engine.setLimit(0L);
    engine.setStart(0L);
    engine.setEnd(0L);
  }
  
  /**
   * Saves the project on a file chosen by the user.
   *
   * @return success saving
   */
  private boolean saveAs() {
    // display the file chooser
    JFileChooser chooser = new JFileChooser(AppSettings.saveDir);
    // The chooser starts in the last save folder and preselects the current entry's saved file
    // when it has one.
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.addChoosableFileFilter(new ArchiveFilter());
    chooser.setAcceptAllFileFilterUsed(false);
    int fileindex;
    if (currentFile != null) {
      fileindex = FileIndex.indexOf(currentFile);
      if (fileindex >= 0) {
        if (FileIndex.get(fileindex).savedFile != null) {
          chooser.setSelectedFile(FileIndex.get(fileindex).savedFile);
        }
      }
    }
    
    // A return value of 0 means the user approved. Any other value leaves everything unchanged and
    // returns false.
    int returnVal = chooser.showSaveDialog(null);		// 0 = ok
    // any other value is cancel
    if (returnVal != 0) {return false;}
    
    if (returnVal == 0) {
      String filepath = chooser.getSelectedFile().getPath();
      String fileext = null;
      int i = filepath.lastIndexOf('.');
      if (i > 0 &&  i < filepath.length() - 1) {fileext = filepath.substring(i+1).toLowerCase();}
      // Same extension rule as in promptSave, here with the suffix built from two fixed parts.
      if (fileext == null) {filepath = filepath + new ObfuscatedString(new long[] {323441638445143617L, 7054026570290431672L}).toString() + new ObfuscatedString(new long[] {3731609823123539339L, 7584120922652099442L}).toString();}
      else {
        if (!fileext.equals(new ObfuscatedString(new long[] {3731609823123539339L, 7584120922652099442L}).toString())) {filepath = filepath + new ObfuscatedString(new long[] {323441638445143617L, 7054026570290431672L}).toString() + new ObfuscatedString(new long[] {3731609823123539339L, 7584120922652099442L}).toString();}
      }
      
      // tfile keeps the previous working path, so every abort below can put currentFile back.
      File tfile = new File(currentFile.getPath());
      currentFile = new File(filepath);
      
      // Only choice 0 goes on to overwrite. Choice 1 or a closed dialog restores currentFile and
      // returns false.
      if (currentFile.exists()) {
        // display a warning
        Object[] options = {
            Language.get(new ObfuscatedString(new long[] {-8191798961614737770L, -5208161485381387767L}).toString()),
            Language.get(new ObfuscatedString(new long[] {-2322701639445109720L, -1731404893293822058L}).toString()),
        };
        int n = OptionPane.showOptionDialog(
            Language.get(new ObfuscatedString(new long[] {-5109158687662496399L, -6587790444091075338L, -3501311438240507542L, -7920275670314357658L, -6956482572694755609L, -3392706087863687624L, 3059933607060885376L, -8997033393925646481L}).toString()),
            Language.get(new ObfuscatedString(new long[] {6491019929635986810L, -4750842977336784275L}).toString()), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
            null,
            options,
            options[1]);
        if (n == 1) {currentFile = tfile; return false;}
        else if (n != 0) {currentFile = tfile; return false;}
      }
      
      boolean success;
      
      try (
          FileOutputStream fos = new FileOutputStream(filepath);
          UndoOutputStream os = new UndoOutputStream(fos)
      ) {
        success = write(os);
        os.flush();
      }
      catch (IOException ioe) {
        success = false;
        Debug.print(new ObfuscatedString(new long[] {789249856050087131L, -8222776746306261158L, -935875029713196010L, -8523945310515191886L, 2797874944164559294L, -738179633196560156L}).toString() + ioe);
      }
      if (!success) {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-3304982605372521341L, -89419465929770670L, -7717685582871734430L, -6362027372245296061L}).toString()) + " " + currentFile.getName(), Language.get(new ObfuscatedString(new long[] {6746538535092032709L, -1480436138360594503L}).toString()), JOptionPane.ERROR_MESSAGE);
        currentFile = tfile;
        return false;
      }
      else {
        // After a successful write, the save folder and recent files are updated before the
        // FileIndex entry is.
        AppSettings.saveDir = currentFile.getParent();
        // add the file to the recent files
        AppSettings.addRecentExport(new File(filepath));
        toolBar.populateRecentFiles(this);
        int fileindex1 = FileIndex.indexOf(tfile);
        if (fileindex1 >= 0) {
          // check if the working file has to be removed
          boolean deleteoldfile = false;
          if (FileIndex.get(fileindex1).savedFile == null) {deleteoldfile = true;}
          // The old working file is deleted when it was not itself the saved file. Then the
          // entry's working and saved file both point at the new path, and the entry is marked
          // unmodified and written.
          if (FileIndex.get(fileindex1).savedFile == null || !FileIndex.get(fileindex1).savedFile.getPath().equals(FileIndex.get(fileindex1).file.getPath())) {deleteoldfile = true;}
          if (deleteoldfile) {
            if (!DeleteFile.deleteFile(FileIndex.get(fileindex1).file, false)) {
              Debug.print(new ObfuscatedString(new long[] {-8621305041375245397L, -1541609061587520008L, 3044308059196820235L, 1925648864793879902L, 1418223950550187506L, -8325301970920825828L, -4019772209665168290L, -4013826940832731239L}).toString());
              return false;
            }
          }
          File oldfilepath = FileIndex.get(fileindex1).file;
          // update file index
          FileIndex.get(fileindex1).savedFile = currentFile;
          FileIndex.get(fileindex1).modified = false;
          FileIndex.get(fileindex1).file = currentFile;
          FileIndex.mainFrame.moveFile(oldfilepath, FileIndex.get(fileindex1).savedFile);
          
          FileIndex.get(fileindex1).written = true;
        }
        // The owner is told of the new file only on the success path.
        owner.setValues(title, currentFile);
        
      }
    }
    return true;
  }
  
  /**
   * Saves the project.
   *
   * @param	saveAs	write to the current file even if it was never saved by the user
   * @return success saving
   */
  private boolean save(boolean saveAs) {
    // check to see if a saved file exists
    boolean absolutepath = false;
    // absolutepath is true when there is no current file or its entry has no saved file. Then
    // saveAs asks for a file, unless the flag is true, in which case the project is written to
    // currentFile itself; newProject relies on this. A current file not listed in FileIndex is
    // written to directly.
    File f = null;
    if (currentFile == null) {absolutepath = true;}
    else {
      int i = FileIndex.indexOf(currentFile);
      if (i >= 0 && i < FileIndex.entries.size()) {
        if (FileIndex.get(i).savedFile == null) {absolutepath = true;}
        else {f = FileIndex.get(i).savedFile;}
      }
    }
    
    boolean success;
    if (!absolutepath || saveAs) {
      if (f == null) {f = currentFile;}
      try (
          FileOutputStream fos = new FileOutputStream(f);
          UndoOutputStream os = new UndoOutputStream(fos)
      ) {
        success = write(os);
        os.flush();
      }
      catch (IOException ioe) {
        success = false;
        Debug.print(new ObfuscatedString(new long[] {-3178533705618610109L, -3763538813622834466L, -4031275999573958674L, 4262261810098147879L, 2138073216250330087L}).toString() + ioe);
      }
    }
    
    // ask for a file
    else {
      if (!saveAs()) {return false;}
      success = true;
    }
    
    // show an error message
    if (!success) {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {6294274677256675861L, 7471912962944254813L, 3995206835601970174L, 3777147797946622998L}).toString()) + " " + currentFile.getName(), Language.get(new ObfuscatedString(new long[] {9185733374748014988L, 1125729048122884959L}).toString()), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    // successfully saved the project
    else {
      // After a successful write, the entry's save(true) runs, the main frame is moved to the
      // saved path, and currentFile is reset to the entry's working path.
      int i = FileIndex.indexOf(currentFile);
      if (i >= 0) {
        File oldFileName = FileIndex.get(i).file;
        FileIndex.get(i).save(true);
        FileIndex.mainFrame.moveFile(oldFileName, FileIndex.get(i).savedFile);
        FileIndex.get(i).written = true;
        currentFile = new File(FileIndex.get(i).file.getPath());
        owner.setValues(title, currentFile);
        AppSettings.addRecentExport(currentFile);
        toolBar.populateRecentFiles(this);
      }
    }
    
    return true;
  }
  
  /**
   * Load the project.
   */
  @Override
  public final void open(File filepath) {
    
    // check that the file exists
    if (!filepath.exists()) {
      // A missing file shows an error and leaves the current project as it was.
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {1478651269641638356L, 7934902623238632904L, 1610067434197117396L, 4718214884627082912L}).toString()), Language.get(new ObfuscatedString(new long[] {-1385080479048957074L, 469357488773155311L}).toString()), JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // clear the track windows
    clearProject();
    
    File file = filepath;
    // find the working file of the desired file
    int fileindex;
    // A file listed in FileIndex is opened through its working file, so edits written there by
    // cancel() are read back.
    if ((fileindex = FileIndex.indexOf(file)) >= 0) {file = FileIndex.get(fileindex).file;}
    currentFile = file;
    // The folder of the opened file becomes the start folder of the next open chooser.
    AppSettings.recordDir = currentFile.getParent();
    
    boolean success;
    try (
        FileInputStream fis = new FileInputStream(currentFile);
        UndoInputStream is = new UndoInputStream(fis)
    ) {
      success = read2(is);
    }
    catch (IOException ioe) {
      Debug.print(new ObfuscatedString(new long[] {1437646753120218062L, -951387614736149976L, 5975551275102756072L, -43767056246964079L, -7535996082915210093L}).toString() + ioe);
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-5704789832862037921L, 8973266345219343735L, -6197233284911271198L, 6996790164270694164L}).toString()), Language.get(new ObfuscatedString(new long[] {4289996502747332057L, -6397263476771555880L}).toString()), JOptionPane.ERROR_MESSAGE);
      return;
    }
    // A failed read still hands the file to the main frame below; only an IOException returns
    // early.
    if (!success) {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-7487061197508699388L, -511989003759224102L, 8193310446549508016L, -8018945631094488997L}).toString()), Language.get(new ObfuscatedString(new long[] {4289996502747332057L, -6397263476771555880L}).toString()), JOptionPane.ERROR_MESSAGE);
    }
    FileIndex.mainFrame.loadAudio(currentFile, null, null, 0.0f, 0.0f, null, null, false, false, false, false, true, null);
    // The owner is told only when instrumentKind is 2. The open and new menu paths set it to 2;
    // the list and recent-file paths use whatever value it already has.
    if (SynthManager.instrumentKind == 2) {owner.setValues(title, currentFile);}
    
    // update the panel
    workspace.revalidate();
    workspace.repaint();
  }
  
  /**
   * Sets the zoom to 25 and clears the project. It then derives a new working file as the
   * constructor does, writes it through save(true), registers it with the main frame and announces
   * it to the owner.
   */
  private void newProject() {
    
    SynthManager.instrumentKind = (byte) 2;
    
    ProfileStore.delaySeconds = 25;
    
    // clear the current project
    clearProject();
    
    // create a new working file name
    String filepath = AppSettings.getProjectPath();
    
    if (!filepath.endsWith(System.getProperty(new ObfuscatedString(new long[] {-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString(), ""))) {filepath = filepath + System.getProperty(new ObfuscatedString(new long[] {-4322748989745832741L, 716757497644754416L, 4715628287010132410L}).toString());}
    String fileroot = filepath + new ObfuscatedString(new long[] {7512680283475888038L, -1767878039077730495L, -3391769796229832836L}).toString();
    filepath = fileroot + new ObfuscatedString(new long[] {2569721796894553055L, -5550783628098510940L}).toString();
    currentFile = new File(NextFile.getNextFile(filepath, true));
    
    save(true);
    FileIndex.mainFrame.loadAudio(currentFile, null, null, 0.0f, 0.0f, null, null, false, false, true, false, true, null);
    
    owner.setValues(title, this.currentFile);
    
    // update the panel
    workspace.revalidate();
    workspace.repaint();
    
  }
  
  /**
   * Closes the project and opens another listed project or a new one.
   */
  public final void closeProject() {
    
    // A project whose path the main frame reports through hasPath is not closed; an error shows
    // instead.
    if (FileIndex.mainFrame.hasPath(currentFile.getPath())) {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-3266269048455730447L, -3904236491232986850L, 110075209589289692L, -7295279681564172225L, -3615038160445969046L, 8410718429931517678L, -5657630810494540416L, 3828283965174450898L, -5815160337416359378L}).toString()), Language.get(new ObfuscatedString(new long[] {-2922624065245945876L, -8560664607851832996L}).toString()), JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    int n;
    Object options[] = null;
    String filepath = null;
    
    ArchiveFilter audioFilter = new ArchiveFilter();
    ImageFilter imageFilter = new ImageFilter();
    
    // find another project to show after closing
    int newProject = 0;
    // The loop stops at the first filter-accepted entry whose working file differs from the
    // current one. When there is none, newProject ends equal to the entry count and a new project
    // is made below.
    for (newProject = 0; newProject < FileIndex.entries.size(); newProject++) {
      if (audioFilter.accept(FileIndex.get(newProject).file) ||
          imageFilter.accept(FileIndex.get(newProject).file)) {
        if (!FileIndex.get(newProject).file.getPath().equals(currentFile.getPath())) {break;}
      }
    }
    
    SynthManager.instrumentKind = (byte) 2;
    // get the file we are closing
    int fileindex = FileIndex.indexOf(currentFile);
    // A current file not listed in FileIndex is only logged, and nothing is closed.
    if (fileindex < 0) {
      Debug.print(new ObfuscatedString(new long[] {1235278276622038631L, -2068475528502069062L, -9029404344691572838L, -7842611034091369389L, -436664957923811723L, -8181027876900202760L, -730096297507892528L, 8771687445982696210L, 6778181973567357410L}).toString());
      return;
    }
    // ask to save unsaved changes
    if (!FileIndex.get(fileindex).isSaved()) {
      if (FileIndex.get(fileindex).savedFile != null) {
        options = new Object[] {Language.get(new ObfuscatedString(new long[] {-4989469811015783088L, -7128003204408999318L}).toString()), Language.get(new ObfuscatedString(new long[] {1246646673693606688L, 3778808269200096097L}).toString()), Language.get(new ObfuscatedString(new long[] {-418758752139280263L, 1356599392383557378L}).toString()), Language.get(new ObfuscatedString(new long[] {3501109599864015571L, -4452381290799601690L}).toString())};
        filepath = Language.get(new ObfuscatedString(new long[] {-4989469811015783088L, -7128003204408999318L}).toString()) + " ";
        filepath += FileIndex.get(fileindex).savedFile.getName();
        filepath += "?";
        n = OptionPane.showOptionDialog(filepath, Language.get(new ObfuscatedString(new long[] {4142461285920384595L, -626918604386926930L}).toString()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
      }
      else {
        options = new Object[] {Language.get(new ObfuscatedString(new long[] {1246646673693606688L, 3778808269200096097L}).toString()), Language.get(new ObfuscatedString(new long[] {-418758752139280263L, 1356599392383557378L}).toString()), Language.get(new ObfuscatedString(new long[] {3501109599864015571L, -4452381290799601690L}).toString())};
        filepath = Language.get(new ObfuscatedString(new long[] {-4989469811015783088L, -7128003204408999318L}).toString()) + " ";
        filepath += FileIndex.get(fileindex).file.getName();
        filepath += "?";
        n = OptionPane.showOptionDialog(filepath, Language.get(new ObfuscatedString(new long[] {4142461285920384595L, -626918604386926930L}).toString()), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Without a saved file the save choice is absent, so adding 1 gives the four-choice
        // meanings: the first of three becomes 1, save as.
        if (n >= 0) {n = n + 1;}
      }
      
      // Choice 2 goes on closing without saving. Choice 3, or closing the question, aborts, and
      // the project stays open.
      if (n == 0) {if (!save(false)) {return;}}
      else if (n == 1) {if (!saveAs()) {return;}}
      else if (n == 3 || n == JOptionPane.CLOSED_OPTION) {return;}
    }
    
    // The undo history of the closed file is reset before the project is cleared.
    int undoFileIndex = FileIndex.indexOf(currentFile);
    if (undoFileIndex >= 0) {Undo.initialize(FileIndex.get(undoFileIndex).undoId);}
    
    clearProject();
    
    // show the next project or a new one
    if (newProject >= 0 && newProject < FileIndex.entries.size()) {
      // The next project's working file is read directly; a failed read shows an error, but the
      // close goes on.
      currentFile = FileIndex.get(newProject).file;
      
      boolean loaded;
      
      try (
          FileInputStream fis = new FileInputStream(currentFile);
          UndoInputStream is = new UndoInputStream(fis)
      ) {
        loaded = read2(is);
      }
      catch (IOException ioe) {
        loaded = false;
        Debug.print(new ObfuscatedString(new long[] {1437646753120218062L, -951387614736149976L, 5975551275102756072L, -43767056246964079L, -7535996082915210093L}).toString() + ioe);
      }
      if (!loaded) {OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {1664781927601037982L, 4939205103296393676L, -3424294061013889759L, 2533916902416098062L}).toString()) + " " + (this.currentFile != null ? this.currentFile.getName() : " "), Language.get(new ObfuscatedString(new long[] {-1802037756903115617L, 6029739308723469790L}).toString()), JOptionPane.ERROR_MESSAGE);}
    }
    else {
      newProject();
    }
    
    // delete the working file of the closed project
    boolean deleteoldfile = false;
    // The closed entry's paths are taken before it is removed from FileIndex. Its working file is
    // deleted when it has no saved file or differs from it, so a saved file is not deleted here. A
    // failed delete shows one error.
    File charlie = new File(FileIndex.get(fileindex).file.getPath());
    File oldfilepath = FileIndex.get(fileindex).savedFile;
    FileIndex.remove(charlie);
    if (oldfilepath == null) {
      if (charlie.exists()) {if (!DeleteFile.deleteFile(charlie, false)) {deleteoldfile = true;}}
    }
    else {
      if (!charlie.getPath().equals(oldfilepath.getPath())) {
        if (charlie.exists()) {if (!DeleteFile.deleteFile(charlie, false)) {deleteoldfile = true;}}
      }
    }
    if (deleteoldfile) {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-3657366927663907012L, 5461454612341311460L, -2385656190301036682L, -6431246664913579394L, 924987327390240254L, 1854390594639937817L}).toString()), Language.get(new ObfuscatedString(new long[] {-3670117742435092212L, 1794887765615314182L}).toString()), JOptionPane.ERROR_MESSAGE);
    }
    
    // update the window
    owner.setValues(title, currentFile);
    workspace.revalidate();
    workspace.repaint();
  }
  
  
  /**
   * Stores undo only when undoable is true and the file is listed. It then toggles the header
   * button, applies the new state to the track list, copies it to the menu item, selects the track
   * and writes the project. The menu item is first set to the state before the toggle.
   */
  private void toggleMute(int trackIndex, boolean undoable) {
    
    toolBar.muteItem.setState(workspace.rowPanel.getRow(trackIndex).firstPressed);
    int fileindex = -1;
    if (undoable) {
      if (FileIndex.contains(currentFile)) {
        if ((fileindex = FileIndex.indexOf(currentFile)) >= 0) {
          // record the original values
          Object[] UndoDo = new Object[2 + getTrack(trackIndex).tracks.size()];
          // The undo entry holds the header control, the track's channel (which keeps the mute)
          // and every clip of the track, all before the toggle.
          UndoDo[0] = workspace.rowPanel.getRow(trackIndex);
          UndoDo[1] = project.getTrack(trackIndex);
          for (int q = 0; q < getTrack(trackIndex).tracks.size(); q++) {UndoDo[q + 2] = getTrack(trackIndex).getTrack(q);}
          Undo.storeUndo(UndoDo, Language.get(new ObfuscatedString(new long[] {5806374329272559359L, -1611450241409265386L, 5270749731711237248L}).toString()), (byte) 2, (FileIndex.get(fileindex)).undoId, null);
        }
      }
    }
    workspace.rowPanel.getRow(trackIndex).toggleFirstButton();
    workspace.trackList.setTrackMute(trackIndex, workspace.rowPanel.getRow(trackIndex).firstPressed);
    toolBar.muteItem.setState(workspace.rowPanel.getRow(trackIndex).firstPressed);
    selectTrack(trackIndex);
    cancel();
  }
  
  
  /**
   * Same steps as toggleMute, applied to the solo button, the track list's solo and the solo menu
   * item.
   */
  private void toggleSolo(int trackIndex, boolean undoable) {
    
    toolBar.soloItem.setState(workspace.rowPanel.getRow(trackIndex).secondPressed);
    // check if an undo needs recorded
    int fileindex = -1;
    if (undoable) {
      if (FileIndex.contains(currentFile)) {
        if ((fileindex = FileIndex.indexOf(currentFile)) >= 0) {
          Object[] UndoDo = new Object[1];
          // ChannelUndo captures the track's state before the solo toggle.
          UndoDo[0] = new ChannelUndo(this, trackIndex);
          Undo.storeUndo(UndoDo, Language.get(new ObfuscatedString(new long[] {7260041114809712788L, -1138573348874382440L, 1026296467496167584L}).toString()), (byte) 2, (FileIndex.get(fileindex)).undoId, null);
        }
      }
    }
    workspace.rowPanel.getRow(trackIndex).toggleSecondButton();
    workspace.trackList.setTrackSolo(trackIndex, workspace.rowPanel.getRow(trackIndex).secondPressed);
    toolBar.soloItem.setState(workspace.rowPanel.getRow(trackIndex).secondPressed);
    selectTrack(trackIndex);
    cancel();
  }
  
  /**
   * Replaces the title that later setValues calls pass to the owner.
   */
  @Override
  public final void setMessage(String filename) {
    this.title = filename;
  }
  
  @Override
  public final String getMessage2() {return title;}
  
  /**
   * Stores the value unchanged; getProgress returns it.
   */
  @Override
  public final void setProgress(int logsize) {
    this.level = logsize;
  }
  
  @Override
  public final int getProgress() {return level;}
  
  /**
   * Updates the colors from the look and feel.
   */
  public final void updateColors() {
    // Applies the current look and feel colors again to the drag panel, the header panel and every
    // row, the track display, the ruler cells and the edit strip, then refreshes the engine
    // panels.
    dragHandler.applyLookAndFeel();
    PageListPanel tp = workspace.rowPanel;
    tp.setBackground(LAF.BACKGROUNDACCENT);
    tp.scrollPane.setBackground(LAF.BACKGROUNDACCENT);
    tp.topHeader.setBackground(LAF.BACKGROUNDACCENT);
    tp.topLabel.setForeground(LAF.FOREGROUND);
    tp.bottomHeader.setBackground(LAF.BACKGROUNDACCENT);
    tp.bottomLabel.setForeground(LAF.FOREGROUND);
    tp.footer.setBackground(LAF.BACKGROUNDACCENT);
    for (int q = 0; q < tp.rows.length; q++) {
      tp.rows[q].setBackground(LAF.BACKGROUNDACCENT);
      tp.rows[q].nameField.setBackground(LAF.BACKGROUNDTEXTFIELD);
      tp.rows[q].nameField.setForeground(LAF.FOREGROUND);
      tp.rows[q].firstKnob.setBackground(LAF.BACKGROUNDACCENT);
      tp.rows[q].firstKnob.getKnob().setBackground(LAF.BACKGROUNDACCENT);
      tp.rows[q].firstKnob.getTextField().setBackground(LAF.BACKGROUNDTEXTFIELD);
      tp.rows[q].firstKnob.getTextField().setForeground(LAF.FOREGROUND);
      tp.rows[q].secondKnob.setBackground(LAF.BACKGROUNDACCENT);
      tp.rows[q].secondKnob.getKnob().setBackground(LAF.BACKGROUNDACCENT);
      tp.rows[q].secondKnob.getTextField().setBackground(LAF.BACKGROUNDTEXTFIELD);
      tp.rows[q].secondKnob.getTextField().setForeground(LAF.FOREGROUND);
      tp.rows[q].indicator.setBackground(LAF.BACKGROUNDACCENT);
      ((JButton) tp.rows[q].indicator.leftButton).setBackground(LevelMeterPanel.dimColor);
      tp.rows[q].indicator.leftButton.setPressedBackground(LevelMeterPanel.peakColor);
      ((JButton) tp.rows[q].indicator.rightButton).setBackground(LevelMeterPanel.dimColor);
      tp.rows[q].indicator.rightButton.setPressedBackground(LevelMeterPanel.peakColor);
      
      // Look and feel types 1 and 4 use the row's own button colors; every other type uses the
      // shared ColorButton colors.
      if (LAF.LAF_TYPE != 1 && LAF.LAF_TYPE != 4) {
        tp.rows[q].firstButton.setPressedBackground(ColorButton.PRESSEDBACKGROUND);
        tp.rows[q].firstButton.setUnpressedBackground(ColorButton.UNPRESSEDBACKGROUND);
        tp.rows[q].secondButton.setPressedBackground(ColorButton.PRESSEDBACKGROUND);
        tp.rows[q].secondButton.setUnpressedBackground(ColorButton.UNPRESSEDBACKGROUND);
      }
      else {
        tp.rows[q].firstButton.setUnpressedBackground(PageRow.FIRST_UNPRESSED);
        tp.rows[q].firstButton.setPressedBackground(PageRow.FIRST_PRESSED);
        tp.rows[q].secondButton.setUnpressedBackground(PageRow.SECOND_UNPRESSED);
        tp.rows[q].secondButton.setPressedBackground(PageRow.SECOND_PRESSED);
      }
      tp.rows[q].firstButton.setPressed(tp.rows[q].firstButton.getPressed());
      tp.rows[q].secondButton.setPressed(tp.rows[q].secondButton.getPressed());
    }
    
    TrackScroller wp = workspace.trackList;
    wp.setBackground(LAF.BACKGROUNDACCENT);
    wp.scrollPane.setBackground(TrackPanel2.backgroundColor);
    
    ScrollTracker rr = wp.tracker;
    rr.setBackground(LAF.BACKGROUNDACCENT);
    for (int q = 0; q < rr.cells.size(); q++) {
      ((TrackCell) (rr.cells.get(q))).setBackground(LAF.BACKGROUNDACCENT);
    }
    wp.editStrip.setBackground(LAF.BACKGROUNDACCENT);
    engine.refresh();
  }
  
  /**
   * Returns the track panel at index i, the same object getTrack returns.
   */
  public final Object getItem(int i) {
    return getTrack(i);
  }
  
}
