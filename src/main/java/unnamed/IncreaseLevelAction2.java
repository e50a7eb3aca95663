/*
 * Moves the high threshold slider by step and clamps the result to 75–95. It saves that value
 * divided by 100, rounded to two places, as the high threshold, then sets the field and the slider
 * from the saved threshold times 100.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Page Up of the high threshold field; its other keys (DecreaseLevelAction2, IncreaseLevelAction3,
 * PageDownLevelAction) are this action with their own step.
 */
class IncreaseLevelAction2 extends AbstractAction {
    private LevelAnalysisDialog owner;
    /**
     * The default step is 5; the two-argument constructor replaces it with any other step,
     * positive or negative.
     */
    private int step = 5;

    IncreaseLevelAction2(LevelAnalysisDialog levelAnalysisDialog) {
        Objects.requireNonNull(levelAnalysisDialog);
        this.owner = levelAnalysisDialog;
    }

    IncreaseLevelAction2(LevelAnalysisDialog levelAnalysisDialog, int step) {
        this(levelAnalysisDialog);
        this.step = step;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int newSlider = this.owner.highThresholdSlider.getValue() + this.step;
        int minSlider = 75;
        int maxSlider = 95;
        // For example, slider 93 with step 5 gives 98, which clamps to 95 and is saved as 0.95.
        // The slider is the source, so unapplied field text is overwritten.
        int clampedSlider = Math.min(maxSlider, Math.max(newSlider, minSlider));
        this.owner.settings.setHighThreshold((float) Round.round((float) clampedSlider / 100.0F, 2));
        this.owner.highThresholdField.setText(Integer.toString((int) (this.owner.settings.getHighThreshold() * 100.0F)));
        this.owner.highThresholdSlider.setValue((int) (this.owner.settings.getHighThreshold() * 100.0F));
    }
}
