package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the input latency in the latency field by 1 ms.
 * The field holds whole milliseconds, at least 0; text that is not a number stays as it is.
 * The field's other keys (LatencyUpAction, LatencyPageDownAction) are this
 * action with their own step.
 */
class LatencyDownAction extends AbstractAction {
    private AudioSettingsDialog owner;
    private final int step;

    LatencyDownAction(AudioSettingsDialog dialog) {
        this(dialog, -1);
    }

    LatencyDownAction(AudioSettingsDialog dialog, int step) {
        Objects.requireNonNull(dialog);
        this.owner = dialog;
        this.step = step;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        int value;
        try {
            value = Integer.parseInt(this.owner.latencyField.getText());
        } catch (NumberFormatException e) {
            return;
        }
        value = Math.max(value + this.step, 0);
        this.owner.latencyField.setText(Integer.toString(value));
    }
}
