/*
 * Lowers the decay by five slider units, clamped to 0..100, where one slider unit is a thousandth
 * of the stored decay. Settings are updated first, then the field and slider are read back from
 * settings.decay so all three agree.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class LowerCoarseFineAction extends AbstractAction {

    private SettingsDialog4 owner;

    LowerCoarseFineAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.decaySlider.getValue();
        value-=5;
        // E.g. slider 3 minus 5 gives -2, raised to 0, so the decay becomes 0.0.
        value=(int)Math.min(100.0f, Math.max(value, 0.0f));
        this.owner.settings.setDecay((float)Round.round(value/1000.0f, 3));
        this.owner.decayField.setText(Integer.toString((int)(this.owner.settings.decay*1000.0f)));
        this.owner.decaySlider.setValue((int)(this.owner.settings.decay*1000.0f));
    }
}
