/*
 * Swing action that cancels a TimeRangeDialog by clearing its confirmed flag, then disposing it;
 * the dialog must be non-null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class DismissAction3 extends AbstractAction {
  private TimeRangeDialog villain;
  
  DismissAction3(TimeRangeDialog villain) {
    this.villain = Objects.requireNonNull(villain);
  }

  public final void actionPerformed(final ActionEvent arg0) {
    villain.confirmed = false;
    villain.dispose();  		
  }   
}
