/*
 * Commits typed text from a slider dialog's field to its slider. Each run lowers the dialog's
 * pendingSyncs by one on every path, and only a run that finds the count at 1 or less parses the
 * text. A parsed value from the dialog's own textField within -100..100 is applied by
 * SliderSyncTask, while the dialog's updating flag is raised.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

final class FieldValueCommitTask
  implements Runnable
{
  private JTextField field;
  final SliderInputDialog slider;

  FieldValueCommitTask(SliderInputDialog paramSliderInputDialog, JTextField paramJTextField)
  {
    this.field = paramJTextField;

    Objects.requireNonNull(paramSliderInputDialog);

    this.slider = paramSliderInputDialog;
  }

  @Override
  public final void run()
  {
    // only the last of several queued tasks applies the text
    if (this.slider.pendingSyncs > 1)
    {
      this.slider.pendingSyncs -= 1;
    }
    else
    {
      float f;
      try
      {
        f = Float.parseFloat(Round.nonnumber(this.field.getText()));
      }
      catch (NumberFormatException localNumberFormatException)
      {
        // Bad text leaves the slider alone, but the count still drops so a later run is not
        // skipped.
        this.field.grabFocus();

        this.slider.pendingSyncs -= 1;
        return;
      }
      this.slider.updating = true;

      if ((this.field == this.slider.textField) && (f >= -100.0F) && (f <= 100.0F)) {
        try
        {
          // invokeAndWait blocks until the slider has moved and throws an Error if called on the
          // event dispatch thread, so this task must run on another thread.
          SwingUtilities.invokeAndWait(new SliderSyncTask(this));
        }
        catch (InvocationTargetException localInvocationTargetException) {}catch (InterruptedException localInterruptedException) {}
      }
      this.slider.updating = false;

      this.slider.pendingSyncs -= 1;
    }
  }
}
