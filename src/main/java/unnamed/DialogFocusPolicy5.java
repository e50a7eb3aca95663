/*
 * Fixes the Tab order of SplitDialog to a loop: OK, Cancel, list, then the check box while it is
 * enabled, and back to OK. Focus starts on OK.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class DialogFocusPolicy5 extends ContainerOrderFocusTraversalPolicy {
   private SplitDialog dialog;

   DialogFocusPolicy5(SplitDialog dialog) {
      super();
      Objects.requireNonNull(dialog);
      this.dialog = dialog;
   }

   public final Component getDefaultComponent(Container focusCycleRoot) {
      return this.dialog.okButton;
   }

   public final Component getLastComponent(Container focusCycleRoot) {
      // The check box counts as last only while enabled. The constructor disables it when the
      // default-device flag is passed.
      return this.dialog.checkBox.isEnabled()?this.dialog.checkBox:this.dialog.itemList;
   }

   public final Component getFirstComponent(Container focusCycleRoot) {
      return this.dialog.okButton;
   }

   public final Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
      // Moving back from OK skips a disabled check box and lands on the list. Cancel, and any
      // component outside the four, go back to OK.
      return aComponent == this.dialog.okButton?(this.dialog.checkBox.isEnabled()?this.dialog.checkBox:this.dialog.itemList):(aComponent == this.dialog.checkBox?this.dialog.itemList:(aComponent == this.dialog.itemList?this.dialog.cancelButton:(aComponent == this.dialog.cancelButton?this.dialog.okButton:this.dialog.okButton)));
   }

   public final Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
      // After the list comes the check box if it is enabled, otherwise OK. Every other unmatched
      // component also yields OK.
      return aComponent == this.dialog.okButton?this.dialog.cancelButton:(aComponent == this.dialog.cancelButton?this.dialog.itemList:(aComponent == this.dialog.itemList?(this.dialog.checkBox.isEnabled()?this.dialog.checkBox:this.dialog.okButton):(aComponent == this.dialog.checkBox?this.dialog.okButton:this.dialog.okButton)));
   }
}
