/*
 * Handles a step-up control for the owner dialog's duration field. It parses and rounds the text
 * with Round.round, adds one and clamps to 0..600. It then keeps the owner's durationSeconds and
 * the field text equal to the result. If the text does not parse, an error naming the 0 to 600
 * range appears and the last accepted value is restored.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

final class BpmPlusOneAction extends AbstractAction
{
  private AudioFormatDialog2 owner;

  BpmPlusOneAction(AudioFormatDialog2 paramAudioFormatDialog2)
  {
    Objects.requireNonNull(paramAudioFormatDialog2);

    this.owner = paramAudioFormatDialog2;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    try
    {
      float f = (float)Round.round(Float.parseFloat(this.owner.durationField.getText()), 1);

      // The clamp after the step also corrects out-of-range text: 12 gives 13, 600 gives 601 then
      // 600, and -3 gives -2 then 0.
      f = Math.min(600.0F, Math.max(f + 1.0F, 0.0F));
      this.owner.durationSeconds = f;
      this.owner.durationField.setText(Float.toString(f));
    }
    catch (NumberFormatException localNumberFormatException)
    {
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 3857860455300568001L, -574932662016489959L, -5296428426153355780L, -6985943981710117159L, -1980019781813427550L }).toString()) + " 0 " + Language.get(new ObfuscatedString(new long[] { 8005607674963014582L, 4848454379925495751L }).toString()) + " 600", Language.get(new ObfuscatedString(new long[] { 1971837697465557468L, 1916316090010442137L }).toString()), JOptionPane.ERROR_MESSAGE);

      // durationSeconds is untouched on failure, so it still holds the last valid value.
      this.owner.durationField.setText(Float.toString(this.owner.durationSeconds));
      this.owner.durationField.grabFocus();
    }
  }
}
