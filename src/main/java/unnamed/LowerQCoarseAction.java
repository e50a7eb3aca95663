/*
 * Lowers the depth by five slider steps, clamped to 0..25, and stores it with setDepth. The field
 * and slider are then set from settings.depth; e.g. 3 minus 5 gives -2, raised to 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class LowerQCoarseAction extends AbstractAction {

    private SettingsDialog4 owner;

    LowerQCoarseAction(SettingsDialog4 dialog){
        Objects.requireNonNull(dialog);
        this.owner=dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int value=this.owner.depthSlider.getValue();
        value-=5;
        value=(int)Math.min(25.0f, Math.max(value, 0.0f));
        this.owner.settings.setDepth(value);
        this.owner.depthField.setText(Integer.toString((int)this.owner.settings.depth));
        this.owner.depthSlider.setValue((int)this.owner.settings.depth);
    }
}
