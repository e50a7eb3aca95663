package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Task responsible for committing the value of a text box to the active settings
 * Verifies that a value within the field's range has been entered before committing it as a setting
 */
final class FieldCommitTask implements Runnable
{
    private JTextField field;
    final SettingsDialog4 panel;

    /**
     * Construct a task for committing field to panel
     * @param panel panel for settings saved
     * @param field text field as value source
     */
    FieldCommitTask(SettingsDialog4 panel, JTextField field)
    {
        this.field = field;
        this.panel = Objects.requireNonNull(panel);
    }

    /**
     * Runs once per queued entry. Every path must decrement pendingCount exactly once, or the
     * count stays above 1 and every later commit is skipped.
     */
    @Override
    public final void run()
    {
        // if several entries were queued in quick succession, only the last one commits
        if(this.panel.pendingCount > 1)
        {
            this.panel.pendingCount--;
            return;
        }
        // parse the field text after stripping non-numeric characters
        float endValue;
        // The parsed value is used only for the range checks below. Each applier reads the field
        // text again itself.
        try
        { endValue = Float.parseFloat(Round.nonnumber(this.field.getText())); }
        // if the text is not a number, return keyboard focus to the field but retain existing settings
        catch(NumberFormatException exception)
        {
            this.field.grabFocus();
            // remove this update from number of queued updates, and return immediately
            this.panel.pendingCount--;
            return;
        }
        // flag that a commit is in progress
        this.panel.updating = true;
        // commit only values within the range of the matching field
        if(this.field == this.panel.levelField && endValue >= 10 && endValue <= 110)
        {
            // invokeAndWait blocks until the applier has run on the event dispatch thread, so
            // updating stays true for the applier's whole run. For the same reason this task must
            // not itself run on the event dispatch thread.
            try
            { SwingUtilities.invokeAndWait(new RateFieldApplier(this)); }
            catch(InvocationTargetException | InterruptedException exception) {}
        }
        else if(this.field == this.panel.ratioField && endValue >= 75 && endValue <= 95)
        {
            try
            { SwingUtilities.invokeAndWait(new LevelFieldApplier(this)); }
            catch(InvocationTargetException | InterruptedException exception) {}
        }
        else if(this.field == this.panel.decayField && endValue >= 0 && endValue <= 100)
        {
            try
            { SwingUtilities.invokeAndWait(new RatioFieldApplier(this)); }
            catch(InvocationTargetException | InterruptedException exception) {}
        }
        else if(this.field == this.panel.frequencyField && endValue >= 400 && endValue <= 500)
        {
            try
            { SwingUtilities.invokeAndWait(new TuningFieldApplier(this)); }
            catch(InvocationTargetException | InterruptedException exception) {}
        }
        else if(this.field == this.panel.cutoffField && endValue >= 20 && endValue <= 20000)
        {
            try
            { SwingUtilities.invokeAndWait(new FrequencyFieldApplier(this)); }
            catch(InvocationTargetException | InterruptedException exception) {}
        }
        else if(this.field == this.panel.depthField && endValue >= 0 && endValue <= 25)
        {
            try
            { SwingUtilities.invokeAndWait(new GainFieldApplier(this)); }
            catch(InvocationTargetException | InterruptedException exception) {}
        }
        // Cleared even when no range matched and nothing was applied.
        this.panel.updating = false;
        // update state to reflect one fewer update queued
        this.panel.pendingCount--;
    }
}
