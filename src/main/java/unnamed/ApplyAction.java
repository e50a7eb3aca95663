/*
 * Swing action that calls commit() on the TimeRangeDialog it was built with, which must not be
 * null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * ApplyAction: Holds no state besides the dialog reference, so the same instance can be bound to
 * any number of keys or buttons.
 */
final class ApplyAction extends AbstractAction {
  private TimeRangeDialog villain;
  
  ApplyAction(TimeRangeDialog villain) {
    this.villain = Objects.requireNonNull(villain);
  }

  public final void actionPerformed(final ActionEvent arg0) {
    villain.commit();
  }
}
