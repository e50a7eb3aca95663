package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the level by one slider step (milliseconds, clamped to 10..110, stored in seconds).
 */
final class LevelUpAction extends AbstractAction {
    private SettingsDialog4 owner;

    LevelUpAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.levelSlider.getValue();
        value++;
        value=(int)Math.min(110.0f, Math.max(value, 10.0f));
        this.owner.settings.setDelay((float)Round.round(value/1000.0f, 3));
        this.owner.levelField.setText(Integer.toString((int)(this.owner.settings.getDelay()*1000.0f)));
        this.owner.levelSlider.setValue((int)(this.owner.settings.getDelay()*1000.0f));
    }
}
