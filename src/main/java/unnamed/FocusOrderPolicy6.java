package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

/**
 * A fixed focus ring for LevelAnalysisDialog: OK, Cancel, Browse, sample rate, low threshold field
 * and slider, high threshold field and slider, smoothing slider, then back to OK. A component
 * outside the ring moves focus to OK.
 */
final class FocusOrderPolicy6 extends ContainerOrderFocusTraversalPolicy {
    private LevelAnalysisDialog owner;

    FocusOrderPolicy6(LevelAnalysisDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.owner = dialog;
    }

    private Component[] ring() {
        return new Component[] { owner.okButton, owner.cancelButton, owner.browseButton, owner.sampleRateCombo,
                owner.lowThresholdField, owner.lowThresholdSlider, owner.highThresholdField, owner.highThresholdSlider,
                owner.smoothingSlider };
    }

    private Component step(Component current, int direction) {
        Component[] ring = ring();
        for (int i = 0; i < ring.length; i++) {
            if (ring[i] == current)
                return ring[(i + direction + ring.length) % ring.length];
        }
        return owner.okButton;
    }

    @Override
    public final Component getDefaultComponent(Container focusCycleRoot) {
        return owner.okButton;
    }

    @Override
    public final Component getFirstComponent(Container focusCycleRoot) {
        return owner.okButton;
    }

    @Override
    public final Component getLastComponent(Container focusCycleRoot) {
        return owner.smoothingSlider;
    }

    @Override
    public final Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        return step(aComponent, 1);
    }

    @Override
    public final Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
        return step(aComponent, -1);
    }
}
