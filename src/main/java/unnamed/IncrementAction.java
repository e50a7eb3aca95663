package unnamed;

/**
 * Raises the gain by one dB (Page Up in the gain field).
 */
final class IncrementAction
extends DecrementAction {

    IncrementAction(final GainTrimPanel panel) {
        super(panel, 1.0F, false);
    }
}
