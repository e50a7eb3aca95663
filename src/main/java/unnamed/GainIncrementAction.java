package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Action that raises the gain by 5, limited to the range 0 to 25
 */
final class GainIncrementAction extends AbstractAction
{
    private SettingsDialog4 panel;

    /**
     * Construct an action for gain incrementation in panel
     * @param panel parent panel
     */
    GainIncrementAction(SettingsDialog4 panel)
    { this.panel = Objects.requireNonNull(panel); }

    @Override
    public final void actionPerformed(ActionEvent cause)
    {
        // Starts from the slider position, not from settings.depth. For example, a slider at 22
        // gives 27, which the next line clamps to 25.
        int newGain = this.panel.depthSlider.getValue() + 5;
        newGain = (int) Math.min(25.0F, Math.max((float) newGain, 0.0F));
        this.panel.settings.setDepth((float) newGain);
        // Field and slider are both refreshed from the stored depth, so all three show the same
        // whole number.
        this.panel.depthField.setText(Integer.toString((int) panel.settings.depth));
        panel.depthSlider.setValue((int) panel.settings.depth);
    }
}
