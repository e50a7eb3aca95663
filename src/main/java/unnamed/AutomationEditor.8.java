package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import sound.vst.VSTDialog;
import sound.vst.VSTEffect;
import sound.vst.VSTSystem;

/**
 * Editor panel whose actions work on the track selected in the arrangement: inserting effects and
 * VST plugins, setting the rate, mute and unmute, export, and input routing. Each change that adds
 * an effect or alters routing stores an undo entry before it modifies the project.
 */
public final class AutomationEditor extends AbstractEditorPanel implements IndexListener, AutomationListener, TaskHost , ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, RepaintListener
{
    /**
     * Static, so every instance shares it. It keeps the last confirmed spinner value, which the
     * next rate dialog starts from.
     */
    private static int VISIBLE_ROWS = 10;

    ChannelRack channelPanel;
    TrackPanel4 arrangement;
    MainMenuBar3 controlPanel;
    ViewerPopupMenu chainPanel;

    private JPopupMenu popupMenu;


    private JMenuItem editItem;

    private JMenuItem disableAutomationItem;

    private Automation automation;

    AudioEngine2 project = new AudioEngine2(SynthManager.refreshRateMs, this, false);
    private int selectedIndex;
    transient String pendingName;
    transient boolean dirty;
    private transient boolean busy;
    private transient boolean locked;
	
	/**
	 * Builds an effect and its panel by reflection from the registry entry at index. Both classes
	 * are loaded through the entry's own class loader, so the loaded classes must come from that
	 * loader.
	 */
	private void insertEffect(int index)
    {
        AudioEngine2 engine;
        EffectChain t;
        ClassLoader cl;
        TrackPanel4 strip;
        // While playback runs, a realtime track cannot take a new effect, so the user is told and
        // nothing changes.
        if((engine = this.project).playing)
        {
            engine = this.project;
            strip = this.arrangement;
            if((t = engine.getTrack(strip.selectedIndex)).realtime)
            {
                OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), 0);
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
            Object[] params = new Object[]{tempeffect1, null};
            params[1] = this.project.format;
            // The panel constructor is looked up by the exact runtime classes of the effect and
            // the format. A constructor declared with a supertype or interface parameter will not
            // match, and the lookup ends in NoSuchMethodException.
            Object tempPanel = tempPanelfClass.getConstructor(new Class[]{params[0].getClass(), params[1].getClass()}).newInstance(params);
            EffectPairUndo temppair = new EffectPairUndo(tempeffect1, tempeffect2, tentry);
            temppair.setPanel((EffectPanelInterface)tempPanel);
            Automation auto = this.getTrackData(this.arrangement.selectedIndex).envelope.automation;
            // The current effect count is taken before the effect is added. addEffect appends, so
            // this count is the index the new effect will get. For example, a track with 3 effects
            // records position 3.
            AutomationSetUndo autoUndo = new AutomationSetUndo(this, this.arrangement.selectedIndex, this.project.getTrack(this.arrangement.selectedIndex).getEffects().size(), auto);
            int[] intarray = new int[]{this.arrangement.selectedIndex};
            // The undo entry is stored before the chain changes, so it captures the automation as
            // it was before the insert.
            Undo.storeUndo(new Object[]{autoUndo}, Language.get((new ObfuscatedString(new long[]{8209279601904859628L, -4235556442002858133L})).toString()) + " " + tentry.name, (byte)0, 0, intarray);
            // A range is set only when the two selection bounds differ. If they are equal, the
            // pair keeps whatever range it had when it was built.
            if(this.arrangement.selectedClip != this.arrangement.selectedTrackIndex)
            {
                temppair.setStart(this.arrangement.selectedClip);
                temppair.setEnd(this.arrangement.selectedTrackIndex);
            }

            // Both instances get this editor as automation listener and get their end time set to
            // the track timeline end. A null automation slot is logged and skipped, not treated as
            // fatal.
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
                        tempholder.getAutomation(action1).setTimeEnd(this.getTrackData(this.arrangement.selectedIndex).timeline.getEnd());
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
                        tempholder1.getAutomation(action2).setTimeEnd(this.getTrackData(this.arrangement.selectedIndex).timeline.getEnd());
                    }
                }
            }

            this.addEffect(temppair);
            SynthManager.secondaryWindow.refresh(false, intarray);
            String[] strings = null;
            // Side-chain sources are listed as one label per strip, indexes 0 through
            // refreshRateMs - 1. If the effect does not allow side-chaining, null is passed.
            if(temppair.getEffect().allowsSideChaining())
            {
                strings = new String[SynthManager.refreshRateMs];

                for(int enc = 0; enc < SynthManager.refreshRateMs; ++enc)
                {
                    strings[enc] = this.channelPanel.getStrip(enc).valueText;
                }
            }

            EffectEditDialog dialog = new EffectEditDialog(this.channelPanel.getStrip(this.arrangement.selectedIndex).valueText, temppair, strings, null, this.channelPanel.getStrip(this.arrangement.selectedIndex).presetCombo, true, 0, this.arrangement.selectedIndex, (byte)0, (EffectDialogHost)SynthManager.secondaryWindow, SynthManager.mainWindow);
            dialog.setLocationRelativeTo(dialog.getOwner());
            dialog.setVisible(true);
            dialog.addWindowListener(this);
            SynthManager.windows.add(new DialogEntry(dialog, (byte)0));
            // Copying runs only after the dialog has been set up. If any reflective step above
            // throws, it never runs.
            tempeffect2.setEqual(tempeffect1);
        }
        catch(InvocationTargetException illegalargumentexception)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + illegalargumentexception);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), 0);
        }
        catch(IllegalArgumentException illegalargumentexception2)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + illegalargumentexception2);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), 0);
        }
        catch(IllegalAccessException illegalargumentexception3)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + illegalargumentexception3);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), 0);
        }
        catch(InstantiationException exception)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + exception);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), 0);
        }
        catch(ClassNotFoundException epr)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + epr);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), 0);
        }
        catch(NoSuchMethodException noSuchMethodException)
        {
            Debug.print((new ObfuscatedString(new long[]{-4828604034453836370L, -2737874181667073431L, 6499330743607552177L, -3833693067115012983L, 1954943042281678643L, -6318717610166427407L, -8843860405566457450L})).toString() + noSuchMethodException);
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L})).toString()), Language.get((new ObfuscatedString(new long[]{-8181631817101539597L, 6584749654363462752L})).toString()), 0);
        }

    }

    /**
     * Appends the pair to the selected track's chain and refreshes that strip's automation list at
     * the new last index.
     */
    public final void addEffect(EffectPairUndo effect)
    {
        AudioEngine2 engine;
        // If playback is running, the effect must be started before it joins the chain. A VST
        // effect first gets the project sample rate and a block size of half the silent buffer, so
        // it is set up before start().
        if((engine = this.project).playing)
        {
            if(effect.getEffect() instanceof VSTEffect)
            {
                VSTEffect vstEffect = (VSTEffect)effect.getEffect();
                vstEffect.sampleRate = this.project.format.getSampleRate();
                vstEffect.blockSize = EffectChain.silentBuffer.size / 2;
            }

            effect.start();
        }

        this.project.addEffect(effect, this.arrangement.selectedIndex);
        EffectPanel strip = this.channelPanel.getStrip(this.arrangement.selectedIndex);
        Vector list = this.project.getTrack(this.arrangement.selectedIndex).getEffects();
        // Assumes project.addEffect appends, so the new effect sits at size - 1.
        int pos = this.project.getTrack(this.arrangement.selectedIndex).getEffects().size() - 1;
        strip.updateAutomations(list, pos);
    }

	/**
	 * Loads a VST plugin with a chosen preset onto the selected track, using the same realtime
	 * guard as insertEffect.
	 */
	private void showVstDialog()
    {
        AudioEngine2 engine2;
        EffectChain t2;
        if((engine2 = this.project).playing)
        {
            engine2 = this.project;
            TrackPanel4 vsteffect = this.arrangement;
            if((t2 = engine2.getTrack(vsteffect.selectedIndex)).realtime)
            {
                OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), 0);
                return;
            }
        }

        // If the VST system did not load, only a message is shown, and the recent-folder settings
        // are left as they were.
        if(!VSTSystem.loaded)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-4288708754475247873L, 9212854232477110193L, 8556653262381520420L, 9030706789187320645L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), 0);
        }
        else
        {
            VSTDialog vstDialog;
            (vstDialog = new VSTDialog(SynthManager.mainWindow, RecentFiles.vstFolder, RecentFiles.vstEditable)).setModal(true);
            vstDialog.setLocationRelativeTo(SynthManager.mainWindow);
            vstDialog.setVisible(true);
            // The folder, the folder list and the editable flag are saved on confirm and on cancel
            // alike. The list is rebuilt from VSTSystem's current files each time.
            if(vstDialog.confirmed)
            {
                RecentFiles.vstFolder = vstDialog.directory.getPath();
                RecentFiles.vstFolders.removeAllElements();

                for(int idx = 0; idx < VSTSystem.getFileCount(); ++idx)
                {
                    RecentFiles.vstFolders.add(VSTSystem.getFile(idx).getPath());
                }

                RecentFiles.vstEditable = vstDialog.editable;
                // Both the plugin index and the preset index are range-checked. Either being out
                // of range, including -1 for no selection, gives the same message and adds
                // nothing.
                if(vstDialog.selectedPluginIndex >= 0 && vstDialog.selectedPluginIndex < VSTSystem.getFileCount())
                {
                    if(vstDialog.selectedPresetIndex >= 0 && vstDialog.selectedPresetIndex < vstDialog.presetNames.size())
                    {
                        String presetName = vstDialog.getPresetName(vstDialog.selectedPresetIndex);
                        VSTEffect vstee = new VSTEffect(VSTSystem.getFile(vstDialog.selectedPluginIndex), presetName);
                        // Sample rate and block size must be set before loadPlugin, because they
                        // match the values addEffect uses for a running engine.
                        vstee.sampleRate = this.project.format.getSampleRate();
                        vstee.blockSize = EffectChain.silentBuffer.size / 2;
                        vstee.loadPlugin();
                        String[] knownNames = EncoderEntry.knownNames;
                        // Registry entry with no classes and no loader. It carries only the preset
                        // name and the last known type name.
                        EncoderEntry entry = new EncoderEntry(null, null, null, presetName, knownNames[knownNames.length - 1], null, null, null);
                        // Unlike insertEffect, the same instance fills both halves of the pair,
                        // and there is no panel.
                        EffectPairUndo pair = new EffectPairUndo(vstee, vstee, entry);
                        pair.setPanel(null);
                        AutomationSetUndo autoUndo = new AutomationSetUndo(this, this.arrangement.selectedIndex, this.project.getTrack(this.arrangement.selectedIndex).getEffects().size(), this.getTrackData(this.arrangement.selectedIndex).envelope.automation);
                        int[] intarray = new int[]{this.arrangement.selectedIndex};
                        Undo.storeUndo(new Object[]{autoUndo}, Language.get((new ObfuscatedString(new long[]{8209279601904859628L, -4235556442002858133L})).toString()) + " " + presetName, (byte)0, 0, intarray);
                        // The setting forces the editor dialog. Otherwise it opens only when
                        // openEditor returns 1.
                        if(RecentFiles.alwaysOpenVstEditor)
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
                        SynthManager.secondaryWindow.refresh(false, intarray);
                        return;
                    }

                    OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-8690271294077648191L, 5241551195665864677L, -8661013415850799266L, 8874866964138488688L, -3849306304674563957L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), 0);
                    return;
                }

                OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-8690271294077648191L, 5241551195665864677L, -8661013415850799266L, 8874866964138488688L, -3849306304674563957L})).toString()), Language.get((new ObfuscatedString(new long[]{-1573647028872588234L, 2171785133097735488L})).toString()), 0);
                return;
            }

            RecentFiles.vstFolder = vstDialog.directory.getPath();
            RecentFiles.vstFolders.removeAllElements();

            for(int idx = 0; idx < VSTSystem.getFileCount(); ++idx)
            {
                RecentFiles.vstFolders.add(VSTSystem.getFile(idx).getPath());
            }

            RecentFiles.vstEditable = vstDialog.editable;
        }

    }

    /**
     * Needs a selected track. On confirm, the value becomes the shared default and is applied with
     * the project sample rate and sample size, and only the selected track is refreshed.
     */
    private void showRateDialog()
    {
        TrackItem selected;
        if((selected = this.arrangement.getSelectedTrack()) == null)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{-4879987878037315308L, 5409244758430952116L, 4302080733582191003L, -7837720393180985972L, 1613428640211107566L})).toString()), Language.get((new ObfuscatedString(new long[]{1945092317093644164L, -2076155995362453535L})).toString()), 0);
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
                this.arrangement.setTimeEnd(dialog2.value, this.project.format.getSampleRate(), this.project.format.getSampleSizeInBits(), this);
                this.updateSelectionTimes();
                int[] selection = new int[]{this.arrangement.selectedIndex};
                SynthManager.secondaryWindow.refresh(false, selection);
            }
        }
    }

    private void muteEffect()
    {
        int action;
        // Indexes outside 0 through refreshRateMs - 1 are ignored, for example -1 when nothing is
        // selected.
        if((action = this.arrangement.getSelectedIndex()) >= 0 && action < SynthManager.refreshRateMs)
        {
            this.arrangement.getTrack(action).mute();
        }

    }

    private void unmuteEffect()
    {
        int action;
        if((action = this.arrangement.getSelectedIndex()) >= 0 && action < SynthManager.refreshRateMs)
        {
            this.arrangement.getTrack(action).unmute();
        }

    }
    private void exportSelected()
    {
        TrackItem action;
        // Does nothing when no track is selected.
        if((action = this.arrangement.getSelectedTrack()) != null)
        {
            FileIndex.instance.export(action.getFile(), new File(action.getState().getPath()), null, 0.0F, 0.0F, null, null, true, true, false, false, true, null);
        }

    }
    private void editRouting(int selected)
    {
        EffectChain e;
        // A track whose muted field is non-null is sent to reorderTracks, and no routing dialog
        // opens.
        if((e = this.project.getTrack(selected)).muted != null)
        {
            this.reorderTracks();
        }
        else if(this.project.inputDevices.length <= 0)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{8597406594811339339L, 6780413135147663359L, -1646175479847929674L, 5805381547583329432L, -4158675081039218104L})).toString()), Language.get((new ObfuscatedString(new long[]{-9110401924018145114L, 6873667554807211643L})).toString()), 0);
        }
        else if(this.project.getTrack(selected).settings == null)
        {
            OptionPane.showMessageDialog(Language.get((new ObfuscatedString(new long[]{8597406594811339339L, 6780413135147663359L, -1646175479847929674L, 5805381547583329432L, -4158675081039218104L})).toString()), Language.get((new ObfuscatedString(new long[]{-9110401924018145114L, 6873667554807211643L})).toString()), 0);
        }
        else
        {
            EffectSettingsDialog settingsDialog = new EffectSettingsDialog(this.project.inputDevices, this.project.getTrack(selected).settings, this.project.midiInputDevices, this.project.getTrack(selected).sideSettings, this.project.getTrack(selected).settings.bitDepthMode, SynthManager.mainWindow, true);
            settingsDialog.setLocationRelativeTo(this.channelPanel.getStrip(selected));
            settingsDialog.setModal(true);
            settingsDialog.setVisible(true);
            if(settingsDialog.confirmed)
            {
                // The undo snapshot of the project and strip is taken before any routing change.
                Undo.storeUndo(new Object[]{this.project, this.channelPanel.getStrip(selected)}, Language.get((new ObfuscatedString(new long[]{4855480410686137375L, -6819654548695340440L, 414672383458349926L, 3060265039729357311L})).toString()), (byte)0, 0, null);
                // The chosen routing goes to the selected channel only, or to all channels
                if(settingsDialog.useMidiInput)
                {
                    if(settingsDialog.applyToAll)
                    {
                        // A negative MIDI index leaves the side settings untouched, whether the
                        // choice is for one channel or for all.
                        if(settingsDialog.midiInputIndex >= 0)
                        {
                            for(int i = 0; i < SynthManager.refreshRateMs; ++i)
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
                    this.project.getTrack(selected).settings.setDevice(this.project.inputDevices[settingsDialog.inputIndex]);
                    this.project.getTrack(selected).settings.setNumChannels(settingsDialog.inputIndex);
                    this.project.getTrack(selected).settings.setBitDepthMode(settingsDialog.bitDepthMode);
                    // Choosing an audio input clears any MIDI side input, so a track uses one kind
                    // of input or the other.
                    this.project.getTrack(selected).sideSettings = null;
                }
                else
                {
                    // Every channel from 0 to refreshRateMs - 1 gets the same device and bit depth
                    // mode.
                    for(int i1 = 0; i1 < SynthManager.refreshRateMs; ++i1)
                    {
                        this.project.getTrack(i1).settings.setDevice(this.project.inputDevices[settingsDialog.inputIndex]);
                        this.project.getTrack(i1).settings.setNumChannels(settingsDialog.inputIndex);
                        this.project.getTrack(i1).settings.setBitDepthMode(settingsDialog.bitDepthMode);
                        this.project.getTrack(i1).sideSettings = null;
                    }
                }

                // Labels and the secondary window are refreshed once, after all channels have been
                // updated.
                this.refreshToggleLabels(selected);
                SynthManager.secondaryWindow.refresh(false, null);
            }
        }

    }
    
}
