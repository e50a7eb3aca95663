package unnamed;

import java.util.Objects;

/**
 * Used by FieldCommitTask to apply value of gain field
 */
final class GainFieldApplier implements Runnable
{
    private FieldCommitTask owner;

    /**
     * Construct a Runnable for applying value of gain field to owner's parent panel
     * @param owner FieldCommitTask spawning this Runnable
     */
    GainFieldApplier(FieldCommitTask owner)
    { this.owner = Objects.requireNonNull(owner); }

    @Override
    public final void run()
    {
        // truncate to a whole number within the field's range
        float newGain = (int) Math.min(25.0F, Math.max(Float.parseFloat(this.owner.panel.depthField.getText()), 0.0F));
        this.owner.panel.settings.setDepth(newGain);
        this.owner.panel.depthSlider.setValue((int) newGain);
    }
}
