/*
 * Raises the frequency by five slider units, clamped to 400..500. It stores the value with
 * setFrequency and then shows settings.frequency in both the field and the slider.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class RaiseCoarseStepAction extends AbstractAction {

    private SettingsDialog4 owner;

    RaiseCoarseStepAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.frequencySlider.getValue();
        value+=5;
        // E.g. slider 498 plus 5 gives 503, which is lowered to 500.
        value=(int)Math.min(500.0f, Math.max(value, 400.0f));
        this.owner.settings.setFrequency(value);
        this.owner.frequencyField.setText(Integer.toString((int)this.owner.settings.frequency));
        this.owner.frequencySlider.setValue((int)this.owner.settings.frequency);
    }
}
