package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Editor that owns the project engine and its panels and listens for automation, panel, focus,
 * mouse, window and component events.
 */
public final class AutomationEditor extends ControlState implements PanelListener, AutomationListener, TaskHost, ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, Refresher
{
    private static int VISIBLE_ROWS = 10;
    ChannelRack channelPanel;
    TrackPanel4 arrangement;
    MainMenuBar3 controlPanel;
    ViewerPopupMenu chainPanel;
    private JPopupMenu popupMenu;
    private JMenuItem editItem;
    private JMenuItem disableAutomationItem;
    private Automation automation;
    AudioEngine2 project;
    private int selectedIndex;
    transient String pendingName;
    transient int currentTrack;
    transient boolean dirty;
    private transient boolean busy;
    private transient boolean locked;
    private MenuPopup contextState;

    public AutomationEditor(MainFrame frame)
    {
        super(frame);
        // The engine is built first because the channel rack and track panel both take it in their
        // constructors.
        this.project = new AudioEngine2(SynthManager.refreshRateMs, this, false);
        this.project.setLoopRange(AppSettings.channelCount, AppSettings.readBufferSize, AppSettings.writeBufferSize);
        this.controlPanel = new MainMenuBar3(this, frame);
        this.controlPanel.attach(frame);
        this.chainPanel = new ViewerPopupMenu(this, frame);
        this.channelPanel = new ChannelRack(this.project, this, this, this);
        this.channelPanel.project.addComponentListener(this);
        this.arrangement = new TrackPanel4(this.controlPanel, this.chainPanel, this.project, this, this, super.engine, this, this);
        this.arrangement.layeredPane.addComponentListener(this);
        super.engine.firstPanel.contentView.addMouseListener(this);
        super.engine.firstPanel.headerView.addMouseListener(this);
        this.selectedIndex = 0;
        this.pendingName = null;
        this.currentTrack = 3;
        // Published before the popup menu and listeners below are set up; resetEditor later calls
        // trackSelected through this reference.
        SynthManager.ui = this;
        this.popupMenu = new JPopupMenu();
        this.editItem = this.popupMenu.add(Language.get(new ObfuscatedString(new long[]{3720558625982527877L, -3361174590141574611L, 3647760405578211799L, 3294173601558235260L}).toString()));
        this.editItem.addActionListener(this);
        this.disableAutomationItem = this.popupMenu.add(Language.get(new ObfuscatedString(new long[]{-3202405859760565003L, -4575813896447106108L, 2142888747109202360L, -4362761942056329817L}).toString()));
        this.disableAutomationItem.addActionListener(this);
        this.automation = null;

        // Listens to automation slots 0 and 1 of every track index below
        // SynthManager.refreshRateMs; empty slots are skipped.
        for (int i = 0; i < SynthManager.refreshRateMs; ++i)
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

        this.dirty = true;
        this.busy = false;
        this.locked = false;
    }

    /**
     * Returns the editor to its initial state, keeping existing lane components where the track
     * count allows.
     */
    public final void resetEditor()
    {
        super.reset();
        this.project.resetTracks(SynthManager.refreshRateMs);
        this.controlPanel.autoSaveBox.setState(false);
        this.controlPanel.backupBox.setState(false);
        this.controlPanel.debugBox.setState(false);
        this.controlPanel.verboseBox.setState(false);
        this.controlPanel.compactBox.setState(false);
        this.channelPanel.resizeStrips(this, this, this);

        for (int i = 0; i < SynthManager.refreshRateMs; ++i)
        {
            this.channelPanel.getStrip(i).applyTrackState(this.project.getTrack(i).getState(), 0);
            this.channelPanel.getStrip(i).attachTrack(this.project.getTrack(i), null);
        }

        TrackPanel4 panel = this.arrangement;
        AudioEngine2 engine = this.project;
        AutomationEditor listener = this;
        AutomationEditor host = this;
        panel.selectedIndex = 0;
        AutomationLane[] oldTracks = panel.tracks;
        panel.tracks = new AutomationLane[SynthManager.refreshRateMs];

        // Reuse the existing lanes: clear their nodes and state and bind them to the current track
        for (int i = 0; i < Math.min(oldTracks.length, SynthManager.refreshRateMs); ++i)
        {
            panel.tracks[i] = oldTracks[i];
            AutomationLane lane = panel.tracks[i];
            TrackModel track = panel.song.getTrack(i);

            // The list is only truncated by setSize(0) after this loop, so each node is released
            // and then detached from the lane by index.
            for (int j = 0; j < lane.nodes.size(); ++j)
            {
                lane.getNode(j).release();
                lane.remove((Component) lane.getNode(j));
            }

            lane.nodes.setSize(0);
            lane.selectedNode = null;
            lane.hoveredNode = null;
            lane.draggedNode = null;
            lane.selected = false;
            lane.setBackground(AutomationLane.defaultBackground);
            lane.lastX = 0;
            lane.lastY = 0;
            lane.tooltip.setVisible(false);
            lane.tooltip.automation = null;
            // Static and shared by all lanes, so any drag in progress is dropped.
            AutomationLane.dragSource = null;
            lane.modified = false;
            lane.track = track;
        }

        // Runs only when the track count grew; new lanes get the panel's mouse listeners like the
        // originals.
        for (int i = oldTracks.length; i < SynthManager.refreshRateMs; ++i)
        {
            panel.tracks[i] = new AutomationLane(panel, panel, engine.getTrack(i), host, listener);
            panel.layeredPane.add(panel.tracks[i], JLayeredPane.DEFAULT_LAYER);
            panel.tracks[i].addMouseListener(panel);
            panel.tracks[i].addMouseMotionListener(panel);
        }

        // Runs only when the track count shrank; the surplus lanes are detached from the pane.
        for (int i = SynthManager.refreshRateMs; i < oldTracks.length; ++i)
        {
            panel.layeredPane.remove(oldTracks[i]);
        }

        // Assumes at least one track; with none, this index is out of range.
        panel.tracks[0].setSelected(true);
        ((PanelListener) SynthManager.ui).trackSelected(0);
        panel.updating = false;
        panel.dragStart = 0.0;
        panel.dragEnd = 0.0;
        panel.editMode.initialize();
        panel.overlay.reset();
        panel.pressed = false;
        panel.snapTime = 0.0;
        panel.dragged = false;
        panel.dragStartX = 0;
        panel.selectedClip = null;
        panel.activeTrack = null;
        panel.activeIndex = 0;
        panel.playhead.setPosition(0.0);
        // Scrolls the pane back to its origin, keeping the current visible size.
        Rectangle visible = new Rectangle(0, 0, (int)panel.layeredPane.getVisibleRect().getWidth(), (int)panel.layeredPane.getVisibleRect().getHeight());
        panel.layeredPane.scrollRectToVisible(visible);
        panel.ruler.offset = 0.0;
        panel.layoutTracks();
        panel.ruler.removeAll();
        panel.ruler.revalidate();
        panel.ruler.repaint();
        panel.toolBar.offset = 0.0;
        panel.toolBar.revalidate();
        panel.toolBar.repaint();
        panel.statusBar.offset = 0.0;
        panel.statusBar.cursor.reset();
        panel.statusBar.revalidate();
        panel.statusBar.repaint();

        for (int i = 0; i < panel.tracks.length; ++i)
        {
            panel.tracks[i].revalidate();
            panel.tracks[i].repaint();
        }

        panel.dataSource = null;
        SynthManager.secondaryWindow.refresh(true, null);
        this.selectedIndex = 0;
        TrackPanel4 arrangementPanel = this.arrangement;
        // Selection times and viewport are recomputed after the element list is cleared.
        arrangementPanel.scrollPane.removeAllElements();
        this.updateSelectionTimes();
        this.updateViewportTime();
        this.updateAutomationTiming();
    }

}
