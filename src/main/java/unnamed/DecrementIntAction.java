package unnamed;

/**
 * Lowers the trim by one percent (Down in the trim field).
 */
final class DecrementIntAction
extends DecrementAction {

    DecrementIntAction(final GainTrimPanel panel) {
        super(panel, -1.0F, true);
    }
}
