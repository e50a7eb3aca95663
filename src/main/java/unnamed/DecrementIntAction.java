package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Lowers the trim by one percent (Down in the trim field).
 */
final class DecrementIntAction
extends AbstractAction {

    private GainTrimPanel panel;

    DecrementIntAction(final GainTrimPanel panel) {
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
            oldValue = Float.parseFloat(this.panel.trimField.getText());
        } catch (final NumberFormatException ex) {
            oldValue = this.panel.trimSlider.getValue() / 1.0F;
        }
        final float newValue = Math.min(100.0F, Math.max(oldValue + (-1.0F), -100.0F));
        this.panel.trimField.setText(Integer.toString(Math.round(newValue)));
    }
}
