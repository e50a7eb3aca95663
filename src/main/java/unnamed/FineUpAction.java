/*
 * Raises the dialog's value by one slider position and is bound to the Up arrow. It adds 1/scale,
 * clamps the sum to the bounds, passes it through Round.round with the display decimals, and
 * updates the slider and the text together.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class FineUpAction
extends AbstractAction {

    private ValueDialog dialog;

    FineUpAction(final ValueDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent e) {
        try {
            final float oldSliderValue = this.dialog.slider.getValue()/this.dialog.scale;
            final float newTextValue = oldSliderValue + 1.0F/this.dialog.scale;
            final float safeNewTextValue = Math.min(this.dialog.automation.getMaximum(),
                    Math.max(newTextValue, this.dialog.automation.getMinimum()));
            final float roundedSafeNewTextValue = (float)Round.round(safeNewTextValue, this.dialog.automation.getDisplayDecimals());
            // The slider is set from the rounded value rather than the raw sum, so the slider and
            // the text come from the same number.
            this.dialog.slider.setValue((int)(roundedSafeNewTextValue*this.dialog.scale));
            this.dialog.textField.setText(String.valueOf(roundedSafeNewTextValue));
        } catch (final NumberFormatException ex) {}
    }
}
