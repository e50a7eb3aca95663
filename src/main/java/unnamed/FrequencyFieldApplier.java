package unnamed;

import java.util.Objects;

/**
 * Used by FieldCommitTask to apply value of cutoff field
 */
final class FrequencyFieldApplier implements Runnable
{
    private FieldCommitTask owner;

    /**
     * Construct a Runnable for applying value of cutoff field to owner's parent panel
     * @param owner FieldCommitTask spawning this Runnable
     */
    FrequencyFieldApplier(FieldCommitTask owner)
    { this.owner = Objects.requireNonNull(owner); }

    @Override
    public final void run()
    {
        // truncate to a whole number within the field's range
        float newFrequency = (int) Math.min(20000.0F,
            Math.max(Float.parseFloat(this.owner.panel.cutoffField.getText()), 20.0F));
        // Must come before the slider update below, which reads settings.cutoff.
        this.owner.panel.settings.setCutoff(newFrequency);
        // map the frequency onto the slider's logarithmic scale
        owner.panel.cutoffSlider.setValue((int) (1000.0 *
            Math.log(owner.panel.settings.cutoff / 20.0F) / Math.log(1000.0)));
    }
}
