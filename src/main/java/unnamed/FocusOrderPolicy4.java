package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

/**
 * A fixed focus ring for SettingsDialog4: OK, Cancel, sample rate, then each field followed by its
 * slider (level, ratio, decay, frequency, cutoff, depth), then back to OK. A component outside the
 * ring moves focus to OK.
 */
final class FocusOrderPolicy4 extends ContainerOrderFocusTraversalPolicy {
    private SettingsDialog4 owner;

    FocusOrderPolicy4(SettingsDialog4 dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.owner = dialog;
    }

    private Component[] ring() {
        return new Component[] { owner.okButton, owner.cancelButton, owner.rateBox, owner.levelField, owner.levelSlider,
                owner.ratioField, owner.ratioSlider, owner.decayField, owner.decaySlider, owner.frequencyField,
                owner.frequencySlider, owner.cutoffField, owner.cutoffSlider, owner.depthField, owner.depthSlider };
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
        return owner.depthSlider;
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
