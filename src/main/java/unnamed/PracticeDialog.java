/*
 * Builds a dialog of three panels in a tab pane and acts as the shared listener for their buttons,
 * check boxes and lists. The constructor copies the current Settings values into each panel's
 * controls, binds a key to DisposeAction2 and installs TabOrderPolicy. Item events write option
 * changes back into Settings; a change to optionOneBox also rebuilds the sorted chord-name list
 * and its group and variant index. A double-click in one panel's list copies the chosen entry into
 * Settings and into the other panel, then switches tabs. Button clicks start a PlaybackTask
 * thread, or stop a running one by clearing the flags that task polls.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * One instance serves all subpanels, so each handler tells events apart by comparing e.getSource()
 * with panel fields; unmatched sources are ignored.
 */
public final class PracticeDialog extends JDialog
implements ActionListener, ItemListener, MouseListener
{

   /** The tabbed pane containing the sub-panels. */
   JTabbedPane tabs;

   /** The panel handling pattern practice. */
   ScaleSettingsPanel patternPanel;

   /** The panel handling scale practice. */
   ChordPanel scalePanel;

   /** The panel handling user options. */
   OptionsPanel optionsPanel;

   public PracticeDialog(JFrame parent) {
      super(parent);
      DisposeAction2 dispose = new DisposeAction2(this);

      //set up root panel
      setTitle(Language.get(new ObfuscatedString(new long[] {
         -3332563667410990938L, 85619789890527150L,
         1129988881311565355L, -4246943906859092036L
      }).toString()));
      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

      // Runs before any panel is created, so the panels and the selections copied from Settings
      // below see the state it produces.
      Settings.apply();

      //set up subpanels
      patternPanel = new ScaleSettingsPanel(this, this);
      scalePanel = new ChordPanel(this, this);
      optionsPanel = new OptionsPanel(this);

      //set values for patternpanel from settings
      ScaleSettingsPanel p = patternPanel;
      // Each stored index must lie within its combo's item count, or setSelectedIndex throws
      // IllegalArgumentException.
      p.rootCombo.setSelectedIndex(Settings.rootIndex);
      p.patternCombo.setSelectedIndex(Settings.patternIndex);
      p.typeCombo.setSelectedIndex(Settings.typeIndex);
      p.numberCombo.setSelectedIndex(Settings.numberIndex);

      //set values for scalepanel from settings
      ChordPanel q = scalePanel;
      q.keyBox.setSelectedIndex(Settings.keyIndex);
      // One group and variant can carry several names, so the localized name at chordNameIndex
      // must also match. The first full match is selected; if nothing matches, chordBox keeps its
      // current selection.
      for(int i = 0; i < q.chordIndex.length; i++) {
         if ( (q.chordIndex[i][0] == Settings.chordGroupIndex) &&
               (q.chordIndex[i][1] == Settings.chordVariantIndex) &&
               (q.sortedNames.elementAt(i).equals(Language.get(Settings.chordNames[Settings.chordGroupIndex][Settings.chordVariantIndex][Settings.chordNameIndex])))) {
            q.chordBox.setSelectedIndex(i);
            break;
         }
      }
      q.variantBox.setSelectedIndex(Settings.variantIndex);
      q.countBox.setSelectedIndex(Settings.countIndex);

      //set values for optionspanel froms settings
      OptionsPanel o = optionsPanel;
      o.optionOneBox.setSelected(Settings.optionOne);
      o.optionTwoBox.setSelected(Settings.optionTwo);
      // The spinner works in milliseconds: a delaySeconds of 0.25 is shown as 250.0.
      o.delaySpinner.setValue(Settings.delaySeconds*1000f);
      o.optionThreeBox.setSelected(Settings.optionThree);

      //lay out components
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      getContentPane().setLayout(layout);

      //set up and add tabbed pane
      tabs = new JTabbedPane();
      // The tabs are added in the order scale, pattern, options; TabOrderPolicy and mouseClicked
      // find panels by component, not by tab index.
      tabs.addTab(Language.get(new ObfuscatedString(new long[] {
         926133527391170728L, 8580857930188764435L
      }).toString()), scalePanel);
      tabs.addTab(Language.get(new ObfuscatedString(new long[] {
         1737632442843180453L, 725220695753317553L
      }).toString()), patternPanel);
      tabs.addTab(Language.get(new ObfuscatedString(new long[] {
         -6845527807010694622L, -7364481469557204497L
      }).toString()), optionsPanel);

      // A single cell with weights of 1 and fill BOTH, so the tab pane takes all extra space when
      // the dialog is resized, inside a 5-pixel margin.
      c.gridx = 0;
      c.gridy = 0;
      c.weightx = 1;
      c.weighty = 1;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      c.insets.left = 5;
      c.insets.top = 5;
      c.insets.right = 5;
      c.insets.bottom = 5;
      layout.setConstraints(tabs, c);
      getContentPane().add(tabs);

      //set up action for escape key
      patternPanel.rootCombo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {
         7625506593907189966L, -139938369106353515L
      }).toString()), new ObfuscatedString(new long[] {
            -570606725046078558L, -526865960258903L,
            -1074875098398707194L
      }).toString());
      // Binding through WHEN_IN_FOCUSED_WINDOW on rootCombo makes the key fire whichever component
      // in the window has focus. The action-map key is built from the same string as the input-map
      // value above, and the two must be equal for the key to reach DisposeAction2.
      patternPanel.rootCombo.getActionMap().put(new ObfuscatedString(new long[] {
            -570606725046078558L, -526865960258903L,
            -1074875098398707194L
      }).toString(), dispose);

      //set linked focus traversal policy
      setFocusTraversalPolicy(new TabOrderPolicy(this));

      // Sizes the dialog to its components' preferred sizes; it runs after all tabs are added.
      pack();
   }

   // overriding functions
   // action and item listeners
   /** Handle item changes from sub-panels.
    * @param e The event object.
    */
   public final void itemStateChanged(ItemEvent e) {
      if (e.getSource() == optionsPanel.optionOneBox) {

         Settings.optionOne = optionsPanel.optionOneBox.isSelected();
         // Runs right after the option is stored and before the names are read, so the rebuild
         // below uses Settings.chordNames as apply leaves them.
         Settings.apply();

         //save previous chord selection
         String selectedName = (String)scalePanel.chordBox.getSelectedItem();

         //resort the chord names
         Vector names = new Vector(0);
         String[][][] chordNames = Settings.chordNames;
         String id;
         int index;

         // Insertion sort over every name of every group and variant: each localized name goes
         // before the first entry for which ChordPanel.compareNames(id, entry) is false, or at the
         // end. With entries [A, C], if compareNames(B, A) is true and compareNames(B, C) is
         // false, B lands at index 1.
         for(int i = 0; i < chordNames.length; i++) {
            for(int j = 0; j < chordNames[i].length; j++) {
               for(int k = 0; k < chordNames[i][j].length; k++) {
                  id = Language.get(chordNames[i][j][k]);
                  for(index = 0; index < names.size(); index++) {
                     if (!ChordPanel.compareNames(id, (String)names.elementAt(index)))
                        break;
                  }
                  names.insertElementAt(id, index);
               }
            }
         }

         //create the new chord index
         if(scalePanel.chordIndex == null)
            scalePanel.chordIndex = new short[names.size()][2];
         // The array is reallocated when it is missing or its size differs from the name count;
         // otherwise the old array is overwritten in place below.
         if(scalePanel.chordIndex.length != names.size())
            scalePanel.chordIndex = new short[names.size()][2];

         // Maps each sorted position back to its group i and variant j. Every name was inserted
         // above, so the search always stops inside the list.
         // Equal names take successive free slots.
         boolean[] usedSlots = new boolean[names.size()];
         for(int i = 0; i < chordNames.length; i++) {
            for(int j = 0; j < chordNames[i].length; j++) {
               if (chordNames[i][j].length > 0) {
                  for(int k = 0; k < chordNames[i][j].length; k++) {
                     for(index = 0; index < names.size(); index++) {
                        if (!usedSlots[index] && Language.get(chordNames[i][j][k]).equals(names.elementAt(index)))
                           break;
                     }
                     usedSlots[index] = true;
                     // Only the group and the variant are stored; which of a variant's names sits
                     // in a slot is recovered by comparing names, as the constructor does.
                     scalePanel.chordIndex[index][0] = (short)i;
                     scalePanel.chordIndex[index][1] = (short)j;
                  }
               }
            }
         }

         //fill the combo box with the new names
         scalePanel.chordBox.removeAllItems();
         // The old selection is matched by its text. With duplicate names the last match wins, and
         // a name that no longer exists falls back to the first item.
         int selectedIndex = -1;
         for(int i = 0; i < names.size(); i++) {
            scalePanel.chordBox.addItem((String)names.get(i));
            if(((String)names.get(i)).equals(selectedName))
               selectedIndex = i;
         }
         if(selectedIndex < 0)
            selectedIndex = 0;
         scalePanel.chordBox.setSelectedIndex(selectedIndex);
         // The chord list, fretboard, note lists, and the pattern panel's list and wheel are
         // refreshed because they depend on the rebuilt names or the changed option.
         scalePanel.refreshChordList();
         scalePanel.fretboard.repaint();
         scalePanel.refreshNoteLists();
         patternPanel.populateList();
         patternPanel.wheel.repaint();
      }
      else if(e.getSource() == optionsPanel.optionThreeBox) {

         // The option is only stored; no view is refreshed for it.
         Settings.optionThree = optionsPanel.optionThreeBox.isSelected();
      }
      else if (e.getSource() == optionsPanel.optionTwoBox) {

         Settings.optionTwo = optionsPanel.optionTwoBox.isSelected();
         // Only the scale panel's views are refreshed; the pattern panel is left as it is.
         scalePanel.refreshChordList();
         scalePanel.fretboard.repaint();
         scalePanel.refreshNoteLists();
      }
   }

   /** Handle mouse events from sub-panels.
    * @param e The event object.
    */
   public final void mouseClicked(MouseEvent e) {
      // Only double-clicks act; single clicks and the other mouse callbacks do nothing.
      if (e.getClickCount() > 1) {
         if (e.getSource() == scalePanel.chordList) {
            int i = scalePanel.chordList.getSelectedIndex();
            // An index of -1 means no row is selected.
            if (i < 0) return;
            // The chosen option's root and type become the pattern panel's root and pattern; the
            // combos are updated to match, and the pattern tab is shown.
            Settings.rootIndex = scalePanel.chordOptions.get(i).root;
            Settings.patternIndex = scalePanel.chordOptions.get(i).type;

            patternPanel.patternCombo.setSelectedIndex(Settings.patternIndex);
            patternPanel.rootCombo.setSelectedIndex(Settings.rootIndex);
            tabs.setSelectedComponent(patternPanel);
         }
         else if (e.getSource() == patternPanel.resultList) {
            int i = patternPanel.resultList.getSelectedIndex();
            if (i < 0) return;
            // A result entry supplies the key, chord group and variant. The first chordIndex slot
            // with that group and variant is selected, so where a variant has several names the
            // first in sorted order wins. If nothing matches, chordBox keeps its selection.
            Settings.keyIndex = patternPanel.positions.get(i).root;
            Settings.chordGroupIndex = patternPanel.positions.get(i).pattern;
            Settings.chordVariantIndex = patternPanel.positions.get(i).start;

            scalePanel.keyBox.setSelectedIndex(Settings.keyIndex);
            for(i = 0; i < scalePanel.chordIndex.length; i++) {
               if( (scalePanel.chordIndex[i][0] == Settings.chordGroupIndex) &&
                  (scalePanel.chordIndex[i][1] == Settings.chordVariantIndex)) {
                  scalePanel.chordBox.setSelectedIndex(i);
                  break;
               }
            }
            tabs.setSelectedComponent(scalePanel);
         }
      }
   }
   public final void mousePressed(MouseEvent e) {}
   public final void mouseReleased(MouseEvent e) {}
   public final void mouseEntered(MouseEvent e) {}
   public final void mouseExited(MouseEvent e) {}

   /** Handle button clicks from sub-panels.
    * @param e The event object.
    */
   public final void actionPerformed(ActionEvent e) {

      // Both buttons act as one toggle. If either mode is playing, both flags are cleared, which
      // ends that PlaybackTask after its current note; otherwise a new task starts. The task sets
      // its own flag once its thread runs.
      if (e.getSource() == scalePanel.confirmButton) {

         //if the button is clicked, toggle the scale panel variable
         if(scalePanel.ready || patternPanel.dirty) {

            //cancel any pending operations
            scalePanel.ready = false;
            patternPanel.dirty = false;
         }
         else {

            //start the task thread
            Thread ptask = new Thread(new PlaybackTask(this, true));
            ptask.setName(new ObfuscatedString(new long[] {
                  4601899271386719147L, 9124029801101558287L,
                  -5856635022992686263L
            }).toString());
            // Playback runs off the event dispatch thread, so the note delays do not block the
            // dialog.
            ptask.start();
         }
      }
      else if (e.getSource() == patternPanel.actionButton) {

         //if the button is clicked, toggle the pattern panel variable
         if(scalePanel.ready || patternPanel.dirty) {

            //cancel any pending operations
            scalePanel.ready = false;
            patternPanel.dirty = false;
         }
         else {

            //start the task thread
            Thread ptask = new Thread(new PlaybackTask(this, false));
            ptask.setName(new ObfuscatedString(new long[] {
                  4601899271386719147L, 9124029801101558287L,
                  -5856635022992686263L
            }).toString());
            // Same as the scale button, but with a mode of false, which plays the pattern
            // sequence.
            ptask.start();
         }
      }
   }
}
