/*
 * Captures one track's mixer and clip state so an undo can rebuild it. load(lane) takes a snapshot
 * of trim, pan, three button flags, the arrangement clips, the effect chain, the preset selection
 * and a copy of the sidechain. save writes only the effect records. read re-adds the clips, reads
 * the effects back into their recorded positions and reapplies every captured value to the track,
 * the strip and the control panel. It ends by refreshing the channel names in open
 * AutomationWindows. close drops the captured arrays.
 */
package unnamed;

import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Objects;

public class ClipUndoState implements UndoInterface{
    
    /**
     * volume holds the track trim and pan the track pan; read applies both to the strip and to the
     * track.
     */
    private float volume, pan;
    /**
     * loopEnabled copies the track's muted field, punchEnabled its soloed field and muted its
     * frozen field; read uses each one only to switch the matching strip button on.
     */
    private boolean loopEnabled, punchEnabled, muted;
    /**
     * Index of the strip's preset combo at load time, handed back to setPresets once the effects
     * are restored.
     */
    private int selectedIndex;
    /**
     * Arrangement clips of the lane at load time, held by reference in list order.
     */
    private AppController[] envelopes;
    private PointCurve leftCache;
    private PointCurve rightCache;
    /**
     * Copy of the track's sidechain made by load; it stays null when the track had no sidechain.
     */
    private ColorEntry automation;
    /**
     * One EffectUndo per effect, each holding its lane and its position in the chain.
     */
    private EffectUndo[] nodes;
    private AutomationEditor project;
    /**
     * Lane given to load; read and the subclass use it as the target track.
     */
    public int trackIndex;
    
    public ClipUndoState(AutomationEditor proj) {
        Objects.requireNonNull(proj);
        
        project = proj;
    }
    
    /**
     * load must run before save or read, because only load creates the envelopes and nodes arrays
     * that they loop over.
     */
    public final void load(int lane) {
        this.trackIndex = lane;
        volume = project.project.getTrack(lane).getTrim();
        pan = project.project.getTrack(lane).getPan();
        loopEnabled = project.project.getTrack(lane).muted;
        punchEnabled = project.project.getTrack(lane).soloed;
        muted = project.project.getTrack(lane).frozen;
        // The array is sized from the clip count and filled in order, so envelopes[x] is clip x.
        envelopes = new AppController[project.arrangement.getTrack(lane).clips.size()];
        
        for (int x = 0; x < project.arrangement.getTrack(lane).clips.size(); x++) {
            envelopes[x] = project.arrangement.getTrack(lane).getClip(x);
        }
        
        nodes = new EffectUndo[project.project.getTrack(lane).getEffects().size()];
        
        for (int x = 0; x < project.project.getTrack(lane).getEffects().size(); x++) {
            // Each effect is cast to EffectPairUndo and recorded with its position x, so read can
            // insert it back at the same index.
            nodes[x] = new EffectUndo(lane, x, (EffectPairUndo)project.project.getTrack(lane).getEffects().get(x));
        }
        
        selectedIndex = project.channelPanel.getStrip(lane).presetCombo.getSelectedIndex();
        
        // The sidechain is copied only when present. Otherwise automation keeps its earlier value,
        // which is null on a new instance.
        if (project.project.getTrack(lane).sidechain != null) {
            automation = new ColorEntry();
            automation.copyFrom(project.project.getTrack(lane).sidechain);
        }
    }
    
    @Override
    public boolean save(WriteInterface session) {
        // Writes the effect records in chain order and stops with false at the first one that
        // fails. Clips and mixer values stay in memory and are not written.
        for (int x = 0; x < nodes.length; x++) {
            if (!nodes[x].save(session)) return false;
        }
        
        return true;
    }
    
    @Override
    public boolean read(ReadInterface session) {
            // Each clip is added to the arrangement, registered as an AudioEngine processor on the
            // track, and reloaded through loadAudio from its file path and state path.
            for (int x = 0; x < envelopes.length; x++) {
                project.arrangement.getTrack(trackIndex).addClip(envelopes[x]);
                project.project.getTrack(trackIndex).addProcessor((AudioEngine) envelopes[x].getState());
                FileIndex.mainFrame.loadAudio(new File(envelopes[x].getFile().getPath()), new File(envelopes[x].getState().getPath()), null, 0F, 0F, null, null, false, false, false, false, true, null);
            }
            
            // Records are read in the order save wrote them, and each is inserted at its own
            // index. On an empty chain, records at 0, 1 and 2 land at 0, 1 and 2 because they are
            // inserted in ascending order.
            for (int x = 0; x < nodes.length; x++) {
                if (!nodes[x].read(session)) return false;
                
                project.project.getTrack(trackIndex).getEffects().insertElementAt(nodes[x].effect, nodes[x].index);
            }

            // Presets are rebuilt only after every effect is back, so selectedIndex refers to the
            // full list.
            project.channelPanel.getStrip(trackIndex).setPresets(project.project.getTrack(trackIndex).getEffects(), selectedIndex);

            // Gain goes to the strip with true and is stored as lastGain, then goes to the track
            // with false. Pan follows the same three steps below.
            project.channelPanel.getStrip(trackIndex).onValueChanged(volume, true);
            
            EffectPanel panel = project.channelPanel.getStrip(trackIndex);
            float f = volume;
            panel.lastGain = f;
            
            project.project.getTrack(trackIndex).onValueChanged(volume, false);
            
            project.channelPanel.getStrip(trackIndex).onValueChanged2(pan, true);
            
            EffectPanel panel2 = project.channelPanel.getStrip(trackIndex);
            float f2 = pan;
            panel2.lastPan = f2;
            
            project.project.getTrack(trackIndex).onValueChanged2(pan, false);
            
            // Each button is toggled only when its snapshot flag is true and the button is up. The
            // arrangement and the control panel box are then set from the button's new state. A
            // false flag leaves the button as it is.
            if (loopEnabled && !project.channelPanel.getStrip(trackIndex).firstPressed) {
                project.channelPanel.getStrip(trackIndex).toggleFirst();
                project.arrangement.setTrackMute(trackIndex, project.channelPanel.getStrip(trackIndex).firstPressed);
                project.controlPanel.muteBox.setState(project.channelPanel.getStrip(trackIndex).firstPressed);
            }
            
            if (punchEnabled && !project.channelPanel.getStrip(trackIndex).secondPressed) {
                project.channelPanel.getStrip(trackIndex).toggleSecond();
                project.arrangement.setTrackSolo(trackIndex, project.channelPanel.getStrip(trackIndex).secondPressed);
                project.controlPanel.soloBox.setState(project.channelPanel.getStrip(trackIndex).secondPressed);
            }
            
            if (muted && !project.channelPanel.getStrip(trackIndex).thirdPressed) {
                project.channelPanel.getStrip(trackIndex).toggleThird();
                project.arrangement.setTrackRecord(trackIndex, project.channelPanel.getStrip(trackIndex).thirdPressed);
                project.controlPanel.recordBox.setState(project.channelPanel.getStrip(trackIndex).thirdPressed);
            }
            
            // The sidechain is restored only when the track has one now and a copy was taken at
            // load.
            if (project.project.getTrack(trackIndex).sidechain != null && automation != null) project.project.getTrack(trackIndex).sidechain.copyFrom(automation);

            
            // Each open AutomationWindow gets a fresh list of track names. The list holds
            // SynthManager.trackCount entries, taken from panels 0 upward.
            for (int x = 0; x < SynthManager.windows.size(); x++) {
                if (SynthManager.windows.get(x).dialog instanceof AutomationWindow) {
                    AutomationWindow dialog = (AutomationWindow)SynthManager.windows.get(x).dialog;
                    String[] names = new String[SynthManager.trackCount];
                    
                    for (int y = 0; y < names.length; y ++) {
                        names[y] = project.channelPanel.getStrip(y).valueText;
                    }
                    
                    // Each window gets the channel panel as knob listener, the editor and channel
                    // panel as focus listeners, and the editor as action listener.
                    dialog.setChannels(names, new KnobListener[]{project.channelPanel}, new FocusListener[]{project, project.channelPanel}, new ActionListener[]{project});
                }
            }

            return true;
    }
    
    @Override
    public boolean close() {
        // After close, load must run again before save or read, because both loop over these
        // arrays.
        envelopes = null;
        nodes = null;
        leftCache = null;
        rightCache = null;
        automation = null;
        
        return true;
    }
    
}
