/*
 * Forwards any action event to the slider dialog's applyText, ignoring the event itself; the
 * dialog is fixed at construction and must not be null.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class InvokeAction extends AbstractAction
{
  private SliderInputDialog slider;

  InvokeAction(SliderInputDialog paramSliderInputDialog)
  {
    Objects.requireNonNull(paramSliderInputDialog);

    this.slider = paramSliderInputDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    this.slider.applyText();
  }
}
