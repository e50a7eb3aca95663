package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the ratio by one slider step. The value is clamped to 75..95 and stored divided by 100.
 */
final class RatioDownAction extends AbstractAction {
    private SettingsDialog4 owner;

    RatioDownAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.ratioSlider.getValue();
        value--;
        value=(int)Math.min(95.0f, Math.max(value, 75.0f));
        this.owner.settings.setRatio((float)Round.round(value/100.0f, 2));
        this.owner.ratioField.setText(Integer.toString((int)(this.owner.settings.getRatio()*100.0f)));
        this.owner.ratioSlider.setValue((int)(this.owner.settings.getRatio()*100.0f));
    }
}
