package unnamed;

import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.version.Version;

import java.util.Objects;

/**
 * Reads a project from a stream into the main frame.
 * Success and failure of the read are reported through a flag.
 */

final class ProjectLoader implements Runnable
{

 /**
  * stream and progressDialog must be set before run(); run() copies them once.
  */
 private MainFrame frame;
 UndoInputStream stream;
 ProgressDialog progressDialog;
 boolean success;

 /**
  * Constructor.
  */

 ProjectLoader(MainFrame owner)
 {
  this.frame = Objects.requireNonNull(owner);
 }

 /**
  * Reads the version, the profiles and the parts of the main frame, then closes the progress dialog.
  */

 public final void run()
 {
  boolean ok;
  ProgressDialog progressDialog;
  UndoInputStream stream;
  MainFrame frame = this.frame;
  stream = this.stream;
  progressDialog = this.progressDialog;

  // Each part reads where the one before stopped. The first failure skips the rest and leaves
  // success false.
  if(!Version.read(stream))
   ok = false;
  else if(!ProfileStore.load(stream))
   ok = false;
  else if(!frame.project.load(stream, frame.currentFile, progressDialog))
   ok = false;
  else if(!frame.arrangement.read2(stream))
   ok = false;
  else if(!frame.cacheView.read2(stream))
   ok = false;
  else if(!frame.listPanel.read2(stream))
   ok = false;
  else
  {
   // remove items that have a file path but no file
   for(int i = 0; i < SynthManager.trackCount; i++)
   {
    AutomationEditor project;
    AutomationLane track;
    String s;

    track = (project = frame.project).arrangement.getTrack(i);
    for(int j = track.clips.size() - 1; j >= 0; j--)
    {
     if((s = track.getClip(j).getFile().getPath()) != null && s.length() > 0 && track.getClip(j).getState() == null)
      track.removeClip(track.getClip(j));
    }
   }

   ok = true;
  }

  // success is set before the progress dialog is disposed. The dialog is disposed on failure as
  // well.
  this.success = ok;

  progressDialog.dispose();
 }
}
