package unnamed;

import java.awt.Component;

/**
 * A fixed focus ring for LevelAnalysisDialog: OK, Cancel, Browse, sample rate, low threshold field
 * and slider, high threshold field and slider, smoothing slider, then back to OK. A component
 * outside the ring moves focus to OK.
 */
final class FocusOrderPolicy6 extends FocusOrderPolicy4 {

    FocusOrderPolicy6(LevelAnalysisDialog owner) {
        super(owner, () -> new Component[] { owner.okButton, owner.cancelButton, owner.browseButton, owner.sampleRateCombo,
                owner.lowThresholdField, owner.lowThresholdSlider, owner.highThresholdField, owner.highThresholdSlider,
                owner.smoothingSlider });
    }
}
