package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.JSlider;
import javax.swing.JTextField;

/**
 * Lowers the gain by one dB (Page Down in the gain field). The other keys of the gain field
 * (tenths of a dB, -40..40) and of the trim field (whole percent, -100..100) are this action with
 * their own step and field.
 */
class DecrementAction
extends AbstractAction {

    private GainTrimPanel panel;
    private final float step;
    private final boolean trim;

    DecrementAction(final GainTrimPanel panel) {
        this(panel, -1.0F, false);
    }

    DecrementAction(final GainTrimPanel panel, final float step, final boolean trim) {
        super();
        Objects.requireNonNull(panel);
        this.panel = panel;
        this.step = step;
        this.trim = trim;
    }

    /**
     * The field text is read (the slider when the text is not a number), stepped, clamped to the
     * range and written back; the field's document listener applies it.
     */
    public final void actionPerformed(final ActionEvent e) {
        final JTextField field = this.trim ? this.panel.trimField : this.panel.gainField;
        final JSlider slider = this.trim ? this.panel.trimSlider : this.panel.gainSlider;
        final float range = this.trim ? 100.0F : 40.0F;
        float oldValue;
        try {
            oldValue = Float.parseFloat(field.getText());
        } catch (final NumberFormatException ex) {
            oldValue = slider.getValue() / (this.trim ? 1.0F : 10.0F);
        }
        final float newValue = Math.min(range, Math.max(oldValue + this.step, -range));
        field.setText(this.trim ? Integer.toString(Math.round(newValue)) : String.valueOf(Math.round(newValue * 10.0F) / 10.0F));
    }
}
