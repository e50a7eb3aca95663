/*
 * Raises the whole-number value in the dialog's latency field by 10 when the action fires. If the
 * text does not parse, or parses below zero, the field is reset to the latency stored for the
 * input chosen in the dialog's combo box. An error message is then shown and focus goes back to
 * the field.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

final class AddTenAction extends AbstractAction
{
 private AudioSettingsDialog dialog;

 AddTenAction(AudioSettingsDialog dialog)
 {
  this.dialog = Objects.requireNonNull(dialog);
 }

 public final void actionPerformed(ActionEvent e)
 {
  int lat;
  try
  {
   lat = Integer.parseInt(this.dialog.latencyField.getText());
  }
  catch(NumberFormatException nfe)
  {
   // An empty or non-numeric field ends up here. The fallback is latencyValues at the combo's
   // selected index, so the array and the combo entries must stay aligned.
   this.dialog.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[this.dialog.inputCombo.getSelectedIndex()]));
   OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ 9154236605971932732L, 2286231739990361308L, 6860206055730265394L, -4732140310287179196L, 1286792495191512769L }).toString()), Language.get(new ObfuscatedString(new long[]{ 4183666933010538902L, 3385605752420567986L }).toString()), JOptionPane.ERROR_MESSAGE);
   this.dialog.latencyField.grabFocus();
   return;
  }

  if(lat < 0)
  {
   this.dialog.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[this.dialog.inputCombo.getSelectedIndex()]));
   OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ -1962386059077292125L, 3358278435436991019L, -1022459734677965354L, -5504218580020207160L, -8138674492824893564L, -5938125698807507015L }).toString()) + new ObfuscatedString(new long[]{ -4488798707539815462L, -1747904982636366112L }).toString(), Language.get(new ObfuscatedString(new long[]{ 1971837697465557468L, 1916316090010442137L }).toString()), JOptionPane.ERROR_MESSAGE);
   this.dialog.latencyField.grabFocus();
   return;
  }

  lat += 10;

  // lat is already at least 0 here, so this only changes a sum that wrapped past
  // Integer.MAX_VALUE, which becomes 0. Normal input is unaffected: "25" becomes "35".
  lat = Math.max(lat, 0);
  this.dialog.latencyField.setText(Integer.toString(lat));
 }
}
