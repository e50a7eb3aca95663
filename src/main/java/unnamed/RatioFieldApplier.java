package unnamed;

import java.util.Objects;

/**
 * Used by FieldCommitTask to apply value of decay field
 */
final class RatioFieldApplier implements Runnable
{
    private FieldCommitTask owner;

    /**
     * Construct a Runnable for applying value of decay field to owner's parent panel
     * @param owner FieldCommitTask spawning this Runnable
     */
    RatioFieldApplier(FieldCommitTask owner)
    { this.owner = Objects.requireNonNull(owner); }

    @Override
    public final void run()
    {
        // Not truncated, unlike the other appliers. Text 50 is stored as a decay of 0.05, and the
        // slider is set back to 50.
        float newRatio = Math.min(0.1F, Math.max(Float.parseFloat(this.owner.panel.decayField.getText())/1000.0F,
            0.0F));
        owner.panel.decaySlider.setValue((int) (newRatio*1000.0F));
        owner.panel.settings.setDecay(newRatio);
    }
}
