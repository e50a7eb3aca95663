/*
 * Steps the owner dialog's slider up by one and clamps to -100..100. It then sets the text field,
 * the slider and every target from the result, in that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class SliderIncrementAction2 extends AbstractAction
{
  private SliderInputDialog owner;

  SliderIncrementAction2(SliderInputDialog paramSliderInputDialog)
  {
    Objects.requireNonNull(paramSliderInputDialog);

    this.owner = paramSliderInputDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    try
    {
      int i = this.owner.slider.getValue();

      i++;
      i = (int)Math.min(100.0F, Math.max(i, -100.0F));
      this.owner.textField.setText(String.valueOf(i));
      this.owner.slider.setValue(i);
      for (int j = 0; j < this.owner.targets.length; j++) {
        // Targets receive value / 100: 36 becomes 37 and is sent as 0.37; 100 becomes 101, is
        // clamped back to 100 and is sent as 1.0.
        this.owner.targets[j].onValueChanged2(i / 100.0F, true);
      }
    }
    catch (NumberFormatException localNumberFormatException) {}
  }
}
