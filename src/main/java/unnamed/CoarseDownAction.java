/*
 * Lowers the dialog's value by one whole unit. It turns the slider position into a display value,
 * subtracts 1 and clamps the result to the automation's minimum and maximum. It then passes the
 * result through Round.round with the display decimals and writes it to both the slider and the
 * text field.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class CoarseDownAction
extends AbstractAction {

    private ValueDialog dialog;

    CoarseDownAction(final ValueDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent e) {
        try {
            final float oldSliderValue = this.dialog.slider.getValue()/this.dialog.scale;
            final float newTextValue = oldSliderValue - 1.0F;
            final float safeNewTextValue = Math.min(this.dialog.automation.getMaximum(),
                    Math.max(newTextValue, this.dialog.automation.getMinimum()));
            final float roundedSafeNewTextValue = (float)Round.round(safeNewTextValue, this.dialog.automation.getDisplayDecimals());
            // With scale 100, one unit is 100 slider positions, so 2.5 becomes 1.5; the int cast
            // truncates toward zero.
            this.dialog.slider.setValue((int)(roundedSafeNewTextValue*this.dialog.scale));
            this.dialog.textField.setText(String.valueOf(roundedSafeNewTextValue));
        } catch (final NumberFormatException ex) {}
    }
}
