package unnamed;

import java.util.Objects;

/**
 * Used by FieldCommitTask to apply value of frequency field
 */
final class TuningFieldApplier implements Runnable
{
    private FieldCommitTask owner;

    /**
     * Construct a Runnable for applying value of frequency field to owner's parent panel
     * @param owner FieldCommitTask spawning this Runnable
     */
    TuningFieldApplier(FieldCommitTask owner)
    { this.owner = Objects.requireNonNull(owner); }

    @Override
    public final void run()
    {
        // truncate to a whole number within the field's range
        float newFrequency = (int) Math.min(500.0F,
            Math.max(Float.parseFloat(owner.panel.frequencyField.getText()), 400.0F));
        this.owner.panel.frequencySlider.setValue((int) newFrequency);
        this.owner.panel.settings.setFrequency(newFrequency);
    }
}
