package unnamed;

/**
 * Lowers the gain by a tenth of a dB (Down in the gain field).
 */
final class FineDecrementAction
extends DecrementAction {

    FineDecrementAction(final GainTrimPanel panel) {
        super(panel, -0.1F, false);
    }
}
