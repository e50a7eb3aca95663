package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the level by one slider step (milliseconds, clamped to 10..110, stored in seconds). The
 * level field's other keys (LevelUpAction, LevelPageDownAction, LevelPageUpAction) are this action
 * with their own step.
 */
class LevelDownAction extends AbstractAction {
    private SettingsDialog4 owner;
    private final int step;

    LevelDownAction(SettingsDialog4 dialog){
        this(dialog, -1);
    }

    LevelDownAction(SettingsDialog4 dialog, int step){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
        this.step=step;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.levelSlider.getValue();
        value+=this.step;
        value=(int)Math.min(110.0f, Math.max(value, 10.0f));
        this.owner.settings.setDelay((float)Round.round(value/1000.0f, 3));
        this.owner.levelField.setText(Integer.toString((int)(this.owner.settings.getDelay()*1000.0f)));
        this.owner.levelSlider.setValue((int)(this.owner.settings.getDelay()*1000.0f));
    }
}
