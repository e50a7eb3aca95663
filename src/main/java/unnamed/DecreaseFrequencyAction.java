/*
 * Moves the low threshold slider by step and clamps the result to 10–110. It saves that value
 * divided by 1000, rounded to three places, as the low threshold, then sets the field and the
 * slider from the saved threshold times 1000.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Down of the low threshold field; its other keys (IncreaseFrequencyAction, PageDownFrequencyAction,
 * PageUpFrequencyAction) are this action with their own step.
 */
class DecreaseFrequencyAction extends AbstractAction {
    private LevelAnalysisDialog owner;
    /**
     * The default step is -1; the two-argument constructor replaces it with any other step,
     * positive or negative.
     */
    private int step = -1;

    DecreaseFrequencyAction(LevelAnalysisDialog levelAnalysisDialog) {
        Objects.requireNonNull(levelAnalysisDialog);
        this.owner = levelAnalysisDialog;
    }

    DecreaseFrequencyAction(LevelAnalysisDialog levelAnalysisDialog, int step) {
        this(levelAnalysisDialog);
        this.step = step;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The action starts from the slider value, not the text field, so any unapplied text in
        // the field is overwritten below.
        int newSlider = this.owner.lowThresholdSlider.getValue() + this.step;
        int minSlider = 10;
        int maxSlider = 110;
        // For example, slider 10 with step -1 gives 9, which clamps back to 10.
        int clampedSlider = Math.min(maxSlider, Math.max(newSlider, minSlider));
        this.owner.settings.setLowThreshold((float) Round.round((float) clampedSlider / 1000.0F, 3));
        this.owner.lowThresholdField.setText(Integer.toString((int) (this.owner.settings.getLowThreshold() * 1000.0F)));
        this.owner.lowThresholdSlider.setValue((int) (this.owner.settings.getLowThreshold() * 1000.0F));
    }
}
