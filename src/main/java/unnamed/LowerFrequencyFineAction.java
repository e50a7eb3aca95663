/*
 * Moves the cutoff slider down one unit within its own bounds, then recomputes the cutoff from the
 * slider's resulting value and writes it to settings and the field. E.g. slider 250 gives 20 *
 * 1000^0.25, about 112.5.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class LowerFrequencyFineAction extends AbstractAction {

    private SettingsDialog4 owner;

    LowerFrequencyFineAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.cutoffSlider.getValue();
        value--;
        // At the slider's minimum the value stays put, and the cutoff is recomputed unchanged.
        value=Math.min(this.owner.cutoffSlider.getMaximum(),
            Math.max(value, this.owner.cutoffSlider.getMinimum()));
        this.owner.cutoffSlider.setValue(value);
        // logarithmic slider mapping starting at 20
        this.owner.settings.setCutoff((float)(20.0*Math.pow(1000.0, this.owner.cutoffSlider.getValue()/1000.0f)));
        this.owner.cutoffField.setText(Double.toString(Round.round(this.owner.settings.cutoff, 1)));
    }
}
