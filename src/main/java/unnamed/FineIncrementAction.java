package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Raises the gain by a tenth of a dB (Up in the gain field).
 */
final class FineIncrementAction
extends AbstractAction {

    private GainTrimPanel panel;

    FineIncrementAction(final GainTrimPanel panel) {
        super();
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    /**
     * The field text is read (the slider when the text is not a number), stepped, clamped to the
     * range and written back; the field's document listener applies it.
     */
    public final void actionPerformed(final ActionEvent e) {
        float oldValue;
        try {
            oldValue = Float.parseFloat(this.panel.gainField.getText());
        } catch (final NumberFormatException ex) {
            oldValue = this.panel.gainSlider.getValue() / 10.0F;
        }
        final float newValue = Math.min(40.0F, Math.max(oldValue + (0.1F), -40.0F));
        this.panel.gainField.setText(String.valueOf(Math.round(newValue * 10.0F) / 10.0F));
    }
}
