package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the input latency in the latency field by 10 ms.
 * The field holds whole milliseconds, at least 0; text that is not a number stays as it is.
 */
final class LatencyPageUpAction extends AbstractAction {
    private AudioSettingsDialog owner;

    LatencyPageUpAction(AudioSettingsDialog dialog) {
        Objects.requireNonNull(dialog);
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        int value;
        try {
            value = Integer.parseInt(this.owner.latencyField.getText());
        } catch (NumberFormatException e) {
            return;
        }
        value = Math.max(value + 10, 0);
        this.owner.latencyField.setText(Integer.toString(value));
    }
}
