/*
 * Swing action that disposes the OptionsDialog passed to its constructor each time it is
 * performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DisposeAction extends AbstractAction
{
  private OptionsDialog owner;

  DisposeAction(final OptionsDialog owner)
  {
    super();
    this.owner = owner;
    
    return;
  }
  
  public final void actionPerformed(final ActionEvent event)
  {
    this.owner.dispose();
  }
}
