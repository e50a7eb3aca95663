/*
 * Builds a vertical panel of three labelled header rows, a scrolling layered pane of per-track
 * effect strips and a bottom spacer, and keeps the strips array in step with the pane's children
 * and the engine's tracks. Knob and focus events from a strip or from an open AutomationWindow are
 * matched by object identity and routed to changeGain or changePan. Those methods record an undo
 * entry, clamp the value, and push it to the strip, the engine track and the mixer window.
 * resetStrips, load, insertStrip and removeStrip rebuild the array, reusing panels by index and
 * adding or removing only the difference in the pane. save2 writes the strip count and then each
 * strip, in the order load reads them back.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.KnobEvent;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.version.Version;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Serves as knob listener and focus listener for every strip it creates, since each EffectPanel
 * receives this rack twice in its constructor; that is how gain and pan edits on any strip reach
 * knobChanged and focusLost.
 */
public final class ChannelRack extends JPanel implements KnobListener, FocusListener
{
    public JPanel firstPanel = new JPanel();
    public JLabel firstLabel;
    public JPanel secondPanel;
    public JLabel secondLabel;
    public JPanel thirdPanel;
    public JLabel thirdLabel;
    public JPanel bottomPanel;
    public JScrollPane scrollPane;
    public JLayeredPane stripPane;
    /**
     * Index i stands for track i everywhere: engine.getTrack(i), mixer channel i and the numbered
     * strip name. Its length starts at SynthManager.trackCount but can drift from it after load,
     * insertStrip or removeStrip.
     */
    public EffectPanel[] strips;
    /**
     * Stored only at the end of the constructor; every gain and pan change later looks up its
     * track here by the same index as the strip.
     */
    public AudioEngine2 engine;
    /**
     * Points at the first strip's value field, so the constructor needs at least one track or
     * strips[0] throws.
     */
    public Component initialFocus;
    
    public ChannelRack(AudioEngine2 engine, AutomationEditor automationEditorA, AutomationEditor automationEditorB, 
            AutomationEditor automationEditorC)
        {
        firstPanel.setMinimumSize(new Dimension(0, 18));
        firstPanel.setMinimumSize(new Dimension(0, 19));
        LAF.addMatteBorder(firstPanel, 0, 0, 1, 0);
        // Header text comes from a Language lookup of a decoded key; the second and third rows are
        // built the same way with their own keys.
        firstLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{7309930377556349805L, -7392525105693301274L})
                .toString()));
        firstLabel.setHorizontalAlignment(JLabel.RIGHT);
        firstLabel.setFont(LAF.MEDIUMFONT);
        // Weight 1 on both axes with BOTH fill stretches the right-aligned label across the whole
        // row, and the right inset keeps 5 pixels between the text and the panel edge.
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        firstPanel.setLayout(layout);
        gbc.gridx = 0;
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets.right = 5;
        gbc.fill = GridBagConstraints.BOTH;
        layout.setConstraints(firstLabel, gbc);
        firstPanel.add(firstLabel);
        secondPanel = new JPanel();
        secondPanel.setMinimumSize(new Dimension(0, 18));
        secondPanel.setMinimumSize(new Dimension(0, 19));
        LAF.addMatteBorder(secondPanel, 0, 0, 1, 0);
        secondLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-8006103555672663009L,
                -7818130957023675237L, 4271140058488979962L}).toString()));
        secondLabel.setHorizontalAlignment(JLabel.RIGHT);
        secondLabel.setFont(LAF.MEDIUMFONT);
        GridBagLayout layout2 = new GridBagLayout();
        GridBagConstraints gbc2 = new GridBagConstraints();
        secondPanel.setLayout(layout2);
        gbc2.gridx = 0;
        gbc2.gridx = 0;
        gbc2.weightx = 1;
        gbc2.weighty = 1;
        gbc2.insets.right = 5;
        gbc2.fill = GridBagConstraints.BOTH;
        layout2.setConstraints(secondLabel, gbc2);
        secondPanel.add(secondLabel);
        thirdPanel = new JPanel();
        thirdPanel.setMinimumSize(new Dimension(0, 18));
        thirdPanel.setMinimumSize(new Dimension(0, 20));
        LAF.addMatteBorder(thirdPanel, 0, 0, 1, 0);
        thirdLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{2819488763099067755L, 2850079769930150399L})
                .toString()));
        thirdLabel.setHorizontalAlignment(JLabel.RIGHT);
        thirdLabel.setFont(LAF.MEDIUMFONT);
        GridBagLayout layout3 = new GridBagLayout();
        GridBagConstraints gbc3 = new GridBagConstraints();
        thirdPanel.setLayout(layout3);
        gbc3.gridx = 0;
        gbc3.gridx = 0;
        gbc3.weightx = 1;
        gbc3.weighty = 1;
        gbc3.insets.right = 5;
        gbc3.fill = GridBagConstraints.BOTH;
        layout3.setConstraints(thirdLabel, gbc3);
        thirdPanel.add(thirdLabel);
        // Strips are placed in a JLayeredPane whose layout is a StripLayout2 built with this rack,
        // and the pane paints its own dark background because it is opaque.
        stripPane = new JLayeredPane();
        stripPane.setLayout(new StripLayout2(this));
        stripPane.setBackground(LAF.BACKGROUNDDARK);
        stripPane.setOpaque(true);
        // One strip per track at construction, named by appending i + 1 to the base name, so the
        // strip at index 2 shows the base name followed by 3.
        strips = new EffectPanel[SynthManager.trackCount];
        String baseName = Language.get(new ObfuscatedString(new long[]{4251816567723250050L, -778643054375175537L})
                .toString())
                + new ObfuscatedString(new long[]{-5078449163713616078L, -6835524657143069340L}).toString();
        for(int i = 0; i < strips.length; i++) {
            strips[i] = new EffectPanel(automationEditorA, automationEditorB, this,
                    automationEditorC, this);
            strips[i].setValueText(baseName + (i + 1));
            stripPane.add(strips[i]);
            }
        // Neither scrollbar is ever shown, and the empty border keeps the strip area flush with
        // the header rows.
        scrollPane = new JScrollPane(stripPane, 
                                             JScrollPane.VERTICAL_SCROLLBAR_NEVER, 
                                             JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setBackground(LAF.BACKGROUNDACCENT);
        bottomPanel = new JPanel();
        bottomPanel.setMinimumSize(new Dimension(0, 16));
        // The Y-axis BoxLayout stacks the children in add order: the three header rows, the strip
        // area, then the bottom spacer.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(firstPanel);
        add(secondPanel);
        add(thirdPanel);
        add(scrollPane);
        add(bottomPanel);
        // The rack provides its own traversal policy, so focus moves between its strips through
        // FocusPolicy and not through the container default.
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(new FocusPolicy(this));
        this.engine = engine;
        initialFocus = strips[0].valueField;
        }
    
    /**
     * Resizes to SynthManager.trackCount while reusing panels: the first min(old, new) strips are
     * reset to defaults in place, indices past the old length get new panels added to the pane,
     * and surplus old panels are removed from the pane. With 8 old strips and 6 tracks, indices 0
     * to 5 are reset, the second loop does nothing and the third removes old indices 6 and 7.
     */
    public final void resetStrips(AutomationEditor automationEditorA, AutomationEditor automationEditorB, 
          AutomationEditor automationEditorC)
        {
        EffectPanel[] oldStrips = strips;
        strips = new EffectPanel[SynthManager.trackCount];
        String baseName = Language.get(new ObfuscatedString(new long[]{4251816567723250050L, -778643054375175537L})
                .toString())
                + new ObfuscatedString(new long[]{-5078449163713616078L, -6835524657143069340L}).toString();
        for(int i = 0; i < Math.min(oldStrips.length, SynthManager.trackCount); i++) {
            strips[i] = oldStrips[i];
            // The value field and valueText are both set to the same localized text first;
            // setValueText at the end of the loop body then gives the strip its numbered name.
            strips[i].valueField.setText(Language.get(new ObfuscatedString(new long[]{2659439009716003851L,
                    8476843472738816611L}).toString()));
            strips[i].valueText = Language.get(new ObfuscatedString(new long[]{2659439009716003851L,
                    8476843472738816611L}).toString());
            // The three press flags and reservedFlag are cleared, followed by the matching
            // buttons, so the flags and the drawn button states agree.
            strips[i].firstPressed = false;
            strips[i].secondPressed = false;
            strips[i].reservedFlag = false;
            strips[i].thirdPressed = false;
            strips[i].firstButton.setPressed(false);
            strips[i].secondButton.setPressed(false);
            strips[i].thirdButton.setPressed(false);
            // Gain and pan go back to 0 through the strip's own handlers, and lastGain and lastPan
            // are set to 0 to match, since focusLost and the edit dialogs compare against those
            // fields.
            strips[i].onValueChanged(0, true);
            strips[i].onValueChanged2(0, true);
            strips[i].lastGain = 0;
            strips[i].lastPan = 0;
            strips[i].presetButton.setEnabled(false);
            strips[i].automationButton.setEnabled(false);
            strips[i].modePanel.resetMeters();
            strips[i].setValueText(baseName + (i + 1));
            }
        // Runs only when trackCount grew; it starts at the old length so reused slots are not
        // replaced.
        for(int i = oldStrips.length; i < SynthManager.trackCount; i++) {
            strips[i] = new EffectPanel(automationEditorA, automationEditorB, this,
                    automationEditorC, this);
            strips[i].setValueText(baseName+(i + 1));
            stripPane.add(strips[i]);
            }
        // Runs only when trackCount shrank; surplus panels are taken out of the pane, and the new
        // array never held them.
        for(int i = SynthManager.trackCount; i < oldStrips.length; i++) {
            stripPane.remove(oldStrips[i]);
            }
        }
    
    /**
     * Logs and returns null for an index outside the array rather than throwing, so callers must
     * check the result.
     */
    public final EffectPanel getStrip(int n) {
        if ((n < 0) || (n >= strips.length)) {
            Debug.print(new ObfuscatedString(new long[]{3745393660354112976L, -450616545950891457L,
                    4141977834558000013L, -2606226704252840391L, -4861176965491782415L, -7153693361266122211L,
                    -5891889053562954737L, 2219975595257704393L}).toString());
            return null;
            }
        return strips[n];
        }

    
    /**
     * Writes the count first so load can size the array before reading any strip. It stops at the
     * first strip whose save returns false, leaving partial output, and reports an IOException
     * through Debug before returning false.
     */
    public final boolean save2(WriteInterface w) {
        try {
            w.writeInt(strips.length);
            for(int i = 0; i < strips.length; i++) {
                if(!strips[i].save(w)) {
                    return(false);
                    }
                }
            }
        catch(IOException e) {
            Debug.print(new ObfuscatedString(new long[]{6303532556193156633L, 3873328386943710810L,
                    8891262243764824584L, 8454824933051357159L, -2075481262894300515L, 97898992346314475L}).toString()
                    + e);
            return(false);
            }
        return(true);
        }
    
    /**
     * Returns false on a negative count, a failing strip read or an IOException. When the version
     * check passes, the array is resized to the stored count, but reused panels keep their state
     * until their own read overwrites it.
     */
    public final boolean load(ReadInterface r, AutomationEditor automationEditorA, AutomationEditor automationEditorB, 
            AutomationEditor automationEditorC
            )
        {
        try {
            // If the version check fails, the count stays at trackCount and the existing array is
            // read into as is, so strips must then hold at least trackCount entries.
            int nStrips = SynthManager.trackCount;
            if(Version.VERSION_NUMBER >= 7.12) {
                EffectPanel[] oldStrips = strips;
                nStrips = r.readInt();
                // A negative count is rejected before allocation, where it would throw
                // NegativeArraySizeException. A count of 0 is accepted and removes every strip
                // from the pane.
                if(nStrips < 0) {
                    return(false);
                    }
                strips = new EffectPanel[nStrips];
                String baseName = Language.get(new ObfuscatedString(new long[]{4251816567723250050L,
                        -778643054375175537L}).toString())
                        + new ObfuscatedString(new long[]{-5078449163713616078L, -6835524657143069340L}).toString();
                for(int i = 0; i < Math.min(oldStrips.length, nStrips); i++) {
                    strips[i] = oldStrips[i];
                    }
                for(int i = oldStrips.length; i < nStrips; i++) {
                    strips[i] = new EffectPanel(automationEditorA, automationEditorB, this,
                            automationEditorC, this);
                    strips[i].setValueText(baseName + (i + 1));
                    stripPane.add(strips[i]);
                    }
                for(int i = nStrips; i < oldStrips.length; i++) {
                    stripPane.remove(oldStrips[i]);
                    }
                }
            // Strips are read in index order, matching save2. The first false result aborts, and
            // by then the array has already been resized.
            for(int i = 0; i < nStrips; i++) {
                if(!strips[i].read(r)) {
                    return(false);
                    }
                }
            return(true);
            }
        catch(IOException e) {
            Debug.print(new ObfuscatedString(new long[]{-1962863712326938879L, 8091825286023358407L,
                    -8522605352630636013L, -3931989591815507985L, -4496313222513896804L, -2009402309045874098L})
                    .toString() + e);
            return(false);
            }
        }
    
    /**
     * Swaps entries n - 1 and n, so n = 3 exchanges indices 2 and 3, while n = 0 does nothing.
     * Only the array order changes; the pane's child list is not touched, and both panels are
     * revalidated and repainted.
     */
    public final void moveStripLeft(int n) {
        if ((n < 0) || (n >= strips.length)) {
            Debug.print(new ObfuscatedString(new long[]{-7977195363618805044L, -4305545156867128001L,
                    -7723929616375199252L, -6900956880200817103L, -6387495231806525782L, 3354880210710205286L,
                    1272206057244707649L, 6907440575943087204L}).toString());
            return;
            }
        if (n == 0) {
            return;
            }
        EffectPanel p = strips[n - 1];
        strips[n - 1] = strips[n];
        strips[n] = p;
        strips[n - 1].revalidate();
        strips[n - 1].repaint();
        strips[n].revalidate();
        strips[n].repaint();
        }
    
    /**
     * Mirror of moveStripLeft: it swaps n and n + 1 and does nothing for the last index.
     */
    public final void moveStripRight(int n) {
        if ((n < 0) || (n >= strips.length)) {
            Debug.print(new ObfuscatedString(new long[]{-2692159923479504921L, -6787370764298470737L,
                    1735004470278102601L, -8068526842509698450L, 998772423599390456L, -4059864842903236344L,
                    2108372979558699657L, -1189734756480509876L}).toString());
            return;
            }
        if (n == strips.length - 1) {
            return;
            }
        EffectPanel p = strips[n + 1];
        strips[n + 1] = strips[n];
        strips[n] = p;
        strips[n + 1].revalidate();
        strips[n + 1].repaint();
        strips[n].revalidate();
        strips[n].repaint();
        }
    
    /**
     * The copy is needed because strips is overwritten in place, so strips[i] must read from the
     * untouched snapshot. For example, map {2, 0, 1} on A, B, C gives C, A, B. map needs at least
     * strips.length entries, each a valid index; a repeated entry puts one panel in two slots and
     * leaves another only in the pane.
     */
    public final void reorderStrips(int[] map) {
        EffectPanel[] newStrips = new EffectPanel[strips.length];
        for(int i = 0; i < strips.length; i++) {
            newStrips[i] = strips[i];
            }
        for(int i = 0; i < strips.length; i++) {
            strips[i] = newStrips[map[i]];
            }
        }
    
    public final void editVolume(int index) {
        // The dialog edits the engine track and the strip together.
        FloatValueListener[] targets = new FloatValueListener[2];
        targets[0] = engine.getTrack(index);
        targets[1] = strips[index];
        // The baseline is lastGain, the last committed value, while the dialog opens on the live
        // gainValue. setVisible blocks here because the dialog is modal.
        float oldGain = strips[index].lastGain;
        GainDialog dialog = new GainDialog(targets, SynthManager.mainWindow);
        dialog.setGain(strips[index].gainValue);
        dialog.setModal(true);
        dialog.setVisible(true);
        if (dialog.getGain() != oldGain) {
            // Restore the old value first so that the undo entry captures it
            strips[index].onValueChanged(oldGain, false);
            engine.getTrack(index).onValueChanged(oldGain, false);
            // The undo entry covers only the edited channel.
            int[] channels = new int[1];
            channels[0] = index;
            Undo.storeUndo(targets,
                    Language.get(new ObfuscatedString(new long[]{5379114030816562494L, 2304829656110986162L,
                    3233542379189696983L, 8077040756705044838L}).toString()), (byte) 0, 0, channels);
            // The new gain is applied to the track and strip after the undo snapshot, and lastGain
            // is updated so a later focusLost sees nothing pending.
            engine.getTrack(index).onValueChanged(dialog.getGain(), false);
            strips[index].onValueChanged(dialog.getGain(), false);
            strips[index].lastGain = dialog.getGain();
            AutomationWindow.updateChannel(index);
            // Only the first AutomationWindow found in SynthManager.windows gets the new gain,
            // because the loop breaks there.
            for (int n = 0; n < SynthManager.windows.size(); n++) {
                if (SynthManager.windows.get(n).dialog instanceof AutomationWindow) {
                    ((AutomationWindow) SynthManager.windows.get(n).dialog).setGain(index,
                            dialog.getGain());
                    break;
                    }
                }
            SynthManager.secondaryWindow.setValues(false, null);
            }
        }
    
    /**
     * Pan counterpart of editVolume, using a SliderInputDialog placed over the strip and lastPan
     * as the baseline. It updates the mixer only through AutomationWindow.updateChannel and does
     * not loop over open windows.
     */
    public final void editPan(int index) {
        ValueListener[] targets = new ValueListener[2];
        targets[0] = engine.getTrack(index);
        targets[1] = strips[index];
        float oldPan = strips[index].lastPan;
        SliderInputDialog dialog = new SliderInputDialog(targets, SynthManager.mainWindow);
        dialog.setValue(strips[index].panValue);
        dialog.setLocationRelativeTo(strips[index]);
        dialog.setModal(true);
        dialog.setVisible(true);
        if (dialog.getValue() != oldPan) {
            // Restore the old value first so that the undo entry captures it
            strips[index].onValueChanged2(oldPan, false);
            engine.getTrack(index).onValueChanged2(oldPan, false);
            int[] channels = new int[1];
            channels[0] = index;
            Undo.storeUndo(targets,
                    Language.get(new ObfuscatedString(new long[]{8840410937868904493L, 5156983696882148204L,
                    -973353925514919055L}).toString()), (byte) 0, 0, channels);
            engine.getTrack(index).onValueChanged2(dialog.getValue(), false);
            strips[index].onValueChanged2(dialog.getValue(), false);
            strips[index].lastPan = dialog.getValue();
            AutomationWindow.updateChannel(index);
            SynthManager.secondaryWindow.setValues(false, null);
            }
        }
    
    public final void insertStrip(int index, boolean alternate, AutomationEditor automationEditorA,
            AutomationEditor automationEditorB, AutomationEditor automationEditorC)
        {
        // An out-of-range index is only logged and then clamped, so -2 inserts at 0, and 10 with 6
        // strips appends at position 6.
        if (index < 0 || index > strips.length) {
            Debug.print(new ObfuscatedString(new long[]{1720773362406831589L, -8384598516758347592L,
                    5283031990711865475L, -5103332699348663441L, -9064522548802659283L, -3729167110636267863L,
                    6486144073829261349L, -190432641120475138L}).toString());
            }
        int position = Math.min(Math.max(index, 0), strips.length);
        // A plain insert gets the base name without a number. alternate picks another localized
        // name and hides the third button.
        EffectPanel strip = new EffectPanel(automationEditorA, automationEditorB, this, automationEditorC, this);
        String name = Language.get(new ObfuscatedString(new long[]{4251816567723250050L, -778643054375175537L})
                .toString());
        if (alternate) {
            name = Language.get(new ObfuscatedString(new long[]{7687997562753247207L, -433917005428874021L,
                    -7415277142132216806L}).toString());
            }
        strip.setValueText(name);
        if (alternate) {
            ((JButton) strip.thirdButton).setVisible(false);
            }
        // The panel joins the pane before the array is rebuilt.
        stripPane.add(strip);
        // With 4 strips and position 1, the new array gets old[0], the new strip, and then old[1]
        // to old[3] at indices 2 to 4.
        EffectPanel[] newStrips = new EffectPanel[strips.length + 1];
        for(int i = 0; i < position; i++) {
            newStrips[i] = strips[i];
            }
        newStrips[position] = strip;
        for(int i = position + 1; i < newStrips.length; i++) {
            newStrips[i] = strips[i - 1];
            }
        // Clears the old array's slots before strips is pointed at the new one.
        for(int i = 0; i < strips.length; i++) {
            strips[i] = null;
            }
        strips = newStrips;
        revalidate();
        repaint();
        }
    
    public final void removeStrip(int index) {
        // An out-of-range index is only logged and then clamped to the last index, so 9 with 5
        // strips removes index 4. With no strips left, the new array size is -1 and the allocation
        // throws.
        if (index < 0 || index > strips.length - 1) {
            Debug.print(new ObfuscatedString(new long[]{-7502225326692393904L, 5484745644479204324L,
                    -797295533428575208L, -2098017657394984918L, -8510963422280326577L, -2635599220265005933L,
                    7608009672971418852L, -8009724214706440072L}).toString());
            }
        int position = Math.min(Math.max(index, 0), strips.length - 1);
        EffectPanel[] newStrips = new EffectPanel[strips.length - 1];
        for(int i = 0; i < position; i++) {
            newStrips[i] = strips[i];
            }
        // Only the removed panel leaves the pane; the rest shift down one index in the new array.
        stripPane.remove(strips[position]);
        for(int i = position + 1; i < strips.length; i++) {
            newStrips[i - 1] = strips[i];
            }
        for(int i = 0; i < strips.length; i++) {
            strips[i] = null;
            }
        strips = newStrips;
        revalidate();
        repaint();
        }
    
    public final void setStripActive(int index, boolean active) {
        // No bounds check is made here; an invalid index throws from the array access.
        strips[index].setControlsVisible(active);
        }
    
    // Gain is limited to -40..40
    private void changeGain(int index, float value, float originalValue, boolean isFinal, boolean fromMixer) {
        // On a final change, the strip and track are first put back to originalValue so the undo
        // snapshot holds the pre-edit state. A ChannelSettings for the channel is added as a third
        // undo target.
        if (isFinal && value != originalValue) {
            FloatValueListener[] targets = new FloatValueListener[3];
            targets[0] = engine.getTrack(index);
            targets[1] = strips[index];
            targets[2] = new ChannelSettings(index, this);
            strips[index].onValueChanged(originalValue, false);
            engine.getTrack(index).onValueChanged(originalValue, false);
            int[] channels = new int[1];
            channels[0] = index;
            Undo.storeUndo(targets,
                    Language.get(new ObfuscatedString(new long[]{5379114030816562494L, 2304829656110986162L,
                    3233542379189696983L, 8077040756705044838L}).toString()), (byte) 0, 0, channels);
            }
        // Clamps to the stated range: 55 becomes 40, -70 becomes -40 and 12.5 is unchanged.
        float gain = Math.min(40.0F, Math.max(value, -40.0F));
        // fromMixer is passed only to the strip; the engine track always gets false.
        strips[index].onValueChanged(gain, fromMixer);
        engine.getTrack(index).onValueChanged(gain, false);
        // The comparison uses the clamped gain, so typing 50 when originalValue was 40 updates no
        // windows. The mixer loop runs only when the change did not come from the mixer, and it
        // stops at the first AutomationWindow.
        if (gain != originalValue) {
            for (int n = 0; n < SynthManager.windows.size() && !fromMixer; n++) {
                if (SynthManager.windows.get(n).dialog instanceof AutomationWindow) {
                    ((AutomationWindow) SynthManager.windows.get(n).dialog).setGain(index, gain);
                    break;
                    }
                }
            SynthManager.secondaryWindow.setValues(false, null);
            }
        }
    
    // Pan arrives in percent and is stored as -1..1
    private void changePan(int index, float value, float originalValue, boolean isFinal, boolean fromMixer) {
        // originalValue is in percent as well, so it is divided by 100 before the restore that
        // precedes the undo snapshot.
        if (isFinal && value != originalValue) {
            ValueListener[] targets = new ValueListener[3];
            targets[0] = engine.getTrack(index);
            targets[1] = strips[index];
            targets[2] = new ChannelSettings(index, this);
            strips[index].onValueChanged2(originalValue / 100.0F, false);
            engine.getTrack(index).onValueChanged2(originalValue / 100.0F, false);
            int[] channels = new int[1];
            channels[0] = index;
            Undo.storeUndo(targets,
                    Language.get(new ObfuscatedString(new long[]{928801661097915213L, -3889598720209452803L,
                    -7561860658708460826L}).toString()), (byte) 0, 0, channels);
            }
        // Converts and clamps: 150 becomes 1.5 and then 1.0, and -30 becomes -0.3.
        float pan = Math.min(1.0F, Math.max(value / 100.0F, -1.0F));
        strips[index].onValueChanged2(pan, fromMixer);
        engine.getTrack(index).onValueChanged2(pan, false);
        if (pan != originalValue) {
            for (int n = 0; n < SynthManager.windows.size() && !fromMixer; n++) {
                if (!(SynthManager.windows.get(n).dialog instanceof AutomationWindow)) {
                    continue;
                    }
                AutomationWindow mixer = (AutomationWindow) SynthManager.windows.get(n).dialog;
                // The mixer control is updated only when the index is within its controls list;
                // otherwise a debug message is printed. Either way the loop ends after the first
                // AutomationWindow.
                if (index >= 0 && index < mixer.controls.size()) {
                    ((ControlPanel3) mixer.controls.get(index)).setLevel(pan);
                    }
                else {
                    Debug.print(new ObfuscatedString(new long[]{-7162988680616659772L, -6630472180977125808L,
                            -7480780709219217030L, -6303677343566138024L, 3780820004245055821L,
                            -5947277027998711987L, 6337329236335352443L, 4819228285030697326L}).toString());
                    }
                break;
                }
            SynthManager.secondaryWindow.setValues(false, null);
            }
        }
    
    public final void knobChanged(KnobEvent e) {
        // Sources are matched by reference against each strip's gain knob, pan knob and their text
        // fields; the first match dispatches with fromMixer false.
        for (int i = 0; i < strips.length; i++) {
            if (e.getSource() == strips[i].gainKnob.getKnob()) {
                changeGain(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), false);
                return;
                }
            if (e.getSource() == strips[i].panKnob.getKnob()) {
                changePan(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), false);
                return;
                }
            if (e.getSource() == strips[i].gainKnob.getTextField()) {
                changeGain(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), false);
                return;
                }
            if (e.getSource() == strips[i].panKnob.getTextField()) {
                changePan(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), false);
                return;
                }
            }
        // If no strip matched, every AutomationWindow's channels 0 to trackCount - 1 are searched,
        // with gaink mapped to gain and levelk to pan, and fromMixer true. Mixer channel i is
        // assumed to be strip i, and a source that matches nothing is ignored.
        for (int n = 0; n < SynthManager.windows.size(); n++) {
            if (SynthManager.windows.get(n).dialog instanceof AutomationWindow) {
                AutomationWindow mixer = (AutomationWindow) SynthManager.windows.get(n).dialog;
                for (int i = 0; i < SynthManager.trackCount; i++) {
                    if (e.getSource() == mixer.getChannel(i).gaink.getKnob()) {
                        changeGain(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), true);
                        return;
                        }
                    if (e.getSource() == mixer.getChannel(i).levelk.getKnob()) {
                        changePan(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), true);
                        return;
                        }
                    if (e.getSource() == mixer.getChannel(i).gaink.getTextField()) {
                        changeGain(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), true);
                        return;
                        }
                    if (e.getSource() == mixer.getChannel(i).levelk.getTextField()) {
                        changePan(i, e.getValue(), e.getOriginalValue(), e.getIsFinal(), true);
                        return;
                        }
                    }
                }
            }
        }
    
    @Override
    public final void focusGained(FocusEvent e) {
        }
    
    // Commits a value that was typed or dragged but not yet stored as final
    @Override
    public final void focusLost(FocusEvent e) {
        // A pending change is detected by comparing the live value with the last committed one. It
        // is sent as final so changeGain or changePan records undo, then the committed value is
        // updated. Pan is scaled by 100 because changePan expects percent, so a panValue of 0.25
        // goes in as 25.
        for (int i = 0; i < strips.length; i++) {
            if (e.getSource() == strips[i].gainKnob.getTextField()
                    || e.getSource() == strips[i].gainKnob.getKnob()) {
                if (strips[i].gainValue != strips[i].lastGain) {
                    changeGain(i, strips[i].gainValue, strips[i].lastGain, true, false);
                    strips[i].lastGain = strips[i].gainValue;
                    }
                return;
                }
            if (e.getSource() == strips[i].panKnob.getTextField()
                    || e.getSource() == strips[i].panKnob.getKnob()) {
                if (strips[i].panValue != strips[i].lastPan) {
                    changePan(i, strips[i].panValue * 100.0F, strips[i].lastPan * 100.0F, true, false);
                    strips[i].lastPan = strips[i].panValue;
                    }
                return;
                }
            }
        // When focus leaves a mixer control, the same strip's values are committed with fromMixer
        // false, so the mixer window is refreshed as well.
        for (int n = 0; n < SynthManager.windows.size(); n++) {
            if (SynthManager.windows.get(n).dialog instanceof AutomationWindow) {
                AutomationWindow mixer = (AutomationWindow) SynthManager.windows.get(n).dialog;
                for (int i = 0; i < SynthManager.trackCount; i++) {
                    if (e.getSource() == mixer.getChannel(i).gaink.getTextField()
                            || e.getSource() == mixer.getChannel(i).gaink.getKnob()) {
                        if (strips[i].gainValue != strips[i].lastGain) {
                            changeGain(i, strips[i].gainValue, strips[i].lastGain, true, false);
                            strips[i].lastGain = strips[i].gainValue;
                            }
                        return;
                        }
                    if (e.getSource() == mixer.getChannel(i).levelk.getTextField()
                            || e.getSource() == mixer.getChannel(i).levelk.getKnob()) {
                        if (strips[i].panValue != strips[i].lastPan) {
                            changePan(i, strips[i].panValue * 100.0F, strips[i].lastPan * 100.0F, true, false);
                            strips[i].lastPan = strips[i].panValue;
                            }
                        return;
                        }
                    }
                }
            }
        }
    
    public final void refreshStrips() {
        // Only the first AutomationWindow found is used.
        AutomationWindow mixer = null;
        for (int n = 0; n < SynthManager.windows.size(); n++) {
            if (SynthManager.windows.get(n).dialog instanceof AutomationWindow) {
                mixer = (AutomationWindow) SynthManager.windows.get(n).dialog;
                break;
                }
            }
        // Mixer meters are reset only when the NEXT_VERSION flag is set and a mixer is open, for
        // channels 0 to strips.length - 1.
        if (Version.NEXT_VERSION && mixer != null) {
            for (int i = 0; i < strips.length; i++) {
                mixer.getChannel(i).envgp.resetMeters();
                }
            }
        // Disables every strip's controls; updateStrips re-enables them.
        for (int i = 0; i < strips.length; i++) {
            strips[i].disableControls();
            }
        }
    
    public final void updateStrips() {
        // Counterpart of refreshStrips: it turns every strip's controls back on and leaves values
        // and meters unchanged.
        for (int i = 0; i < strips.length; i++) {
            strips[i].enableControls();
            }
        }
    }
