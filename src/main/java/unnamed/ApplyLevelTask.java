/*
 * Runs on the event thread, passed to invokeAndWait by FieldValidationTask, and copies the number
 * in the high threshold field into the slider and the settings.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class ApplyLevelTask implements Runnable {
    private FieldValidationTask owner;

    ApplyLevelTask(FieldValidationTask fieldValidationTask) {
        Objects.requireNonNull(fieldValidationTask);
        this.owner = fieldValidationTask;
    }

    @Override
    public final void run() {
        float value = Float.parseFloat(this.owner.owner.highThresholdField.getText());
        int minSlider = 75;
        int maxSlider = 95;
        // The float is clamped to 75–95 and the int cast drops any fraction, so a field value of
        // 80.7 gives slider 80 and threshold 0.8.
        int clampedSlider = (int) Math.min(maxSlider, Math.max(value, minSlider));
        this.owner.owner.highThresholdSlider.setValue((int) Round.round((float) clampedSlider, 0));
        this.owner.owner.settings.setHighThreshold((float) clampedSlider / 100.0F);
    }
}
