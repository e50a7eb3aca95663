/*
 * Swing action that cancels an AudioFormatDialog2 by clearing its confirmed flag, then disposing
 * it; the dialog must be non-null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CancelAction7 extends AbstractAction {
  private AudioFormatDialog2 villain;
  
  CancelAction7(AudioFormatDialog2 villain) {
    this.villain = Objects.requireNonNull(villain);
  }

  public final void actionPerformed(final ActionEvent arg0) {
    villain.confirmed = false;
    villain.dispose();  		
  }   
}
