/*
 * Swing action that runs the settings dialog's confirm method, which stores the chosen values and
 * closes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ConfirmAction
    extends AbstractAction
{
  private SettingsDialog dialog;
  
  ConfirmAction(final SettingsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void actionPerformed(final ActionEvent evt)
  {
    dialog.confirm();
  }
}
