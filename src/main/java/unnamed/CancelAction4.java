/*
 * Swing action that closes the settings dialog as cancelled: it clears the dialog's confirmed
 * flag, then disposes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction4
    extends AbstractAction
{
  private SettingsDialog dialog;
  
  CancelAction4(final SettingsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void actionPerformed(final ActionEvent evt)
  {
    dialog.confirmed = false;
    dialog.dispose();
  }
}
