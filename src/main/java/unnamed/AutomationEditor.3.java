package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationEvent;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.util.Timer;

/**
 * Keeps the arrangement's automation lanes, the channel strips' automation buttons and the
 * engine's playback start and stop in step.
 */
public final class AutomationEditor extends ControlState implements PanelListener, AutomationListener, TaskHost, ActionListener, ComponentListener,
  FocusListener, MouseListener, WindowListener, Refresher
{
  private static int VISIBLE_ROWS = 10;
  ChannelRack channelPanel;
  TrackPanel4 arrangement;
  MainMenuBar3 controlPanel;
  ViewerPopupMenu chainPanel;
  /**
   * The count passed here also bounds every per-track loop in this class.
   */
  AudioEngine2 project = new AudioEngine2(SynthManager.refreshRateMs, this, false);
  private int selectedIndex;
  /**
   * While set, each automation activation is stored as an undo step.
   */
  transient boolean dirty;
  private transient boolean busy;
  public final void automationActivated(AutomationEvent automationevent)
  {
    // i counts the automations of the matching track up to the one that raised the event
    int i = -1;
    int j = -1;
    Automation automation = null;
    boolean flag = false;
    // The search stops at the first track that holds the source. Within a track it checks
    // automation 0, then automation 1, then each effect's automations.
    for(int k = 0; k < SynthManager.refreshRateMs && !flag; k++)
    {
      i = -1;
      // The flat position scheme is 0 for track automation 0, 1 for track automation 1, and then
      // each effect's automations in chain order. Null and inactive slots are counted too, so this
      // is not the combo box index.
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

    // When the source belongs to no track, nothing changes and no undo entry is stored.
    if(automation == null)
    return;
    // The undo entry is stored before the envelope is touched, and only while dirty is set. It
    // records the track index j.
    if(dirty)
    {
      AutomationUndo automationundo = new AutomationUndo(this);
      automationundo.automation = automation;
      Undo.storeUndo(new Object[] {automationundo}, Language.get(new ObfuscatedString(new long[]{-4457662521104464536L, 2644481776020495681L, -5641846809600342690L}).toString()), (byte)0, 0, new int[] {
        j
      });
    }
    selectTrack(j);
    AutomationLane automationlane = getTrackData(j);
    Automation automation1 = automation;
    AutomationLane automationlane1 = automationlane;
    // An inactive automation hides the lane only if the lane currently shows that automation, so a
    // different visible automation stays on screen.
    if(automation1.getIsActive())
    {
      // Walks down to index 2 and drops point j1 whenever the point before it already lies at or
      // past the lane's end, so the first two points always stay. With points at x 0, 4, 8, 12 and
      // an end of 6, point 3 goes (8 >= 6) and point 2 stays (4 < 6). The trim is skipped entirely
      // while the end is 0.
      for(int j1 = automation1.size() - 1; j1 > 1; j1--)
        if(automation1.get(j1 - 1).getX() >= automationlane1.timing.getEnd() && automationlane1.timing.getEnd() > 0.0D)
          automationlane1.remove(j1);

      // The last remaining point is then pinned to the lane's end. In the example above, the point
      // at 8 moves to 6.
      if(automation1.size() > 0)
        automation1.get(automation1.size() - 1).setX((float)automationlane1.timing.getEnd());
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
    // The track's selected entry gets that flat position, not the index of the envelope or of the
    // combo entry.
    effectchain.selected = k1;


    channelPanel.getStrip(j).updateAutomations(project.getTrack(j), automation);
    SynthManager.secondaryWindow.update(false, null);
  }

  public final void automationRepaint(AutomationEvent automationevent)
  {
    for(int i = 0; i < SynthManager.refreshRateMs; i++)
    {
      AutomationLane automationlane;
      Envelope envelope;
      // Only the first lane whose envelope shows the source is repainted. Later lanes showing the
      // same automation are not touched.
      if(automationevent.getSource() == (envelope = (automationlane = arrangement.getTrack(i)).envelope).automation)
      {
        AutomationLane automationlane1;
        (automationlane1 = arrangement.getTrack(i)).envelope.revalidate();
        AutomationLane automationlane2;
        (automationlane2 = arrangement.getTrack(i)).envelope.repaint();
        return;
      }
    }

  }

  private void refreshToggleLabels(int i) {
    EffectChain track = project.getTrack(i);
    EffectPanel strip;
    int j = (strip = channelPanel.getStrip(i)).automationCombo.getSelectedIndex();
    // With no selection the button texts are left as they are.
    if(j < 0)
      return;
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
    if(automation == null)
      return;
    AutomationLane automationlane;
    Envelope envelope;
    AutomationLane automationlane1;
    // Only a visible lane that shows this same automation gets the texts toggleAutomation sets
    // when a lane becomes visible. Every other case gets the texts it sets when a lane is hidden.
    if((envelope = (automationlane = arrangement.getTrack(i)).envelope).automation == automation && (automationlane1 = arrangement.getTrack(i)).envelope.isVisible())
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
    int j = -1;
    EffectPanel strip;
    int k = (strip = channelPanel.getStrip(i)).automationCombo.getSelectedIndex();
    int l = -1;
    Automation automation = null;
    // l counts every slot, null or inactive included, and stops at the match. That makes l the
    // position among all automations, while j counts only the active ones that the combo box
    // shows.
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

    // No active automation matched k, either because nothing is selected (k is -1 and j never
    // equals it) or because k is past the last active one. The lane's current automation is then
    // toggled instead, and nothing changes if the lane has none.
    if(automation == null)
    {
      AutomationLane automationlane;
      Envelope envelope;
      if((envelope = (automationlane = arrangement.getTrack(i)).envelope).automation == null)
      {
        return;
      }
      AutomationLane automationlane1;
      boolean flag = (automationlane1 = arrangement.getTrack(i)).envelope.isVisible();
      AutomationLane automationlane2;
      (automationlane2 = arrangement.getTrack(i)).envelope.setVisible(!flag);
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
    AutomationLane automationlane3;
    Envelope envelope1;
    // Choosing the automation the lane already shows flips its visibility. Choosing a different
    // one switches the lane to it and always shows it.
    if((envelope1 = (automationlane3 = arrangement.getTrack(i)).envelope).automation == automation)
    {
      AutomationLane automationlane4;
      boolean flag1 = (automationlane4 = arrangement.getTrack(i)).envelope.isVisible();
      AutomationLane automationlane5;
      (automationlane5 = arrangement.getTrack(i)).envelope.setVisible(!flag1);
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
    AutomationLane automationlane6;
    Envelope envelope2 = (automationlane6 = arrangement.getTrack(i)).envelope;
    Automation automation1 = automation;
    Envelope envelope3 = envelope2;
    envelope2.automation = automation1;
    AutomationLane automationlane7;
    (automationlane7 = arrangement.getTrack(i)).envelope.setVisible(true);
    AutomationLane automationlane8;
    (automationlane8 = arrangement.getTrack(i)).envelope.revalidate();
    AutomationLane automationlane9;
    (automationlane9 = arrangement.getTrack(i)).envelope.repaint();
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
    if(arrangement.hasAliveThreads())
    {
      ExportProgressDialog exportprogressdialog;
      exportprogressdialog = new ExportProgressDialog(this, action);
      exportprogressdialog.setLocationRelativeTo(arrangement);
      exportprogressdialog.setVisible(true);
      return;
    }
    for(int i = 0; i < SynthManager.refreshRateMs; i++)
    {
      EffectChain effectchain;
      if((effectchain = project.getTrack(i)).rendering && arrangement.hasAliveThreads())
      {
        ExportProgressDialog exportprogressdialog3;
        exportprogressdialog3 = new ExportProgressDialog(this, action);
        exportprogressdialog3.setLocationRelativeTo(arrangement);
        exportprogressdialog3.setVisible(true);
        return;
      }
    }

    // Action codes are 0 for startPlayback, 1 for startPlayback2, 2 for startPlaybackFromEnd, 3
    // for exportProject, 4 for bounceMix and 5 for exportProject2. Any other code only prints a
    // debug message. Null is passed because no progress dialog is shown on this path.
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

  void startPlayback(ExportProgressDialog exportprogressdialog){
    // Controls are disabled only in effect edit dialogs whose track index is within range and
    // whose track is realtime.
    for(int i = 0; i < SynthManager.windows.size(); i++)
      if(((DialogEntry)SynthManager.windows.get(i)).dialog.getClass() == EffectEditDialog.class)
      {
        EffectEditDialog effecteditdialog;
        int i1;
        EffectChain effectchain;
        if((i1 = (effecteditdialog = (EffectEditDialog)((DialogEntry)SynthManager.windows.get(i)).dialog).effectIndex) >= 0 && i1 < SynthManager.refreshRateMs && (effectchain = project.getTrack(i1)).realtime)
          ((EffectEditDialog)((DialogEntry)SynthManager.windows.get(i)).dialog).setControlsEnabled(false);
      }
    // Waits until every running render thread has finished
    try
    {
      for(; arrangement.hasAliveThreads(); arrangement.getActiveThread().join());
    }
    catch(InterruptedException interruptedexception1)
    {
      // An interrupted wait shows a message and stops playback with true instead of starting.
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), 0);
      stopPlayback(true);
      return;
    }
    // A cancelled progress dialog stops playback without starting it. Otherwise the dialog is
    // closed before playback starts.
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
    ControlPanel controlpanel;
    (controlpanel = super.engine).thirdPanel.refresh();
    TrackPanel4 trackpanel1 = arrangement;
    channelPanel.reset();
    ControlPanel controlpanel1;
    (controlpanel1 = super.engine).firstPanel.setActive(false, false);
    controlPanel.setSessionState(false, false);
    AudioEngine2 audioengine2 = project;
    TrackPanel4 trackpanel2;
    HistoryList historylist = (trackpanel2 = arrangement).historyList;
    TimeScale timescale1;
    if(!audioengine2.startPlayback(0.0D, false, false, false, (timescale1 = ProfileStore.primaryRate).factor))
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5907903641774625748L, -3264891481193160674L, 7539558303793777053L, 1399721905263795410L, 3982352038398922704L, 8534173152354351541L}).toString()), Language.get(new ObfuscatedString(new long[]{-3804873782370583765L, 801445880248821979L}).toString()), 0);
      stopPlayback(true);
      return;
    }
    // A timer that already exists is kept, so only one poll task runs at a time. This path polls
    // every 80 ms, while startPlaybackFromEnd polls every 100 ms.
    if(timer == null)
    {
      timer = new Timer();
      timer.scheduleAtFixedRate(new PollTask(this), 0L, 80L);
    }
  }

  public final void stopPlayback(boolean flag)
  {
    // The poll timer is cancelled first, so no further PollTask runs while the panels and tracks
    // are being reset.
    if(timer != null)
    {
      timer.cancel();
      timer = null;
    }
    ControlPanel controlpanel;
    (controlpanel = super.engine).thirdPanel.reset();
    ControlPanel controlpanel1;
    (controlpanel1 = super.engine).firstPanel.clear();
    ControlPanel controlpanel2;
    (controlpanel2 = super.engine).secondPanel.update();
    controlPanel.resetMenuStateEnabled();
    project.stopPlayback();
    AudioEngine2 audioengine2;
    arrangement.reloadTracks(flag, (audioengine2 = project).recordEnabled, busy);
    TrackPanel4 trackpanel1;
    AudioEngine2 audioengine3;
    (trackpanel1 = arrangement).playhead.setPosition((audioengine3 = project).startPosition);
    TrackPanel4 trackpanel2;
    TrackPanel4 trackpanel3;
    // A 10 by 10 area ending at the playhead is scrolled into view, with its left edge clamped at
    // 0. A playhead at 250 shows 240 to 250, and a playhead at 4 shows 0 to 10.
    Rectangle rectangle = new Rectangle(Math.max((trackpanel2 = arrangement).playhead.getPosition() - 10, 0), (trackpanel3 = arrangement).layeredPane.getVisibleRect().y, 10, 10);
    TrackPanel4 trackpanel4;
    (trackpanel4 = arrangement).layeredPane.scrollRectToVisible(rectangle);
    AudioEngine2 audioengine4;
    super.engine.setSpacing((audioengine4 = project).startPosition);
    channelPanel.refreshControls();
    SynthManager.mainFrame.setMode(0);
    AudioEngine2 audioengine5;
    (audioengine5 = project).masterBus.setLength(arrangement.getMaxLength());
    for(int i5 = 0; i5 < SynthManager.refreshRateMs; i5++)
      project.getTrack(i5).updateTimeEnd(arrangement.getMaxLength());
    // Every effect edit dialog is re-enabled here, including those that were never disabled.
    for(int i5 = 0; i5 < SynthManager.windows.size(); i5++)
      if(((DialogEntry)SynthManager.windows.get(i5)).dialog.getClass() == EffectEditDialog.class)
        ((EffectEditDialog)((DialogEntry)SynthManager.windows.get(i5)).dialog).setControlsEnabled(true);
  }

  void startPlaybackFromEnd(ExportProgressDialog exportprogressdialog){
    for(int i = 0; i < SynthManager.windows.size(); i++)
      if(((DialogEntry)SynthManager.windows.get(i)).dialog.getClass() == EffectEditDialog.class)
      {
        EffectEditDialog effecteditdialog;
        int i1;
        EffectChain effectchain;
        if((i1 = (effecteditdialog = (EffectEditDialog)((DialogEntry)SynthManager.windows.get(i)).dialog).effectIndex) >= 0 && i1 < SynthManager.refreshRateMs && (effectchain = project.getTrack(i1)).realtime)
          ((EffectEditDialog)((DialogEntry)SynthManager.windows.get(i)).dialog).setControlsEnabled(false);
      }
    // Waits until every running render thread has finished
    try
    {
      for(; arrangement.hasAliveThreads(); arrangement.getActiveThread().join());
    }
    catch(InterruptedException interruptedexception1)
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()), Language.get(new ObfuscatedString(new long[]{-6246192685825754159L, 995680250535982148L}).toString()), 0);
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
    ControlPanel controlpanel;
    (controlpanel = super.engine).firstPanel.setActive(false, true);
    TrackPanel4 trackpanel1 = arrangement;
    channelPanel.reset();
    controlPanel.setSessionState(false, true);
    // Starts from the right edge of the visible part of the arrangement
    TrackPanel4 trackpanel2;
    Rectangle visibleRect;
    TimeScale timescale;
    // The start time is the pixel at the right edge of the view divided by the rate factor. For
    // example, x 200 plus width 600 with a factor of 100 gives 8.0.
    double d = ((visibleRect = (trackpanel2 = arrangement).layeredPane.getVisibleRect()).x + visibleRect.width) / (timescale = ProfileStore.primaryRate).factor;
    AudioEngine2 audioengine2 = project;
    TrackPanel4 trackpanel4;
    HistoryList historylist = (trackpanel4 = arrangement).historyList;
    TimeScale timescale1;
    if(!audioengine2.startPlayback(d, true, false, false, (timescale1 = ProfileStore.primaryRate).factor))
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{250085153411565277L, -8073240123441199462L, -7610293751086220653L, 8903361222518377988L, -4136162649203391306L, 5393461447602821113L}).toString()), Language.get(new ObfuscatedString(new long[]{9198925287572774877L, 3877931064500946326L}).toString()), 0);
      stopPlayback(true);
      return;
    }
    ControlPanel controlpanel1;
    (controlpanel1 = super.engine).thirdPanel.refresh();
    if(timer == null)
    {
      timer = new Timer();
      timer.scheduleAtFixedRate(new PollTask(this), 0L, 100L);
    }
  }


}
