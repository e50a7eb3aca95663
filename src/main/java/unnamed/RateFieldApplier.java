package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

/**
 * Used by FieldCommitTask to apply value of level field
 */
final class RateFieldApplier implements Runnable
{
    private FieldCommitTask owner;

    /**
     * Construct a Runnable for applying value of level field to owner's parent panel
     * @param owner FieldCommitTask spawning this Runnable
     */
    RateFieldApplier(FieldCommitTask owner)
    { this.owner = Objects.requireNonNull(owner); }

    @Override
    public final void run()
    {
        // truncate to a whole number within the field's range
        float newRate = (int) Math.min(110.0F,
            Math.max(Float.parseFloat(owner.panel.levelField.getText()), 10.0F));
        this.owner.panel.levelSlider.setValue((int) Round.round(newRate, 0));
        this.owner.panel.settings.setDelay(newRate / 1000.0F);
    }
}
