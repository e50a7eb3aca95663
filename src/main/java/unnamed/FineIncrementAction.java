package unnamed;

/**
 * Raises the gain by a tenth of a dB (Up in the gain field).
 */
final class FineIncrementAction
extends DecrementAction {

    FineIncrementAction(final GainTrimPanel panel) {
        super(panel, 0.1F, false);
    }
}
