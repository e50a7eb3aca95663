/*
 * Runs on the event thread, passed to invokeAndWait by FieldValidationTask, and copies the number
 * in the low threshold field into the slider and the settings.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class ApplyMinValueTask implements Runnable {
    private FieldValidationTask owner;

    ApplyMinValueTask(FieldValidationTask fieldValidationTask) {
        Objects.requireNonNull(fieldValidationTask);
        this.owner = fieldValidationTask;
    }

    @Override
    public final void run() {
        float value = Float.parseFloat(this.owner.owner.lowThresholdField.getText());
        int minSlider = 10;
        int maxSlider = 110;
        // The value is clamped to 10–110 with the fraction dropped, then divided by 1000 for the
        // settings, so 25.9 gives slider 25 and threshold 0.025.
        int clampedSlider = (int) Math.min(maxSlider, Math.max(value, minSlider));
        this.owner.owner.lowThresholdSlider.setValue((int) Round.round((float) clampedSlider, 0));
        this.owner.owner.settings.setLowThreshold((float) clampedSlider / 1000.0F);
    }
}
