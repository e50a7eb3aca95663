/*
 * A modal-style editor window for one effect pair: it lets the user rename it, switch which of its
 * two sides is active, copy settings between the sides, pick a variant, toggle it on or off, and
 * save, load or delete settings files for it. Each edit first records an undo step through the
 * shared undo store, using the level, flags and optional index given at construction, and then
 * tells the completion listener. The dialog registers itself as the undo listener of whichever
 * side is current, moves that registration when the active side changes, and drops it when the
 * window closes. The file list combo and the fileNames list are kept index-aligned, so entry i in
 * the combo names file i in the list. A ready flag stays false during construction so that events
 * fired while the controls are being filled record no undo steps.
 */
package unnamed;

import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.oreffect.Undo;
import com.recordingblogs.oreffect.UndoEvent;
import com.recordingblogs.oreffect.UndoListener;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.WorkingFolder;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Acts as its own listener for every button, combo and text field it builds, and for its own
 * window events, so actionPerformed tells controls apart by comparing the event source with each
 * stored control.
 */
public class EffectEditDialog extends JDialog implements UndoListener, ActionListener, FocusListener, ItemListener, WindowListener {
   public static Color backgroundColor = null;
   ItemPanel controls;
   SwitchPanel automationControls;
   JPanel effectPanel;
   /**
    * Both listeners are optional; when not null they are refreshed after a rename so that other
    * views show the new name.
    */
   private ResultList editListener;
   private EntryComboBox refreshListener;
   public EffectPairUndo effect;
   /**
    * The undo level, flags and effect index are passed unchanged to every storeUndo call this
    * dialog makes.
    */
   private int undoLevel;
   /**
    * A negative value means no index: undo calls then receive null instead of a one-element array.
    */
   public int effectIndex;
   private byte undoFlags;
   private SelectionListener completionListener;
   /**
    * False until the constructor finishes; actionPerformed and undoStorageRequired check it so
    * that setup-time events add no undo steps.
    */
   private boolean ready;
   /**
    * Holds full file names, extension included, in the same order as the visible names in the file
    * combo; the two are added to and removed from together.
    */
   ArrayList<String> fileNames;

   /**
    * Builds three stacked rows (general controls, side-switch controls, the effect's own panel),
    * wires this dialog as listener, optionally loads the selected file, and then fills the
    * controls from the effect.
    */
   public EffectEditDialog(
      String caption,
      EffectPairUndo effect,
      String[] items,
      ResultList editListener,
      EntryComboBox refreshListener,
      boolean loadSelected,
      int undoLevel,
      int effectIndex,
      byte undoFlags,
      SelectionListener completionListener,
      JFrame owner
   ) {
      super(owner);
      CloseAction2 closeAction = new CloseAction2(this);
      this.setTitle(effect.getName());
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      // Set before any control is wired, because loading and refreshing below can fire listener
      // events.
      this.ready = false;
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      this.getContentPane().setLayout(layout);
      this.controls = new ItemPanel(this, caption, effect, items);
      this.controls.valueField.addActionListener(this);
      this.controls.valueField.addFocusListener(this);
      this.controls.firstIconButton.addActionListener(this);
      this.controls.secondIconButton.addActionListener(this);
      this.controls.fileCombo.addActionListener(this);
      if (this.controls.extraCombo != null) {
         this.controls.extraCombo.addActionListener(this);
      }

      // One constraints object is reused for all three rows, so insets set here carry into later
      // rows unless overwritten: row 0 has top 5, left 5, right 5; row 1 changes only top to 10;
      // row 2 sets top 5 and bottom 5.
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets.top = 5;
      constraints.insets.left = 5;
      constraints.insets.right = 5;
      layout.setConstraints(this.controls, constraints);
      this.getContentPane().add(this.controls);
      // Input map 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so the keystroke triggers the close
      // action wherever focus is inside the dialog.
      this.controls
         .actionButton
         .getInputMap(2)
         .put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{-4875196597673286921L, -1251821322298757516L}).toString()), new ObfuscatedString(new long[]{-7073497784277985652L, -5027783557488933850L, -6388309106581853972L}).toString());
      this.controls.actionButton.getActionMap().put(new ObfuscatedString(new long[]{-7073497784277985652L, -5027783557488933850L, -6388309106581853972L}).toString(), closeAction);
      this.automationControls = new SwitchPanel();
      this.automationControls.firstToggle.addActionListener(this);
      this.automationControls.secondToggle.addActionListener(this);
      this.automationControls.forwardButton.addActionListener(this);
      this.automationControls.reverseButton.addActionListener(this);
      constraints.gridy = 1;
      constraints.insets.top = 10;
      layout.setConstraints(this.automationControls, constraints);
      this.getContentPane().add(this.automationControls);
      this.effectPanel = (JPanel)effect.getPanel();
      this.effectPanel.setFocusTraversalPolicyProvider(true);
      constraints.gridy = 2;
      // Only the effect panel row gets vertical weight, so extra height when the dialog grows goes
      // to that panel.
      constraints.weighty = 1.0;
      constraints.insets.top = 5;
      constraints.insets.bottom = 5;
      layout.setConstraints(this.effectPanel, constraints);
      this.getContentPane().add(this.effectPanel);
      // Registration is on the side current now; the side-switch handlers move it when the active
      // side changes, and windowClosed removes it.
      this.effect = effect;
      ((Undo)this.effect.getCurrentEffect()).addUndoListener(this);
      this.editListener = editListener;
      this.refreshListener = refreshListener;
      this.undoLevel = undoLevel;
      this.effectIndex = effectIndex;
      this.undoFlags = undoFlags;
      this.completionListener = completionListener;
      this.addWindowListener(this);
      this.setFocusTraversalPolicy(new DialogFocusPolicy3(this));
      // Passes false, so the initial load records no undo step; ready is also still false here.
      if (loadSelected) {
         this.loadEffect(false);
      }

      this.refreshControls();
      this.pack();
      // Set last, after pack, so any events raised while filling controls have already been
      // ignored.
      this.ready = true;
   }

   /**
    * Dispatches on the event source. Most branches record an undo step before changing the effect,
    * so that undoing returns to the state before the change.
    */
   @Override
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == this.controls.valueField) {
         // An unchanged name is ignored, so pressing Enter and then losing focus records only one
         // undo step.
         if (this.effect.getName().equals(this.controls.valueField.getText())) {
            return;
         }

         // The index array is built the same way in every branch: effectIndex 3 gives {3}, while
         // -1 gives null.
         int[] undoIndices = null;
         if (this.effectIndex >= 0) {
            undoIndices = new int[]{this.effectIndex};
         }

         com.recordingblogs.util.undo.Undo.storeUndo(
            new Object[]{this.effect},
            Language.get(new ObfuscatedString(new long[]{1783514672178999597L, 5414727581149169922L, 1551393023316347553L, 2437847956494372792L}).toString()),
            this.undoFlags,
            this.undoLevel,
            undoIndices
         );
         this.effect.setName(this.controls.valueField.getText());
         if (this.editListener != null) {
            this.editListener.refresh();
         }

         if (this.refreshListener != null) {
            this.refreshListener.refreshItems();
         }
      } else if (event.getSource() == this.controls.actionButton) {
         // Disposing ends in windowClosed, which detaches this dialog from the effect.
         this.dispose();
      } else if (event.getSource() == this.controls.firstIconButton) {
         EffectEditDialog dialog = this;
         // The save folder is built from a system property (empty if unset) plus two subfolders; a
         // separator is appended first only if the value lacks one.
         String folder = System.getProperty(
            new ObfuscatedString(new long[]{6964225517790746440L, 8981991415064911692L, -3034118559152752375L}).toString(), ""
         );
         if (!folder.endsWith(File.separator)) {
            folder = folder + File.separator;
         }

         folder = folder + new ObfuscatedString(new long[]{9073661137444419888L, -5391455137701235835L}).toString() + File.separator;
         folder = folder + new ObfuscatedString(new long[]{-6268900835374175022L, -7051011620932333651L}).toString() + File.separator;
         File folderFile = new File(folder);
         // If that folder is absent, saving falls back to a subfolder of the working folder, which
         // is created on demand.
         if (!folderFile.exists()) {
            folder = WorkingFolder.m_workingFolder + new ObfuscatedString(new long[]{-4574777467247465677L, -6446846177951170315L}).toString() + File.separator;
            // the program's own presets folder, which this build does not ship: made on first save
            new File(folder).mkdirs();
         }

         JFileChooser chooser = new JFileChooser(folder);
         // Removing the accept-all filter, adding the extension filter and then re-enabling
         // accept-all puts the extension filter ahead of accept-all in the chooser's filter list.
         chooser.setAcceptAllFileFilterUsed(false);
         chooser.addChoosableFileFilter(new ExtensionFileFilter(dialog));
         chooser.setAcceptAllFileFilterUsed(true);
         int result = chooser.showSaveDialog(dialog);
         byte overwrite = 0;
         // 0 is JFileChooser.APPROVE_OPTION; cancelling or an error skips saving.
         if (result == 0) {
            File file = chooser.getSelectedFile();
            String path = file.getPath();
            // Strip the extension if present so that it is appended exactly once
            if (path.endsWith(new ObfuscatedString(new long[]{7115579866553505899L, -2110817711431657208L}).toString() + dialog.effect.getCurrentEffect().getClass().getCanonicalName().toLowerCase())) {
               path = path.substring(0, path.lastIndexOf(new ObfuscatedString(new long[]{7115579866553505899L, -2110817711431657208L}).toString() + dialog.effect.getCurrentEffect().getClass().getCanonicalName().toLowerCase()));
            }

            path = path + new ObfuscatedString(new long[]{7115579866553505899L, -2110817711431657208L}).toString() + dialog.effect.getCurrentEffect().getClass().getCanonicalName().toLowerCase();
            file = new File(path);
            // For an existing file, only option 0 of the confirmation leads on to writing; 1 or a
            // closed dialog returns without saving.
            if (file.exists()) {
               Object[] options = new Object[]{
                  Language.get(new ObfuscatedString(new long[]{-6127963458499673128L, -8598721115396338784L}).toString()),
                  Language.get(new ObfuscatedString(new long[]{2752875849733147744L, -5429747599228083649L}).toString())
               };
               result = OptionPane.showOptionDialog(
                  Language.get(new ObfuscatedString(new long[]{-2834076193448350835L, -2305084587290305586L, -3853872250776810654L, -8586465891846027549L, 1616974647208635573L, -7743732099983668781L, -1467500828327294295L, 7898480602526625075L}).toString()),
                  Language.get(new ObfuscatedString(new long[]{1223607239281752268L, -6921844651956637060L}).toString()),
                  0,
                  2,
                  null,
                  options,
                  options[1]
               );
               if (result == 1) {
                  return;
               }

               if (result != 0) {
                  return;
               }

               // Marks an overwrite so the file list is not given a duplicate entry below.
               overwrite = 1;
            }

            // try-with-resources closes the stream whether the save succeeds or throws.
            try (
               UndoOutputStream stream = new UndoOutputStream(new FileOutputStream(path));
            ) {
               dialog.effect.getCurrentEffect().save(stream);
               stream.flush();
               // A new file adds its name without the extension to the combo and its full name to
               // fileNames, keeping the two lists at matching indices.
               if (overwrite == 0) {
                  String fileName = path.substring(path.lastIndexOf(System.getProperty(new ObfuscatedString(new long[]{-7029106813262319587L, -4298998660767578941L, -7126128838497239981L}).toString(), File.separator)) + 1);
                  dialog.controls.fileCombo.addItem(fileName.substring(0, fileName.lastIndexOf(new ObfuscatedString(new long[]{7115579866553505899L, -2110817711431657208L}).toString() + dialog.effect.getCurrentEffect().getClass().getCanonicalName().toLowerCase())));
                  dialog.fileNames.add(fileName);
               }

               // When the combo holds only a placeholder and fileNames was empty, adding the first
               // file leaves 2 combo items against 1 name, so the placeholder at index 0 is
               // removed.
               if (dialog.controls.fileCombo.getItemCount() > dialog.fileNames.size()) {
                  dialog.controls.fileCombo.removeItemAt(0);
               }

               // Selects the newly added entry, which is the last one in the combo.
               if (overwrite == 0) {
                  dialog.controls.fileCombo.setSelectedIndex(dialog.controls.fileCombo.getItemCount() - 1);
               }

               // The combo may have been disabled while it held only the placeholder.
               dialog.controls.fileCombo.setEnabled(true);
            } catch (IOException exception) {
               // A failed write is logged and shown to the user with the chosen file name; the
               // file list is not changed on this path.
               Debug.print(new ObfuscatedString(new long[]{8675182060753885237L, -2557635452532067411L, -7137887383236092208L, -1445301925680946168L, 3556301901110706397L, 7965280813579777614L}).toString() + exception);
               OptionPane.showMessageDialog(
                  Language.get(
                        new ObfuscatedString(new long[]{6701901629904230131L, -5174274520269668600L, 426468002177798862L, -5327430115673861803L}).toString()
                     )
                     + " "
                     + file.getName(),
                  Language.get(new ObfuscatedString(new long[]{2417294702365099312L, -7526096289425861052L}).toString()),
                  JOptionPane.ERROR_MESSAGE
               );
            }
         }
      } else if (event.getSource() == this.controls.secondIconButton) {
         EffectEditDialog dialog = this;
         // Deleting needs a selection; with nothing selected the button does nothing.
         int selectedIndex = this.controls.fileCombo.getSelectedIndex();
         if (selectedIndex >= 0) {
            // The working-folder location is tried first and the system-property folder second,
            // the opposite order to the save branch.
            File file = new File(
               WorkingFolder.m_workingFolder
                  + new ObfuscatedString(new long[]{-4574777467247465677L, -6446846177951170315L}).toString()
                  + File.separator
                  + dialog.fileNames.get(selectedIndex)
            );
            if (!file.exists()) {
               String path = System.getProperty(
                  new ObfuscatedString(new long[]{6964225517790746440L, 8981991415064911692L, -3034118559152752375L}).toString(), ""
               );
               if (!path.endsWith(File.separator)) {
                  path = path + File.separator;
               }

               path = path + new ObfuscatedString(new long[]{9073661137444419888L, -5391455137701235835L}).toString() + File.separator;
               path = path + new ObfuscatedString(new long[]{-6268900835374175022L, -7051011620932333651L}).toString() + File.separator;
               path = path + dialog.fileNames.get(selectedIndex);
               file = new File(path);
               // If the file is in neither folder, an error is shown and both lists stay as they
               // are.
               if (!file.exists()) {
                  OptionPane.showMessageDialog(
                     Language.get(
                           new ObfuscatedString(
                                 new long[]{
                                    1845305833932215710L, -1327506199999464980L, 3338092651313855362L, 8524128941716099493L, 3212337791212139852L
                                 }
                              )
                              .toString()
                        ),
                     Language.get(
                           new ObfuscatedString(new long[]{-8468477786856527256L, 3573656466174560145L}).toString()
                        ),
                     JOptionPane.ERROR_MESSAGE
                  );
                  return;
               }
            }

            Object[] options = new Object[]{
               Language.get(new ObfuscatedString(new long[]{4905070536375739874L, 9039588640452512919L}).toString()),
               Language.get(new ObfuscatedString(new long[]{4330012930821752739L, -2602955454785080928L}).toString())
            };
            int choice = OptionPane.showOptionDialog(
               Language.get(
                     new ObfuscatedString(
                           new long[]{
                              -3334680656506835647L,
                              -7397768858447527813L,
                              114690613599696109L,
                              3315432149602088018L,
                              6358098479701700589L,
                              4622373794454411694L
                           }
                        )
                        .toString()
                  )
                  + new ObfuscatedString(new long[]{1561978426440752490L, 5897863085346297076L}).toString()
                  + Language.get(new ObfuscatedString(new long[]{-7681694471353256410L, 954554468082981422L, 7746890000341497895L, -758035671388975819L}).toString()),
               Language.get(new ObfuscatedString(new long[]{8463844991828205501L, 885930042501067039L}).toString()),
               0,
               2,
               null,
               options,
               options[1]
            );
            // Only option 0 deletes; option 1, the default, or any other result leaves the file
            // and both lists untouched.
            if (choice != 1) {
               if (choice != 0) {
                  return;
               }

               // A failed delete shows an error but execution continues, so the entry is still
               // removed from both lists.
               if (!DeleteFile.deleteFile(file, true)) {
                  OptionPane.showMessageDialog(
                     Language.get(new ObfuscatedString(new long[]{-104352422747156456L, -6512038061077438766L, -236086934024787937L, 5362187474106093937L}).toString()),
                     Language.get(new ObfuscatedString(new long[]{-3736344419285399576L, -6915349700183024659L}).toString()),
                     JOptionPane.ERROR_MESSAGE
                  );
               }

               // With more than one entry, the same index is removed from the combo and from
               // fileNames to keep them aligned.
               if (dialog.controls.fileCombo.getItemCount() > 1) {
                  dialog.controls.fileCombo.removeItemAt(selectedIndex);
                  dialog.fileNames.remove(selectedIndex);
               } else {
                  // Last entry: replace it with the placeholder and disable the list
                  dialog.controls.fileCombo.setEnabled(false);
                  // The combo is disabled before the placeholder is added and the last real entry
                  // removed, so any action event from that removal reaches loadEffect with the
                  // combo disabled and nothing is read.
                  dialog.controls.fileCombo.addItem(Language.get(new ObfuscatedString(new long[]{-8394429154465836082L, -5093559432216671963L}).toString()));
                  dialog.controls.fileCombo.removeItemAt(0);
                  dialog.fileNames.remove(0);
               }
            }
         }
      } else {
         // Reused by each remaining branch for the undo index array passed to storeUndo and
         // setValues.
         int[] undoIndices;
         if (event.getSource() == this.controls.fileCombo) {
            // The undo step is skipped while the constructor is still running, because filling the
            // combo can fire this event.
            if (this.ready) {
               undoIndices = null;
               if (this.effectIndex >= 0) {
                  undoIndices = new int[]{this.effectIndex};
               }

               com.recordingblogs.util.undo.Undo.storeUndo(
                  new Object[]{this.effect},
                  Language.get(
                     new ObfuscatedString(new long[]{-2109927079944035401L, -7926176779447580427L, -1664236159662452737L, 8025028811107189971L}).toString()
                  ),
                  this.undoFlags,
                  this.undoLevel,
                  undoIndices
               );
            }

            // Passes false because the undo step, if any, was already stored just above.
            this.loadEffect(false);
            if (this.completionListener != null) {
               undoIndices = null;
               if (this.effectIndex >= 0) {
                  undoIndices = new int[]{this.effectIndex};
               }

               this.completionListener.setValues(false, undoIndices);
               return;
            }
         } else if (event.getSource() == this.controls.extraCombo) {
            // Same ready guard as the file combo: selection changes made during setup record no
            // undo step.
            if (this.ready) {
               undoIndices = null;
               if (this.effectIndex >= 0) {
                  undoIndices = new int[]{this.effectIndex};
               }

               com.recordingblogs.util.undo.Undo.storeUndo(
                  new Object[]{this.effect},
                  Language.get(
                     new ObfuscatedString(
                           new long[]{5015244360249088496L, 8773693385648649586L, 3018750888489466832L, -8838628013172432109L, 8408455031852293204L}
                        )
                        .toString()
                  ),
                  this.undoFlags,
                  this.undoLevel,
                  undoIndices
               );
            }

            // The variant is the combo's selected index, so combo items must be ordered to match
            // the variant numbers the effect uses.
            this.effect.setVariant(this.controls.extraCombo.getSelectedIndex());
            if (this.completionListener != null) {
               undoIndices = null;
               if (this.effectIndex >= 0) {
                  undoIndices = new int[]{this.effectIndex};
               }

               this.completionListener.setValues(false, undoIndices);
               return;
            }
         } else if (event.getSource() == this.automationControls.firstToggle) {
            // Clicking the side that is already active does nothing and records no undo step.
            if (this.effect.getActiveIndex() == 0) {
               return;
            }

            undoIndices = null;
            if (this.effectIndex >= 0) {
               undoIndices = new int[]{this.effectIndex};
            }

            com.recordingblogs.util.undo.Undo.storeUndo(
               new Object[]{this.effect},
               Language.get(new ObfuscatedString(new long[]{6767412873581264584L, -8869892655221692864L, 3947980806572830782L}).toString()),
               this.undoFlags,
               this.undoLevel,
               undoIndices
            );
            ((Undo)this.effect.getCurrentEffect()).removeUndoListener(this);
            // The undo listener was just taken off the old side and is re-added to the new current
            // side right below, so undo requests come only from the side that is shown.
            this.effect.setActiveIndex(0);
            ((Undo)this.effect.getCurrentEffect()).addUndoListener(this);
            if (this.effect.getCurrentEffect() instanceof AutomationOwnerInterface) {
               // Flip the first automation's state and back to make it refresh
               for (int i = 0; i < ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getNumAutomations(); i++) {
                  if (((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i) != null) {
                     boolean isActive = ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i).getIsActive();
                     ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i).setIsActive(!isActive, true);
                     ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i).setIsActive(isActive, true);
                     break;
                  }
               }
            }

            // The effect panel, when it supports it, is pointed at the newly current side so its
            // controls edit that side.
            if (this.effectPanel instanceof EffectPanelInterface) {
               ((EffectPanelInterface)this.effectPanel).setEffect(this.effect.getCurrentEffect());
            }

            // Refreshes the toggles so that only the active side's toggle shows its controls
            // enabled, and reloads the panel data.
            this.refreshControls();
            if (this.completionListener != null) {
               this.completionListener.setValues(false, undoIndices);
            }
         } else if (event.getSource() == this.automationControls.secondToggle) {
            // Mirror of the first-toggle branch for side 1, with its own undo message.
            if (this.effect.getActiveIndex() == 1) {
               return;
            }

            undoIndices = null;
            if (this.effectIndex >= 0) {
               undoIndices = new int[]{this.effectIndex};
            }

            com.recordingblogs.util.undo.Undo.storeUndo(
               new Object[]{this.effect},
               Language.get(new ObfuscatedString(new long[]{4567879967770424426L, -6530341817695845435L, 6748070699849840522L}).toString()),
               this.undoFlags,
               this.undoLevel,
               undoIndices
            );
            ((Undo)this.effect.getCurrentEffect()).removeUndoListener(this);
            this.effect.setActiveIndex(1);
            ((Undo)this.effect.getCurrentEffect()).addUndoListener(this);
            if (this.effect.getCurrentEffect() instanceof AutomationOwnerInterface) {
               // Flip the first automation's state and back to make it refresh
               for (int i = 0; i < ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getNumAutomations(); i++) {
                  if (((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i) != null) {
                     boolean isActive = ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i).getIsActive();
                     ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i).setIsActive(!isActive, true);
                     ((AutomationOwnerInterface)this.effect.getCurrentEffect()).getAutomation(i).setIsActive(isActive, true);
                     break;
                  }
               }
            }

            if (this.effectPanel instanceof EffectPanelInterface) {
               ((EffectPanelInterface)this.effectPanel).setEffect(this.effect.getCurrentEffect());
            }

            this.refreshControls();
            if (this.completionListener != null) {
               this.completionListener.setValues(false, undoIndices);
            }
         } else if (event.getSource() == this.automationControls.forwardButton) {
            // The undo step is stored before copying so that undo restores the side that the copy
            // overwrites.
            undoIndices = null;
            if (this.effectIndex >= 0) {
               undoIndices = new int[]{this.effectIndex};
            }

            com.recordingblogs.util.undo.Undo.storeUndo(
               new Object[]{this.effect},
               Language.get(new ObfuscatedString(new long[]{-8761220885317878283L, 8310426082476513472L, 303689891374111433L, 4904693930235915395L}).toString()),
               this.undoFlags,
               this.undoLevel,
               undoIndices
            );
            // Copies settings onto the second side; the reverse button below copies onto the
            // first.
            this.effect.copyToSecond();
            this.refreshControls();
            if (this.completionListener != null) {
               this.completionListener.setValues(false, undoIndices);
            }
         } else if (event.getSource() == this.automationControls.reverseButton) {
            undoIndices = null;
            if (this.effectIndex >= 0) {
               undoIndices = new int[]{this.effectIndex};
            }

            com.recordingblogs.util.undo.Undo.storeUndo(
               new Object[]{this.effect},
               Language.get(new ObfuscatedString(new long[]{-967866985880613301L, -8325725581593357591L, -5582404209050576139L, -1829795241555726738L}).toString()),
               this.undoFlags,
               this.undoLevel,
               undoIndices
            );
            this.effect.copyToFirst();
            this.refreshControls();
            if (this.completionListener != null) {
               this.completionListener.setValues(false, undoIndices);
            }
         }
      }
   }

   /**
    * Reads the file selected in the combo into the current side of the effect and refreshes the
    * controls. Every call shown passes false for storeUndo.
    */
   private void loadEffect(boolean storeUndo) {
      // A disabled combo holds only the placeholder, so there is nothing to load.
      if (this.controls.fileCombo.isEnabled()) {
         int selectedIndex = this.controls.fileCombo.getSelectedIndex();
         // No selection (index -1) also means nothing to load.
         if (selectedIndex < 0) {
            return;
         }

         if (storeUndo) {
            int[] undoIndices = null;
            if (this.effectIndex >= 0) {
               undoIndices = new int[]{this.effectIndex};
            }

            com.recordingblogs.util.undo.Undo.storeUndo(
               new Object[]{this.effect},
               Language.get(
                  new ObfuscatedString(new long[]{-8597664516967897973L, 2926663660966849192L, -4435407979051332644L, 7503397705055460611L}).toString()
               ),
               this.undoFlags,
               this.undoLevel,
               undoIndices
            );
         }

         // The same index picks the full file name, which relies on the combo and fileNames being
         // aligned.
         String fileName = this.fileNames.get(selectedIndex);
         File file = new File(
            WorkingFolder.m_workingFolder
               + new ObfuscatedString(new long[]{-4574777467247465677L, -6446846177951170315L}).toString()
               + File.separator
               + fileName
         );
         // Fall back to the folder under the system property path
         if (!file.exists()) {
            String path = System.getProperty(
               new ObfuscatedString(new long[]{6964225517790746440L, 8981991415064911692L, -3034118559152752375L}).toString(), ""
            );
            if (!path.endsWith(File.separator)) {
               path = path + File.separator;
            }

            path = path + new ObfuscatedString(new long[]{9073661137444419888L, -5391455137701235835L}).toString() + File.separator;
            path = path + new ObfuscatedString(new long[]{-6268900835374175022L, -7051011620932333651L}).toString() + File.separator;
            path = path + fileName;
            file = new File(path);
         }

         // The read replaces the current side's settings; controls are refreshed only if the read
         // succeeds.
         try (UndoInputStream stream = new UndoInputStream(new FileInputStream(file.getAbsolutePath()))) {
            this.effect.getCurrentEffect().read(stream);
            this.refreshControls();
         } catch (IOException exception) {
            // On failure the effect keeps whatever the read left behind, and the user sees an
            // error naming the file.
            Debug.print(new ObfuscatedString(new long[]{-1622720988706265641L, -6368592643514977948L, 8246921817219324000L, 2318385868031836128L, -8986886546858365674L, -1481073779505899347L}).toString() + exception);
            OptionPane.showMessageDialog(
               Language.get(
                     new ObfuscatedString(new long[]{2197924113499685487L, -4335921420108531094L, -2053432355996696866L, -1091377700078301555L}).toString()
                  )
                  + " "
                  + fileName,
               Language.get(new ObfuscatedString(new long[]{2466085813187954509L, 7697875675725987921L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
         }
      }
   }

   @Override
   public void focusGained(FocusEvent event) {
   }

   /**
    * Commits a rename when the name field loses focus, matching the Enter handling in
    * actionPerformed; the equality check keeps the two paths from recording the same change twice.
    */
   @Override
   public void focusLost(FocusEvent event) {
      if (event.getSource() == this.controls.valueField) {
         if (this.effect.getName().equals(this.controls.valueField.getText())) {
            return;
         }

         int[] undoIndices = null;
         if (this.effectIndex >= 0) {
            undoIndices = new int[]{this.effectIndex};
         }

         // Stored before setName so that undo brings back the old name.
         com.recordingblogs.util.undo.Undo.storeUndo(
            new Object[]{this.effect},
            Language.get(new ObfuscatedString(new long[]{7672572063525835604L, -2886489877851227120L, 5469039091264918173L, 2816544503223023195L}).toString()),
            this.undoFlags,
            this.undoLevel,
            undoIndices
         );
         this.effect.setName(this.controls.valueField.getText());
         if (this.editListener != null) {
            this.editListener.refresh();
         }

         if (this.refreshListener != null) {
            this.refreshListener.refreshItems();
         }
      }
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      // Routed through undoStorageRequired, so no undo step is stored while ready is false, and
      // the completion listener is notified.
      if (event.getSource() == this.controls.optionCheckBox) {
         // The undo step is stored before setEnabled so it captures the previous state.
         this.undoStorageRequired(
            new UndoEvent(
               this.effect,
               Language.get(
                  new ObfuscatedString(new long[]{-2300455053399998696L, -279869594868763699L, 1063219427580140649L, 5720731872875969829L}).toString()
               )
            )
         );
         this.effect.setEnabled(this.controls.optionCheckBox.isSelected());
      }
   }

   /**
    * Copies the effect's name, variant, enabled flag and active side into the controls, then has
    * the effect panel reload its data. Called after construction, loading, side switches and
    * copies.
    */
   public final void refreshControls() {
      this.controls.valueField.setText(this.effect.getName());
      if (this.controls.extraCombo != null) {
         // The listener is detached while the variant is set, so this programmatic change does not
         // reach actionPerformed and record an undo step or call setVariant again.
         this.controls.extraCombo.removeActionListener(this);
         this.controls.extraCombo.setSelectedIndex(this.effect.getVariant());
         this.controls.extraCombo.addActionListener(this);
      }

      this.controls.optionCheckBox.setSelected(this.effect.isEnabled());
      // Only the active side's toggle has its controls enabled: active index 0 enables the first,
      // any other value enables the second.
      if (this.effect.getActiveIndex() == 0) {
         this.automationControls.firstToggle.setControlsEnabled(true);
         this.automationControls.secondToggle.setControlsEnabled(false);
      } else {
         this.automationControls.firstToggle.setControlsEnabled(false);
         this.automationControls.secondToggle.setControlsEnabled(true);
      }

      ((EffectPanelInterface)this.effectPanel).updateData();
   }

   /**
    * Called by the current side of the effect as its undo listener, and by itemStateChanged. It
    * records the event's own source, not necessarily this.effect, and does nothing before
    * construction finishes.
    */
   public void undoStorageRequired(UndoEvent event) {
      if (!this.ready) {
         return;
      }

      int[] undoIndices = null;
      if (this.effectIndex >= 0) {
         undoIndices = new int[]{this.effectIndex};
      }

      com.recordingblogs.util.undo.Undo.storeUndo(new Object[]{event.getSource()}, event.getUndoMessage(), this.undoFlags, this.undoLevel, undoIndices);
      if (this.completionListener != null) {
         this.completionListener.setValues(false, undoIndices);
      }
   }

   @Override
   public void windowDeactivated(WindowEvent event) {
   }

   @Override
   public void windowActivated(WindowEvent event) {
   }

   @Override
   public void windowDeiconified(WindowEvent event) {
   }

   @Override
   public void windowOpened(WindowEvent event) {
   }

   @Override
   public void windowClosing(WindowEvent event) {
   }

   @Override
   public void windowIconified(WindowEvent event) {
   }

   /**
    * Runs after dispose, from the close button, the key binding or the window's close control; it
    * undoes the listener registration made in the constructor and detaches the panel from the
    * effect.
    */
   @Override
   public void windowClosed(WindowEvent event) {
      ((Undo)this.effect.getCurrentEffect()).removeUndoListener(this);
      this.effect.setPanel(null);
   }

   /**
    * Enables or disables every editing control together, including the effect's own panel; the
    * name field and close button are left as they are.
    */
   public final void setControlsEnabled(boolean enabled) {
      this.controls.optionCheckBox.setEnabled(enabled);
      this.controls.fileCombo.setEnabled(enabled);
      if (this.controls.extraCombo != null) {
         this.controls.extraCombo.setEnabled(enabled);
      }

      this.controls.secondIconButton.setEnabled(enabled);
      this.controls.firstIconButton.setEnabled(enabled);
      this.automationControls.setControlsEnabled(enabled);
      this.effect.getPanel().enableControls(enabled);
   }
}
