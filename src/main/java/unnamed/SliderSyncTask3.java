/*
 * Runs on the event thread for DelayedValidationTask. It re-reads the dialog's text, clamps it
 * into the automation's bounds, and moves the slider to that value times scale, truncated to an
 * int.
 */
package unnamed;

import java.util.Objects;

final class SliderSyncTask3
implements Runnable {

    private DelayedValidationTask task;

    SliderSyncTask3(final DelayedValidationTask task) {
        super();
        Objects.requireNonNull(task);
        this.task = task;
    }

    public final void run() {
        final float newValue = Float.parseFloat(task.dialog.textField.getText());
        final float safeNewValue = Math.min(
            task.dialog.automation.getMaximum(),
            Math.max(newValue, task.dialog.automation.getMinimum())
        );
        task.dialog.slider.setValue((int)(safeNewValue*task.dialog.scale));
    }
}
