package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * A fixed focus ring for SettingsDialog4: OK, Cancel, sample rate, then each field followed by its
 * slider (level, ratio, decay, frequency, cutoff, depth), then back to OK. A component outside the
 * ring moves focus to OK. FocusOrderPolicy6 and FileChooserFocusPolicy are the same ring over
 * their dialog's controls (the first one takes the place of OK).
 */
class FocusOrderPolicy4 extends ContainerOrderFocusTraversalPolicy {
    private final Supplier<Component[]> ring;

    FocusOrderPolicy4(SettingsDialog4 owner) {
        this(owner, () -> new Component[] { owner.okButton, owner.cancelButton, owner.rateBox, owner.levelField, owner.levelSlider,
                owner.ratioField, owner.ratioSlider, owner.decayField, owner.decaySlider, owner.frequencyField,
                owner.frequencySlider, owner.cutoffField, owner.cutoffSlider, owner.depthField, owner.depthSlider });
    }

    /**
     * @param ring the controls in order, read again at each move
     */
    FocusOrderPolicy4(Object dialog, Supplier<Component[]> ring) {
        super();
        Objects.requireNonNull(dialog);
        this.ring = ring;
    }

    private Component step(Component current, int direction) {
        Component[] ring = this.ring.get();
        for (int i = 0; i < ring.length; i++) {
            if (ring[i] == current)
                return ring[(i + direction + ring.length) % ring.length];
        }
        return ring[0];
    }

    @Override
    public final Component getDefaultComponent(Container focusCycleRoot) {
        return this.ring.get()[0];
    }

    @Override
    public final Component getFirstComponent(Container focusCycleRoot) {
        return this.ring.get()[0];
    }

    @Override
    public final Component getLastComponent(Container focusCycleRoot) {
        Component[] ring = this.ring.get();
        return ring[ring.length - 1];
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
