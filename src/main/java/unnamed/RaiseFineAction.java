/*
 * Raises the decay by one slider unit, clamped to 0..100 units, where a unit is a thousandth of
 * the stored decay. The field and slider are then set from settings.decay, so they show what was
 * stored.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class RaiseFineAction extends AbstractAction {

    private SettingsDialog4 owner;

    RaiseFineAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.decaySlider.getValue();
        value++;
        // E.g. slider 40 gives 41 and a decay of 0.041; at 100 the value stays 100.
        value=(int)Math.min(100.0f, Math.max(value, 0.0f));
        this.owner.settings.setDecay((float)Round.round(value/1000.0f, 3));
        this.owner.decayField.setText(Integer.toString((int)(this.owner.settings.decay*1000.0f)));
        this.owner.decaySlider.setValue((int)(this.owner.settings.decay*1000.0f));
    }
}
