/*
 * Lowers the depth by one slider step, clamped to 0..25, and stores it with setDepth. It then sets
 * the field and slider from settings.depth so all three stay in step; e.g. 0 stays 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class LowerQAction extends AbstractAction {

    private SettingsDialog4 owner;

    LowerQAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.depthSlider.getValue();
        value--;
        value=(int)Math.min(25.0f, Math.max(value, 0.0f));
        this.owner.settings.setDepth(value);
        this.owner.depthField.setText(Integer.toString((int)this.owner.settings.depth));
        this.owner.depthSlider.setValue((int)this.owner.settings.depth);
    }
}
