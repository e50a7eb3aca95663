/*
 * Moves the cutoff slider up one unit within its own bounds, then recomputes the cutoff as 20 *
 * 1000^(slider/1000) and writes it to settings and the field. E.g. slider 500 gives about 632.5.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class RaiseFrequencyFineAction extends AbstractAction {

    private SettingsDialog4 owner;

    RaiseFrequencyFineAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.cutoffSlider.getValue();
        value++;
        value=Math.min(this.owner.cutoffSlider.getMaximum(),
            Math.max(value, this.owner.cutoffSlider.getMinimum()));
        this.owner.cutoffSlider.setValue(value);
        this.owner.settings.setCutoff((float)(20.0*Math.pow(1000.0, this.owner.cutoffSlider.getValue()/1000.0f)));
        this.owner.cutoffField.setText(Double.toString(Round.round(this.owner.settings.cutoff, 1)));
    }
}
