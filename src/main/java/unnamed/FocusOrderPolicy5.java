/*
 * Focus traversal policy for SpectrumDialog that follows a fixed cycle: start time minutes,
 * seconds, milliseconds, then end time minutes, seconds, milliseconds. Next come the low and high
 * frequency spinner text fields, the both, left and right channel buttons, OK and Cancel, and then
 * back to start minutes. getComponentBefore walks the same cycle backward. Any component outside
 * the cycle leads to start minutes in both directions.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

import javax.swing.JSpinner;

final class FocusOrderPolicy5 extends ContainerOrderFocusTraversalPolicy {
    private SpectrumDialog owner;

    FocusOrderPolicy5(SpectrumDialog spectrumDialog) {
        Objects.requireNonNull(spectrumDialog);
        this.owner = spectrumDialog;
    }

    @Override
    public final Component getDefaultComponent(Container sel) {
        return this.owner.startTime.getMinutesField();
    }

    @Override
    public final Component getLastComponent(Container sel) {
        // Cancel is the last component, the one reached going backward from start minutes.
        return this.owner.cancelButton;
    }

    @Override
    public final Component getFirstComponent(Container sel) {
        return this.owner.startTime.getMinutesField();
    }

    @Override
    public final Component getComponentBefore(Container sel, Component comp) {
        if (comp == this.owner.cancelButton) {
            return this.owner.okButton;
        }
        if (comp == this.owner.okButton) {
            // Going backward, the channel buttons are skipped when the right-channel button is
            // hidden.
            if (this.owner.rightChannelButton.isVisible()) {
                return this.owner.rightChannelButton;
            }
            // Focus goes to the spinner editor's inner text field, not to the spinner itself. The
            // cast assumes a JSpinner.DefaultEditor and throws ClassCastException for any other
            // editor.
            return ((JSpinner.DefaultEditor) this.owner.highFreqSpinner.getEditor()).getTextField();
        }
        if (comp == this.owner.rightChannelButton) {
            return this.owner.leftChannelButton;
        }
        if (comp == this.owner.leftChannelButton) {
            return this.owner.bothChannelsButton;
        }
        if (comp == this.owner.bothChannelsButton) {
            return ((JSpinner.DefaultEditor) this.owner.highFreqSpinner.getEditor()).getTextField();
        }
        // Matching uses identity, so comp must be that exact text field instance.
        if (comp == (((JSpinner.DefaultEditor) this.owner.highFreqSpinner.getEditor()).getTextField())) {
            return ((JSpinner.DefaultEditor) this.owner.lowFreqSpinner.getEditor()).getTextField();
        }
        if (comp == (((JSpinner.DefaultEditor) this.owner.lowFreqSpinner.getEditor()).getTextField())) {
            return this.owner.endTime.getMilisecondsField();
        }
        if (comp == this.owner.endTime.getMilisecondsField()) {
            return this.owner.endTime.getSecondsField();
        }
        if (comp == this.owner.endTime.getSecondsField()) {
            return this.owner.endTime.getMinutesField();
        }
        if (comp == this.owner.endTime.getMinutesField()) {
            return this.owner.startTime.getMilisecondsField();
        }
        if (comp == this.owner.startTime.getMilisecondsField()) {
            return this.owner.startTime.getSecondsField();
        }
        if (comp == this.owner.startTime.getSecondsField()) {
            return this.owner.startTime.getMinutesField();
        }
        if (comp == this.owner.startTime.getMinutesField()) {
            return this.owner.cancelButton;
        }
        // Fallback for components outside the cycle.
        return this.owner.startTime.getMinutesField();
    }

    @Override
    public final Component getComponentAfter(Container sel, Component comp) {
        if (comp == this.owner.startTime.getMinutesField()) {
            return this.owner.startTime.getSecondsField();
        }
        if (comp == this.owner.startTime.getSecondsField()) {
            return this.owner.startTime.getMilisecondsField();
        }
        if (comp == this.owner.startTime.getMilisecondsField()) {
            return this.owner.endTime.getMinutesField();
        }
        if (comp == this.owner.endTime.getMinutesField()) {
            return this.owner.endTime.getSecondsField();
        }
        if (comp == this.owner.endTime.getSecondsField()) {
            return this.owner.endTime.getMilisecondsField();
        }
        if (comp == this.owner.endTime.getMilisecondsField()) {
            return ((JSpinner.DefaultEditor) this.owner.lowFreqSpinner.getEditor()).getTextField();
        }
        if (comp == (((JSpinner.DefaultEditor) this.owner.lowFreqSpinner.getEditor()).getTextField())) {
            return ((JSpinner.DefaultEditor) this.owner.highFreqSpinner.getEditor()).getTextField();
        }
        if (comp == (((JSpinner.DefaultEditor) this.owner.highFreqSpinner.getEditor()).getTextField())) {
            // Going forward, the channel buttons are skipped when the both-channels button is
            // hidden.
            if (this.owner.bothChannelsButton.isVisible()) {
                return this.owner.bothChannelsButton;
            }
            return this.owner.okButton;
        }
        if (comp == this.owner.bothChannelsButton) {
            return this.owner.leftChannelButton;
        }
        if (comp == this.owner.leftChannelButton) {
            return this.owner.rightChannelButton;
        }
        if (comp == this.owner.rightChannelButton) {
            return this.owner.okButton;
        }
        if (comp == this.owner.okButton) {
            return this.owner.cancelButton;
        }
        // From Cancel the cycle wraps to the start.
        if (comp == this.owner.cancelButton) {
            return this.owner.startTime.getMinutesField();
        }
        return this.owner.startTime.getMinutesField();
    }
}
