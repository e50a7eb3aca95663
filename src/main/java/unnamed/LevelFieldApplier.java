package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

/**
 * Used by FieldCommitTask to apply value of ratio field
 */
final class LevelFieldApplier implements Runnable
{
    private FieldCommitTask owner;

    /**
     * Construct a Runnable for applying value of ratio field to owner's parent panel
     * @param owner FieldCommitTask spawning this Runnable
     */
    LevelFieldApplier(FieldCommitTask owner)
    { this.owner = Objects.requireNonNull(owner); }

    @Override
    public final void run()
    {
        // truncate to a whole number within the field's range
        float newLevel = (int) Math.min(95.0F,
            Math.max(Float.parseFloat(owner.panel.ratioField.getText()), 75.0F));
        this.owner.panel.ratioSlider.setValue((int) Round.round(newLevel, 0));
        this.owner.panel.settings.setRatio(newLevel / 100.0F);
    }
}
