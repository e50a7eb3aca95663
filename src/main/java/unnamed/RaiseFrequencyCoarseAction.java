/*
 * Moves the cutoff slider up 50 units within the slider's own minimum and maximum. The cutoff is
 * then derived from where the slider ended up, stored in settings and shown in the field.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class RaiseFrequencyCoarseAction extends AbstractAction {

    private SettingsDialog4 owner;

    RaiseFrequencyCoarseAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.cutoffSlider.getValue();
        value+=50;
        value=Math.min(this.owner.cutoffSlider.getMaximum(),
            Math.max(value, this.owner.cutoffSlider.getMinimum()));
        this.owner.cutoffSlider.setValue(value);
        // cutoff = 20 * 1000^(slider/1000); e.g. if the maximum is 1000, slider 950 reaches 1000
        // and the cutoff is 20 * 1000 = 20000.
        this.owner.settings.setCutoff((float)(20.0*Math.pow(1000.0, this.owner.cutoffSlider.getValue()/1000.0f)));
        this.owner.cutoffField.setText(Double.toString(Round.round(this.owner.settings.cutoff, 1)));
    }
}
