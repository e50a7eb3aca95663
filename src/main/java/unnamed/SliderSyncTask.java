/*
 * Runs on the event thread for FieldValueCommitTask. It moves the dialog's slider to the typed
 * value and notifies each target with that value over 100.
 */
package unnamed;

import java.util.Objects;

final class SliderSyncTask
  implements Runnable
{
  private FieldValueCommitTask task;

  SliderSyncTask(FieldValueCommitTask paramFieldValueCommitTask)
  {
    Objects.requireNonNull(paramFieldValueCommitTask);

    this.task = paramFieldValueCommitTask;
  }

  @Override
  public final void run()
  {
    // The cast truncates toward zero: "12.9" gives 12, and "-12.9" gives -12.
    int i = (int)Float.parseFloat(this.task.slider.textField.getText());
    i = (int)Math.min(100.0F, Math.max(i, -100.0F));
    this.task.slider.slider.setValue(i);
    for (int j = 0; j < this.task.slider.targets.length; j++) {
      this.task.slider.targets[j].onValueChanged2(i / 100.0F, true);
    }
  }
}
