package unnamed;

/**
 * Raises the trim by one percent (Up in the trim field).
 */
final class IncrementIntAction
extends DecrementAction {

    IncrementIntAction(final GainTrimPanel panel) {
        super(panel, 1.0F, true);
    }
}
