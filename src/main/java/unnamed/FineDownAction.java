/*
 * Lowers the dialog's value by one slider position and is bound to the Down arrow. The step is
 * 1/scale in display units: 0.01 with two decimals, and a whole 1 with none. The result is clamped
 * to the automation's bounds, rounded and written to the slider and the text.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class FineDownAction
extends AbstractAction {

    private ValueDialog dialog;

    FineDownAction(final ValueDialog dialog) {
        super();
        Objects.requireNonNull(dialog);
        this.dialog = dialog;
    }

    public final void actionPerformed(final ActionEvent e) {
        try {
            final float oldSliderValue = this.dialog.slider.getValue()/this.dialog.scale;
            final float newTextValue = oldSliderValue - 1.0F/this.dialog.scale;
            // At the minimum the clamp keeps the value where it is, so repeated presses stop
            // there.
            final float safeNewTextValue = Math.min(this.dialog.automation.getMaximum(),
                    Math.max(newTextValue, this.dialog.automation.getMinimum()));
            final float roundedSafeNewTextValue = (float)Round.round(safeNewTextValue, this.dialog.automation.getDisplayDecimals());
            this.dialog.slider.setValue((int)(roundedSafeNewTextValue*this.dialog.scale));
            this.dialog.textField.setText(String.valueOf(roundedSafeNewTextValue));
        } catch (final NumberFormatException ex) {}
    }
}
