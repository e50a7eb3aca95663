package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import sound.vst.VSTEffect;

/**
 * Keeps track order and effect chains in step across the arrangement, channel strips, the engine
 * project and open automation windows, and records undo entries for moves and removals.
 */
public final class AutomationEditor extends ControlState implements PanelListener, AutomationListener, TaskHost, ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, Refresher
{
	ChannelRack	channelPanel;
	TrackPanel4	arrangement;
	MainMenuBar3	controlPanel;
	ViewerPopupMenu	chainPanel;
	private JMenuItem	editItem;
	private JMenuItem	disableAutomationItem;
	AudioEngine2	project = new AudioEngine2(SynthManager.refreshRateMs, this, false);
	private int	selectedIndex;
	transient	String	pendingName;
	transient	int		currentTrack;
	transient	boolean	dirty;

	public final void updateAutomationTiming()
	{
		// Seconds become milliseconds, truncated toward zero. For example, dragStart 1.25 and
		// dragEnd 3.5 give start 1250, end 3500 and length 2250. The length comes from the
		// unrounded difference, not from end minus start.
		super.engine.setSelectionStart((long)(arrangement.dragStart * 1000.0D));
		super.engine.setSelectionEnd((long)(arrangement.dragEnd * 1000.0D));
		super.engine.setSelectionLength((long)((arrangement.dragEnd - arrangement.dragStart) * 1000.0D));
	}

	public final void moveEffectUp(int index)
	{
		// Nothing is changed unless the arrangement accepted the move. Strips, engine channels and
		// lanes are then shifted by the same index.
		if (arrangement.moveTrackUp(index))
		{
			channelPanel.moveStripLeft(index);
			project.moveChannelUp(index);
			for (int i = 0; i < arrangement.lanes.size(); i++)
				((ColorEntry)arrangement.lanes.get(i)).onTrackMovedUp(index);

			SynthManager.secondaryWindow.updateTracks(false, null);
			// The undo entry records index - 1, the track's new position after the move.
			Undo.storeUndo(new Object[] { new IntSettingUndoAlt(this, index - 1) }, Language.get(new ObfuscatedString(new long[] { -3785457299690527317L, 7903617250220946019L, -9097787111953644780L }).toString()), (byte)0, 0, null);

			// Refresh the channel names shown in open automation windows
			for (int i = 0; i < SynthManager.windows.size(); i++)
			{
				if (!(((DialogEntry)SynthManager.windows.get(i)).dialog instanceof AutomationWindow))
					continue;

				AutomationWindow window = (AutomationWindow)((DialogEntry)SynthManager.windows.get(i)).dialog;
				// One name for each strip index from 0 to SynthManager.refreshRateMs - 1.
				String[] names = new String[SynthManager.refreshRateMs];
				for (int j = 0; j < SynthManager.refreshRateMs; j++)
					names[j] = channelPanel.getStrip(j).valueText;

				window.setChannels(names, new KnobListener[] { channelPanel }, new FocusListener[] { this, channelPanel }, new ActionListener[] { this });
			}
		}
	}

	public final void moveEffectDown(int track)
	{
		if (arrangement.moveTrackDown(track))
		{
			channelPanel.moveStripRight(track);
			project.moveChannelDown(track);

			for (int i = 0; i < arrangement.lanes.size(); i++)
				((ColorEntry)arrangement.lanes.get(i)).onTrackMovedDown(track);

			SynthManager.secondaryWindow.updateTracks(false, null);
			// The undo entry records track + 1, the track's new position after the move.
			Undo.storeUndo(new Object[] { new IntSettingUndo(this, track + 1) }, Language.get(new ObfuscatedString(new long[] { -3785457299690527317L, 7903617250220946019L, -9097787111953644780L }).toString()), (byte)0, 0, null);

			for (int i = 0; i < SynthManager.windows.size(); i++)
			{
				if (!(((DialogEntry)SynthManager.windows.get(i)).dialog instanceof AutomationWindow))
					continue;

				AutomationWindow window = (AutomationWindow)((DialogEntry)SynthManager.windows.get(i)).dialog;
				String[] names = new String[SynthManager.refreshRateMs];
				for (int j = 0; j < SynthManager.refreshRateMs; j++)
					names[j] = channelPanel.getStrip(j).valueText;

				window.setChannels(names, new KnobListener[] { channelPanel }, new FocusListener[] { this, channelPanel }, new ActionListener[] { this });
			}
		}
	}

	private void clearChain(int track)
	{
		// Clips are removed from last to first so the remaining indices stay valid while the list
		// shrinks.
		for (int i = arrangement.getTrack(track).clips.size() - 1; i >= 0; i--)
		{
			arrangement.getTrack(track).removeClip(arrangement.getTrack(track).getClip(i));
			project.setTrackChannel(track, i);
		}

		// Effects are removed back to front for the same reason.
		for (int i = project.getTrack(track).getEffects().size() - 1; i >= 0; i--)
			project.getTrack(track).getEffects().remove(i);

		channelPanel.getStrip(track).setPresets(project.getTrack(track).getEffects(), -1);
		channelPanel.getStrip(track).onValueChanged(0.0F, true);
		channelPanel.getStrip(track).lastGain = 0.0F;
		project.getTrack(track).setGain(0.0F, false);
		channelPanel.getStrip(track).onValueChanged2(0.0F, true);
		channelPanel.getStrip(track).lastPan = 0.0F;
		project.getTrack(track).setPan(0.0F, false);
		// Each toggle is switched off only if its button is currently pressed.
		if (channelPanel.getStrip(track).firstPressed)
			applyEffectState(track, false);

		if (channelPanel.getStrip(track).secondPressed)
			applyBypassState(track, false);

		if (channelPanel.getStrip(track).thirdPressed)
			applySoloState(track, false);

		// Automations are deactivated before their points are trimmed below.
		for (int i = 0; i < project.getTrack(track).getNumAutomations(); i++)
			project.getTrack(track).getAutomation(i).setIsActive(false, true);

		channelPanel.getStrip(track).updateAutomations(project.getTrack(track), null);

		// Reduce the volume and pan automations to their two end points at default values
		Automation volumeAutomation = project.getTrack(track).getAutomation(0);
		// Removing from size-2 down to 1 keeps only the first and last points; with 5 points it
		// removes 3, 2 and 1, and the old point 4 becomes index 1. This needs at least two points,
		// or get(1) throws.
		for (int i = volumeAutomation.size() - 2; i > 0; i--)
			volumeAutomation.remove(i);

		// Volume end points are reset to 0.5, and pan end points below to 0.0.
		volumeAutomation.get(0).setY(0.5F);
		volumeAutomation.get(1).setY(0.5F);

		Automation panAutomation = project.getTrack(track).getAutomation(1);
		for (int i = panAutomation.size() - 2; i > 0; i--)
			panAutomation.remove(i);

		panAutomation.get(0).setY(0.0F);
		panAutomation.get(1).setY(0.0F);

		AutomationLane lane = arrangement.getTrack(track);
		lane.automationView.setVisible(false);

		if (project.getTrack(track).sidechain != null)
			project.getTrack(track).sidechain.reset();

		for (int i = 0; i < SynthManager.windows.size(); i++)
		{
			if (!(((DialogEntry)SynthManager.windows.get(i)).dialog instanceof AutomationWindow))
				continue;

			AutomationWindow window = (AutomationWindow)((DialogEntry)SynthManager.windows.get(i)).dialog;
			String[] names = new String[SynthManager.refreshRateMs];
			for (int j = 0; j < SynthManager.refreshRateMs; j++)
				names[j] = channelPanel.getStrip(j).valueText;

			window.setChannels(names, new KnobListener[] { channelPanel }, new FocusListener[] { this, channelPanel }, new ActionListener[] { this });
		}
	}

	/**
	 * Refused while playing if the selected track is realtime.
	 */
	private void editEffect(int position)
	{
		if ((project.playing) && (project.getTrack(arrangement.selectedIndex).realtime))
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L }).toString()), Language.get(new ObfuscatedString(new long[] { -1573647028872588234L, 2171785133097735488L }).toString()), 0);
			return;
		}

		int index = channelPanel.getStrip(position).presetCombo.getSelectedIndex();
		if ((index >= project.getTrack(position).getEffects().size()) || (index < 0))
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -3806216040232393432L, -2397229231718795845L, -5574321150497179615L, -7267741781804036112L }).toString()), Language.get(new ObfuscatedString(new long[] { -2541022605135566823L, -1202415171072091726L }).toString()), 0);
			return;
		}

		EffectPairUndo pair = (EffectPairUndo)project.getTrack(position).getEffects().get(index);

		RadioChoiceDialog window = new RadioChoiceDialog(pair, 0, (byte)1, SynthManager.mainWindow);
		window.setLocationRelativeTo(window.getOwner());
		window.setVisible(true);

		// The track view is refreshed only when the dialog reports confirmation.
		if (window.confirmed)
			SynthManager.secondaryWindow.updateTracks(false, new int[] { position });
	}

	private void selectEffect(int track)
	{
		selectTrack(track);

		int index = channelPanel.getStrip(track).presetCombo.getSelectedIndex();

		// Covers an empty combo, where the index is -1, and a selection beyond the chain.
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

	private void insertEffect(int track, int slot)
	{
		EffectPairUndo pair;
		int index = slot;
		selectTrack(track);

		// A negative slot means "use the combo selection", which must then be a valid effect
		// index.
		if (index < 0)
		{
			index = channelPanel.getStrip(track).presetCombo.getSelectedIndex();
			if ((index >= project.getTrack(track).getEffects().size()) || (index < 0))
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -3806216040232393432L, -2397229231718795845L, -5574321150497179615L, -7267741781804036112L }).toString()), Language.get(new ObfuscatedString(new long[] { -2541022605135566823L, -1202415171072091726L }).toString()), 0);
				return;
			}
		}

		pair = (EffectPairUndo)project.getTrack(track).getEffects().get(index);

		if ((pair.getCurrentEffect() instanceof VSTEffect))
		{
			// With AppSettings.checkUpdates set, the dialog is always used. Otherwise it is used
			// only when openEditor returns 1. Either way, VST editors are not added to
			// SynthManager.windows.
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
			// Matches only the exact EffectEditDialog class and the same pair instance.
			if ((!((DialogEntry)SynthManager.windows.get(i)).dialog.getClass().equals(EffectEditDialog.class)) || (pair != ((EffectEditDialog)((DialogEntry)SynthManager.windows.get(i)).dialog).effect))
				continue;

			((DialogEntry)SynthManager.windows.get(i)).dialog.requestFocus();
			return;
		}

		int effectIndex = -1;
		for (int i = 0; i < ItemHolder.items.size(); i++)
		{
			// Class names are compared case-insensitively, and the first matching entry wins.
			if (!((EncoderEntry)ItemHolder.items.get(i)).effectConstructor.getDeclaringClass().getCanonicalName().toLowerCase().equals(pair.getCurrentEffect().getClass().getCanonicalName().toLowerCase()))
				continue;

			effectIndex = i;
			break;
		}

		if (effectIndex == -1)
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 2142872356401380490L, 1202109587067407124L, -5754149051475155382L, 2209065434647246821L }).toString()), Language.get(new ObfuscatedString(new long[] { -3760030079267743185L, 7133149505514185722L }).toString()), 0);
			return;
		}

		try
		{
			EncoderEntry item = (EncoderEntry)ItemHolder.items.get(effectIndex);
			ClassLoader loader = item.classLoader;
			// The panel class is loaded through the entry's own class loader so it resolves
			// against the same classes as its effect.
			Class<?> clazz = loader.loadClass(item.panelClass.getName());
			Object[] args = { pair.getCurrentEffect(), project.format };
			// The constructor is looked up by the exact runtime classes of the effect and format,
			// so a panel constructor declared with supertype parameters is not found and ends in
			// the error dialog below.
			pair.setPanel((EffectPanelInterface)clazz.getConstructor(new Class[] { args[0].getClass(), args[1].getClass() }).newInstance(args));

			String[] taskNames = null;
			// Channel names are passed only to effects that allow side chaining; otherwise null.
			if (pair.getCurrentEffect().allowsSideChaining())
			{
				taskNames = new String[SynthManager.refreshRateMs];
				for (int i = 0; i < SynthManager.refreshRateMs; i++)
					taskNames[i] = channelPanel.getStrip(i).valueText;
			}

			EffectEditDialog dialog = new EffectEditDialog(channelPanel.getStrip(arrangement.selectedIndex).valueText, pair, taskNames, null, channelPanel.getStrip(arrangement.selectedIndex).presetCombo, false, 0, arrangement.selectedIndex, (byte)0, (ChainListener)SynthManager.secondaryWindow, SynthManager.mainWindow);

			if ((project.playing) && (project.getTrack(arrangement.selectedIndex).realtime))
				dialog.setControlsEnabled(false);

			dialog.setLocationRelativeTo(dialog.getOwner());
			dialog.setVisible(true);

			// Registered so that later lookups, such as the one above, find this dialog.
			dialog.addWindowListener(this);
			SynthManager.windows.add(new DialogEntry(dialog, (byte)0));
			return;
		}
		catch (IllegalArgumentException|IllegalAccessException|InvocationTargetException|InstantiationException|ClassNotFoundException|NoSuchMethodException ex)
		{
			Debug.print(new ObfuscatedString(new long[] { 5511346856088616765L, 6615961089112635966L, 5123546520364353877L, 4032216345549199696L, -2860409585878629998L, -2279686310223463585L, 3489784344333233200L }).toString() + ex);
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 2142872356401380490L, 1202109587067407124L, -5754149051475155382L, 2209065434647246821L }).toString()), Language.get(new ObfuscatedString(new long[] { -3760030079267743185L, 7133149505514185722L }).toString()), 0);
		}
	}

	private void removeSelectedEffect()
	{
		if ((project.playing) && (project.getTrack(arrangement.selectedIndex).realtime))
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 1970092659690060856L, 286164756466585091L, 1923117484904391550L, -2358761206343617240L, -1550050505858022020L, -2253348691191758103L, 3015430816846247298L }).toString()), Language.get(new ObfuscatedString(new long[] { -1573647028872588234L, 2171785133097735488L }).toString()), 0);
			return;
		}

		int position = arrangement.selectedIndex;
		// A disabled combo stops the removal before the index is read.
		if (!channelPanel.getStrip(position).presetCombo.isEnabled())
		{
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L }).toString()), Language.get(new ObfuscatedString(new long[] { 5525249071653705912L, -7326686813015450371L }).toString()), 0);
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

	private void removeEffect(int track, int index, boolean addUndo)
	{
		// Locks the track object so that the chain is not changed while another holder of this
		// monitor reads it.
		synchronized (project.getTrack(track))
		{
			// The undo entry is stored before removal and keeps the pair itself, so undo can
			// reinsert it at the same index.
			TrackInsertUndo undo = new TrackInsertUndo(this, track, index, (EffectPairUndo)project.getTrack(track).getEffects().get(index));
			Undo.storeUndo(new Object[] { undo }, Language.get(new ObfuscatedString(new long[] { -4019704414643974185L, -1765644061111256188L, -7627689994861547135L, 1363871324760871099L }).toString()), (byte)0, 0, new int[] { track });

			if (((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getPanel() != null)
			{
				JComponent component = (JComponent)((EffectPairUndo)project.getTrack(track).getEffects().get(index)).getPanel();
				// The panel's root pane parent must be a JDialog, or this cast throws.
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
					if (!owner.getAutomation(a).getIsActive())
						continue;

					owner.getAutomation(a).setIsActive(false, true);
				}
			}

			// The selection moves to the previous effect, or stays at 0 when the first effect was
			// removed.
			project.getTrack(track).getEffects().remove(index);
			if (index > 0)
				channelPanel.getStrip(track).setPresets(project.getTrack(track).getEffects(), index - 1);
			else
				channelPanel.getStrip(track).setPresets(project.getTrack(track).getEffects(), index);

			// The plugin is closed and unloaded only after it has left the chain, so the chain
			// never holds an unloaded plugin.
			if (vst != null)
			{
				vst.close();
				vst.unloadPlugin();
			}

			SynthManager.secondaryWindow.updateTracks(false, new int[] { track });
		}
	}

	/**
	 * The index must be at least 1. The selection follows the moved effect to index - 1.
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
			SynthManager.secondaryWindow.updateTracks(false, new int[] { track });
		}
	}

	private void moveSelectedDown()
	{
		int track = arrangement.selectedIndex;
		synchronized (project.getTrack(track))
		{
			EntryComboBox preset = channelPanel.getStrip(track).presetCombo;
			if (!preset.isEnabled())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L }).toString()), Language.get(new ObfuscatedString(new long[] { 5525249071653705912L, -7326686813015450371L }).toString()), 0);
				return;
			}

			int index = preset.getSelectedIndex();

			// The last effect cannot move down. The undo entry records index + 1, the effect's new
			// position.
			if (index >= project.getTrack(track).getEffects().size() - 1)
				return;

			Undo.storeUndo(new Object[] { new ClipMoveUndo(this, track, index + 1) }, Language.get(new ObfuscatedString(new long[] { 7514999834111071493L, -2225898745831927295L, 2599255457600638322L }).toString()), (byte)0, 0, new int[] { track });
			// swapWithNext locks the same track object again. Java monitors are reentrant, so this
			// does not block.
			swapWithNext(track, index);
		}
	}

	/**
	 * The index must be below size - 1. The selection follows the moved effect to index + 1.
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
			SynthManager.secondaryWindow.updateTracks(false, new int[] { track });
		}
	}
}
