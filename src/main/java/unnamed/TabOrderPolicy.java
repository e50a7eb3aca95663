/*
 * A focus traversal policy that gives each tab of PracticeDialog a fixed cycle starting and ending
 * at the tab pane. Each lookup first checks which panel the tab pane shows, then maps the current
 * component to the next or previous one by identity. countBox and numberCombo are skipped while
 * disabled. Any component not listed, and any state with no panel matched, leads back to the tab
 * pane, which is also the first and default component.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.awt.FocusTraversalPolicy;
import java.util.Objects;

import javax.swing.JSpinner;

final class TabOrderPolicy extends ContainerOrderFocusTraversalPolicy
{

   /**
    * Read at each call, so the order follows whichever tab is selected at that moment.
    */
   private PracticeDialog dialog;

   TabOrderPolicy(PracticeDialog parent) {
      dialog = Objects.requireNonNull(parent);
   }

   /**
    * Focus entering the dialog lands on the tab strip.
    */
   public final Component getDefaultComponent(Container cont) {
      return dialog.tabs;
   }
   /**
    * Only on the scale tab does the last component come from scalePanel's own focus traversal
    * policy; any other tab returns the tab pane.
    */
   public final Component getLastComponent(Container cont) {
      if (dialog.tabs.getSelectedComponent() == dialog.scalePanel) {
         FocusTraversalPolicy policy =
            dialog.scalePanel.getFocusTraversalPolicy();
         return policy.getLastComponent(dialog.scalePanel);
      }
      return dialog.tabs;
   }
   public final Component getFirstComponent(Container cont) {
      return dialog.tabs;
   }
   /**
    * For each tab, the backward order is the exact reverse of the order in getComponentAfter.
    */
   public final Component getComponentBefore(Container cont, Component comp) {
      if (dialog.tabs.getSelectedComponent() == dialog.scalePanel) {
         //scale panel tab order
         if (comp == dialog.tabs)
            return dialog.scalePanel.confirmButton;
         if (comp == dialog.scalePanel.confirmButton)
            return dialog.scalePanel.chordList;
         // Going back from the list reaches countBox only while it is enabled; otherwise focus
         // goes straight to variantBox.
         if (comp == dialog.scalePanel.chordList) {
            if (dialog.scalePanel.countBox.isEnabled())
               return dialog.scalePanel.countBox;
            else
               return dialog.scalePanel.variantBox;
         }
         if (comp == dialog.scalePanel.countBox)
            return dialog.scalePanel.variantBox;
         if (comp == dialog.scalePanel.variantBox)
            return dialog.scalePanel.chordBox;
         if (comp == dialog.scalePanel.chordBox)
            return dialog.scalePanel.keyBox;
         if (comp == dialog.scalePanel.keyBox)
            return dialog.tabs;
         return dialog.tabs;
      } else if (dialog.tabs.getSelectedComponent() == dialog.patternPanel) {
         //pattern panel tab order
         if (comp == dialog.tabs)
            return dialog.patternPanel.actionButton;
         if (comp == dialog.patternPanel.actionButton)
            return dialog.patternPanel.resultList;
         if (comp == dialog.patternPanel.resultList) {
            // Going back from resultList reaches numberCombo only while it is enabled; otherwise
            // focus goes to typeCombo.
            if (dialog.patternPanel.numberCombo.isEnabled())
               return dialog.patternPanel.numberCombo;
            else
               return dialog.patternPanel.typeCombo;
         }
         if (comp == dialog.patternPanel.numberCombo)
            return dialog.patternPanel.typeCombo;
         if (comp == dialog.patternPanel.typeCombo)
            return dialog.patternPanel.patternCombo;
         if (comp == dialog.patternPanel.patternCombo)
            return dialog.patternPanel.rootCombo;
         if (comp == dialog.patternPanel.rootCombo)
            return dialog.tabs;
         return dialog.tabs;
      } else if (dialog.tabs.getSelectedComponent() == dialog.optionsPanel) {
         //options tab order
         if (comp == dialog.tabs)
            return ((JSpinner.DefaultEditor)(dialog.optionsPanel.delaySpinner.getEditor())).getTextField();
         // Focus goes to the spinner editor's text field. The cast requires the editor to be a
         // JSpinner.DefaultEditor; any other editor type would throw ClassCastException.
         if (comp == ((JSpinner.DefaultEditor)(dialog.optionsPanel.delaySpinner.getEditor())).getTextField())
            return dialog.optionsPanel.optionTwoBox;
         if (comp == dialog.optionsPanel.optionTwoBox)
            return dialog.optionsPanel.optionOneBox;
         if (comp == dialog.optionsPanel.optionOneBox)
            return dialog.tabs;
         return dialog.tabs;
      }
      // Reached when none of the three panels is the selected tab.
      return dialog.tabs;
   }

   /**
    * Example on the scale tab with countBox disabled: tabs, keyBox, chordBox, variantBox,
    * chordList, confirmButton, then tabs again.
    */
   public final Component getComponentAfter(Container cont, Component comp) {
      if (dialog.tabs.getSelectedComponent() == dialog.scalePanel) {
         //scale panel tab order
         if (comp == dialog.tabs)
            return dialog.scalePanel.keyBox;
         if (comp == dialog.scalePanel.keyBox)
            return dialog.scalePanel.chordBox;
         if (comp == dialog.scalePanel.chordBox)
            return dialog.scalePanel.variantBox;
         if (comp == dialog.scalePanel.variantBox) {
            if (dialog.scalePanel.countBox.isEnabled())
               return dialog.scalePanel.countBox;
            else
               return dialog.scalePanel.chordList;
         }
         if (comp == dialog.scalePanel.countBox)
            return dialog.scalePanel.chordList;
         if (comp == dialog.scalePanel.chordList)
            return dialog.scalePanel.confirmButton;
         if (comp == dialog.scalePanel.confirmButton)
            return dialog.tabs;
         return dialog.tabs;
      } else if (dialog.tabs.getSelectedComponent() == dialog.patternPanel) {
         //pattern panel tab order
         if (comp == dialog.tabs)
            return dialog.patternPanel.rootCombo;
         if (comp == dialog.patternPanel.rootCombo)
            return dialog.patternPanel.patternCombo;
         if (comp == dialog.patternPanel.patternCombo)
            return dialog.patternPanel.typeCombo;
         // numberCombo is entered only while it is enabled; otherwise typeCombo passes straight to
         // resultList.
         if (comp == dialog.patternPanel.typeCombo) {
            if (dialog.patternPanel.numberCombo.isEnabled())
               return dialog.patternPanel.numberCombo;
            else
               return dialog.patternPanel.resultList;
         }
         if (comp == dialog.patternPanel.numberCombo)
            return dialog.patternPanel.resultList;
         if (comp == dialog.patternPanel.resultList)
            return dialog.patternPanel.actionButton;
         if (comp == dialog.patternPanel.actionButton)
            return dialog.tabs;
         return dialog.tabs;
      } else if (dialog.tabs.getSelectedComponent() == dialog.optionsPanel) {
         //options tab order
         if (comp == dialog.tabs)
            return dialog.optionsPanel.optionOneBox;
         // optionThreeBox is not in this cycle; from it, as from any unmatched component, both
         // directions return tabs.
         if (comp == dialog.optionsPanel.optionOneBox)
            return dialog.optionsPanel.optionTwoBox;
         if (comp == dialog.optionsPanel.optionTwoBox)
            return ((JSpinner.DefaultEditor)(dialog.optionsPanel.delaySpinner.getEditor())).getTextField();
         if (comp == ((JSpinner.DefaultEditor)(dialog.optionsPanel.delaySpinner.getEditor())).getTextField())
            return dialog.tabs;
         return dialog.tabs;
      }
      // Reached when none of the three panels is the selected tab.
      return dialog.tabs;
   }
}
