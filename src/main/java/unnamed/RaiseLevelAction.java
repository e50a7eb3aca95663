package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the ratio by 5 slider steps. The value is clamped to 75..95 and stored divided by 100.
 * The ratio field's other keys (RatioDownAction, RatioUpAction, RatioPageDownAction) are this
 * action with their own step.
 */
class RaiseLevelAction extends AbstractAction {

    private SettingsDialog4 owner;
    private int step=5;

    RaiseLevelAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    RaiseLevelAction(SettingsDialog4 dialog, int step){
        this(dialog);
        this.step=step;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.ratioSlider.getValue();
        value+=this.step;
        // Example: slider 93 plus 5 gives 98, which clamps to 95 and stores ratio 0.95.
        value=(int)Math.min(95.0f, Math.max(value, 75.0f));
        this.owner.settings.setRatio((float)Round.round(value/100.0f, 2));
        // Field and slider are refreshed from the stored ratio, so both show what settings holds.
        this.owner.ratioField.setText(Integer.toString((int)(this.owner.settings.getRatio()*100.0f)));
        this.owner.ratioSlider.setValue((int)(this.owner.settings.getRatio()*100.0f));
    }
}
