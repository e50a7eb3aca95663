package unnamed;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Timer;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public final class AutomationEditor extends ControlState implements PanelListener, AutomationListener, TaskHost, ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, Refresher {
   private static int VISIBLE_ROWS = 10;
   ChannelRack channelPanel;
   TrackPanel4 arrangement;
   MainMenuBar3 controlPanel;
   ViewerPopupMenu chainPanel;
   private JMenuItem disableAutomationItem;
   AudioEngine2 project = new AudioEngine2(SynthManager.refreshRateMs, this, false);
   private int selectedIndex;
   transient String pendingName;
   transient boolean dirty;
   private transient boolean busy;

   /**
    * Prepares and starts playback: disables controls in realtime effect dialogs, waits for the
    * arrangement's threads, then starts the transport and the 100 ms poll timer. A cancelled
    * progress dialog or a failed start ends in stopPlayback.
    */
   void startPlayback2(ExportProgressDialog progress) {
      for (int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         int effectIndex;
         // The effect index is range-checked against SynthManager.refreshRateMs, which addTrack
         // and removeTrack keep equal to the track count, before project.getTrack is called.
         if (((DialogEntry)SynthManager.windows.get(entry)).dialog.getClass() == EffectEditDialog.class && (effectIndex = ((EffectEditDialog)((DialogEntry)SynthManager.windows.get(entry)).dialog).effectIndex) >= 0 && effectIndex < SynthManager.refreshRateMs && project.getTrack(effectIndex).realtime) {
            ((EffectEditDialog)((DialogEntry)SynthManager.windows.get(entry)).dialog).setControlsEnabled(false);
         }
      }

      try {
         // Joins active threads one at a time until none are alive, so the transport never starts
         // while one is still running.
         while(arrangement.hasAliveThreads()) {
            arrangement.getActiveThread().join();
         }
      } catch (InterruptedException e) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), 0);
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
      channelPanel.reset();
      controlPanel.setSessionState(true, false);
      project.setStartPosition(arrangement.selectionStart);
      double end = arrangement.selectionEnd;
      // An empty selection (start equals end) means play the whole project, from 0 to the end of
      // the longest track.
      if (arrangement.selectionEnd == arrangement.selectionStart) {
         project.setStartPosition(0.0D);
         end = project.getMaxTrackLength();
      }

      // Without a usable selection, play up to the right edge of the visible area
      if (end <= arrangement.selectionStart) {
         Rectangle visibleRect = arrangement.trackArea.getVisibleRect();
         // Converts the right edge from pixels to seconds. For example, x 200 plus width 800 at
         // 100 pixels per second gives 10 seconds.
         end = (visibleRect.x + visibleRect.width) / ProfileStore.primaryRate.pixelsPerSecond;
      }

      if (!project.startTransport(end, true, true, false, ProfileStore.primaryRate.pixelsPerSecond)) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{250085153411565277L, -8073240123441199462L, -7610293751086220653L, 8903361222518377988L, -4136162649203391306L, 5393461447602821113L}).toString()), Language.get(new ObfuscatedString(new long[]{9198925287572774877L, 3877931064500946326L}).toString()), 0);
         stopPlayback(true);
         return;
      }

      super.engine.thirdPanel.start();
      // The timer is created only once. Later starts reuse the running poll task, which fires
      // immediately and then every 100 ms.
      if (pollTimer == null) {
         pollTimer = new Timer();
         pollTimer.scheduleAtFixedRate(new PollTask(this), 0L, 100L);
      }

   }

   private void rewindToStart() {
      project.restart();
      // While the transport is playing, the start position is left as restart set it.
      if (!project.playing) {
         project.setStartPosition(0.0D);
      }

      this.update(0.0D);
      arrangement.rewindPlayhead();
      this.updateAutomationTiming();
   }

   /**
    * Records into new clips on every track whose chain.muted flag is set. A positive cursor
    * position first shows a modal countdown that can cancel the recording.
    */
   void exportProject(ExportProgressDialog progress) {
      for (int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         // Every effect dialog is disabled when the selected track is realtime. The dialog's own
         // effect index is not checked here.
         if (((DialogEntry)SynthManager.windows.get(entry)).dialog.getClass() == EffectEditDialog.class && project.getTrack(arrangement.selectedTrack).realtime) {
            ((EffectEditDialog)((DialogEntry)SynthManager.windows.get(entry)).dialog).setControlsEnabled(false);
         }
      }

      try {
         while(arrangement.hasAliveThreads()) {
            arrangement.getActiveThread().join();
         }
      } catch (InterruptedException e) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), 0);
         // Interruption and cancellation return before any transport or panel state has changed,
         // so there is nothing to stop.
         return;
      }

      if (progress != null) {
         if (progress.cancelled) {
            return;
         }

         progress.dispose();
      }

      if (AppSettings.getCursorPos() > 0) {
         CountdownDialog countdown;
         (countdown = new CountdownDialog(AppSettings.getCursorPos(), SynthManager.mainWindow)).setLocationRelativeTo(countdown.getOwner());
         countdown.setModal(true);
         countdown.setVisible(true);
         if (!countdown.confirmed) {
            return;
         }
      }

      super.engine.firstPanel.startRecording();
      super.engine.thirdPanel.start();
      super.engine.secondPanel.disableControls();
      controlPanel.enterRecordMode();
      channelPanel.reset();
      String folder;
      // New clips go next to the current project file, or into the project path when no file has
      // been saved.
      if (FileIndex.current.getFile() != null) {
         folder = FileIndex.current.getFile().getParent();
      } else {
         folder = AppSettings.getProjectPath();
      }

      for(int track = 0; track < SynthManager.refreshRateMs; ++track) {
         if (this.getTrackData(track).chain.muted) {
            // Tracks with sideSettings get a MIDI clip with two record targets. All other tracks
            // get a single audio file.
            if (project.getTrack(track).sideSettings != null) {
               MidiAudioItem midiClip = arrangement.addMidiClip(project.format, track, channelPanel.getStrip(track).valueField.getText(), folder, busy);
               WaveformPanel clip = midiClip;
               midiClip.addMouseListener(this);
               project.setRecordTargets(clip.getTarget(), clip.getAudioFile(), track);
            } else {
               DeviceInfo settings = project.getTrack(track).settings;
               AudioFormat projectFormat = project.format;
               AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
               // frame size in bytes for the project's sample size
               int frameSize = projectFormat.getChannels();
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
               // A positive bitDepthMode makes the clip mono, otherwise stereo. Both are
               // little-endian, with the frame rate equal to the sample rate.
               if (settings.bitDepthMode > 0) {
                  format = new AudioFormat(encoding, projectFormat.getSampleRate(), projectFormat.getSampleSizeInBits(), 1, frameSize, projectFormat.getSampleRate(), false);
               } else {
                  format = new AudioFormat(encoding, projectFormat.getSampleRate(), projectFormat.getSampleSizeInBits(), 2, frameSize, projectFormat.getSampleRate(), false);
               }

               WaveformPanel clip;
               (clip = arrangement.addAudioClip(format, settings.bitDepthMode, track, channelPanel.getStrip(track).valueField.getText(), folder, busy)).addMouseListener(this);
               AudioFile audioFile = clip.getAudioFile();
               project.setRecordTarget(audioFile, track);
            }
         }
      }

      // recordEnabled must be set before startTransport so the transport writes to the record
      // targets set above.
      project.recordEnabled = true;
      if (!project.startTransport(0.0D, false, false, false, ProfileStore.primaryRate.pixelsPerSecond)) {
         this.stopPlayback(true);
      } else {
         if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.scheduleAtFixedRate(new PollTask(this), 0L, 100L);
         }

      }
   }

   /**
    * Renders the mix up to the current playhead through a SaveFileTask in a modal progress dialog.
    * The output folder is the project file's folder, or AppSettings.workDir if there is no file.
    */
   public final void bounceMix(ExportProgressDialog progress) {
      try {
         while(arrangement.hasAliveThreads()) {
            arrangement.getActiveThread().join();
         }
      } catch (InterruptedException e) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), 0);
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

      String folder = AppSettings.workDir;
      if (FileIndex.current.getFile() != null) {
         folder = FileIndex.current.getFile().getParent();
      }

      double playhead = arrangement.getPlayhead();
      // The playhead position sets the project length, which caps the rendered output.
      this.project.lengthSeconds = playhead;
      SaveFileTask task;
      (task = new SaveFileTask(this)).fileName = folder;
      ProgressDialog dialog = new ProgressDialog(task, SynthManager.mainWindow);
      task.progressDialog = dialog;
      dialog.setLocationRelativeTo(dialog.getOwner());
      dialog.setModal(true);
      dialog.setTitle(Language.get((new ObfuscatedString(new long[]{3575072164881774957L, 4898058666758647608L})).toString()) + (new ObfuscatedString(new long[]{-233512007861820743L, -9097653815282410137L})).toString());
      dialog.setMessage(Language.get((new ObfuscatedString(new long[]{6258156569689174872L, -222363376729564335L})).toString()));
      // Blocks here because the dialog is modal.
      dialog.setVisible(true);
   }

   /**
    * The import always runs on the event dispatch thread. Off that thread, this returns before the
    * import has run.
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
    * Inserts a track at index in the project, arrangement and channel strip, in that order. It
    * then attaches this editor to the new track's automations and refreshes the open automation
    * windows.
    */
   public final void addTrack(int index, boolean flag, boolean storeUndo) {
      if (!this.confirmProceed()) {
         return;
      }

      if (storeUndo) {
         Undo.storeUndo(new Object[]{new SetIntUndo(this, index)}, Language.get(new ObfuscatedString(new long[]{-4453006902751448661L, 8566315717765824846L, 2948008736480582540L}).toString()), (byte)0, 0, null);
      }

      project.addTrack(index, flag);
      arrangement.insertTrack(index);
      channelPanel.insertStrip(index, flag, this, this, this);
      // The count is raised only after all three views hold the new track, so every loop bounded
      // by the count finds it.
      ++SynthManager.refreshRateMs;
      arrangement.getTrack(index).addMouseListener(this);
      arrangement.getTrack(index).header.addMouseListener(this);
      // Automation slots 0 and 1 can be null and are skipped.
      if (project.getTrack(index).getAutomation(0) != null) {
         project.getTrack(index).getAutomation(0).addAutomationListener(this);
      }

      if (project.getTrack(index).getAutomation(1) != null) {
         project.getTrack(index).getAutomation(1).addAutomationListener(this);
      }

      // Effect automations must get this listener too, or their changes would not reach the
      // editor.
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

      for(int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         if (((DialogEntry)SynthManager.windows.get(entry)).dialog instanceof AutomationWindow) {
            AutomationWindow window = (AutomationWindow)((DialogEntry)SynthManager.windows.get(entry)).dialog;
            // Each automation window gets a full, rebuilt list of names, because every index after
            // the insert has shifted.
            String[] names = new String[SynthManager.refreshRateMs];

            for(int track = 0; track < SynthManager.refreshRateMs; ++track) {
               names[track] = channelPanel.getStrip(track).valueText;
            }

            KnobListener[] knobListeners = new KnobListener[]{channelPanel};
            FocusListener[] focusListeners = new FocusListener[]{this, channelPanel};
            ActionListener[] actionListeners = new ActionListener[]{this};
            window.setTracks(names, knobListeners, focusListeners, actionListeners);
         }
      }

      SynthManager.secondaryWindow.refresh(false, null);
      arrangement.revalidate();
      arrangement.repaint();
      channelPanel.revalidate();
      channelPanel.repaint();
   }

   public final void removeTrack(int index, boolean storeUndo) {
      if (!this.confirmProceed()) {
         return;
      }

      // The last remaining track is never removed.
      if (SynthManager.refreshRateMs <= 1) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-255369114529232294L, 712496414199025150L, 6385672451777971624L, 2488568470664222684L, -4255046888130614915L}).toString()), Language.get(new ObfuscatedString(new long[]{-8924326689826038149L, -8289947048232116640L}).toString()), 0);
         return;
      }

      // Ask before removing a track that another track's effect uses as its sidechain source
      boolean found = false;
      // Only the first effect that uses this track as a sidechain source triggers the prompt. The
      // found flag stops both loops.
      for(int track = 0; track < SynthManager.refreshRateMs && !found; ++track) {
         for(int effect = 0; effect < project.getTrack(track).getEffects().size() && !found; ++effect) {
            if (((EffectPairUndo)project.getTrack(track).getEffects().get(effect)).getVariant() == index && ((EffectPairUndo)project.getTrack(track).getEffects().get(effect)).getCurrentEffect().allowsSideChaining()) {
               found = true;
               Object[] options = new Object[]{Language.get((new ObfuscatedString(new long[]{6532372001199128515L, -8631888292037574554L})).toString()), Language.get((new ObfuscatedString(new long[]{-418758752139280263L, 1356599392383557378L})).toString())};
               int choice;
               if ((choice = OptionPane.showOptionDialog(Language.get((new ObfuscatedString(new long[]{1951246847911123567L, -4080926631437953595L, 7147989171898147379L, -4765798160841173543L, 692995868218962367L, -4732745482515098926L, 8864104921794379023L})).toString()) + " (" + channelPanel.getStrip(track).valueText + "). " + Language.get((new ObfuscatedString(new long[]{4270632488685329880L, -7946573372373524809L, 2974167050891940389L, 3937051009096424261L})).toString()), Language.get((new ObfuscatedString(new long[]{-7781899844021074966L, -3232764727880621572L})).toString()), 0, 3, null, options, options[0])) == 1) {
                  return;
               }

               // Closing the dialog returns something other than 0 or 1, which also cancels the
               // removal.
               if (choice != 0) {
                  return;
               }
            }
         }
      }

      if (storeUndo) {
         // The undo state is captured before clearChain and removal, while the track's contents
         // are still in place.
         boolean hasSidechain = project.getTrack(index).sidechain != null;
         NamedClipUndoState undoState = new NamedClipUndoState(this, hasSidechain, channelPanel.getStrip(index).valueText);
         undoState.load(index);
         Undo.storeUndo(new Object[]{undoState}, Language.get((new ObfuscatedString(new long[]{6958758722208218753L, -422570189967848898L, 885430214309808938L, 8445985721373962703L})).toString()), (byte)0, 0, null);
      }

      this.clearChain(index);
      project.removeTrack(index);
      arrangement.removeTrack(index);
      channelPanel.removeStrip(index);
      --SynthManager.refreshRateMs;
      if (arrangement.selectedTrack < SynthManager.refreshRateMs) {
         this.selectTrack(index);
      } else {
         this.selectTrack(SynthManager.refreshRateMs - 1);
      }

      for(int entry = 0; entry < SynthManager.windows.size(); ++entry) {
         if (((DialogEntry)SynthManager.windows.get(entry)).dialog instanceof AutomationWindow) {
            AutomationWindow window = (AutomationWindow)((DialogEntry)SynthManager.windows.get(entry)).dialog;
            String[] names = new String[SynthManager.refreshRateMs];

            for(int track = 0; track < SynthManager.refreshRateMs; ++track) {
               names[track] = channelPanel.getStrip(track).valueText;
            }

            KnobListener[] knobListeners = new KnobListener[]{channelPanel};
            FocusListener[] focusListeners = new FocusListener[]{this, channelPanel};
            ActionListener[] actionListeners = new ActionListener[]{this};
            window.setTracks(names, knobListeners, focusListeners, actionListeners);
         }
      }

      SynthManager.secondaryWindow.refresh(false, null);
      // Lays out the track area right away, because revalidate is deferred and the bounds read
      // below must reflect the removal.
      arrangement.trackArea.getLayout().layoutContainer(arrangement.trackArea);
      arrangement.revalidate();
      arrangement.repaint();
      channelPanel.revalidate();
      channelPanel.repaint();
      Rectangle visibleRect = arrangement.trackArea.getVisibleRect();

      // Scans from the bottom for the track that straddles the visible height and scrolls it into
      // view. With one track left, the loop does not run.
      for(int track = SynthManager.refreshRateMs - 2; track >= 0; --track) {
         if (arrangement.getTrack(track).getBounds().getY() < visibleRect.getHeight() && arrangement.getTrack(track + 1).getBounds().getY() >= visibleRect.getHeight()) {
            arrangement.getTrack(track).ensureVisible(true, true, true);
            return;
         }
      }

   }

   /**
    * Lets the user choose which tracks feed the selected track's sidechain and in what order. Only
    * tracks without a sidechain of their own can be picked, and the dialog sees them at compacted
    * positions.
    */
   private void reorderTracks() {
      EffectChain chain = this.project.getTrack(this.arrangement.selectedTrack);
      if (chain.sidechain == null) {
         OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{6868402713873548729L, -6448399695888511380L, 1081508967173340045L, -5075887694802787996L, -4449118167398125950L, -1138218742344152655L})).toString()), Language.get((new ObfuscatedString(new long[]{-8924326689826038149L, -8289947048232116640L})).toString()), 0);
      } else {
         ColorEntry order = new ColorEntry();
         Vector names = new Vector(0);
         int position = 0;

         for(int track = 0; track < SynthManager.refreshRateMs; ++track) {
            if (this.project.getTrack(track).sidechain == null) {
               names.add(this.channelPanel.getStrip(track).valueText);

               for(int entry = 0; entry < chain.sidechain.items.size(); ++entry) {
                  if (chain.sidechain.getTrackIndex(entry) == track) {
                     boolean enabled = chain.sidechain.isEnabled(entry);
                     order.add(position, enabled, order.items.size());
                     break;
                  }
               }

               // The position counts only listed tracks. For example, if track 1 has a sidechain,
               // tracks 0, 2 and 3 appear at positions 0, 1 and 2.
               ++position;
            }
         }

         EffectOrderDialog dialog;
         (dialog = new EffectOrderDialog(order, names, SynthManager.mainWindow)).setLocationRelativeTo(dialog.getOwner());
         dialog.setModal(true);
         dialog.setVisible(true);
         if (dialog.accepted) {
            // The old sidechain list is stored for undo before it is cleared and rebuilt.
            Undo.storeUndo(new Object[]{chain.sidechain}, Language.get((new ObfuscatedString(new long[]{-7610428667234993872L, 9031415166227002004L, 4270045462628821409L, 4941729665147150554L})).toString()), (byte)0, 0, null);
            chain.sidechain.clear();
            int skipped = 0;

            for(int track = 0; track < SynthManager.refreshRateMs; ++track) {
               if (this.project.getTrack(track).sidechain == null) {
                  for(int entry = 0; entry < dialog.activeIndices.items.size(); ++entry) {
                     // Subtracting the tracks skipped so far maps a compacted dialog position back
                     // to a real track. For example, track 3 with one skipped track matches
                     // position 2.
                     if (dialog.activeIndices.getTrackIndex(entry) == track - skipped) {
                        chain.sidechain.add(track, dialog.activeIndices.isEnabled(entry), chain.sidechain.items.size());
                        break;
                     }
                  }
               } else {
                  ++skipped;
               }
            }

            chain.setLength(this.project.getMaxTrackLength());
            this.arrangement.getTrack(this.arrangement.selectedTrack).revalidate();
            this.arrangement.getTrack(this.arrangement.selectedTrack).repaint();
            SynthManager.secondaryWindow.refresh(false, null);
         }
      }
   }
}
